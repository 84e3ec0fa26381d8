// Stand-in for the PayU CheckoutPro SDK's shared checkout state and helpers (billing service, no
// public registry): the fetched options, the cached offer and EMI answers, the hash request of a
// gateway call and the step a payment waits in.
package com.payu.checkoutpro.utils

import android.content.Context
import app.payment.BaseRequestHandler
import com.payu.base.listeners.BaseTransactionListener
import com.payu.base.models.PayUPaymentParams
import com.payu.base.models.PaymentFlowState
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentState
import com.payu.base.models.PaymentType
import com.payu.base.models.UPIOption
import com.payu.base.models.WalletOption
import com.payu.paymentparamhelper.PaymentParams
import com.payu.ui.SdkUiInitializer

object CheckoutProHelper {
    /** The options last fetched, as f_2 keeps them: quick (stored cards), more, and EMI. */
    @JvmStatic var quickOptions: ArrayList<PaymentMode>?
        get() = f_2.b
        set(value) { f_2.b = value }
    @JvmStatic var moreOptions: ArrayList<PaymentMode>?
        get() = f_2.c
        set(value) { f_2.c = value }
    @JvmStatic var emiOptions: ArrayList<PaymentOption>?
        get() = f_2.a_5
        set(value) { f_2.a_5 = value }
    @JvmStatic var emiReceived = false
    @JvmStatic var offerCache: Any? = null
    @JvmStatic var pendingState: PaymentFlowState? = null
    @JvmStatic var mcpFlag = false
    @JvmStatic var mcpResult: Any? = null
    private var siEnabled = false

    @JvmStatic
    fun setSiEnabled(enabled: Boolean) {
        siEnabled = enabled
    }

    /** The gateway request the checkout's parameters stand for. */
    @JvmStatic
    fun buildPaymentParams(params: PayUPaymentParams, context: Context?): PaymentParams =
        PaymentParams().apply {
            key = params.key
            amount = params.amount
            productInfo = params.productInfo
            firstName = params.firstName
            email = params.email
            phone = params.phone
            txnId = params.transactionId
            surl = params.surl
            furl = params.furl
            userCredentials = params.userCredential
        }

    /** Asks the app for the hash of the handler's command; the app answers the handler. */
    @JvmStatic
    fun dispatch(params: PayUPaymentParams?, listener: BaseTransactionListener?, handler: BaseRequestHandler) {
        val map = HashMap<String?, String?>()
        map["hashName"] = handler.getHashKey()
        map["hashString"] = "${params?.key ?: ""}|${handler.getHashKey()}|${params?.additionalParams?.get(handler.getHashKey() + "_var1") ?: ""}|"
        listener?.generateHash(map, handler)
    }

    @JvmStatic
    fun isModeCached(type: PaymentType?): Boolean = findMode(moreOptions, type) != null

    /** Whether an offer of the merchant's config is for the payment type (its offers are then looked up). */
    @JvmStatic
    fun isTypeEnabled(type: PaymentType?): Boolean =
        SdkUiInitializer.apiLayer?.config?.offerDetails?.any { it.offerPaymentTypes?.contains(type) == true } == true

    @JvmStatic
    fun findMode(modes: ArrayList<PaymentMode>?, type: PaymentType?): PaymentMode? =
        modes?.firstOrNull { it.type == type }

    /** A wallet payment waits for the phone number, a UPI one for the UPI id; others go straight on. */
    @JvmStatic
    fun getFlowState(model: PaymentModel): PaymentFlowState? {
        val option = model.paymentOption
        val state = when {
            option is WalletOption && option.phoneNumber.isEmpty() -> PaymentState.PHONE
            option is UPIOption && option.paymentType == PaymentType.UPI && option.vpa.isEmpty() -> PaymentState.VPA
            else -> return null
        }
        return PaymentFlowState().apply { paymentState = state }
    }
}
