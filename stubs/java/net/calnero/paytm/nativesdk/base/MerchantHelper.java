// Stand-in for MerchantHelper of the Paytm native SDK (renamed vendor package; no registry serves it):
// the merchant-data view the SDK reads, implemented by the tree's MerchantHelperImpl. Members it implements only.
package net.calnero.paytm.nativesdk.base;

public interface MerchantHelper {
    void setOrderId(String orderId);
    void setMid(String mid);
    String getMobileNumber();
    String getToken();
    String getSsoToken();
    void setTxnToken(String txnToken);
    String getMid();
    String getOrderId();
    String getCallBackUrl();
    boolean isAppInvoke();
    boolean isTransparentAppInvoke();
    boolean isAoaEnabled();
    boolean getIsPTCCallbackUrlNull();
    boolean isPaytmAssistEnabled();
    String getAuthentication();
    String getAmount();
    String getCustomerId();
    String getCustSDKVersion();
}
