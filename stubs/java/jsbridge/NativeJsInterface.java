// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// a JavaScript bridge of the payment page (the page is the provider's and is not rebuilt).
package jsbridge;

public class NativeJsInterface {
    public interface NativeCallbacks {
    }

    public NativeJsInterface(NativeCallbacks callbacks) {
    }
}
