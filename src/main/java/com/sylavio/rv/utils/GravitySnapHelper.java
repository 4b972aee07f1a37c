/*
 * Chooses which item a fling settles on and how far to scroll so that item lines up with the start
 * or end edge of the padded area. When the gravity maps to 0 it falls back to LinearSnapHelper's
 * centre behaviour. Edge holds the mapped gravity, the axis and the listener. findSnapView asks
 * Edge.snapView for the target and calculateDistanceToFinalSnap asks Edge.distance for the offset.
 * attachToRecyclerView wires the superclass first, then Edge.attach adds a scroll listener that
 * reports each newly settled position.
 */
package com.sylavio.rv.utils;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;

/**
 * Snaps the item nearest to one edge of a LinearLayoutManager list to that edge: gravity START,
 * TOP (the start edge) or END, BOTTOM (the end edge); CENTER (or anything else) snaps to the centre
 * like LinearSnapHelper. isHorizontal picks the axis. The listener gets the adapter position of
 * each item the list settles on. The edge is taken in layout order (reverse layout and RTL are not
 * mirrored).
 */
@BA.Hide
public class GravitySnapHelper extends LinearSnapHelper {
    public interface SnapListener {
        void onSnap(int position);
    }

    final Edge edge;

    public GravitySnapHelper(int gravity, boolean isHorizontal, SnapListener listener) {
        edge = new Edge(gravity, isHorizontal, listener);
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

    /** The edge logic, shared with GravityPagerSnapHelper. gravity: -1 start, 1 end, 0 centre. */
    static class Edge {
        final int gravity;
        final boolean horizontal;
        final SnapListener listener;
        /**
         * Starts with no position, so the first settled item is always reported; settling again on
         * the same item reports nothing.
         */
        int lastSnap = RecyclerView.NO_POSITION;
        RecyclerView rv;

        Edge(int g, boolean horizontal, SnapListener listener) {
            // Left, start and top map to -1, and right, end and bottom map to 1; any other value,
            // such as CENTER, gives 0.
            gravity = g == Gravity.START || g == Gravity.LEFT || g == Gravity.TOP ? -1
                    : g == Gravity.END || g == Gravity.RIGHT || g == Gravity.BOTTOM ? 1 : 0;
            this.horizontal = horizontal;
            this.listener = listener;
        }

        OrientationHelper helper(RecyclerView.LayoutManager lm) {
            return horizontal ? OrientationHelper.createHorizontalHelper(lm) : OrientationHelper.createVerticalHelper(lm);
        }

        void attach(RecyclerView rv) {
            this.rv = rv;
            // Without a listener no scroll listener is added, but snapping itself still works.
            if (rv == null || listener == null) return;
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getLayoutManager() == null) return;
                    // In centre mode the reported item is the child nearest the middle, measured
                    // here rather than by the superclass.
                    View v = gravity == 0 ? centerView(recyclerView.getLayoutManager()) : snapView(recyclerView.getLayoutManager());
                    int pos = v == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(v);
                    if (pos != RecyclerView.NO_POSITION && pos != lastSnap) {
                        lastSnap = pos;
                        listener.onSnap(pos);
                    }
                }
            });
        }

        int[] distance(RecyclerView.LayoutManager lm, View target) {
            OrientationHelper h = helper(lm);
            // Signed pixels to scroll. With start gravity, an item starting at 40 px when the
            // start padding ends at 16 gives 24, scrolling forward. With end gravity, an item
            // ending at 500 against an end of 480 gives 20.
            int d = gravity < 0 ? h.getDecoratedStart(target) - h.getStartAfterPadding() : h.getDecoratedEnd(target) - h.getEndAfterPadding();
            return horizontal ? new int[]{d, 0} : new int[]{0, d};
        }

        View snapView(RecyclerView.LayoutManager lm) {
            // Null means there is nothing to snap to, so the list stays where it stopped.
            if (!(lm instanceof LinearLayoutManager) || lm.getChildCount() == 0) return null;
            LinearLayoutManager l = (LinearLayoutManager) lm;
            OrientationHelper h = helper(lm);
            boolean start = gravity < 0;
            int pos = start ? l.findFirstVisibleItemPosition() : l.findLastVisibleItemPosition();
            if (pos == RecyclerView.NO_POSITION) return null;
            // At the far end of the list the edge item cannot move further: no snapping then.
            if (start ? l.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1 : l.findFirstCompletelyVisibleItemPosition() == 0)
                return null;
            View v = lm.findViewByPosition(pos);
            // Visible extent of the edge item. An item 100 px long with 60 px visible (120 ≥ 100)
            // is the target; with only 40 px visible, the neighbour further in is chosen instead.
            int visible = start ? h.getDecoratedEnd(v) - h.getStartAfterPadding() : h.getEndAfterPadding() - h.getDecoratedStart(v);
            if (visible * 2 >= h.getDecoratedMeasurement(v)) return v;
            return lm.findViewByPosition(start ? pos + 1 : pos - 1);
        }

        View centerView(RecyclerView.LayoutManager lm) {
            OrientationHelper h = helper(lm);
            int center = h.getStartAfterPadding() + h.getTotalSpace() / 2, best = Integer.MAX_VALUE;
            View found = null;
            for (int i = 0; i < lm.getChildCount(); i++) {
                View c = lm.getChildAt(i);
                // Distance from the child's middle to the centre; on a tie the earlier child is
                // kept.
                int dist = Math.abs(h.getDecoratedStart(c) + h.getDecoratedMeasurement(c) / 2 - center);
                if (dist < best) {
                    best = dist;
                    found = c;
                }
            }
            return found;
        }
    }
}
