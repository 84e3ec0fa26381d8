// Stand-in for the belbevel card-payment SDK (billing service, no public registry): event on the SDK's bus.
package com.belbevel.android.payment.event;

import com.belbevel.android.payment.model.response.ErrorObject;

public class ErrorEvent {
    private final ErrorObject error;

    public ErrorEvent(ErrorObject error) {
        this.error = error;
    }

    public ErrorObject getError() {
        return error;
    }
}
