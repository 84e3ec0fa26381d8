/* Stand-in for SupportMapFragment of Google Maps SDK for Android (play-services-maps, not served by Maven Central):
   an empty map area whose GoogleMap is handed to the callback once the view exists. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> {
            for (OnMapReadyCallback callback : pending) callback.onMapReady(map);
            pending.clear();
        });
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        View view = getView();
        if (view == null) {
            pending.add(callback);
        } else {
            view.post(() -> callback.onMapReady(map));
        }
    }
}
