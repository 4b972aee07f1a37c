/**
 * Stand-in for the XUI Views library's code module XUIViewsUtils, compiled into the app package.
 * The app only runs its process globals (main.initializeProcessGlobals).
 */
package cloud.torvitro.cassa;

public class xuiviewsutils {
    public static String _process_globals() throws Exception { return ""; }
}
