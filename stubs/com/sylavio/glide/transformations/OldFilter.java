package com.sylavio.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** Stand-in for com.sylavio.glide.transformations.OldFilter: the sepia tone of an old photo. */
public class OldFilter extends BaseTransformation {
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int w, int h) {
        return matrix(pool, src, new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}));
    }
}
