package com.sylavio.glide.transformations;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Stand-in for com.sylavio.glide.transformations.BlackAndWhite: each pixel becomes black or white,
 * white when its luminance (0..1) is at least the threshold (default 0.5); alpha is kept.
 */
public class BlackAndWhite extends BaseTransformation {
    private final double threshold;

    public BlackAndWhite() {
        this(0.5);
    }

    public BlackAndWhite(double threshold) {
        super(threshold);
        this.threshold = threshold;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int w, int h) {
        int W = src.getWidth(), H = src.getHeight();
        int[] px = new int[W * H];
        src.getPixels(px, 0, W, 0, 0, W, H);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            double l = (0.299 * ((c >> 16) & 255) + 0.587 * ((c >> 8) & 255) + 0.114 * (c & 255)) / 255;
            px[i] = (c & 0xFF000000) | (l >= threshold ? 0xFFFFFF : 0);
        }
        Bitmap out = newBitmap(pool, W, H);
        out.setPixels(px, 0, W, 0, 0, W, H);
        return out;
    }
}
