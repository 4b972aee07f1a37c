package com.sylavio.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** Stand-in for com.sylavio.glide.transformations.GrayscaleTransformation: removes all colour (saturation 0). */
public class GrayscaleTransformation extends BaseTransformation {
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int w, int h) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0);
        return matrix(pool, src, m);
    }
}
