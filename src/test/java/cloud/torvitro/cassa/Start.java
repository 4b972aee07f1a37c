package cloud.torvitro.cassa;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app under Robolectric outside surefire: launches {@code main} and prints its screen (see ShowApp). */
public final class Start {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = JUnitCore.runClasses(ShowApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "start: OK" : "start: FAILED");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
