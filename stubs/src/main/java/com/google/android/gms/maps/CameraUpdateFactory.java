/*
 * Stand-in for Google Play services Maps' CameraUpdateFactory (no Google Play services here): newLatLngBounds centres
 * the camera on the bounds (in Mercator) at the highest zoom that fits them into the given size less the padding,
 * where the world is 256 px wide at zoom 0; too small a size throws IllegalStateException when applied.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(current -> {
            int w = width - 2 * padding;
            int h = height - 2 * padding;
            if (w <= 0 || h <= 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int, int, int): "
                        + "View size is too small after padding is applied.");
            }
            double east = bounds.northeast.longitude < bounds.southwest.longitude
                    ? bounds.northeast.longitude + 360 : bounds.northeast.longitude;
            double xSpan = (east - bounds.southwest.longitude) / 360.0;
            double ySouth = mercatorY(bounds.southwest.latitude);
            double yNorth = mercatorY(bounds.northeast.latitude);
            double ySpan = (yNorth - ySouth) / (2 * Math.PI);
            double zoom = Math.min(zoomFor(w, xSpan), zoomFor(h, ySpan));
            LatLng target = new LatLng(Math.toDegrees(Math.atan(Math.sinh((ySouth + yNorth) / 2))),
                    (bounds.southwest.longitude + east) / 2);
            return new CameraPosition(target, (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)),
                    current.tilt, current.bearing);
        });
    }

    private static double zoomFor(int pixels, double worldFraction) {
        return worldFraction <= 0 ? MAX_ZOOM : Math.log(pixels / (256.0 * worldFraction)) / Math.log(2);
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }
}
