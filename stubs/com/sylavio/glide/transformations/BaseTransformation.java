package com.sylavio.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Helper of the stand-ins for the com.sylavio.glide.transformations library (Glide 4 bitmap
 * transformations, not served by any registry): the cache key (class name + parameters) that Glide
 * needs for equals/hashCode/disk cache, and drawing a bitmap through a colour filter.
 */
abstract class BaseTransformation extends BitmapTransformation {
    private final String key;

    BaseTransformation(Object... params) {
        StringBuilder sb = new StringBuilder(getClass().getName());
        for (Object p : params) sb.append('|').append(p);
        key = sb.toString();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest md) {
        md.update(key.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BaseTransformation && ((BaseTransformation) o).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    static Bitmap newBitmap(BitmapPool pool, int w, int h) {
        Bitmap b = pool.get(w, h, Bitmap.Config.ARGB_8888);
        b.setHasAlpha(true);
        b.eraseColor(0);
        return b;
    }

    static Bitmap filter(BitmapPool pool, Bitmap src, ColorFilter f) {
        Bitmap out = newBitmap(pool, src.getWidth(), src.getHeight());
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        p.setColorFilter(f);
        new Canvas(out).drawBitmap(src, 0, 0, p);
        return out;
    }

    static Bitmap matrix(BitmapPool pool, Bitmap src, ColorMatrix m) {
        return filter(pool, src, new ColorMatrixColorFilter(m));
    }
}
