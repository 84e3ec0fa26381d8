/* Stand-in for Marker of Google Maps SDK for Android (play-services-maps, not served by Maven Central). */
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
