/**
 * Stand-in for the b4a.example.esc_pos library code module (ESC/POS helpers). Written from its callers: the app only runs its
 * _process_globals (main.initializeProcessGlobals) and declares fields of its type; it has no globals of its own
 * that the app reads.
 */
package b4a.example;

public class esc_pos {
    public anywheresoftware.b4a.keywords.Common __c = null;

    public static String _process_globals() throws Exception {
        return "";
    }
}
