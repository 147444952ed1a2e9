/*
 * The flag is checked each time canScrollVertically is called, so setScrollEnabled takes effect
 * the next time RecyclerView asks.
 */
package com.telrenor.android.uikit.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager whose scrolling can be switched off.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean enabled) {
        isScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // The AND with super keeps the base rule, so enabling scrolling never lets a horizontal
        // layout scroll vertically.
        return isScrollEnabled && super.canScrollVertically();
    }
}
