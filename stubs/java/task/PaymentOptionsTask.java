// Stand-in for the PayU India payment SDK's request task (billing service, no public registry): the
// checkout-details answer (delivered on the main thread) comes from the gateway's records
// (app.payment.GatewayData); without them the gateway is not reachable and the answer carries an
// error status.
package task;

import android.os.Handler;
import android.os.Looper;

import app.payment.GatewayData;
import callback.OptionsHashCallback;
import com.payu.india.Model.PayuResponse;
import com.payu.paymentparamhelper.PostData;

public class PaymentOptionsTask {
    private final OptionsHashCallback callback;

    public PaymentOptionsTask(OptionsHashCallback callback) {
        this.callback = callback;
    }

    public void execute(com.payu.india.Model.PayuConfig... request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            PayuResponse response = GatewayData.options(null);
            if (response == null) {
                response = new PayuResponse();
                response.setResponseStatus(new PostData(1, "ERROR", "Payment gateway not reachable"));
            }
            callback.handleResponse(response);
        });
    }
}
