package com.zenderia.infinity.activities

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.zenderia.infinity.R

// An activity that displays a Google map centred on the device's last-known location.
class MapsActivityCurrentPlace : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Stays null until onMapReady runs. Every use is null-safe because permission callbacks can
     * arrive first.
     */
    var map: GoogleMap? = null
    var cameraPosition: CameraPosition? = null

    // The entry point to the Places API.
    private var placesClient: PlacesClient? = null

    // The entry point to the Fused Location Provider.
    private lateinit var locationClient: FusedLocationProviderClient

    // A default location (Sydney, Australia) to use when the last location can't be retrieved.
    private val defaultLocation = LatLng(-33.8523341, 151.2106085)
    /**
     * Reset to false on every permission result, and set to true only by an explicit grant.
     */
    private var locationPermissionGranted = false

    // The geographical location where the device is currently located. That is, the last-known
    // location retrieved by the Fused Location Provider.
    private var lastLocation: Location? = null

    private var likelyPlaceNames: Array<String> = arrayOf()
    private var likelyPlaceAddresses: Array<String> = arrayOf()
    private var likelyPlaceAttributions: Array<List<*>> = arrayOf()
    private var likelyPlaceLatLngs: Array<LatLng> = arrayOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the location and camera saved in onSaveInstanceState after recreation, for
        // example on rotation.
        if (savedInstanceState != null) {
            lastLocation = savedInstanceState.getParcelable(KEY_LOCATION)
            cameraPosition = savedInstanceState.getParcelable(KEY_CAMERA_POSITION)
        }
        // Retrieve the content view that renders the map.
        setContentView(R.layout.activity_maps)

        // Construct a PlacesClient
        placesClient = Places.createClient(this)

        // Construct a FusedLocationProviderClient.
        locationClient = LocationServices.getFusedLocationProviderClient(this)

        // Build the map.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    /**
     * Permission is requested first so that updateLocationUi and getDeviceLocation see the current
     * grant state. If a request dialog is still pending, both act as if permission were denied
     * until the callback arrives.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        map = googleMap

        // Use a custom info window adapter.
        map?.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoContents(marker: Marker): View {
                // Inflate the layout for the info window contents.
                return layoutInflater.inflate(R.layout.custom_info_contents,
                    findViewById<ViewGroup>(R.id.map), false)
            }

            // Return null here, so that getInfoContents() is called next.
            override fun getInfoWindow(marker: Marker): View? {
                // Returning null keeps the default window frame and uses only the custom contents.
                return null
            }
        })

        // Prompt the user for permission.
        getLocationPermission()

        // Turn on the My Location layer and the related control on the map.
        updateLocationUi()

        // Get the current location of the device and set the position of the map.
        getDeviceLocation()
    }

    // Handles the result of the request for location permissions.

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An unrelated request code also leaves this false.
        locationPermissionGranted = false
        when (requestCode) {
            PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    locationPermissionGranted = true
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        // Refreshes the map layer and moves the camera once the permission is granted.
        if (locationPermissionGranted) {
            updateLocationUi()
            getDeviceLocation()
        }
    }

    // Saves the state of the map when the activity is paused.
    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved before the map is ready, so a restore then finds null values.
        if (map != null) {
            outState.putParcelable(KEY_CAMERA_POSITION, map?.cameraPosition)
            outState.putParcelable(KEY_LOCATION, lastLocation)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returns true without inflating anything, so the menu is empty.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return true
    }

    /*
     * Prompts the user for permission to use the device location.
     */
    private fun getLocationPermission() {
        /*
         * Request location permission, so that we can get the location of the
         * device. The result of the permission request is handled by a callback,
         * onRequestPermissionsResult.
         */
        if (ContextCompat.checkSelfPermission(this.applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            // Already granted, so no dialog is shown and no callback follows.
            locationPermissionGranted = true
        } else {
            // The answer arrives in onRequestPermissionsResult under this request code.
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION)
        }
    }

    /*
     * Updates the map's UI settings based on whether the user has granted location permission.
     */
    private fun updateLocationUi() {
        if (map == null) {
            return
        }
        try {
            if (locationPermissionGranted) {
                map?.setMyLocationEnabled(true)
                map?.uiSettings?.isMyLocationButtonEnabled = true
            } else {
                map?.setMyLocationEnabled(false)
                map?.uiSettings?.isMyLocationButtonEnabled = false
                // Drops the stale location so a denied permission never keeps showing the old
                // position.
                lastLocation = null
                // Asks again on every denial path.
                getLocationPermission()
            }
        } catch (e: SecurityException)  {
            // Permission is missing; the map UI is left as it is.
        }
    }

    /*
     * Gets the current location of the device, and positions the map's camera.
     */
    private fun getDeviceLocation() {
        /*
         * Get the best and most recent location of the device, which may be null in rare
         * cases when a location is not available.
         */
        try {
            // Without permission, the camera is not moved at all, not even to the default
            // location.
            if (locationPermissionGranted) {
                val locationResult = locationClient.lastLocation
                locationResult.addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        // Set the map's camera position to the current location of the device.
                        lastLocation = task.result
                        // The task can succeed with a null location. In that case the camera stays
                        // where it is.
                        task.result?.let {
                            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude,
                                it.longitude), DEFAULT_ZOOM.toFloat()))
                        }
                    } else {
                        // The default location is used only when the lookup task fails.
                        map?.moveCamera(CameraUpdateFactory
                            .newLatLngZoom(defaultLocation, DEFAULT_ZOOM.toFloat()))
                        map?.uiSettings?.isMyLocationButtonEnabled = false
                    }
                }
            }
        } catch (e: SecurityException)  {
            // Permission is missing; the camera is left where it is.
        }
    }

    companion object {
        private val TAG = MapsActivityCurrentPlace::class.java.simpleName
        /**
         * Zoom level 15, passed to the map as a float.
         */
        private const val DEFAULT_ZOOM = 15
        /**
         * Must differ from any other request code this activity uses, so the when branch can tell
         * them apart.
         */
        private const val PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1

        // Keys for storing activity state.
        private const val KEY_CAMERA_POSITION = "camera_position"
        private const val KEY_LOCATION = "location"
    }
}
