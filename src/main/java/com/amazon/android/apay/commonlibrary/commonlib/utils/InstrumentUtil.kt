/*
 * Front end for metric and crash logging. The addMetricEvent overload that takes a Context builds
 * client data and calls KuberMetricEventsLogger.getInstance on every call, so it works before
 * init. The other overloads and logCrashEvents use the loggers stored by init and do nothing while
 * those are null. buildClientSdkData supplies the fixed client identity plus optional merchant
 * tags.
 */
package com.amazon.android.apay.commonlibrary.commonlib.utils

import android.content.Context
import com.amazon.android.apay.commonlibrary.instrumentationlib.logger.CrashEventsLogger
import com.amazon.android.apay.commonlibrary.instrumentationlib.logger.KuberMetricEventsLogger
import com.amazon.android.apay.commonlibrary.interfaces.model.ClientSdkData
import org.json.JSONObject

object InstrumentUtil {
    var metricLogger: KuberMetricEventsLogger? = null
    var crashLogger: CrashEventsLogger? = null
    @JvmStatic
    fun addMetricEvent(
        event: String,
        operation: String,
        context: Context,
        reasonCode: String? = null,
        stackTrace: String? = null
    ) {
        val metricEventsLogger: KuberMetricEventsLogger =
            KuberMetricEventsLogger.getInstance(buildClientSdkData(context, null))
        // The reason variant is used only when both values are non-empty; with a reasonCode but no
        // stackTrace, the event is logged without either.
        if(!reasonCode.isNullOrEmpty() && !stackTrace.isNullOrEmpty()) {
            metricEventsLogger.addMetricEvent(event, operation, reasonCode, stackTrace)
        } else {
            metricEventsLogger.addMetricEvent(event, operation)
        }
    }

    @JvmStatic
    fun init(context: Context, merchantId: String?) {
        metricLogger =
            KuberMetricEventsLogger.getInstance(buildClientSdkData(context, merchantId))
        crashLogger = CrashEventsLogger(buildClientSdkData(context, merchantId))
    }

    @JvmStatic
    fun initWithReset(context: Context, merchantId: String?) {
        // The clears must come before init, which fetches the metric logger through getInstance
        // again and builds a new crash logger.
        KuberMetricEventsLogger.clear()
        CrashEventsLogger.clear()
        init(context, merchantId)
    }

    fun buildClientSdkData(context: Context, merchantId: String?): ClientSdkData {
        var tags: String? = null
        val CLIENT_UUID = "00000000-0000-0000-0000-000000000000"
        val CLIENT_PACKAGE_NAME = "com.amazon.android.apay.commonlibrary"
        val CLIENT_VERSION = "L.1.3.5"

        // For merchantId "M1", tags become {"MerchantId":"M1"}; with no merchant id, tags stay
        // null.
        if (merchantId != null) {
            val jsonObject = JSONObject().apply {
                put("MerchantId", merchantId)
            }
            tags = jsonObject.toString()
        }
        return ClientSdkData(
            CLIENT_UUID,
            context,
            CLIENT_PACKAGE_NAME,
            CLIENT_VERSION,
            tags
        )
    }
    /**
     * Does nothing until init has set crashLogger.
     */
    fun logCrashEvents(thr: Throwable, stitchingId: String? = null){
        crashLogger?.logCrashEvent(thr,stitchingId)
    }

    @JvmStatic
    fun addMetricEvent(event: String, operation: String, stitchingId: String? = null){

        metricLogger?.addMetricEvent(event, operation, stitchingId)
    }

    @JvmStatic
    fun addMetricEvent(event: String, operation: String, reasonCode: String?, stackTrace: String?, stitchingId: String? = null){

        metricLogger?.addMetricEvent(event, operation, reasonCode, stackTrace, stitchingId)
    }

}
