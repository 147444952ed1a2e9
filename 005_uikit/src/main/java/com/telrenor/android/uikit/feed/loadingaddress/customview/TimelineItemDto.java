/*
 * Serializable value object for one trip timeline row: an id, a status, a title with optional
 * subtitle and a drawable resource id, all set once in the constructor and exposed read-only
 * through getters.
 */
package com.telrenor.android.uikit.feed.loadingaddress.customview;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class TimelineItemDto implements Serializable{

    @NonNull
    String id;
    @NonNull
    private TimelineItemStatus timelineItemStatus;
    @NonNull
    private String title;
    /**
     * When null, TripDialogTimelineView shows the title alone in its full-width text view instead
     * of the title and subtitle pair.
     */
    @Nullable
    private String subTitle;
    @DrawableRes
    private int drawable;

    public TimelineItemDto(@NonNull String id, @NonNull TimelineItemStatus timelineItemStatus, @NonNull String title, @Nullable String subTitle, int drawable) {
        this.id = id;
        this.timelineItemStatus = timelineItemStatus;
        this.title = title;
        this.subTitle = subTitle;
        this.drawable = drawable;
    }

    @NonNull
    public TimelineItemStatus getTimelineItemStatus() {
        return timelineItemStatus;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getSubTitle() {
        return subTitle;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @DrawableRes
    public int getDrawable() {
        return drawable;
    }

}
