// Stand-in for the Amazon Pay SDK's common API (no registry serves it): a charge request: the
// payment instrument and the payment URL the page hands over. Called members only.
package com.amazon.android.apay.common.model;

import com.amazon.android.apay.common.model.constant.PaymentInstrumentType;

public class AmazonPaymentRequest {
    private final PaymentInstrumentType paymentInstrumentType;
    private final String paymentUrl;

    AmazonPaymentRequest(Builder builder) {
        this.paymentInstrumentType = builder.paymentInstrumentType;
        this.paymentUrl = builder.paymentUrl;
    }

    public PaymentInstrumentType getPaymentInstrumentType() {
        return paymentInstrumentType;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public static class Builder {
        private final PaymentInstrumentType paymentInstrumentType;
        private String paymentUrl;

        public Builder(PaymentInstrumentType paymentInstrumentType, String paymentUrl) {
            this.paymentInstrumentType = paymentInstrumentType;
            this.paymentUrl = paymentUrl;
        }

        public Builder paymentUrl(String paymentUrl) {
            this.paymentUrl = paymentUrl;
            return this;
        }

        public AmazonPaymentRequest build() {
            return new AmazonPaymentRequest(this);
        }
    }
}
