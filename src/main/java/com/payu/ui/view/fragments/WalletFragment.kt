/*
 * Shows a wallet payment screen in which the user enters or picks a phone number, verifies it and
 * then pays. onCreate reads the payment model from the arguments, and onCreateView builds a
 * PaymentViewModel from it through a factory. onCreateView also binds the views, updates the
 * amount on the activity-scoped CheckoutViewModel and attaches a LiveData observer for each
 * view-model field, with every observer built around this fragment. Clicks and focus changes on
 * the phone field are passed to the view model, but only when the network is up; otherwise a
 * snackbar is shown and a connectivity receiver is registered. The phone-number hint picker is
 * launched with requestPhoneHint and its result returns through onActivityResult, which feeds the
 * picked number back into the view model.
 */
package com.payu.ui.view.fragments

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.HintRequest
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentType
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.managers.NetworkStateManager
import com.payu.ui.model.utils.AnalyticsUtils
import com.payu.ui.model.utils.PayuUiUtils as UiUtils
import com.zenderia.infinity.R.drawable as DrawableRes2
import com.zenderia.infinity.R.id as IdRes
import com.zenderia.infinity.R.layout as LayoutRes
import com.zenderia.infinity.R.string as Strings
import ui.observers.ActionObserver
import ui.observers.BackgroundObserver
import ui.observers.BitmapObserver
import ui.observers.EditTextObserver
import ui.observers.EditTextWatcher
import ui.observers.EnabledAlphaObserver
import ui.observers.FieldTextObserver
import ui.observers.ImageVisibilityObserver
import ui.observers.InputTypeObserver
import observers.InputValidObserver
import ui.observers.LinearVisibilityObserver
import ui.observers.MaxLengthObserver
import ui.observers.ProgressVisibilityObserver
import ui.observers.SoftInputObserver
import observers.SubHeadingObserver
import ui.observers.SubtitleObserver
import ui.observers.TextColorObserver3
import ui.observers.TextObserver
import ui.observers.ToggleTextVisibilityObserver
import observers.VerifyProgressObserver
import ui.observers.ViewVisibilityObserver
import app.checkout.CardViewModelFactory
import app.checkout.CheckoutViewModel
import app.checkout.PaymentViewModel
import app.analytics.SinkRegistry
import app.analytics2.AnalyticsProvider
import app.analytics2.PayUAnalytics as EventAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

class WalletFragment : Fragment(), View.OnClickListener, View.OnFocusChangeListener {


    /**
     * Request code that links the hint picker launched in requestPhoneHint to onActivityResult;
     * results that carry any other code are ignored here.
     */
    val hintRequestCode = 1000
    /**
     * Set in onCreate from the "paymentModel" argument and null when that argument is absent, in
     * which case null charges and a null model flow into the view models.
     */
    @JvmField var paymentModel: PaymentModel? = null
    /**
     * Stays null when the activity is finishing or destroyed at view creation; every later
     * viewModel?. call is then a no-op and no observers are attached.
     */
    @JvmField var viewModel: PaymentViewModel? = null
    /**
     * Scoped to the activity, so anything else that uses the same activity as owner gets this same
     * instance.
     */
    @JvmField var sharedViewModel: CheckoutViewModel? = null
    @JvmField var tvWalletName: TextView? = null
    @JvmField var tvPhoneNumberLabel: TextView? = null
    @JvmField var tvVerifyNumber: TextView? = null
    @JvmField var tvVerifiedText: TextView? = null
    @JvmField var tvFooterWalletName: TextView? = null

    @JvmField var btnPay: Button? = null
    @JvmField var llWalletFooter: LinearLayout? = null
    @JvmField var rlPhoneNumber: RelativeLayout? = null
    @JvmField var etPhone: EditText? = null
    @JvmField var ivWallet: ImageView? = null
    @JvmField var pbVerify: ProgressBar? = null
    @JvmField var ivVerified: ImageView? = null
    @JvmField var consentText: TextView? = null

    companion object {}

    override fun onCreate(pSavedInstanceState: Bundle?) {
        super.onCreate(pSavedInstanceState)

        arguments?.let {
            paymentModel = it.getParcelable("paymentModel")
        }
    }

