package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Stand-in for the B4A runtime's Map (a B4A collections object): a wrapper around Map.MyMap, an
 *  insertion-ordered hash map (so GetKeyAt/GetValueAt follow insertion order). */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Map extends AbsObjectWrapper<Map.MyMap> {
    /** The map object behind a Map; JSONParser and B4XSerializator produce nested maps of this class. */
    public static class MyMap extends LinkedHashMap<Object, Object> {
        public MyMap() { }
        public MyMap(java.util.Map<?, ?> m) { super(m); }
    }

    public void Initialize() { setObject(new MyMap()); }
    public void Put(Object key, Object value) { getObject().put(key, value); }
    public Object Get(Object key) { return getObject().get(key); }
    public int getSize() { return getObject().size(); }
    public Object GetKeyAt(int index) { return at(getObject().keySet().iterator(), index); }
    public Object GetValueAt(int index) { return at(getObject().values().iterator(), index); }
    /** A snapshot list of the keys, in order. */
    public List Keys() { return listOf(getObject().keySet()); }

    private static Object at(Iterator<Object> it, int index) {
        if (index < 0) throw new IndexOutOfBoundsException("Index: " + index);
        for (int i = 0; i < index; i++) it.next();
        return it.next();
    }
    private static List listOf(java.util.Collection<Object> c) {
        List l = new List();
        l.setObject(new ArrayList<Object>(c));
        return l;
    }

    @Override public String toString() { return getObject() == null ? "(Map) Not initialized" : "(MyMap) " + getObject(); }
}
