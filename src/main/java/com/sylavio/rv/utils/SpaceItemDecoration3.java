/*
 * Picks spacing for each child of a RecyclerView that uses a GridLayoutManager, from one of five
 * four-entry offset arrays chosen by the item's place in the grid: first item, last item, first
 * row, the "lastColumn" test or anywhere else. The constructor only stores the arrays and flags.
 * getItemOffsets then works out the item's span data and role, picks an array, and writes it to
 * outRect. The FixedSize flag chooses whether horizontal offsets are scaled by span position or
 * used as given.
 */
package com.sylavio.rv.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;

@BA.Hide
public class SpaceItemDecoration3 extends RecyclerView.ItemDecoration {

    /**
     * Each array is read as [0]=left, [1]=top, [2]=right, [3]=bottom, so each needs at least four
     * entries.
     */
    int[] innerOffsets, firstRowOffsets, lastColumnOffsets, firstItemOffsets, lastItemOffsets;
    boolean includeEdge, FixedSize;

    public SpaceItemDecoration3(boolean includeEdge, boolean FixedSizeSpanGroup,
                                int[] firstItemOffsets, int[] lastItemOffsets, int[] firstRowOffsets,
                                int[] innerOffsets, int[] lastColumnOffsets) {

        this.firstRowOffsets = firstRowOffsets;
        this.innerOffsets = innerOffsets;
        this.lastColumnOffsets = lastColumnOffsets;
        this.firstItemOffsets = firstItemOffsets;
        this.lastItemOffsets = lastItemOffsets;
        this.includeEdge = includeEdge;
        this.FixedSize = FixedSizeSpanGroup;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (view != null && parent != null) {
            // The cast throws ClassCastException if the parent uses any other layout manager.
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int column = layoutManager.getSpanCount();
            int position = parent.getChildAdapterPosition(view);

            int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(position);
            int spanIndex = layoutManager.getSpanSizeLookup().getSpanIndex(position, column);
            int ItemCount = parent.getAdapter().getItemCount();

            // True when adding the rest of the row's width would pass the final position. For
            // example, with 3 columns and 9 items, position 7 at spanIndex 1 gives 7+3-1=9 > 8
            // (true), while position 4 at spanIndex 1 gives 6 (false).
            boolean lastColumn = (spanSize == 1) ?
                    ((position + column) - spanIndex > ItemCount - 1) :
                    ((position + (column - spanIndex) / spanSize) >
                            ItemCount - 1);

            boolean firstRow = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, column) == 0;


            int left, top, right, bottom;
            // Roles are checked in priority order: first item, last item, first row, lastColumn,
            // inner. A one-item list therefore always gets firstItemOffsets.
            if (position == 0) {
                left = firstItemOffsets[0];
                top = firstItemOffsets[1];
                right = firstItemOffsets[2];
                bottom = firstItemOffsets[3];
            } else if (position == ItemCount - 1) {
                left = lastItemOffsets[0];
                top = lastItemOffsets[1];
                right = lastItemOffsets[2];
                bottom = lastItemOffsets[3];
            } else if (firstRow) {
                left = firstRowOffsets[0];
                top = firstRowOffsets[1];
                right = firstRowOffsets[2];
                bottom = firstRowOffsets[3];
            } else if (lastColumn) {
                left = lastColumnOffsets[0];
                top = lastColumnOffsets[1];
                right = lastColumnOffsets[2];
                bottom = lastColumnOffsets[3];
            } else {
                left = innerOffsets[0];
                top = innerOffsets[1];
                right = innerOffsets[2];
                bottom = innerOffsets[3];
            }

            // Spread horizontal spacing across spans so every cell keeps the same width
            if (FixedSize) {
                if (includeEdge) {
                    // For example, with left=right=12, column=3 and spanSize 1, spanIndex 0, 1, 2
                    // give left 12, 8, 4 and right 4, 8, 12. Each cell then totals 16, and the
                    // integer division truncates.
                    outRect.left = left - spanIndex * left / column;
                    outRect.right = right * (spanIndex + spanSize) / column;
                } else {
                    // Without edges, the same numbers give left 0, 4, 8 and right 8, 4, 0, so the
                    // outer edges get nothing and each cell totals 8.
                    outRect.left = left * spanIndex / column;
                    outRect.right = right - (spanIndex + spanSize) * right / column;
                }
            } else {
                outRect.left = left;
                outRect.right = right;
            }

            // Vertical offsets are never scaled by span.
            outRect.top = top;
            outRect.bottom = bottom;
        }
    }
}
