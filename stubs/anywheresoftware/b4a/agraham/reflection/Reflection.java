/*
 * RunMethod, RunMethod2 and RunMethod4 all turn their type names into Class objects through
 * classOf, and RunMethod2 also converts its text argument through convert. Each then hands the
 * arguments and types to invoke. invoke finds the method on Target's class and makes it callable
 * through JavaObject.accessible before calling it.
 */
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.BA;

/** Stand-in for the Reflection library (agraham): calls methods by name on the object in Target.
 *  Argument types are given as class names; "java.lang.int", "int" etc. mean the primitive types, and
 *  RunMethod2 converts its text argument to that type. */
public class Reflection {
    public Object Target;

    public Object GetContext(BA ba) { return ba.context != null ? ba.context : BA.applicationContext; }

    public Object RunMethod(String method) throws Exception { return invoke(method, new Object[0], new Class<?>[0]); }

    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> c = classOf(type);
        return invoke(method, new Object[] {convert(arg, c)}, new Class<?>[] {c});
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] cs = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++) cs[i] = classOf(types[i]);
        return invoke(method, args, cs);
    }

    /** Public methods first (static ones are called without a receiver), then declared ones up the hierarchy. */
    private Object invoke(String name, Object[] args, Class<?>[] types) throws Exception {
        Method m;
        try {
            m = Target.getClass().getMethod(name, types);
        } catch (NoSuchMethodException e) {
            m = null;
            for (Class<?> c = Target.getClass(); m == null && c != null; c = c.getSuperclass())
                try { m = c.getDeclaredMethod(name, types); } catch (NoSuchMethodException e2) { /* superclass */ }
            if (m == null) throw e;
        }
        m = anywheresoftware.b4j.object.JavaObject.accessible(Target.getClass(), m);
        return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : Target, args);
    }

    private static Class<?> classOf(String type) throws ClassNotFoundException {
        String t = type.startsWith("java.lang.") && Character.isLowerCase(type.charAt(10)) ? type.substring(10) : type;
        switch (t) {
            case "int": return int.class;
            case "long": return long.class;
            case "boolean": return boolean.class;
            case "float": return float.class;
            case "double": return double.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "char": return char.class;
            default: return Class.forName(t);
        }
    }

    private static Object convert(String s, Class<?> c) {
        if (c == int.class || c == Integer.class) return (int) Double.parseDouble(s);
        if (c == long.class || c == Long.class) return (long) Double.parseDouble(s);
        if (c == boolean.class || c == Boolean.class) return Boolean.parseBoolean(s);
        if (c == float.class || c == Float.class) return Float.parseFloat(s);
        if (c == double.class || c == Double.class) return Double.parseDouble(s);
        if (c == short.class || c == Short.class) return (short) Double.parseDouble(s);
        if (c == byte.class || c == Byte.class) return (byte) Double.parseDouble(s);
        if (c == char.class || c == Character.class) return s.charAt(0);
        return s;
    }
}
