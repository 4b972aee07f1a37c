/*
 * Runs every example test class in turn through JUnitCore, printing each failure's header and
 * trace to stderr and a FAILED line for each failing class, then exits with status 0 only when all
 * of them passed.
 */
package examples;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Runs one short example per bundled wrapper folder (rv, retrofitglide, materialdialogs, appcompat) under Robolectric. */
public final class Examples {
    public static void main(String[] args) {
        // The preinstrumented-jars switch is forced to false only when it was not given on the
        // command line, so a caller's -D setting wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Class<?>[] examples = {RecyclerViewExample.class, GlideExample.class, MaterialDialogsExample.class, AppCompatButtonsExample.class};
        boolean ok = true;
        for (Class<?> c : examples) {
            Result r = JUnitCore.runClasses(c);
            for (Failure f : r.getFailures()) System.err.println(f.getTestHeader() + ": " + f.getTrace());
            if (!r.wasSuccessful()) System.out.println(c.getSimpleName() + ": FAILED");
            // The &= keeps ok false once any class fails, while the loop still runs the remaining
            // classes.
            ok &= r.wasSuccessful();
        }
        System.out.println(ok ? "examples: OK" : "examples: FAILED");
        System.exit(ok ? 0 : 1);
    }
}
