/*
 * Drives a one-field checkout screen where the user enters a wallet phone number or a UPI VPA,
 * publishing every piece of UI state through LiveData fields that the view observes. The
 * constructor pulls the PaymentModel from viewData, sets phoneFlow, configures heading, logo and
 * input limits, and records whether SI params exist. Each edit goes through onInputEdited, which
 * clips the text and passes it to verifyInput; input that passes its checks is written into the
 * shared PaymentOption and sent to the SDK eligibility check, whose result returns through
 * eligibilityDetails. submitPayment writes the final text into the same option and starts the
 * payment with a fresh PaymentModel carrying the stored flow state.
 */
package app.checkout

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.telephony.TelephonyManager
import android.text.InputType
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenderia.infinity.R.color as ColorRes
import com.zenderia.infinity.R.drawable as DrawableRes2
import com.zenderia.infinity.R.string as Strings
import com.payu.base.listeners.OnFetchImageListener
import com.payu.base.listeners.VerifyServiceListener
import com.payu.base.models.ApiResponse
import com.payu.base.models.ImageParam
import com.payu.base.models.PaymentFlowState
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentState
import com.payu.base.models.PaymentType
import com.payu.base.models.UPIOption
import com.payu.base.models.WalletOption
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.utils.AnalyticsUtils
import com.payu.ui.model.utils.PayuUiUtils
import java.util.regex.Pattern

/**
 * Implements VerifyServiceListener so it can pass itself to verifyEligibilityAPI and receive the
 * answer in eligibilityDetails.
 */
