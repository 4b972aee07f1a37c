package com.sylavio.rv.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;

/**
 * Even spacing for a linear list: space pixels between neighbouring items along the list
 * (vertical = true: above/below, false: left/right), and with edge also before the first and after
 * the last item.
 */
@BA.Hide
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean vertical, edge;

    public SpaceItemDecoration(int space, boolean vertical, boolean edge) {
        this.space = space;
        this.vertical = vertical;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        if (pos == RecyclerView.NO_POSITION) return;
        int last = state.getItemCount() - 1;
        int before = pos == 0 ? (edge ? space : 0) : space;
        int after = pos == last && edge ? space : 0;
        if (vertical) {
            outRect.top = before;
            outRect.bottom = after;
        } else {
            outRect.left = before;
            outRect.right = after;
        }
    }
}
