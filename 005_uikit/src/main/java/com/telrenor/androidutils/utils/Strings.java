package com.telrenor.androidutils.utils;

import androidx.annotation.Nullable;

import java.text.NumberFormat;
import java.util.Locale;

public class Strings {

    /**
     * True for a string with some non-blank text.
     */
    public static boolean isValid(@Nullable String string) {
        return string != null && !string.trim().isEmpty();
    }

    /**
     * Groups digits by thousands with ',' (1234567 gives "1,234,567").
     */
    public static String formatNumber(long number) {
        return NumberFormat.getIntegerInstance(Locale.US).format(number);
    }

    /**
     * Rupee amount with grouped digits ("₹ 1,500").
     */
    public static String formatInRs(int amount) {
        return "\u20B9 " + formatNumber(amount);
    }
}
