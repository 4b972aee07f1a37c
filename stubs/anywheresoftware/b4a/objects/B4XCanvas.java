package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Stand-in for the XUI library's B4XCanvas: draws on a bitmap the size of a view; Invalidate shows it as the
 * view's background, CreateBitmap returns a copy. Nested: B4XRect (float rectangle), B4XPath.
 */
public class B4XCanvas {
	private Bitmap bitmap;
	private Canvas canvas;
	private View view;
	private final B4XRect target = new B4XRect();

	public void Initialize(B4XViewWrapper v) {
		view = (View) v.getObject();
		int w = Math.max(1, v.getWidth()), h = Math.max(1, v.getHeight());
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		target.Initialize(0, 0, w, h);
	}

	/** The whole drawing area (0, 0, width, height). */
	public B4XRect getTargetRect() { return target; }

	public void ClipPath(B4XPath path) { canvas.save(); canvas.clipPath(path.path); }

	public void RemoveClip() { if (canvas.getSaveCount() > 1) canvas.restore(); }

	public void DrawRect(B4XRect r, int color, boolean filled, float strokeWidth) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color); p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE); p.setStrokeWidth(strokeWidth);
		canvas.drawRect(r.rect, p);
	}

	/** Draws bmp scaled into dest. */
	public void DrawBitmap(Bitmap bmp, B4XRect dest) {
		canvas.drawBitmap(bmp, null, dest.rect, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
	}

	public void Invalidate() {
		if (view == null) return;
		if (!(view.getBackground() instanceof BitmapDrawable) || ((BitmapDrawable) view.getBackground()).getBitmap() != bitmap)
			view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
		view.invalidate();
	}

	public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
		B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
		b.setObject(bitmap.copy(Bitmap.Config.ARGB_8888, true));
		return b;
	}

	public void Release() { canvas = null; }

	/** Stand-in for XUI's B4XRect: left, top, right, bottom as floats. */
	public static class B4XRect {
		final RectF rect = new RectF();
		public void Initialize(float left, float top, float right, float bottom) { rect.set(left, top, right, bottom); }
		public float getWidth() { return rect.width(); }
		public float getHeight() { return rect.height(); }
	}

	/** Stand-in for XUI's B4XPath. */
	public static class B4XPath {
		final Path path = new Path();
		public void InitializeRoundedRect(B4XRect r, float radius) {
			path.reset();
			path.addRoundRect(new RectF(r.rect), radius, radius, Path.Direction.CW);
		}
	}
}
