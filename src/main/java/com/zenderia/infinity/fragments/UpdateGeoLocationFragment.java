/*
 * Runs an address-update screen that fills the pin code and house fields from the device location,
 * fetches locality data for the pin code and submits the completed address. Control flows from
 * setupViews through requestLocation to onLocationReceived, which fills the fields and calls
 * fetchAreas; the view model's address result then reaches populateAddress through an observer.
 * Submitting sends the form together with row ids stored by populateAddress and the last received
 * location. A successful update shows a dialog and saves the entered parts to preferences. Loader
 * visibility goes through setProgressVisible, and steps that need the host activity are skipped
 * while mainActivity is null.
 */
package com.zenderia.infinity.fragments;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import bj.i;

import com.google.android.material.textfield.TextInputEditText;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.geolocation.GetLocation;
import com.zenderia.infinity.geolocation.LocationPermission;
import com.zenderia.infinity.models.addressUpdate.LocalityList;
import com.zenderia.infinity.models.addressUpdate.ResponseUpdateAddress;
import com.zenderia.infinity.newActivity.network.Resource;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dialog.ErrorDialogFragment;

import kotlin.collections.c_2;

import app.viewmodel.UpdateGeoLocationViewModel;

import lj.a_2;

import app.databinding.UpdateGeoLocationInnerLayoutBinding;

import mj.p_2;
import mj.r;

import com.zenderia.infinity.utils.PrefKeys;

import api.ApiService;

import factory.ViewModelFactory;

import resources.ViewIds;

public final class UpdateGeoLocationFragment extends Fragment implements GetLocation.LocationListener {

    public final String title = "Update Address";

    public UpdateGeoLocationInnerLayoutBinding binding;

    public MainActivity2 mainActivity;
    /**
     * Initial content of the area dropdown until populateAddress replaces the adapter with
     * locality names.
     */
    public List<String> areaNameList = c_2.d("");
    public String selectedArea="";
    public ArrayAdapter<?> areaAdapter;
    /**
     * Holds views found by findCachedViewById, keyed by view id, and is emptied in onDestroyView.
     */
    public Map<Integer, View> findViewCache = new LinkedHashMap<>();
    /**
     * Holds the last fix from onLocationReceived; submitAddress sends nothing until this is set.
     */
    public Location location;
    public GetLocation locationHelper;
    /**
     * Backs the area dropdown position for position: populateAddress fills it in the same order as
     * the adapter's names, and the item click handler indexes it with the clicked position.
     */
    public final ArrayList<LocalityList> localityList = new ArrayList<>();
    /**
     * Holds the pin code text at the time the last address response arrived; the pin-code
     * listeners check it against the field to decide whether to fetch again.
     */
    public String pinCode = "";
    /**
     * Holds the locality sent on submit; it is 0 until a response or selection sets it, and -1
     * when the placeholder is chosen.
     */
    public int localityId;
    public String pinRowId = "";
    public String address = "";
    public String houseNo = "";
    public String street = "";
    public String fullAddress = "";

    /**
     * Built from ApiServiceInitializer and read through getApiService, which ViewModelInitializer
     * uses to build the view model factory.
     */
    public final i apiService$delegate = kotlin.b_2.b(ApiServiceInitializer.INSTANCE);
    public ErrorDialogFragment errorDialog;


    public String cityRowId = "";
    public String cityDividedRowId = "";


    public final i viewModel$delegate = kotlin.b_2.b(new ViewModelInitializer());

    /** Creates the view model through a factory backed by the API service. */
    private final class ViewModelInitializer extends r<UpdateGeoLocationViewModel> implements a_2<UpdateGeoLocationViewModel> {
        public ViewModelInitializer() {
            super(0);
        }

        @Override
        public final UpdateGeoLocationViewModel invoke() {
            ViewModelFactory factory = new ViewModelFactory(UpdateGeoLocationFragment.apiServiceOf(UpdateGeoLocationFragment.this));
            // Scoping the provider to this fragment returns the same view model for every call
            // here, so both observers and later requests share one model.
            return new ViewModelProvider(UpdateGeoLocationFragment.this, factory).get(UpdateGeoLocationViewModel.class);
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast throws ClassCastException if the fragment is attached to any other host; every
        // later use of mainActivity assumes this type.
        mainActivity = (MainActivity2) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and wires listeners only the first time; later calls return the same root view.
        // Observers follow the fragment's lifecycle, not the view's.
        if(binding == null) {
            binding = UpdateGeoLocationInnerLayoutBinding.inflate(inflater);
            observeViewModel();
            setupViews();
        }
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainActivity != null) {
            // Clears a loader that a pending request may have left showing, since the fragment is
            // going away.
            mainActivity.removeLoaderView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views from the destroyed hierarchy so findCachedViewById looks them up again in
        // the next one; the binding itself is kept and reused by onCreateView.
        clearFindViewByIdCache();
    }

