/*
 * Holds the details of a net-banking payment and turns them into an Intent that opens the checkout
 * screen. Callers fill the fields through the setters, then call submitPayment, which reads them.
 * For a PayU bank it first computes a payment hash from paymentParams, salt and txnId. When the
 * required identifiers are present, startCheckout packs everything into extras, starts
 * CheckoutPreLoginActivityKotlin for a result and finishes the calling activity. The getters
 * expose the same state to other code.
 */
package com.zenderia.infinity.addCard.netbanking.viewmodel;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.payu.india.Extras.PayUChecksum;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.india.Payu.PayuUtils;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.CheckoutPreLoginActivityKotlin;
import com.zenderia.infinity.addCard.helper.model.savedcards.Card;
import com.zenderia.infinity.addCard.netbanking.model.NetBankingModel;

public final class NetBankingViewmodel extends ViewModel {
    private String vcNo;
    private String smsId;
    private String rechargerId;
    private double amount;
    private String productId;
    private String mobileNo;
    private String email;
    private String txnId;
    private String merchantId;
    /**
     * One of the values that must be non-null before submitPayment will start checkout, together
     * with merchantId, txnId and vendorId; it is sent as EXTRAS_PG_TOKEN_OR_HASH.
     */
    private String pgTokenOrHash;
    private String vendorId;
    /**
     * Used in the PayU checksum and sent to checkout twice, under EXTRA_SALT_ID and under salt.
     */
    private String salt;
    private String offerId;
    private boolean isPackageChange;
    private boolean isLoggedIn;
    private PayuConfig payuConfig;
    /**
     * The PayU branch of submitPayment reads amount, key, email, product info, first name and udf1
     * to udf5 from here, and also writes txnId into it. It is forwarded whole as the
     * payment_params extra, so setPaymentParams must run before a PayU payment.
     */
    private PaymentParams paymentParams;
    private PayuUtils payuUtils;
    /**
     * Only setPayuHashes and getPayuHashes touch this field. submitPayment builds its own
     * PayuHashes, so this value is not what checkout receives.
     */
    private PayuHashes payuHashes;
    /**
     * A fresh instance starts with isLiveKeyPaytm and isLiveKeyPayu true and isCardSaved false.
     */
    private boolean isLiveKeyPaytm = true, isLiveKeyPayu = true, isCardSaved;
    private MutableLiveData<String> resultLiveData = new MutableLiveData<>();
    private String amountText = "0.0";
   private String extraInfo="";
    /**
     * Forwarded as the siHash extra; no setter for it appears here.
     */
    private String siHash;

    /**
     * Only offerId is set here, so it is an empty string rather than null unless setOfferId
     * changes it. The other Strings stay null until their setters run, and the null guards in
     * submitPayment depend on that.
     */
    public NetBankingViewmodel() {
        offerId = "";
    }

