/*
 * Describes one selectable delivery option as a serializable value: an id, a title, an optional
 * subtitle and icon, and whether it is available.
 */
package com.telrenor.android.uikit.addload.deliverytypeselector.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public interface DeliveryType extends Serializable {

    int getId();

    @NonNull
    String getTitle();

    @Nullable
    String getSubtitle();

    @Nullable
    Integer iconResource();

    boolean isAvailable();
}
