/*
 * Implements MerchantHelper as a stateless pass-through. Most reads and writes go to the current
 * MerchantBL instance; one check asks DirectPaymentBL, and the version is a constant. Each call
 * fetches the instance afresh, so results follow whatever object getInstance returns at that
 * moment, including a new empty one after clearInstance.
 */
package net.calnero.paytm.nativesdk;

import net.calnero.paytm.nativesdk.base.MerchantHelper;

public final class MerchantHelperImpl implements MerchantHelper {
    @Override
    public void setOrderId(String orderId) {
        MerchantBL.getInstance().setOrderId(orderId);
    }



    @Override
    public void setMid(String mid) {
        MerchantBL.getInstance().setMid(mid);
    }

    @Override
    public String getMobileNumber(){
        return MerchantBL.getInstance().getMobileNumber();
    }

    @Override
    public String getToken(){
        return MerchantBL.getInstance().getToken();
    }

    @Override
    public String getSsoToken(){
        return MerchantBL.getInstance().getSsoToken();
    }

    @Override
    public void setTxnToken(String txnToken) {
        MerchantBL.getInstance().setTxnToken(txnToken);
    }

    @Override
    public String getMid() {
        return MerchantBL.getInstance().getMid();
    }

    @Override
    public String getOrderId(){
        return MerchantBL.getInstance().getOrderId();
    }

    @Override
    public String getCallBackUrl(){
        return MerchantBL.getInstance().getCallBackUrl();
    }

    @Override
    public boolean isAppInvoke(){
        return MerchantBL.getInstance().isAppInvoke();
    }

    @Override
    public boolean isTransparentAppInvoke(){
        return MerchantBL.getInstance().isTransparentAppInvoke();
    }

    @Override
    public boolean isAoaEnabled(){
        return MerchantBL.getInstance().isAoaEnabled();
    }

    /**
     * Despite the name, the result reports whether DirectPaymentBL has no card process listener;
     * the stored callback URL is not consulted.
     */
    @Override
    public boolean getIsPTCCallbackUrlNull(){
        return DirectPaymentBL.getInstance().isCardListenerNull();
    }

    @Override
    public boolean isPaytmAssistEnabled(){
        return MerchantBL.getInstance().isPaytmAssistEnabled();
    }

    @Override
    public String getAuthentication() {
        return MerchantBL.getInstance().getAuthentication();
    }

    @Override
    public String getAmount() {
        // Returns the formatted text from MerchantBL.getAmount, so a missing amount comes back as
        // "0.0" and a zero as "0".
        return MerchantBL.getInstance().getAmount();
    }

    @Override
    public String getCustomerId() {
        return MerchantBL.getInstance().getCustomerId();
    }

    @Override
    public String getCustSDKVersion() {
        // A fixed literal that does not come from either shared holder.
        return "1.3.4";
    }

}
