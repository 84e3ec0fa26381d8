// Stand-in for the Amazon Pay SDK's common API (no registry serves it): the prefetch request that
// the Hyper page's UPI bridge builds: payment instrument and intent type. Called members only.
package com.amazon.android.apay.common.model;

public class PrefetchRequest {
    private final String paymentInstrumentType;
    private final String paymentIntentType;

    public PrefetchRequest(String paymentInstrumentType, String paymentIntentType) {
        this.paymentInstrumentType = paymentInstrumentType;
        this.paymentIntentType = paymentIntentType;
    }

    public String getPaymentInstrumentType() {
        return paymentInstrumentType;
    }

    public String getPaymentIntentType() {
        return paymentIntentType;
    }
}
