// Stand-in for the PayU CheckoutPro SDK's API layer contract (billing service, no public registry):
// what the checkout screens ask of the layer that talks to the gateway. The tree's PayUbizApiLayer
// implements it.
package com.payu.base.models;

import android.app.Activity;

import com.payu.base.listeners.BaseTransactionListener;
import com.payu.base.listeners.OnCardBinInfoListener;
import com.payu.base.listeners.OnCheckOfferDetailsListener;
import com.payu.base.listeners.OnDeleteSavedOptionListener;
import com.payu.base.listeners.OnEmiDetailsListener;
import com.payu.base.listeners.OnFetchImageListener;
import com.payu.base.listeners.OnFetchPaymentOptionsListener;
import com.payu.base.listeners.OnIFSCDetailsListener;
import com.payu.base.listeners.OnLookupApiListener;
import com.payu.base.listeners.VerifyServiceListener;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;

public abstract class BaseApiLayer {
    private final PayUPaymentParams payUPaymentParams;
    private final PayUCheckoutProConfig config;

    public BaseApiLayer(PayUPaymentParams payUPaymentParams, PayUCheckoutProConfig config) {
        this.payUPaymentParams = payUPaymentParams;
        this.config = config;
    }

    public PayUPaymentParams getPayUPaymentParams() { return payUPaymentParams; }
    public PayUCheckoutProConfig getConfig() { return config; }

    public abstract void callLookupApi(CardOption cardOption, OnLookupApiListener listener);
    public abstract void checkOfferDetails(PaymentOption paymentOption, OnCheckOfferDetailsListener listener);
    public abstract void connectListener(Activity activity, BaseTransactionListener listener);
    public abstract void deleteSavedOption(PaymentOption paymentOption, OnDeleteSavedOptionListener listener);
    public abstract void emiDetails(OnEmiDetailsListener listener);
    public abstract void fetchIFSCDetails(String ifscCode, OnIFSCDetailsListener listener);
    public abstract void fetchPaymentOptions(OnFetchPaymentOptionsListener listener);
    public abstract void getCardBinInfo(String cardBin, OnCardBinInfoListener listener);
    public abstract void getImageForPaymentOption(ImageParam imageParam, OnFetchImageListener listener);
    public abstract void makePayment(PaymentModel paymentModel, PayuToolbar toolbar);
    public abstract void reset();
    public abstract void verifyEligibilityAPI(PaymentOption paymentOption, VerifyServiceListener listener);
}
