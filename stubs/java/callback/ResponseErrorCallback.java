// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// failed Cashfree REST call. Also imported as core./callbacks.ResponseErrorCallback, pointed here.
package callback;

public interface ResponseErrorCallback {
    void onError(String message);
}
