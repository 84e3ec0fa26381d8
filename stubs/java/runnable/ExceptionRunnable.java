// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// hands a failed REST call to its error callback on the main thread. Also imported as dispatch.RequestFailureRunnable, pointed here.
package runnable;

import callback.ResponseErrorCallback;

import com.cashfree.pg.data.remote.rest.CFRestImpl;

public class ExceptionRunnable implements Runnable {
    private final ResponseErrorCallback callback;
    private final Exception exception;

    public ExceptionRunnable(CFRestImpl rest, ResponseErrorCallback callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        callback.onError(exception.getMessage());
    }
}
