/*
 * Drives card entry for an EMI payment: on creation it takes the first EMI option from the
 * arguments to set the card-number hint, scheme name and supported BINs. On submit it copies the
 * entered card details onto the chosen EMI option and hands that option to the payment layer.
 * selectedEmiOption must be set before submitPayment, or nothing is sent.
 */
package app.checkout

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zenderia.infinity.R.string as Strings
import com.payu.base.models.EMIOption
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.utils.PayuUiUtils

class EmiViewModel(val app: Application, args: Map<String, Any?>) : CardViewModel(app) {

    val cardError = MutableLiveData<Int>()
    val expiryError2 = MutableLiveData<Boolean?>()
    val bankName = MutableLiveData<String?>()
    val bankShortName = MutableLiveData<String?>()
    val isBinSupported = MutableLiveData<Boolean?>()
    val isCvvVisible = MutableLiveData<Boolean?>()
    val isSaveCardVisible = MutableLiveData<Boolean?>()
    var selectedEmiOption: EMIOption? = null
    val emiOptions = args["emiList"] as ArrayList<PaymentOption>

    /**
     * Runs after the property initializers above, so emiOptions has already been read from the
     * arguments when loadEmiOptions uses it.
     */
    init {
        loadEmiOptions()
    }

    override fun submitPayment() {
        // Runs before the copies below, which read their values from cardOption's fields.
        fillCardOption(cardOption)
        selectedEmiOption?.apply {
            cardNumber = cardOption.cardNumber
            expiryMonth = cardOption.expiryMonth
            expiryYear = cardOption.expiryYear
            cvv = cardOption.cvv
            cardBinInfo = cardOption.cardBinInfo
            shouldSaveCard = cardOption.shouldSaveCard
            val emiOption = this
            // If apiLayer is null, no payment request is made and nothing is reported.
            SdkUiInitializer.apiLayer?.apply {
                val paymentModel = PaymentModel()
                paymentModel.paymentOption = emiOption
                paymentModel.paymentFlowState = null
                makePayment(
                    paymentModel,
                    PayuUiUtils.createToolbar(app, emiOption.additionalCharge)
                )
            }
        }
    }

    fun loadEmiOptions() {
        isEmiMode.value = true
        isBinSupported.value = false
        // Only the first entry configures the form, and the list must hold at least one entry
        // because index 0 is read. An entry that is not an EMIOption leaves the hint, BINs and
        // scheme name unchanged.
        val emiOption = emiOptions[0] as? EMIOption
        emiOption?.let {
            supportedBins = emiOption.supportedBins
            cardSchemeName = emiOption.bankShortName
            cardNumberHint.value = "${emiOption.bankShortName} ${app.getString(Strings.payu_card_number)}"
        }
    }
}
