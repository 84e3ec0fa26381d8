// Stand-in for the PayU India payment SDK's request task (billing service, no public registry): the
// gateway is not reached, so the answer (delivered on the main thread) always carries an error status.
package tasks;

import android.os.Handler;
import android.os.Looper;

import callbacks.DeleteCardCallback;
import com.payu.india.Model.PayuResponse;
import com.payu.paymentparamhelper.PostData;

public class DeleteCardTask {
    private final DeleteCardCallback callback;

    public DeleteCardTask(DeleteCardCallback callback) {
        this.callback = callback;
    }

    public void execute(com.payu.india.Model.PayuConfig... request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            PayuResponse response = new PayuResponse();
            response.setResponseStatus(new PostData(1, "ERROR", "Payment gateway not reachable"));
            callback.onDeleteResponse(response);
        });
    }
}
