// Stand-in for the PayU India payment SDK (billing service, no public registry): the tokenized card details (get_payment_details)
// request. This stand-in reaches no gateway, so the answer (delivered on the main thread) always
// carries an error status and no details.
package com.payu.india.Tasks;

import android.os.Handler;
import android.os.Looper;

import com.payu.india.Interfaces.GetTokenizedCardDetailsApiListener;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuResponse;
import com.payu.paymentparamhelper.PostData;

public class GetTokenizedCardDetailsTask {
    private final GetTokenizedCardDetailsApiListener listener;

    public GetTokenizedCardDetailsTask(GetTokenizedCardDetailsApiListener listener) {
        this.listener = listener;
    }

    public void execute(PayuConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            PayuResponse response = new PayuResponse();
            response.setResponseStatus(new PostData(1, "ERROR", "Payment gateway not reachable"));
            listener.onGetTokenizedCardDetailsResponse(response);
        });
    }
}
