// Stand-in for the PayU India payment SDK (billing service, no public registry): receives
// the answer of a card BIN (check_isDomestic) request.
package com.payu.india.Interfaces;

import com.payu.india.Model.PayuResponse;

public interface GetCardInformationApiListener {
    void onGetCardInformationResponse(PayuResponse payuResponse);
}
