// Stand-in for the belbevel card-payment SDK (billing service, no public registry): gateway answer. Called members only.
package com.belbevel.android.payment.model.response;

import java.io.Serializable;

public class ResponsePayload implements Serializable {
    private PaymentMethodResponse paymentMethod;
    private String responseType;

    public PaymentMethodResponse getPaymentMethod() { return paymentMethod; }
    public String getResponseType() { return responseType; }
}
