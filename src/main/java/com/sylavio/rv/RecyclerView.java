package com.sylavio.rv;

import android.content.Context;

/** The package's own RecyclerView: the androidx view, under the name the wrapper builds and imports. */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
