/*
 * Exposes Amazon Pay operations to a web view as JavaScript-callable methods, each of which
 * answers by invoking a named JavaScript callback with a string result. Two flows keep state
 * between calls. amazonPayProcessCharge stores its status callback and launches an activity under
 * request code 112, and onActivityResult later sends that activity's result extras to the stored
 * callback as JSON. linkAmazonPay stores its callback, which duiAmazonLinkStatus later reuses.
 * checkAmazonSdk only probes the SDK after checkAmazonApiKey finds the key asset.
 */
package `in`.dortarix.hyperapay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface

import com.amazon.android.amazonpay.api.d_2
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayAuthorizationRequest
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayTransactionMetadataRequest
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayTransactionRequest

import `in`.dortarix.hyper.bridge.HyperBridge
import `in`.dortarix.hyper.core.BridgeComponents
import `in`.dortarix.hyper.core.ExecutorManager

import java.io.IOException

import org.json.JSONObject

class APayBridge(components: BridgeComponents): HyperBridge(components) {
    /**
     * Request code that ties the charge activity launched in amazonPayProcessCharge to its result
     * in onActivityResult.
     */
    private var amazonProcessChargeCode = 112
    /**
     * Set by amazonPayProcessCharge and read by onActivityResult, so a second charge before the
     * first result arrives overwrites the target.
     */
    private var amazonPayProcessCallback = ""
    /**
     * Holds an empty string until linkAmazonPay has run once.
     */
    private var amazonLinkCallback = ""

    @JavascriptInterface
    fun checkAmazonSdk(callback: String?) {
        // The boolean is sent as the text "true" or "false".
        bridgeComponents.callbackInvoker.invokeCallbackInDUIWebview(callback, checkAmazonSdk().toString())
    }

    @JavascriptInterface
    fun checkAmazonSdk(): Boolean {
        // The SDK is only probed once the key asset is present, so a missing key yields false
        // without touching the SDK.
        return when (checkAmazonApiKey()) {
            true -> {
                try {
                    // Touching the SDK instance fails when the Amazon Pay SDK is not usable
                    val AmazonPay_SDK = d_2.a
                    true
                } catch (e: Exception) {
                    false
                }
            }
            false -> false
        }
    }

    @JavascriptInterface
    fun checkAmazonApiKey(): Boolean {
        return try {
            // An empty path lists only the top level of the assets folder, so a key file inside a
            // subfolder is not found.
            val files = bridgeComponents.context.resources.assets.list("")
            // A null listing gives null here, which falls to the else branch and returns false.
            when (files?.toList()?.contains("api_key.txt")) {
                true -> true
                else -> false
            }
        } catch (e: IOException) {
            bridgeComponents.trackerInterface.trackAndLogException(interfaceName, "api_call",
                "external_sdk", "amazon_utils",
                "Check Api Key Exception", e)
            false
        }
    }

    @JavascriptInterface
    fun linkAmazonPay(merchantId: String?, callback: String, linkStatusCallback: String?) {
        amazonLinkCallback = callback
        val merId = merchantId ?: ""
        // The verifier goes back to JavaScript through linkStatusCallback, while only the
        // challenge derived from it goes into the request.
        val codeVerifier = APayUtils.getCodeVerifier()
        val activity: Activity = bridgeComponents.activity
            ?: run {
                bridgeComponents.callbackInvoker.invokeCallbackInDUIWebview(linkStatusCallback, "Activity Context is null")
                return
        }
        try {
            val payload = JSONObject()
            payload.put("method", "linkAmazonPay")
            payload.put("seller_id", merId)
            bridgeComponents.trackerInterface.trackAction("hypersdk", "info",
                "third_party_sdk", "amazon_utils", payload.toString())
            val amazonPay = d_2.e(AmazonPayAuthorizationRequest(merId, APayUtils.generateCodeChallenge(codeVerifier)), activity)
            // Request code 111 does not match amazonProcessChargeCode, so onActivityResult returns
            // false for this result.
            bridgeComponents.fragmentHooks.startActivityForResult(amazonPay, 111, null)
            bridgeComponents.callbackInvoker.invokeCallbackInDUIWebview(linkStatusCallback, codeVerifier)
        } catch (e: Exception) {
            bridgeComponents.trackerInterface.trackAndLogException(interfaceName, "api_call", "external_sdk", "amazon_utils",
                "Error linking amazon pay", e)
            // The exception text goes to callback, the one stored for duiAmazonLinkStatus, not to
            // linkStatusCallback.
            bridgeComponents.callbackInvoker.invokeCallbackInDUIWebview(callback, e.toString())
        }
    }

