package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's CanvasWrapper: draws on a bitmap, either one given (Initialize2) or a view's
 * background (Initialize(view): a bitmap of the view's size, with the old background drawn in, becomes the new
 * background). Text is measured in font size units (sp, scaled by the density). Nested: BitmapWrapper, RectWrapper.
 */
public class CanvasWrapper {
	private Canvas canvas;
	private Bitmap bitmap;
	private View target;

	public void Initialize(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int w = lp != null && lp.width > 0 ? lp.width : view.getWidth(), h = lp != null && lp.height > 0 ? lp.height : view.getHeight();
		bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		Drawable old = view.getBackground();
		if (old != null) { old.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight()); old.draw(canvas); }
		target = view;
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
	}

	public void Initialize2(Bitmap bmp) {
		bitmap = bmp; canvas = new Canvas(bmp); target = null;
	}

	public void DrawColor(int color) {
		canvas.drawColor(color, android.graphics.Color.alpha(color) == 0 ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC_OVER);
		if (target != null) target.invalidate();
	}

	private static Paint textPaint(Typeface tf, float size) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(tf);
		p.setTextSize(size * BA.applicationContext.getResources().getDisplayMetrics().scaledDensity);
		return p;
	}

	public float MeasureStringWidth(String text, Typeface tf, float size) { return textPaint(tf, size).measureText(text); }

	public float MeasureStringHeight(String text, Typeface tf, float size) {
		Rect r = new Rect();
		textPaint(tf, size).getTextBounds(text, 0, text.length(), r);
		return r.height();
	}

	/** Stand-in for B4A's Bitmap object. */
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		/** Loads dir/file from the file system, or from the assets when there is no such file (name as given, then lower case). */
		public void Initialize(String dir, String file) throws IOException {
			InputStream in = open(dir, file);
			try { Initialize2(in); } finally { in.close(); }
		}

		static InputStream open(String dir, String file) throws IOException {
			if ("ContentDir".equals(dir)) return anywheresoftware.b4a.keywords.Common.File.openInput(dir, file);
			File f = new File(dir == null ? "" : dir, file);
			if (dir != null && dir.length() > 0 && f.isFile()) return new FileInputStream(f);
			try { return BA.applicationContext.getAssets().open(file); }
			catch (IOException e) { return BA.applicationContext.getAssets().open(file.toLowerCase(java.util.Locale.ROOT)); }
		}

		public void Initialize2(InputStream in) throws IOException {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null) throw new IOException("Error loading bitmap.");
			setObject(b);
		}

		/** Loads and scales the bitmap down to fit width x height (keeping the ratio when keepRatio). */
		public void InitializeResize(String dir, String file, int width, int height, boolean keepRatio) throws IOException {
			Initialize(dir, file);
			setObject(resize(getObject(), width, height, keepRatio));
		}

		public static Bitmap resize(Bitmap b, int width, int height, boolean keepRatio) {
			if (width <= 0 || height <= 0) return b;
			if (keepRatio) {
				float s = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
				width = Math.max(1, Math.round(b.getWidth() * s)); height = Math.max(1, Math.round(b.getHeight() * s));
			}
			return Bitmap.createScaledBitmap(b, width, height, true);
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) throws IOException {
			getObject().compress(format, quality, out);
			out.flush();
		}
	}

	/** Stand-in for B4A's Rect object (left, top, right, bottom in pixels). */
	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) { setObject(new Rect(left, top, right, bottom)); }

	}
}
