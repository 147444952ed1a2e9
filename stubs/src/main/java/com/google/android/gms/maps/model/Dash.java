/*
 * Stand-in for Google Play services Maps' Dash (no Google Play services here): a stroke pattern element of the given
 * length in pixels.
 */
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {

    public final float length;

    public Dash(float length) {
        super(0, Math.max(length, 0f));
        this.length = Math.max(length, 0f);
    }
}
