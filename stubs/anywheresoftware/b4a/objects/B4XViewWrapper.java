package anywheresoftware.b4a.objects;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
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

	public int getWidth() { return cw().getWidth(); }
	public int getHeight() { return cw().getHeight(); }
	public void setEnabled(boolean v) { cw().setEnabled(v); }

	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) { cw().SetLayoutAnimated(duration, left, top, width, height); }

	public void SetVisibleAnimated(int duration, boolean visible) { cw().SetVisibleAnimated(duration, visible); }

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
