/* Stand-in for OnMapReadyCallback of Google Maps SDK for Android (play-services-maps, not served by Maven Central). */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
