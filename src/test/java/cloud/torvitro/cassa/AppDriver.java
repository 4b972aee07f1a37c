package cloud.torvitro.cassa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Test helper: plays Android for the app under Robolectric. Robolectric records the activities and services the
 * app starts without running them; {@link #settle()} runs them as Android would (activities to resumed, services
 * created and started), runs the main looper, and lets background threads (sockets, HTTP) finish.
 */
public final class AppDriver {
    public final Map<Class<?>, ActivityController<? extends Activity>> activities = new java.util.LinkedHashMap<>(); // launch order: the last live one is on top
    public final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    public Activity current;

    /** Launches the launcher activity {@code main} as the user allowed storage access, and settles. */
    public static AppDriver start() {
        return start(true);
    }

    /** Wi-Fi on 127.0.0.2/24, the network on which servermqtt's UDP discovery broadcasts. */
    public static void wifiOnLoopback() throws java.net.UnknownHostException {
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = ShadowWifiInfo.newInstance();
        shadowOf(wi).setInetAddress(java.net.InetAddress.getByName("127.0.0.2"));
        shadowOf(wm).setConnectionInfo(wi);
        DhcpInfo dh = new DhcpInfo();
        dh.netmask = 0x00ffffff;
        shadowOf(wm).setDhcpInfo(dh);
    }

    /** Launches {@code main}, with storage access granted beforehand or not, and settles. */
    public static AppDriver start(boolean storageGranted) {
        Application app = RuntimeEnvironment.getApplication();
        if (storageGranted) shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver d = new AppDriver();
        d.launch(new Intent(app, main.class));
        d.settle();
        return d;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        if (intent.getComponent() == null) return;  // not one of the app's screens (e.g. a permission request)
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> old = activities.get(cls);
        if (old != null && !old.get().isFinishing() && !old.get().isDestroyed()) {
            activities.put(cls, activities.remove(cls));
            old.newIntent(intent).resume();
            current = old.get();
            return;
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        activities.remove(cls);
        activities.put(cls, c);
        current = c.get();
    }

    @SuppressWarnings("unchecked")
    private boolean step() {
        ShadowApplication sa = shadowOf(RuntimeEnvironment.getApplication());
        boolean any = false;
        Intent i;
        while ((i = sa.getNextStartedService()) != null) {
            any = true;
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
                ServiceController<? extends Service> c = services.get(cls);
                if (c == null) {
                    c = Robolectric.buildService(cls, i).create();
                    services.put(cls, c);
                }
                c.withIntent(i).startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        while ((i = sa.getNextStoppedService()) != null) {
            any = true;
            try {
                ServiceController<? extends Service> c = services.remove(Class.forName(i.getComponent().getClassName()));
                if (c != null) c.destroy();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        Activity top = current;
        if (top != null && (i = shadowOf(top).getNextStartedActivity()) != null && i.getComponent() != null) {
            any = true;
            if (current != null && !current.isFinishing()) activities.get(current.getClass()).pause().stop();
            launch(i);
        }
        for (ActivityController<? extends Activity> c : activities.values()) {
            if ((i = shadowOf(c.get()).getNextStartedActivity()) != null && i.getComponent() != null) {
                any = true;
                launch(i);
                break;
            }
        }
        if (current != null && current.isFinishing()) {
            Activity gone = current;
            activities.get(gone.getClass()).pause().stop().destroy();
            current = null;
            ActivityController<? extends Activity> below = null;
            for (ActivityController<? extends Activity> c : activities.values()) {
                if (c.get() != gone && !c.get().isFinishing() && !c.get().isDestroyed()) below = c;
            }
            if (below != null) current = below.resume().get();
            any = true;
        }
        shadowOf(Looper.getMainLooper()).idle();
        return any;
    }

    /** Runs the app until nothing more happens: started activities and services, posted and delayed messages. */
    public void settle() {
        settle(Duration.ofMillis(500));
    }

    /** As {@link #settle()}, letting up to {@code time} of the app's clock (timers, delays) and real time pass. */
    public void settle(Duration time) {
        long end = System.currentTimeMillis() + time.toMillis();
        for (int n = 0; n < 200; n++) {
            boolean any = step();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (!any && System.currentTimeMillis() > end) break;
            if (!any) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /** The current screen's view tree, one view a line with its place, size and text. */
    public String tree() {
        StringBuilder sb = new StringBuilder();
        if (current != null) dump(current.getWindow().getDecorView(), 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() == View.GONE) return;
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName()).append(" [").append(v.getLeft()).append(',').append(v.getTop())
                .append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(" (invisible)");
        if (v instanceof android.widget.CompoundButton) sb.append(((android.widget.CompoundButton) v).isChecked() ? " [x]" : " [ ]");
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
