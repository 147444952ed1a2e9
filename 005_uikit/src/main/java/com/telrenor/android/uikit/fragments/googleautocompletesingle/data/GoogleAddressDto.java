/*
 * Holds one address result: optional latitude and longitude, a place id and a formatted address,
 * each set once in the constructor and read through getters. Any of the four may be null, so
 * callers must check each value before use.
 */
package com.telrenor.android.uikit.fragments.googleautocompletesingle.data;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class GoogleAddressDto implements Serializable {
    @Nullable
    private final Double latitude;

    @Nullable
    private final Double longitude;

    @Nullable
    private final String placeId;

    @Nullable
    private final String formattedAddress;

    /**
     * No argument is checked, so a partly filled or all-null address is accepted as given.
     */
    public GoogleAddressDto(@Nullable Double latitude, @Nullable Double longitude,
                            @Nullable String placeId, @Nullable String formattedAddress){
        this.latitude = latitude;
        this.longitude = longitude;
        this.placeId = placeId;
        this.formattedAddress = formattedAddress;
    }

    @Nullable
    public Double getLatitude() {
        return latitude;
    }

    @Nullable
    public Double getLongitude() {
        return longitude;
    }

    @Nullable
    public String getPlaceId() {
        return placeId;
    }

    @Nullable
    public String getFormattedAddress() {
        return formattedAddress;
    }
}
