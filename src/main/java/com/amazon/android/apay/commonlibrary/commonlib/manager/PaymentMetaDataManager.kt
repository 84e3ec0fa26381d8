package com.amazon.android.apay.commonlibrary.commonlib.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.amazon.android.apay.commonlibrary.commonlib.service.DeviceDetailsConnection
import com.amazon.android.apay.commonlibrary.commonlib.utils.InstalledAppsFinder
import com.amazon.android.apay.commonlibrary.commonlib.utils.InstrumentUtil
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayTransactionMetadataRequest
import com.amazon.android.apay.commonlibrary.interfaces.model.AppDetails
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.nio.charset.StandardCharsets
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Class to build the Base64-encoded payment metadata (app details and device details).
 *
 */
class PaymentMetaDataManager() {

    /**
     * Supplies both the cap on the app list and the device-details timeout from keyed config.
     */
    private val appConfigManager = AppConfigManager()

    fun getPaymentMetaData(request: AmazonPayTransactionMetadataRequest, activity: Activity): String {
        return try {
            val paymentMetaDataJson = buildPaymentMetaDataJson(activity, request)
            // URL_SAFE uses - and _ in place of + and /, and NO_PADDING drops trailing =, so the
            // result can be placed in a URL as is.
            val encodedPaymentMetaData: String =
                String(Base64.encode(paymentMetaDataJson.toByteArray(), android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING or android.util.Base64.URL_SAFE))
            InstrumentUtil.addMetricEvent("paymentMetaDataFetched", "PaymentMetaData", activity)
            encodedPaymentMetaData
        } catch (ex: Exception) {
            InstrumentUtil.addMetricEvent(
                "paymentMetadataException",
                "PaymentMetaData",
                activity,
                "420", ex.stackTraceToString()
            )
            // On any failure the caller gets an empty string, not an exception.
            ex.toString()
            ""
        }
    }

    private fun buildPaymentMetaDataJson(activity: Activity, request: AmazonPayTransactionMetadataRequest): String {
        val browsableIntent = Intent()
        browsableIntent.data = Uri.parse("upi://pay")
        browsableIntent.addCategory(Intent.CATEGORY_BROWSABLE)
        val requestBuilder = Gson()
        val rootObject = JsonObject()
        rootObject.add(
            "appDetails",
            requestBuilder.toJsonTree(getAppDetails(activity, browsableIntent)).asJsonArray
        )
        // The device-details string is parsed back into a tree so it nests as an object rather
        // than a quoted string; the fallback "{}" becomes an empty object.
        rootObject.add("deviceDetails", requestBuilder.fromJson(getDeviceDetails(activity, request), JsonElement::class.java))
        return Gson().toJson(rootObject)
    }

    private fun getAppDetails(
        activity: Activity,
        browsableIntent: Intent,
    ): List<AppDetails> {
        return try {
            val appContext = activity.applicationContext
            // The cap is read under the key UNKNOWN; a cap of 0 skips the app query entirely.
            val defaultSize = appConfigManager.getConfigData(appContext, "UNKNOWN").getInt("maxSizeOfAppDetailsList")
            if (defaultSize == 0) {
                return emptyList()
            }

            val appDetailsList = InstalledAppsFinder.INSTANCE.queryAppDetails(activity, browsableIntent) as List<AppDetails>
            // take keeps list order: with 7 apps found and a cap of 3, the first 3 are sent. A
            // negative cap makes take throw, which lands in the catch and yields an empty list.
            appDetailsList.take(defaultSize)
        } catch (ex: Exception) {
            ex.toString()
            InstrumentUtil.addMetricEvent(
                "getAppDetailsException",
                "PaymentMetaData",
                activity,
                "420",
                ex.stackTraceToString()
            )
            arrayListOf()
        }
    }

    private fun getDeviceDetails(
        activity: Activity,
        request: AmazonPayTransactionMetadataRequest
    ): String {
        try {
            // If BoundServiceManager found no validly signed prefetch service, there is nothing to
            // wait for, so the empty object is returned at once.
            if (!BoundServiceManager.isMshopInstalled) {
                InstrumentUtil.addMetricEvent(
                    "PaymentMetaData",
                    "getDeviceDetailsMshopNotInstalled",
                    activity
                )
                return "{}"
            }
            // The read of the saved copy starts before the wait, so it runs alongside the wait and
            // is usually done by the time it is needed.
            val future: Future<String>? = fetchDeviceDetailsAsync(activity)
            val applicationContext = activity.applicationContext
            // The config key is the request's MERCHANT_ID when present, else null; a MERCHANT_ID
            // value that is not a String makes the cast throw and ends in the catch below.
            val paymentMetaDataTimeoutConfigManager = appConfigManager.getConfigData(
                applicationContext,
                if (request.data?.containsKey("MERCHANT_ID") == true) request.data?.get("MERCHANT_ID") as String? else null
            )
            val isReady = waitForDeviceDetails(
                activity,
                paymentMetaDataTimeoutConfigManager.getLong("timeOutInMillisForDeviceDetails")
            )
            // Order of preference is the live value, then the saved copy, then the empty object.
            if (isReady != null) {
                InstrumentUtil.addMetricEvent(
                    "PaymentMetaData",
                    "getDeviceDetailsReady",
                    activity
                )
                return isReady
            } else if (future != null) {
                // Blocks until the cached read finishes; the executor was already shut down after submitting it.
                val futureValue: String = future.get()
                InstrumentUtil.addMetricEvent(
                    "PaymentMetaData",
                    "deviceDetailsReturnedFromPersistentStorage",
                    activity
                )
                return futureValue
            } else {
                return "{}"
            }
        } catch (exception: Exception) {
            exception.toString()
            InstrumentUtil.addMetricEvent(
                "getDeviceDetailsException",
                "PaymentMetaData",
                activity,
                "420",
                exception.stackTraceToString()
            )
            return "{}"
        }
    }

