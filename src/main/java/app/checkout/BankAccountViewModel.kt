/*
 * Backs a form for a beneficiary bank account (holder name, account number, account type, IFSC)
 * and publishes each field's state through LiveData that a view observes. The constructor reads a
 * PaymentModel from params, then sets the bank label, requests an image for the payment option and
 * records whether SI params exist. Each validator sets a private flag. updateSubmitState combines
 * the flags into submitEnabled, and it is called only when an IFSC lookup answers. The IFSC lookup
 * runs through SdkUiInitializer.apiLayer with this class as the listener, and submitBeneficiary
 * writes the beneficiary detail onto the SI params before starting the payment.
 */
package app.checkout

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenderia.infinity.R.drawable as DrawableRes
import com.zenderia.infinity.R.string as Strings
import com.payu.base.listeners.OnFetchImageListener
import com.payu.base.listeners.OnIFSCDetailsListener
import com.payu.base.models.EmiType
import com.payu.base.models.ErrorResponse
import com.payu.base.models.IFSCDetails
import com.payu.base.models.ImageParam
import com.payu.base.models.PayUBeneficiaryAccountType
import com.payu.base.models.PayUBeneficiaryDetail
import com.payu.base.models.PaymentFlowState
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentType
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.utils.AnalyticsUtils
import com.payu.ui.model.utils.PayuUiUtils
import java.util.regex.Pattern

