// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// answer of a Cashfree REST call. Also imported as core./callbacks.ResponseSuccessCallback, pointed here.
package callback;

public interface ResponseSuccessCallback {
    void onSuccess(String response);
}