    /**
     * Static accessors used by ViewModelInitializer and DialogCloseHandler to reach the service
     * and the host activity.
     */
    public static final ApiService apiServiceOf(UpdateGeoLocationFragment fragment) {
        return fragment.getApiService();
    }

    public static final MainActivity2 mainActivityOf(UpdateGeoLocationFragment fragment) {
        return fragment.mainActivity;
    }

    public void clearFindViewByIdCache() {
        findViewCache.clear();
    }

    /** Looks a view up in the fragment's view and caches it until the view is destroyed. */
    public View findCachedViewById(int id) {
        View view = findViewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before the view exists or after it is gone there is nothing to search, and nothing
            // is cached, so a later call tries again.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // Misses are not cached either, so a view added later can still be found.
            if (view != null) {
                findViewCache.put(id, view);
            }
        }
        return view;
    }

    public final ArrayAdapter<?> getAreaAdapter() {
        return areaAdapter;
    }

    public final void setAreaAdapter(ArrayAdapter<?> adapter) {
        this.areaAdapter = adapter;
    }

    public final ErrorDialogFragment getErrorDialog() {
        return errorDialog;
    }

    public final UpdateGeoLocationViewModel getViewModel() {
        return (UpdateGeoLocationViewModel) this.viewModel$delegate.getValue();
    }

    public final void setupViews() {
        this.binding.tilPinCode
                .setEndIconOnClickListener(view -> {
                    // The end icon fetches areas only when both checks pass: one on the typed text
                    // alone and one relating it to pinCode, the code stored by the last response.
                    if (!kotlin.text.c_2.v(binding.tietPinCode.getText()) && !kotlin.text.c_2.s(pinCode, String.valueOf(binding.tietPinCode.getText()), true)) {
                        fetchAreas();
                    }
                });
        this.binding.tilPinCode
                .setOnFocusChangeListener((view, hasFocus) -> {
                    // Unlike the end-icon check, the first condition here tests the stored pinCode
                    // rather than the typed text.
                    if (!kotlin.text.c_2.v(pinCode) && !kotlin.text.c_2.s(pinCode, String.valueOf(binding.tietPinCode.getText()), true)) {
                        fetchAreas();
                    }
                });
        this.binding.autoCompleteArea.setOnItemClickListener(
                (parent, view, pos, id) -> {
                    // This guard is needed because, before any response, the adapter shows
                    // areaNameList while localityList is empty. Picking the placeholder clears
                    // selectedArea and sets localityId to -1; any other row copies its locality
                    // name and id.
                    if (localityList.size() > 0) {
                        if (!kotlin.text.c_2.s(localityList.get(pos).getLocality(), "Select Area", true)) {
                            selectedArea = localityList.get(pos).getLocality();

                            localityId = localityList.get(pos).getLocalityID();
                        } else {
                            selectedArea = "";
                            localityId = -1;
                        }
                    }
                }
        );

        if(mainActivity!=null) {
            // This is skipped when there is no host activity, leaving the field without an
            // adapter.
            areaAdapter = new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_dropdown_item, areaNameList);
            binding.autoCompleteArea.setAdapter(areaAdapter);
        }

      ((AppCompatTextView) binding.buttonLayout.findViewById(ViewIds.btnLogin)).setText(this.title);

      binding.buttonLayout.findViewById(ViewIds.btnLogin)
                .setOnClickListener((view) -> {
                    // The button doubles as a retry: it submits when its label passes the check
                    // against title, and otherwise requests a new location. Both setupViews and
                    // onLocationReceived set the label to title.
                    if (kotlin.text.c_2.s(((AppCompatTextView)
                            binding.buttonLayout.findViewById(ViewIds.btnLogin)).getText().toString(), title, true)) {
                        submitAddress();
                    } else {
                        requestLocation();
                    }
                });
        this.binding.ivRefresh.setOnClickListener((view) -> requestLocation());

