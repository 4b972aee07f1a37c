package com.sylavio.rv.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;

/**
 * Item decoration that lets the B4A sub <code>ev_getitemoffsets(Offsets As Rect, Item As Object, Position As Int)</code>
 * set each item's offsets (the Rect starts at zero; the item view is the sender).
 */
@BA.Hide
public class ItemOffsets extends RecyclerView.ItemDecoration {
    private final BA ba;
    private final String ev;

    public ItemOffsets(BA ba, String ev) {
        this.ba = ba;
        this.ev = ev;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (ba.subExists(ev + "_getitemoffsets")) {
            ba.raiseEvent(view, ev + "_getitemoffsets", outRect, view, parent.getChildAdapterPosition(view));
        }
    }
}
