// Stand-in for the belbevel card-payment SDK (billing service, no public registry): the SDK's gateway
// requests. The gateway is a billing service and is not rebuilt: every request is answered on the SDK's
// EventBus with an ErrorEvent, so the payment ends unpaid.
package com.belbevel.android.payment.service;

import android.content.Context;

import com.belbevel.android.payment.event.ErrorEvent;
import com.belbevel.android.payment.model.request.RequestPayload;
import com.belbevel.android.payment.model.response.ErrorObject;

import de.greenrobot.event.EventBus;

public class PaymentServiceManager {
    public PaymentServiceManager(PaymentService service) {
    }

    public void callTIORequest(RequestPayload request, Context context) {
        unreachable();
    }

    public void callTWDForcefullRequest(RequestPayload request, Context context) {
        unreachable();
    }

    private void unreachable() {
        EventBus.getDefault().post(new ErrorEvent(new ErrorObject("101", "Payment gateway not reachable")));
    }
}
