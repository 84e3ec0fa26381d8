/* Stand-in for Google Play services' location request (see LocationServices): the members the app sets. */
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval = 3_600_000L;
    int numUpdates;

    public LocationRequest setInterval(long millis) { interval = millis; return this; }

    /** The platform providers have no batching or priorities; these are accepted as given. */
    public LocationRequest setFastestInterval(long millis) { return this; }

    public LocationRequest setMaxWaitTime(long millis) { return this; }

    public LocationRequest setPriority(int priority) { return this; }

    public LocationRequest setNumUpdates(int numUpdates) { this.numUpdates = numUpdates; return this; }
}
