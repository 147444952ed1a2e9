/*
 * Stand-in for Google Play services Maps' Dot (no Google Play services here): a round stroke pattern element.
 */
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {

    public Dot() {
        super(1, null);
    }
}