    override fun onCreateView(
        pInflater: LayoutInflater, pContainer: ViewGroup?, pSavedInstanceState: Bundle?
    ): View {
        val view = pInflater.inflate(LayoutRes.fragment_wallet, pContainer, false)
        tvWalletName = view.findViewById(IdRes.tvWalletName)
        tvPhoneNumberLabel = view.findViewById(IdRes.tvPhoneNumberLabel)

        tvVerifyNumber = view.findViewById(IdRes.tvVerifyNumber)
        tvVerifiedText = view.findViewById(IdRes.tvVerifiedText)
        tvFooterWalletName = view.findViewById(IdRes.tvFooterWalletName)
        btnPay = view.findViewById(IdRes.btnPay)
        llWalletFooter = view.findViewById(IdRes.llWalletFooter)

        ivWallet = view.findViewById(IdRes.ivWallet)
        val swSaveWallet = view.findViewById<SwitchCompat>(IdRes.switchSaveWallet)
        pbVerify = view.findViewById(IdRes.pbVerify)
        ivVerified = view.findViewById(IdRes.ivVerified)
        rlPhoneNumber = view.findViewById(IdRes.rlPhoneNumber)
        etPhone = view.findViewById(IdRes.etPhone)
        etPhone?.onFocusChangeListener = this
        tvVerifyNumber?.setOnClickListener(this)
        btnPay?.setOnClickListener(this)
        etPhone?.addTextChangedListener(EditTextWatcher(this))
        consentText = view.findViewById(IdRes.tv_consent_text)

        // Fails view creation outright when the fragment has no activity, before any view model is
        // built.
        val currentActivity = activity ?: throw Exception("Invalid Activity")
        sharedViewModel =
            ViewModelProvider(currentActivity)[CheckoutViewModel::class.java]
        // Either charge may be null if the payment model or its payment option is missing.
        sharedViewModel?.updateAmount(
            paymentModel?.paymentOption?.additionalCharge,
            paymentModel?.paymentOption?.gst
        )
        // This payload is what the factory receives, so the PaymentViewModel only sees the payment
        // model under the "paymentModel" key.
        val payload = hashMapOf<String, Any?>(
            "paymentModel" to paymentModel
        )

        activity?.let {
            if (!it.isFinishing && !it.isDestroyed) viewModel =
                ViewModelProvider(
                    this,
                    CardViewModelFactory(it.application, payload)
                )[PaymentViewModel::class.java]
        }
        // The fragment, not its view lifecycle, is the owner, so each observer gets updates only
        // while the fragment is at least started.
        viewModel?.heading?.observe(this, FieldTextObserver(this))
        viewModel?.subHeading?.observe(this, SubHeadingObserver(this))
        viewModel?.hint?.observe(this, TextObserver(this))
        viewModel?.inputEnabled?.observe(this, LinearVisibilityObserver(this))
        viewModel?.logo?.observe(this, BitmapObserver(this))
        viewModel?.inputType?.observe(this, InputTypeObserver(this))
        viewModel?.verified?.observe(this, EnabledAlphaObserver(this))
        viewModel?.inputValid?.observe(this, InputValidObserver(this))
        viewModel?.verifyEnabled?.observe(this, ProgressVisibilityObserver(this))
        viewModel?.successVisible?.observe(this, ImageVisibilityObserver(this))
        viewModel?.progressVisible?.observe(this, VerifyProgressObserver(this))
        viewModel?.backgroundRes?.observe(this, BackgroundObserver(this))
        viewModel?.tickVisible?.observe(this, ActionObserver(this))
        viewModel?.messageText?.observe(this, SubtitleObserver(this))
        viewModel?.messageColor?.observe(this, TextColorObserver3(this))
        viewModel?.highlighted?.observe(this, SoftInputObserver(this))
        viewModel?.messageVisible?.observe(this, ToggleTextVisibilityObserver(this))
        viewModel?.inputText?.observe(this, EditTextObserver(this))
        viewModel?.maxLength?.observe(this, MaxLengthObserver(this))
        viewModel?.siAvailable?.observe(this, ViewVisibilityObserver(this))

        // The view model is put into the focused state directly, so its state matches the focused
        // field from the start.
        etPhone?.requestFocus()
        viewModel?.onFocusChanged(true)
        return view
    }


