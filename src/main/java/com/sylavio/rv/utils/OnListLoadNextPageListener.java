package com.sylavio.rv.utils;

import android.view.View;

/** Called when a scroll listener reaches the edge of the list where more content can be loaded. */
public interface OnListLoadNextPageListener {
    void onLoadNextPage(View view);
}
