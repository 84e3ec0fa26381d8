/*
 * Runs the checkout screen. onCreate styles the window and collapsing header, gets a
 * CheckoutViewModel from its factory, connects it to SdkUiInitializer.apiLayer, starts fetching
 * payment options, sends two analytics events and subscribes one observer to each observed view
 * model LiveData. Screen changes mostly arrive through those observers, while taps on the header,
 * menu and saved card sheet write flags and LiveData back into the view model. When a sheet view
 * is handed over, setupEmiTenureList binds it from restored fields first and view model flags
 * second. onSaveInstanceState writes the bundle keys that onCreate reads, so a chosen UPI, wallet
 * or saved card option survives recreation.
 */
package com.payu.ui.view.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.payu.base.models.CardBinInfo
import com.payu.base.models.CardScheme
import com.payu.base.models.CardType
import com.payu.base.models.ImageParam
import com.payu.base.models.OrderDetails
import com.payu.base.models.PayUOfferDetails
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentType
import com.payu.base.models.SavedCardOption
import com.payu.base.models.UPIOption
import com.payu.base.models.WalletOption
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.managers.NetworkStateManager
import com.payu.ui.model.utils.AnalyticsUtils
import com.payu.ui.model.utils.PayuUiUtils as ViewUtils
import com.payu.ui.model.widgets.BottomSheetDialogFragment2 as CheckoutBottomSheet
import com.payu.ui.model.widgets.TooltipPopup
import app.analytics.SinkRegistry
import app.analytics2.AnalyticsProvider
import app.analytics2.PayUDeviceAnalytics as DeviceAnalytics
import app.analytics2.PayUAnalytics as EventAnalytics
import app.checkout.CheckoutViewModel
import app.checkout.CardViewModelFactory as CheckoutViewModelFactory
import app.checkout.SavedCardLookupListener
import app.checkout.observers.ActivityDataObserver
import app.checkout.observers.AppBarExpandObserver
import observers.AppBarOffsetListener
import app.checkout.observers.BackStackObserver
import app.checkout.observers.BottomSheetObserver
import app.checkout.observers.ButtonBindingObserver
import observers.CancelObserver
import app.checkout.observers.CheckoutOffersObserver
import app.checkout.observers.DelayedAnimationRestarter
import app.checkout.observers.DescriptionObserver
import app.checkout.observers.ErrorObserver
import app.checkout.observers.ExitObserver
import app.checkout.observers.FinishObserver
import app.checkout.observers.FragmentNavigationObserver
import app.checkout.observers.HomeUpObserver
import app.checkout.observers.IntegerObserver
import app.checkout.observers.MaxLengthObserver
import app.checkout.observers.MerchantLogoObserver
import app.checkout.observers.OrderDetailsObserver
import app.checkout.observers.PaymentOptionObserver
import app.checkout.observers.ProceedButtonStateObserver
import app.checkout.observers.ProcessDataObserver
import observers.ProcessingObserver
import app.checkout.observers.ProgressObserver
import app.checkout.observers.RelativeLayoutObserver
import app.checkout.observers.SavedCardObserver
import app.checkout.observers.TextViewObserver
import app.checkout.observers.ToolbarTitleObserver
import app.checkout.observers.ViewVisibilityObserver
import app.checkout.observers.LayoutVisibilityObserver
import com.zenderia.infinity.R.anim as Anims
import com.zenderia.infinity.R.color as Colors
import com.zenderia.infinity.R.dimen as Dimens
import com.zenderia.infinity.R.drawable as Drawables
import com.zenderia.infinity.R.id as Ids
import com.zenderia.infinity.R.layout as Layouts
import com.zenderia.infinity.R.menu as Menus
import com.zenderia.infinity.R.string as Strings
import com.zenderia.infinity.R.style as Styles
import info.CvvHelpInfo
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * One instance acts as the sheet listener, as the click listener for the header, bottom bar, menu
 * action views and the saved card sheet's transparent view, and as the focus listener for the CVV
 * field.
 */
