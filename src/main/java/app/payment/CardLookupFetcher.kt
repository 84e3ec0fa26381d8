/*
 * Runs a card lookup once a hash is ready. onHashGenerated takes the hash stored under
 * "lookup_api_hash" and passes it to requestApi. requestApi builds a LookupRequest from the amount
 * plus the card's additional charge, the token, BIN, merchant key and MCP type, then hands it to a
 * CardLookupTask built with this handler. handleLookupResponse is the callback that consumes the
 * result. The apiLayer flag isLookupApiInProgress is set before the request and cleared at the
 * start of handleLookupResponse; a failure in either method resets the MCP flags on apiLayer.
 */
package app.payment

import android.text.TextUtils
import com.payu.base.listeners.BaseTransactionListener
import com.payu.base.listeners.OnLookupApiListener
import com.payu.base.models.CardOption
import com.payu.base.models.ErrorResponse
import com.payu.checkoutpro.layers.PayUbizApiLayer
import com.payu.checkoutpro.utils.f_2
import com.payu.india.Model.LookupRequest
import com.payu.india.Model.PayuResponse
import com.payu.paymentparamhelper.PaymentParams
import com.payu.ui.SdkUiInitializer
import callback.LookupHashCallback
import task.CardLookupTask

class CardLookupFetcher(
    paymentParams: PaymentParams,
    val transactionListener: BaseTransactionListener?,
    val apiLayer: PayUbizApiLayer,
    val merchantKey: String,
    val cardOption: CardOption,
    val cardBin: String,
    val cardToken: String,
    callbackTarget: Any?
) : BaseRequestHandler(paymentParams, callbackTarget), LookupHashCallback {
    /**
     * Construction throws if callbackTarget is null or does not implement OnLookupApiListener.
     */
    var lookupListener = callbackTarget as OnLookupApiListener

    override fun handleLookupResponse(response: PayuResponse?) {
        apiLayer.isLookupApiInProgress = false

        // String?.equals with ignoreCase is false for a null receiver, so a null response or
        // status takes the failure branch.
        if (response?.s()?.status.equals("SUCCESS", ignoreCase = true)) {
            f_2.e_4 = response?.n()
            transactionListener?.showProgressDialog(false)
            lookupListener.onLookupApiCalled()
            // Resumes a payment that apiLayer was asked for while the lookup ran, but only when
            // both stored MCP values are present.
            if (apiLayer.isMakePaymentCalled && apiLayer.mcpPaymentModel != null && apiLayer.mcpToolbar != null) {
                apiLayer.makePayment(apiLayer.mcpPaymentModel!!, apiLayer.mcpToolbar!!)
            }
        } else {
            apiLayer.resetMcpFlags()
            val msg = response?.s()?.result
            // With a null message, the lookup listener gets an empty error.
            if (msg != null) {
                val error = ErrorResponse().apply {
                    errorMessage = response?.s()?.result
                    errorCode = response?.s()?.code
                }
                // Signature failures go to the transaction listener instead of the lookup listener
                if (msg.equals("Signature Mismatched", ignoreCase = true)
                    || response?.s()?.code == 18
                ) {
                    transactionListener?.showProgressDialog(false)
                    transactionListener?.onError(error)
                } else {
                    transactionListener?.showProgressDialog(false)
                    lookupListener.onError(error)
                }
            } else {
                transactionListener?.showProgressDialog(false)
                lookupListener.onError(ErrorResponse())
            }
        }
    }

    override fun requestApi(hashValue: String?) {
        apiLayer.isLookupApiInProgress = true
        // A missing or non-numeric amount gives null, and the request then carries the text "null"
        // as its amount.
        val amount = (SdkUiInitializer.apiLayer?.payUPaymentParams?.amount)?.toDoubleOrNull()
        try {
            // The !! runs only when amount is non-null, and it throws inside this try.
            val amountWithCharge = amount?.plus(cardOption.cardBinInfo?.additionalCharge!!)
            val request = LookupRequest.LookupApiRequestBuilder()
                .i("$amountWithCharge")
                .j(cardToken)
                .k(cardBin)
                .l(merchantKey)
                .m(LookupRequest.b_2.MCP)
                .n(hashValue)
                .h()
                .b()
            config.setData(request)
            CardLookupTask(this).execute(config)
        } catch (ex: Exception) {
            apiLayer.resetMcpFlags()
            val errorResponse = ErrorResponse()
            errorResponse.setErrorMessage(ex.message)
            transactionListener?.showProgressDialog(false)
            lookupListener.onError(errorResponse)
        }
    }

    override fun onHashGenerated(response: HashMap<String, String>?) {
        val key = getHashKey()
        // A missing or empty hash sends no request and reports nothing; a null map throws
        // NullPointerException.
        if (!TextUtils.isEmpty(response!![key])) {
            requestApi(response[key])
        }
    }

    override fun getHashKey() = "lookup_api_hash"
}
