/** Stand-in for the B4A runtime's Intent wrapper (IntentWrapper). */
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_MAIN = Intent.ACTION_MAIN, ACTION_VIEW = Intent.ACTION_VIEW,
            ACTION_SEND = Intent.ACTION_SEND, ACTION_CALL = Intent.ACTION_CALL;

    public void Initialize(String action, String uri) {
        Intent i = new Intent(action);
        if (uri != null && uri.length() > 0) i.setData(Uri.parse(uri));
        setObject(i);
    }

    public void Initialize2(String uri, int flags) throws java.net.URISyntaxException {
        setObject(Intent.parseUri(uri, flags));
    }

    public String getAction() { return getObject().getAction(); }
    public void setAction(String action) { getObject().setAction(action); }
    public String GetData() { return getObject().getDataString(); }
    public void SetType(String type) { getObject().setType(type); }
    public void AddCategory(String category) { getObject().addCategory(category); }
    public void setFlags(int flags) { getObject().setFlags(flags); }
    public int getFlags() { return getObject().getFlags(); }
    public void SetComponent(String component) {
        String c = component.startsWith(".") ? anywheresoftware.b4a.BA.packageName + "/" + component : component;
        getObject().setComponent(android.content.ComponentName.unflattenFromString(c));
    }

    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof String) i.putExtra(name, (String) value);
        else if (value instanceof Integer) i.putExtra(name, (Integer) value);
        else if (value instanceof Long) i.putExtra(name, (Long) value);
        else if (value instanceof Boolean) i.putExtra(name, (Boolean) value);
        else if (value instanceof Double) i.putExtra(name, (Double) value);
        else if (value instanceof Float) i.putExtra(name, (Float) value);
        else if (value instanceof byte[]) i.putExtra(name, (byte[]) value);
        else if (value instanceof String[]) i.putExtra(name, (String[]) value);
        else if (value instanceof Parcelable) i.putExtra(name, (Parcelable) value);
        else if (value instanceof Serializable) i.putExtra(name, (Serializable) value);
        else i.putExtra(name, String.valueOf(value));
    }

    public boolean HasExtra(String name) { return getObject().hasExtra(name); }

    @SuppressWarnings("deprecation")
    public Object GetExtra(String name) {
        Bundle b = getObject().getExtras();
        return b == null ? null : b.get(name);
    }

    public String ExtrasToString() {
        Bundle b = getObject().getExtras();
        return b == null ? "no extras" : b.toString();
    }
}
