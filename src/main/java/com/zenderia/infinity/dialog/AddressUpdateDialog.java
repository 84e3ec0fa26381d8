/*
 * Bottom-anchored, non-cancelable dialog, hosted by an AddressUpdateMapsActivity, that collects
 * house number, street, landmark, pin code and area, then hands a parameter map back to that
 * activity. Pin codes entered, prefilled or found from the device location are sent to
 * activity.submitPinCode, and populateAddress takes a ResponseUpdateAddress to fill state, city,
 * district, the area list and the row ids. The current-location button checks permission and asks
 * GetLocation for a fix, which returns through onLocation and fills house and pin code. Submitting
 * validates the fields in a fixed order, builds the map with CommonUtils and calls
 * activity.updateAddressFields. The activity must attach in onAttach before onCreateView, because
 * setUpViews reads it.
 */
package com.zenderia.infinity.dialog;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.AddressUpdateMapsActivity;
import com.zenderia.infinity.databinding.DialogAddressUpdateBinding;
import com.zenderia.infinity.geolocation.GetLocation;
import com.zenderia.infinity.geolocation.LocationPermission;
import com.zenderia.infinity.models.addressUpdate.LocalityList;
import com.zenderia.infinity.models.addressUpdate.ResponseUpdateAddress;
import com.zenderia.infinity.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class AddressUpdateDialog extends BasePrompt implements GetLocation.LocationResultListener {
    /**
     * Created in onCreateView; methods that touch views need it set first.
     */
    private DialogAddressUpdateBinding binding;
    /**
     * Set in onAttach; every use is guarded against null.
     */
    private AddressUpdateMapsActivity activity;
    private final String initialHouseNo, initialPinCode;
    private final double latitude, longitude;
    /**
     * An empty string means no area is chosen.
     */
    private String selectedArea = "";
    /**
     * Holds the same items, in the same order, as the adapter built in populateAddress, so an
     * adapter position indexes this list directly.
     */
    private final ArrayList<LocalityList> localities = new ArrayList<>();
    /**
     * Pin code text as it was when the last address response arrived; the listeners use it to
     * avoid resubmitting an unchanged pin.
     */
    private String lastPinCode = "";
    private String pinRowId = "";
    private Location lastLocation;
    private GetLocation locationFinder;
    private String locationAddress = "";
    private String houseNo = "";
    private String streetNo = "";
    private String cityPinState = "";
    /**
     * Serves both as the submit button label and as the value the click handler tests to decide
     * between submitting and locating.
     */
    private final String title = "Update Address";
    /**
     * Set to -1 when the "Select Area" placeholder is picked.
     */
    private int localityId;
    /**
     * A single blank entry backs the area field until a locality list arrives.
     */
    private List<String> areas = Collections.singletonList("");
    private String cityRowId = "";
    private String cityDividedRowId = "";

    public ArrayAdapter<String> localityAdapter;

    public AddressUpdateDialog(
            String initialHouseNo, String initialPinCode, double latitude, double longitude
    ) {
        this.initialHouseNo = initialHouseNo;
        this.initialPinCode = initialPinCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Returns the field as is, which is null until setLocalityAdapter has been called.
     */
    public ArrayAdapter<String> getLocalityAdapter(){
        return localityAdapter != null ? localityAdapter : null;
    }

    public void setUpViews(){
        binding.tilPinCode.setEndIconOnClickListener(view -> {
            // The end icon submits only a non-blank pin that differs, ignoring case, from
            // lastPinCode; with lastPinCode "110001" and the same text typed, nothing is sent.
            if(!TextUtils.isEmpty(String.valueOf(binding.etPinCode.getText()).trim()) && !lastPinCode.equalsIgnoreCase(String.valueOf(binding.etPinCode.getText()))){
                if (activity != null) {
                    activity.submitPinCode(String.valueOf(binding.etPinCode.getText()));
                }
            }
        });

        binding.etPinCode.setOnFocusChangeListener((v, hasFocus) -> {
            // Runs on focus gain and loss alike, and only once a response has set a non-blank
            // lastPinCode that the current text differs from.
            if (!TextUtils.isEmpty(lastPinCode.trim()) && !lastPinCode.equalsIgnoreCase(String.valueOf(binding.etPinCode.getText()))) {
                if (activity != null) {
                    activity.submitPinCode(String.valueOf(binding.etPinCode.getText()));
                }
            }
        });

        binding.actvArea.setOnItemClickListener((adapterView, view, position, id) -> {
            // With the initial blank adapter localities is empty, so clicks are ignored; after a
            // response, position 0 is the placeholder, which clears the area and sets localityId
            // to -1.
            if (localities.size() > 0) {
                if (!"Select Area".equalsIgnoreCase(localities.get(position).getLocality())) {
                    selectedArea = localities.get(position).getLocality();
                    localityId = localities.get(position).getLocalityID();
                } else {
                    selectedArea = "";
                    localityId = -1;
                }
            }
        });

        // Initial adapter over the blank list; populateAddress swaps in a new one for each
        // locality list.
        if(activity != null)
            setLocalityAdapter(new ArrayAdapter<>(activity, R.layout.area_spinner_layout, areas));

        binding.actvArea.setAdapter(getLocalityAdapter());

        /** Action Button **/
        binding.layoutSubmit.btnSubmit.setText(title);
        binding.layoutSubmit.btnSubmit.setOnClickListener(view -> {
            // In the shown code the label is only ever set to title, so a click submits;
            // requestLocation runs only for any other label.
            if (binding.layoutSubmit.btnSubmit.getText().toString().equalsIgnoreCase(title)) {
                submitAddress();
            } else {
                requestLocation();
            }
        });

        binding.btnCurrentLocation.setOnClickListener(view -> requestLocation());

        /*** HOUSE NO *********/
        binding.etHouseNo.setText(initialHouseNo);

        // An empty initial pin code or the literal text "null" leaves the field blank.
        if(initialPinCode.length() > 0 && !initialPinCode.equals("null"))
            binding.etPinCode.setText(initialPinCode);

        // A prefilled pin code is submitted at once so the area list can load when the dialog
        // opens.
        if(activity != null && String.valueOf(binding.etPinCode.getText()).length() > 0 && !String.valueOf(
                binding.etPinCode.getText()).equals("null"))
            activity.submitPinCode(String.valueOf(binding.etPinCode.getText()));

        binding.cancelButton.setVisibility(View.VISIBLE);

        binding.cancelButton.setOnClickListener(view -> dismiss());
    }

    @Override
    public void onLocation(Location location) {
        // A null location skips filling the fields, but the button, location button and progress
        // bar are still reset below.
        if (location != null) {
            lastLocation = location;
            if (locationFinder == null) locationFinder = new GetLocation();

            if (activity != null) {
                locationAddress = locationFinder.getAddress(
                        activity, location.getLatitude(), location.getLongitude());
                // Removes every "null" substring from the geocoded address, so "null, Sector 5"
                // becomes ", Sector 5".
                binding.etHouseNo.setText(locationAddress != null ? locationAddress.replace("null", "") : null);

                String pinCode = locationFinder.getCachedPostalCode(
                        activity, location.getLatitude(), location.getLongitude());
                binding.etPinCode.setText(pinCode);

                if (activity != null) {
                    // The pin found from the location is submitted without comparing it to
                    // lastPinCode.
                    activity.submitPinCode(String.valueOf(binding.etPinCode.getText()));
                }
            }
        }

        binding.layoutSubmit.btnSubmit.setText(title);

        binding.btnCurrentLocation.setVisibility(View.VISIBLE);
        // Hides the progress bar that requestLocation showed.
        setProgressVisibility(View.GONE);
    }

    public final void setLocalityAdapter(ArrayAdapter<String> localityAdapter) {
        this.localityAdapter = localityAdapter;
    }

    public final void setProgressVisibility(int visibility) {
        binding.progressBar.setVisibility(visibility);
    }

    public final void populateAddress(ResponseUpdateAddress addressResponse) {
        // Recorded before anything else, so later edits can be told apart from the pin that
        // produced this response.
        lastPinCode = String.valueOf(binding.etPinCode.getText());

        if (addressResponse.getResult() != null) {
            // State, city and district are each overwritten only with a non-blank trimmed value;
            // otherwise the previous text stays.
            if (addressResponse.getResult().getState() != null && !TextUtils.isEmpty(
                    addressResponse.getResult().getState().trim())) {
                binding.etState.setText(addressResponse.getResult().getState().trim());
            }
            if (addressResponse.getResult().getCity() != null && !TextUtils.isEmpty(
                    addressResponse.getResult().getCity().trim())) {
                binding.etCity.setText(addressResponse.getResult().getCity().trim());
            }
            if (addressResponse.getResult().getDistrict() != null && !TextUtils.isEmpty(
                    addressResponse.getResult().getDistrict().trim())) {
                binding.etDistrict.setText(addressResponse.getResult().getDistrict().trim());
            }
            if (addressResponse.getResult().getLocalityList() != null) {
                // A single "Not Available" entry replaces the list on its own; any other
                // single locality is handled with the placeholder like a longer list.
                if (addressResponse.getResult().getLocalityList().size() == 1
                        && "Not Available".equalsIgnoreCase(addressResponse.getResult().getLocalityList().get(0).getLocality())) {

                    if ("Not Available".equalsIgnoreCase(addressResponse.getResult().getLocalityList().get(0).getLocality())) {
                        // The single "Not Available" entry replaces the list without a
                        // placeholder, so the area field already holds a value that passes
                        // submitAddress's checks.
                        localities.clear();
                        localities.addAll(addressResponse.getResult().getLocalityList());
                        String [] localityArray = toLocalityNames(localities);

                        if(activity != null){
                            setLocalityAdapter(new ArrayAdapter<>(activity,
                                    R.layout.area_spinner_layout, localityArray));
                            binding.actvArea.setAdapter(getLocalityAdapter());
                        }

                        selectedArea = "Not Available";
                        // Passing false sets the text without filtering or opening the drop-down.
                        binding.actvArea.setText(selectedArea, false);
                        // Moves the text cursor to the start of the area field.
                        binding.actvArea.setSelection(0);
                    }
                } else if (addressResponse.getResult().getLocalityList().size() > 0) {
                    // A list matching neither branch, such as an empty one, leaves the previous
                    // localities and adapter in place.
                    LocalityList localityDefault = new LocalityList();
                    localityDefault.setLocalityID(-1);
                    localityDefault.setLocality("Select Area");
                    localities.clear();
                    localities.add(0, localityDefault);
                    // Putting the placeholder first shifts every entry by one: response [A, B]
                    // becomes [Select Area, A, B], and position 2 picks B.
                    localities.addAll(addressResponse.getResult().getLocalityList());
                    String [] localityArray = toLocalityNames(localities);

                    if(activity != null){
                        setLocalityAdapter(new ArrayAdapter<>(activity,
                                R.layout.area_spinner_layout, localityArray));
                        binding.actvArea.setAdapter(getLocalityAdapter());
                    }

                    binding.actvArea.setText(localityDefault.getLocality(), false);
                    binding.actvArea.setSelection(0);
                }
            }

            // Row ids are kept as strings because they are passed into the parameter map as
            // strings.
            pinRowId = "" + addressResponse.getResult().getPinRowID();
            cityDividedRowId = "" + addressResponse.getResult().getCityDividedRowID();
            cityRowId = "" + addressResponse.getResult().getCityRowID();
            // Replaces any area picked before this response; a later pick in the drop-down
            // overrides it again.
            localityId = addressResponse.getResult().getLocalityID();
        }
    }

    /**
     * Names are copied in list order so that adapter positions match positions in localities.
     */
    private String[] toLocalityNames(List<LocalityList> localities){
        String [] localitiesArray = new String[localities.size()];
        for(int i=0; i<localitiesArray.length; i++){
            localitiesArray[i] = localities.get(i).getLocality();
        }
        return localitiesArray;
    }

    /**
     * Without permission only the permission request is made; with it, the progress bar shows
     * until onLocation hides it.
     */
    private void requestLocation() {
        if (locationFinder == null) locationFinder = new GetLocation();
        if (activity != null) {
            LocationPermission permission = new LocationPermission();
            if (permission.hasPermission(activity)) {
                setProgressVisibility(View.VISIBLE);
                locationFinder.requestLocation(activity, this);
            } else permission.requestPermission(activity);
        }
    }

    private void submitAddress() {
        // Fields are checked top to bottom, and only the first one that fails produces a toast.
        if (TextUtils.isEmpty(binding.etHouseNo.getText().toString().trim())) {
            showToast("Please enter house no.");
        } else if (TextUtils.isEmpty(binding.etStreet.getText().toString().trim())) {
            showToast("Please enter street no/name");
        } else if (TextUtils.isEmpty(binding.etLandmark.getText().toString().trim())) {
            showToast("Please enter landmark");
        } else if (TextUtils.isEmpty(binding.etPinCode.getText().toString().trim())) {
            showToast("Please enter pin code");
        } else if (localities.size() > 0 && TextUtils.isEmpty(binding.actvArea.getText().toString().trim())) {
            showToast("Please select area");
        } else if (localities.size() > 0 && (binding.actvArea.getText().toString().trim().equalsIgnoreCase("Select Area"))) {
            showToast("Please select area");
        } else {
            houseNo = String.valueOf(binding.etHouseNo.getText());
            streetNo = String.valueOf(binding.etStreet.getText());
            // Combines city, pin and state as, for example, "Pune - 411001 Maharashtra".
            cityPinState = binding.etCity.getText() + " - " + binding.etPinCode.getText() + " " + binding.etState.getText();

            if (activity != null) {
                CommonUtils commonUtils = new CommonUtils();

                // Coordinates come from the constructor, not from lastLocation; the locality id is
                // sent as text and is "-1" when the placeholder was chosen.
                HashMap<String, String> address =
                        commonUtils.buildUpdateAddressParams(
                                houseNo,
                                streetNo,
                                cityPinState,
                                latitude,
                                longitude,
                                activity!=null?activity:null,
                                "Map",
                                cityDividedRowId,
                                cityRowId,
                                binding.etLandmark.getText().toString().trim(),
                                localityId + "",
                                pinRowId
                        );
                // The map is handed over as a raw HashMap.
                activity.updateAddressFields(houseNo, streetNo, cityPinState, (HashMap) address);
            }
        }
    }

    private void showToast(String message) {
        // No toast is shown while the dialog is detached from its activity.
        if (activity != null) {
            Toast.makeText(activity!=null?activity:null, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if any other activity hosts this dialog.
        activity = (AddressUpdateMapsActivity) context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; setUpViews then needs both binding and activity, which
        // onAttach has already set.
        binding = DialogAddressUpdateBinding.inflate(inflater);
        setUpViews();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        // Set before super.onStart, because BasePrompt.onStart reads these ratios: full width and
        // 90% of the screen height.
        setSize(1f, 0.9f);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        super.onStart();
    }

}
