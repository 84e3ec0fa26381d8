// Stand-in for the Amazon Pay SDK's common API (no registry serves it): the payment instruments.
package com.amazon.android.apay.common.model.constant;

public enum PaymentInstrumentType {
    UPI("UPI");

    private final String type;

    PaymentInstrumentType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return type;
    }
}
