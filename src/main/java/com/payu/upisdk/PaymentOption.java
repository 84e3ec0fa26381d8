/*
 * Enumerates the payment options a caller can pass to Upi. Each carries four strings: the
 * identifier makePayment compares against the post data's bankcode (for example "PPINTENT" or
 * "SAMPAY"), the fully qualified wrapper class name, that class's package, and the analytics key
 * whose lowercase form names launch events.
 */
package com.payu.upisdk;

public enum PaymentOption {
    UPI_INTENT("INTENT", "com.payu.upisdk.UpiWrapper", "com.payu.upisdk", "GENERIC_INTENT"),
    UPI_INTENT_TPV("INTTPV", "com.payu.upisdk.UpiWrapper", "com.payu.upisdk", "GENERIC_INTENT_TPV"),
    UPI_COLLECT("upi", "com.payu.upisdk.UpiWrapper", "com.payu.upisdk", "UPI_COLLECT"),
    UPI_COLLECT_TPV("UPITPV", "com.payu.upisdk.UpiWrapper", "com.payu.upisdk", "UPI_COLLECT_TPV"),
    UPI_COLLECT_GENERIC("COLLECT_GENERIC", "com.payu.upisdk.UpiWrapper", "com.payu.upisdk", "UPI_COLLECT_GENERIC"),
    TEZ("Tez", "com.payu.gpay.GPayWrapper", "com.payu.gpay", "TEZ"),
    TEZ_TPV("TEZTPV", "com.payu.gpay.GPayWrapper", "com.payu.gpay", "TEZ_TPV"),
    PHONEPE("PPINTENT","com.payu.phonepe.PhonePeWrapper","com.payu.phonepe","PHONEPE"),
    SAMSUNGPAY("SAMPAY","com.payu.samsungpay.SamsungWrapper","com.payu.samsungpay","SAMSUNGPAY");


    public final String paymentName;
    public final String packageName;
    public final String analyticsKey;
    public final String className;

    /**
     * Arguments arrive as name, class, package, key, which is not the order the fields are
     * declared in, so new constants must follow this parameter order.
     */
    PaymentOption(String paymentName, String className, String packageName, String analyticsKey) {
        this.paymentName = paymentName;
        this.packageName = packageName;
        this.analyticsKey = analyticsKey;
        this.className=className;
    }

    public String getAnalyticsKey() {
        return analyticsKey;
    }

    public String getClassName() {
        return className;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPaymentName() {
        return paymentName;
    }
}
