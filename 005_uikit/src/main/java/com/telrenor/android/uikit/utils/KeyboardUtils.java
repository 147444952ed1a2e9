package com.telrenor.android.uikit.utils;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * The kit's keyboards hide the soft keyboard through this one.
 */
public class KeyboardUtils {

    public static void hideKeyboard(@Nullable Activity activity) {
        com.telrenor.androidutils.utils.KeyboardUtils.hideKeyboard(activity);
    }
}
