/*
 * Stand-in for Google Play services Maps' LatLngBounds (no Google Play services here): the smallest box holding the
 * points given to its Builder; build() without a point throws IllegalStateException as the real one does.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * This stub keeps any pair of corners unchecked, unlike Google Play services, whose
     * constructor rejects a null corner and throws IllegalArgumentException when the southwest
     * latitude exceeds the northeast latitude.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        double lon = point.longitude;
        boolean lonIn = southwest.longitude <= northeast.longitude
                ? southwest.longitude <= lon && lon <= northeast.longitude
                : southwest.longitude <= lon || lon <= northeast.longitude;
        return southwest.latitude <= point.latitude && point.latitude <= northeast.latitude && lonIn;
    }

    public LatLng getCenter() {
        double east = northeast.longitude < southwest.longitude ? northeast.longitude + 360 : northeast.longitude;
        return new LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + east) / 2);
    }

    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            double lon = point.longitude;
            if (Double.isNaN(west)) {
                west = lon;
                east = lon;
            } else if (!inside(lon)) {
                // widen towards whichever side needs the smaller step
                if (((west - lon) % 360 + 360) % 360 < ((lon - east) % 360 + 360) % 360) {
                    west = lon;
                } else {
                    east = lon;
                }
            }
            return this;
        }

        private boolean inside(double lon) {
            return west <= east ? west <= lon && lon <= east : west <= lon || lon <= east;
        }

        public LatLngBounds build() {
            if (Double.isNaN(west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
