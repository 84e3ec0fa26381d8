// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// one way to pay (a bank, a wallet, a card...).
package com.payu.base.models;

public class PaymentOption implements android.os.Parcelable {
    private String bankName = "";
    private PaymentType paymentType;
    private Double additionalCharge;
    private Double gst;
    private boolean isBankDown;
    private PayUOfferDetails offerDetail;
    private String offerKey;
    private Object otherParams;
    private java.util.ArrayList<PaymentOption> optionList;
    private Object drawable;
    private String packageName = "";
    private String analyticsKey;
    private CardBinInfo cardBinInfo;

    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }

    public PaymentType getPaymentType() { return paymentType; }
    public void setPaymentType(PaymentType paymentType) { this.paymentType = paymentType; }

    public Double getAdditionalCharge() { return additionalCharge; }
    public void setAdditionalCharge(Double additionalCharge) { this.additionalCharge = additionalCharge; }

    public Double getGst() { return gst; }
    public void setGst(Double gst) { this.gst = gst; }

    public boolean isBankDown() { return isBankDown; }
    public void setBankDown(boolean isBankDown) { this.isBankDown = isBankDown; }

    public PayUOfferDetails getOfferDetail() { return offerDetail; }
    public void setOfferDetail(PayUOfferDetails offerDetail) { this.offerDetail = offerDetail; }

    public String getOfferKey() { return offerKey; }
    public void setOfferKey(String offerKey) { this.offerKey = offerKey; }

    public Object getOtherParams() { return otherParams; }
    public void setOtherParams(Object otherParams) { this.otherParams = otherParams; }

    public java.util.ArrayList<PaymentOption> getOptionList() { return optionList; }
    public void setOptionList(java.util.ArrayList<PaymentOption> optionList) { this.optionList = optionList; }

    public Object getDrawable() { return drawable; }
    public void setDrawable(Object drawable) { this.drawable = drawable; }

    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }

    public String getAnalyticsKey() { return analyticsKey; }
    public void setAnalyticsKey(String analyticsKey) { this.analyticsKey = analyticsKey; }

    public CardBinInfo getCardBinInfo() { return cardBinInfo; }
    public void setCardBinInfo(CardBinInfo cardBinInfo) { this.cardBinInfo = cardBinInfo; }

    /** Handed over in bundles by reference only (the checkout never leaves the process). */
    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(android.os.Parcel dest, int flags) {}
}
