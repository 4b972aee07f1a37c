/**
 * Stand-in for the B4A runtime's RuntimePermissions. CheckAndRequest answers with the event
 * activity_permissionresult(permission, granted) raised on the BA given (raiseEventFromDifferentThread):
 * at once when Context.checkSelfPermission grants it; otherwise it asks the module's activity
 * (requestPermissions, whose onRequestPermissionsResult raises the event).
 */
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void CheckAndRequest(BA ba, String permission) {
        boolean granted = Check(permission);
        Activity a = ba.findActivity();
        if (!granted && a != null) {
            a.requestPermissions(new String[] {permission}, 0x4B01);
            return;
        }
        ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, granted});
    }
}
