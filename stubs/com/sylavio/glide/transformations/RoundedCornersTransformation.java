package com.sylavio.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Stand-in for com.sylavio.glide.transformations.RoundedCornersTransformation: rounds the chosen
 * corners with the radius (pixels) and leaves a transparent margin (pixels) around the image.
 */
public class RoundedCornersTransformation extends BaseTransformation {
    public enum CornerType {
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT,
        OTHER_TOP_LEFT, OTHER_TOP_RIGHT, OTHER_BOTTOM_LEFT, OTHER_BOTTOM_RIGHT
    }

    private final int radius, margin;
    private final CornerType type;

    public RoundedCornersTransformation(int radius, int margin) {
        this(radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(int radius, int margin, CornerType type) {
        super(radius, margin, type);
        this.radius = radius;
        this.margin = margin;
        this.type = type;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int w, int h) {
        int W = src.getWidth(), H = src.getHeight();
        // Which corners are round: top-left, top-right, bottom-right, bottom-left.
        boolean[] c;
        switch (type) {
            case TOP_LEFT: c = new boolean[]{true, false, false, false}; break;
            case TOP_RIGHT: c = new boolean[]{false, true, false, false}; break;
            case BOTTOM_RIGHT: c = new boolean[]{false, false, true, false}; break;
            case BOTTOM_LEFT: c = new boolean[]{false, false, false, true}; break;
            case TOP: c = new boolean[]{true, true, false, false}; break;
            case BOTTOM: c = new boolean[]{false, false, true, true}; break;
            case LEFT: c = new boolean[]{true, false, false, true}; break;
            case RIGHT: c = new boolean[]{false, true, true, false}; break;
            case OTHER_TOP_LEFT: c = new boolean[]{false, true, true, true}; break;
            case OTHER_TOP_RIGHT: c = new boolean[]{true, false, true, true}; break;
            case OTHER_BOTTOM_RIGHT: c = new boolean[]{true, true, false, true}; break;
            case OTHER_BOTTOM_LEFT: c = new boolean[]{true, true, true, false}; break;
            default: c = new boolean[]{true, true, true, true};
        }
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) radii[2 * i] = radii[2 * i + 1] = c[i] ? radius : 0;
        Path p = new Path();
        p.addRoundRect(new RectF(margin, margin, W - margin, H - margin), radii, Path.Direction.CW);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Bitmap out = newBitmap(pool, W, H);
        out.eraseColor(0);
        new Canvas(out).drawPath(p, paint);
        return out;
    }
}