    @JavascriptInterface
    fun getAmazonpayPaymentMetadata(merchantId: String?, callback: String?) {
        // The work runs off the calling thread, so the callback is invoked from the background
        // thread.
        ExecutorManager.runOnBackgroundThread {
            try {
            var merId = merchantId ?: ""
            bridgeComponents.activity?.let {
                val metaData: String = d_2.i(AmazonPayTransactionMetadataRequest(hashMapOf<String, Any>("MERCHANT_ID" to merId)), it)
                bridgeComponents.callbackInvoker.invokeCallbackInDUIWebview(callback, metaData)
            } ?: run {
                // Without an activity, the caller gets an empty string, the same as on an
                // exception.
                bridgeComponents.callbackInvoker.invokeCallbackInDUIWebview(callback, "")
            }
            } catch (e: Exception) {
                bridgeComponents.trackerInterface.trackAndLogException(interfaceName, "api_call", "external_sdk", "amazon_utils",
                    "Payment Metadata Exception", e)
                bridgeComponents.callbackInvoker.invokeCallbackInDUIWebview(callback, "")
            }
        }
    }

    @JavascriptInterface
    fun amazonPayInit() {
        ExecutorManager.runOnBackgroundThread {
            try {
                // Failures are only tracked; amazonPayInit has no callback to report to.
                d_2.m(null, this.bridgeComponents.context)
            } catch (e: Exception) {
                bridgeComponents.trackerInterface.trackAndLogException(
                    this.interfaceName, "action", "system", "amazon_utils",
                    "amazonPayInit exception", e
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only results for the charge request code are consumed; returning false leaves other
        // codes to other handlers.
        if (requestCode == amazonProcessChargeCode) {
            val jsonObject = JSONObject()
            jsonObject.put("signature", data?.getStringExtra("signature"))
            jsonObject.put("status", data?.getStringExtra("status"))
            jsonObject.put("transactionId", data?.getStringExtra("transactionId"))
            jsonObject.put("description", data?.getStringExtra("description"))
            // Every field becomes JSON null when data is null or the extra is absent.
            jsonObject.put("orderTotalAmount", data?.getStringExtra("orderTotalAmount"))
            jsonObject.put("orderCurrency", data?.getStringExtra("orderCurrency"))
            // The JSON holds six keys: signature, status, transactionId, description,
            // orderTotalAmount and orderCurrency.
            bridgeComponents.callbackInvoker.invokeCallbackInDUIWebview(amazonPayProcessCallback, jsonObject.toString())
            return true
        }
        return false
    }

    @JavascriptInterface
    fun amazonPayProcessCharge(callback: String?, merchantId: String?, merchantlaunchPayStatus: String) {
        try {
            // The callback is stored before the activity check so that onActivityResult can find
            // it once the launched activity returns.
            amazonPayProcessCallback = merchantlaunchPayStatus
            val merId = merchantId ?: ""
            val activity = bridgeComponents.activity ?: run {
                // Without an activity, the status callback gets an empty JSON object and no
                // activity is launched.
                bridgeComponents.callbackInvoker.invokeCallbackInDUIWebview(merchantlaunchPayStatus, "{}")
                return
            }
            val payload = JSONObject()
            payload.put("method", "amazonPayProcessCharge")
            payload.put("url", callback)
            payload.put("seller_id", merId)
            bridgeComponents.trackerInterface.trackAction("hypersdk", "info",
                "third_party_sdk", "amazon_utils", payload.toString())
            // A null callback URL launches nothing and invokes no callback, though the tracking
            // event has already been sent.
            callback?.let {
                val amazonPay = d_2
                val payRequest = AmazonPayTransactionRequest(it,
                    hashMapOf<String, Any>("MERCHANT_ID" to merId))
                val result = amazonPay.l(payRequest, activity)
                // The map returned by l supplies both the Intent to launch and its options Bundle,
                // under the keys "Intent" and "Options".
                bridgeComponents.fragmentHooks.startActivityForResult(result["Intent"] as Intent?, amazonProcessChargeCode, result["Options"] as Bundle?)
            }
        } catch (e: Exception) {
            bridgeComponents.trackerInterface.trackAndLogException(interfaceName, "api_call", "external_sdk", "amazon_utils",
                "Process Charge Exception", e)
            // On failure, the status callback gets empty strings under a different key set than
            // onActivityResult sends.
            try {
                val jsonObject = JSONObject()
                jsonObject.put("signature", "")
                jsonObject.put("status", "")
                jsonObject.put("transactionId", "")
                jsonObject.put("verificationOperationName", "")
                jsonObject.put("verificationParameters", "")
                bridgeComponents.callbackInvoker.invokeCallbackInDUIWebview(merchantlaunchPayStatus, jsonObject.toString())
            } catch (e: Exception) {
                bridgeComponents.trackerInterface.trackAndLogException(interfaceName, "api_call",
                    "external_sdk", "amazon_utils",
                    "JSON Exception", e)
            }
        }
    }

    @JavascriptInterface
    fun duiAmazonLinkStatus(status: String) {
        // Sends the status to whichever callback the latest linkAmazonPay call stored, or to an
        // empty name if none has run.
        bridgeComponents.callbackInvoker.invokeCallbackInDUIWebview(amazonLinkCallback, status)
    }

    /**
     * Does nothing, so the stored callbacks survive a reset.
     */
    override fun reset() {
    }
}
