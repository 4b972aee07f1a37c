/**
 * Stand-in for the B4A runtime's Common keywords (CallSub, Wait For, Sleep, dialogs, File, DateTime, Colors, ...).
 * Decisions: Msgbox (modal in B4A) shows a non-blocking dialog; dialog results are raised on the BA given, with the
 * dialog object as sender (what the *Async calls return, for Wait For's sender filter); NumberFormat uses
 * Locale.US symbols (the callers swap ',' and '.' themselves); ExitApplication finishes the live activities and stops
 * the running services, then calls System.exit(0) except under Robolectric, where it only sets exitApplicationCalled.
 */
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1f;
    public static boolean exitApplicationCalled = false;
    private static final Random random = new Random();

    // ------------------------------------------------------------------ nested keyword groups
    public static class Colors extends anywheresoftware.b4a.keywords.constants.Colors { }
    public static class DialogResponse extends anywheresoftware.b4a.keywords.constants.DialogResponse { }
    public static class DateTime extends anywheresoftware.b4a.keywords.DateTime { }
    public static class Typeface extends anywheresoftware.b4a.keywords.constants.TypefaceWrapper { }

    public static class Gravity {
        public static final int LEFT = 3, RIGHT = 5, TOP = 48, BOTTOM = 80, CENTER = 17,
                CENTER_HORIZONTAL = 1, CENTER_VERTICAL = 16, FILL = 119;
    }

    public static class Bit {
        public static int Xor(int a, int b) { return a ^ b; }
        public static int ShiftLeft(int a, int n) { return a << n; }
    }

    /** Custom views created by the designer: _initialize then DesignerCreateView. */
    public interface DesignerCustomView {
        void _initialize(BA ba, Object eventTarget, String eventName);
        void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
    }

    /** What a resumable sub with a return value gives its caller (Wait For (x) Complete (r)). */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    // ------------------------------------------------------------------ File
    public static class File {
        public static final String ASSETS = "AssetsDir";

        public static String getDirAssets() { return ASSETS; }
        public static String getDirInternal() { return BA.applicationContext.getFilesDir().getAbsolutePath(); }

        public static String Combine(String dir, String name) { return new java.io.File(dir, name).toString(); }

        /** Opens dir/name; dir == DirAssets reads the APK assets (name as given, then lower case), dir == "ContentDir" the content URI name. */
        public static InputStream openInput(String dir, String name) throws IOException {
            if (ASSETS.equals(dir)) {
                try {
                    return BA.applicationContext.getAssets().open(name);
                } catch (IOException e) {
                    return BA.applicationContext.getAssets().open(name.toLowerCase(Locale.ROOT));
                }
            }
            if ("ContentDir".equals(dir)) return BA.applicationContext.getContentResolver().openInputStream(android.net.Uri.parse(name));
            return new FileInputStream(new java.io.File(dir, name));
        }

        public static boolean Exists(String dir, String name) {
            if (ASSETS.equals(dir) || "ContentDir".equals(dir)) {
                try { openInput(dir, name).close(); return true; } catch (IOException e) { return false; }
            }
            return new java.io.File(dir, name).exists();
        }
        public static boolean IsDirectory(String dir, String name) { return !ASSETS.equals(dir) && new java.io.File(dir, name).isDirectory(); }
        public static void MakeDir(String parent, String dir) { new java.io.File(parent, dir).mkdirs(); }

        public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
            InputStream in = openInput(dirSource, fileSource);
            try {
                OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget));
                try { copyStream(in, out); } finally { out.close(); }
            } finally {
                in.close();
            }
        }

        static void copyStream(InputStream in, OutputStream out) throws IOException {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }

    }

    // ------------------------------------------------------------------ logging, strings, numbers
    public static void Log(String msg) { BA.LogInfo(msg); }
    /**
     * Only the message reaches the log here; lineId and color are dropped, so LogColor output
     * loses its colour, unlike B4A, where the colour shows in the IDE log.
     */
    public static void LogImpl(String lineId, String msg, int color) { BA.LogInfo(msg); }

    public static boolean Not(boolean b) { return !b; }
    public static char Chr(int code) { return (char) code; }
    public static int Asc(char c) { return c; }
    public static String GetType(Object o) { return o == null ? "null" : o.getClass().getName(); }

    public static boolean IsNumber(String s) {
        try { Double.parseDouble(s.trim()); return true; } catch (Exception e) { return false; }
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset));
    }

    public static String SmartStringFormatter(String format, Object value) {
        if (format != null && format.matches("\\d+\\.\\d+") && value instanceof Number) {
            String[] p = format.split("\\.");
            return NumberFormat(((Number) value).doubleValue(), Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        }
        return BA.ObjectToString(value);
    }

    public static String NumberFormat(double n, int minInt, int maxFrac) { return NumberFormat2(n, minInt, maxFrac, 0, true); }

    public static String NumberFormat2(double n, int minInt, int maxFrac, int minFrac, boolean grouping) {
        DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));
        f.setMinimumIntegerDigits(Math.max(1, minInt)); // "0.50", not ".50": callers format money
        f.setMaximumFractionDigits(maxFrac);
        f.setMinimumFractionDigits(minFrac);
        f.setGroupingUsed(grouping);
        f.setGroupingSize(3);
        return f.format(n);
    }

    /**
     * A max at or below min gives min in this stub, while B4A hands max - min to Random.nextInt,
     * which throws IllegalArgumentException for a bound of zero or less; for example, Rnd(5, 5)
     * returns 5 here instead of throwing.
     */
    public static int Rnd(int min, int max) { return max <= min ? min : min + random.nextInt(max - min); }
    public static long Round(double d) { return Math.round(d); }
    public static double Round2(double d, int digits) {
        double m = Math.pow(10, digits);
        return Math.round(d * m) / m;
    }

    public static List ArrayToList(Object[] a) {
        List l = new List();
        l.Initialize();
        for (Object o : a) l.Add(o);
        return l;
    }
    public static List ArrayToList(int[] a) {
        List l = new List();
        l.Initialize();
        for (int o : a) l.Add(o);
        return l;
    }

    public static Map createMap(Object[] keyValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.Put(keyValues[i], keyValues[i + 1]);
        return m;
    }

    // ------------------------------------------------------------------ screen
    private static DisplayMetrics metrics() { return BA.applicationContext.getResources().getDisplayMetrics(); }

    public static int DipToCurrent(int dip) {
        float d = BA.applicationContext != null ? metrics().density : Density;
        return (int) (d * dip);
    }

    private static int size(BA ba, boolean width) {
        BALayout l = ba == null ? null : ba.vg;
        if (l == null && ba != null) {
            Activity a = ba.findActivity();
            if (a != null && a.getWindow() != null && a.getWindow().getDecorView() != null) {
                android.view.View c = a.findViewById(android.R.id.content);
                int s = c == null ? 0 : (width ? c.getWidth() : c.getHeight());
                if (s > 0) return s;
            }
        }
        int s = l == null ? 0 : (width ? l.getWidth() : l.getHeight());
        if (s > 0) return s;
        return width ? metrics().widthPixels : metrics().heightPixels;
    }

    public static int PerXToCurrent(float percent, BA ba) { return (int) (percent / 100f * size(ba, true)); }
    public static int PerYToCurrent(float percent, BA ba) { return (int) (percent / 100f * size(ba, false)); }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String name) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, name);
        return b;
    }

    // ------------------------------------------------------------------ Sender, LastException
    public static Object Sender(BA ba) { return BA.senderHolder.get(); }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(BA.lastException());
        return e;
    }

    // ------------------------------------------------------------------ Wait For / Sleep / CallSub
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.registerWait(event, ba, rs, senderFilter);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(new Runnable() {
            public void run() { BA.resumeSafely(rs, ba, null); }
        }, Math.max(0, ms));
    }

    /** Marks rs complete and raises "complete" (value) to whoever waits with rs (or its wrapper) as sender filter. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        rs.completed = true;
        BA.handler.post(new Runnable() {
            public void run() { BA.resumeWaiterAnyModule("complete", rs, new Object[] {value}); }
        });
    }

    /** The module class a CallSub component names: a Class (X.getObject()), a module name, or a module instance. */
    private static Class<?> moduleClass(Object component) {
        if (component instanceof Class) return (Class<?>) component;
        if (component instanceof Activity || component instanceof Service) return component.getClass();
        if (component instanceof String) {
            String pkg = BA.packageName != null ? BA.packageName : BA.applicationContext.getPackageName();
            try {
                return Class.forName(pkg + "." + ((String) component).toLowerCase(BA.cul));
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        return null;
    }

    /** True when the module's code can run now: activities with a live instance, services that are created. */
    private static boolean isRunning(Class<?> cls, BA target) {
        if (target == null) return false;
        if (Activity.class.isAssignableFrom(cls)) return BA.staticField(cls, "mostCurrent") != null;
        if (Service.class.isAssignableFrom(cls)) return target.service != null;
        return true;
    }

    private static Object callSub(BA ba, Object component, String sub, Object... args) throws Exception {
        Object sender = ba == null ? null : ba.eventsTarget;
        if (component instanceof B4AClass.ImplB4AClass) {
            B4AClass.ImplB4AClass c = (B4AClass.ImplB4AClass) component;
            if (component instanceof BA.SubDelegator) {
                Object r = ((BA.SubDelegator) component).callSub(sub, sender, args);
                if (r != BA.SubDelegator.SubNotFound) return r;
            }
            if (c.ba == null) return "";
            return c.ba.raiseEvent2(sender, true, sub, false, args);
        }
        Class<?> cls = moduleClass(component);
        if (cls == null) {
            BA.LogInfo("CallSub: unknown component " + component);
            return "";
        }
        BA target = BA.moduleProcessBA(cls);
        if (!isRunning(cls, target)) return "";
        return target.raiseEvent2(sender, true, sub, false, args);
    }

    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception { return callSub(ba, component, sub); }
    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) throws Exception { return callSub(ba, component, sub, arg); }
    public static Object CallSubNew3(BA ba, Object component, String sub, Object a1, Object a2) throws Exception { return callSub(ba, component, sub, a1, a2); }

    /** Posted call; a module that is not running is started first and gets the call once it runs. */
    private static void callSubDelayed(final BA ba, final Object component, final String sub, final Object... args) {
        final Class<?> cls = component instanceof B4AClass.ImplB4AClass ? null : moduleClass(component);
        Runnable r = new Runnable() {
            public void run() {
                if (cls != null && !isRunning(cls, BA.moduleProcessBA(cls))) {
                    BA.addPending(cls.getName(), this);
                    return;
                }
                try {
                    callSub(ba, component, sub, args);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
        if (cls != null && !isRunning(cls, BA.moduleProcessBA(cls))) {
            BA.addPending(cls.getName(), r);
            Context ctx = ba == null ? BA.applicationContext : ba.context;
            if (Activity.class.isAssignableFrom(cls)) StartActivity(ba, cls);
            else if (Service.class.isAssignableFrom(cls)) ServiceHelper.startService(ctx, new Intent(ctx, cls));
            return;
        }
        BA.handler.post(r);
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) { callSubDelayed(ba, component, sub); }
    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) { callSubDelayed(ba, component, sub, arg); }
    public static void CallSubDelayed3(BA ba, Object component, String sub, Object a1, Object a2) { callSubDelayed(ba, component, sub, a1, a2); }

    public static boolean SubExists(BA ba, Object component, String sub) {
        if (component instanceof B4AClass.ImplB4AClass) {
            BA b = ((B4AClass.ImplB4AClass) component).ba;
            return b != null && b.subExists(sub);
        }
        Class<?> cls = moduleClass(component);
        if (cls == null) return false;
        BA target = BA.moduleProcessBA(cls);
        if (target != null && target.htSubs != null) return target.subExists(sub);
        String n = "_" + sub.toLowerCase(BA.cul);
        for (java.lang.reflect.Method m : cls.getDeclaredMethods()) if (m.getName().equalsIgnoreCase(n)) return true;
        return false;
    }

    public static boolean IsPaused(BA ba, Object component) {
        Class<?> cls = moduleClass(component);
        return cls == null || !isRunning(cls, BA.moduleProcessBA(cls));
    }

    // ------------------------------------------------------------------ activities and services
    private static Intent intentFor(Context ctx, Object component) {
        if (component instanceof IntentWrapper) return ((IntentWrapper) component).getObject();
        if (component instanceof Intent) return (Intent) component;
        Class<?> cls = moduleClass(component);
        if (cls == null) throw new RuntimeException("Unknown component: " + component);
        return new Intent(ctx, cls);
    }

    public static void StartActivity(BA ba, Object activity) {
        Activity a = ba == null ? BA.currentActivity() : ba.findActivity();
        Context ctx = a != null ? a : BA.applicationContext;
        Intent i = intentFor(ctx, activity);
        if (!(ctx instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }

    public static void StartService(BA ba, Object service) {
        Context ctx = ba == null ? BA.applicationContext : ba.context;
        ServiceHelper.startService(ctx, intentFor(ctx, service));
    }

    public static void StopService(BA ba, Object service) {
        Context ctx = ba == null ? BA.applicationContext : ba.context;
        Class<?> cls = moduleClass(service);
        if (cls != null) ServiceHelper.stopService(ctx, cls);
    }

    public static void ExitApplication() {
        exitApplicationCalled = true;
        for (Activity a : BA.liveActivities()) a.finish();
        for (BA p : BA.allProcessBAs())
            if (p.service != null) ServiceHelper.stopService(p.service, p.service.getClass());
        if (!ServiceHelper.isRobolectric()) System.exit(0);
    }

    // ------------------------------------------------------------------ dialogs and toasts
    public static void ToastMessageShow(CharSequence msg, boolean longDuration) {
        Toast.makeText(BA.applicationContext, msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static Activity dialogActivity(BA ba) {
        Activity a = ba == null ? BA.currentActivity() : ba.findActivity();
        if (a == null) throw new RuntimeException("No activity to show the dialog on.");
        return a;
    }

    private static void raiseResult(final BA ba, final Dialog d, final String event, final int value) {
        if (Msgbox.isDismissing) return;
        ba.raiseEvent(d, event, value);
    }

    /** Non-blocking stand-in for the modal Msgbox. */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        AlertDialog d = new AlertDialog.Builder(dialogActivity(ba)).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).create();
        Msgbox.track(d);
        d.show();
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, false);
    }

    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                                      CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        Activity a = dialogActivity(ba);
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message).setCancelable(cancelable);
        final Dialog[] holder = new Dialog[1];
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { raiseResult(ba, holder[0], "msgbox_result", which); }
        };
        if (positive != null && positive.length() > 0) b.setPositiveButton(positive, l);
        if (cancel != null && cancel.length() > 0) b.setNeutralButton(cancel, l);
        if (negative != null && negative.length() > 0) b.setNegativeButton(negative, l);
        if (icon != null && icon.getObject() != null) b.setIcon(new BitmapDrawable(a.getResources(), icon.getObject()));
        return show(b, holder, ba, "msgbox_result");
    }

    public static Object InputListAsync(List items, CharSequence title, int checkedIndex, final BA ba, boolean cancelable) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++) texts[i] = BA.ObjectToCharSequence(items.Get(i));
        AlertDialog.Builder b = new AlertDialog.Builder(dialogActivity(ba)).setTitle(title).setCancelable(cancelable);
        final Dialog[] holder = new Dialog[1];
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Msgbox.isDismissing = true;
                try { dialog.dismiss(); } finally { Msgbox.isDismissing = false; }
                raiseResult(ba, holder[0], "inputlist_result", which);
            }
        };
        if (checkedIndex >= 0) b.setSingleChoiceItems(texts, checkedIndex, l);
        else b.setItems(texts, l);
        return show(b, holder, ba, "inputlist_result");
    }

    /** Shows the dialog, kept in holder[0] as the event's sender; a cancel raises the event with CANCEL. */
    private static Dialog show(AlertDialog.Builder b, final Dialog[] holder, final BA ba, final String event) {
        AlertDialog d = b.create();
        holder[0] = d;
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) { raiseResult(ba, holder[0], event, DialogResponse.CANCEL); }
        });
        Msgbox.track(d);
        d.show();
        return d;
    }

    private static ProgressDialog progress;

    @SuppressWarnings("deprecation")
    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progress = new ProgressDialog(dialogActivity(ba));
        progress.setMessage(text);
        progress.setCancelable(cancelable);
        progress.setIndeterminate(true);
        Msgbox.track(progress);
        progress.show();
    }

    public static void ProgressDialogHide() {
        if (progress != null && progress.isShowing()) progress.dismiss();
        progress = null;
    }
}
