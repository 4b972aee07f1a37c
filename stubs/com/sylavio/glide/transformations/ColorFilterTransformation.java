package com.sylavio.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Stand-in for com.sylavio.glide.transformations.ColorFilterTransformation: paints the colour over
 * the image where it is opaque (SRC_ATOP), so a translucent colour overlays it.
 */
public class ColorFilterTransformation extends BaseTransformation {
    private final int color;

    public ColorFilterTransformation(int color) {
        super(color);
        this.color = color;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int w, int h) {
        return filter(pool, src, new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }
}
