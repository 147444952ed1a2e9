package com.telrenor.android.uikit.base.fragment;

/**
 * Lets a host Activity offer the back press to its fragment first; true means it was handled.
 */
public interface BackPressHandler {
    default boolean onBackPressed() {
        return false;
    }
}
