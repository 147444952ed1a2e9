package com.telrenor.android.uikit.addload;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting for the add-load screen.
 */
public final class AddLoadUtils {

    private AddLoadUtils() {
    }

    /**
     * The loading time as shown in its row, e.g. "Tue, 13 Aug 2019, 10:00 AM", in the device's zone.
     */
    @NonNull
    public static CharSequence getDateDisplayString(@NonNull Context context, @NonNull Long timeMillis) {
        return new SimpleDateFormat("EEE, d MMM yyyy, h:mm a", Locale.getDefault()).format(new Date(timeMillis));
    }
}
