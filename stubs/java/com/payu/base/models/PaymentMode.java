// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// a group of payment options of one type.
package com.payu.base.models;

public class PaymentMode implements android.os.Parcelable {
    private String name = "";
    private PaymentType type;
    private java.util.ArrayList<PaymentOption> optionDetail;
    private boolean isOfferAvailable;
    private String l1OptionSubText;
    private String paymentId;

    public PaymentMode() {}

    public PaymentMode(PaymentType type) { this.type = type; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public PaymentType getType() { return type; }
    public void setType(PaymentType type) { this.type = type; }

    public java.util.ArrayList<PaymentOption> getOptionDetail() { return optionDetail; }
    public void setOptionDetail(java.util.ArrayList<PaymentOption> optionDetail) { this.optionDetail = optionDetail; }

    public boolean isOfferAvailable() { return isOfferAvailable; }
    public void setOfferAvailable(boolean isOfferAvailable) { this.isOfferAvailable = isOfferAvailable; }

    public String getL1OptionSubText() { return l1OptionSubText; }
    public void setL1OptionSubText(String l1OptionSubText) { this.l1OptionSubText = l1OptionSubText; }

    public String getPaymentId() { return paymentId; }
    public void setPaymentId(String paymentId) { this.paymentId = paymentId; }

    private boolean isBankDown;
    private boolean isPaymentModeDown;

    public boolean isBankDown() { return isBankDown; }
    public void setBankDown(boolean isBankDown) { this.isBankDown = isBankDown; }

    public boolean isPaymentModeDown() { return isPaymentModeDown; }
    public void setPaymentModeDown(boolean isPaymentModeDown) { this.isPaymentModeDown = isPaymentModeDown; }

    /** Handed over in bundles by reference only (the checkout never leaves the process). */
    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(android.os.Parcel dest, int flags) {}
}
