/* Stand-in for the Paytm native SDK (renamed vendor package; billing service, no registry serves it): base of the per-mode payment requests; the mode is the paymentMode the app passes. */
package net.calnero.paytm.nativesdk.dataSource.models;

public abstract class PaymentRequestModel {
    private final String paymentMode;

    protected PaymentRequestModel(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentMode() {
        return paymentMode;
    }
}
