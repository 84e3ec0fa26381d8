/*
 * Fetches checkout details and turns them into the list of payment modes to show. onHashGenerated
 * passes the hash under "get_checkout_details" to requestApi. requestApi posts the merchant key,
 * command, user credentials and hash through a PaymentOptionsTask built with this handler.
 * handleResponse is the callback for the reply. On success it orders the modes, builds one entry
 * per supported type and stores the list in f_2.c, then hands control to
 * apiLayer.fetchStoredCardsOffers. Standing-instruction (SI) parameters switch the whole build to
 * a separate branch with its own availability checks.
 */
package app.payment

import android.text.TextUtils
import com.payu.base.listeners.OnFetchPaymentOptionsListener
import com.payu.base.models.CardType
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentType
import com.payu.checkoutpro.layers.PayUbizApiLayer
import com.payu.checkoutpro.utils.f_2
import com.payu.india.Model.MerchantWebService
import com.payu.india.Model.PayuResponse
import com.payu.paymentparamhelper.PaymentParams
import util.Pair2
import callback.OptionsHashCallback
import requests.ApiRequestExecutor
import task.PaymentOptionsTask

class PaymentOptionsFetcher(
    val response: PayuResponse,
    val apiLayer: PayUbizApiLayer,
    paymentParams: PaymentParams,
    val userCredentials: String,
    callbackTarget: Any?
) : BaseRequestHandler(paymentParams, callbackTarget), OptionsHashCallback {

    /**
     * Construction throws if callbackTarget is null or is not an OnFetchPaymentOptionsListener.
     */
    val listener = callbackTarget as OnFetchPaymentOptionsListener

    override fun handleResponse(response: PayuResponse?) {
        // A non-null SI parameter object selects the SI branch of every step below.
        val siParams = apiLayer.payUPaymentParams.payUSIParams
        if (response?.s()?.status.equals("SUCCESS", ignoreCase = true)) {
            f_2.j = response?.h()
            val ctx = apiLayer.context!!.applicationContext
            // The per-type checks read this constructor-supplied response, not the response passed
            // into this method. A maintainer must not mix the two up.
            val result = this.response
            val order = apiLayer.payUCheckoutProConfig.paymentModesOrder
            val hasSi = siParams != null

            val options = ArrayList<PaymentMode>()
            f_2.g = response
            // Standing instructions ignore the merchant's ordering
            val order2 = if (hasSi) null else order

            // These are the default five types. NEFTRTGS is not among them.
            var sorted: ArrayList<PaymentMode> = ArrayList<PaymentMode>().apply {
                add(PaymentMode(PaymentType.CARD))
                add(PaymentMode(PaymentType.NB))
                add(PaymentMode(PaymentType.UPI))
                add(PaymentMode(PaymentType.WALLET))
                add(PaymentMode(PaymentType.EMI))
            }

            // The merge runs only for a non-empty merchant ordering. Otherwise the defaults are
            // used as they stand.
            if (order2 != null && order2.isNotEmpty()) {
                val tmp = ArrayList<PaymentMode>()
                for (pm in order2) {
                    // Entries with no type are dropped.
                    if (pm.type == null) continue
                    val pid = pm.paymentId
                    // An entry with a payment id is not added directly. It is passed, together
                    // with tmp, to f_2.x.
                    if (pid != null && pid.isNotEmpty()) {
                        f_2.x(ctx, pm.paymentId, pm.type, result, tmp, response)
                    } else {
                        tmp.add(pm)
                    }
                }
                // A default is appended only when no equal mode is already in tmp, so merchant
                // entries keep their places ahead of the defaults.
                for (pm in sorted) {
                    if (!tmp.contains(pm)) tmp.add(pm)
                }
                // Drop modes repeating the same type and payment id
                val buffer2 = ArrayList<PaymentMode>()
                val seenSigs = HashSet<Any>()
                val unique = ArrayList<PaymentMode>()
                // HashSet.add returns false for a signature already seen, so the first mode with a
                // given type and payment id is kept and later ones are skipped.
                for (p in tmp) {
                    val sig = Pair2(p.type, p.paymentId)
                    if (seenSigs.add(sig)) unique.add(p)
                }
                buffer2.addAll(unique)
                sorted = buffer2
            }

            if (!hasSi) {
                f_2.A(result, response, sorted)
            }

            for (pm in sorted) {
                // A mode whose type is null is skipped by continue.
                when (pm.type ?: continue) {
                    PaymentType.CARD -> {
                        if (!hasSi) {
                            // A non-SI card entry is built when either flag is set. CC options
                            // come from e() only under D(), and DC options from g() only under
                            // G().
                            if (result.D() || result.G()) {
                                val mode = PaymentMode().apply {
                                    name = "Cards (credit/debit)"
                                    type = PaymentType.CARD
                                    l1OptionSubText = f_2.o(ctx, this, result, false)
                                }
                                val opts = ArrayList<PaymentOption>()
                                if (result.D()) {
                                    for (vc in result.e()) {
                                        opts.add(f_2.d(vc, CardType.CC, "CC"))
                                    }
                                }
                                if (result.G()) {
                                    for (vc in result.g()) {
                                        opts.add(f_2.d(vc, CardType.DC, "DC"))
                                    }
                                }
                                mode.optionDetail = opts
                                mode.isOfferAvailable = f_2.E(PaymentType.CARD)
                                options.add(mode)
                            }
                        } else if (result.u() != null && (result.E() || result.H())) {
                            val mode = PaymentMode().apply {
                                name = "Cards (credit/debit)"
                                type = PaymentType.CARD
                                l1OptionSubText = f_2.n(ctx, this, result)
                            }
                            val opts = ArrayList<PaymentOption>()
                            if (result.E()) {
                                for (vc in result.u()) {
                                    opts.add(f_2.d(vc, CardType.CC, "CC"))
                                }
                            }
                            if (result.H()) {
                                for (vc in result.u()) {
                                    opts.add(f_2.d(vc, CardType.DC, "DC"))
                                }
                            }
                            mode.optionDetail = opts
                            mode.isOfferAvailable = f_2.E(mode.type)
                            options.add(mode)
                        }
                    }

                    // Net banking uses P() with o() outside SI, and O() with t() in SI mode.
                    PaymentType.NB -> {
                        if (!hasSi) {
                            if (result.P()) {
                                val type = PaymentType.NB
                                val mode = f_2.g(
                                    "Net Banking", type, "NB", result.o(), response
                                )
                                mode.l1OptionSubText = f_2.o(ctx, mode, result, false)
                                mode.isOfferAvailable = f_2.E(type)
                                options.add(mode)
                            }
                        } else if (result.O()) {
                            val type = PaymentType.NB
                            val mode = f_2.g(
                                "Net Banking", type, "NB", result.t(), response
                            )
                            mode.l1OptionSubText = f_2.n(ctx, mode, result)
                            mode.isOfferAvailable = f_2.E(type)
                            options.add(mode)
                        }
                    }

                    PaymentType.UPI -> {
                        if (!hasSi) f_2.L(result, response, ctx, options)
                        else f_2.R(result, response, ctx, options)
                    }

                    // In both modes the wallet mode from the ordered list is itself given its
                    // subtext and added.
                    PaymentType.WALLET -> {
                        pm.l1OptionSubText = f_2.o(ctx, pm, result, false)
                        options.add(pm)
                    }

                    // EMI and NEFTRTGS entries are built only outside SI mode.
                    PaymentType.EMI -> if (!hasSi) f_2.K(ctx, result, response, options)

                    PaymentType.NEFTRTGS -> if (!hasSi) f_2.w(ctx, result, response, options)

                    else -> {}
                }
            }

            // This value stays stored after this run.
            f_2.c = options
            f_2.u(this.response, hasSi)
            // On success this method calls nothing on listener itself. It passes listener on to
            // fetchStoredCardsOffers.
            apiLayer.fetchStoredCardsOffers(this.response, listener)
        } else {
            // With a null response, the error carries a null message and code.
            val err = ErrorResponse().apply {
                errorMessage = response?.s()?.result
                errorCode = response?.s()?.code
            }
            listener.showProgressDialog(false)
            listener.onError(err)
        }
    }

    override fun requestApi(hashValue: String?) {
        val svc = MerchantWebService()
        svc.setKey(paymentParams.key)
        svc.setCommand(getHashKey())
        svc.setVar1(userCredentials)
        svc.setHash(hashValue)

        val res = ApiRequestExecutor(svc).buildPostParams()
        // A non-zero code means the post parameters could not be built. res.result then becomes
        // the error message, and no task is started.
        if (res.code == 0) {
            config.setData(res.result)
            PaymentOptionsTask(this).execute(config)
        } else {
            val err = ErrorResponse()
            err.setErrorMessage(res.result)
            listener.showProgressDialog(false)
            // The failure is reported to the listener as an error.
            listener.onError(err)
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

    override fun getHashKey() = "get_checkout_details"
}
