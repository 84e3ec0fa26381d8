/*
 * Wraps Android's Geocoder and the fused location provider. getAddress and getCachedPostalCode
 * reverse-geocode coordinates and share the postalCode field, so a code found by one can be reused
 * by the other. geocodeAddress turns an address string into a Location. requestLocation asks for
 * one high-accuracy fix through a LocationUpdateCallback, which reports the fix to the listener
 * and then calls stopLocationUpdates on this same instance.
 */
package com.zenderia.infinity.geolocation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

public final class GetLocation {
    /**
     * Created on the first requestLocation call and reused after that.
     */
    private FusedLocationProviderClient locationClient;
    /**
     * Holds the callback from the most recent requestLocation call, and stopLocationUpdates
     * removes only this one.
     */
    private LocationCallback locationCallback;
    /**
     * Last postal code found; it starts empty and is reset to "" when a result has no postal code.
     */
    private String postalCode = "";

    /*
     * Reverse geocodes the given coordinates into a single-line address
     * and remembers the postal code of the result.
     */
    public final String getAddress(Context context, Double mLat, Double mLon) {
        Geocoder geocoder;
        List<Address> addressList = null;
        String addressText = "";
        // Locale.ENGLISH asks for English results whatever the device language is.
        geocoder = new Geocoder(context, Locale.ENGLISH);
        try {
            // Only the first match is requested, and on IOException the empty string is returned.
            addressList = geocoder.getFromLocation(mLat, mLon, 1);

            if (addressList != null && addressList.size() > 0) {
                Address address = addressList.get(0);
                StringBuilder sb = new StringBuilder();
                // Appends every address line up to and including getMaxAddressLineIndex.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    sb.append(address.getAddressLine(i)).append(" ");
                }
                // The postal code is stored in the shared field before it is appended, so a later
                // getCachedPostalCode call can return it without a new lookup.
                if (address.getPostalCode() != null) {
                    postalCode = address.getPostalCode();
                } else {
                    postalCode = "";
                }
                // Single fields follow the full address lines. For example, one line "12 Main St"
                // gives "12 Main St " and then feature, sub-locality, thoroughfare, locality,
                // postal code and admin area with the separators shown.
                sb.append(address.getFeatureName()).append(" ");
                sb.append(address.getSubLocality()).append(", ");
                sb.append(address.getThoroughfare()).append(" ");
                sb.append(address.getLocality()).append(", ");
                sb.append(postalCode).append(" ");
                sb.append(address.getAdminArea());
                addressText = sb.toString();
            }
        } catch (IOException e) {
            // ignore
        }
        return addressText;

    }

    public final void requestLocation(Activity activity, LocationResultListener listener) {
        LocationRequest locationRequest = new LocationRequest();
        // One second for both the interval and the fastest interval, up to two minutes of batching
        // wait, and setNumUpdates(1), so the provider delivers one fix and then stops by itself.
        long locationUpdateInterval = 1;
        locationRequest.setInterval(TimeUnit.SECONDS.toMillis(locationUpdateInterval))
                .setFastestInterval(TimeUnit.SECONDS.toMillis(locationUpdateInterval))
                .setMaxWaitTime(TimeUnit.MINUTES.toMillis(2))
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setNumUpdates(1);
        if (locationClient == null)
            locationClient = LocationServices.getFusedLocationProviderClient(activity);
        // Without fine or coarse permission nothing is requested, and the listener is never
        // called.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //noinspection ConstantConditions
            locationCallback = new LocationUpdateCallback(listener, this);
            // Looper.myLooper() makes the callback arrive on the looper of the calling thread.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
    }

    public final Location geocodeAddress(Context context, String addressStr) {
        Location location = null;
        try {
            // The result uses an empty provider name, and its latitude and longitude stay 0.0
            // unless an address sets them.
            Location result = new Location("");
            Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
            List<Address> addresses = geocoder.getFromLocationName(addressStr, 1);
            // A null list gives a Location at 0.0, 0.0. An empty list makes get(0) throw, and the
            // catch then makes the method return null.
            Address address = addresses != null ? addresses.get(0) : null;

            if (address != null) {
                result.setLatitude(address.getLatitude());
            }
            if (address != null) {
                result.setLongitude(address.getLongitude());
            }
            location = result;
        } catch (Exception exp) {
            // ignore
        }
        return location;
    }

    public final String getCachedPostalCode(Context context, Double mLat, Double mLon) {
        // A lookup happens only when the cached code is blank or not exactly six characters long.
        // For example, a cached "123456" is returned at once, while "1234" triggers a new geocode.
        if (StringsKt.isBlank(postalCode) || postalCode.length() != 6) {
            Geocoder geocoder;
            List<Address> addressList = null;
            geocoder = new Geocoder(context, Locale.ENGLISH);
            try {
                // On IOException or no result, the previous postalCode is returned unchanged.
                addressList = geocoder.getFromLocation(mLat, mLon, 1);

                if (addressList != null && addressList.size() > 0) {
                    Address address = addressList.get(0);
                    // A null postal code is stored as "" so the next isBlank call stays null-safe.
                    postalCode = address.getPostalCode() != null ? address.getPostalCode() : "";
                }
            } catch (IOException e) {
                // ignore
            }
        }
        return postalCode;
    }

    public final void stopLocationUpdates() {
        try {
            // locationCallback holds the callback of the last requestLocation call.
            if (locationClient != null && locationCallback != null) {
                // Removal finishes asynchronously. The completion listener only reads the task's
                // success flag, and any exception thrown while removing is caught and dropped.
                locationClient.removeLocationUpdates(locationCallback)
                        .addOnCompleteListener(task -> ignoreResult(task));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private static final void ignoreResult(Task voidTask) {
        voidTask.isSuccessful();
    }

    /**
     * Supplied by callers of requestLocation; it receives the single non-null fix from
     * LocationUpdateCallback.
     */
    public interface LocationResultListener {
        void onLocation(Location location);
    }
}
