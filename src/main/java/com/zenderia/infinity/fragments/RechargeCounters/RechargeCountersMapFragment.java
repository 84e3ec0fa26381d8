/*
 * Shows a Google map and centres its camera on fixed coordinates. onCreateView inflates the
 * layout, reusing the earlier root view after detaching it from its old parent, and asks the
 * activity-level MapFragment for its map asynchronously. onMapReady then turns on the my-location
 * layer and moves the camera, but only when a location permission is held. onDestroyView removes
 * that MapFragment from the activity so it is no longer registered when the layout is inflated
 * again.
 */
package com.zenderia.infinity.fragments.RechargeCounters;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.zenderia.infinity.R;
import com.zenderia.infinity.utils.CommonUtils;

public class RechargeCountersMapFragment extends Fragment implements OnMapReadyCallback{
    private String logTag = RechargeCountersMapFragment.class.getSimpleName();

    private String latitude, longitude;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A view can have only one parent, so a root view left over from an earlier call is
        // detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        // An InflateException is only printed; rootView is then not reassigned and keeps its
        // earlier value, which may be null.
        try {
            rootView = inflater.inflate(R.layout.recharge_counter_map, container, false);
        } catch (InflateException e) {
            e.printStackTrace();
        }

        // Both coordinates are fixed strings that onMapReady parses, so the camera is always
        // centred on 0.0, 0.0.
        latitude = "0.0";
        longitude = "0.0";
        CommonUtils.trackEvent(logTag, "onCreateView: +mLat" + latitude + "," + longitude);

        // The map is looked up through the activity's framework fragment manager, not this
        // fragment's own, and getMapAsync later calls onMapReady on this fragment.
        MapFragment mapFragment = ((MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map));
        mapFragment.getMapAsync(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // commitAllowingStateLoss lets the removal go through even if the activity has already
        // saved its state.
        MapFragment fragment = ((MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map));
        if (fragment != null) {
            getActivity().getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @SuppressWarnings({"ResourceType"})
    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        // Either fine or coarse permission is enough; with neither, the my-location layer stays
        // off and the camera is not moved.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
        }
    }
}
