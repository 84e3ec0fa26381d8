/*
 * Stand-in for Google Play services' fused location provider (com.google.android.gms:play-services-location), which
 * needs the Play services app on the device. Called members only; the locations come from the platform's
 * LocationManager (on a device its providers, under Robolectric its shadow).
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public final class LocationServices {
    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
