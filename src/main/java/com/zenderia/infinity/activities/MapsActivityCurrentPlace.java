package com.zenderia.infinity.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.zenderia.infinity.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mj.i;

public final class MapsActivityCurrentPlace extends AppCompatActivity implements OnMapReadyCallback {
	public static final String TAG = MapsActivityCurrentPlace.class.getSimpleName();


	/**
	 * Provides the entry point to the Fused Location Provider API.
	 */
	public FusedLocationProviderClient fusedLocationClient;

	/**
	 * The geographical location where the device is currently located. That is, the last-known
	 * location retrieved by the Fused Location Provider.
	 */
	public Location lastKnownLocation;

	/**
	 * A default location (Sydney, Australia) to use when the last-known location can't be
	 * retrieved.
	 */
	public final LatLng defaultLocation = new LatLng(-33.8523341, 151.2106085);

	public boolean locationPermissionGranted;

	public GoogleMap map;
	public CameraPosition cameraPosition;

	// The entry point to the Places API.
	public PlacesClient placesClient;

	// Place names, addresses, attributions and coordinates.
	public String[] likelyPlaceNames = new String[0];
	public String[] likelyPlaceAddresses = new String[0];
	public List<?>[] likelyPlaceAttributions = new List[0];
	public LatLng[] likelyPlaceLatLngs = new LatLng[0];

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			lastKnownLocation = savedInstanceState.getParcelable("location");
			cameraPosition = savedInstanceState.getParcelable("camera_position");
		}

		setContentView(R.layout.activity_maps);
		// Create a new Places client instance
		placesClient = Places.createClient(this);

		// Construct a FusedLocationProviderClient.
		fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

		// Build the map.
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		if (mapFragment != null) {
			mapFragment.getMapAsync(this);
		}
	}




	/**
	 * Manipulates the map when it's available.
	 * This callback is triggered when the map is ready to be used.
	 */
	@Override public void onMapReady(GoogleMap map) {
		this.map = map;

		if (map != null) {
			map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

				@Override
				public View getInfoContents(Marker marker) {
					// Inflate the layout for the info window.
					return getLayoutInflater().inflate(R.layout.custom_info_contents,
							(ViewGroup) findViewById(R.id.map), false);
				}

				@Override
				public View getInfoWindow(Marker marker) {
					return null;
				}
			});
		}

		// Prompt the user for permission.
		getLocationPermission();

		// Turn on the My Location layer and the related control on the map.
		updateLocationUi();

		// Get the current location of the device and set the position of the map.
		getDeviceLocation();
	}

	/**
	 * Handles the result of the request for location permissions.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		locationPermissionGranted = false;
		switch (requestCode) {
			case 1:
				// If request is cancelled, the result arrays are empty.
				if (!(grantResults.length == 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					locationPermissionGranted = true;
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
		updateLocationUi();
	}



	/**
	 * Positions the map's camera at the last-known location, or at the default location
	 * when the location request failed.
	 */
	public static final void handleLastLocation(MapsActivityCurrentPlace activity, Task task) {
		if (task.isSuccessful()) {
			// Set the map's camera position to the current location of the device.
			activity.lastKnownLocation = (Location) task.getResult();
			if (activity.lastKnownLocation != null) {
				if (activity.map != null) {
					activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(activity.lastKnownLocation.getLatitude(), activity.lastKnownLocation.getLongitude()), 15));
				}
			}
		} else {
			if (activity.map != null) {
				activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(activity.defaultLocation, 15));
			}
			UiSettings uiSettings = activity.map == null ? null : activity.map.getUiSettings();
			if (uiSettings != null) {
				uiSettings.setMyLocationButtonEnabled(false);
			}
		}
	}

	/**
	 * Gets the current location of the device, and positions the map's camera.
	 */
	@SuppressLint({"MissingPermission"}) public final void getDeviceLocation() {
	/*
	 * Get the best and most recent location of the device, which may be null in rare
	 * cases when a location is not available.
	 */
		try {
			if (locationPermissionGranted) {
				Task<Location> locationResult = fusedLocationClient.getLastLocation();
				locationResult.addOnCompleteListener(this, task -> handleLastLocation(this, task));
			}
		} catch (SecurityException e) {
			// Location permission is missing; the map keeps its current position.
		}
	}

	/**
	 * Prompts the user for permission to use the device location.
	 */
	public final void getLocationPermission() {
		/*
		 * Request location permission, so that we can get the location of the
		 * device. The result of the permission request is handled by a callback,
		 * onRequestPermissionsResult.
		 */
		if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
				Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED) {
			locationPermissionGranted = true;
		} else {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					1);
		}
	}

	/**
	 * Updates the map's UI settings based on whether the user has granted location permission.
	 */
	@SuppressLint("MissingPermission") public final void updateLocationUi() {
		if (map == null) {
			return;
		}
		try {
			if (locationPermissionGranted) {
				if (map != null) {
					map.setMyLocationEnabled(true);
				}
				UiSettings uiSettings = map == null ? null : map.getUiSettings();
				if (uiSettings != null) {
					uiSettings.setMyLocationButtonEnabled(true);
				}
			} else {
				if (map != null) {
					map.setMyLocationEnabled(false);
				}
				UiSettings uiSettings = map == null ? null : map.getUiSettings();
				if (uiSettings != null) {
					uiSettings.setMyLocationButtonEnabled(false);
				}
				lastKnownLocation = null;
				getLocationPermission();
			}
		} catch (SecurityException e) {
			// Location permission is missing; the UI settings stay as they are.
		}
	}

	/**
	 * Saves the camera position and the last-known location.
	 */
	@Override public void onSaveInstanceState(Bundle outState) {
		if (map != null) {
			outState.putParcelable("camera_position", map.getCameraPosition());
			outState.putParcelable("location", lastKnownLocation);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * Shows the options menu without adding items.
	 */
	@Override public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Consumes every menu item selection.
	 *
	 * @param item The menu item to handle.
	 * @return Always true.
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}

	public Map<Integer, View> viewCache = new LinkedHashMap();

	public static final MapsActivityCurrentPlace.Companion Companion = new MapsActivityCurrentPlace.Companion((i) null);

	public static final class Companion {
		public Companion() {
		}

		public Companion(i $constructor_marker) {
			this();
		}
	}
}
