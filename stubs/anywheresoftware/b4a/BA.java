/**
 * Stand-in for the B4A runtime's BA: the per-module context (process BA of an activity/service, activity BA,
 * class-module BA), sub table, event dispatch, pause state, Wait For registry and the conversions the generated
 * code calls. Written from the callers (CONTRACT.md "Runtime conventions").
 * Activity results: a library that starts an activity for a result calls
 *   ba.startActivityForResult(BA.IOnActivityResult listener, Intent intent)
 * which starts it from the module's current activity with a fresh request code; the activity forwards
 * onActivityResult to processBA.onActivityResult, which hands (resultCode, data) to that listener.
 * Event subs that throw: the exception is logged, stored as LastException and rethrown (RuntimeException),
 * except for events delivered from another thread (sockets, streams, MQTT), where the app goes on after the log.
 * Resumable subs that throw out of resume() are logged only.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

public class BA {
    public static Handler handler = Looper.getMainLooper() == null ? null : new Handler(Looper.getMainLooper());
    public static Application applicationContext;
    public static String packageName;
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public final String className;
    public Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public final BA processBA;          // null on a process BA
    public final BA parentBA;           // class-module BA: the BA it was created from
    public Context context;
    public Activity activity;
    public Service service;
    public final BALayout vg;
    public final SharedProcessBA sharedProcessBA;
    private boolean paused;

    static Throwable lastException;
    private static final ArrayList<WeakReference<BA>> activityBAs = new ArrayList<WeakReference<BA>>();
    private static final ArrayList<BA> processBAs = new ArrayList<BA>();

    /** Process BA (processBA == null) or activity BA (context = the activity, processBA = its process BA). */
    public BA(Context context, BALayout vg, BA processBA, String pkg, String className) {
        if (packageName == null) packageName = pkg;
        if (applicationContext == null && context != null)
            applicationContext = (Application) context.getApplicationContext();
        this.className = className;
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.parentBA = null;
        if (context instanceof Activity) activity = (Activity) context;
        if (context instanceof Service) service = (Service) context;
        if (processBA == null) {
            sharedProcessBA = new SharedProcessBA();
            synchronized (processBAs) { processBAs.add(this); }
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
            eventsTarget = activity;
            synchronized (activityBAs) { activityBAs.add(new WeakReference<BA>(this)); }
        }
    }

    /** Class-module BA: eventsTarget = the class instance. */
    public BA(BA parentBA, Object classInstance, HashMap<String, Method> htSubs, String className) {
        this.className = className;
        this.parentBA = parentBA;
        this.processBA = parentBA.processBA != null ? parentBA.processBA : parentBA;
        this.context = parentBA.context;
        this.activity = parentBA.activity;
        this.vg = parentBA.vg;
        this.sharedProcessBA = this.processBA.sharedProcessBA;
        this.eventsTarget = classInstance;
        this.htSubs = htSubs;
    }

    // ---------------------------------------------------------------- subs and events
    public void loadHtSubs(Class<?> cls) {
        HashMap<String, Method> m = new HashMap<String, Method>();
        for (Method me : cls.getDeclaredMethods()) {
            String n = me.getName();
            if (n.length() > 1 && n.charAt(0) == '_' && !me.isSynthetic()) {
                me.setAccessible(true);
                m.putIfAbsent(n.substring(1).toLowerCase(cul), me);
            }
        }
        htSubs = m;
    }

    private HashMap<String, Method> subs() {
        if (htSubs == null && processBA != null && eventsTarget instanceof Activity) htSubs = processBA.htSubs;
        return htSubs == null ? new HashMap<String, Method>() : htSubs;
    }

    public boolean subExists(String sub) {
        return subs().containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        if (!allowDuringPause && isActivityPaused()) {
            LogInfo("ignoring event: " + event);
            return null;
        }
        String ev = event.toLowerCase(cul);
        if (params == null) params = new Object[0];
        Object prev = senderHolder.get();
        senderHolder.set(sender);
        try {
            Waiter w = takeWaiter(this, ev, sender);
            if (w != null) {
                resumeSafely(w.rs, w.ba, params);
                return null;
            }
            Method m = subs().get(ev);
            if (m == null) {
                if (throwErrorIfMissing) LogInfo("sub not found: " + className + "." + ev);
                return null;
            }
            return invokeSub(m, params);
        } finally {
            senderHolder.set(prev);
        }
    }

    private Object invokeSub(Method m, Object[] params) {
        Object target = Modifier.isStatic(m.getModifiers()) ? null : eventsTarget;
        try {
            return m.invoke(target, adaptArgs(m.getParameterTypes(), params));
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause() == null ? e : e.getCause();
            lastException = c;
            LogInfo("Error in sub " + className + "." + m.getName() + ": " + c);
            if (c instanceof RuntimeException) throw (RuntimeException) c;
            if (c instanceof Error) throw (Error) c;
            throw new RuntimeException(c);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Fits event params to the sub's parameter types: missing ones default, numbers converted, wrappers (un)wrapped. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object[] adaptArgs(Class<?>[] types, Object[] params) {
        Object[] a = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object v = params != null && i < params.length ? params[i] : null;
            Class<?> t = types[i];
            if (t.isPrimitive()) {
                if (v instanceof AbsObjectWrapper) v = ((AbsObjectWrapper) v).getObject();
                if (t == boolean.class) v = v == null ? Boolean.FALSE : (Object) ObjectToBoolean(v);
                else if (t == char.class) v = v == null ? (char) 0 : ObjectToChar(v);
                else {
                    double d = v == null ? 0 : ObjectToNumber(v);
                    if (t == int.class) v = (int) d;
                    else if (t == long.class) v = v instanceof Long ? v : (Object) (long) d;
                    else if (t == double.class) v = d;
                    else if (t == float.class) v = (float) d;
                    else if (t == short.class) v = (short) d;
                    else if (t == byte.class) v = (byte) d;
                }
            } else if (v != null && !t.isInstance(v)) {
                if (AbsObjectWrapper.class.isAssignableFrom(t)) {
                    try {
                        AbsObjectWrapper w = (AbsObjectWrapper) t.getDeclaredConstructor().newInstance();
                        w.setObject(v instanceof AbsObjectWrapper ? ((AbsObjectWrapper) v).getObject() : v);
                        v = w;
                    } catch (Exception e) { /* leave as is */ }
                } else if (v instanceof AbsObjectWrapper && t.isInstance(((AbsObjectWrapper) v).getObject())) {
                    v = ((AbsObjectWrapper) v).getObject();
                } else if (t == String.class) {
                    v = ObjectToString(v);
                } else if (Number.class.isAssignableFrom(t) && (v instanceof Number || v instanceof String)) {
                    double d = ObjectToNumber(v);
                    if (t == Integer.class) v = (int) d; else if (t == Long.class) v = (long) d;
                    else if (t == Float.class) v = (float) d; else if (t == Double.class) v = d;
                }
            }
            a[i] = v;
        }
        return a;
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() { raiseEvent(sender, event, params); }
        });
    }

    /** Posts the event; if the module is paused when it runs, it is kept until the module resumes. */
    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
                                              final boolean throwErrorIfMissing, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                if (isActivityPaused()) addPending(root().className, this);
                else {
                    try {
                        raiseEvent2(sender, false, event, throwErrorIfMissing, params);
                    } catch (RuntimeException e) { /* logged by invokeSub */ }
                }
            }
        });
    }

    public Object getSender() { return senderHolder.get(); }

    // ---------------------------------------------------------------- pause state
    private BA root() { return processBA == null ? this : processBA; }

    public boolean isActivityPaused() {
        if (processBA != null && eventsTarget instanceof Activity) return processBA.paused;
        return paused;
    }

    public void setActivityPaused(boolean value) {
        paused = value;
        if (!value && processBA == null) flushPending(className);
    }

    /**
     * B4A's runtime runs a hook method of the module when one is declared and can return true to
     * stop the caller; this stub never runs one and always returns false.
     */
    public boolean runHook(String hook, Object target, Object[] args) { return false; }

    /**
     * Always false here, so shell-mode branches of generated code never run; B4A's own check can
     * return true when the module runs under its debugger shell.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

    public void setLastException(Exception e) { lastException = e; }
    public static Throwable lastException() { return lastException; }

    // ---------------------------------------------------------------- activity results
    public interface IOnActivityResult { void ResultArrived(int resultCode, Intent data); }

    private static final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<Integer, IOnActivityResult>();
    private static int nextRequestCode = 0x4B00;

    public void startActivityForResult(IOnActivityResult listener, Intent intent) {
        final Activity a = findActivity();
        if (a == null) {
            LogInfo("startActivityForResult: no activity");
            final IOnActivityResult l = listener;
            handler.post(new Runnable() { public void run() { l.ResultArrived(Activity.RESULT_CANCELED, null); } });
            return;
        }
        int code = nextRequestCode++ & 0xFFFF;
        resultListeners.put(code, listener);
        a.startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult l = resultListeners.remove(requestCode);
        if (l != null) l.ResultArrived(resultCode, data);
    }

    /** The activity to use for dialogs/intents: this BA's, its module's live one, else the resumed one. */
    public Activity findActivity() {
        if (activity != null && !activity.isFinishing()) return activity;
        BA r = root();
        if (r.sharedProcessBA != null && r.sharedProcessBA.activityBA != null) {
            BA a = r.sharedProcessBA.activityBA.get();
            if (a != null && a.activity != null && !a.activity.isFinishing()) return a.activity;
        }
        return currentActivity();
    }

    public static Activity currentActivity() {
        Activity last = null;
        synchronized (activityBAs) {
            for (Iterator<WeakReference<BA>> it = activityBAs.iterator(); it.hasNext(); ) {
                BA b = it.next().get();
                if (b == null || b.activity == null || b.activity.isDestroyed()) { it.remove(); continue; }
                if (b.activity.isFinishing()) continue;
                if (!b.processBA.paused) return b.activity;
                last = b.activity;
            }
        }
        return last;
    }

    /** Live activities and process BAs (ExitApplication). */
    public static ArrayList<Activity> liveActivities() {
        ArrayList<Activity> l = new ArrayList<Activity>();
        synchronized (activityBAs) {
            for (WeakReference<BA> w : activityBAs) {
                BA b = w.get();
                if (b != null && b.activity != null && !b.activity.isFinishing() && !l.contains(b.activity)) l.add(b.activity);
            }
        }
        return l;
    }

    public static ArrayList<BA> allProcessBAs() {
        synchronized (processBAs) { return new ArrayList<BA>(processBAs); }
    }

    // ---------------------------------------------------------------- Wait For / resumable subs
    private static final class Waiter {
        final String event; final BA ba; final ResumableSub rs; final Object filter;
        Waiter(String e, BA b, ResumableSub r, Object f) { event = e; ba = b; rs = r; filter = f; }
    }
    private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();

    private static Object moduleKey(BA b) {
        Object t = b.eventsTarget;
        return t != null && !(t instanceof Activity) && !(t instanceof Service) ? t : b.className;
    }

    @SuppressWarnings("rawtypes")
    static boolean senderMatches(Object filter, Object sender) {
        if (filter == null || filter == sender) return true;
        if (sender == null) return false;
        if (filter instanceof AbsObjectWrapper && ((AbsObjectWrapper) filter).getObject() == sender) return true;
        return sender instanceof AbsObjectWrapper && ((AbsObjectWrapper) sender).getObject() == filter;
    }

    /** Common.WaitFor: the next raise of event (lower case) on ba's module resumes rs. */
    public static void registerWait(String event, BA ba, ResumableSub rs, Object senderFilter) {
        synchronized (waiters) {
            for (Iterator<Waiter> it = waiters.iterator(); it.hasNext(); ) if (it.next().rs == rs) it.remove();
            waiters.add(new Waiter(event.toLowerCase(cul), ba, rs, senderFilter));
        }
    }

    /** Removes and returns the waiter for this event: on ba's module, or on any module when ba is null. */
    private static Waiter takeWaiter(BA ba, String ev, Object sender) {
        synchronized (waiters) {
            Object key = ba == null ? null : moduleKey(ba);
            for (Iterator<Waiter> it = waiters.iterator(); it.hasNext(); ) {
                Waiter w = it.next();
                if (!w.event.equals(ev) || (key != null && !key.equals(moduleKey(w.ba))) || !senderMatches(w.filter, sender)) continue;
                it.remove();
                return w;
            }
        }
        return null;
    }

    /** Resumes whoever waits for event with this sender on any module (ReturnFromResumableSub's "complete"). */
    public static boolean resumeWaiterAnyModule(String event, Object sender, Object[] params) {
        Waiter w = takeWaiter(null, event.toLowerCase(cul), sender);
        if (w == null) return false;
        resumeSafely(w.rs, w.ba, params);
        return true;
    }

    public static void resumeSafely(ResumableSub rs, BA ba, Object[] params) {
        try {
            rs.resume(ba, params);
        } catch (Throwable e) {
            lastException = e;
            LogInfo("Error in resumable sub " + rs.getClass().getName() + " (state " + rs.state + "): " + e);
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- calls kept until a module runs
    private static final HashMap<String, ArrayList<Runnable>> pending = new HashMap<String, ArrayList<Runnable>>();

    public static void addPending(String moduleClassName, Runnable r) {
        synchronized (pending) {
            ArrayList<Runnable> l = pending.get(moduleClassName);
            if (l == null) pending.put(moduleClassName, l = new ArrayList<Runnable>());
            l.add(r);
        }
    }

    private static void flushPending(String moduleClassName) {
        ArrayList<Runnable> l;
        synchronized (pending) { l = pending.remove(moduleClassName); }
        if (l != null) for (Runnable r : l) handler.post(r);
    }

    /** The static `processBA` of a generated activity/service class, or null. */
    public static BA moduleProcessBA(Class<?> cls) {
        Object o = staticField(cls, "processBA");
        return o instanceof BA ? (BA) o : null;
    }

    public static Object staticField(Class<?> cls, String name) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- nested types
    public static abstract class ResumableSub {
        public int state;
        public int catchState;
        public boolean completed;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        Object Get(int index);
        int getSize();
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    public @interface ShortName { String value(); }
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Hide { }
    @Retention(RetentionPolicy.RUNTIME) @Target({ElementType.PARAMETER, ElementType.METHOD})
    public @interface Pixel { }
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    public @interface ActivityObject { }
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    public @interface Author { String value(); }
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    public @interface Version { float value(); }

    // ---------------------------------------------------------------- conversions and helpers
    public static void LogInfo(String msg) {
        System.out.println(msg);
        try { android.util.Log.i("B4A", String.valueOf(msg)); } catch (Throwable ignored) { }
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        return Double.toString(d);
    }
    public static String NumberToString(int i) { return Integer.toString(i); }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float) return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        if (o instanceof Boolean) throw new NumberFormatException("boolean is not a number");
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        String s = String.valueOf(o).trim();
        try { return Long.parseLong(s); } catch (NumberFormatException e) { return (long) Double.parseDouble(s); }
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        return "true".equalsIgnoreCase(String.valueOf(o).trim());
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character) return (Character) o;
        if (o instanceof Number) return (char) ((Number) o).intValue();
        String s = String.valueOf(o);
        return s.length() == 0 ? (char) 0 : s.charAt(0);
    }

    /** Select Case: index of the first case equal to test (numbers compared by value), -1 if none. */
    public static int switchObjectToInt(Object test, Object... cases) {
        for (int i = 0; i < cases.length; i++) {
            Object c = cases[i];
            if (test instanceof Number || c instanceof Number) {
                try { if (ObjectToNumber(test) == ObjectToNumber(c)) return i; } catch (Exception ignored) { }
            } else if (test instanceof Boolean || c instanceof Boolean) {
                if (ObjectToBoolean(test) == ObjectToBoolean(c)) return i;
            } else if (String.valueOf(test).equals(String.valueOf(c))) return i;
        }
        return -1;
    }

    /** toString of B4A Type classes: [field=value, ...] over the public instance fields. */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        LinkedHashMap<String, Object> m = new LinkedHashMap<String, Object>();
        for (Field f : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || !Modifier.isPublic(f.getModifiers())) continue;
            try { m.put(f.getName(), f.get(o)); } catch (Exception ignored) { }
        }
        for (java.util.Map.Entry<String, Object> e : m.entrySet()) {
            if (sb.length() > 1) sb.append(", ");
            Object v = e.getValue();
            sb.append(e.getKey()).append('=').append(v == o ? "(this)" : ObjectToString(v));
        }
        return sb.append(']').toString();
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1 == s2 || (s1 != null && s1.equalsIgnoreCase(s2));
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
