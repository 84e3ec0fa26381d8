// Stand-in for the Amazon Pay SDK's interface model (no registry serves it): a payment-metadata query with
// the merchant's data (MERCHANT_ID). Called members only.
package com.amazon.android.apay.commonlibrary.interfaces.model;

import java.util.HashMap;

public class AmazonPayTransactionMetadataRequest {
    private final HashMap<String, Object> data;

    public AmazonPayTransactionMetadataRequest(HashMap<String, Object> data) {
        this.data = data;
    }

    public HashMap<String, Object> getData() {
        return data;
    }
}
