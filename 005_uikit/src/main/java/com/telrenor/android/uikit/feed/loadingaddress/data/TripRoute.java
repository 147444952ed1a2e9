/*
 * A trip route as a list of addresses plus an optional ETA.
 */
package com.telrenor.android.uikit.feed.loadingaddress.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface TripRoute {

    @NonNull
    List<TripAddress> getTripAddress();

    @Nullable
    TripEta getEta();
}
