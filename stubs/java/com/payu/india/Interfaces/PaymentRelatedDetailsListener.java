// Stand-in for the PayU India payment SDK (billing service, no public registry): receives
// the answer of a payment-related-details request.
package com.payu.india.Interfaces;

import com.payu.india.Model.PayuResponse;

public interface PaymentRelatedDetailsListener {
    void onPaymentRelatedDetailsResponse(PayuResponse payuResponse);
}
