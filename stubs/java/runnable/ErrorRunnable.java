// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// hands a REST answer to its callback on the main thread. Also imported as dispatch.ErrorResponseRunnable, pointed here.
package runnable;

import callback.ResponseErrorCallback;

import com.cashfree.pg.data.remote.rest.CFRestImpl;

public class ErrorRunnable implements Runnable {
    private final ResponseErrorCallback callback;
    private final StringBuilder response;

    public ErrorRunnable(CFRestImpl rest, ResponseErrorCallback callback, StringBuilder response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.onError(response.toString());
    }
}
