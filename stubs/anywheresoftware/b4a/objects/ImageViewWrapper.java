package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's ImageViewWrapper: an ImageView whose Bitmap fills it by default (Gravity FILL). */
public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			ImageView i = new ImageView(ba.context);
			i.setScaleType(ImageView.ScaleType.FIT_XY);
			setObject(i);
		}
		super.innerInitialize(ba, eventName, true);
	}

	/** The bitmap shown (null when none). */
	public Bitmap getBitmap() {
		Drawable d = getObject().getDrawable();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	public void setBitmap(Bitmap bmp) { getObject().setImageBitmap(bmp); }
}
