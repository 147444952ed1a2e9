/*
 * Stand-in for Google Play services Maps' OnMapReadyCallback (no Google Play services here).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
