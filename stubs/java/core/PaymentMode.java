// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// the non-web payment modes. Also imported as callbacks.PaymentMode and payment.PaymentMode2, pointed here.
package core;

public enum PaymentMode {
    UPI, GPAY, AMAZON, PHONE_PE
}