    private fun fetchDeviceDetailsAsync(activity: Activity): Future<String>? {
        var future: Future<String>? = null
        // A fresh single-thread executor is created on each call; shutdown right after submit
        // still lets the submitted read finish but refuses new tasks, so the thread ends once the
        // read is done.
        val executor = Executors.newSingleThreadExecutor()
        try {
            future = executor.submit<String> {
                getCachedDeviceDetails(activity)
            }
        } catch (exception: Exception) {
            exception.toString()
        } finally {
            executor.shutdown()
        }
        // The result is null only if submit failed.
        return future
    }

    private fun waitForDeviceDetails(activity: Activity, timeout: Long): String? {
        try {
            val readinessCheck: () -> Boolean = { isDeviceDetailsReady() }
            val startTimeMillis = System.currentTimeMillis()
            // Polls every 10 ms, so a 500 ms timeout gives at most about 50 checks; a timeout of 0
            // or less skips the loop and leaves only the check below.
            while (System.currentTimeMillis() - startTimeMillis < timeout) {
                if (readinessCheck()) {
                    break // Value is ready or the operation completed
                }
                // Sleep for a short duration before checking again
                Thread.sleep(10)
            }
        } catch (exception: InterruptedException) {
            // Interrupted while waiting for the device details
            exception.toString()
            InstrumentUtil.addMetricEvent(
                "PaymentMetaData",
                "boundServiceConnectionInterrupted",
                activity
            )
        }
        // This check runs after the loop, so a timeout, an interrupt and a value that became ready
        // during the last sleep are all handled by the same test.
        if (!isDeviceDetailsReady()) {
            InstrumentUtil.addMetricEvent(
                "PaymentMetaData",
                "getDeviceDetailsNotReady",
                activity
            )
            return null
        }
        // The future is already done here, so get returns without blocking.
        val readyValue: String? = DeviceDetailsConnection.deviceDetailsFuture?.get()
        InstrumentUtil.addMetricEvent(
            "PaymentMetaData",
            "getDeviceDetailsReady",
            activity
        )
        val jsonObject = Gson().fromJson(readyValue, JsonObject::class.java) as JsonObject
        // responseValue holds the Base64 payload, which is decoded with default flags into the
        // JSON text that is returned.
        val serviceDataStringBase64 = jsonObject.get("responseValue").toString()
        return decodeBase64String(serviceDataStringBase64)
    }

    private fun isDeviceDetailsReady(): Boolean {
        // Both conditions must hold, a connected service and a completed future; a null future
        // counts as not ready.
        return DeviceDetailsConnection.bound && (DeviceDetailsConnection.deviceDetailsFuture?.isDone == true)
    }

    fun decodeBase64String(
        encodedString: String,
        flags: Int = Base64.DEFAULT
    ): String {
        // The decoded bytes are read as UTF-8; input that is not valid Base64 makes Base64.decode
        // throw IllegalArgumentException to the caller.
        val decodedByteArray = Base64.decode(encodedString.toByteArray(), flags)
        return String(decodedByteArray, StandardCharsets.UTF_8)
    }

    private fun getCachedDeviceDetails(activity: Activity): String {
        val sharedPref = activity.getSharedPreferences(
            "AMAZON_DEVICE_DETAILS_FILE",
            Context.MODE_PRIVATE
        )

        // A missing entry yields the empty object, which is not marked stale.
        val savedDeviceDetails = sharedPref.getString("AMAZON_DEVICE_DETAILS", null)
        return if (savedDeviceDetails == null) {
            "{}"
        } else {
            val jsonObject = Gson().fromJson(savedDeviceDetails, JsonObject::class.java) as JsonObject
            val base64String = jsonObject.get("responseValue").toString()
            val decodedString = decodeBase64String(base64String)
            val jsonObject1 = Gson().fromJson(decodedString, JsonObject::class.java) as JsonObject
            // isStale is added as the string "true", not a boolean, to mark the result as a saved
            // copy rather than a live value.
            jsonObject1.addProperty("isStale", "true")
            jsonObject1.toString()
        }
    }
}
