// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// the step a payment waits in.
package com.payu.base.models;

public class PaymentFlowState {
    private PaymentState paymentState;

    public PaymentState getPaymentState() { return paymentState; }
    public void setPaymentState(PaymentState paymentState) { this.paymentState = paymentState; }
}
