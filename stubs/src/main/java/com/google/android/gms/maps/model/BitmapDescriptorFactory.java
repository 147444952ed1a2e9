/*
 * Stand-in for Google Play services Maps' BitmapDescriptorFactory (no Google Play services here): wraps the bitmap
 * given; a null bitmap is refused as the real factory refuses it.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image must not be null");
        }
        return new BitmapDescriptor(image);
    }
}