class BankAccountViewModel(private val application: Application, params: Map<String, Any?>)
    : AndroidViewModel(application), OnIFSCDetailsListener {

    @JvmField val optionImage = MutableLiveData<Bitmap>()
    @JvmField val progressVisible = MutableLiveData<Boolean>()
    @JvmField val accountNumberBackground = MutableLiveData<Int>()
    @JvmField val submitEnabled = MutableLiveData<Boolean>()
    @JvmField val siParamsAvailable = MutableLiveData<Boolean>()
    @JvmField val bankAccountLabel = MutableLiveData<String>()
    @JvmField val ifscFocused = MutableLiveData<Boolean>()
    @JvmField val ifscError = MutableLiveData<String>()
    @JvmField val branchCity = MutableLiveData<String>()
    @JvmField val accountTypeBackground = MutableLiveData<Int>()
    @JvmField val numberHighlight = MutableLiveData<Int>()
    @JvmField val accountFocused = MutableLiveData<Boolean>()
    @JvmField val accountNumberError = MutableLiveData<Boolean>()
    @JvmField val ifscBackground = MutableLiveData<Int>()
    @JvmField val nameBackground = MutableLiveData<Int>()
    @JvmField val paymentReady = MutableLiveData<Boolean>()
    /**
     * Per-field validity flags set by the validate methods and read together by updateSubmitState.
     */
    @JvmField var nameValid = false
    private var accountNumberValid = false
    private var accountTypeValid = false

    private var paymentOption: PaymentOption? = null
    private var flowState: PaymentFlowState? = null
    /**
     * Set true only by a details reply whose ifsc matches ifscCode; short or malformed codes and
     * lookup errors set it false.
     */
    @JvmField var ifscVerified = false
    /**
     * Last trimmed code passed to validateIfsc. onIFSCDetailsReceived compares replies against it,
     * so a reply for an older code has no effect.
     */
    private var ifscCode: String = ""


    init {
        val beneficiaryPaymentModel = params["paymentModel"]
        // A missing or differently typed value makes this cast throw, so the view model cannot be
        // built without a PaymentModel.
        val paymentModel = beneficiaryPaymentModel as PaymentModel
        paymentOption = paymentModel.paymentOption
        paymentOption?.paymentType
        flowState = paymentModel.paymentFlowState
        showBankAccountLabel(paymentOption)
        loadOptionImage()
        checkSiParams()
    }

    fun loadOptionImage() {

        val paymentType = paymentOption?.paymentType
        // Chooses a fallback drawable by payment type. Any type not listed, including a null type,
        // gets the net-banking drawable.
        val drawableRes = when (paymentType) {
            PaymentType.UPI -> {
                DrawableRes.payu_upi
            }
            PaymentType.WALLET -> {
                DrawableRes.payu_wallet
            }
            PaymentType.EMI -> {
                if (EmiType.CC == null)
                    DrawableRes.payu_cc_emi
                else if (EmiType.DC == null)
                    DrawableRes.payu_dc_emi
                else if (EmiType.CardLess == null)
                    DrawableRes.payu_cardless_emi
                else
                    DrawableRes.payu_emi
            }
            else -> {
                DrawableRes.payu_netbanking
            }
        }
        val imageParam = ImageParam(paymentOption, false, drawableRes)
        // With no apiLayer nothing is requested and optionImage keeps its value; otherwise the
        // callback posts the bitmap, which may be null.
        SdkUiInitializer.apiLayer?.getImageForPaymentOption(
            imageParam,
            object : OnFetchImageListener {
                override fun onImageGenerated(bitmap: Bitmap?) {
                    optionImage.value = bitmap
                }
            }
        )
    }

    /**
     * Accepts only the SAVINGS or CURRENT type names, ignoring case. Null, empty and
     * whitespace-only input count as invalid.
     */
    fun validateAccountType(accountType: String?) {
        if (accountType.isNullOrEmpty()) {
            accountTypeValid = false
        } else if (accountType.trim().isEmpty()) {
            accountTypeValid = false
        } else {
            accountTypeValid =
                accountType.equals(
                    PayUBeneficiaryAccountType.SAVINGS.typeName,
                    ignoreCase = true
                ) || accountType.equals(
                    PayUBeneficiaryAccountType.CURRENT.typeName,
                    ignoreCase = true
                )
        }
    }

    fun submitBeneficiary(holderName: String, accountNumber: String, ifsc: String, accountType: String) {

        val siParams = SdkUiInitializer.apiLayer?.payUPaymentParams?.payUSIParams
        // This is an exact, case-sensitive match on "Current account". Every other string,
        // including other casings, maps to SAVINGS.
        val beneficiaryAccountType =
            if (accountType == "Current account") PayUBeneficiaryAccountType.CURRENT
            else PayUBeneficiaryAccountType.SAVINGS

        // When there are no SI params, the detail is built but not stored, and the payment below
        // still starts.
        siParams?.beneficiaryDetail =
            PayUBeneficiaryDetail.Builder()
                .setBeneficiaryName(holderName.trim())
                .setBeneficiaryAccountNumber(accountNumber.trim())
                .setBeneficiaryIfsc(ifsc.trim())
                .setBeneficiaryAccountType(beneficiaryAccountType)
                .build()

        AnalyticsUtils.logPaymentAttempt(application, paymentOption)
        SdkUiInitializer.apiLayer?.makePayment(
            PaymentModel().apply {
                paymentOption = this@BankAccountViewModel.paymentOption
                paymentFlowState = flowState
            },
            PayuUiUtils.createToolbar(application, paymentOption!!.additionalCharge)
        )

    }

    /**
     * Fewer than 8 characters is invalid. While the field is focused it is not painted red, so the
     * user can keep typing. For example, an unfocused "1234567" sets the error and the red
     * background, while "12345678" clears the error and picks the highlighted or plain background
     * by focus.
     */
    fun validateAccountNumber(accountNumber: String?, focused: Boolean) {
        if (accountNumber.isNullOrEmpty()) {
            accountNumberValid = false
            if (!focused) {
                accountNumberBackground.value = DrawableRes.payu_rounded_corner_image_red
            }

        } else if (accountNumber.length < 8) {
            accountNumberValid = false
            if (!focused) {
                accountNumberError.value = true
                accountNumberValid = false
                accountNumberBackground.value = DrawableRes.payu_rounded_corner_image_red
            }
        } else {
            accountNumberError.value = false
            accountNumberValid = true
            if (focused) {
                accountNumberBackground.value = DrawableRes.payu_rounded_corner_image_for_edittext_highlighted
            } else {
                accountNumberBackground.value = DrawableRes.payu_rounded_corner_image_for_edittext
            }
        }
    }

    /**
     * Gaining focus clears any account-number error and highlights the field. Losing focus
     * restores the plain background without revalidating.
     */
    fun setAccountNumberFocus(hasFocus: Boolean) {
        if (hasFocus) {
            accountFocused.value = true
            accountNumberError.value = false
            accountNumberBackground.value = DrawableRes.payu_rounded_corner_image_for_edittext_highlighted

        } else {
            accountFocused.value = false
            accountNumberBackground.value = DrawableRes.payu_rounded_corner_image_for_edittext
        }
    }


    fun checkSiParams() {
        val siParams = SdkUiInitializer.apiLayer?.payUPaymentParams?.payUSIParams
        siParamsAvailable.value = (siParams != null)
    }

    /**
     * Codes under 11 characters only clear the error and mark the code unverified. Longer codes
     * must be exactly 11 uppercase letters or digits, so a 12-character or lowercase code gets the
     * invalid-code message.
     */
    fun validateIfsc(ifsc: String) {
        ifscCode = ifsc.trim()
        if (ifscCode.length < 11) {
            ifscVerified = false
            ifscError.value = null
            ifscBackground.value = DrawableRes.payu_rounded_corner_image_for_edittext_highlighted

        } else {
            val ifscRegex = "^[A-Z0-9]{11}$"
            val pattern = Pattern.compile(ifscRegex)
            // A well-formed code is not marked verified here; ifscVerified keeps its previous
            // value until onIFSCDetailsReceived or onError answers.
            if (pattern.matcher(ifscCode).matches()) {
                ifscError.value = null
                ifscBackground.value = DrawableRes.payu_rounded_corner_image_for_edittext_highlighted

                SdkUiInitializer.apiLayer?.fetchIFSCDetails(ifscCode, this)

            } else {
                ifscVerified = false
                ifscError.value = application.getString(Strings.payu_invalid_ifsc_code)
                ifscBackground.value = DrawableRes.payu_rounded_corner_image_red

            }
        }
    }

    fun setAccountTypeHighlight(hasFocus: Boolean) {
        if (hasFocus) {
            accountTypeBackground.value = DrawableRes.payu_rounded_corner_image_for_edittext_highlighted
        } else {
            accountTypeBackground.value = DrawableRes.payu_rounded_corner_image_for_edittext
        }
    }

    fun validateHolderName(holderName: String?) {
        nameValid = !(holderName.isNullOrEmpty() || holderName.trim().isEmpty())
    }

    /**
     * Called by the IFSC lookup to show or hide its progress indicator.
     */
    override fun showProgressDialog(isProgress: Boolean) {
        progressVisible.value = isProgress
    }

    /**
     * Any lookup error marks the code unverified and shows the message. The recomputed
     * submitEnabled is therefore false.
     */
    override fun onError(error: ErrorResponse) {
        ifscVerified = false
        ifscError.value = error.errorMessage
        ifscBackground.value = DrawableRes.payu_rounded_corner_image_red
        updateSubmitState()

    }

    override fun onIFSCDetailsReceived(ifscDetails: IFSCDetails) {
        if (ifscCode.equals(ifscDetails.ifsc, ignoreCase = true)) {
            ifscVerified = true

            // Only a red background is reset; a highlighted background set while typing is kept.
            if (ifscBackground.value == DrawableRes.payu_rounded_corner_image_red) {
                ifscBackground.value = DrawableRes.payu_rounded_corner_image_for_edittext
            }

            // For example, branch "MG Road" and city "Pune" give "MG Road, Pune".
            branchCity.value = ("${ifscDetails.branch}, ${ifscDetails.city}")

            updateSubmitState()

        }
    }

    /**
     * Shows nothing when paymentOption is null. Otherwise bankName fills the resource's format
     * argument.
     */
    fun showBankAccountLabel(paymentOption: PaymentOption?) {
        paymentOption?.let {
            bankAccountLabel.value = application.getString(Strings.payu_bank_account_number, it.bankName)
        }
    }

    /**
     * All four flags must be true. For example, a verified IFSC with an empty holder name still
     * leaves submit disabled.
     */
    fun updateSubmitState() {
        submitEnabled.value = nameValid && ifscVerified && accountTypeValid && accountNumberValid
    }


}
