package com.sylavio.rv.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;

import com.sylavio.rv.Amir_RecyclerView;

/**
 * A vertical 1dp grey line after each item (between items that sit side by side), added to the
 * RecyclerView when created. DividerH is the same with horizontal lines below each item.
 */
@BA.Hide
public class DividerV extends RecyclerView.ItemDecoration {
    private final boolean vertical;
    private final int size;
    private final Paint paint = new Paint();

    public DividerV(Amir_RecyclerView rv) {
        this(rv.rv, true);
    }

    DividerV(RecyclerView rv, boolean vertical) {
        this.vertical = vertical;
        size = Math.max(1, Math.round(rv.getResources().getDisplayMetrics().density));
        paint.setColor(0xFFDDDDDD);
        rv.addItemDecoration(this);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (vertical) outRect.set(0, 0, size, 0);
        else outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (vertical) c.drawRect(v.getRight(), v.getTop(), v.getRight() + size, v.getBottom(), paint);
            else c.drawRect(v.getLeft(), v.getBottom(), v.getRight(), v.getBottom() + size, paint);
        }
    }
}
