/*
 * Stand-in for Google Play services Maps' Polyline (no Google Play services here): a line a GoogleMap holds, with a
 * copy of the points and the stroke of its options.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
        this.points = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public List<PatternItem> getPattern() {
        return options.getPattern();
    }

    public boolean isGeodesic() {
        return options.isGeodesic();
    }

    public float getWidth() {
        return options.getWidth();
    }

    public int getColor() {
        return options.getColor();
    }
}
