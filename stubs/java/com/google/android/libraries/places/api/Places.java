/* Stand-in for Places of the Google Places SDK for Android (not served by Maven Central): hands out a client
   that finds no places. */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient();
    }
}
