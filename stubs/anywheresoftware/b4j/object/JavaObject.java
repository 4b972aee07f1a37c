package anywheresoftware.b4j.object;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Stand-in for the B4A JavaObject library: calls methods of the wrapped object
 *  by reflection. After InitializeStatic the wrapped object is a Class and RunMethod calls its static
 *  methods. Arguments match parameters with boxing, number conversion and String -> enum constant. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class JavaObject extends AbsObjectWrapper<Object> {
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        // Unlike B4A's JavaObject, whose InitializeStatic loads exactly the class it is given,
        // this stub answers java.net.NetworkInterface with DeviceNetworkInterface, so later
        // RunMethod calls such as getNetworkInterfaces run that class's static methods.
        if (className.equals("java.net.NetworkInterface")) className = DeviceNetworkInterface.class.getName(); // the device's, not the host's
        setObject(Class.forName(className, true, JavaObject.class.getClassLoader()));
        return this;
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object target = getObject();
        Object[] a = args == null ? new Object[0] : args;
        if (target instanceof Class) {
            for (Method m : ((Class<?>) target).getMethods()) {
                if (!Modifier.isStatic(m.getModifiers()) || !m.getName().equals(name)) continue;
                Object[] conv = convert(m.getParameterTypes(), a);
                if (conv != null) return m.invoke(null, conv);
            }
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.getName().equals(name)) continue;
                Object[] conv = convert(m.getParameterTypes(), a);
                if (conv == null) continue;
                Method pm = accessible(target.getClass(), m);
                return pm.invoke(Modifier.isStatic(pm.getModifiers()) ? null : target, conv);
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name + " with " + a.length + " arguments");
    }

    /** m itself when callable from here; else the same method as declared by a public class or interface
     *  (e.g. Enumeration.hasMoreElements for a JDK-internal enumeration class). */
    public static Method accessible(Class<?> cls, Method m) {
        if (Modifier.isPublic(m.getModifiers()) && Modifier.isPublic(m.getDeclaringClass().getModifiers())) return m;
        if (Modifier.isPublic(m.getModifiers())) {
            java.util.ArrayDeque<Class<?>> todo = new java.util.ArrayDeque<>();
            todo.add(cls);
            while (!todo.isEmpty()) {
                Class<?> c = todo.poll();
                if (Modifier.isPublic(c.getModifiers()))
                    try { return c.getMethod(m.getName(), m.getParameterTypes()); } catch (NoSuchMethodException e) { /* go on */ }
                if (c.getSuperclass() != null) todo.add(c.getSuperclass());
                todo.addAll(java.util.Arrays.asList(c.getInterfaces()));
            }
        }
        m.setAccessible(true);
        return m;
    }

    /** The arguments converted to the parameter types, or null when they do not fit. */
    static Object[] convert(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return null;
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            if (a instanceof AbsObjectWrapper && !t.isInstance(a)) a = ((AbsObjectWrapper) a).getObject();
            if (a == null) { if (t.isPrimitive()) return null; out[i] = null; continue; }
            Class<?> bt = box(t);
            if (bt.isInstance(a)) out[i] = a;
            else if (a instanceof Number && Number.class.isAssignableFrom(bt) && bt != Number.class) out[i] = number((Number) a, bt);
            else if (a instanceof String && t.isEnum()) out[i] = Enum.valueOf((Class<Enum>) t, (String) a);
            else if (a instanceof String && bt == Character.class && ((String) a).length() == 1) out[i] = ((String) a).charAt(0);
            else return null;
        }
        return out;
    }

    private static Object number(Number n, Class<?> c) {
        if (c == Integer.class) return n.intValue();
        if (c == Long.class) return n.longValue();
        if (c == Double.class) return n.doubleValue();
        if (c == Float.class) return n.floatValue();
        if (c == Short.class) return n.shortValue();
        if (c == Byte.class) return n.byteValue();
        return n;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        return Character.class;
    }
}
