// Stand-in for the PayU India payment SDK's request task (billing service, no public registry): the
// EMI amounts answer (delivered on the main thread) succeeds when the gateway's records
// (app.payment.GatewayData) can be read (the plans are those of the options answer); without them the
// gateway is not reachable and it carries an error status.
package tasks;

import android.os.Handler;
import android.os.Looper;

import app.payment.GatewayData;
import callbacks.EmiAmountCallback;
import com.payu.india.Model.PayuResponse;
import com.payu.paymentparamhelper.PostData;

public class EmiAmountTask {
    private final EmiAmountCallback callback;

    public EmiAmountTask(EmiAmountCallback callback) {
        this.callback = callback;
    }

    public void execute(com.payu.india.Model.PayuConfig... request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            PayuResponse response = GatewayData.options(null);
            if (response == null) {
                response = new PayuResponse();
                response.setResponseStatus(new PostData(1, "ERROR", "Payment gateway not reachable"));
            }
            callback.onEmiAmountResponse(response);
        });
    }
}