class PaymentViewModel(application: Application, viewData: Map<String, Any?>) :
    AndroidViewModel(application),
    VerifyServiceListener {

    val heading = MutableLiveData<String?>()
    val subHeading = MutableLiveData<String?>()
    val hint = MutableLiveData<String?>()

    val inputType = MutableLiveData<Int?>()
    val maxLength = MutableLiveData<Int?>()
    val inputEnabled = MutableLiveData<Boolean?>()
    /**
     * Filled asynchronously from the image callback in applyPaymentState, so it can be set after
     * construction has finished.
     */
    val logo = MutableLiveData<Bitmap?>()
    val verified = MutableLiveData<Boolean?>()
    /**
     * Written only by validateInput.
     */
    val inputValid = MutableLiveData<Boolean?>()

    val verifyEnabled = MutableLiveData<Boolean?>()

    val successVisible = MutableLiveData<Boolean?>()
    val progressVisible = MutableLiveData<Boolean?>()
    val tickVisible = MutableLiveData<Boolean?>()

    val backgroundRes = MutableLiveData<Int?>()

    val messageText = MutableLiveData<String?>()
    val messageColor = MutableLiveData<Int?>()
    val messageVisible = MutableLiveData<Boolean?>()
    val inputText = MutableLiveData<String?>()

    val siAvailable = MutableLiveData<Boolean?>()

    @JvmField
    var application: Application = application
    /**
     * This object is mutated in place: verifyInput and submitPayment write the entered phone
     * number or VPA into it before calling the SDK.
     */
    var paymentOption: PaymentOption? = null
    var paymentType: PaymentType? = null
    var paymentFlowState: PaymentFlowState? = null
    val highlighted = MutableLiveData<Boolean?>()
    /**
     * True only while the flow state is PHONE; every edit clears it, and only updatePhoneState
     * sets it again.
     */
    var phoneFlow = false
    var verifying = false

    init {
        // Throws if viewData has no PaymentModel under "paymentModel".
        val viewData = viewData["paymentModel"] as PaymentModel
        paymentOption = viewData.paymentOption
        paymentType = paymentOption?.paymentType
        paymentFlowState = viewData.paymentFlowState
        updatePhoneState()
        applyPaymentState(paymentOption, paymentType, paymentFlowState?.paymentState)
        refreshSiAvailability()
    }

    /**
     * The payment type chooses the heading and logo, and the payment state chooses keyboard,
     * length limit and hint; any other value leaves those fields untouched but still enables input
     * and clears verified.
     */
    fun applyPaymentState(
        payment: PaymentOption?,
        type: PaymentType?,
        state: PaymentState?
    ) {
        when (type) {
            PaymentType.WALLET -> {
                heading.setValue(payment?.bankName)
                subHeading.setValue(payment?.bankName)

                // The logo is published whenever the SDK invokes the callback; if apiLayer is
                // null, no logo is requested.
                SdkUiInitializer.apiLayer?.getImageForPaymentOption(
                    ImageParam(payment, false, DrawableRes2.payu_wallet),
                    object : OnFetchImageListener {
                        override fun onImageGenerated(bitmap: Bitmap?) {
                            logo.setValue(bitmap)
                        }
                    })
            }

            PaymentType.UPI -> {
                heading.setValue(application.getString(Strings.payu_pay_by_upi_id))
                // UPI shows an empty sub-heading, while a wallet repeats its bank name.
                subHeading.setValue("")

                SdkUiInitializer.apiLayer?.getImageForPaymentOption(
                    ImageParam(payment, false, DrawableRes2.payu_bhim_upi),
                    object : OnFetchImageListener {
                        override fun onImageGenerated(bitmap: Bitmap?) {
                            logo.setValue(bitmap)
                        }
                    })
            }

            else -> {}
        }
        inputEnabled.setValue(true)
        verified.setValue(false)

        when (state) {
            PaymentState.PHONE -> {
                inputType.setValue(InputType.TYPE_CLASS_NUMBER)
                // Ten digits; onInputEdited falls back to the same 10 when maxLength is unset.
                maxLength.setValue(10)
                hint.setValue(application.getString(Strings.payu_phone_number))
            }

            PaymentState.UPI -> {
                inputType.setValue(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                // Clips UPI entry at 100 characters, below the 120 that verifyInput would accept.
                maxLength.setValue(100)
                hint.setValue(application.getString(Strings.payu_upi_id))
            }

            else -> {}
        }
    }

    /**
     * Marks the entry unverified, disables verify and shows msg in the error colour with a red
     * border; verifyInput and eligibilityDetails route failures here.
     */
    fun showError(msg: String?) {
        progressVisible.setValue(true)
        verifyEnabled.setValue(false)
        successVisible.setValue(false)
        verified.setValue(false)

        messageVisible.setValue(true)
        messageText.setValue(msg)
        messageColor.setValue(ColorRes.payu_color_de350b)

        backgroundRes.setValue(DrawableRes2.payu_rounded_corner_image_red)
    }

    /**
     * Handles focus changes on the input.
     */
    fun onFocusChanged(hasFocus: Boolean) {
        // On gaining focus, the background is always highlighted, but the highlight flag and tick
        // are set only for the phone flow with a SIM present.
        if (hasFocus) {
            val teleMgr = application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // Treated as ready unless the SIM card is reported absent
            val simReady = teleMgr?.simState != TelephonyManager.SIM_STATE_ABSENT
            // If the telephony service is unavailable, teleMgr is null, the comparison yields true
            // and the SIM counts as ready.
            if (simReady && phoneFlow) {
                highlighted.setValue(true)
                tickVisible.setValue(true)
            } else {
                highlighted.setValue(false)
            }
            backgroundRes.setValue(DrawableRes2.payu_rounded_corner_image_for_edittext_highlighted)
        } else {
            highlighted.setValue(true)
            backgroundRes.setValue(DrawableRes2.payu_rounded_corner_image_for_edittext)
        }
    }

    fun refreshSiAvailability() {
        // Any null step in the chain yields false.
        val si = SdkUiInitializer.apiLayer?.payUPaymentParams?.payUSIParams
        siAvailable.setValue(si != null)
    }

    /**
     * Called with the verification result from SDK
     */
    override fun eligibilityDetails(res: ApiResponse) {
        // Success shows the SDK's success message in green and sets verified; failure goes to
        // showError; any other status, such as null, changes nothing.
        when (res.status) {
            true -> {
                paymentType?.let {
                    // Logged only when paymentType is known, with the outcome flag.
                    AnalyticsUtils.logVerifyEvent(application, "Verify Clicked", it, true)
                }

                progressVisible.setValue(false)
                verifyEnabled.setValue(false)
                successVisible.setValue(true)
                messageVisible.setValue(true)
                messageText.setValue(res.successMessage)
                messageColor.setValue(ColorRes.payu_color_36b37e)
                verified.setValue(true)
            }

            false -> {
                paymentType?.let {
                    AnalyticsUtils.logVerifyEvent(application, "Verify Clicked", it, false)
                }

                showError(res.errorMessage)
            }

            else -> {}
        }
    }

    /**
     * Updates input validity based on entered text
     */
    fun validateInput(input: String?) {
        // Resets the success, verified and message state before deciding validity by payment type.
        successVisible.setValue(false)
        progressVisible.setValue(true)
        verified.setValue(false)
        messageVisible.setValue(false)

        when (paymentType) {
            PaymentType.UPI -> {
                val si = SdkUiInitializer.apiLayer?.payUPaymentParams?.payUSIParams
                // With SI params, only handles ending in @paytm or @upi pass, ignoring case:
                // "name@UPI" is valid, "name@okbank" is not; the supported-handles note is shown
                // either way.
                if (si != null) {
                    // Only these VPA handles are accepted with SI params
                    val v = input!!.trim()
                    inputValid.setValue(
                        v.endsWith("@paytm", ignoreCase = true) or
                                v.endsWith("@upi", ignoreCase = true)
                    )
                    messageText.setValue(application.getString(Strings.payu_vpa_supported_text))
                    messageVisible.setValue(true)
                    messageColor.setValue(ColorRes.payu_color_0065ff)
                } else {
                    // Without SI params, any non-blank text counts as valid; a null input throws.
                    inputValid.setValue(!input!!.trim().isEmpty())
                }
            }

            PaymentType.WALLET -> {
                // matches() needs the whole string to be ten digits starting with 6 to 9:
                // "9876543210" passes, "5876543210" and any 11-digit entry fail.
                inputValid.setValue(Pattern.compile("[6789][0-9]{9}?").matcher(input!!).matches())
            }

            else -> {}
        }
    }

    /**
     * Starts the payment with the entered input
     */
    fun submitPayment(rawInput: String?) {
        // A null input throws before any branch runs.
        val trimmed = rawInput!!.trim()

        when (paymentType) {
            PaymentType.WALLET -> {
                // Assumes paymentOption's runtime class matches paymentType; otherwise the cast
                // throws.
                val wo: WalletOption = paymentOption as WalletOption
                wo.phoneNumber = trimmed
                SdkUiInitializer.apiLayer?.let {
                    val state: PaymentFlowState? = paymentFlowState
                    val model: PaymentModel = PaymentModel()
                    model.paymentOption = wo
                    model.paymentFlowState = state
                    // The toolbar is built from the option's additional charge; if apiLayer is
                    // null, the option is updated but no payment starts.
                    it.makePayment(model, PayuUiUtils.createToolbar(application, wo.additionalCharge))
                }
            }

            PaymentType.UPI -> {
                val uo: UPIOption = paymentOption as UPIOption
                uo.vpa = trimmed
                SdkUiInitializer.apiLayer?.let {
                    val state: PaymentFlowState? = paymentFlowState
                    val model: PaymentModel = PaymentModel()
                    model.paymentOption = uo
                    model.paymentFlowState = state
                    it.makePayment(model, PayuUiUtils.createToolbar(application, uo.additionalCharge))
                }
            }

            else -> {}
        }
    }

    fun onInputEdited(rawInput: String?) {
        // Clearing this here means focus no longer shows the tick after an edit until
        // updatePhoneState runs.
        phoneFlow = false

        // Keeps at most the configured maximum length of trimmed characters (10 when unset). A
        // longer entry is cut to that length before it is verified. A null input throws.
        inputText.setValue(rawInput!!.trim().take(maxLength.getValue() ?: 10))
        verifyInput(inputText.getValue()!!)
    }

    fun verifyInput(raw: String) {
        // Blank input returns early with no state change.
        var trimmed: String = raw.trim()

        if (trimmed.isEmpty()) {
            return
        }

        when (paymentType) {
            PaymentType.WALLET -> {
                // Wallet numbers get no local format check here; any non-blank text is sent
                // straight to the eligibility API.
                verifyEnabled.setValue(true)
                progressVisible.setValue(false)
                val wo: WalletOption = paymentOption as WalletOption
                wo.phoneNumber = trimmed
                SdkUiInitializer.apiLayer?.let {
                    it.verifyEligibilityAPI(wo, this)
                }
            }
            PaymentType.UPI -> {
                val vpa: Boolean = if (trimmed.length > 0) {
                    // Both sides of '@' need at least three characters: "abc@xyz" matches,
                    // "ab@xyz" fails.
                    Pattern.compile(
                        "^[a-zA-Z0-9]+[a-zA-Z0-9-._]{1,118}[a-zA-Z0-9]+@[a-zA-Z0-9]+[a-zA-Z0-9-.]{1,118}[a-zA-Z0-9]+$"
                    ).matcher(trimmed).matches()
                } else {
                    false
                }

                // Entries outside 3 to 120 characters, and those failing the pattern, both end in
                // showError with the invalid-VPA text.
                if (trimmed.length > 0 && trimmed.length >= 3 && trimmed.length <= 120) {
                    if (vpa) {
                        verifyEnabled.setValue(true)
                        progressVisible.setValue(false)
                        val uo: UPIOption = paymentOption as UPIOption
                        uo.vpa = trimmed
                        SdkUiInitializer.apiLayer?.let {
                            it.verifyEligibilityAPI(uo, this)
                        }
                    } else {
                        showError(application.getString(Strings.payu_invalid_vpa))
                    }
                } else {
                    showError(application.getString(Strings.payu_invalid_vpa))
                }
            }
            else -> {}
        }
    }

    fun updatePhoneState() {
        // A null flow state leaves phoneFlow false.
        phoneFlow = paymentFlowState?.paymentState == PaymentState.PHONE
    }
}
