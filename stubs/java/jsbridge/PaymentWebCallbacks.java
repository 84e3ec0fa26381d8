// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// what the payment page's bridge calls on its screen.
package jsbridge;

public interface PaymentWebCallbacks {
}
