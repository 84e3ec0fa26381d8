// Stand-in for the belbevel payment SDK's checkout result model (billing service, no public
// registry): what the payment screen returns under "checkoutData". Called members only.
package com.belbevel.android.payment.model;

import java.io.Serializable;

public class Checkout implements Serializable {
    private final MerchantResponsePayload merchantResponsePayload = new MerchantResponsePayload();

    public MerchantResponsePayload getMerchantResponsePayload() {
        return merchantResponsePayload;
    }

    public static class MerchantResponsePayload implements Serializable {
        private String merchantTransactionIdentifier;
        private final PaymentMethod paymentMethod = new PaymentMethod();

        public String getMerchantTransactionIdentifier() { return merchantTransactionIdentifier; }
        public PaymentMethod getPaymentMethod() { return paymentMethod; }
    }

    public static class PaymentMethod implements Serializable {
        private final PaymentTransaction paymentTransaction = new PaymentTransaction();

        public PaymentTransaction getPaymentTransaction() { return paymentTransaction; }
    }

    public static class PaymentTransaction implements Serializable {
        private String dateTime, identifier, statusCode, statusMessage;

        public String getDateTime() { return dateTime; }
        public String getIdentifier() { return identifier; }
        public String getStatusCode() { return statusCode; }
        public String getStatusMessage() { return statusMessage; }
    }
}
