// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// the net-banking page's customer-id panel.
package jsbridge;

public interface CustomerIdCallbacks {
    void loginTriggered();

    void onCustIDValueChange(String customerId);

    void showCustIdUI(String displayName);
}
