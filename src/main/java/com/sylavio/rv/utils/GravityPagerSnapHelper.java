package com.sylavio.rv.utils;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;

/**
 * PagerSnapHelper (one page per fling) that settles pages on the edge given by gravity, as in
 * GravitySnapHelper; CENTER keeps the pager's centre snapping.
 */
@BA.Hide
public class GravityPagerSnapHelper extends PagerSnapHelper {
    private final GravitySnapHelper.Edge edge;

    public GravityPagerSnapHelper(int gravity, boolean isHorizontal, GravitySnapHelper.SnapListener listener) {
        edge = new GravitySnapHelper.Edge(gravity, isHorizontal, listener);
    }

    @Override
    public void attachToRecyclerView(RecyclerView rv) {
        super.attachToRecyclerView(rv);
        edge.attach(rv);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View target) {
        return edge.gravity == 0 ? super.calculateDistanceToFinalSnap(lm, target) : edge.distance(lm, target);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        return edge.gravity == 0 ? super.findSnapView(lm) : edge.snapView(lm);
    }
}
