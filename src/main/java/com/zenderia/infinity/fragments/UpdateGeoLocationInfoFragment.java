/*
 * Shows an explanatory screen with part of its text coloured, and when the submit button is tapped
 * it either opens a map screen for coordinates passed in the fragment's arguments or swaps itself
 * for UpdateGeoLocationFragment in the host's mainFrame container. The boolean argument
 * "isRedirectingInMap" makes the choice, and missing arguments or a false flag take the swap path.
 * The map path starts a new activity and then, after a short delay on the main thread, pops this
 * fragment off the back stack if an UpdateGeoLocationInfoFragment is still the one shown in
 * mainFrame.
 */
package com.zenderia.infinity.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.AddressUpdateMapsActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.addCard.base.BaseFragment;
import com.zenderia.infinity.geolocation.GetLocation;

import java.util.LinkedHashMap;
import java.util.Map;

import app.databinding.LocationInfoFragmentBindingBase;

public final class UpdateGeoLocationInfoFragment extends BaseFragment {
  public Map<Integer, View> findViewCache  = new LinkedHashMap<>();
  public LocationInfoFragmentBindingBase binding;
  public MainActivity2 activity;
  @Nullable public GetLocation locationHelper;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast requires the host to be a MainActivity2; any other host throws ClassCastException
    // here, before any view exists.
    this.setMainActivity((MainActivity2)context);
  }

  @Override
  @Nullable
  public View onCreateView(
     LayoutInflater inflater,
     @Nullable ViewGroup container,
     @Nullable Bundle savedInstanceState
  ) {
    this.binding = LocationInfoFragmentBindingBase.inflate(inflater);
    this.setupViews();
    return this.binding.getRoot();
  }

  public final void setupViews() {
    String text = this.getString(R.string.update_geolocation_text);
    SpannableString content = new SpannableString(text);
    // colours characters 43 to 45 of the text
    content.setSpan(new ForegroundColorSpan(Color.parseColor("#4E2669")), 43, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    this.binding.locationInfo.setText(content);
    this.binding.submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // getArguments is checked first because requireArguments throws IllegalStateException when
        // no bundle was set.
        if(UpdateGeoLocationInfoFragment.this.getArguments() != null) {
          boolean redirectToMap = UpdateGeoLocationInfoFragment.this.requireArguments().getBoolean("isRedirectingInMap", false);
          if(redirectToMap) {
            UpdateGeoLocationInfoFragment.this.openMapWithLocation();
          } else {
            UpdateGeoLocationInfoFragment.this.replaceWithGeoLocationFragment();
          }
        } else {
          UpdateGeoLocationInfoFragment.this.replaceWithGeoLocationFragment();
        }
      }
    });
  }

  public final void openMapWithLocation() {
    if(this.locationHelper == null) {
      this.locationHelper = new GetLocation();
    }

    // getDouble returns 0.0 for a missing key, so without "Latitude" and "Longitude" both the
    // address lookup and the map receive 0.0, 0.0.
    double lat = this.requireArguments().getDouble("Latitude");
    double lng = this.requireArguments().getDouble("Longitude");
    String address = this.locationHelper.getAddress(this.requireContext(), lat, lng);
    Intent intent = new Intent(this.getContext(), AddressUpdateMapsActivity.class);
    intent.putExtra("Latitude", lat);
    intent.putExtra("Longitude", lng);
    intent.putExtra("Address", address);
    this.requireContext().startActivity(intent);

    // The pop runs 150 ms later on the main looper, after startActivity has returned, and any
    // exception thrown while posting is ignored so the launch still stands.
    try {
       // leave this screen shortly after the map has been opened
       new Handler(Looper.getMainLooper()).postDelayed(() -> popSelfFromBackStack(this), 150L);
    } catch (Exception ignored) {
    }

  }

  public final void replaceWithGeoLocationFragment() {
    UpdateGeoLocationFragment geoLocationFragment = new UpdateGeoLocationFragment();
    // The transaction is not added to the back stack, so this fragment is removed outright and
    // Back does not bring it back.
    this.requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, geoLocationFragment).commit();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  public final MainActivity2 getMainActivity() {
    MainActivity2 mainActivity = this.activity;
    if(mainActivity == null) {
      return null;
    } else {
      return mainActivity;
    }
  }

  public final void setMainActivity(MainActivity2 mainActivity) {
    this.activity = mainActivity;
  }

  public void clearViewCache() {
     this.findViewCache.clear();
  }

  private static void popSelfFromBackStack(UpdateGeoLocationInfoFragment fragment) {
    // These checks cover the fragment being detached or the activity finishing during the delay,
    // and getMainActivity cannot return null after activity has been checked here.
    if(fragment.isAdded() && fragment.activity != null && !fragment.getMainActivity().isFinishing()) {
      Fragment currentFragment = fragment.getMainActivity().getSupportFragmentManager().findFragmentById(R.id.mainFrame);
      // Popping only while an UpdateGeoLocationInfoFragment is shown in mainFrame keeps the
      // delayed pop from removing a different screen the user has moved on to.
      if(currentFragment != null && currentFragment instanceof UpdateGeoLocationInfoFragment) {
         fragment.getMainActivity().getSupportFragmentManager().popBackStack();
      }
    }

  }
}
