/*
 * Drives an address-update form. It gets the device location, reverse-geocodes it to prefill the
 * house number and pin code, and looks up the pin through AddressViewModel. That lookup fills
 * state, city, district and an area dropdown. Control runs from onCreateView through setupViews
 * and requestLocation to onLocation, then fetchPinCodeDetails, addressLiveData and bindAddress.
 * Submitting runs submitAddress, then updateGeoLocation, then statusLiveData, which saves the
 * fields to AppPrefs. The lookup result's row ids, locality id and the localityItems list are
 * shared fragment state that the submit call reads back.
 */
package com.zenderia.infinity.fragments

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenderia.infinity.activities.MainActivity2
import com.zenderia.infinity.databinding.DialogAddressUpdateBinding
import com.zenderia.infinity.geolocation.GetLocation
import com.zenderia.infinity.geolocation.LocationPermission
import com.zenderia.infinity.models.addressUpdate.LocalityList
import com.zenderia.infinity.models.addressUpdate.ResponseUpdateAddress
import com.zenderia.infinity.newActivity.interfaces.DialogCloseListener
import com.zenderia.infinity.newActivity.network.Resource
import com.zenderia.infinity.newActivity.network.client.ApiClient
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService
import com.zenderia.infinity.newActivity.prompt.MessagePrompt
import com.zenderia.infinity.newActivity.utils.ViewModelFactory
import com.zenderia.infinity.newActivity.viewmodel.AddressViewModel
import com.zenderia.infinity.utils.AppPrefs
import com.zenderia.infinity.utils.CommonUtils
import com.zenderia.infinity.utils.PrefKeys

/**
 * Implements GetLocation.LocationResultListener so that the helper started in requestLocation
 * reports back through onLocation.
 */
class UpdateGeoLocationFragment : Fragment(), GetLocation.LocationResultListener {

    /**
     * Last fix delivered to onLocation; submitAddress refuses to send while this is still null.
     */
    private var location: Location? = null
    private var addressText: String? = ""
    var errorPrompt: MessagePrompt? = null
        private set
    private var locationHelper: GetLocation? = null

    // Locally tracked state
    private var lastPinCode: String = ""
    private var selectedLocalityName: String = ""
    /**
     * The value -1 means no area is chosen, and submitAddress sends it as the string "-1". A pin
     * lookup in bindAddress overwrites it with the response's localityID, and a later dropdown
     * pick replaces that again.
     */
    private var selectedLocalityId: Int = -1
    /**
     * These three ids stay empty until a pin lookup succeeds; a null id in the response becomes
     * the text "null" through string templating.
     */
    private var cityRowId: String = ""
    private var cityDividedRowId: String = ""
    private var pinRowId: String = ""

    // UI/data
    private var localityNames: List<String> = listOf("")
    /**
     * Kept in the same order as the adapter's names, so a dropdown position indexes straight into
     * this list. Before any lookup it is empty while the adapter shows one empty entry, which is
     * why the click handler checks its size.
     */
    private val localityItems = mutableListOf<LocalityList>()
    lateinit var localityAdapter: ArrayAdapter<String>

    /**
     * Set in onAttach by a cast, so hosting this fragment in any other activity throws
     * ClassCastException there.
     */
    private var mainActivity: MainActivity2? = null
    private var binding: DialogAddressUpdateBinding? = null

    /**
     * Serves as the submit button's label and as the text the button's click handler compares
     * against to decide whether to submit.
     */
    private val title: String = "Update Address"

    // Created on first use
    private val apiService: InfinityApiService by lazy {
        ApiClient.getApiService(true)
    }

    /**
     * Scoped to this fragment and built through a factory around apiService; the first access, in
     * observeViewModel, creates both.
     */
    private val addressViewModel: AddressViewModel by lazy {
        val factory = ViewModelFactory(apiService)
        ViewModelProvider(this, factory)[AddressViewModel::class.java]
    }

    /**
     * Throws NullPointerException if any entry has a null locality.
     */
    private fun toLocalityNames(items: List<LocalityList>): Array<String> {
        return Array(items.size) { index -> items[index].locality!! }
    }

