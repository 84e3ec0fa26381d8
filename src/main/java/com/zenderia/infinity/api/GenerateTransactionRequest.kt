/*
 * Builds the JSON body for a recharge transaction request and posts it through ApiRequests, tagged
 * with a freshly generated UID. The reply goes through ResponseAdapter to the caller's callback.
 * The payment type text and the flags are reduced to two values: a PaymentMode name and a gateway
 * list string. Each of these is chosen by the first flag that matches in a fixed order. When
 * vcNumber is null or empty nothing is sent, and the callback gets an error instead.
 */
package com.zenderia.infinity.api

import androidx.annotation.Keep
import com.android.volley.VolleyError
import com.zenderia.infinity.dortarix.api.GenerateTransactionRequestResponse
import com.zenderia.infinity.utils.CommonKotlinMethods
import org.json.JSONException
import org.json.JSONObject

@Keep
object GenerateTransactionRequest {

    /**
     * Picks the gateway list by first match. Postpaid, a Cashfree wallet, the Paytm wallet and the
     * PayU flag each give one fixed name. Otherwise UPI comes first, then all modes, then the
     * netbanking or card support flags decide.
     */
    private fun getPGCollections(isPostpaid: Boolean, isCashfree: Boolean, isPaytmWallet: Boolean,
                                 isPayu: Boolean, isNBFlow: Boolean, isUPIFlow: Boolean, allModes: Boolean, isPaytmSupported: Boolean, isPayuSupported: Boolean): String {
        return if ( isPostpaid) {
            "PAYTM"
        } else if (isCashfree) {
            "CASHFREE"
        } else if (isPaytmWallet) {
            "PAYTM"
        } else if (isPayu) {
            "PAYU"
        } else {
            if (isUPIFlow) { //UPI
                "HDFC"
            } else if (allModes) {
                "DORTARIX"
            } else {
                // Netbanking ignores PayU support, so with isPaytmSupported false the result is an
                // empty string. Cards combine both support flags, so both true gives "PAYTM,PAYU".
                if (isNBFlow) getSupportedFlagValue(false, isPaytmSupported)  //NB
                else getSupportedFlagValue(isPayuSupported, isPaytmSupported)   //DC/CC
            }
        }
    }

    /**
     * Follows the same order as getPGCollections, except that netbanking is checked before UPI and
     * the fallback is CCDC. So isNBFlow true with a UPI payment type gives NETBANKING here but
     * "HDFC" there.
     */
    private fun getPGMode(isPostpaid: Boolean, isCashfree: Boolean, isPaytmWallet: Boolean,
                          isPayu: Boolean, isNBFlow: Boolean, isUPIFlow: Boolean, allModes: Boolean): PaymentMode {
        return if (isPostpaid) {
            PaymentMode.POSTPAID
        } else if (isCashfree) {
            PaymentMode.WALLET
        } else if (isPaytmWallet) {
            PaymentMode.WALLET
        } else if (isPayu) {
            PaymentMode.CCDC
        } else if (isNBFlow) {
            PaymentMode.NETBANKING
        } else if (isUPIFlow) {
            PaymentMode.UPI
        } else if (allModes) {
            PaymentMode.ALL
        } else {
            PaymentMode.CCDC
        }
    }

    /**
     * PAYTM always comes before PAYU in the combined string; with neither flag set the result is
     * empty.
     */
    private fun getSupportedFlagValue(isForPayu: Boolean, isForPaytm: Boolean): String {
        return  if (isForPayu && isForPaytm) "PAYTM,PAYU"
        else if (isForPaytm) "PAYTM"
        else if (isForPayu) "PAYU"
        else ""
    }

    /**
     * Case-insensitive match against a fixed list of wallet names; anything else, including a
     * partial name, gives false.
     */
    private fun isForCashfree(paymentType: String): Boolean {
        return paymentType.equals("Airtel Money", true) || paymentType.equals("Mobikwik", true) ||
                paymentType.equals("PhonePe", true) || paymentType.equals("Ola Money", true) ||
                paymentType.equals("FreeCharge", true) || paymentType.equals("Reliance Jio Money", true)
    }

