package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Stand-in for the B4A runtime's LayoutBuilder: loads layouts and serves the designer scripts (LS_*).
 *
 * LAYOUT FILE FORMAT (the B4A designer's .bal files are replaced by JSON). One file per layout in
 * src/main/assets, named <layout name in lower case>.json (LoadLayout("LayArticoli") reads layarticoli.json):
 * <pre>
 * { "width": 1280, "height": 752,          // designer size in dip: the size the views are drawn for (AutoScale 1)
 *   "variant": "1280x752_1",               // optional: LS_<variant> script method to run after LS_general
 *   "views": [                             // parents before children
 *     { "name": "pnlLogin", "type": "Panel", "parent": "", "left": 0, "top": 0, "width": 400, "height": 300,
 *       "color": "#FF1E88E5" },
 *     { "name": "edtUsername", "type": "CustomView", "customType": "cloud.torvitro.cassa.b4xfloattextfield",
 *       "parent": "pnlLogin", "left": 10, "top": 10, "width": 380, "height": 60, "props": { "Hint": "Username" } },
 *     { "name": "btnLogin", "type": "Button", "parent": "pnlLogin", "left": 10, "top": 200, "width": 180,
 *       "height": 60, "text": "Login", "event": "btnLogin", "textSize": 18, "textColor": "#FFFFFFFF" } ] }
 * </pre>
 * - name: binds the view to the module field "_" + lower-case name (instance field of ba.eventsTarget or static field
 *   of the module class ba.className). A wrapper already in the field is initialized in place, a null field gets a new
 *   one. The field's type decides the wrapper; "type" is used when there is no such field (or its type is
 *   ConcreteViewWrapper / B4XViewWrapper): Label, Button, EditText, CheckBox, RadioButton, ImageView, Panel,
 *   ScrollView, Spinner, TabStripViewPager, CustomView (+ "customType": class name).
 * - parent: "" or absent = the activity / panel LoadLayout was called on; else an earlier view's name (a ScrollView
 *   parent means its inner panel; a CustomView parent means its base panel).
 * - left/top/width/height in dip (times the display density = pixels, in BALayout.LayoutParams).
 * - event: event name prefix, default = name; events are raised lower case on the BA given to LoadLayout.
 * - optional: text, tag (default ""), checked, enabled, visible, hint, inputType ("text", "number", "decimal",
 *   "phone", "password", "none"), singleLine (EditText default true), password, textColor, color (colours as
 *   "#AARRGGBB" or "#RRGGBB"), textSize (sp), gravity ("center", "left|center_vertical", ...; separators | , or space),
 *   image (ImageView: asset file), panelHeight (ScrollView: inner panel height in dip, default its own height).
 * - CustomView: a base panel is put at the view's place (color, visible, enabled, tag go to it) and a designer label
 *   gets text, textColor, textSize, gravity. "props" becomes the Map passed to DesignerCreateView (integral numbers
 *   as Integer, others Double; string values of keys ending in "Color" as colour Integers).
 *   A class module (has _designercreateview) gets _initialize(ba, callback, eventName) where callback is the module
 *   class for activities and static modules, else ba.eventsTarget; then _designercreateview(base, lbl, props) with
 *   base = the raw base ViewGroup when that parameter is Object (PanelWrapper / B4XViewWrapper when so typed).
 *   A wrapper with DesignerCreateView(PanelWrapper, LabelWrapper, Map) gets _initialize(ba, callback, eventName)
 *   (or _initialize(ba, eventName)) then DesignerCreateView(basePanel, lbl, props).
 * After the views: <app package>.designerscripts.LS_<layout lower case>.LS_general(views, width, height, density)
 * with the parent's size in pixels, then LS_<variant> when "variant" is given and exists. A missing class or method
 * is skipped. The scripts' AutoScale, relative to the layout's own "width" and "height" (the designer size):
 * scale = 1 + rate * ((width + height) / (density * (layout width + layout height)) - 1), applied to left, top, width,
 * height and text size; it is 1 at the designer size and grows or shrinks with the parent.
 */
public class LayoutBuilder {
	/** A wrapper whose text size the designer script can set. */
	public interface DesignerTextSizeMethod {
		void setTextSize(float size);
	}

