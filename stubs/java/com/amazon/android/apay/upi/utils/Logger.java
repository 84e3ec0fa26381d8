// Stand-in for the Amazon Pay UPI SDK's event logger (no registry serves it): each event is
// handed on to the SDK's own telemetry in the tree (InstrumentUtil.addMetricEvent). The static
// logEvent form with a defaults mask is the one the SDK's Java callers use. Called members only.
package com.amazon.android.apay.upi.utils;

import android.content.Context;

import com.amazon.android.apay.common.model.AmazonPaymentRequest;
import com.amazon.android.apay.commonlibrary.commonlib.utils.InstrumentUtil;

public final class Logger {
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static void logEvent(Logger logger, String event, String operation, Context context,
                                AmazonPaymentRequest request, String reasonCode, String stackTrace, int defaultsMask) {
        logger.logError(event, operation, context, request, reasonCode, stackTrace);
    }

    public void logEvent(String event, String operation, Context context) {
        logError(event, operation, context, null, null, null);
    }

    public void logError(String event, String operation, Context context, AmazonPaymentRequest request,
                         String reasonCode, String stackTrace) {
        if (context != null) {
            InstrumentUtil.addMetricEvent(event, operation, context, reasonCode, stackTrace);
        }
    }
}
