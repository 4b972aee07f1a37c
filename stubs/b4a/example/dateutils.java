/**
 * Stand-in for the B4X DateUtils code module. Written from its callers: the app only runs its
 * _process_globals (main.initializeProcessGlobals) and declares fields of its type; it has no globals of its own
 * that the app reads.
 */
package b4a.example;

public class dateutils {
    public anywheresoftware.b4a.keywords.Common __c = null;

    public static String _process_globals() throws Exception {
        return "";
    }
}
