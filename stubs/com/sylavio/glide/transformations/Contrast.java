package com.sylavio.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Stand-in for com.sylavio.glide.transformations.Contrast: scales each colour channel away from
 * mid-grey by the factor (1 = unchanged, 0 = flat grey, 2 = twice the contrast).
 */
public class Contrast extends BaseTransformation {
    private final float c;

    public Contrast(float contrast) {
        super(contrast);
        c = contrast;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int w, int h) {
        float t = 128 * (1 - c);
        return matrix(pool, src, new ColorMatrix(new float[]{c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0}));
    }
}
