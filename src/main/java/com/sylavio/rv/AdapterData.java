package com.sylavio.rv;

import androidx.recyclerview.widget.RecyclerView;

/** Holds the adapter the RecyclerView had when getAdapter2 was called. */
public class AdapterData {
    public RecyclerView.Adapter adapter;

    public AdapterData(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }
}