    public void setPgTokenOrHash(String pgTokenOrHash) {
        this.pgTokenOrHash = pgTokenOrHash;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setPackageChange(boolean packageChange) {
        isPackageChange = packageChange;
    }

    public void setLiveKeyPayu(boolean liveKeyPayu) {
        isLiveKeyPayu = liveKeyPayu;
    }

    public void setLiveKeyPaytm(boolean liveKeyPaytm) {
        isLiveKeyPaytm = liveKeyPaytm;
    }

    public void setPayuConfig(PayuConfig payuConfig) {
        this.payuConfig = payuConfig;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    /**
     * The amount argument, not the double field, becomes the amount extra, sent as a string.
     */
    public void submitPayment(FragmentActivity activity, double amount, NetBankingModel netBankingModel) {
        // Picks between PayU net banking, which needs a freshly computed payment hash, and the
        // other path, which sends an empty PayuHashes.
        if (netBankingModel.isForPayuNetBanking()) {
            PayuHashes payuHashes = new PayuHashes();
            PostData postData = new PostData();
            PayUChecksum checksum = new PayUChecksum();
            // Stamps the current txnId into the params, so the hash and the params forwarded to
            // checkout carry the same transaction id.
            if (paymentParams != null)
                paymentParams.setTxnId(txnId);
            // Every checksum input except txnId and salt comes from paymentParams, so the hash
            // matches the params that are later forwarded to checkout.
            checksum.setAmount(paymentParams.getAmount());
            checksum.setKey(paymentParams.getKey());
            checksum.setTxnid(txnId);
            checksum.setEmail(paymentParams.getEmail());
            checksum.setSalt(salt);
            checksum.setProductinfo(paymentParams.getProductInfo());
            checksum.setFirstname(paymentParams.getFirstName());
            checksum.setUdf1(paymentParams.getUdf1());
            checksum.setUdf2(paymentParams.getUdf2());
            checksum.setUdf3(paymentParams.getUdf3());
            checksum.setUdf4(paymentParams.getUdf4());
            checksum.setUdf5(paymentParams.getUdf5());
            // getHash returns a PostData in which code 0 means success and getResult holds the
            // hash string. On any other code the method ends without starting checkout or
            // reporting anything.
            postData = checksum.getHash();
            if (postData.getCode() == 0) {
                payuHashes.setPaymentHash(postData.getResult());
                // Checkout starts only when merchantId, pgTokenOrHash, txnId, vendorId and, in
                // this branch, rechargerId are all non-null. If any one is null, the method
                // returns silently.
                if (merchantId != null) {
                    if (pgTokenOrHash != null) {
                        if (txnId != null) {
                            if (vendorId != null) {
                                if (rechargerId != null)
                                    startCheckout(activity, vcNo, smsId, rechargerId, String.valueOf(amount),
                                            txnId, "SR", "", mobileNo, email, vendorId, offerId, isPackageChange,
                                            isLoggedIn, merchantId, pgTokenOrHash, salt, "", new Card(), false,
                                            payuHashes, true, netBankingModel);
                            }
                        }
                    }
                }
            }
        } else {
            // Applies the same guards without rechargerId, and computes no hash.
            if (merchantId != null) {
                if (pgTokenOrHash != null) {
                    if (txnId != null) {
                        if (vendorId != null) {
                            // Passes payment mode SR, an empty deep link and wallet type, a blank
                            // Card with isForSaveCard false, and forNetBanking true.
                            startCheckout(activity, vcNo, smsId, rechargerId, String.valueOf(amount),
                                    txnId, "SR", "", mobileNo, email, vendorId, offerId, isPackageChange,
                                    isLoggedIn, merchantId, pgTokenOrHash, salt, "", new Card(), false,
                                    new PayuHashes(), true, netBankingModel);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies each argument into a named extra and adds the payuConfig, paymentParams and siHash
     * fields as well. It then opens the checkout screen with a slide transition and finishes the
     * calling activity, so the user cannot go back to this screen.
     */
    private void startCheckout(FragmentActivity activity, String vcNo, String smsId, String rechargerSmsId,
                               String amount, String orderId, String paymentMode, String deepLink,
                               String mobileNo, String email, String vendorId, String offerId,
                               boolean isPackageChange, boolean isLoggedIn, String merchantIdOrAppId,
                               String pgTokenOrHash, String salt, String walletType, Card card, Boolean isForSaveCard,
                               PayuHashes payuHashes, boolean forNetBanking, NetBankingModel bankingModel) {
        Intent intent = new Intent(activity, CheckoutPreLoginActivityKotlin.class);
        intent.putExtra("EXTRA_VC_NO", vcNo);
        intent.putExtra("EXTRA_SMS_ID", smsId);
        // This key is filled from the rechargerSmsId parameter.
        intent.putExtra("EXTRA_RECHARGER_SMS_ID", rechargerSmsId);
        intent.putExtra("EXTRA_AMOUNT", amount);
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        intent.putExtra("EXTRA_PAYMENT_MODE", paymentMode);
        intent.putExtra("EXTRA_DEEP_LINK", deepLink);
        intent.putExtra("EXTRA_MOBILE_NO", mobileNo);
        intent.putExtra("EXTRA_EMAIL", email);
        intent.putExtra("EXTRA_VENDOR_ID", vendorId);
        intent.putExtra("EXTRA_OFFER_ID", offerId);
        intent.putExtra("EXTRA_IS_PACKAGE_CHANGE", isPackageChange);
        intent.putExtra("EXTRA_IS_LOGGED_IN", isLoggedIn);
        intent.putExtra("EXTRAS_WALLET_TYPE", walletType);
        intent.putExtra("EXTRAS_MERCHANT_ID_OR_APP_ID", merchantIdOrAppId);
        intent.putExtra("EXTRAS_PG_TOKEN_OR_HASH", pgTokenOrHash);
        intent.putExtra("EXTRA_SALT_ID", salt);
        intent.putExtra("EXTRAS_CARD_INF", card);
        intent.putExtra("IS_PAYMENT_FOR_SAVED_CARD", isForSaveCard);
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("payment_params", paymentParams);
        intent.putExtra("siHash", siHash);
        intent.putExtra("payu_hashes", payuHashes);
        // The salt is sent under two keys. This one and EXTRA_SALT_ID carry the same value.
        intent.putExtra("salt", salt);
        intent.putExtra("EXTRA_IS_FOR_NB",forNetBanking);
        intent.putExtra("EXTRA_BANK_NET_BANKING",bankingModel);
        // 1010 is the request code that the checkout result will be tagged with.
        activity.startActivityForResult(intent, 1010);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        activity.finish();
    }

    public double getAmount() {
        return amount;
    }

    public PayuHashes getPayuHashes() {
        return payuHashes;
    }

    public PaymentParams getPaymentParams() {
        return paymentParams;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getPgTokenOrHash() {
        return pgTokenOrHash;
    }

    public String getVendorId() {
        return vendorId;
    }

    public PayuConfig getPayuConfig() {
        return payuConfig;
    }

    /**
     * This is false on a fresh instance, and only setCardSaved changes it.
     */
    public boolean isCardSaved() {
        return isCardSaved;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public void setLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setRechargerId(String rechargerId) {
        this.rechargerId = rechargerId;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    public void setVcNo(String vcNo) {
        this.vcNo = vcNo;
    }

    public void setCardSaved(boolean cardSaved) {
        isCardSaved = cardSaved;
    }

    public void setPayuHashes(PayuHashes payuHashes) {
        this.payuHashes = payuHashes;
    }

    public void setPaymentParams(PaymentParams paymentParams) {
        this.paymentParams = paymentParams;
    }

    public void setPayuUtils(PayuUtils payuUtils) {
        this.payuUtils = payuUtils;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }
}
