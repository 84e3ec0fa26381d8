// Stand-in for the PayU CheckoutPro SDK (billing service, no public registry): how the
// checkout screen looks and how long it waits.
package com.payu.checkoutpro.models;

public class PayUCheckoutProConfig {
    private String merchantName;
    private int merchantLogo, waitingTime, merchantResponseTimeout;

    private java.util.ArrayList<com.payu.base.models.PayUOfferDetails> offerDetails;
    private java.util.ArrayList<com.payu.base.models.PaymentMode> paymentModesOrder;
    private boolean showCbToolbar = true;
    private boolean showExitConfirmationOnCheckoutScreen = true;

    public java.util.ArrayList<com.payu.base.models.PayUOfferDetails> getOfferDetails() { return offerDetails; }
    public java.util.ArrayList<com.payu.base.models.PaymentMode> getPaymentModesOrder() { return paymentModesOrder; }
    public boolean getShowCbToolbar() { return showCbToolbar; }
    public String getMerchantName() { return merchantName; }
    public void setMerchantName(String merchantName) { this.merchantName = merchantName; }
    public void setMerchantLogo(int merchantLogo) { this.merchantLogo = merchantLogo; }
    public int getMerchantLogo() { return merchantLogo; }
    public boolean getShowExitConfirmationOnCheckoutScreen() { return showExitConfirmationOnCheckoutScreen; }
    public void setWaitingTime(int waitingTime) { this.waitingTime = waitingTime; }
    public void setMerchantResponseTimeout(int timeout) { this.merchantResponseTimeout = timeout; }
}
