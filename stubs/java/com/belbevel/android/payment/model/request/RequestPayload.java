// Stand-in for the belbevel card-payment SDK (billing service, no public registry): request the merchant's
// checkout hands to the SDK's screens. Called members only.
package com.belbevel.android.payment.model.request;

import java.io.Serializable;

public class RequestPayload implements Serializable {
    private final Transaction transaction = new Transaction();
    private final Payment payment = new Payment();

    public Transaction getTransaction() { return transaction; }
    public Payment getPayment() { return payment; }

    public static class Transaction implements Serializable {
        private String requestType, token, forced3DSCall, smsSending, merchantInitiated = "N";

        public void setRequestType(String requestType) { this.requestType = requestType; }
        public void setToken(String token) { this.token = token; }
        public void setForced3DSCall(String forced3DSCall) { this.forced3DSCall = forced3DSCall; }
        public void setSmsSending(String smsSending) { this.smsSending = smsSending; }
        public String getMerchantInitiated() { return merchantInitiated; }
        public void setMerchantInitiated(String merchantInitiated) { this.merchantInitiated = merchantInitiated; }
    }

    public static class Payment implements Serializable {
        private final Instrument instrument = new Instrument();

        public Instrument getInstrument() { return instrument; }
    }

    public static class Instrument implements Serializable {
        private String token;

        public void setToken(String token) { this.token = token; }
    }
}
