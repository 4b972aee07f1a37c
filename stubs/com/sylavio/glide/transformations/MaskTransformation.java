package com.sylavio.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Stand-in for com.sylavio.glide.transformations.MaskTransformation: keeps the image only where the
 * mask drawable (a resource of the module's context, or a given drawable), stretched over it, is
 * opaque.
 */
public class MaskTransformation extends BaseTransformation {
    private final Drawable mask;

    public MaskTransformation(BA ba, int resourceId) {
        super("res", resourceId);
        mask = ba.context.getResources().getDrawable(resourceId, ba.context.getTheme());
    }

    public MaskTransformation(Drawable mask) {
        super("drawable", System.identityHashCode(mask));
        this.mask = mask;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int w, int h) {
        int W = src.getWidth(), H = src.getHeight();
        Bitmap out = newBitmap(pool, W, H);
        out.eraseColor(0);
        Canvas c = new Canvas(out);
        synchronized (mask) {
            mask.setBounds(0, 0, W, H);
            mask.draw(c);
        }
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(src, 0, 0, p);
        return out;
    }
}
