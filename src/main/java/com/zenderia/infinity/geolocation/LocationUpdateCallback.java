package com.zenderia.infinity.geolocation;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Location updates callback: passes the received location to the listener
 * and then stops further updates on the GetLocation instance.
 */
public final class LocationUpdateCallback extends LocationCallback {

    final GetLocation.LocationResultListener listener;
    final GetLocation getLocation;

    LocationUpdateCallback(GetLocation.LocationResultListener listener, GetLocation getLocation) {
        super();
        this.listener = listener;
        this.getLocation = getLocation;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        Location location = locationResult.getLastLocation();
        // A null last location keeps updates running so a later result can still arrive.
        if (location != null) {
            listener.onLocation(locationResult.getLastLocation());
            // Stops updates after delivery so the listener is called at most once per stop.
            getLocation.stopLocationUpdates();
        }

    }
}
