// Stand-in for the Amazon Pay SDK's common API (no registry serves it): the payment intents.
package com.amazon.android.apay.common.model.constant;

public enum PaymentIntentType {
    PREFETCH("PREFETCH");

    private final String type;

    PaymentIntentType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
