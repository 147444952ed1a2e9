package com.telrenor.common.utils;

import androidx.annotation.Nullable;

public class CommonUtils {

    /**
     * True for a string with some non-blank text.
     */
    public static boolean isValidString(@Nullable String string) {
        return string != null && !string.trim().isEmpty();
    }
}
