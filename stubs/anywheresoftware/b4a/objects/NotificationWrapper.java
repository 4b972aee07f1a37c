/** Stand-in for the B4A runtime's Notification wrapper. The app only sets one up (checkordini) and never
 *  shows it, so this keeps the settings it is given. */
package anywheresoftware.b4a.objects;

import android.content.Context;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
    private int icon;
    private boolean vibrate, sound, autoCancel;

    public void Initialize() {
        icon = android.R.drawable.ic_dialog_info;
        sound = vibrate = true;
    }

    /** Drawable resource by name from the app (e.g. "icon"), else a system icon. */
    public void setIcon(String name) {
        Context c = BA.applicationContext;
        int id = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
        if (id == 0) id = c.getResources().getIdentifier(name, "mipmap", c.getPackageName());
        icon = id != 0 ? id : android.R.drawable.ic_dialog_info;
    }

    public void setVibrate(boolean v) { vibrate = v; }
    public void setSound(boolean v) { sound = v; }
    public void setAutoCancel(boolean v) { autoCancel = v; }
}
