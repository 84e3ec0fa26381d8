/*
 * Builds the JSON body for a recharge transaction request, posts it, and maps the server reply
 * back to the caller's listener. generateRechargeTransactionRequest fills fixed fields and
 * caller-supplied values, then derives PGMode and PGCollections from the payment-mode string and
 * flags through the private helpers. The reply goes through RechargeResponseListener, which
 * forwards the result when resultType is 0 and otherwise builds an error from resultDesc.
 */
package com.zenderia.infinity.api

import com.android.volley.VolleyError
import com.zenderia.infinity.dortarix.api.GenerateTransactionRequestResponse
import com.zenderia.infinity.utils.CommonKotlinMethods
import org.json.JSONException
import org.json.JSONObject

object RechargeRequestApi {

  fun generateRechargeTransactionRequest(
    paymentMode: String, isPostpaid: Boolean, smsid: String?, userID: String?, rechargeMobileNo: String?,
    amount: Double, fmr: String?, product: String?, utm_medium: String?, payU: Boolean,
    payTm: Boolean, checkPayU: Boolean, tokenFlag: Boolean, vnetbanking: Boolean, netbankingAll: Boolean,
    responselistener: ResponseListener
  ) {
    val params = JSONObject()
    // A null or empty number skips the network call, and the caller's listener gets an error
    // straight away.
    if (!rechargeMobileNo.isNullOrEmpty()) {
      val uid = CommonKotlinMethods.getUid()
      try {
        with(params) {
          put("UID", uid)
          put("SMSID", smsid)
          put("VCNo", rechargeMobileNo)
          put("Amount", amount)
          put("BizOperationType", "0")
          put("OnBehalfID", "0")
          put("InternalID", 0)
          put("SerialNo", 0)
          put("Response", 0)
          put("BizOps", "1")
          put("PayMode", null)
          put("RechargeFormNo", "")
          try {
            // Case-insensitive String?.equals treats two nulls as equal, so ProductType is 0 when
            // smsid matches userID or both are null, and 97 otherwise.
            put("ProductType", if (smsid.equals(userID, true)) 0 else 97)
          } catch (e: Exception) {
            put("ProductType", 0)
          }
          put("EntityType", product)
          put("ClientIPAddress", "::1")
          put("EPRSID", 0.0)
          put("ByPassAlreadyReceivedRequest", 0)
          put("UserID", userID)
          put("ModuleType", 0)
          put("Isd2h", 2)
          put("utm", utm_medium)
          put("fmr", fmr)
          put("source", "MA")
          put("oranazation", "ACME")
          //for tokenized
          put("IsTokenized", boolToInt(tokenFlag))
          // The arguments go in by position, so isOtherWallet fills the isPaytm slot. For example,
          // "PhonePe" that is not postpaid resolves to WALLET.
          put(
            "PGMode", resolvePaymentMode(
              isPostpaid, isOtherWallet(paymentMode), isPaytmWallet(paymentMode),
              payU && payTm, vnetbanking, paymentMode.contains("UPI"), netbankingAll
            ).name
          )
          // The first seven arguments match the PGMode call, but buildPaymentList checks UPI and
          // netbankingAll before vnetbanking. "PhonePe" gives "CASHFREE". Only vnetbanking set
          // with payTm true gives selectGateway(false, true), which is "PAYTM".
          put(
            "PGCollections",
            buildPaymentList(
              isPostpaid, isOtherWallet(paymentMode), isPaytmWallet(paymentMode),
              payU && payTm, vnetbanking, paymentMode.contains("UPI"), netbankingAll,
              payTm, checkPayU
            )
          )
          // SupportedFlag carries the whole mode string, not only "UPI".
          if (paymentMode.contains("UPI")) {
            put("SupportedFlag", paymentMode)
          }
        }
      } catch (ex: JSONException) {
        ex.printStackTrace()
      }
      NetworkRequester.requester.postJsonRequest(
        false, false, uid,
        "https://api.example/api/InfinityApp/GenerateRechargeTransactionRequestV2",
        params, hashMapOf(), RechargeResponseListener(responselistener),
        GenerateTransactionRequestResponse::class.java
      )
    } else {
      responselistener.onErrorResponse(
        VolleyError("Unable to process this transaction. Please try again after some time or choose a different payment mode.")
      )
    }
  }

