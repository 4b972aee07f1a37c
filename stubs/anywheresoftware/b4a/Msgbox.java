/** Stand-in for the B4A runtime's Msgbox: keeps the dialogs the keywords open so an activity can dismiss them on pause. */
package anywheresoftware.b4a;

import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing = false;
    private static final ArrayList<WeakReference<Dialog>> open = new ArrayList<WeakReference<Dialog>>();

    public static void track(Dialog d) {
        open.add(new WeakReference<Dialog>(d));
    }

    /** Dismisses every tracked dialog still showing (result listeners see isDismissing == true). */
    public static void dismiss(boolean onPause) {
        ArrayList<WeakReference<Dialog>> l = new ArrayList<WeakReference<Dialog>>(open);
        open.clear();
        isDismissing = true;
        try {
            for (WeakReference<Dialog> w : l) {
                Dialog d = w.get();
                if (d != null && d.isShowing()) d.dismiss();
            }
        } finally {
            isDismissing = false;
        }
    }
}
