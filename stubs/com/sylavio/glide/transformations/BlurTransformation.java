package com.sylavio.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Stand-in for com.sylavio.glide.transformations.BlurTransformation: shrinks the image by the
 * sampling factor (default 1), then blurs it with three box-blur passes of the radius (default 25
 * pixels of the shrunk image), which approximates a gaussian blur.
 */
public class BlurTransformation extends BaseTransformation {
    private final int radius, sampling;

    public BlurTransformation() {
        this(25, 1);
    }

    public BlurTransformation(int radius) {
        this(radius, 1);
    }

    public BlurTransformation(int radius, int sampling) {
        super(radius, sampling);
        this.radius = Math.max(0, radius);
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int w, int h) {
        int W = Math.max(1, src.getWidth() / sampling), H = Math.max(1, src.getHeight() / sampling);
        Bitmap out = newBitmap(pool, W, H);
        Canvas c = new Canvas(out);
        c.scale(1f / sampling, 1f / sampling);
        c.drawBitmap(src, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] px = new int[W * H], tmp = new int[W * H];
        out.getPixels(px, 0, W, 0, 0, W, H);
        for (int pass = 0; pass < 3 && radius > 0; pass++) {
            box(px, tmp, W, H, radius, true);
            box(tmp, px, W, H, radius, false);
        }
        out.setPixels(px, 0, W, 0, 0, W, H);
        return out;
    }

    /** One box blur along rows (horizontal) or columns, with a running sum per channel, edges clamped. */
    private static void box(int[] in, int[] out, int W, int H, int r, boolean horizontal) {
        int lines = horizontal ? H : W, len = horizontal ? W : H, div = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            long a = 0, rr = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int c = in[idx(l, Math.min(len - 1, Math.max(0, i)), W, horizontal)];
                a += c >>> 24; rr += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255;
            }
            for (int i = 0; i < len; i++) {
                out[idx(l, i, W, horizontal)] = (int) (a / div) << 24 | (int) (rr / div) << 16 | (int) (g / div) << 8 | (int) (b / div);
                int o = in[idx(l, Math.max(0, i - r), W, horizontal)], n = in[idx(l, Math.min(len - 1, i + r + 1), W, horizontal)];
                a += (n >>> 24) - (o >>> 24); rr += ((n >> 16) & 255) - ((o >> 16) & 255);
                g += ((n >> 8) & 255) - ((o >> 8) & 255); b += (n & 255) - (o & 255);
            }
        }
    }

    private static int idx(int line, int i, int W, boolean horizontal) {
        return horizontal ? line * W + i : i * W + line;
    }
}
