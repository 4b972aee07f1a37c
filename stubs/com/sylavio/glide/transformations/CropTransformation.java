package com.sylavio.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Stand-in for com.sylavio.glide.transformations.CropTransformation: scales the image to cover
 * width x height (0 = the requested target size) and cuts out the part at the top, centre
 * (default) or bottom.
 */
public class CropTransformation extends BaseTransformation {
    public enum CropType { TOP, CENTER, BOTTOM }

    private final int width, height;
    private final CropType type;

    public CropTransformation(int width, int height) {
        this(width, height, CropType.CENTER);
    }

    public CropTransformation(int width, int height, CropType type) {
        super(width, height, type);
        this.width = width;
        this.height = height;
        this.type = type;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int w, int h) {
        int W = width > 0 ? width : w > 0 ? w : src.getWidth(), H = height > 0 ? height : h > 0 ? h : src.getHeight();
        float scale = Math.max((float) W / src.getWidth(), (float) H / src.getHeight());
        float sw = scale * src.getWidth(), sh = scale * src.getHeight(), left = (W - sw) / 2;
        float top = type == CropType.TOP ? 0 : type == CropType.BOTTOM ? H - sh : (H - sh) / 2;
        Bitmap out = newBitmap(pool, W, H);
        out.eraseColor(0);
        new Canvas(out).drawBitmap(src, null, new RectF(left, top, left + sw, top + sh), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
