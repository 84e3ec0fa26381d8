/*
 * Stand-in for Google Play services' fused location client (see LocationServices): hands on the platform
 * LocationManager's fixes, from its GPS and network providers, to the callback, up to the request's number of updates.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationListener listener = new LocationListener() {
            int delivered;

            @Override
            public void onLocationChanged(Location location) {
                if (request.numUpdates > 0 && delivered >= request.numUpdates) return;
                delivered++;
                if (request.numUpdates > 0 && delivered >= request.numUpdates) removeLocationUpdates(callback);
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {}

            @Override
            public void onProviderEnabled(String provider) {}

            @Override
            public void onProviderDisabled(String provider) {}
        };
        listeners.put(callback, listener);
        Looper target = looper != null ? looper : Looper.getMainLooper();
        // Only the platform GPS and network providers are asked, with minimum distance 0; Play
        // services fuses its sources and honours the request's priority.
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER})
            if (manager.getAllProviders().contains(provider))
                manager.requestLocationUpdates(provider, request.interval, 0f, listener, target);
        return Tasks.forResult(null);
    }

    /** The newest fix the platform providers hold (null when none has one). */
    @SuppressLint("MissingPermission")
    public Task<Location> getLastLocation() {
        // The newest fix by timestamp wins, e.g. a network fix at 2000 over a GPS fix at 1000;
        // Play services picks its own fused fix.
        Location best = null;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = manager.getAllProviders().contains(provider) ? manager.getLastKnownLocation(provider) : null;
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return Tasks.forResult(best);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
