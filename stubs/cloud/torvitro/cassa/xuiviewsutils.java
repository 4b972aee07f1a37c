/**
 * Stand-in for the XUI Views library's code module XUIViewsUtils, compiled into the app package.
 * The app only runs its process globals (main.initializeProcessGlobals).
 */
package cloud.torvitro.cassa;

public class xuiviewsutils {
    private static xuiviewsutils mostCurrent = new xuiviewsutils();

    public static Object getObject() { throw new RuntimeException("Code module does not support this method."); }

    public static String _process_globals() throws Exception { return ""; }
}
