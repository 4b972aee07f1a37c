package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's List (a B4A collections object): a wrapper around a java.util.List
 *  (an ArrayList once initialized). Items are stored raw: wrappers added by callers stay as given. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class List extends AbsObjectWrapper<java.util.List> implements BA.IterableList {
    public void Initialize() { setObject(new ArrayList<Object>()); }
    /** New list holding the items of another list (e.g. one made by ArrayToList). */
    public void Initialize2(List other) { setObject(new ArrayList<Object>(other.getObject())); }
    public void Add(Object item) { getObject().add(item); }
    public void AddAll(List other) { getObject().addAll(other.getObject()); }
    public void AddAllAt(int index, List other) { getObject().addAll(index, other.getObject()); }
    public Object Get(int index) { return getObject().get(index); }
    public void Set(int index, Object item) { getObject().set(index, item); }
    public int getSize() { return getObject().size(); }
    public void Clear() { getObject().clear(); }
    public void RemoveAt(int index) { getObject().remove(index); }
    public void InsertAt(int index, Object item) { getObject().add(index, item); }
    public int IndexOf(Object item) { return getObject().indexOf(item); }
    /** Sorts numbers numerically, anything else by its text. */
    public void Sort(boolean ascending) { sort(ascending, false); }
    public void SortCaseInsensitive(boolean ascending) { sort(ascending, true); }

    private void sort(boolean ascending, boolean ignoreCase) {
        java.util.Comparator<Object> c = (a, b) -> {
            if (a instanceof Number && b instanceof Number)
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            String x = String.valueOf(a), y = String.valueOf(b);
            return ignoreCase ? x.compareToIgnoreCase(y) : x.compareTo(y);
        };
        Collections.sort(getObject(), ascending ? c : c.reversed());
    }

    @Override public String toString() { return getObject() == null ? "(List) Not initialized" : "(ArrayList) " + getObject(); }
}
