/*
 * Keeps one device position, seeded from the first enabled provider (GPS before network) that has
 * a last known fix and replaced by each update either provider later delivers. The constructor
 * registers this object for updates from every enabled provider, so stopUsingGps must be called to
 * unregister it. Until a position exists, canGetLocation is false and both coordinates read 0.
 */
package zenderia.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Last known device position from the GPS or network provider, with updates while in use.
 */
public class GPSTracker implements LocationListener {

    private final LocationManager locationManager;
    private Location location;

    @SuppressLint("MissingPermission")
    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    // Updates come at most once a minute (60000 ms) and only after a move of at
                    // least 10 m.
                    locationManager.requestLocationUpdates(provider, 60000, 10, this);
                    Location last = locationManager.getLastKnownLocation(provider);
                    // GPS is asked first, so its fix wins when both providers have one.
                    if (last != null && location == null) location = last;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: this provider gives no position
            }
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    public void stopUsingGps() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        location = newLocation;
    }
}
