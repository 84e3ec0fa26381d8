/*
 * A bottom-anchored dialog fragment that collects house number, street, landmark, pin code and
 * area, validates them and hands the result to the hosting AddressUpdateMapsActivity. The host is
 * captured in onAttach, and every network step goes through it: pin lookups call its fetchAddress,
 * and submitAddress calls its sendAddressUpdate. populateAddress is the public entry point that
 * fills state, city, district, the locality dropdown and the row ids that submitAddress later
 * sends. requestLocation asks GetLocation for one fix, and onLocationReceived fills the house and
 * pin fields from it before starting the same pin lookup. The binding is created in onCreateView,
 * and handlers and populateAddress dereference it without a null check.
 */
package address.update;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.AddressUpdateMapsActivity;
import com.zenderia.infinity.dialog.BasePrompt;
import com.zenderia.infinity.geolocation.GetLocation;
import com.zenderia.infinity.geolocation.LocationPermission;
import com.zenderia.infinity.models.addressUpdate.LocalityList;
import com.zenderia.infinity.models.addressUpdate.ResponseUpdateAddress;
import com.zenderia.infinity.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.databinding.UpdateGeoLocationInnerLayoutBinding;
import app.ui.ViewIds;
import app.util.StringUtils;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AddressUpdateDialog extends BasePrompt implements GetLocation.LocationListener {

    /**
     * Prefill values applied once in setUpViews; the house number is always written, while the pin
     * code is skipped when empty or when the check against the literal "null" there matches.
     */
    public final String initialHouseNo;
    public final String initialPinCode;
    /**
     * Fixed at construction and sent with the submit parameters; a fix received in
     * onLocationReceived goes to lastLocation and does not change these.
     */
    public final double latitude;
    public final double longitude;

    /**
     * Assigned in onCreateView and never cleared here, so every method that touches it must run
     * after onCreateView.
     */
    @Nullable public UpdateGeoLocationInnerLayoutBinding binding;
    @Nullable public GetLocation locationProvider;
    /**
     * Set by casting the attaching context in onAttach, so the dialog has to be attached to an
     * AddressUpdateMapsActivity or the cast throws; host-dependent steps are skipped while it is
     * null.
     */
    @Nullable public AddressUpdateMapsActivity mapsActivity;
    @Nullable public Location lastLocation;

    @Nullable public String locationText = "";
    /**
     * Snapshots taken in submitAddress just before the update is sent.
     */
    @Nullable public String houseNo = "", street = "", fullAddress = "";

    /**
     * Written by onAreaSelected and populateAddress; submitAddress validates the dropdown's text,
     * not this field.
     */
    @NonNull public String selectedArea = "";
    /**
     * Index-aligned with the adapter rows built in populateAddress, so a dropdown position indexes
     * it directly; when the placeholder is present it sits at index 0 and real entries start at 1.
     */
    @NonNull public final ArrayList<LocalityList> localities = new ArrayList<>();
    /**
     * Backs the adapter created in setUpViews before any lookup; populateAddress later replaces
     * that adapter with one built from a fresh array.
     */
    @NonNull public List<String> areaNames = CollectionsKt.d("");
    /**
     * Pin text recorded by populateAddress; the focus and end-icon handlers compare against it
     * before fetching again.
     */
    @NonNull public String lastPinCode = "";

    @Nullable public ArrayAdapter<?> localityAdapter;

    /**
     * Set to -1 when the placeholder is picked, replaced by the response value in populateAddress,
     * and sent as a string with the submit parameters.
     */
    public int localityId;
    /**
     * Row ids from the last lookup response, passed through unchanged to buildUpdateAddressParams.
     */
    @Nullable public String pinRowId = "";
    @Nullable public String cityRowId = "", cityDividedRowId = "";

    /**
     * The button text doubles as a mode flag: onContinueClick submits when the button shows this
     * label and requests a location otherwise.
     */
    public final String updateButtonLabel = "Update Address";

    public AddressUpdateDialog(
        @NonNull String houseNo,
        @NonNull String pinCode,
        double latitude,
        double longitude
    ) {
        this.initialHouseNo = houseNo;
        this.initialPinCode = pinCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        // Inflated without the container; setUpViews runs before the root is returned so all
        // listeners and prefills are in place.
        binding = UpdateGeoLocationInnerLayoutBinding.inflate(inflater);
        setUpViews();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        // Size and gravity are set before super.onStart(), which is where DialogFragment shows the
        // dialog; the null checks cover a fragment without a dialog or window.
        setDialogSize(1.0f, 0.9f);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        super.onStart();
    }

    public void setUpViews() {
        // The end icon and focus loss both start a pin lookup through the host.
        binding.tilPinCode.setEndIconOnClickListener(view -> onEndIconClick());

        binding.tilPinCode.setOnFocusChangeListener((view, hasFocus) -> onPinCodeFocusChange(hasFocus));
        binding.autoCompleteArea.setOnItemClickListener((parent, view, position, id) -> onAreaSelected(position));

        // onAttach runs before onCreateView, so the host is normally set here; if not, the adapter
        // stays null and the dropdown gets no adapter.
        if (mapsActivity != null) {
            setLocalityAdapter(
                new ArrayAdapter<>(
                    mapsActivity,
                    R.layout.area_spinner_layout,
                    areaNames
                )
            );
        }

        binding.autoCompleteArea.setAdapter(getLocalityAdapter());

        ((AppCompatTextView) binding.buttonLayout
            .findViewById(ViewIds.btnLogin))
            .setText(updateButtonLabel);

        binding.buttonLayout
            .findViewById(ViewIds.btnLogin)
            .setOnClickListener(view -> onContinueClick());

        binding.ivRefresh.setOnClickListener(view -> onUseLocationClick());

        // If the prefilled pin field has usable text, an immediate lookup fills city, state and
        // localities without user action.
        binding.tietHouseNo.setText(initialHouseNo);

        if (initialPinCode.length() > 0 && !StringsKt.s(initialPinCode, "null", false)) {
            binding.tietPinCode.setText(initialPinCode);
        }

        if (mapsActivity != null && String.valueOf(binding.tietPinCode.getText()).length() > 0 && !StringsKt.s(String.valueOf(binding.tietPinCode.getText()), "null", false)) {
            mapsActivity.fetchAddress(String.valueOf(binding.tietPinCode.getText()));
        }

        binding.ivClose.setVisibility(View.VISIBLE);
        binding.ivClose.setOnClickListener(view -> onCloseClick());
    }

    /**
     * Same guard as the focus handler below; lastPinCode only changes in populateAddress, so until
     * a response arrives the same pin can be requested again.
     */
    private void onEndIconClick() {
        if (
            !StringsKt.v(binding.tietPinCode.getText()) &&
                !StringsKt.s(
                    lastPinCode,
                    String.valueOf(binding.tietPinCode.getText()),
                    true
                )
        ) {
            if (mapsActivity != null) {
                mapsActivity.fetchAddress(String.valueOf(binding.tietPinCode.getText()));
            }
        }
    }

    /**
     * Losing focus fetches the typed pin when it is not blank and differs from the last one looked
     * up, as the end-icon handler does.
     */
    private void onPinCodeFocusChange(boolean hasFocus) {
        if (
            !hasFocus && !StringsKt.v(binding.tietPinCode.getText()) &&
                !StringsKt.s(
                    lastPinCode,
                    String.valueOf(binding.tietPinCode.getText()),
                    true
                )
        ) {
            if (mapsActivity != null) {
                mapsActivity.fetchAddress(String.valueOf(binding.tietPinCode.getText()));
            }
        }
    }

    /**
     * Before any lookup localities is empty and a tap is ignored; the placeholder row clears
     * selectedArea and sets localityId to -1, while any other row, including a lone "Not
     * Available" entry, stores its name and id.
     */
    private void onAreaSelected(int position) {
        if (localities.size() > 0) {
            if (!StringsKt.s(localities.get(position).getLocality(), "Select Area", true)) {
                selectedArea = localities.get(position).getLocality();
                localityId = localities.get(position).getLocalityID();
            } else {
                selectedArea = "";
                localityId = -1;
            }
        }
    }

    /**
     * Chooses between submitting and fetching a location from the current button text rather than
     * a separate flag.
     */
    private void onContinueClick() {
        if (
            StringsKt.s(
                ((AppCompatTextView) binding.buttonLayout.findViewById(ViewIds.btnLogin)).getText().toString(),
                updateButtonLabel,
                true
            )
        ) {
            submitAddress();
        } else {
            requestLocation();
        }
    }

    /**
     * Keeps list order so adapter row i shows localities.get(i); an empty list yields an empty
     * array.
     */
    public final String[] toLocalityNames(List<? extends LocalityList> list) {
        int size = list.size();
        String[] result = new String[size];
        for (int i = 0; i < size; i++) {
            result[i] = list.get(i).getLocality();
        }
        return result;
    }

    /**
     * The provider is created lazily and reused; without permission only the permission request is
     * made, and the location is not fetched until the user triggers this again.
     */
    public final void requestLocation() {
        if (locationProvider == null) {
            locationProvider = new GetLocation();
        }

        if (mapsActivity != null) {
            LocationPermission permission = new LocationPermission();
            if (permission.hasPermission(mapsActivity)) {
                // Progress is shown here and hidden only in onLocationReceived, so a fix that
                // never arrives leaves it visible.
                setProgressVisibility(View.VISIBLE);
                locationProvider.requestSingleLocation(mapsActivity, this);
            } else {
                permission.requestPermission(mapsActivity);
            }
        }
    }

    public final void setProgressVisibility(int visibility) {
        binding.clProgress.setVisibility(visibility);
    }

    /**
     * Silently does nothing when no host is attached.
     */
    public final void showToast(@NonNull String message) {
        if (mapsActivity != null) {
            Toast.makeText(mapsActivity, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fields are checked in order house number, street, landmark, pin code, then area; the first
     * failing one shows a single toast and stops the submit.
     */
    public final void submitAddress() {
        if (StringsKt.v(StringsKt.M0(String.valueOf(binding.tietHouseNo.getText())).toString())) {
            showToast("Please enter house no.");
            return;
        }
        if (StringsKt.v(StringsKt.M0(String.valueOf(binding.tietStreet.getText())).toString())) {
            showToast("Please enter street no/name");
            return;
        }
        if (StringsKt.v(StringsKt.M0(String.valueOf(binding.tietLandMark.getText())).toString())) {
            showToast("Please enter landmark");
            return;
        }
        if (StringsKt.v(StringsKt.M0(String.valueOf(binding.tietPinCode.getText())).toString())) {
            showToast("Please enter pin code");
            return;
        }
        // The area check only applies after a lookup filled localities, and rejects both blank
        // text and the "Select Area" placeholder; a lone "Not Available" entry passes.
        if (localities.size() > 0) {
            if (StringsKt.v(StringsKt.M0(binding.autoCompleteArea.getText().toString()).toString())) {
                showToast("Please select area");
                return;
            } else if (StringsKt.s(
                StringsKt.M0(binding.autoCompleteArea.getText().toString()).toString(),
                "Select Area",
                true
            )) {
                showToast("Please select area");
                return;
            }
        }

        // Values are read through findViewCached instead of the binding, so the ids must exist in
        // the view returned by getView().
        houseNo = String.valueOf(((TextInputEditText) findViewCached(ViewIds.tietHouseNo)).getText());
        street = String.valueOf(((TextInputEditText) findViewCached(ViewIds.tietStreet)).getText());
        // Built as city, " - ", pin, space, state; for example "Pune", "411001" and "Maharashtra"
        // give "Pune - 411001 Maharashtra".
        fullAddress = ((TextInputEditText) findViewCached(ViewIds.tietCity)).getText() + " - " +
            ((TextInputEditText) findViewCached(ViewIds.tietPinCode)).getText() + " " +
            ((TextInputEditText) findViewCached(ViewIds.tietState)).getText();

        if (mapsActivity != null) {
            // Combines the entered values with the constructor coordinates, the source label
            // "Map", the row ids from the last lookup, the trimmed landmark and localityId.
            HashMap<String, String> paramsMap = new CommonUtils().buildUpdateAddressParams(
                houseNo,
                street,
                fullAddress,
                latitude,
                longitude,
                mapsActivity,
                "Map",
                cityDividedRowId,
                cityRowId,
                StringsKt.M0(String.valueOf(binding.tietLandMark.getText())).toString(),
                StringUtils.g("", localityId),
                pinRowId
            );
            // The host receives both the raw fields and the assembled parameter map.
            mapsActivity.sendAddressUpdate(houseNo, street, fullAddress, paramsMap);
        }
    }

    private void onUseLocationClick() {
        requestLocation();
    }

    private void onCloseClick() {
        dismiss();
    }

    /**
     * The pin recorded is whatever the field holds when the response is applied, which is what
     * later lookups compare against.
     */
    public final void populateAddress(ResponseUpdateAddress responseUpdateAddress) {
        lastPinCode = String.valueOf(binding.tietPinCode.getText());

        // State, city and district are only overwritten when the response value is present and
        // passes its check, so earlier text survives empty values.
        if (responseUpdateAddress.getResult() != null) {
            if (
                responseUpdateAddress.getResult().getState() != null &&
                    !StringsKt.v(StringsKt.M0(responseUpdateAddress.getResult().getState()).toString())
            ) {
                binding.tietState.setText(StringsKt.M0(responseUpdateAddress.getResult().getState()).toString());
            }
            if (
                responseUpdateAddress.getResult().getCity() != null &&
                    !StringsKt.v(StringsKt.M0(responseUpdateAddress.getResult().getCity()).toString())
            ) {
                binding.tietCity.setText(StringsKt.M0(responseUpdateAddress.getResult().getCity()).toString());
            }
            if (
                responseUpdateAddress.getResult().getDistrict() != null &&
                    !StringsKt.v(StringsKt.M0(responseUpdateAddress.getResult().getDistrict()).toString())
            ) {
                binding.tietDistrict.setText(StringsKt.M0(responseUpdateAddress.getResult().getDistrict()).toString());
            }

            if (responseUpdateAddress.getResult().getLocalityList() != null) {
                // A single "Not Available" entry is shown as-is, with no placeholder. Any other
                // non-empty list gets the placeholder; an empty list leaves the previous
                // localities and adapter unchanged.
                if (responseUpdateAddress.getResult().getLocalityList().size() == 1 && StringsKt.s(
                        responseUpdateAddress.getResult().getLocalityList().get(0).getLocality(),
                        "Not Available",
                        true
                    )) {
                        // The lone entry becomes index 0 with no placeholder, so selecting it
                        // stores "Not Available" as the area.
                        localities.clear();
                        localities.addAll(responseUpdateAddress.getResult().getLocalityList());
                        String[] areaNames = toLocalityNames(localities);
                        if (mapsActivity != null) {
                            setLocalityAdapter(
                                new ArrayAdapter<>(
                                    mapsActivity,
                                    R.layout.area_spinner_layout,
                                    areaNames
                                )
                            );
                            binding.autoCompleteArea.setAdapter(getLocalityAdapter());
                        }

                        selectedArea = "Not Available";
                        binding.autoCompleteArea.setText(selectedArea, false);
                        binding.autoCompleteArea.setSelection(0);
                } else if (responseUpdateAddress.getResult().getLocalityList().size() > 0) {
                    // Placeholder with id -1 at index 0, which onAreaSelected maps back to no
                    // selection.
                    LocalityList selectArea = new LocalityList();
                    selectArea.setLocalityID(-1);
                    selectArea.setLocality("Select Area");
                    localities.clear();
                    localities.add(0, selectArea);
                    localities.addAll(responseUpdateAddress.getResult().getLocalityList());

                    String[] areaNames = toLocalityNames(localities);
                    if (mapsActivity != null) {
                        setLocalityAdapter(
                            new ArrayAdapter<>(
                                mapsActivity,
                                R.layout.area_spinner_layout,
                                areaNames
                            )
                        );
                        binding.autoCompleteArea.setAdapter(getLocalityAdapter());
                    }
                    // Passing false to setText keeps the AutoCompleteTextView from filtering and
                    // popping the dropdown open.
                    binding.autoCompleteArea.setText(selectArea.getLocality(), false);
                    binding.autoCompleteArea.setSelection(0);
                }
            }

            // Row ids are refreshed on every non-null result, and localityId takes the response
            // value, replacing any area picked earlier.
            pinRowId = StringUtils.g("", responseUpdateAddress.getResult().getPinRowID());
            cityDividedRowId = StringUtils.g("", responseUpdateAddress.getResult().getCityDividedRowID());
            cityRowId = StringUtils.g("", responseUpdateAddress.getResult().getCityRowID());
            localityId = responseUpdateAddress.getResult().getLocalityID();
        }
    }

    // Looks up a view by id in the dialog's root, caching found views.
    public View findViewCached(int id) {
        // Misses on a null root or an absent id return null without caching, so a later call tries
        // again.
        Map<Integer, View> cache = viewCache;
        View cached = cache.get(id);
        if (cached == null) {
            View root = getView();
            if (root != null) {
                View found = root.findViewById(id);
                if (found != null) {
                    cache.put(id, found);
                    return found;
                }
            }
            return null;
        }
        return cached;
    }

    /**
     * Returns the field as is, null when no adapter was set.
     */
    public final ArrayAdapter<?> getLocalityAdapter() {
        ArrayAdapter<?> adapter = localityAdapter;
        if (adapter != null) return adapter;
        return null;
    }

    public final void setLocalityAdapter(ArrayAdapter<?> adapter) {
        localityAdapter = adapter;
    }

    /**
     * A null fix skips filling the fields but still restores the button label, shows the refresh
     * icon and hides the progress view.
     */
    @Override
    public void onLocationReceived(@Nullable Location location) {
        if (location != null) {
            lastLocation = location;

            if (locationProvider == null) {
                locationProvider = new GetLocation();
            }

            if (mapsActivity != null) {
                // The geocoded address text goes into the house-number field, and the postal code
                // into the pin field, which then drives the same fetchAddress lookup as a typed
                // pin.
                locationText = locationProvider.getAddressFromLocation(
                    mapsActivity,
                    location.getLatitude(),
                    location.getLongitude()
                );

                binding.tietHouseNo.setText(locationText == null ? null : StringsKt.C(locationText, "null", "", false, 4, null));

                String postalCode = locationProvider.getPostalCode(
                    mapsActivity,
                    location.getLatitude(),
                    location.getLongitude()
                );

                binding.tietPinCode.setText(postalCode);

                if (mapsActivity != null) {
                    mapsActivity.fetchAddress(String.valueOf(binding.tietPinCode.getText()));
                }
            }
        }

        ((AppCompatTextView) binding.buttonLayout
            .findViewById(ViewIds.btnLogin))
            .setText(updateButtonLabel);
        binding.ivRefresh.setVisibility(View.VISIBLE);
        setProgressVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the cache is emptied once the view is
        // gone.
        clearViews();
    }

    @Override
    public void clearViews() {
        // Only the view cache is cleared; the binding and other state stay set.
        viewCache.clear();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mapsActivity = (AddressUpdateMapsActivity) context;
    }

    /**
     * Insertion-ordered cache from view id to view, used only by findViewCached and cleared in
     * clearViews.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
}
