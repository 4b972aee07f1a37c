/**
 * Stand-in for the B4A runtime's ServiceHelper (+ StarterHelper): service glue and the "starter first" sequencing.
 * The module `<package>.starter` (if the app has one) runs before anything else: activities' layout polls and other
 * services' service_create/service_start wait until the starter's service_start has run. No starter class = no wait.
 * Services are started and stopped through the Context, as Android does; the host (Android, or the tests' driver
 * under Robolectric) creates them.
 */
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public int AutomaticForegroundMode;
    private final Service service;

    public ServiceHelper(Service service) { this.service = service; }

    public static void init() { }

    public void StopAutomaticForeground() {
        try { service.stopForeground(true); } catch (Exception ignored) { }
    }

    public static boolean isRobolectric() { return "robolectric".equals(Build.FINGERPRINT); }

    public static void startService(Context ctx, Intent intent) {
        (ctx == null ? BA.applicationContext : ctx).startService(intent);
    }

    public static void stopService(Context ctx, Class<?> cls) {
        if (ctx == null) ctx = BA.applicationContext;
        ctx.stopService(new Intent(ctx, cls));
    }

    // ------------------------------------------------------------------ starter sequencing
    public static class StarterHelper {
        private static boolean starterReady, starterRequested;
        private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();
        private static final HashSet<BA> deferredCreate = new HashSet<BA>();

        private static Class<?> starterClass() {
            String pkg = BA.packageName != null ? BA.packageName : BA.applicationContext.getPackageName();
            try {
                return Class.forName(pkg + ".starter");
            } catch (ClassNotFoundException e) {
                return null;
            }
        }

        private static boolean ready() {
            if (!starterReady && starterClass() == null) starterReady = true;
            return starterReady;
        }

        private static boolean isStarter(BA processBA) {
            Class<?> s = starterClass();
            return s != null && s.getName().equals(processBA.className);
        }

        private static void requestStarter(Context ctx) {
            if (starterRequested) return;
            starterRequested = true;
            if (ctx == null) ctx = BA.applicationContext;
            startService(ctx, new Intent(ctx, starterClass()));
        }

        private static void markReady() {
            starterReady = true;
            ArrayList<Runnable> l = new ArrayList<Runnable>(waiting);
            waiting.clear();
            for (Runnable r : l) BA.handler.post(r);
        }

        /** True: the activity may post its layout poll now. False: it is posted once the starter has run. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean b) {
            if (ready()) return true;
            waiting.add(waitForLayout);
            requestStarter(activity);
            return false;
        }

        /** True: raise service_create now. False: it is raised by the runnable given to addWaitForLayout. */
        public static boolean startFromServiceCreate(BA processBA, boolean b) {
            if (ready() || isStarter(processBA)) return true;
            deferredCreate.add(processBA);
            requestStarter(processBA.context);
            return false;
        }

        /** True: the start was handled (run now or queued). False: the caller queues create + start itself. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (isStarter(processBA)) {
                handleStart.run();
                if (!starterReady) markReady();
                return true;
            }
            if (deferredCreate.remove(processBA)) return false;
            if (ready()) handleStart.run();
            else waiting.add(handleStart);
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            if (ready()) BA.handler.post(r);
            else waiting.add(r);
        }

        public static void removeWaitForLayout() { }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean b, Class<?> baClass) {
            startService(context, intent);
        }

        /** service_start's IntentWrapper: the receiver's original intent when a receiver started the service. */
        @SuppressWarnings("deprecation")
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper sh, BA processBA) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent")) {
                Parcelable p = intent.getParcelableExtra("b4a_internal_intent");
                if (p instanceof Intent) intent = (Intent) p;
            }
            iw.setObject(intent);
            return iw;
        }
    }
}
