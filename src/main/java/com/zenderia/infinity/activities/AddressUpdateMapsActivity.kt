/*
 * Lets the user choose and confirm an address on a map. onCreate sets up the bottom sheet,
 * registers the view model observers and the locate button, and asks for the map. onMapReady then
 * places a draggable marker at the coordinates passed in the intent, shows the intent's address,
 * and only then wires the change and continue buttons. The marker drag, the locate button and the
 * change-address dialog all write the shared latitude and longitude and refresh the sheet's labels
 * through updateAddressLabels. The public updateAddressFields and submitPinCode send requests
 * through the view model, and its address and status results are shown through AddressUpdateDialog
 * and an error prompt.
 */
package com.zenderia.infinity.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenderia.infinity.R
import com.zenderia.infinity.dialog.AddressUpdateDialog
import com.zenderia.infinity.geolocation.GetLocation
import com.zenderia.infinity.newActivity.BaseActivity
import com.zenderia.infinity.newActivity.interfaces.DialogCloseListener
import com.zenderia.infinity.newActivity.network.Resource
import com.zenderia.infinity.newActivity.network.client.ApiClient
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService
import com.zenderia.infinity.newActivity.prompt.MessagePrompt
import com.zenderia.infinity.newActivity.utils.ViewModelFactory
import com.zenderia.infinity.newActivity.viewmodel.AddressViewModel
import com.zenderia.infinity.utils.AppPrefs
import com.zenderia.infinity.utils.PrefKeys

import java.util.HashMap

/**
 * Implements OnMapReadyCallback so that getMapAsync in onCreate hands the map to onMapReady once
 * it is ready.
 */
class AddressUpdateMapsActivity  : BaseActivity(), OnMapReadyCallback {

    /**
     * Created lazily, on the first access of viewModel, which happens in observeViewModel during
     * onCreate.
     */
    private val apiService: InfinityApiService by lazy {
        ApiClient.getApiService(true)
    }

    /**
     * ViewModelProvider scopes the AddressViewModel to this activity, so the same instance and its
     * LiveData survive configuration changes. The factory supplies the API service.
     */
    private val viewModel: AddressViewModel by lazy {
        val factory = ViewModelFactory(apiService)
        ViewModelProvider(this, factory)[AddressViewModel::class.java]
    }

    /**
     * Overlay shown while a locate-me request is running. It is toggled only through
     * setLoaderVisibility.
     */
    private lateinit var progressLayout: RelativeLayout

    /**
     * Replaced on every showErrorPrompt call. If the previous prompt is still visible, it is
     * dismissed first.
     */
    private lateinit var errorPrompt: MessagePrompt

    /** Instance of Bottom sheet */
    private lateinit var bottomSheet: BottomSheetBehavior<*>

    /** Address update dialog box*/
    lateinit var addressUpdateDialog: AddressUpdateDialog

    /** Google map object */
    private lateinit var googleMap: GoogleMap

    /** Variables */
    private var latitude = 0.0
    /**
     * Current marker position. Both start at 0.0 and are overwritten by the intent extras in
     * onMapReady, by a marker drag, by locate-me and by a successful geocode in the change dialog.
     * The continue button reads whatever values are current at click time.
     */
    private var longitude = 0.0

    /**
     * Address parts held from updateAddressFields until a successful status result, which then
     * writes them to preferences.
     */
    private var houseNo = ""
    private var streetNo = ""
    private var cityPinState = ""

    /** Instance of Get Location object */
    private val locationFinder by lazy { GetLocation() }