        // Starts the location flow as soon as the views are wired; the result arrives in
        // onLocationReceived.
        this.requestLocation();
    }

    public final void requestLocation() {
        // The helper is created once and reused; onLocationReceived has the same guard.
        if (this.locationHelper == null) {
            this.locationHelper = new GetLocation();
        }

        if (mainActivity != null) {
            LocationPermission permission = new LocationPermission();
            // With permission, the loader is shown and one fix is requested with this fragment as
            // the listener. Without it, only the permission prompt appears, so requestLocation
            // must be triggered again once permission is granted, through the button or the
            // refresh icon.
            if (permission.hasPermission(mainActivity)) {
                this.setProgressVisible(0);
                this.locationHelper.requestSingleLocation(mainActivity, this);
            } else {
                permission.requestPermission(mainActivity);
            }
        }
    }

    public final void fetchAreas() {
        // Requires some text in the pin-code field and sends it with the SMS id from PrefsUtils;
        // the reply arrives through the address observer below.
        if (((String.valueOf(binding.tietPinCode.getText())).length() > 0) && !kotlin.text.c_2.s(String.valueOf(binding.tietPinCode.getText()), "null", true)) {
            this.getViewModel().fetchPinCodeInfo(String.valueOf(binding.tietPinCode.getText()), PrefsUtils.getSmsId());
        }
    }

    public final void observeViewModel() {
        this.getViewModel().getAddressLiveData().observe(this, (resource) -> {
            if (resource instanceof Resource.Loading) {
                // The loader is shown while loading and hidden on success or error; 0 and 8 are
                // View.VISIBLE and View.GONE as read by setProgressVisible.
                setProgressVisible(0);
            } else if (resource instanceof Resource.Success) {
                setProgressVisible(8);
                // The cast assumes the address stream carries ResponseUpdateAddress data.
                populateAddress((ResponseUpdateAddress) resource.getData());
            } else if (resource instanceof Resource.Error) {
                setProgressVisible(8);
                String msg = resource.getMessage();
                if (msg != null && !kotlin.text.c_2.v(msg)) {
                    // An address error opens the dialog with true, so closing it keeps the user on
                    // this screen.
                    showErrorDialog(msg, true);
                }
            }

        });
        this.getViewModel().getUpdateStatus().observe(this, (resource) -> {
            if (resource instanceof Resource.Loading) {
                setProgressVisible(0);
            } else if (resource instanceof Resource.Success) {
                setProgressVisible(8);
                // Success passes false, so closing the dialog also pops the back stack and leaves
                // the screen; the entered address is saved right after the dialog is shown.
                showErrorDialog(String.valueOf(resource.getData()), false);
                saveAddressPrefs();
            } else if (resource instanceof Resource.Error) {
                setProgressVisible(8);
                showErrorDialog(String.valueOf(resource.getMessage()), true);
            }
        });
    }

    public final void populateAddress(ResponseUpdateAddress response) {
        // This is recorded before the result check, so pinCode tracks the field even when the
        // response has no result.
        pinCode = String.valueOf(binding.tietPinCode.getText());
        if (response.getResult() != null) {
            // State, city and district are each written only when present and passing the check,
            // so a missing value keeps whatever the field already holds.
            if (response.getResult().getState() != null && !kotlin.text.c_2.v(kotlin.text.c_2.M0(response.getResult().getState()).toString())) {
                binding.tietState.setText(kotlin.text.c_2.M0(response.getResult().getState()).toString());
            }

            if (response.getResult().getCity() != null && !kotlin.text.c_2.v(kotlin.text.c_2.M0(response.getResult().getCity()).toString())) {
                binding.tietCity.setText(kotlin.text.c_2.M0(response.getResult().getCity()).toString());
            }

            if (response.getResult().getDistrict() != null && !kotlin.text.c_2.v(kotlin.text.c_2.M0(response.getResult().getDistrict()).toString())) {
                binding.tietDistrict.setText(kotlin.text.c_2.M0(response.getResult().getDistrict()).toString());
            }

            // The area list, selection and adapter are reset before the new list is applied, so a
            // response without localities leaves an empty dropdown instead of the previous pin
            // code's areas.
            localityList.clear();
            selectedArea = "";
            binding.autoCompleteArea.setText("", false);
            if (mainActivity != null) {
                areaAdapter = new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_dropdown_item, this.toLocalityNames(localityList));
                binding.autoCompleteArea.setAdapter(areaAdapter);
            }
            if (response.getResult().getLocalityList() != null) {
                // A single entry is used only when it matches "Not Available", and it is then
                // shown as the chosen area. A single entry that does not match leaves localityList
                // empty, so submitAddress skips its area checks.
                if (response.getResult().getLocalityList().size() == 1) {
                    if (kotlin.text.c_2.s(response.getResult().getLocalityList().get(0).getLocality(), "Not Available", true)) {
                        localityList.clear();
                        localityList.addAll(response.getResult().getLocalityList());
                        String[] localityNames = this.toLocalityNames(localityList);
                        if (mainActivity != null) {
                            areaAdapter = new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_dropdown_item, localityNames);
                            ((AutoCompleteTextView) findCachedViewById(ViewIds.autoCompleteArea)).setAdapter(areaAdapter);
                        }

                        selectedArea = "Not Available";
                        binding.autoCompleteArea.setText(this.selectedArea, false);
                        binding.autoCompleteArea.setSelection(0);
                    }
                } else if (response.getResult().getLocalityList().size() > 0) {
                    // With two or more entries, a placeholder with id -1 goes first and shifts the
                    // real entries by one, so dropdown positions still index localityList; for
                    // example, three localities give four rows, the first being "Select Area".
                    LocalityList defaultLocality = new LocalityList();
                    defaultLocality.setLocalityID(-1);
                    defaultLocality.setLocality("Select Area");
                    localityList.clear();
                    localityList.add(0, defaultLocality);
                    localityList.addAll(response.getResult().getLocalityList());
                    String[] localityNames = this.toLocalityNames(localityList);
                    if (mainActivity != null) {
                        areaAdapter = new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_dropdown_item, localityNames);
                        ((AutoCompleteTextView) findCachedViewById(ViewIds.autoCompleteArea)).setAdapter(this.areaAdapter);
                    }

                    binding.autoCompleteArea.setText(defaultLocality.getLocality(), false);
                    binding.autoCompleteArea.setSelection(0);
                }
            }

            // Row ids are stored for submitAddress; localityId is also taken from the response and
            // stays until a dropdown pick changes it.
            pinRowId = p_2.g("", response.getResult().getPinRowID());
            cityDividedRowId = p_2.g("", response.getResult().getCityDividedRowID());
            cityRowId = p_2.g("", response.getResult().getCityRowID());
            localityId = response.getResult().getLocalityID();
        }

    }

    /**
     * A value of 0 (View.VISIBLE) shows the host's loader; any other value, 8 (View.GONE) in the
     * calls here, removes it.
     */
    public final void setProgressVisible(int visible) {
        if (visible == 0) {
            if (mainActivity != null) {
                mainActivity.showLoader();
            }
        } else {
            if (mainActivity != null) {
                mainActivity.removeLoaderView();
            }
        }

    }

    /**
     * List order is kept, so name i is the locality at index i, which is what the item click
     * handler relies on.
     */
    public final String[] toLocalityNames(List<? extends LocalityList> list) {
        String[] names = new String[list.size()];


        int i = 0;

        for (int count = names.length; i < count; ++i) {
            names[i] = list.get(i).getLocality();
        }

        return names;
    }

    public final void showToast(String msg) {
        if (mainActivity != null) {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(mainActivity, msg, 1).show();
        }

    }

    public final void submitAddress() {
        // Fields are validated in form order and only the first failure is toasted. The area
        // checks apply only when localityList has entries, so leaving the "Select Area"
        // placeholder chosen blocks submission.
        if (kotlin.text.c_2.v(kotlin.text.c_2.M0(
                String.valueOf(binding.tietHouseNo.getText())).toString())) {
            this.showToast("Please enter house no.");
        } else if (kotlin.text.c_2.v(kotlin.text.c_2.M0(
                String.valueOf(binding.tietStreet.getText())).toString())) {
            this.showToast("Please enter street no/name");
        } else if (kotlin.text.c_2.v(kotlin.text.c_2.M0(
                String.valueOf(binding.tietLandMark.getText())).toString())) {
            this.showToast("Please enter landmark");
        } else if (kotlin.text.c_2.v(kotlin.text.c_2.M0(
                String.valueOf(binding.tietPinCode.getText())).toString())) {
            this.showToast("Please enter pin code");
        } else if (localityList.size() > 0 && kotlin.text.c_2.v(kotlin.text.c_2.M0(
                binding.autoCompleteArea.getText().toString()).toString())) {
            this.showToast("Please select area");
        } else if (localityList.size() > 0 && kotlin.text.c_2.s(kotlin.text.c_2.M0(
                binding.autoCompleteArea.getText().toString()).toString(), "Select Area", true)) {
            this.showToast("Please select area");
        } else if (location == null) {
            this.requestLocation();
        } else {

            houseNo = (String.valueOf(((TextInputEditText)
                    findCachedViewById(ViewIds.tietHouseNo)).getText()));
            street = (String.valueOf(((TextInputEditText)
                    findCachedViewById(ViewIds.tietStreet)).getText()));

            // For example, city Pune, pin 411001 and state Maharashtra give "Pune - 411001
            // Maharashtra".
            fullAddress = (((TextInputEditText)
                    findCachedViewById(ViewIds.tietCity)).getText() + " - "
                    + ((TextInputEditText)
                    findCachedViewById(ViewIds.tietPinCode)).getText() + " "
                    + ((TextInputEditText)
                    findCachedViewById(ViewIds.tietState)).getText());

            if (mainActivity != null) {
                CommonUtils utils = new CommonUtils();

                // Latitude and longitude come from the last fix, while the row ids and localityId
                // come from the last address response or area pick.
                HashMap<String, String> params = utils.buildUpdateAddressParams(houseNo,
                        street,
                        fullAddress,
                        location.getLatitude(),
                        location.getLongitude(),
                        mainActivity,
                        "NonMap",
                        cityDividedRowId,
                        cityRowId,
                        kotlin.text.c_2.M0(String.valueOf(binding.tietLandMark.getText())).toString(),
                        p_2.g("", localityId), pinRowId);

                // The result arrives through the update-status observer, which shows the dialog
                // and saves prefs on success.
                getViewModel().updateGeoLocation(params);
            }
        }
    }

    public final ApiService getApiService() {
        return (ApiService) this.apiService$delegate.getValue();
    }

    public final void showErrorDialog(String msg, boolean isShowingErrorMsg) {
        // Only a visible previous dialog is dismissed before the reference is replaced.
        if (errorDialog != null && errorDialog.isVisible()) {
            errorDialog.dismiss();
        }

        if (mainActivity != null) {
            // isShowingErrorMsg becomes DialogCloseHandler's dismissOnClose: true only dismisses
            // the dialog, while false also pops the back stack.
            errorDialog = new ErrorDialogFragment(msg, new DialogCloseHandler(isShowingErrorMsg,this));

            errorDialog.show(mainActivity.getSupportFragmentManager(), "ErrorDialogPrompt");
        }
    }

    @Override
    public void onLocationReceived(Location loc) {
        // A null fix changes no fields but still falls through to reset the button and hide the
        // loader that requestLocation started.
        if (loc != null) {
            this.location = loc;
            if (this.locationHelper == null) {
                this.locationHelper = new GetLocation();
            }

            if (mainActivity != null) {
                // The geocoded address for the fix goes into the house-number field.
                this.address = this.locationHelper.getAddressFromLocation(mainActivity,
                        loc.getLatitude(),
                        loc.getLongitude());

                binding.tietHouseNo.setText(this.address != null ? kotlin.text.c_2.C(this.address, "null", "", false, 4, null) : null);

                String postalCode = this.locationHelper.getPostalCode2(mainActivity, loc.getLatitude(), loc.getLongitude());
                // The pin code is replaced only when a usable postal code came back; fetchAreas
                // then runs on whatever the field holds.
                if (postalCode.length() > 0 && !kotlin.text.c_2.s(postalCode, "null", true)) {
                    binding.tietPinCode.setText(postalCode);
                }

                fetchAreas();
            }
        }

        ((AppCompatTextView) this.binding.buttonLayout.findViewById(ViewIds.btnLogin)).setText(this.title);
        this.binding.ivRefresh.setVisibility(View.VISIBLE);

        // Hides the loader shown by requestLocation.
        this.setProgressVisible(8);
    }

    public final void saveAddressPrefs() {
        // Saves the values captured by the last submitAddress call; this runs only after a
        // successful update.
        PrefsUtils.putString(PrefKeys.getHouseNoKey(), houseNo);
        PrefsUtils.putString(PrefKeys.getStreetKey(), street);
        PrefsUtils.putString(PrefKeys.getFullAddressKey(), fullAddress);
    }
}