    /**
     * Does nothing without an activity. Without permission it only asks for it and requests no
     * location in this call. With permission it shows the loader, which onLocation hides.
     */
    private fun requestLocation() {
        if (locationHelper == null)
            locationHelper = GetLocation()
        mainActivity?.let {
            val locationPermission = LocationPermission()
            if (locationPermission.hasPermission(it)) {
                toggleLoader(View.VISIBLE)
                locationHelper?.requestLocation(it, this)
            } else
                locationPermission.requestPermission(it)
        }
    }

    /**
     * Skips empty text and the literal "null", which geocoded text can contain. The stored SMS id
     * is force-unwrapped, so a missing id throws.
     */
    private fun fetchPinCodeDetails() {
        if (binding!!.etPinCode.text.toString().isNotEmpty() && !binding!!.etPinCode.text.toString()
                .equals("null", true)
        ) {
            addressViewModel.submitPinCode(
                binding!!.etPinCode.text.toString(),
                AppPrefs.getSmsId()!!
            )
        }
    }

    private fun setupViews() {

        // Like the focus handler below, refetches only when the pin differs, ignoring case, from
        // lastPinCode.
        binding!!.tilPinCode.setEndIconOnClickListener {
            if (!binding!!.etPinCode.text.isBlank() && !lastPinCode.equals(
                    binding!!.etPinCode.text.toString(),
                    true
                )
            ) {
                fetchPinCodeDetails()
            }
        }

        // Losing focus fetches the typed pin when it is not blank and differs from the last one
        // looked up, as the end-icon handler does.
        binding!!.etPinCode.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !binding!!.etPinCode.text.isBlank() && !lastPinCode.equals(
                    binding!!.etPinCode.text.toString(),
                    true
                )
            ) {
                fetchPinCodeDetails()
            }
        }

        // Position maps into localityItems; picking the "Select Area" placeholder clears the
        // selection back to the empty name and id -1.
        binding!!.actvArea.setOnItemClickListener { _, _, position, _ ->
            if (localityItems.size > 0) {
                if (!localityItems[position].locality.equals("Select Area", true)) {
                    selectedLocalityName = localityItems[position].locality!!
                    selectedLocalityId = localityItems[position].localityID!!
                } else {
                    selectedLocalityName = ""
                    selectedLocalityId = -1
                }
            }
        }

        // Starts with a single empty entry; bindAddress replaces this adapter once localities
        // arrive.
        mainActivity?.let {
            localityAdapter =
                ArrayAdapter(it, android.R.layout.simple_spinner_dropdown_item, localityNames)
            binding!!.actvArea.setAdapter(localityAdapter)
        }


        binding!!.layoutSubmit.btnSubmit.text = title

        // A label equal to title, ignoring case, submits; any other label requests the location
        // again.
        binding!!.layoutSubmit.btnSubmit.setOnClickListener {
            if (binding!!.layoutSubmit.btnSubmit.text.toString().equals(title, true))
                submitAddress()
            else
                requestLocation()
        }

        binding!!.btnCurrentLocation.setOnClickListener {
            requestLocation()
        }

        // Starts the first location request as soon as the views are set up.
        requestLocation()
    }

    private fun observeViewModel() {

        // Pin lookup results. Errors keep the screen open, and a blank error message only hides
        // the loader.
        addressViewModel.addressLiveData.observe(this) { httpResource ->
            when (httpResource) {
                is Resource.Loading -> {
                    toggleLoader(View.VISIBLE)
                }

                is Resource.Success -> {
                    toggleLoader(View.GONE)
                    bindAddress(httpResource.data as ResponseUpdateAddress)
                }

                is Resource.Error -> {
                    toggleLoader(View.GONE)
                    val errorMessage = httpResource.message
                    if (!errorMessage.isNullOrBlank())
                        displayDialog(errorMessage, true)
                }
            }
        }

        // Results of the address update. Success shows the message, saves the captured fields, and
        // pops this screen when the dialog closes. On error, a null message is shown as "null".
        addressViewModel.statusLiveData.observe(this) { httpResource ->
            when (httpResource) {
                is Resource.Loading -> {
                    toggleLoader(View.VISIBLE)
                }

                is Resource.Success -> {
                    toggleLoader(View.GONE)
                    val message = httpResource.data.toString()
                    displayDialog(message, false)
                    persistAddressToPrefs()
                }

                is Resource.Error -> {
                    toggleLoader(View.GONE)
                    val errorMessage = httpResource.message.toString()
                    displayDialog(errorMessage, true)
                }
            }
        }
    }

    /**
     * Reads the values captured by submitAddress, so it is only meaningful after a submit.
     */
    private fun persistAddressToPrefs() {
        AppPrefs.putString(PrefKeys.houseNoKey(), houseNo)
        AppPrefs.putString(PrefKeys.landmarkKey(), landmark)
        AppPrefs.putString(PrefKeys.fullAddressKey(), fullAddress)
    }

    /**
     * Dismisses any visible prompt first, so only one shows at a time. With keepScreen false,
     * closing the prompt also pops the back stack.
     */
    private fun displayDialog(message: String, keepScreen: Boolean) {
        errorPrompt?.let {
            if (it.isVisible)
                it.dismiss()
        }
        mainActivity?.let {
            errorPrompt = MessagePrompt(message, object :
                DialogCloseListener {
                override fun onClose() {
                    if (!keepScreen)
                        mainActivity?.supportFragmentManager?.popBackStack()
                    errorPrompt?.dismiss()
                }
            })
            errorPrompt?.show(it.supportFragmentManager, "ErrorDialogPrompt")
        }
    }

    private fun displayMessage(message: String) {
        mainActivity?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    /**
     * Captured in submitAddress and read again by persistAddressToPrefs after the server confirms.
     */
    private var houseNo = ""
    private var landmark = ""
    private var fullAddress = ""
    /**
     * Checks house no, street, landmark and pin in that order, showing a toast and stopping at the
     * first blank one. The area check runs only when a lookup has loaded localities. Missing
     * coordinates trigger a new location request and abort the submit.
     */
    private fun submitAddress() {

        if (binding!!.etHouseNo.text.toString().trim().isBlank()) {
            displayMessage("Please enter house no.")
            return
        }

        if (binding!!.etStreet.text.toString().trim().isBlank()) {
            displayMessage("Please enter street no/name")
            return
        }

        if (binding!!.etLandmark.text.toString().trim().isBlank()) {
            displayMessage("Please enter landmark")
            return
        }

        if (binding!!.etPinCode.text.toString().trim().isBlank()) {
            displayMessage("Please enter pin code")
            return
        }

        if (localityItems.size > 0) {

            if (binding!!.actvArea.text.toString().trim().isBlank()) {
                displayMessage("Please select area")
                return
            }

            // The placeholder text counts as no selection, ignoring case.
            if (binding!!.actvArea.text.toString().trim().equals("Select Area", true)) {
                displayMessage("Please select area")
                return
            }
        }

        houseNo = binding!!.etHouseNo.text.toString()
        landmark = binding!!.etStreet.text.toString()

        // For example, city X, pin 123456 and state Y give "X - 123456 Y".
        fullAddress =
            "${binding!!.etCity.text} - ${binding!!.etPinCode.text} ${binding!!.etState.text}"

        // A local copy lets the null check smart-cast for the use below.
        val currentLocation = location
        if (currentLocation == null) {
            displayMessage("Unable to get current location")
            requestLocation()
            return
        }

        mainActivity?.let {

            val commonUtils = CommonUtils()

            // The landmark field is trimmed here, while houseNo and landmark go through as typed.
            // The locality id is sent as text, so an unset id goes as "-1".
            val api = commonUtils.buildUpdateAddressParams(
                houseNo,
                landmark,
                fullAddress,
                currentLocation.latitude,
                currentLocation.longitude,
                it,
                "NonMap",
                cityDividedRowId,
                cityRowId,
                binding!!.etLandmark.text.toString().trim(),
                "$selectedLocalityId",
                pinRowId,
            )
            // Passed as a new HashMap built from the returned params.
            addressViewModel.updateGeoLocation(HashMap(api))
        }
    }

    /**
     * Any value other than View.VISIBLE removes the loader.
     */
    private fun toggleLoader(showLoader: Int) {
        if (showLoader == View.VISIBLE) {
            mainActivity?.showLoader()
        } else {
            mainActivity?.removeLoaderView()
        }
    }

    private fun bindAddress(addressResult: ResponseUpdateAddress) {

        // Recording the pin stops the focus and end-icon handlers from fetching the same pin
        // again.
        lastPinCode = binding!!.etPinCode.text.toString()

        addressResult.result?.let {

            // A blank or null value in the response leaves the field's current text in place.
            it.state?.let { re ->
                if (!re.trim().isBlank())
                    binding!!.etState.setText(re.trim())
            }

            it.city?.let { re ->
                if (!re.trim().isBlank())
                    binding!!.etCity.setText(re.trim())
            }

            it.district?.let { re ->
                if (!re.trim().isBlank())
                    binding!!.etDistrict.setText(re.trim())
            }

            // A single locality is shown and selected directly, with no placeholder. Several get a
            // "Select Area" placeholder at index 0, so three results give four items. An empty
            // list leaves the previous items and adapter untouched.
            it.localityList?.let { localities ->
                if (localities.size == 1) {
                    localityItems.clear()
                    localityItems.addAll(localities)
                    val names = toLocalityNames(localityItems)
                    mainActivity?.let {
                        localityAdapter = ArrayAdapter(it,
                            android.R.layout.simple_spinner_dropdown_item,
                            names
                        )
                        binding!!.actvArea.setAdapter(localityAdapter)
                    }
                    // Both branches yield the locality text; only a different-cased "Not
                    // Available" is normalised.
                    selectedLocalityName =
                        if (localities[0].locality.equals("Not Available", true)) "Not Available"
                        else localities[0].locality!!
                    binding!!.actvArea.setText(selectedLocalityName, false)
                    binding!!.actvArea.setSelection(0)
                } else if (localities.size > 0) {
                    val placeholder = LocalityList()
                    placeholder.localityID = -1
                    placeholder.locality = "Select Area"
                    localityItems.clear()
                    localityItems.add(0, placeholder)
                    localityItems.addAll(localities)
                    val names = toLocalityNames(localityItems)
                    mainActivity?.let {
                        localityAdapter = ArrayAdapter(it,
                            android.R.layout.simple_spinner_dropdown_item,
                            names
                        )
                        binding!!.actvArea.setAdapter(localityAdapter)
                    }
                    binding!!.actvArea.setText(placeholder.locality, false)
                    binding!!.actvArea.setSelection(0)
                }
            }

            // Stored for submitAddress. The response's localityID is force-unwrapped and replaces
            // any area the user picked earlier.
            this.pinRowId = "${it.pinRowID}"
            this.cityDividedRowId = "${it.cityDividedRowID}"
            this.cityRowId = "${it.cityRowID}"
            this.selectedLocalityId = it.localityID!!
        }
    }

    /**
     * A null location skips the prefill, but the button label is still reset and the loader
     * hidden.
     */
    override fun onLocation(location: Location?) {
        location?.let { userLocation ->
            this.location = userLocation
            if (locationHelper == null)
                locationHelper = GetLocation()
            mainActivity?.let {
                addressText = locationHelper!!.getAddress(it,
                    userLocation.latitude,
                    userLocation.longitude
                )
                // Every "null" substring in the geocoded text is removed before filling the house
                // number.
                binding!!.etHouseNo.setText(addressText?.replace("null", ""))

                val pinCode = locationHelper!!.getCachedPostalCode(
                    it,
                    userLocation.latitude,
                    userLocation.longitude
                )
                if (pinCode.isNotEmpty() && !pinCode.equals("null", true))
                    binding!!.etPinCode.setText(pinCode)

                // Not gated by lastPinCode, so the same pin is fetched again. If no cached pin was
                // found, whatever pin is already typed gets looked up.
                fetchPinCodeDetails()
            }
        }
        binding!!.layoutSubmit.btnSubmit.text = title
        binding!!.btnCurrentLocation.visibility = View.VISIBLE
        toggleLoader(View.GONE)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = context as MainActivity2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is kept across view recreation, so observers and listeners are attached only
        // once, on the first inflate; the observers follow the fragment's lifecycle, not the view's.
        if (binding == null) {
            binding = DialogAddressUpdateBinding.inflate(inflater)
            observeViewModel()
            setupViews()
        }
        return binding!!.root
    }

    /**
     * Clears a loader that an unfinished request may have left on the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainActivity?.removeLoaderView()
    }
}
