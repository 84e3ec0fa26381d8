// Stand-in for the PayU CheckoutPro UI's analytics helper (billing service's SDK, no public registry): the
// events the checkout screens report. The SDK sends them to PayU's analytics, which this build does not
// reach, so each call records nothing.
package com.payu.ui.model.utils;

import android.content.Context;

import com.payu.base.models.PaymentOption;
import com.payu.base.models.PaymentType;

public final class AnalyticsUtils {
    private AnalyticsUtils() {}

    /** An error message shown or passed on by the checkout. */
    public static void logError(Context context, String errorMessage) {}

    /** The end of a payment ("Payment Successful", "Payment Failed", "Payment Canceled") and its response. */
    public static void logPaymentResult(Context context, String event, String response) {}

    /** A payment option picked in a section ("Saved Card" in "Quick Options", "EMI" in "More Options"). */
    public static void logOptionClick(Context context, String option, String section, boolean offerAvailable) {}

    /** A verify step of a wallet or UPI id and whether it passed. */
    public static void logVerifyEvent(Context context, String event, PaymentType paymentType, boolean success) {}

    /** A payment about to be made with the option. */
    public static void logPaymentAttempt(Context context, PaymentOption paymentOption) {}

    /** A step on a payment type's list screen ("Search", "Search Cleared") with its value and offer flag. */
    public static void logPaymentTypeEvent(Context context, PaymentType paymentType, String event, String value, boolean offerAvailable) {}
}
