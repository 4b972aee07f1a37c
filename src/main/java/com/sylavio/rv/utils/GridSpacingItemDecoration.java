/*
 * Works out each cell's offsets from its column, its span size, the span count and whether it lies
 * in the first row, so every column gives up the same total width to spacing. The values come from
 * Builder, whose settings default to zero spacing and no edges.
 */
package com.sylavio.rv.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import anywheresoftware.b4a.BA;

/**
 * Equal spacing between the cells of a grid that keeps all columns the same width: the horizontal
 * spacing is shared out among the columns, the vertical spacing goes above each row but the first.
 * With includeEdge the outer edges get the same spacing too. Other layout managers count as one
 * column.
 */
@BA.Hide
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int h, v;
    private final boolean includeEdge;

    private GridSpacingItemDecoration(int h, int v, boolean includeEdge) {
        this.h = h;
        this.v = v;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // Items with no adapter position keep zero offsets.
        if (pos == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spans = 1, column = 0, size = 1;
        boolean firstRow = pos == 0;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager g = (GridLayoutManager) lm;
            spans = g.getSpanCount();
            column = g.getSpanSizeLookup().getSpanIndex(pos, spans);
            size = g.getSpanSizeLookup().getSpanSize(pos);
            firstRow = g.getSpanSizeLookup().getSpanGroupIndex(pos, spans) == 0;
        } else if (lm instanceof StaggeredGridLayoutManager) {
            spans = ((StaggeredGridLayoutManager) lm).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // Here the first row is taken to be the first spans positions.
            firstRow = pos < spans;
        }
        if (includeEdge) {
            // With h = 12 and 3 columns, columns 0, 1 and 2 get left/right offsets of 12/4, 8/8
            // and 4/12, so every gap and both outer edges are 12 px.
            outRect.left = h - column * h / spans;
            outRect.right = (column + size) * h / spans;
            if (firstRow) outRect.top = v;
            outRect.bottom = v;
        } else {
            // With h = 12 and 3 columns, columns 0, 1 and 2 get left/right offsets of 0/8, 4/4 and
            // 8/0: gaps of 12 px and no outer edges. Integer division can leave a pixel uneven
            // when h is not a multiple of the span count.
            outRect.left = column * h / spans;
            outRect.right = h - (column + size) * h / spans;
            if (!firstRow) outRect.top = v;
        }
    }

    public static class Builder {
        private int h, v;
        private boolean edge;

        public Builder horizontalSpacing(int spacing) {
            h = spacing;
            return this;
        }

        public Builder verticalSpacing(int spacing) {
            v = spacing;
            return this;
        }

        public Builder includeEdge(boolean includeEdge) {
            edge = includeEdge;
            return this;
        }

        public GridSpacingItemDecoration build() {
            return new GridSpacingItemDecoration(h, v, edge);
        }
    }
}
