/* Stand-in for PlacesClient of the Google Places SDK for Android (not served by Maven Central): the app only
   keeps it; no call is made through it. */
package com.google.android.libraries.places.api.net;

public class PlacesClient {
}
