package com.sylavio.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Stand-in for com.sylavio.glide.transformations.Rotate: turns the image clockwise by the degrees,
 * on a bitmap just large enough for the turned image (transparent corners).
 */
public class Rotate extends BaseTransformation {
    private final float deg;

    public Rotate(float degrees) {
        super(degrees);
        deg = degrees;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int w, int h) {
        Matrix m = new Matrix();
        m.setRotate(deg);
        RectF r = new RectF(0, 0, src.getWidth(), src.getHeight());
        m.mapRect(r);
        m.postTranslate(-r.left, -r.top);
        Bitmap out = newBitmap(pool, Math.max(1, Math.round(r.width())), Math.max(1, Math.round(r.height())));
        out.eraseColor(0);
        new Canvas(out).drawBitmap(src, m, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
