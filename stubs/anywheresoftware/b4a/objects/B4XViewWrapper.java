package anywheresoftware.b4a.objects;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Stand-in for the B4A XUI library's B4XView: a wrapper over any view (the raw android View is the object).
 * Nested: XUI (panels, bitmaps, dialogs) and B4XBitmapWrapper.
 */
public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private ConcreteViewWrapper cw() {
		ConcreteViewWrapper c = new ConcreteViewWrapper();
		c.setObject(getView());
		return c;
	}

	private View getView() {
		Object o = getObject();
		return o instanceof AbsObjectWrapper ? (View) ((AbsObjectWrapper<?>) o).getObject() : (View) o;
	}

	public int getLeft() { return cw().getLeft(); }
	public void setLeft(int v) { cw().setLeft(v); }
	public int getTop() { return cw().getTop(); }
	public void setTop(int v) { cw().setTop(v); }
	public int getWidth() { return cw().getWidth(); }
	public void setWidth(int v) { cw().setWidth(v); }
	public int getHeight() { return cw().getHeight(); }
	public void setHeight(int v) { cw().setHeight(v); }
	public boolean getVisible() { return cw().getVisible(); }
	public void setVisible(boolean v) { cw().setVisible(v); }
	public boolean getEnabled() { return cw().getEnabled(); }
	public void setEnabled(boolean v) { cw().setEnabled(v); }
	public Object getTag() { return cw().getTag(); }
	public void setTag(Object t) { cw().setTag(t); }
	public void setColor(int c) { cw().setColor(c); }
	public boolean RequestFocus() { return cw().RequestFocus(); }

	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) { cw().SetLayoutAnimated(duration, left, top, width, height); }

	public void SetVisibleAnimated(int duration, boolean visible) { cw().SetVisibleAnimated(duration, visible); }

	public String getText() { return String.valueOf(((TextView) getView()).getText()); }
	public void setText(CharSequence t) { ((TextView) getView()).setText(t); }
	public int getTextColor() { return ((TextView) getView()).getCurrentTextColor(); }
	public void setTextColor(int c) { ((TextView) getView()).setTextColor(c); }
	public float getTextSize() { TextView t = (TextView) getView(); return t.getTextSize() / t.getResources().getDisplayMetrics().scaledDensity; }
	public void setTextSize(float s) { ((TextView) getView()).setTextSize(s); }

	/** The parent view (not initialized when there is none). */
	public B4XViewWrapper getParent() {
		B4XViewWrapper p = new B4XViewWrapper();
		if (getView().getParent() instanceof View) p.setObject(getView().getParent());
		return p;
	}

	public void AddView(View view, int left, int top, int width, int height) {
		((ViewGroup) getView()).addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public B4XViewWrapper GetView(int index) {
		B4XViewWrapper b = new B4XViewWrapper();
		b.setObject(((ViewGroup) getView()).getChildAt(index));
		return b;
	}

	public int getNumberOfViews() { return ((ViewGroup) getView()).getChildCount(); }

	public void RemoveAllViews() { ((ViewGroup) getView()).removeAllViews(); }

	public void RemoveViewFromParent() { cw().RemoveView(); }

	public void LoadLayout(String layout, BA ba) {
		anywheresoftware.b4a.keywords.LayoutBuilder.loadLayout(layout, ba, (ViewGroup) getView(), getWidth(), getHeight());
	}

	/** Stand-in for XUI's B4XBitmap: a Bitmap with float sizes. */
	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public float getWidth() { return getObject().getWidth(); }
		public float getHeight() { return getObject().getHeight(); }
	}

	/** Stand-in for the XUI object: cross-platform panels, bitmaps and message boxes. */
	public static class XUI {
		public final int DialogResponse_Positive = DialogInterface.BUTTON_POSITIVE;
		public final int DialogResponse_Negative = DialogInterface.BUTTON_NEGATIVE;
		public final int DialogResponse_Cancel = DialogInterface.BUTTON_NEUTRAL;

		/** A new empty panel raising events named eventName on ba. */
		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			B4XViewWrapper b = new B4XViewWrapper();
			b.setObject(p.getObject());
			return b;
		}

		public B4XBitmapWrapper LoadBitmapResize(String dir, String file, int width, int height, boolean keepRatio) throws IOException {
			CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
			bw.InitializeResize(dir, file, width, height, keepRatio);
			B4XBitmapWrapper b = new B4XBitmapWrapper();
			b.setObject(bw.getObject());
			return b;
		}

		/** Shows the dialog; the answer comes as msgbox_result(DialogResponse_...). Returns the dialog (Wait For sender filter). */
		public static Object Msgbox2Async(BA ba, CharSequence message, CharSequence title, String positive, String cancel,
				String negative, CanvasWrapper.BitmapWrapper icon) {
			return Common.Msgbox2Async(message, title, positive, cancel, negative, icon, ba, true);
		}
	}
}
