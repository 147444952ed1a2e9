/*
 * Describes one stop of a trip: an id, the timeline row data shown for it, whether it is a source
 * or destination, and its coordinates.
 */
package com.telrenor.android.uikit.feed.loadingaddress.data;

import androidx.annotation.NonNull;

import com.telrenor.android.uikit.feed.loadingaddress.customview.TimelineItemDto;

public interface TripAddress {

    @NonNull
    String getId();

    @NonNull
    TimelineItemDto getTimelineItem();

    LocationType getLocationType();

    double getLatitude();

    double getLongitude();

    public enum LocationType {
        SOURCE,
        DESTINATION
    }


}
