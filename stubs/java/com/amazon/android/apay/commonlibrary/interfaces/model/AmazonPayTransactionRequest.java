// Stand-in for the Amazon Pay SDK's interface model (no registry serves it): a charge to run in the
// browser: the payment URL and the merchant's data (MERCHANT_ID, toolbar colour...). Called members only.
package com.amazon.android.apay.commonlibrary.interfaces.model;

import java.util.HashMap;

public class AmazonPayTransactionRequest {
    private final String paymentUrl;
    private final HashMap<String, Object> data;

    public AmazonPayTransactionRequest(String paymentUrl, HashMap<String, Object> data) {
        this.paymentUrl = paymentUrl;
        this.data = data;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public HashMap<String, Object> getData() {
        return data;
    }
}
