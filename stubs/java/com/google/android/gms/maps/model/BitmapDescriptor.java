/* Stand-in for BitmapDescriptor of Google Maps SDK for Android (play-services-maps, not served by Maven Central). */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
