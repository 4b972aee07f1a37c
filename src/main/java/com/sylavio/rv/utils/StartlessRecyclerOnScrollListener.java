/*
 * Watches a RecyclerView's scrolling and calls onLoadNextPage when scrolling comes to rest with
 * position 0 as the first visible item. onScrolled records that position for linear, grid or
 * staggered layouts. onScrollStateChanged checks it together with the idle state. The position
 * field starts at 0, so reaching idle before any onScrolled call also triggers the callback if
 * children exist. onLoadNextPage does nothing here and is meant to be overridden.
 */
package com.sylavio.rv.utils;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import anywheresoftware.b4a.BA;

@BA.Hide
public class StartlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener implements OnListLoadNextPageListener {

    @BA.Hide
    public enum LayoutManagerType {
        LinearLayout,
        StaggeredGridLayout,
        GridLayout
    }

    protected LayoutManagerType layoutManagerType;

    private int firstVisibleItemPosition;
    private int[] firstPositions;
    private int currentScrollState = 0;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Grid is tested before Linear because GridLayoutManager extends LinearLayoutManager; in
        // the reverse order, grids would be typed as linear.
        if (layoutManager instanceof GridLayoutManager) {
            layoutManagerType = LayoutManagerType.GridLayout;
        } else if (layoutManager instanceof LinearLayoutManager) {
            layoutManagerType = LayoutManagerType.LinearLayout;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            layoutManagerType = LayoutManagerType.StaggeredGridLayout;
        }

        switch (layoutManagerType) {
            case LinearLayout:
                LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                firstVisibleItemPosition = lm.findFirstVisibleItemPosition();
                break;

            case GridLayout:
                GridLayoutManager glm = (GridLayoutManager) layoutManager;
                firstVisibleItemPosition = glm.findFirstVisibleItemPosition();
                break;
            case StaggeredGridLayout:
                StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager) layoutManager;
                // The array is sized once, from the span count of the first staggered manager
                // seen, and reused on later scrolls.
                if (firstPositions == null) {
                    firstPositions = new int[slm.getSpanCount()];
                }
                slm.findFirstVisibleItemPositions(firstPositions);
                // The lowest first-visible position among all spans counts as the list's first
                // visible item.
                firstVisibleItemPosition = findMin(firstPositions);
                break;

            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        currentScrollState = newState;

        // All three conditions must hold: the layout has children, scrolling is idle, and the last
        // recorded first position is 0.
        if (recyclerView.getLayoutManager().getChildCount() > 0
                && currentScrollState == RecyclerView.SCROLL_STATE_IDLE
                && firstVisibleItemPosition == 0) {
            onLoadNextPage(recyclerView);
        }
    }

    /**
     * Expects a non-empty array; {4, 2, 7} gives 2.
     */
    private int findMin(int[] firstPositions) {
        int minimum = firstPositions[0];
        for (int value : firstPositions) {
            if (value < minimum) {
                minimum = value;
            }
        }
        return minimum;
    }

    /**
     * Left empty; subclasses supply the loading work.
     */
    @Override
    public void onLoadNextPage(View view) {

    }
}