    /**
     * Unlike isForCashfree, this match is exact and case-sensitive, so "paytm wallet" gives false.
     */
    private fun isPaytmWallet(paymentType: String): Boolean {
        return paymentType == "Paytm Wallet"
    }

    /**
     * On success the callback receives the response's result. It receives a VolleyError for an
     * empty vcNumber, for a non-zero result type, or for any error that ResponseAdapter passes on.
     */
    fun run(paymentType: String, isPostpaid: Boolean, smsId: String, userId: String,
            vcNumber: String?, amount: Double, fmr: String, orgName: String, utm: String,
            isPayuEnabled: Boolean, isPaytmSupported: Boolean, isPayuSupported: Boolean,
            isTokenised: Boolean, isNetbanking: Boolean, allModes: Boolean, callback: ResponseCallback<Any>) {

        val params = JSONObject()
        if (!vcNumber.isNullOrEmpty()) {
            // The same UID goes into the body and into postEncryptedWithUid, so the request and
            // its body carry one id.
            val uid: String = CommonKotlinMethods.randomId()
            try {
                params.put("UID", uid)
                params.put("SMSID", smsId)
                params.put("VCNo", vcNumber)
                params.put("Amount", amount)
                params.put("BizOperationType", "0")
                params.put("OnBehalfID", "0")
                params.put("InternalID", 0)
                params.put("SerialNo", 0)
                params.put("Response", 0)
                params.put("BizOps", "1")
                params.put("PayMode", null)
                params.put("RechargeFormNo", "")
                try {
                    // ProductType is 0 when smsId equals userId ignoring case, and 97 otherwise.
                    params.put("ProductType", if (smsId.equals(userId, ignoreCase = true)) 0 else 97)
                } catch (e: Exception) {
                    params.put("ProductType", 0)
                }
                params.put("EntityType", orgName)
                params.put("ClientIPAddress", "::1")
                params.put("EPRSID", 0.0)
                params.put("ByPassAlreadyReceivedRequest", 0)
                params.put("UserID", userId)
                params.put("ModuleType", 0)
                params.put("Isd2h", 2)
                params.put("utm", utm)
                params.put("fmr", fmr)
                params.put("source", "MA")
                params.put("oranazation", "ACME")
                // The boolean is sent as the number 1 or 0.
                params.put("IsTokenized", getTokenisedValue(isTokenised))
                // The UPI test is a case-sensitive substring check on paymentType, repeated in the
                // next line and in the SupportedFlag condition below.
                params.put("PGMode", getPGMode(isPostpaid, isForCashfree(paymentType), isPaytmWallet(paymentType), isPayuEnabled && isPaytmSupported, isNetbanking, paymentType.contains("UPI"), allModes).name)
                params.put("PGCollections", getPGCollections(isPostpaid, isForCashfree(paymentType), isPaytmWallet(paymentType), isPayuEnabled && isPaytmSupported, isNetbanking, paymentType.contains("UPI"), allModes, isPaytmSupported, isPayuSupported))
                // Only UPI payments send SupportedFlag, and its value is the raw payment type
                // text.
                if (paymentType.contains("UPI")) {
                    params.put("SupportedFlag", paymentType)
                }
            } catch (e: JSONException) {
                // A JSON failure is only printed; the request below is still sent with whatever
                // fields were already set.
                e.printStackTrace()
            }
            // The adapter is cast to the narrower callback type; the cast is unchecked and erased
            // at runtime.
            @Suppress("UNCHECKED_CAST")
            ApiRequests.INSTANCE.postEncryptedWithUid(false, false, uid,
                "https://api.acme.example/api/InfinityApp/GenerateRechargeTransactionRequestV2",
                params, HashMap(), ResponseAdapter(callback) as ResponseCallback<GenerateTransactionRequestResponse>,
                GenerateTransactionRequestResponse::class.java)
        } else {
            callback.onErrorResponse(VolleyError("Unable to process this transaction. Please try again after some time or choose a different payment mode."))
        }
    }

    private fun getTokenisedValue(isTokenised: Boolean) = if (isTokenised) 1 else 0
}
