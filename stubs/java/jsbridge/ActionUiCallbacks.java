// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// the page asks to close the OTP / customer-id panels.
package jsbridge;

public interface ActionUiCallbacks {
    void hideActionUI();
}
