package com.sylavio.rv.utils;

import anywheresoftware.b4a.BA;

import com.sylavio.rv.Amir_RecyclerView;

/** A horizontal 1dp grey line below each item (between rows), added to the RecyclerView when created. */
@BA.Hide
public class DividerH extends DividerV {
    public DividerH(Amir_RecyclerView rv) {
        super(rv.rv, false);
    }
}
