/** Stand-in for the B4A runtime's B4AException: the wrapper LastException returns (Message, ToString). */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Throwable> {
    public String getMessage() {
        Throwable t = getObject();
        if (t == null) return "";
        return t.getMessage() != null ? t.getMessage() : t.toString();
    }

    @Override public String toString() {
        Throwable t = getObject();
        return t == null ? "(Exception) Not initialized" : "(" + t.getClass().getSimpleName() + ") " + t;
    }
}
