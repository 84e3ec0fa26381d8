/*
 * Reacts to a Boolean callback whose value is ignored. When the showMap remote-config flag is off,
 * it shows the geolocation screen with zero coordinates. Otherwise it checks location permission
 * and GPS before fetching the current location.
 */
package com.zenderia.infinity.fragments

import android.widget.Toast
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenderia.infinity.geolocation.LocationPermission

internal class AccountDetailLocationHandler(private val fragment: AccountDetailFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (FirebaseRemoteConfig.getInstance().getBoolean("showMap")) {
            // If the fragment is detached, nothing happens and the progress dialog stays up.
            if (fragment.context != null) {
                val locationPermission = LocationPermission()
                if (locationPermission.hasPermission(fragment.requireContext())) {
                    AccountDetailState.getProgressDialog().dismiss()
                    if (fragment.isGpsEnabled()) {
                        fragment.fetchCurrentLocation()
                    } else {
                        Toast.makeText(fragment.requireContext(), "Kindly turn on GPS!", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // The progress dialog is left showing while permission is requested.
                    locationPermission.requestPermission(fragment.requireActivity())
                }
            }
        } else {
            fragment.showGeoLocationFragment(false, 0.0, 0.0, "")
            AccountDetailState.getProgressDialog().dismiss()
        }
    }
}