  private fun resolvePaymentMode(
    isGBF: Boolean,
    isPaytm: Boolean,
    isPaytmWallet: Boolean,
    isPayUWallet: Boolean,
    isNetbankingHDFC: Boolean,
    isUPI: Boolean,
    isNetbankingAll: Boolean
  ): PaymentMode {
    // The first true flag wins, so a postpaid request is POSTPAID whatever the other flags say.
    // Only when every flag is false does it fall back to CCDC.
    return when {
      isGBF -> PaymentMode.POSTPAID
      isPaytm -> PaymentMode.WALLET
      isPaytmWallet -> PaymentMode.WALLET
      isPayUWallet -> PaymentMode.CCDC
      isNetbankingHDFC -> PaymentMode.NETBANKING
      isUPI -> PaymentMode.UPI
      isNetbankingAll -> PaymentMode.ALL
      else -> PaymentMode.CCDC
    }
  }

  private fun buildPaymentList(
    isGBF: Boolean,
    isPaytmPostpaid: Boolean,
    isPaytmWallet: Boolean,
    isPayUWallet: Boolean,
    isNetbankingHDFC: Boolean,
    isUPI: Boolean,
    isNetbankingAll: Boolean,
    checkPaytm: Boolean,
    checkPayu: Boolean
  ): String {
    return when {
      isGBF -> "PAYTM"
      isPaytmPostpaid -> "CASHFREE"
      isPaytmWallet -> "PAYTM"
      isPayUWallet -> "PAYU"
      isUPI -> "HDFC"
      isNetbankingAll -> "DORTARIX"
      isNetbankingHDFC -> selectGateway(false, checkPaytm)
      else -> selectGateway(checkPayu, checkPaytm)
    }
  }

  /**
   * Both flags give "PAYTM,PAYU". Neither flag leaves the empty string.
   */
  private fun selectGateway(checkNetBanking: Boolean, checkPaytmWallet: Boolean): String {
    var list = ""
    if (checkNetBanking && checkPaytmWallet) { //Both are enabled
      list = "PAYTM,PAYU"
    } else if (checkPaytmWallet) { //Paytm is enabled
      list = "PAYTM"
    } else if (checkNetBanking) { // PAYU base enabled
      list = "PAYU"
    }
    return list
  }

  private fun boolToInt(flag: Boolean): Int = if (flag) 1 else 0

  /**
   * Matching ignores case, whereas isPaytmWallet needs the exact text.
   */
  private fun isOtherWallet(paymentMode: String): Boolean {
    return paymentMode.equals("Airtel Money", true) || paymentMode.equals("Mobikwik", true) ||
      paymentMode.equals("PhonePe", true) || paymentMode.equals("Ola Money", true) ||
      paymentMode.equals("FreeCharge", true) || paymentMode.equals("Reliance Jio Money", true)
  }

  private fun isPaytmWallet(paymentMode: String): Boolean {
    return paymentMode == "Paytm Wallet"
  }

  /**
   * Wraps the caller's listener so that success and error replies can be reshaped before they are
   * passed on.
   */
  private class RechargeResponseListener(private val listener: ResponseListener) : ResponseListener {
    override fun onRestResponse(response: Any?) {
      // The cast expects the type given as the class argument in postJsonRequest.
      handleResponse(response as GenerateTransactionRequestResponse?)
    }

    override fun onErrorResponse(error: VolleyError?) {
      listener.onErrorResponse(error)
    }

    private fun handleResponse(response: GenerateTransactionRequestResponse?) {
      // A null response or a null resultType calls no listener method at all.
      if (response != null) {
        val resultType = response.resultType
        if (resultType != null) {
          when {
            resultType.toInt() == 0 -> {
              listener.onRestResponse(response.result)
            }
            else -> {
              // A description of the form "code|message" is reduced to its second part
              val errorMessage: String? = if (response.resultDesc?.contains("|") == true) {
                // "E101|Invalid amount" becomes "Invalid amount". With "E101|", the trailing empty
                // piece is dropped, getOrNull(1) returns null, and the error has no message.
                response.resultDesc!!.split("\\|".toRegex())
                  .dropLastWhile { it.isEmpty() }
                  .toTypedArray().getOrNull(1)
              } else {
                response.resultDesc
              }
              listener.onErrorResponse(VolleyError(errorMessage))
            }
          }
        }
      }
    }

  }
}
