package com.sylavio.rv.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;

/**
 * Per-item spacing for a list from three offset sets, each read as left, top, right, bottom (so
 * each needs four entries): first for the first item, last for the last item, inner for the others.
 * A one-item list gets the first-item offsets.
 */
@BA.Hide
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {
    private final int[] inner, first, last;

    public SpaceItemDecoration2(int[] inner, int[] first, int[] last) {
        this.inner = inner;
        this.first = first;
        this.last = last;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        if (pos == RecyclerView.NO_POSITION) return;
        int[] o = pos == 0 ? first : pos == state.getItemCount() - 1 ? last : inner;
        outRect.set(o[0], o[1], o[2], o[3]);
    }
}