class CheckoutActivity : AppCompatActivity(), CheckoutBottomSheet.BottomSheetListener,
    View.OnClickListener,
    View.OnFocusChangeListener {

    companion object {

        const val DEFAULT_FLAG = 0

        /**
         * Resets the view model selection, then dismisses the stored sheet, skipping each step
         * whose target is null. Both pay buttons call it before they show the offline snackbar.
         */
        @JvmStatic fun dismissBottomSheet(activity: CheckoutActivity) {
            activity.viewModel?.resetSelection()
            activity.bottomSheetFragment?.dismiss()
        }

        /**
         * Dismisses and clears the activity's own dialog only when it is showing. A dialog that
         * exists but is hidden stays assigned until onStop clears it.
         */
        @JvmStatic fun dismissProgressDialog(activity: CheckoutActivity) {
            if (activity.progressDialog != null && activity.progressDialog!!.isShowing) {
                activity.progressDialog!!.dismiss()
                activity.progressDialog = null
            }
        }
    }

    /**
     * Null only before onCreate assigns it. Members still guard it with null checks or !!.
     */
    @JvmField var viewModel: CheckoutViewModel? = null

    @JvmField var collapsingToolbar: CollapsingToolbarLayout? = null

    var merchantLogo: ImageView? = null
    @JvmField var amountText: TextView? = null
    @JvmField var selectedPackageName: String? = null
    var collapsedOrderIcon: ImageView? = null
    @JvmField var offerIcon: ImageView? = null
    var offerTextView: TextView? = null
    /**
     * Full logo edge in pixels, read from a dimension resource. updateCollapsingViews derives the
     * shrinking width and height from it.
     */
    var merchantLogoHeight = 0f

    @JvmField var bottomBar: RelativeLayout? = null
    @JvmField var appBar: AppBarLayout? = null
    @JvmField var progressDialog: ProgressDialog? = null
    @JvmField var bottomSheetFragment: CheckoutBottomSheet? = null
    @JvmField var bottomSheetView: View? = null
    @JvmField var cvvEditText: EditText? = null
    @JvmField var payButton: Button? = null
    @JvmField var cvvTooltipIcon: ImageView? = null
    var paymentSection: LinearLayout? = null
    @JvmField var transparentView: View? = null
    @JvmField var savedCardBottomSheet: RelativeLayout? = null
    @JvmField var consentText: TextView? = null
    @JvmField var cardErrorText: TextView? = null
    /**
     * Saved card rebuilt from the bundle in onCreate. setupEmiTenureList binds it ahead of
     * anything else, and bindSavedCard sets it back to null, so it is bound once.
     */
    var savedCardOption: SavedCardOption? = null
    /**
     * Restored from the packagename and phonenumber keys and copied onto the rebuilt UPI or wallet
     * option, because copyPaymentOption carries only the shared fields.
     */
    var packageNameExtra: String? = null
    var phoneNumber: String? = null
    /**
     * Set only while restoring saved state. setupEmiTenureList (the sheet-shown callback) uses it to rebuild the UPI or wallet
     * pay button.
     */
    var hasPendingOption: Boolean = false
    /**
     * The UPI or wallet option to rebuild. It is saved under paymentOption, restored in onCreate
     * and cleared by setupEmiTenureList after one use.
     */
    @JvmField var selectedPaymentOption: PaymentOption? = null
    /**
     * Elapsed-realtime value of the last accepted pay-by tap, used to drop taps that come within
     * 1000 ms of it.
     */
    var lastClickTime: Long = 0

    var orderDetailsLayout: LinearLayout? = null
    @JvmField var cartDetails: ArrayList<OrderDetails>? = null
    /**
     * Consumed by onPrepareOptionsMenu, which shows the offer icon only when this list is non-null
     * and non-empty.
     */
    @JvmField var offerDetails: ArrayList<PayUOfferDetails>? = null

    /**
     * Removed from savedCardBottomSheet's view tree observer in onDestroy, but only when both this
     * listener and the sheet are set.
     */
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    var payuLogo: ImageView? = null
    var payuLockIcon: ImageView? = null
    var orderDetailsIcon: ImageView? = null
    var secureText: TextView? = null
    var orderDetailsText: TextView? = null

    /**
     * Resizes and fades header views for a collapse ratio. The first matching range wins, so
     * exactly 0.15 counts as collapsing, and values outside 0 to 1 change nothing. Example with a
     * 120 px logo and ratio 0.5: amount alpha is (1 - 0.5) * 0.35 = 0.175, and the logo becomes 60
     * by 60 px.
     */
    fun updateCollapsingViews(ratio: Float) {
        when {
            ratio in 0.15f..1.0f -> {
                // Collapsing state

                amountText?.apply {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                    // Alpha falls from about 0.30 at ratio 0.15 to 0 at ratio 1. That is far below
                    // the 1.0 set in the expanding range, so the amount dims sharply once the
                    // threshold is crossed.
                    alpha = (1 - ratio) * 0.35f
                }

                merchantLogo?.apply {
                    requestLayout()
                    // At ratio 1 the size is left at the last computed value instead of becoming
                    // 0.
                    if (ratio < 1) {
                        // Size shrinks linearly with ratio and is rounded to the nearest pixel.
                        // For example, a 120 px logo at ratio 0.25 gives 90 px.
                        val modDimen: Float = merchantLogoHeight - (ratio * merchantLogoHeight)
                        layoutParams.height = modDimen.roundToInt()
                        layoutParams.width = modDimen.roundToInt()
                    }
                }

            }

            // Below the threshold the amount and logo are fully opaque, but the logo's size is
            // restored only at exactly 0. Ratios such as 0.1 keep whatever size was last set.
            ratio in 0.0f..0.15f -> {
                // Expanding state

                amountText?.alpha = 1.0f

                merchantLogo?.apply {
                    alpha = 1.0f
                    // The check skips reassigning layoutParams, which would request another layout
                    // pass, when the logo is already full size. toInt truncates, so 120.7 px
                    // becomes 120.
                    if (ratio == 0.0f && layoutParams.height != merchantLogoHeight.toInt()) {
                        val params = layoutParams
                        params.height = merchantLogoHeight.toInt()
                        params.width = merchantLogoHeight.toInt()
                        layoutParams = params
                    }
                }

            }
        }
    }

    /**
     * Read back from the bundle in onCreate. setupEmiTenureList dismisses any sheet it receives
     * while this is false.
     */
    @JvmField var isBottomSheetVisible = false
    @JvmField var offerTextLayout: LinearLayout? = null
    @JvmField var offerTextView2: TextView? = null

    /**
     * Saved state is read only after the view model exists, because a restored saved card is
     * pushed into viewModel.selectedOption. Observers are attached last and are skipped entirely
     * without a view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // statusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so both flag calls come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = this.resources.getColor(Colors.one_payu_colorPrimaryDark)
        // Applied before setContentView so that the inflated layout picks up the theme's
        // attributes.
        setTheme(Styles.OnePayuTheme)
        
        setContentView(Layouts.activity_checkout_collapsing)

        bottomBar = findViewById(Ids.rl_bottom_bar)
        paymentSection = findViewById(Ids.llPaymentSection)
        orderDetailsLayout = findViewById(Ids.llOrderDetails)
        payuLogo = bottomBar?.findViewById(Ids.ivPayuLogo)
        payuLockIcon = bottomBar?.findViewById(Ids.ivPayULock)
        secureText = bottomBar?.findViewById(Ids.tvSecureText)

        orderDetailsText = orderDetailsLayout?.findViewById(Ids.tv_order_details)
        orderDetailsIcon = orderDetailsLayout?.findViewById(Ids.ivOrderDetails)

        bottomBar?.setOnClickListener(this)
        paymentSection?.setOnClickListener(this)
        orderDetailsLayout?.setOnClickListener(this)

        // Light icons and text on a dark primary color, dark ones otherwise
        if (ColorUtils.calculateLuminance(this.let { ContextCompat.getColor(it, Colors.one_payu_colorPrimary) }) < 0.5) {
            // Example: a pure black primary color has luminance 0, which is below 0.5, so the
            // logo, lock and secure text are tinted white. A pure white primary has luminance 1
            // and gets black.
            payuLogo?.setColorFilter(
                getResources().getColor(Colors.payu_color_ffffff),
                PorterDuff.Mode.SRC_IN
            )
            payuLockIcon?.setColorFilter(this.getResources().getColor(Colors.payu_color_ffffff),
                PorterDuff.Mode.SRC_IN)
            secureText?.setTextColor(getResources().getColor(Colors.payu_color_ffffff))
        } else {
            payuLogo?.setColorFilter(this.getResources().getColor(Colors.payu_color_000000),
                PorterDuff.Mode.SRC_IN)
            payuLockIcon?.setColorFilter(this.getResources().getColor(Colors.payu_color_000000),
                PorterDuff.Mode.SRC_IN)
            secureText?.setTextColor(getResources().getColor(Colors.payu_color_000000))
        }

        // getDimension returns pixels for the current density, which is the same unit that
        // layoutParams use in updateCollapsingViews.
        merchantLogoHeight = resources.getDimension(Dimens.payu_merchant_logo_height);
        collapsingToolbar = findViewById(Ids.collapsing_toolbar)
        amountText = collapsingToolbar?.findViewById(Ids.tv_amount)
        val payText = collapsingToolbar?.findViewById<TextView>(Ids.tv_pay_text)
        merchantLogo = collapsingToolbar?.findViewById(Ids.img_merchant_logo)

        appBar = findViewById(Ids.appbar)
        appBar?.addOnOffsetChangedListener(AppBarOffsetListener(this))
        if (offerDetails != null && !offerDetails!!.isEmpty()) {
            offerIcon?.setVisibility(View.VISIBLE)
        } else {
            offerIcon?.setVisibility(View.GONE)
        }
        collapsingToolbar?.setOnClickListener(this)
        // The !! makes a layout without anim_toolbar fail here, before setSupportActionBar is
        // reached.
        val toolbar = findViewById<Toolbar>(Ids.anim_toolbar)!!
        toolbar.setOnClickListener(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Fades each direct TextView child of the toolbar to 0.8 alpha; other child views keep
        // their alpha.
        val childCount = toolbar.childCount
        if (childCount != 0) {
            for (index in 0 until childCount) {
                if (toolbar.getChildAt(index) is TextView) {
                    toolbar.getChildAt(index).alpha = 0.8f
                }
            }
        }

        val upArrow = resources.getDrawable(Drawables.payu_left_arrow)
        val baseTextColor = Colors.one_payu_baseTextColor

        // The back arrow is tinted with the base text color, the same color the order details text
        // and icon get below.
        upArrow.colorFilter = PorterDuffColorFilter(
            resources.getColor(baseTextColor),
            PorterDuff.Mode.SRC_IN
        )

        supportActionBar?.setHomeAsUpIndicator(upArrow)

        // The factory receives an empty parameter map.
        val params: MutableMap<String, Any> = HashMap()

        val factory = CheckoutViewModelFactory(application, params)
        // Scoped to this activity, so on recreation ViewModelProvider returns the existing
        // instance instead of asking the factory again.
        viewModel = ViewModelProvider(this, factory).get(CheckoutViewModel::class.java)

        // The API layer gets both this activity and the view model before the payment option fetch
        // below is started.
        SdkUiInitializer.apiLayer?.let {
            it.connectListener(this, viewModel!!)
        }

        viewModel?.apply {
            resetAmount()
            // Store the time when payment fetching started
            pendingTimestamp = System.currentTimeMillis()
            // The first screen (the payment options) opens once; after recreation its fragment is restored.
            if (savedInstanceState == null) showInitialScreen()
            // Fetch payment options from API layer
            SdkUiInitializer.apiLayer?.fetchPaymentOptions(this)
        }

        // The order details text and icon use the base text color at 0.8 alpha, the same alpha as
        // the toolbar text children.
        orderDetailsText?.setTextColor(ContextCompat.getColor(this, baseTextColor))
        orderDetailsText?.alpha = 0.8f
        orderDetailsIcon?.setColorFilter(ContextCompat.getColor(applicationContext, baseTextColor), android.graphics.PorterDuff.Mode.SRC_IN)
        orderDetailsIcon?.alpha = 0.8f


        // Builds and sends the initialization event. Any exception, such as a failed package
        // lookup or a sink of another type, is printed, and the rest of onCreate continues.
        try {
            val jsonObject11 = JSONObject()

            var time_stamp = ""


            try {
                // Uses local device time with a US locale so digits stay ASCII. If formatting
                // throws, ts is sent as an empty string.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                val currentDateandTime = sdf.format(Date(System.currentTimeMillis()))
                time_stamp = currentDateandTime
            } catch (e: Exception) {
                e.printStackTrace()
            }

            jsonObject11.put("ts", time_stamp)


            // Each field reads the payment params again. When apiLayer or the params are null,
            // JSONObject.put with a null value leaves the key out.
            jsonObject11.put("txnid", SdkUiInitializer.apiLayer?.getPayUPaymentParams()?.transactionId)
            jsonObject11.put("merchant_key", SdkUiInitializer.apiLayer?.getPayUPaymentParams()?.key)
            jsonObject11.put("platform", "Android")
            jsonObject11.put(
                "txn_amount",
                SdkUiInitializer.apiLayer?.getPayUPaymentParams()?.amount
            )
            jsonObject11.put("email", SdkUiInitializer.apiLayer?.getPayUPaymentParams()?.email)
            jsonObject11.put("mobile", SdkUiInitializer.apiLayer?.getPayUPaymentParams()?.phone)

            // isNullOrEmpty is true for a null apiLayer, config or list, so each flag is true only
            // when a non-empty list was configured.
            jsonObject11.put("is_checkout_order_passed", !SdkUiInitializer.apiLayer?.getConfig()?.paymentModesOrder.isNullOrEmpty() )
            jsonObject11.put("is_offers_passed", !SdkUiInitializer.apiLayer?.getConfig()?.offerDetails.isNullOrEmpty() )
            jsonObject11.put("package_name", applicationContext.packageName)
            // getPackageInfo throws for an unknown package name, which skips the whole event
            // through the outer catch.
            jsonObject11.put("application_version", applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionName)
            jsonObject11.put("sdk_version", "1.7.1")
            jsonObject11.put("event_key","Checkout Pro SDK initialized")

            val reg = SinkRegistry(applicationContext)
            // The registry returns a sink per provider. The cast throws if that sink is not the
            // expected analytics type, and the catch below absorbs it.
            val analytics = reg.getSink(AnalyticsProvider.PAYU_ANALYTICS) as EventAnalytics
            analytics.send(jsonObject11.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The device event is sent only when the activity is not already finishing.
        if (!isFinishing) {
            try {
                val jsonObject11 = JSONObject()

                var time_stamp = ""


                try {
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    val currentDateandTime = sdf.format(Date(System.currentTimeMillis()))
                    time_stamp = currentDateandTime
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                jsonObject11.put("ts", time_stamp)


                jsonObject11.put("txnid", SdkUiInitializer.apiLayer?.getPayUPaymentParams()?.transactionId)
                jsonObject11.put("merchant_key", SdkUiInitializer.apiLayer?.getPayUPaymentParams()?.key)
                jsonObject11.put("device_os_version", android.os.Build.VERSION.SDK_INT)
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)

                // Holds the screen density in dpi as a string, such as "440", not pixel
                // dimensions.
                jsonObject11.put("device_resolution", outMetrics.densityDpi.toString() + "")

                jsonObject11.put("device_manufacturer", Build.MANUFACTURER)
                jsonObject11.put("device_model", Build.MODEL)


                // Device network
                var networkType = "?"
                // Any exception while reading the network type, such as a missing phone-state
                // permission, keeps the value "?".
                try {
                    val tMgr = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val networkType2 = tMgr.networkType
                    // Only the listed constants are mapped. Any other value, including
                    // NETWORK_TYPE_UNKNOWN, gives "?".
                    networkType = when (networkType2) {
                        TelephonyManager.NETWORK_TYPE_1xRTT -> "2G"
                        TelephonyManager.NETWORK_TYPE_CDMA -> "CDMA"
                        TelephonyManager.NETWORK_TYPE_EDGE -> "EDGE"
                        TelephonyManager.NETWORK_TYPE_EVDO_0 -> "HSPA"
                        TelephonyManager.NETWORK_TYPE_EVDO_A -> "HSPA"
                        TelephonyManager.NETWORK_TYPE_GPRS -> "GPRS"
                        TelephonyManager.NETWORK_TYPE_HSDPA -> "HSPA"
                        TelephonyManager.NETWORK_TYPE_HSPA -> "HSPA"
                        TelephonyManager.NETWORK_TYPE_HSUPA -> "HSPA"
                        TelephonyManager.NETWORK_TYPE_UMTS -> "HSPA"
                        TelephonyManager.NETWORK_TYPE_EVDO_B -> "3G"       // EVDO_B = 12
                        TelephonyManager.NETWORK_TYPE_LTE -> "4G"          // LTE = 13
                        TelephonyManager.NETWORK_TYPE_EHRPD -> "3G"        // EHRPD = 14
                        TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"        // HSPAP = 15
                        TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
                        else -> "?"
                    }
                } catch (ex: Exception) {
                    // network type stays unknown
                }
                jsonObject11.put("device_network", networkType)

                // From API 26 the public WebView.getCurrentWebViewPackage is used. Older versions
                // call the hidden WebViewFactory.getLoadedPackageInfo by reflection, and any
                // failure leaves the version key out.
                val webViewInfo: PackageInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WebView.getCurrentWebViewPackage()
                } else {
                    try {
                        val webViewFactory = Class.forName("android.webkit.WebViewFactory")
                        webViewFactory.getMethod("getLoadedPackageInfo").invoke(null) as PackageInfo?
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                if (webViewInfo != null) {
                    jsonObject11.put("device_webview_version", webViewInfo.versionName)
                }
                jsonObject11.put("sdk_version", "1.7.1")
                jsonObject11.put("package_name", applicationContext.packageName)
                val reg = SinkRegistry(applicationContext)
                val analytics = reg.getSink(AnalyticsProvider.PAYU_DEVICE_ANALYTICS) as DeviceAnalytics
                analytics.send(jsonObject11.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Cart and offer lists come from the API layer config. Both stay null if apiLayer or its
        // config is null.
        cartDetails = SdkUiInitializer.apiLayer?.getConfig()?.cartDetails
        orderDetailsLayout?.visibility = View.VISIBLE
        offerDetails = SdkUiInitializer.apiLayer?.getConfig()?.offerDetails
        offerDetails?.isEmpty()

        // Only a stored true lets setupEmiTenureList bind the sheet it receives after recreation;
        // onSaveInstanceState decides when true is written.
        if (savedInstanceState != null) {
            isBottomSheetVisible = savedInstanceState.getBoolean("isBottomSheetVisible")
        }

        // A stored paymentOption marks a UPI or wallet choice to rebuild. The package name and
        // phone number are optional extras.
        if (savedInstanceState != null && savedInstanceState.getParcelable<Parcelable>("paymentOption") != null) {
            hasPendingOption = true
            selectedPaymentOption =
                savedInstanceState.getParcelable<Parcelable>("paymentOption") as PaymentOption?
            if (savedInstanceState.get("packagename") != null) {
                packageNameExtra = savedInstanceState.getString("packagename")
            }
            if (savedInstanceState.get("phonenumber") != null) {
                phoneNumber = savedInstanceState.getString("phonenumber")
            }
        }

        // A stored cardToken means a saved card was selected. The card is rebuilt from the keys
        // onSaveInstanceState wrote, skipping any key that is absent.
        if (savedInstanceState != null && savedInstanceState.getString("cardToken") != null) {
            hasPendingOption = true
            savedCardOption = SavedCardOption()
            val cardBinInfo = CardBinInfo()
            savedCardOption?.cardToken = savedInstanceState.getString("cardToken")

            if (savedInstanceState.getString("nameOnCard") != null) {
                savedCardOption?.nameOnCard = savedInstanceState.getString("nameOnCard")
            }
            if (savedInstanceState.getString("cardAlias") != null) {
                savedCardOption?.cardAlias = savedInstanceState.getString("cardAlias")
            }
            if (savedInstanceState.getParcelable<Parcelable>("drawable") != null) {
                savedCardOption?.drawable =
                    savedInstanceState.getParcelable<Parcelable>("drawable") as Bitmap?
            }
            if (savedInstanceState.getString("cardNumber") != null) {
                savedCardOption?.cardNumber = savedInstanceState.getString("cardNumber")
            }
            if (savedInstanceState.getString("bankName") != null) {
                savedCardOption?.bankName = savedInstanceState.getString("bankName")
            }
            if (savedInstanceState.get("paymentType") != null) {
                // The get check rules out null, so the !! only guards the cast result. The same
                // pattern holds for cardScheme and cardType below.
                val paymentType =
                    savedInstanceState.getSerializable("paymentType") as PaymentType?
                savedCardOption?.paymentType = paymentType!!
            }
            if (savedInstanceState.get("cardScheme") != null) {
                val cardScheme =
                    savedInstanceState.getSerializable("cardScheme") as CardScheme?
                cardBinInfo.cardScheme = cardScheme!!
            }
            if (savedInstanceState.get("cardType") != null) {
                val cardType =
                    savedInstanceState.getSerializable("cardType") as CardType?
                cardBinInfo.cardType = cardType!!
            }
            // A fresh CardBinInfo is attached even when neither scheme nor type was stored, so
            // later cardBinInfo reads are non-null.
            savedCardOption?.cardBinInfo = cardBinInfo

            if (viewModel != null) {
                // Putting the card back as selectedOption lets the next onSaveInstanceState write
                // it again and lets bindSavedCard read its bank name.
                viewModel!!.selectedOption = savedCardOption
            }
        }


        if (viewModel == null) return

        // LiveData delivers values only while this activity is at least started, and it hands a
        // newly registered observer the value it already holds. As a result, retained state such
        // as the sheet layout or the progress flag is replayed into a recreated activity.
        viewModel?.navigationEvent?.observe(this, FragmentNavigationObserver<Any>(this))
        viewModel?.amountText?.observe(this, DescriptionObserver<Any>(this))
        viewModel?.merchantNameText?.observe(this, ToolbarTitleObserver<Any>(this))
        viewModel?.merchantLogo?.observe(this, MerchantLogoObserver<Any>(this))
        viewModel?.bottomSheetLayout?.observe(this, BottomSheetObserver<Any>(this))
        viewModel?.progressVisible?.observe(this, ProgressObserver<Any>(this))
        viewModel?.errorResponse?.observe(this, ErrorObserver<Any>(this))
        viewModel?.finishCheckout?.observe(this, FinishObserver<Any>(this))
        viewModel?.hideBottomBar?.observe(this, RelativeLayoutObserver<Any>(this))
        viewModel?.hideHomeUp?.observe(this, HomeUpObserver<Any>(this))
        viewModel?.expandAppBar?.observe(this, AppBarExpandObserver<Any>(this))
        viewModel?.isProcessing?.observe(this, ProcessingObserver(this))
        viewModel?.popBackStack?.observe(this, BackStackObserver<Any>(this))
        viewModel?.emiError?.observe(this, ProcessDataObserver<Any>(this))
        viewModel?.isPaymentStarted?.observe(this, ExitObserver<Any>(this))
        viewModel?.selectedSavedCard?.observe(this, SavedCardObserver<Any>(this))
        viewModel?.bindSheetButtons?.observe(this, ButtonBindingObserver<Any>(this))
        viewModel?.showOrderDetails?.observe(this, OrderDetailsObserver<Any>(this))
        viewModel?.showOffers?.observe(this, CheckoutOffersObserver<Any>(this))
        viewModel?.selectedOptionData?.observe(this, PaymentOptionObserver<Any>(this))
        viewModel?.cvvMaxLength?.observe(this, MaxLengthObserver<Any>(this))
        viewModel?.isSiSummaryVisible?.observe(this, ProceedButtonStateObserver<Any>(this))
        viewModel?.cvvHelpInfo?.observe(this, ActivityDataObserver<Any>(this))
        viewModel?.isOfferLoading?.observe(this, CancelObserver(this))
        // isCancelled goes to the shared PaymentDismissObserver.instance rather than to an
        // observer built with this activity.
        viewModel?.isCancelled?.observe(this, PaymentDismissObserver.instance)
        viewModel?.isOfferShown?.observe(this, LayoutVisibilityObserver<Any>(this))
        viewModel?.offerTitleText?.observe(this, TextViewObserver<Any>(this))
        viewModel?.errorIconRes?.observe(this, IntegerObserver<Any>(this))
        viewModel?.siSupported?.observe(this, ViewVisibilityObserver<Any>(this))
    }

    /**
     * Binds a UPI or wallet pay-by button in a sheet view. It requests the option's image from the
     * API layer into BankImageListener and labels the button with the bank name. Its debounced tap
     * either pays or, when offline, closes the sheet and shows a snackbar.
     */
    fun setupPayByButton(option: PaymentOption, view: View?) {
        // Same request shape as in bindSavedCard, except for false as the second argument and a
        // listener that fills ivBank.
        val param = ImageParam(
            option,
            false,
            Drawables.payu_credit_debit_cards
        )
        SdkUiInitializer.apiLayer
            ?.getImageForPaymentOption(
                param,
                BankImageListener(view)
            )
        val payByBtn = view?.findViewById<Button>(Ids.btnPayBy)
        payByBtn?.text = getString(Strings.payu_pay_by, option.bankName)
        payByBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Drops taps that come within 1000 ms of the last accepted one. For taps at 5000
                // ms and 5600 ms elapsed, only the first counts, and lastClickTime moves only when
                // a tap is accepted.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                // When online, the attempt is logged before makePayment, which receives the
                // rebuilt option with its package name or phone number.
                if (ViewUtils.isNetworkAvailable(this@CheckoutActivity.applicationContext)) {
                    AnalyticsUtils.logPaymentAttempt(
                        this@CheckoutActivity.applicationContext,
                        option
                    )
                    viewModel?.makePayment(option)
                } else {
                    dismissBottomSheet(this@CheckoutActivity)
                    val context = this@CheckoutActivity.applicationContext
                    // NetworkStateManager.receiver is shared. A receiver is registered on the
                    // application context only while none exists, and onDestroy unregisters and
                    // clears it, so repeated offline taps do not stack receivers.
                    if (NetworkStateManager.receiver == null) {
                        val connectivityReceiver = NetworkStateManager.ConnectivityReceiver()
                        NetworkStateManager.receiver = connectivityReceiver
                        context?.registerReceiver(
                            connectivityReceiver,
                            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                        )
                    }
                    ViewUtils.showSnackbar(
                        this@CheckoutActivity.getResources()
                            .getString(Strings.payu_no_internet_connection),
                        Drawables.payu_no_internet,
                        this@CheckoutActivity
                    )
                }
            }
        })
    }

    /**
     * Clears the sheet's state: it keeps the keyboard hidden, hides the card error and consent
     * texts that bindSavedCard found, and resets the view model selection.
     */
    override fun onNoOp() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        cardErrorText?.visibility = View.GONE
        consentText?.visibility = View.GONE
        viewModel?.resetSelection()
    }

    /**
     * Binds a shown sheet in priority order: first a saved card restored from the bundle, then a
     * restored UPI or wallet option, then the first true view model flag among saved card, cancel
     * confirmation, bank, card and wallet. Restored fields are cleared after use, so later sheets
     * reach the flag branches.
     */
    override fun setupEmiTenureList(view: View, dialog: CheckoutBottomSheet) {
        if (!isBottomSheetVisible) {
            dialog.dismiss()
            return
        }
        bottomSheetView = view
        if (savedCardOption != null) {
            // Only the first dialog is kept, so dismissBottomSheet closes that one even if a later
            // sheet is bound.
            if (bottomSheetFragment == null) {
                bottomSheetFragment = dialog
            }
            // bindSavedCard sets savedCardOption to null at its end, so this branch runs once per
            // restore.
            bindSavedCard(savedCardOption!!, view)
        } else if (selectedPaymentOption != null && hasPendingOption) {
            if (bottomSheetFragment == null) {
                bottomSheetFragment = dialog
            }
            // Any other payment type binds no button, but the option is still cleared below.
            if (selectedPaymentOption?.paymentType == PaymentType.UPI) {
                val upiOption = UPIOption()
                // copyPaymentOption moves only the shared fields, so the subtype extras are set
                // from their own restored fields.
                copyPaymentOption(upiOption, selectedPaymentOption!!)
                upiOption.packageName = packageNameExtra
                setupPayByButton(upiOption, view)
            } else if (selectedPaymentOption?.paymentType == PaymentType.WALLET) {
                val walletOption = WalletOption()
                copyPaymentOption(walletOption, selectedPaymentOption!!)
                walletOption.phoneNumber = phoneNumber
                setupPayByButton(walletOption, view)
            }
            selectedPaymentOption = null
        } else if (viewModel != null) {
            if (viewModel!!.isSavedCardSelected) {
                // Setting selectedSavedCard notifies SavedCardObserver, and the card's additional
                // charge and GST update the amount.
                val savedCard = viewModel!!.selectedOption as? SavedCardOption
                (viewModel!!.selectedSavedCard as MutableLiveData<SavedCardOption?>).value = savedCard
                viewModel!!.updateAmount(
                    savedCard?.cardBinInfo?.additionalCharge, savedCard?.cardBinInfo?.gst
                )
            } else if (viewModel!!.isCancelConfirmationShown) {
                // Each value set in these branches is observed in onCreate: bindSheetButtons by
                // ButtonBindingObserver, selectedOptionData by PaymentOptionObserver,
                // showOrderDetails by OrderDetailsObserver and showOffers by
                // CheckoutOffersObserver.
                viewModel!!.bindSheetButtons.value = true
            } else if (viewModel!!.isBankSelected) {
                // setValue dispatches at once to active observers, so PaymentOptionObserver runs
                // before updateAmount when the activity is started.
                viewModel!!.selectedOptionData.setValue(viewModel!!.selectedOption)
                viewModel!!.updateAmount(
                    viewModel!!.selectedOption?.additionalCharge, viewModel!!.selectedOption?.gst
                )
            } else if (viewModel!!.isCardSelected) {
                viewModel!!.showOrderDetails.value = true
            } else if (viewModel!!.isWalletSelected) {
                viewModel!!.showOffers.value = true
            }
        }
    }


    /**
     * Copies the five fields common to every PaymentOption. Subtype fields, such as a UPI package
     * name or a wallet phone number, are not touched.
     */
    fun copyPaymentOption(target: PaymentOption, source: PaymentOption) {
        target.bankName = source.bankName
        target.isBankDown = source.isBankDown
        target.drawable = source.drawable
        target.otherParams = source.otherParams
        target.paymentType = source.paymentType
    }

    /**
     * Binds the saved card sheet: card text, icon, a disabled pay button, CVV focus and keyboard,
     * the offer line, CVV length or the isSiSummaryVisible flag, and listeners for pay, CVV help
     * and the transparent overlay. It ends by clearing savedCardOption and making this activity
     * the CVV focus listener.
     */
    fun bindSavedCard(option: SavedCardOption, view: View?) {
        if (viewModel != null) {
            val binNumber = option.cardBinInfo?.binNumber
            // Bin info is requested, with the view model as its receiver, only when the payment
            // params carry SI parameters.
            if (SdkUiInitializer.apiLayer?.getPayUPaymentParams()?.payUSIParams != null) {
                SdkUiInitializer.apiLayer
                    ?.getCardBinInfo(binNumber, viewModel!!)
            }
        }
        cardErrorText = view?.findViewById(Ids.tv_card_error)
        consentText = view?.findViewById(Ids.tv_consent_text)
        cardErrorText?.visibility = View.GONE
        consentText?.visibility = View.GONE
        if (view != null) {
            val bankName = view.findViewById<TextView>(Ids.tvBankName)
            // The bank name is read from the view model's selectedOption, while the rest of the
            // text comes from option.
            bankName?.text = viewModel?.selectedOption?.bankName
        }
        if (view != null) {
            val paymentOption = view.findViewById<TextView>(Ids.tvPaymentOption)
            paymentOption?.text = option.cardBinInfo?.cardType?.typeName
        }
        if (view != null) {
            val paymentOptionDetail = view.findViewById<TextView>(Ids.tvPaymentOptionDetail)
            var creaditCard = option.cardNumber
            // With no scheme, the number is shown as stored, without grouping.
            if (option.cardBinInfo?.cardScheme != null) {
                when (option.cardBinInfo?.cardScheme!!) {
                    // Example: "123456789012345" becomes "1234 567890 12345". The substrings
                    // require at least 10 characters.
                    CardScheme.AMEX -> {
                        // Amex numbers are grouped as 4-6-5
                        creaditCard = (creaditCard?.substring(0, 4) + " "
                                + creaditCard?.substring(4, 10) + " "
                                + creaditCard?.substring(10))
                    }
                    else -> {
                        // Inserts a space after every four characters except at the end, so
                        // "1234567812345678" becomes "1234 5678 1234 5678" with no trailing space.
                        creaditCard = creaditCard?.replace("....(?!$)".toRegex(), "$0 ")
                    }
                }
            }

            paymentOptionDetail?.text = creaditCard
        }
        // Passes true here versus false in setupPayByButton. PaymentIconListener puts the result
        // into ivPaymentOptionIcon.
        val param = ImageParam(
            option,
            true,
            Drawables.payu_credit_debit_cards
        )
        SdkUiInitializer.apiLayer
            ?.getImageForPaymentOption(
                param,
                PaymentIconListener(view)
            )
        val paymentIcon = view
        payButton = paymentIcon?.findViewById(Ids.btnPay)
        savedCardBottomSheet = paymentIcon?.findViewById(Ids.rlSavedCardBottomSheet)
        // The pay button starts dimmed and disabled; nothing in this method enables it.
        payButton?.alpha = 0.5f
        payButton?.isEnabled = false
        cvvEditText = paymentIcon?.findViewById(Ids.etCvv)
        cvvEditText?.requestFocus()

        offerTextLayout = paymentIcon?.findViewById(Ids.llOfferText)
        offerTextView2 = paymentIcon?.findViewById(Ids.tvOfferText)
        if (viewModel != null) {
            // isOfferShown drives LayoutVisibilityObserver and offerTitleText drives
            // TextViewObserver. A null offer or a blank title sets isOfferShown to false.
            if (option.offerDetail?.offerTitle.isNullOrEmpty()) {
                viewModel!!.isOfferShown.value = false
            } else {
                viewModel!!.isOfferShown.value = true
                viewModel!!.offerTitleText.value = option.offerDetail.offerTitle
            }
        }

        // After 500 ms on this thread's looper, the keyboard is toggled with SHOW_FORCED for the
        // focused CVV field. The runnable runs even if the sheet has closed by then.
        Handler().postDelayed({
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.toggleSoftInput(
                InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY
            )
        }, 500)

        viewModel?.let {
            // SMAE cards set isSiSummaryVisible and get no CVV length. A null scheme or AMEX
            // allows 4 digits and any other scheme 3, and the length is pushed to
            // MaxLengthObserver.
            val scheme = option.cardBinInfo?.cardScheme
            if (scheme == CardScheme.SMAE) {
                it.isSiSummaryVisible.setValue(true)
            } else {
                val cvvLength = when (scheme) {
                    null, CardScheme.AMEX -> 4
                    else -> 3
                }
                it.cvvMaxLength.setValue(cvvLength)
            }
        }
        payButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (ViewUtils.isNetworkAvailable(applicationContext)) {
                    // An empty CVV is ignored without a message. option.cvv is set only on a tap
                    // with a non-empty CVV.
                    if (cvvEditText?.text?.isNotEmpty() == true) {
                        option.cvv = cvvEditText?.text.toString()
                        ViewUtils.hideKeyboard(this@CheckoutActivity, v)
                        AnalyticsUtils.logPaymentAttempt(applicationContext, option)
                        if (viewModel != null) {
                            val cardOption = option
                            val cardBinInfo = cardOption.cardBinInfo
                            // With no cardBinInfo, nothing is paid, although the attempt was
                            // already logged and the keyboard hidden.
                            if (cardBinInfo != null) {
                                // Non-domestic cards go through callLookupApi instead of
                                // makePayment. The payment-started, processing and progress values
                                // are set before the call, and SavedCardLookupListener is handed
                                // the view model and the card.
                                if (!cardBinInfo.isDomestic) {
                                    // Saved card international flow
                                    viewModel?.isPaymentInProgress = true
                                    viewModel?.isProcessing?.value = true
                                    viewModel?.isPaymentStarted?.value = true
                                    viewModel?.progressVisible?.value = true
                                    SdkUiInitializer.apiLayer
                                        ?.callLookupApi(
                                            cardOption,
                                            SavedCardLookupListener(viewModel!!, cardOption)
                                        )
                                } else {
                                    // Saved card domestic flow
                                    viewModel?.makePayment(cardOption)
                                }
                            }
                        }
                    }
                } else {
                    // Offline handling matches setupPayByButton, including the single shared
                    // receiver.
                    dismissBottomSheet(this@CheckoutActivity)
                    val context = applicationContext
                    if (NetworkStateManager.receiver == null) {
                        val connectivityReceiver = NetworkStateManager.ConnectivityReceiver()
                        NetworkStateManager.receiver = connectivityReceiver
                        context?.registerReceiver(
                            connectivityReceiver,
                            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                        )
                    }
                    ViewUtils.showSnackbar(
                        applicationContext.getString(Strings.payu_no_internet_connection),
                        Drawables.payu_no_internet,
                        this@CheckoutActivity
                    )
                }
            }
        })
        cvvTooltipIcon = paymentIcon?.findViewById(Ids.ivToolTipCvv)
        cvvTooltipIcon?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                viewModel?.let { viewModel ->
                    val cardScheme = option.cardBinInfo?.cardScheme
                    // isOfferLoading becomes true along with the help info. The transparent view
                    // tap in onClick sets it back to false, together with setting isCancelled.
                    viewModel.isOfferLoading.value = true
                    viewModel.cvvHelpInfo.value =
                        if (cardScheme != null && cardScheme == CardScheme.AMEX) {
                            CvvHelpInfo(
                                viewModel.appContext.getString(Strings.payu_what_is_csc),
                                viewModel.appContext.getString(Strings.payu_the_card_security_code),
                                Drawables.payu_tt_amex_cvv
                            )
                        } else {
                            CvvHelpInfo(
                                viewModel.appContext.getString(Strings.payu_what_is_cvv),
                                viewModel.appContext.getString(
                                    Strings.payu_the_card_verification_value
                                ),
                                Drawables.payu_tt_cvv
                            )
                        }
                }
            }
        })
        // Tapping the transparent overlay reaches the transparentView branch of onClick.
        transparentView = paymentIcon?.findViewById(Ids.transparentView)
        transparentView?.setOnClickListener(this)
        savedCardOption = null
        // Focus changes on etCvv are reported to onFocusChange.
        cvvEditText?.onFocusChangeListener = this
    }

    /**
     * Toolbar and bottom bar taps move focus from the search field to its container and hide any
     * tooltip. Order details reuses isCardSelected and offers reuses isWalletSelected;
     * setupEmiTenureList (the sheet-shown callback) maps them to showOrderDetails and showOffers.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            Ids.collapsing_toolbar, Ids.anim_toolbar, Ids.rl_bottom_bar, Ids.llPaymentSection -> {
                // Skipped once the activity is finishing or destroyed. The search field and its
                // container are found across the whole activity on each tap, and focus moves only
                // when the field has it and the container is focusable.
                if (!isFinishing && !isDestroyed) {
                    val searchSrcText = findViewById<EditText?>(Ids.search_src_text)
                    if (searchSrcText != null && searchSrcText.hasFocus()) {
                        val searchPlate = findViewById<RelativeLayout?>(Ids.rlSearchView)
                        if (searchPlate != null && searchPlate.isFocusable) {
                            searchPlate.requestFocus()
                        }
                    }
                }

                // TooltipPopup.currentPopup is shared state. Its tooltip view is hidden, but the
                // popup stays assigned.
                if (TooltipPopup.currentPopup != null) {
                    val tooltipPopup = TooltipPopup.currentPopup
                    tooltipPopup?.tooltipView?.hide()
                }
            }
            Ids.llOrderDetails, Ids.ivOrderDetailsCollapsed -> {
                AnalyticsUtils.logClickEvent(applicationContext, "View Details")
                viewModel?.let {
                    // Sets exactly one selection flag true before giving bottomSheetLayout a new
                    // value for BottomSheetObserver; the offers branch follows the same pattern.
                    it.isProcessing.value = true
                    it.isSavedCardSelected = false
                    it.isCancelConfirmationShown = false
                    it.isBankSelected = false
                    it.isCardSelected = true
                    it.isWalletSelected = false
                    it.bottomSheetLayout.value = Layouts.order_details_bottom_sheet_layout
                }
            }
            Ids.tvOffer, Ids.ivOfferDetails -> {
                AnalyticsUtils.logClickEvent(applicationContext, "Offers")
                viewModel?.let {
                    it.isProcessing.value = true
                    it.isSavedCardSelected = false
                    it.isCancelConfirmationShown = false
                    it.isBankSelected = false
                    it.isCardSelected = false
                    it.isWalletSelected = true
                    it.bottomSheetLayout.value = Layouts.layout_offer_details
                }
            }
            // Sets isOfferLoading to false and isCancelled to true; the latter is observed by
            // PaymentDismissObserver.instance.
            Ids.transparentView -> {
                viewModel?.isOfferLoading?.value = false
                viewModel?.isCancelled?.value = true
            }
        }
    }


    /**
     * Removes any fragment tagged ReplacedFragment, then either passes the back stack size and top
     * entry name to the view model or finishes when the stack is empty. The removal is not added
     * to the back stack, so it does not change the count read next.
     */
    fun handleBackNavigation()
    {
        // If there's a replaced fragment showing, remove it first
        val popupFragment = supportFragmentManager.findFragmentByTag("ReplacedFragment")
        if (popupFragment != null) {
            supportFragmentManager.beginTransaction().remove(popupFragment).commit()
        }

        // If there are fragments in backstack, let the view model handle the top one
        if (supportFragmentManager.backStackEntryCount > 0) {
            val scrollView = findViewById<NestedScrollView?>(Ids.scrollViewActivity)
            // The scroll view's touch listener is removed before the view model handles the entry.
            scrollView?.setOnTouchListener(null)
            // The top entry's name is null if it was added to the back stack without one.
            val topFragmentName =
                supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
            viewModel?.handleBackNavigation(
                supportFragmentManager.backStackEntryCount,
                topFragmentName
            )
        } else {
            // Otherwise, finish the activity
            finish()
        }

    }


    /**
     * Sends the back-button analytics event, then defers to handleBackNavigation. super is not
     * called, so back never finishes the activity directly.
     */
    override fun onBackPressed() {

        try {

            val jsonObject11 = JSONObject()

            var time_stamp = ""


            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                val currentDateandTime = sdf.format(Date(System.currentTimeMillis()))
                time_stamp = currentDateandTime
            } catch (e: Exception) {
                e.printStackTrace()
            }

            jsonObject11.put("ts", time_stamp)

            jsonObject11.put("txnid", SdkUiInitializer.apiLayer?.getPayUPaymentParams()?.transactionId)
            jsonObject11.put("merchant_key", SdkUiInitializer.apiLayer?.getPayUPaymentParams()?.key)
            jsonObject11.put("cta_name","Back button")
            jsonObject11.put("event_key", "Back button click")
            val reg = SinkRegistry(applicationContext)
            val analytics = reg.getSink(AnalyticsProvider.PAYU_ANALYTICS) as EventAnalytics
            analytics.send(jsonObject11.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        handleBackNavigation()

    }

    /**
     * Also runs when the activity is recreated for a configuration change, so each new instance
     * starts with the API layer reset and no connectivity receiver registered.
     */
    override fun onDestroy() {
        super.onDestroy()

        SdkUiInitializer.apiLayer?.reset()
        // ViewUtils.progressDialog is shared; it is dismissed and cleared only when it is showing.
        val utilsProgressDialog = ViewUtils.progressDialog
        if (utilsProgressDialog != null && utilsProgressDialog.isShowing) {
            ViewUtils.progressDialog?.dismiss()
            ViewUtils.progressDialog = null
        }
        val context = applicationContext
        val receiver = NetworkStateManager.receiver
        // Unregisters from the application context, where the pay buttons registered it, and
        // clears the field so the next offline tap registers again.
        if (receiver != null) {
            context?.unregisterReceiver(receiver)
            NetworkStateManager.receiver = null
        }
        val listener = layoutListener
        val sheet = savedCardBottomSheet
        if (listener != null && sheet != null) {
            val viewTreeObserver = sheet.viewTreeObserver
            viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
    }

    /**
     * Writes the keys that onCreate reads back. onCreate restores a saved card only when cardToken
     * is present, and a UPI or wallet option only when paymentOption is.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // True is saved only when a fragment tagged bottomSheetFragment exists and
        // isWalletSelected is false. So the offers sheet, which sets that flag, is not rebound
        // after recreation.
        if (supportFragmentManager.findFragmentByTag("bottomSheetFragment") != null) {
            if (viewModel == null || !viewModel!!.isWalletSelected) {
                outState.putBoolean("isBottomSheetVisible", true)
            } else {
                outState.putBoolean("isBottomSheetVisible", false)
            }
        } else {
            outState.putBoolean("isBottomSheetVisible", false)
        }
        if (viewModel != null && viewModel!!.selectedOption != null) {
            outState.putString("name", viewModel!!.selectedOption!!.bankName)
            outState.putBoolean(
                "isPaymentDown",
                viewModel!!.selectedOption!!.isBankDown
            )
        }
        // Each saved card field goes into its own key, matching the restore in onCreate.
        if (viewModel != null && viewModel!!.selectedOption != null && viewModel!!.selectedOption is SavedCardOption) {
            val savedCardOption = viewModel!!.selectedOption as SavedCardOption?
            outState.putString("cardToken", savedCardOption!!.cardToken)
            outState.putString("nameOnCard", savedCardOption.nameOnCard)
            outState.putString("cardAlias", savedCardOption.cardAlias)
            outState.putString("bankName", savedCardOption.bankName)
            outState.putString("cardNumber", savedCardOption.cardNumber)
            outState.putSerializable(
                "cardScheme",
                savedCardOption.cardBinInfo?.cardScheme
            )
            outState.putSerializable("cardType", savedCardOption.cardBinInfo?.cardType)
            outState.putSerializable("paymentType", savedCardOption.paymentType)
            outState.putParcelable("drawable", savedCardOption.drawable as Parcelable?)
        }
        // The option is stored whole, with the UPI package name or the wallet phone number in
        // extra keys that are read back into packageNameExtra and phoneNumber.
        if (selectedPaymentOption != null) {
            outState.putParcelable("paymentOption", selectedPaymentOption)
            if (selectedPaymentOption is UPIOption) {
                outState.putString(
                    "packagename",
                    (selectedPaymentOption as UPIOption?)!!.packageName
                )
            }
            if (selectedPaymentOption is WalletOption) {
                outState.putString(
                    "phonenumber",
                    (selectedPaymentOption as WalletOption?)!!.phoneNumber
                )
            }
        }

    }

    /**
     * Dismisses the activity's own dialog even when it is hidden, and hides the keyboard unless
     * the activity is finishing or destroyed.
     */
    override fun onStop() {
        super.onStop()
        if (progressDialog != null) {
            progressDialog?.dismiss()
            progressDialog = null
        }
        if (!isFinishing && !isDestroyed) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // When nothing has focus, a new unattached View supplies the window token.
            imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
        }

    }

    /**
     * Only gaining focus on etCvv has an effect: the highlighted background resource goes to
     * errorIconRes for IntegerObserver. Losing focus changes nothing here.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v?.id == Ids.etCvv) {
            if (hasFocus) {
                viewModel?.errorIconRes?.value = Drawables.payu_rounded_corner_image_for_edittext_highlighted
            }
        }
    }

    /**
     * The toolbar home arrow takes the same path as back but sends no analytics event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBackNavigation()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returning true shows the inflated menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(Menus.payu_checkout_menu, menu)
        return true
    }

    /**
     * Runs each time the menu is prepared, so the action views are looked up again and the shake
     * animation restarts. DelayedAnimationRestarter receives this activity and the animation set.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        val offersItem = menu?.findItem(Ids.payu_custom_menu)
        val actionView = offersItem?.actionView
        offerTextView = actionView?.findViewById(Ids.tvOffer)
        collapsedOrderIcon = actionView?.findViewById(Ids.ivOrderDetailsCollapsed)
        offerIcon = actionView?.findViewById(Ids.ivOfferDetails)
        val animationSet = AnimationSet(true)
        val animationShake = AnimationUtils.loadAnimation(this, Anims.shake)
        animationSet.addAnimation(animationShake)
        animationSet.setAnimationListener(DelayedAnimationRestarter(this, animationSet))
        offerIcon?.startAnimation(animationSet)
        collapsedOrderIcon?.setColorFilter(
            ContextCompat.getColor(applicationContext, Colors.one_payu_baseTextColor),
            PorterDuff.Mode.SRC_IN)

        collapsedOrderIcon?.visibility = View.VISIBLE

        // Set visibility of the offer icon based on availability of offer details
        if (offerDetails == null || offerDetails!!.isEmpty()) {
            offerIcon?.visibility = View.GONE
        } else {
            offerIcon?.setColorFilter(ContextCompat.getColor(applicationContext, Colors.one_payu_baseTextColor), PorterDuff.Mode.SRC_IN)

            offerIcon?.visibility = View.VISIBLE
        }

        // Set click listeners on various views
        offerTextView?.setOnClickListener(this)
        // Taps reach onClick: tvOffer and ivOfferDetails open offers, and ivOrderDetailsCollapsed
        // opens order details.
        collapsedOrderIcon?.setOnClickListener(this)
        offerIcon?.setOnClickListener(this)

        return true
    }


}
