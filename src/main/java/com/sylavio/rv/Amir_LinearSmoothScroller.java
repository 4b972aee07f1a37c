package com.sylavio.rv;

import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Smooth scroller whose speed is given as the time (ms) to scroll one inch of the RecyclerView's
 * pixels, and which never plans a scroll step shorter than minPixels.
 */
public class Amir_LinearSmoothScroller extends LinearSmoothScroller {
    private final int minPixels, durationMilli;

    public Amir_LinearSmoothScroller(RecyclerView rv, int minPixels, int durationMilli) {
        super(rv.getContext());
        this.minPixels = minPixels;
        this.durationMilli = durationMilli;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return (float) durationMilli / displayMetrics.densityDpi;
    }

    @Override
    protected int calculateTimeForScrolling(int dx) {
        return super.calculateTimeForScrolling(Math.max(Math.abs(dx), minPixels));
    }
}
