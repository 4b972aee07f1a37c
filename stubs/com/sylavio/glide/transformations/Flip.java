package com.sylavio.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Stand-in for com.sylavio.glide.transformations.Flip: mirrors the image; direction HORIZONTAL (1,
 * left-right), VERTICAL (2, top-bottom) or both (3).
 */
public class Flip extends BaseTransformation {
    public static final int HORIZONTAL = 1, VERTICAL = 2;
    private final int dir;

    public Flip(int direction) {
        super(direction);
        dir = direction;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int w, int h) {
        int W = src.getWidth(), H = src.getHeight();
        Matrix m = new Matrix();
        m.setScale((dir & HORIZONTAL) != 0 ? -1 : 1, (dir & VERTICAL) != 0 ? -1 : 1, W / 2f, H / 2f);
        Bitmap out = newBitmap(pool, W, H);
        new Canvas(out).drawBitmap(src, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
