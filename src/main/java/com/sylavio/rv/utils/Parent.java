package com.sylavio.rv.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

/** Finds the item panel of a ViewHolder: its item view, or the panel inside a ripple item view. */
@BA.Hide
public class Parent {
    public static PanelWrapper Bind(RecyclerView.ViewHolder vh) {
        View v = vh.itemView instanceof MaterialRippleLayout ? ((MaterialRippleLayout) vh.itemView).getChildAt(0) : vh.itemView;
        My_PanelWrapper p = new My_PanelWrapper();
        p.setObject((ViewGroup) v);
        return p;
    }
}
