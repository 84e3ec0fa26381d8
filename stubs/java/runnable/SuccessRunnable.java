// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// hands a REST answer to its callback on the main thread. Also imported as dispatch.SuccessResponseRunnable, pointed here.
package runnable;

import callback.ResponseSuccessCallback;

import com.cashfree.pg.data.remote.rest.CFRestImpl;

public class SuccessRunnable implements Runnable {
    private final ResponseSuccessCallback callback;
    private final StringBuilder response;

    public SuccessRunnable(CFRestImpl rest, ResponseSuccessCallback callback, StringBuilder response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.onSuccess(response.toString());
    }
}
