package com.telrenor.android.uikit.utils;

import androidx.annotation.Nullable;

import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.common.utils.CommonUtils;

public final class GoogleAutoCompleteUtils {

    private GoogleAutoCompleteUtils() {
    }

    /**
     * A place can be shown and picked only with both a place id and an address.
     */
    public static boolean isValidPlace(@Nullable GoogleAutoCompleteAddressDto place) {
        return place != null && CommonUtils.isValidString(place.getPlaceId())
                && CommonUtils.isValidString(place.getFormattedAddress());
    }
}
