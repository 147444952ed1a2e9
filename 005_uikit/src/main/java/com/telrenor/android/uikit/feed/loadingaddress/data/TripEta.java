/*
 * Optional ETA text for a trip plus an optional status, which carries required status text and an
 * optional colour resource for its icon.
 */
package com.telrenor.android.uikit.feed.loadingaddress.data;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface TripEta {

    @Nullable
    String getEtaString();

    @Nullable
    TripEtaStatus getEtaStatus();

    public interface TripEtaStatus{

        @Nullable
        @ColorRes
        Integer getStatusIconColor();

        @NonNull
        String getStatus();

    }

}