    /**
     * Nullable views, looked up in onCreate and used with safe calls everywhere except fullAddress
     * in the continue handler.
     */
    private var continueButton: Button? = null
    private var changeButton: TextView? = null
    private var locateMe: TextView? = null
    private var fullAddress: TextView? = null
    private var address1: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_update_maps)

        // Observers are registered before any request can be sent, so no emission from the view
        // model is missed.
        observeViewModel()

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives asynchronously. Everything that needs googleMap is therefore done in
        // onMapReady, and not here.
        mapFragment.getMapAsync(this)
        progressLayout = findViewById(R.id.progressLayout)!!

        val addressUpdateView = findViewById<LinearLayout>(R.id.geo_location_bottom_sheet)!!
        bottomSheet = BottomSheetBehavior.from(addressUpdateView)
        bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        // peekHeight is in pixels. The sheet starts collapsed and is expanded once the map is
        // ready.
        bottomSheet.peekHeight = 150
        applyInsets(addressUpdateView)

        /** Views */
        continueButton = addressUpdateView.findViewById(R.id.continue_btn)
        changeButton = addressUpdateView.findViewById(R.id.change_btn)
        locateMe = findViewById(R.id.locate_me)
        address1 = addressUpdateView.findViewById(R.id.address_1)
        fullAddress = addressUpdateView.findViewById(R.id.full_address)


        /** Bottom sheet call back */
        bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    this@AddressUpdateMapsActivity.bottomSheet.state =
                        BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                /**
                 * Unused override method
                 */
            }
        })

        setupLocateButton()
    }

    /**  Setup edge-to-edge insets correctly */
    private fun applyInsets(view: View) {
        // Pads the bottom of the sheet by the smaller of the system-bar and gesture bottom insets.
        // For example, bars 48 and gestures 32 give 32, while bars 48 and gestures 60 give 48. The
        // insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val navBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val gestureInsets = insets.getInsets(WindowInsetsCompat.Type.systemGestures())
            val bottomInset =
                if (gestureInsets.bottom >= navBars.bottom) navBars.bottom else gestureInsets.bottom
            v.setPadding(0, 0, 0, bottomInset)
            insets
        }
    }

    /** -----------------------------------------------------------------------------------------
     * Function to create change address dialog
     * -----------------------------------------------------------------------------------------*/
    private fun showAddressDialog(context: Activity) {
        // Not cancelable, so the dialog closes only through the cross button or a submit with a
        // non-empty first line.
        val builder = AlertDialog.Builder(context, R.style.CustomAlertDialogNew)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_change_address, null)
        builder.setCancelable(false)
        builder.setView(dialogView)

        val address1 = dialogView.findViewById<EditText>(R.id.edtAddress)!!
        val address2 = dialogView.findViewById<EditText>(R.id.edtAddress2)!!
        val address3 = dialogView.findViewById<EditText>(R.id.edtAddress3)!!
        val submit = dialogView.findViewById<Button>(R.id.btnSubmit)!!
        val crossBtn = dialogView.findViewById<ImageView>(R.id.cross_img)!!

        // If fullAddress is null, the result is the text "null", which the later replace("null",
        // "") turns into an empty first field.
        val getFullAddress = fullAddress?.text.toString()
        // The current full address is split on commas to prefill the three fields. For "12 A, Main
        // Rd, Pune, MH 411001", the fields become "12 A", " Main Rd" and " Pune,  MH 411001". Text
        // without a comma goes wholly into the first field.
        val addressSplit = if (getFullAddress.contains(",")) getFullAddress.split(",") else null

        if (addressSplit != null && addressSplit.isNotEmpty()) {
            var index = 0

            // Index 2 takes the whole tail via subList, so indices above 2 fall into the empty
            // else branch.
            while (index <= addressSplit.lastIndex) {
                val split = addressSplit[index]
                when (index) {
                    // Removes every "null" substring, as left by address text built from missing
                    // parts.
                    0 -> address1.setText(split.replace("null", ""))

                    1 -> address2.setText(split.replace("null", ""))

                    2 -> {
                        address3.setText(
                            addressSplit.subList(2, addressSplit.size).joinToString(", ")
                                .replace("null", "")
                        )
                    }

                    else -> {}
                }
                index++
            }
        } else {
            address1.setText(getFullAddress.replace("null", ""))
        }

        val dialog = builder.create()

        // Closing without changes re-expands the sheet, which the change button had collapsed.
        crossBtn.setOnClickListener {
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.dismiss()
        }

        // The first line is required. Commas are stripped from each part before the parts are
        // joined with ", ", so user text cannot add extra split points when the dialog is
        // reopened. For example, "Flat 4, B" and "Park St" give "Flat 4 B, Park St".
        submit.setOnClickListener {
            if (address1.text.toString().isNotEmpty()) {
                var modifyAddress = address1.text.toString().replace(",", "")
                if (address2.text.toString().isNotEmpty()) {
                    val address2Value = address2.text.toString().replace(",", "")
                    modifyAddress = "$modifyAddress, $address2Value"
                }
                if (address3.text.toString().isNotEmpty()) {
                    val address3Value = address3.text.toString().replace(",", "")
                    modifyAddress = "$modifyAddress, $address3Value"
                }
                // The labels take the typed address even when geocoding fails. The marker and
                // coordinates change only when geocodeAddress returns a location.
                updateAddressLabels(modifyAddress)
                val location = locationFinder.geocodeAddress(context, modifyAddress)
                if (location != null) {
                    // Clearing first keeps a single marker on the map. The same pattern is used by
                    // locate-me.
                    googleMap.clear()
                    latitude = location.latitude
                    longitude = location.longitude
                    val latLng = LatLng(latitude, longitude)

                    googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                    googleMap.addMarker(
                        MarkerOptions()
                            .position(latLng)
                            .draggable(true)
                            .icon(createMarkerIcon(this@AddressUpdateMapsActivity, R.drawable.ic_marker))
                    )
                    // Zoom level 16 is used for every camera move in this activity.
                    googleMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(latLng, 16f)
                    )
                }
                bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                dialog.dismiss()
            } else {
                Toast.makeText(
                    context,
                    this@AddressUpdateMapsActivity.getString(R.string.address1_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        dialog.show()
    }

    /** -----------------------------------------------------------------------------------------
     * Show dialog error
     * @param message Message to show in prompt
     * @param isFinishActivity Boolean to check if the current activity ends
     * -----------------------------------------------------------------------------------------*/
    private fun showErrorPrompt(message: String, isFinishActivity: Boolean) {
        // The isInitialized check is needed because the first call happens before any prompt
        // exists.
        if (::errorPrompt.isInitialized) {
            errorPrompt.apply {
                if (isVisible)
                    dismiss()
            }
        }
        errorPrompt = MessagePrompt(
            message,
            object : DialogCloseListener {
                // When isFinishActivity is false, closing dismisses the update dialog and finishes
                // the activity. When it is true, the activity stays open and only the visible
                // dialog and the prompt are dismissed. Successful status results pass false, and
                // errors pass true.
                override fun onClose() {
                    if (!isFinishActivity) {
                        if (this@AddressUpdateMapsActivity::addressUpdateDialog.isInitialized) {
                            addressUpdateDialog.dismiss()
                        }
                        finish()
                    }
                    if (this@AddressUpdateMapsActivity::addressUpdateDialog.isInitialized &&
                        addressUpdateDialog.isVisible
                    ) {
                        addressUpdateDialog.dismiss()
                    }
                    if (this@AddressUpdateMapsActivity::errorPrompt.isInitialized) {
                        errorPrompt.dismiss()
                    }
                }
            }
        )
        errorPrompt.show(supportFragmentManager, "ErrorDialogPrompt")
    }

    /** -----------------------------------------------------------------------------------------
     * Update full address label
     * @param address Address
     * -----------------------------------------------------------------------------------------*/
    private fun updateAddressLabels(address: String?) {
        // A null or empty address is ignored, so the labels keep their previous text. The full
        // label drops ", null". The short label uses the first comma part, or else the first
        // space-separated word, or else the whole text. For example, "221 Baker St, London" gives
        // "221 Baker St", and "Downtown Plaza" gives "Downtown".
        when {
            !address.isNullOrEmpty() -> {
                try {
                    fullAddress?.text = address.replace(", null", "")
                    val split = if (address.contains(",")) {
                        address.split(",")
                    } else if (address.contains(" ")) {
                        address.split(" ")
                    } else null
                    if (!split.isNullOrEmpty()) {
                        address1?.text = split[0]
                    } else {
                        address1?.text = address
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /** -----------------------------------------------------------------------------------------
     * Marker icon created
     * -----------------------------------------------------------------------------------------*/
    private fun createMarkerIcon(context: Context, @DrawableRes resId: Int): BitmapDescriptor {
        // setBounds is required because a drawable with empty bounds draws nothing. The drawable
        // is rendered at its intrinsic size into an ARGB bitmap because the marker icon must be a
        // BitmapDescriptor. Bitmap.createBitmap throws if either intrinsic dimension is not
        // positive.
        val drawable = ContextCompat.getDrawable(context, resId)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /** -----------------------------------------------------------------------------------------
     * Set listener for locate me button
     * -----------------------------------------------------------------------------------------*/
    private fun setupLocateButton() {
        locateMe?.setOnClickListener {
            // The loader stays up until the listener fires and is hidden on every outcome.
            setLoaderVisibility(View.VISIBLE)
            locationFinder.requestLocation(
                this,
                object : GetLocation.LocationResultListener {
                    override fun onLocation(location: Location?) {
                        setLoaderVisibility(View.GONE)
                        // A location that arrives before the map is ready is treated like a
                        // failure and only shows the error toast.
                        if (location != null && this@AddressUpdateMapsActivity::googleMap.isInitialized) {
                            googleMap.clear()
                            latitude = location.latitude
                            longitude = location.longitude
                            val latLng = LatLng(latitude, longitude)

                            googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                            googleMap.addMarker(
                                MarkerOptions()
                                    .position(latLng)
                                    .draggable(true)
                                    .icon(createMarkerIcon(this@AddressUpdateMapsActivity, R.drawable.ic_marker))
                            )
                            googleMap.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(latLng, 16f)
                            )
                            // Reverse-geocodes the new coordinates so the sheet labels match the
                            // marker.
                            updateAddressLabels(
                                locationFinder.getAddress(
                                    this@AddressUpdateMapsActivity,
                                    latitude,
                                    longitude
                                )
                            )
                        } else {
                            Toast.makeText(
                                this@AddressUpdateMapsActivity,
                                this@AddressUpdateMapsActivity.getString(R.string.location_get_error),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            )
        }
    }

    /** -----------------------------------------------------------------------------------------
     * Show hide progress bar
     * @param show Visibility
     * -----------------------------------------------------------------------------------------*/
    private fun setLoaderVisibility(show: Int) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        progressLayout.visibility = show
    }

    /** -----------------------------------------------------------------------------------------
     * Store address parts in preferences
     * @param houseNo
     * @param streetNo
     * @param cityState
     * -----------------------------------------------------------------------------------------*/
    private fun storeAddressPrefs(houseNo: String, streetNo: String, cityState: String) {
        // Stores the three parts under their PrefKeys keys. It is called only after a successful
        // status result.
        AppPrefs.putString(PrefKeys.houseNoKey(), houseNo)
        AppPrefs.putString(PrefKeys.streetNoKey(), streetNo)
        AppPrefs.putString(PrefKeys.cityPinStateKey(), cityState)
    }

    /** -----------------------------------------------------------------------------------------
     * Observe view model values
     * -----------------------------------------------------------------------------------------*/
    private fun observeViewModel() {
        // These handlers use addressUpdateDialog, which is created only by the continue button. A
        // success without data or result shows a retry prompt that keeps the activity open. An
        // error with a blank message shows nothing and only hides the progress.
        viewModel.addressLiveData.observe(this) { resource ->
            when (resource) {
                is Resource.Loading -> addressUpdateDialog.setProgressVisibility(View.VISIBLE)
                is Resource.Success -> {
                    if (resource.data != null && resource.data.result != null) {
                        addressUpdateDialog.populateAddress(resource.data)
                    } else {
                        showErrorPrompt("Please try again.", true)
                    }
                    addressUpdateDialog.setProgressVisibility(View.GONE)
                }

                is Resource.Error -> {
                    if (!resource.message.isNullOrBlank()) {
                        showErrorPrompt(resource.message, true)
                    }
                    addressUpdateDialog.setProgressVisibility(View.GONE)
                }
            }

        }
        // On success, the response text is shown in a prompt whose close finishes the activity,
        // and the address parts set by updateAddressFields are saved. On error, the prompt leaves
        // the activity open.
        viewModel.statusLiveData.observe(this) { resource ->
            when (resource) {
                is Resource.Loading -> addressUpdateDialog.setProgressVisibility(View.VISIBLE)
                is Resource.Success -> {
                    addressUpdateDialog.setProgressVisibility(View.GONE)
                    val message = resource.data.toString()
                    showErrorPrompt(message, false)
                    storeAddressPrefs(houseNo, streetNo, cityPinState)
                }

                is Resource.Error -> {
                    addressUpdateDialog.setProgressVisibility(View.GONE)
                    val message = resource.message.toString()
                    showErrorPrompt(message, true)
                }
            }
        }
    }

    /** -----------------------------------------------------------------------------------------
     * Set click listener for change button
     * -----------------------------------------------------------------------------------------*/
    private fun setupChangeButton() {
        changeButton?.setOnClickListener {
            // Collapses the sheet so the map stays visible behind the dialog. The dialog's cross
            // and submit buttons expand it again.
            bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheet.peekHeight = 150
            showAddressDialog(this)
        }
    }

    /** -----------------------------------------------------------------------------------------
     * Set up listener for continue button
     * -----------------------------------------------------------------------------------------*/
    private fun setupContinueButton() {
        // The continue button is made visible and given its listener only after the map is ready.
        continueButton?.visibility = View.VISIBLE
        continueButton?.setOnClickListener {
            // Each click builds a new dialog from the current label text, the cached postal code
            // for the current coordinates and the coordinates themselves. This assignment is the
            // instance that the observers and showErrorPrompt act on.
            val postalCode = locationFinder.getCachedPostalCode(this, latitude, longitude)
            addressUpdateDialog = AddressUpdateDialog(fullAddress!!.text.toString(), postalCode, latitude, longitude)
            addressUpdateDialog.show(
                supportFragmentManager,
                "locationUpdateDialog"
            )
        }
    }

    /** -----------------------------------------------------------------------------------------
     * On map ready listener
     * -----------------------------------------------------------------------------------------*/
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Both coordinates fall back to 0.0 when the intent lacks them.
        latitude = intent.getDoubleExtra("Latitude", 0.0)
        longitude = intent.getDoubleExtra("Longitude", 0.0)

        val latLng = LatLng(latitude, longitude)
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        googleMap.addMarker(
            MarkerOptions()
                .position(latLng)
                .draggable(true)
                .icon(createMarkerIcon(this, R.drawable.ic_marker))
        )
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(latLng, 16f)
        )
        // Expanded only after the marker exists, so the sheet first opens over a placed marker.
        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        // Address from Intent
        updateAddressLabels(intent.getStringExtra("Address"))

        // Starting a drag collapses the sheet to uncover the map. Ending a drag takes the marker's
        // final position as the current coordinates and reverse-geocodes it into the labels.
        googleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDrag(marker: Marker) {}
            override fun onMarkerDragEnd(marker: Marker) {
                latitude = marker.position.latitude
                longitude = marker.position.longitude
                bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                val address = locationFinder.getAddress(this@AddressUpdateMapsActivity, latitude, longitude)
                updateAddressLabels(address)
            }

            override fun onMarkerDragStart(marker: Marker) {
                bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                bottomSheet.peekHeight = 150
            }
        })
        // The buttons are wired here, and not in onCreate, so that they never act before googleMap
        // is set.
        setupContinueButton()
        setupChangeButton()
    }

    /** -----------------------------------------------------------------------------------------
     * Call API to send pin code to server
     * @param pinCode Pin code
     * -----------------------------------------------------------------------------------------*/
    fun submitPinCode(pinCode: String) {
        // The given pin code is sent together with the SMS ID stored in preferences.
        viewModel.submitPinCode(pinCode, AppPrefs.getSmsId())
    }

    /** -----------------------------------------------------------------------------------------
     * Keep the address parts and call API to update the address
     * @param houseNoPr Address HouseNo part
     * @param streetNoPr Address StreetNo part
     * @param cityPinStatePr Address CityPinState part
     * @param updateLocationRequest Hashmap add data
     * -----------------------------------------------------------------------------------------*/
    fun updateAddressFields(
        houseNoPr: String, streetNoPr: String, cityPinStatePr: String, updateLocationRequest: HashMap<String, Any>
    ) {
        // The parts are kept for storeAddressPrefs, which runs only when the status result
        // succeeds. The request map is passed to the view model unchanged.
        houseNo = houseNoPr
        streetNo = streetNoPr
        cityPinState = cityPinStatePr
        viewModel.updateGeoLocation(updateLocationRequest)
    }

    override fun onResume() {
        super.onResume()
        // Re-expands the sheet on every resume, including the first. bottomSheet is already set
        // because onCreate runs before onResume.
        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
