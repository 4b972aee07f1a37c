/** Stand-in for the B4A runtime's Notification wrapper (status-bar notifications through NotificationManager). */
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
    private static final String CHANNEL = "b4a_default";
    private int icon;
    private boolean vibrate, sound, autoCancel, ongoing;
    private CharSequence title = "", body = "";
    private Intent intent;
    private boolean initialized;

    public void Initialize() {
        initialized = true;
        icon = android.R.drawable.ic_dialog_info;
        sound = vibrate = true;
    }

    public boolean IsInitialized() { return initialized; }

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
    public void setOnGoingEvent(boolean v) { ongoing = v; }

    /** Title, text and the activity (X.getObject(), a module name or an Intent) opened by a tap. */
    public void SetInfo(CharSequence title, CharSequence body, Object activity) {
        this.title = title;
        this.body = body;
        Context c = BA.applicationContext;
        if (activity instanceof Class) intent = new Intent(c, (Class<?>) activity);
        else if (activity instanceof Intent) intent = (Intent) activity;
        else if (activity instanceof IntentWrapper) intent = ((IntentWrapper) activity).getObject();
        else intent = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
    }

    public Notification build() {
        Context c = BA.applicationContext;
        NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            if (nm.getNotificationChannel(CHANNEL) == null)
                nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(c, CHANNEL);
        } else b = new Notification.Builder(c);
        b.setSmallIcon(icon).setContentTitle(title).setContentText(body).setAutoCancel(autoCancel).setOngoing(ongoing);
        int defaults = (sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0);
        if (defaults != 0) b.setDefaults(defaults);
        if (intent != null)
            b.setContentIntent(PendingIntent.getActivity(c, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return b.build();
    }

    public void Notify(int id) {
        ((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, build());
    }

    public void Cancel(int id) {
        ((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
