// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// an offer on a payment option.
package com.payu.base.models;

public class PayUOfferDetails implements android.os.Parcelable {
    private String offerKey;
    private String offerTitle;
    private String offerDescription;
    private java.util.ArrayList<PaymentType> offerPaymentTypes;

    public String getOfferKey() { return offerKey; }
    public void setOfferKey(String offerKey) { this.offerKey = offerKey; }

    public String getOfferTitle() { return offerTitle; }
    public void setOfferTitle(String offerTitle) { this.offerTitle = offerTitle; }

    public String getOfferDescription() { return offerDescription; }
    public void setOfferDescription(String offerDescription) { this.offerDescription = offerDescription; }

    public java.util.ArrayList<PaymentType> getOfferPaymentTypes() { return offerPaymentTypes; }
    public void setOfferPaymentTypes(java.util.ArrayList<PaymentType> offerPaymentTypes) { this.offerPaymentTypes = offerPaymentTypes; }

    /** Handed over in bundles by reference only (the checkout never leaves the process). */
    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(android.os.Parcel dest, int flags) {}
}
