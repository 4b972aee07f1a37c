package com.sylavio.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Stand-in for com.sylavio.glide.transformations.Color: tints the image by multiplying it with the
 * colour, so light areas take the colour and shading is kept.
 */
public class Color extends BaseTransformation {
    private final int color;

    public Color(int color) {
        super(color);
        this.color = color;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int w, int h) {
        return filter(pool, src, new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
    }
}
