/*
 * Holds the two delivery options the host offers the add-load screen, each with a fixed id, a
 * title and an optional subtitle. Neither has an icon, and both always report themselves as
 * available.
 */
package com.telrenor.example.screens;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenor.android.uikit.addload.deliverytypeselector.data.DeliveryType;

/**
 * The host's delivery options for a load.
 */
public enum HostDeliveryType implements DeliveryType {
    /**
     * HostAddLoadPresenter prices this option with an extra fee of a fifth of freight.
     */
    EXPRESS(1, "Express", "Loaded within 24 hours"),
    /**
     * Has no subtitle, so getSubtitle returns null for it.
     */
    STANDARD(2, "Standard", null);

    private final int id;
    @NonNull
    private final String title;
    @Nullable
    private final String subtitle;

    HostDeliveryType(int id, @NonNull String title, @Nullable String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int getId() {
        return id;
    }

    @NonNull
    @Override
    public String getTitle() {
        return title;
    }

    @Nullable
    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Nullable
    @Override
    public Integer iconResource() {
        return null;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
