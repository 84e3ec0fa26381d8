// Stand-in for the PayU India payment SDK (billing service, no public registry): the request
// for the merchant's payment options and the stored cards of the user credentials it posts (var1).
// The answer (delivered on the main thread) comes from the gateway's records (app.payment.GatewayData);
// without them the gateway is not reachable and the answer carries an error status.
package com.payu.india.Tasks;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.payment.GatewayData;
import com.payu.india.Interfaces.PaymentRelatedDetailsListener;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuResponse;
import com.payu.paymentparamhelper.PostData;

public class GetPaymentRelatedDetailsTask {
    private final PaymentRelatedDetailsListener listener;

    public GetPaymentRelatedDetailsTask(PaymentRelatedDetailsListener listener) {
        this.listener = listener;
    }

    public void execute(PayuConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            PayuResponse response = GatewayData.options(Uri.parse("?" + config.getData()).getQueryParameter("var1"));
            if (response == null) {
                response = new PayuResponse();
                response.setResponseStatus(new PostData(1, "ERROR", "Payment gateway not reachable"));
            }
            listener.onPaymentRelatedDetailsResponse(response);
        });
    }
}
