package com.sylavio.rv.utils;

import androidx.recyclerview.widget.RecyclerView;

/** The RecyclerView whose listeners are reached through Amir_RecyclerView.getListeners. */
public class Listeners {
    public final RecyclerView rv;

    public Listeners(RecyclerView rv) {
        this.rv = rv;
    }
}
