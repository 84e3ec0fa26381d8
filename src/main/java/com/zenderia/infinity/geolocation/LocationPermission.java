/*
 * Checks and requests only the fine location permission. The request uses code 1011, which the
 * activity's permission result callback receives.
 */
package com.zenderia.infinity.geolocation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class LocationPermission {
    private final String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
    private final String rationale = "Needs access to your location to get your address";
    private final int requestCode = 1011;

    public final boolean hasPermission(Context context) {
        // Coarse permission alone counts as not granted here, whereas GetLocation.requestLocation
        // accepts either one.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public final void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
