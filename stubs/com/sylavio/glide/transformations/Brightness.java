package com.sylavio.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Stand-in for com.sylavio.glide.transformations.Brightness: adds brightness * 255 to each colour
 * channel (-1 black .. 0 unchanged .. 1 white).
 */
public class Brightness extends BaseTransformation {
    private final float b;

    public Brightness(float brightness) {
        super(brightness);
        b = brightness * 255;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int w, int h) {
        return matrix(pool, src, new ColorMatrix(new float[]{1, 0, 0, 0, b, 0, 1, 0, 0, b, 0, 0, 1, 0, b, 0, 0, 0, 1, 0}));
    }
}
