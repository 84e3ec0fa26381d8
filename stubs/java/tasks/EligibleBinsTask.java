// Stand-in for the PayU India payment SDK's request task (billing service, no public registry): the
// answer (delivered on the main thread) gives the card numbers each bank's EMI plans take from the gateway's records
// (app.payment.GatewayData); without them the gateway is not reachable and it carries an error status.
package tasks;

import android.os.Handler;
import android.os.Looper;

import app.payment.GatewayData;
import callbacks.EligibleBinsCallback;
import com.payu.india.Model.PayuResponse;
import com.payu.paymentparamhelper.PostData;

public class EligibleBinsTask {
    private final EligibleBinsCallback callback;

    public EligibleBinsTask(EligibleBinsCallback callback) {
        this.callback = callback;
    }

    public void execute(com.payu.india.Model.PayuConfig... request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            PayuResponse response = GatewayData.eligibleEmiBins();
            if (response == null) {
                response = new PayuResponse();
                response.setResponseStatus(new PostData(1, "ERROR", "Payment gateway not reachable"));
            }
            callback.onEligibleBinsResponse(response);
        });
    }
}