    /**
     * Time of the last accepted pay click in elapsedRealtime milliseconds; for example, a click at
     * 5000 is accepted and stored, one at 5600 is dropped (600 < 1000) and one at 6200 is
     * accepted.
     */
    @JvmField var lastClickTime: Long = 0
    override fun onClick(pView: View?) {
        when (pView?.id) {
            IdRes.tvVerifyNumber -> {
                rlPhoneNumber?.requestFocus()
                // When offline, no event is sent and verifyInput is not called; only the
                // no-internet message is shown.
                if (UiUtils.isNetworkAvailable(requireContext())) {
                    UiUtils.dismissSnackbar()
                    val activity = activity
                    // The analytics event is sent only when a payment type and a live,
                    // non-finishing activity exist, but verifyInput below runs either way.
                    paymentModel?.paymentOption?.paymentType?.let { type ->
                        activity?.let { safeActivity ->
                            if (safeActivity.isFinishing) return@let
                            val context = safeActivity.applicationContext
                            try {
                                val paymentInitiateJson =
                                    JSONObject()
                                // Uses the default time zone, ASCII digits and a 24-hour clock. If
                                // formatting fails, "ts" is sent as an empty string.
                                val s = try {
                                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(
                                        Date(System.currentTimeMillis())
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                }
                                paymentInitiateJson.put("ts", s)
                                // org.json drops a key whose value is null, so a missing
                                // transaction id or key is simply absent from the event.
                                paymentInitiateJson.put(
                                    "txnid",
                                    SdkUiInitializer.apiLayer?.payUPaymentParams?.transactionId
                                )
                                paymentInitiateJson.put(
                                    "merchant_key",
                                    SdkUiInitializer.apiLayer?.payUPaymentParams?.key
                                )
                                // Any payment type other than UPI is reported with the second
                                // fixed label.
                                if (type == PaymentType.UPI) {
                                    paymentInitiateJson.put(
                                        "type" ,
                                        "UPI"
                                    )
                                } else {
                                    paymentInitiateJson.put(
                                        "type",
                                        "Olamoney"
                                    )
                                }
                                paymentInitiateJson.put(
                                    "event_key" ,
                                    "Verify Api Called"
                                )
                                (SinkRegistry(
                                    context
                                ).getSink(AnalyticsProvider.PAYU_ANALYTICS) as EventAnalytics)
                                    .send(
                                        paymentInitiateJson.toString()
                                    )
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    viewModel?.verifyInput(etPhone?.text.toString())
                } else {
                    showNoInternetMessage()
                }
            }

            IdRes.btnPay -> {
                // Pay clicks less than one second after the last accepted one are dropped, which
                // keeps a double tap from submitting twice.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (UiUtils.isNetworkAvailable(requireContext())) {
                    UiUtils.dismissSnackbar()
                    // The attempt is logged only when the view model has a payment option and the
                    // activity is live; submitPayment is called regardless.
                    viewModel?.let{ viewModel ->
                        val activity =  activity
                            val paymentType = viewModel.paymentOption

                            paymentType?.let { safePaymentType ->
                                activity?.let { safeActivity ->
                                    if (safeActivity.isFinishing) return@let
                                    val context = safeActivity.applicationContext
                                    AnalyticsUtils.logPaymentAttempt(context, safePaymentType)
                                }
                            }
                    }
                    viewModel?.submitPayment(etPhone?.text.toString())

                } else {
                    showNoInternetMessage()
                }
            }
        }
    }

    /**
     * Only focus changes on the phone field reach the view model; other views are ignored.
     */
    override fun onFocusChange(pView: View?, pHasFocus: Boolean) {
        when (pView?.id) {
            IdRes.etPhone -> {
                viewModel?.onFocusChanged(pHasFocus)
            }
        }
    }

    // Listens for connectivity changes and tells the user that there is no internet
    fun showNoInternetMessage() {
        // The receiver is registered on the application context, so the registration is not tied
        // to this fragment's view. A receiver is registered only while none is held in
        // NetworkStateManager.receiver.
        val applicationContext = requireContext().applicationContext
        // The receiver is kept in a shared static field, so repeated offline taps register it only
        // once.
        if (NetworkStateManager.receiver == null) {
            val receiver = NetworkStateManager.ConnectivityReceiver()
            NetworkStateManager.receiver = receiver
            applicationContext?.registerReceiver(
                receiver,
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
        }
        // The snackbar is shown on every call, even when the receiver already exists.
        UiUtils.showSnackbar(
            resources.getString(Strings.payu_no_internet_connection),
            DrawableRes2.payu_no_internet,
            activity
        )
    }

    override fun onActivityResult(pRequestCode: Int, pResultCode: Int, pData: Intent?) {
        super.onActivityResult(pRequestCode, pResultCode, pData)

        if (pRequestCode == hintRequestCode) {
            // Cleared for every result with this code, success or not, so requestPhoneHint can
            // open the picker again.
            viewModel?.verifying = false
            if (pResultCode == Activity.RESULT_OK && pData != null) {
                val credential: Credential? = pData.getParcelableExtra(Credential.EXTRA_KEY)
                credential?.let {
                    // An empty credential id is ignored and leaves the field unchanged.
                    if (credential.id.isNotEmpty()) {
                        viewModel?.onInputEdited(credential.id)
                    }
                }
            } else {
                // Cancelling the picker or getting no data ends the phone flow and removes the
                // field highlight.
                viewModel?.phoneFlow = false
                viewModel?.highlighted?.value = false
            }

        }
    }

    // Shows the phone number hint picker unless it is already showing
    fun requestPhoneHint() {
        // Comparing with false means a null view model opens nothing, and a picker already showing
        // (verifying true) is not opened twice.
        if (viewModel?.verifying == false) {
            context?.let { context ->
                val hintRequest = HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build()
                val credentialsClient = Credentials.getClient(context, CredentialsOptions.Builder().forceEnableSaveDialog().build())
                val intent = credentialsClient.getHintPickerIntent(hintRequest)
                try {
                    // verifying is set only after the launch succeeds; if sending the intent
                    // fails, it stays false so a later call can try again.
                    startIntentSenderForResult(intent.intentSender, hintRequestCode, null, 0, 0, 0, null)
                    viewModel?.verifying = true
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }

        }
    }
}
