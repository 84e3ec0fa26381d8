// Stand-in for the belbevel card-payment SDK (billing service, no public registry): event on the SDK's bus.
package com.belbevel.android.payment.event;

import com.belbevel.android.payment.model.response.ResponsePayload;

public class TwdResponseEvent {
    private final ResponsePayload response;

    public TwdResponseEvent(ResponsePayload response) {
        this.response = response;
    }

    public ResponsePayload getResponse() {
        return response;
    }
}
