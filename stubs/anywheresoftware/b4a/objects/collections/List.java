package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's List (a B4A collections object): a wrapper around a java.util.List
 *  (an ArrayList once initialized). Items are stored raw: wrappers added by callers stay as given. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class List extends AbsObjectWrapper<java.util.List> implements BA.IterableList {
    public void Initialize() { setObject(new ArrayList<Object>()); }
    public void Add(Object item) { getObject().add(item); }
    public void AddAll(List other) { getObject().addAll(other.getObject()); }
    public Object Get(int index) { return getObject().get(index); }
    public int getSize() { return getObject().size(); }
    public void Clear() { getObject().clear(); }

    @Override public String toString() { return getObject() == null ? "(List) Not initialized" : "(ArrayList) " + getObject(); }
}
