/*
 * Records the adapter position of the last visible item on every scroll callback. When scrolling
 * comes to rest with that position at or beyond the final item, it calls onLoadNextPage with the
 * RecyclerView. The position starts at -1, so until onScrolled has run it cannot pass the end test
 * while items are shown.
 */
package com.sylavio.rv.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import anywheresoftware.b4a.BA;

/**
 * Calls onLoadNextPage when scrolling stops at the last item, so more content can be loaded at the
 * end of the list (the mirror of StartlessRecyclerOnScrollListener).
 */
@BA.Hide
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener implements OnListLoadNextPageListener {
    private int lastVisibleItemPosition = -1;
    private int[] lastPositions;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager, so both are covered here.
        if (lm instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager) lm;
            // The per-span buffer is reused and is reallocated only when the span count changes.
            if (lastPositions == null || lastPositions.length != slm.getSpanCount()) lastPositions = new int[slm.getSpanCount()];
            slm.findLastVisibleItemPositions(lastPositions);
            // The list's last visible item is the highest of the per-span last positions.
            int max = lastPositions[0];
            for (int p : lastPositions) max = Math.max(max, p);
            lastVisibleItemPosition = max;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Example: with 20 items, last visible position 19 fires the call and 18 does not; a
        // layout with no children never fires.
        if (lm != null && lm.getChildCount() > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisibleItemPosition >= lm.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    @Override
    public void onLoadNextPage(View view) {
    }
}
