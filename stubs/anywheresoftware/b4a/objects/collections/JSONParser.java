/*
 * Only a top-level object can be read (NextObject), and the generator starts only from a Map,
 * whereas B4A's JSON library also offers NextArray, NextValue, Initialize2 for a List and
 * ToPrettyString.
 */
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Stand-in for the B4A runtime's JSONParser and JSONGenerator, on Android's org.json. Parsed objects
 *  become Map (nested ones raw Map.MyMap), arrays become List (nested ones raw ArrayList), JSON null
 *  becomes null, numbers stay Integer/Long/Double as org.json reads them. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) { tokener = new JSONTokener(text); }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject((Map.MyMap) toJava(new JSONObject(tokener)));
        return m;
    }

    static Object toJava(Object o) throws JSONException {
        if (o == JSONObject.NULL) return null;
        if (o instanceof JSONObject) {
            JSONObject jo = (JSONObject) o;
            Map.MyMap m = new Map.MyMap();
            for (Iterator<String> it = jo.keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, toJava(jo.get(k)));
            }
            return m;
        }
        if (o instanceof JSONArray) {
            JSONArray ja = (JSONArray) o;
            ArrayList<Object> l = new ArrayList<>(ja.length());
            for (int i = 0; i < ja.length(); i++) l.add(toJava(ja.get(i)));
            return l;
        }
        return o;
    }

    /** Map or List to JSON text. Nested maps/lists/arrays/wrappers are converted; other objects as text. */
    public static class JSONGenerator {
        private Object root;

        public void Initialize(Map map) { root = map.getObject(); }

        public String ToString() throws JSONException { return toJson(root).toString(); }

        static Object toJson(Object o) throws JSONException {
            if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper) o).getObject();
            if (o == null) return JSONObject.NULL;
            if (o instanceof java.util.Map) {
                JSONObject jo = new JSONObject();
                for (java.util.Map.Entry<Object, Object> e : ((java.util.Map<Object, Object>) o).entrySet())
                    jo.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                return jo;
            }
            if (o instanceof java.util.Collection) {
                JSONArray ja = new JSONArray();
                for (Object x : (java.util.Collection) o) ja.put(toJson(x));
                return ja;
            }
            if (o.getClass().isArray()) {
                JSONArray ja = new JSONArray();
                for (int i = 0; i < java.lang.reflect.Array.getLength(o); i++) ja.put(toJson(java.lang.reflect.Array.get(o, i)));
                return ja;
            }
            if (o instanceof Number || o instanceof Boolean || o instanceof String) return o;
            return String.valueOf(o);
        }
    }
}
