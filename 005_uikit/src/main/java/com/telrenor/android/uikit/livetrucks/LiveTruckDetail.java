/*
 * Read-only description of a live truck: source and destination text, a truck type label resolved
 * with a Context, and a market value.
 */
package com.telrenor.android.uikit.livetrucks;

import android.content.Context;

import androidx.annotation.NonNull;

public interface LiveTruckDetail {
    @NonNull
    String getSourceText();

    @NonNull
    String getDestinationText();

    @NonNull
    String getTruckType(@NonNull Context context);

    int getMarketValue();
}
