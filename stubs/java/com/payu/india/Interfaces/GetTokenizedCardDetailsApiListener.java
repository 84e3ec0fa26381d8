// Stand-in for the PayU India payment SDK (billing service, no public registry): receives
// the answer of a tokenized card details (get_payment_details) request.
package com.payu.india.Interfaces;

import com.payu.india.Model.PayuResponse;

public interface GetTokenizedCardDetailsApiListener {
    void onGetTokenizedCardDetailsResponse(PayuResponse payuResponse);
}