	/** One entry of the map a designer script receives. */
	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;
		public ViewWrapperAndAnchor(ViewWrapper<?> vw) { this.vw = vw; }
	}

	private static double scaleRate = 0.3;
	private static int curWidth = 320, curHeight = 430, designWidth = 320, designHeight = 430;
	private static float curDensity = 1f;

	public static void setScaleRate(double rate) { scaleRate = rate; }

	/** AutoScale factor for the layout being loaded. */
	public static double autoScale() {
		return 1 + scaleRate * ((curWidth + curHeight) / (curDensity * (designWidth + designHeight)) - 1);
	}

	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		for (ViewWrapperAndAnchor v : views.values()) scaleView(v);
	}

	public static void scaleView(ViewWrapperAndAnchor v) {
		double s = autoScale();
		ViewWrapper<?> w = v.vw;
		int l = w.getLeft(), t = w.getTop(), wd = w.getWidth(), h = w.getHeight();
		w.setLeft((int) (l * s)); w.setTop((int) (t * s)); w.setWidth((int) (wd * s)); w.setHeight((int) (h * s));
		if (w.getObject() instanceof TextView) {
			TextView tv = (TextView) w.getObject();
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * s));
		}
	}

	/** Width in pixels of a view: its layout width, else its measured width, else its parent's, else the screen's. */
	public static int widthOf(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp != null && lp.width >= 0) return lp.width;
		if (v.getWidth() > 0) return v.getWidth();
		if (v.getParent() instanceof View) return widthOf((View) v.getParent());
		return v.getResources().getDisplayMetrics().widthPixels;
	}

	public static int heightOf(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp != null && lp.height >= 0) return lp.height;
		if (v.getHeight() > 0) return v.getHeight();
		if (v.getParent() instanceof View) return heightOf((View) v.getParent());
		return v.getResources().getDisplayMetrics().heightPixels;
	}

	/** Loads layout into root (width x height pixels, <= 0 = measured) for the module of ba; returns the script map. */
	public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String layout, BA ba, ViewGroup root, int width, int height) {
		try {
			return load(layout, ba, root, width, height);
		} catch (RuntimeException e) {
			throw e;
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
		} catch (Exception e) {
			throw new RuntimeException("LoadLayout " + layout + ": " + e, e);
		}
	}

	private static LinkedHashMap<String, ViewWrapperAndAnchor> load(String layout, BA ba, ViewGroup root, int width, int height) throws Exception {
		String lname = layout.toLowerCase(Locale.ROOT);
		if (lname.endsWith(".bal")) lname = lname.substring(0, lname.length() - 4);
		Context ctx = ba.context != null ? ba.context : BA.applicationContext;
		JSONObject json = new JSONObject(readAsset(ctx, lname + ".json"));
		float density = ctx.getResources().getDisplayMetrics().density;
		if (width <= 0) width = widthOf(root);
		if (height <= 0) height = heightOf(root);
		Object target = ba.eventsTarget;
		Class<?> module = target != null ? target.getClass() : Class.forName(ba.className);
		Object callback = target == null || target instanceof Activity ? module : target;
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		HashMap<String, ViewGroup> containers = new HashMap<String, ViewGroup>();
		JSONArray arr = json.getJSONArray("views");
		for (int i = 0; i < arr.length(); i++) {
			JSONObject o = arr.getJSONObject(i);
			String name = o.getString("name"), key = name.toLowerCase(Locale.ROOT);
			String ev = o.optString("event", name).toLowerCase(BA.cul);
			String pn = o.optString("parent", "").toLowerCase(Locale.ROOT);
			ViewGroup parent = pn.length() == 0 ? root : containers.get(pn);
			if (parent == null) throw new IllegalArgumentException("layout " + lname + ": parent '" + pn + "' of " + name + " not found");
			BALayout.LayoutParams lp = new BALayout.LayoutParams(dip(o, "left", density), dip(o, "top", density),
					dip(o, "width", density), dip(o, "height", density));
			Field f = field(module, "_" + key);
			boolean usable = f != null && (Modifier.isStatic(f.getModifiers()) || target != null);
			Object fieldTarget = f != null && Modifier.isStatic(f.getModifiers()) ? null : target;
			Object existing = usable ? f.get(fieldTarget) : null;
			Class<?> cls = usable && bindable(f.getType()) ? f.getType() : byType(o);
			Object bound;
			ViewWrapper<?> vw;
			if (designerMethod(cls) != null || moduleMethod(cls, "_designercreateview") != null) {
				PanelWrapper base = new PanelWrapper();
				base.Initialize(ba, "");
				parent.addView(base.getObject(), lp);
				LabelWrapper lbl = new LabelWrapper();
				lbl.Initialize(ba, "");
				ViewWrapper.muted++;
				try { applyProps(base, o); applyProps(lbl, o); } finally { ViewWrapper.muted--; }
				Map props = new Map();
				props.Initialize();
				JSONObject pj = o.optJSONObject("props");
				if (pj != null) for (Iterator<String> it = pj.keys(); it.hasNext(); ) { String k = it.next(); props.Put(k, propValue(k, pj.get(k))); }
				Object inst = cls.isInstance(existing) ? existing : cls.getDeclaredConstructor().newInstance();
				Method init = moduleMethod(cls, "_initialize");
				if (init != null && init.getParameterTypes().length == 3) init.invoke(inst, ba, callback, ev);
				else if (init != null && init.getParameterTypes().length == 2) init.invoke(inst, ba, ev);
				Method dcv = designerMethod(cls);
				if (dcv != null) dcv.invoke(inst, base, lbl, props);
				else {
					dcv = moduleMethod(cls, "_designercreateview");
					Class<?> bt = dcv.getParameterTypes()[0];
					Object baseArg = bt.isInstance(base) ? base : AbsObjectWrapper.class.isAssignableFrom(bt)
							? AbsObjectWrapper.ConvertToWrapper(bt.getDeclaredConstructor().newInstance(), base.getObject()) : base.getObject();
					dcv.invoke(inst, baseArg, lbl, props);
				}
				bound = inst;
				vw = inst instanceof ViewWrapper && ((ViewWrapper<?>) inst).getObject() != null ? (ViewWrapper<?>) inst : base;
				containers.put(key, base.getObject());
			} else {
				if (!ViewWrapper.class.isAssignableFrom(cls)) cls = byType(o);
				ViewWrapper<?> w = (ViewWrapper<?>) (cls.isInstance(existing) ? existing : cls.getDeclaredConstructor().newInstance());
				w.innerInitialize(ba, ev, false);
				parent.addView((View) w.getObject(), lp);
				ViewWrapper.muted++;
				try { applyProps(w, o); } finally { ViewWrapper.muted--; }
				if (w instanceof ScrollViewWrapper) {
					PanelWrapper inner = ((ScrollViewWrapper) w).getPanel();
					inner.setWidth(lp.width);
					inner.setHeight(o.has("panelHeight") ? dip(o, "panelHeight", density) : lp.height);
					containers.put(key, inner.getObject());
				} else if (w.getObject() instanceof ViewGroup && !(w instanceof TabStripViewPager)) containers.put(key, (ViewGroup) w.getObject());
				bound = w;
				vw = w;
			}
			if (usable && !f.getType().isInstance(bound)) {   // e.g. a B4XViewWrapper / ConcreteViewWrapper / raw View field
				View raw = (View) vw.getObject();
				if (f.getType().isInstance(raw)) bound = raw;
				else if (AbsObjectWrapper.class.isAssignableFrom(f.getType()))
					bound = AbsObjectWrapper.ConvertToWrapper(f.getType().getDeclaredConstructor().newInstance(), raw);
				else bound = null;
			}
			if (usable && bound != null) { f.setAccessible(true); f.set(fieldTarget, bound); }
			views.put(key, new ViewWrapperAndAnchor(vw));
		}
		designWidth = json.getInt("width"); designHeight = json.getInt("height");
		runScript(ba, lname, json.optString("variant", ""), views, width, height, density);
		return views;
	}

	private static void runScript(BA ba, String lname, String variant, LinkedHashMap<String, ViewWrapperAndAnchor> views,
			int width, int height, float density) throws Exception {
		Class<?> script = null;
		String own = ba.className.contains(".") ? ba.className.substring(0, ba.className.lastIndexOf('.')) : "";
		for (String pkg : new String[] { own, BA.applicationContext == null ? "" : BA.applicationContext.getPackageName() }) {
			try { script = Class.forName(pkg + ".designerscripts.LS_" + lname); break; } catch (ClassNotFoundException e) { }
		}
		if (script == null) return;
		curWidth = width; curHeight = height; curDensity = density;
		for (String m : variant.length() == 0 ? new String[] { "LS_general" } : new String[] { "LS_general", "LS_" + variant }) {
			Method meth;
			try { meth = script.getMethod(m, LinkedHashMap.class, int.class, int.class, float.class); } catch (NoSuchMethodException e) { continue; }
			meth.invoke(null, views, width, height, density);
		}
	}

	private static int dip(JSONObject o, String k, float density) { return (int) (o.optDouble(k, 0) * density); }

	/** Field by name in the module class or its superclasses. */
	private static Field field(Class<?> c, String name) {
		for (; c != null && c != Object.class; c = c.getSuperclass()) {
			try { Field f = c.getDeclaredField(name); f.setAccessible(true); return f; } catch (NoSuchFieldException e) { }
		}
		return null;
	}

	/** A field type the loader can create itself (a concrete wrapper or a custom view class). */
	private static boolean bindable(Class<?> t) {
		if (t == ViewWrapper.class || t == ConcreteViewWrapper.class || t.isInterface() || Modifier.isAbstract(t.getModifiers())) return false;
		return ViewWrapper.class.isAssignableFrom(t) || designerMethod(t) != null || moduleMethod(t, "_designercreateview") != null;
	}

	private static Class<?> byType(JSONObject o) throws Exception {
		String t = o.optString("type", "Panel");
		switch (t.toLowerCase(Locale.ROOT)) {
			case "label": return LabelWrapper.class;
			case "button": return ButtonWrapper.class;
			case "edittext": return EditTextWrapper.class;
			case "checkbox": return CompoundButtonWrapper.CheckBoxWrapper.class;
			case "radiobutton": return CompoundButtonWrapper.RadioButtonWrapper.class;
			case "imageview": return ImageViewWrapper.class;
			case "panel": return PanelWrapper.class;
			case "scrollview": return ScrollViewWrapper.class;
			case "spinner": return SpinnerWrapper.class;
			case "tabstrip": case "tabstripviewpager": return TabStripViewPager.class;
			case "customview": return Class.forName(o.getString("customType"));
			default: throw new IllegalArgumentException("unknown view type " + t);
		}
	}

	private static Method designerMethod(Class<?> c) {
		try { return c.getMethod("DesignerCreateView", PanelWrapper.class, LabelWrapper.class, Map.class); } catch (NoSuchMethodException e) { return null; }
	}

	private static Method moduleMethod(Class<?> c, String name) {
		for (Method m : c.getMethods()) if (m.getName().equals(name)) return m;
		return null;
	}

	private static Object propValue(String key, Object v) {
		if (v instanceof String && key.toLowerCase(Locale.ROOT).endsWith("color")) return color(v);
		if (v instanceof Number) { Number n = (Number) v; return n.doubleValue() == n.intValue() ? (Object) n.intValue() : (Object) n.doubleValue(); }
		if (v == JSONObject.NULL) return null;
		return v;
	}

	private static int color(Object v) {
		if (v instanceof Number) return (int) ((Number) v).longValue();
		return Color.parseColor(String.valueOf(v).trim());
	}

	private static int gravity(String s) {
		int g = 0;
		for (String p : s.toLowerCase(Locale.ROOT).split("[|, ]+")) {
			switch (p) {
				case "center": g |= Gravity.CENTER; break;
				case "center_vertical": g |= Gravity.CENTER_VERTICAL; break;
				case "center_horizontal": g |= Gravity.CENTER_HORIZONTAL; break;
				case "left": g |= Gravity.LEFT; break;
				case "right": g |= Gravity.RIGHT; break;
				case "top": g |= Gravity.TOP; break;
				case "bottom": g |= Gravity.BOTTOM; break;
				case "fill": g |= Gravity.FILL; break;
				default: break;
			}
		}
		return g;
	}

	/** Sets the designer properties present in o on the wrapper (the caller mutes events). */
	private static void applyProps(ViewWrapper<?> w, JSONObject o) throws Exception {
		w.setTag(o.has("tag") ? o.getString("tag") : "");
		if (o.has("color")) w.setColor(color(o.get("color")));
		if (o.has("enabled")) w.setEnabled(o.getBoolean("enabled"));
		if (o.has("visible")) w.setVisible(o.getBoolean("visible"));
		if (w instanceof TextViewWrapper) {
			TextViewWrapper<?> t = (TextViewWrapper<?>) w;
			if (o.has("textSize")) t.setTextSize((float) o.getDouble("textSize"));
			if (o.has("textColor")) t.setTextColor(color(o.get("textColor")));
			if (o.has("gravity")) t.setGravity(gravity(o.getString("gravity")));
			if (o.has("text")) t.setText(o.getString("text"));
		}
		if (w instanceof CompoundButtonWrapper && o.has("checked")) ((CompoundButtonWrapper<?>) w).setChecked(o.getBoolean("checked"));
		if (w instanceof EditTextWrapper) {
			EditTextWrapper e = (EditTextWrapper) w;
			if (o.has("hint")) e.setHint(o.getString("hint"));
			String it = o.optString("inputType", "text").toLowerCase(Locale.ROOT);
			e.setInputType(it.startsWith("number") ? EditTextWrapper.INPUT_TYPE_NUMBERS : it.equals("decimal") ? EditTextWrapper.INPUT_TYPE_DECIMAL_NUMBERS
					: it.equals("phone") ? EditTextWrapper.INPUT_TYPE_PHONE : it.equals("none") ? EditTextWrapper.INPUT_TYPE_NONE : EditTextWrapper.INPUT_TYPE_TEXT);
			e.setSingleLine(o.optBoolean("singleLine", true));
			if (it.equals("password") || o.optBoolean("password", false)) e.setPasswordMode(true);
		}
		if (w instanceof ImageViewWrapper && o.has("image")) {
			CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
			b.Initialize("", o.getString("image"));
			((ImageViewWrapper) w).setBitmap(b.getObject());
		}
	}

	private static String readAsset(Context ctx, String file) throws Exception {
		InputStream in = ctx.getAssets().open(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
			return out.toString("UTF-8");
		} finally { in.close(); }
	}
}
