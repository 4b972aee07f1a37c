package com.sylavio.rv.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;

/**
 * Page indicator for a paged RecyclerView, added when created: one dot per item centred at the
 * bottom, the dot of the first visible item drawn white, the others translucent.
 */
@BA.Hide
public class DividerP extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float d;

    public DividerP(RecyclerView rv) {
        d = rv.getResources().getDisplayMetrics().density;
        rv.addItemDecoration(this);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int n = state.getItemCount();
        if (n == 0 || parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int active = parent.getChildAdapterPosition(first);
        float r = 3 * d, gap = 8 * d, w = (n - 1) * (2 * r + gap);
        float x = (parent.getWidth() - w) / 2f, y = parent.getHeight() - 12 * d;
        for (int i = 0; i < n; i++, x += 2 * r + gap) {
            paint.setColor(i == active ? 0xFFFFFFFF : 0x66FFFFFF);
            c.drawCircle(x, y, r, paint);
        }
    }
}
