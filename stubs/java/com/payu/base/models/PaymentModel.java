// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// the option a payment is made with.
package com.payu.base.models;

public class PaymentModel implements android.os.Parcelable {
    private PaymentOption paymentOption;
    private PaymentFlowState paymentFlowState;
    private java.util.ArrayList<PaymentOption> paymentOptionList;

    public PaymentOption getPaymentOption() { return paymentOption; }
    public void setPaymentOption(PaymentOption paymentOption) { this.paymentOption = paymentOption; }

    public PaymentFlowState getPaymentFlowState() { return paymentFlowState; }
    public void setPaymentFlowState(PaymentFlowState paymentFlowState) { this.paymentFlowState = paymentFlowState; }

    public java.util.ArrayList<PaymentOption> getPaymentOptionList() { return paymentOptionList; }
    public void setPaymentOptionList(java.util.ArrayList<PaymentOption> paymentOptionList) { this.paymentOptionList = paymentOptionList; }

    /** Handed over in bundles by reference only (the checkout never leaves the process). */
    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(android.os.Parcel dest, int flags) {}
}
