// Stand-in for the PayU UPI SDK's payment settings (billing service, no public registry): what a UPI
// payment is made with.
package com.payu.upisdk.bean;

import android.view.View;

public class UpiConfig {
    private String merchantKey;
    private String transactionID;
    private String paymentType;
    private String payuPostData;
    private String postUrl;
    private String webServiceUrl;
    private String packageNameForSpecificApp;
    private long merchantResponseTimeout = 5000;
    private boolean phonePeUserCacheEnabled;
    private View progressDialogCustomView;

    public String getMerchantKey() { return merchantKey; }
    public void setMerchantKey(String merchantKey) { this.merchantKey = merchantKey; }
    public String getTransactionID() { return transactionID; }
    public void setTransactionID(String transactionID) { this.transactionID = transactionID; }
    public String getPaymentType() { return paymentType; }
    public void setPaymentType(String paymentType) { this.paymentType = paymentType; }
    public String getPayuPostData() { return payuPostData; }
    public void setPayuPostData(String payuPostData) { this.payuPostData = payuPostData; }
    public String getPostUrl() { return postUrl; }
    public void setPostUrl(String postUrl) { this.postUrl = postUrl; }
    public String getWebServiceUrl() { return webServiceUrl; }
    public void setWebServiceUrl(String webServiceUrl) { this.webServiceUrl = webServiceUrl; }
    public String getPackageNameForSpecificApp() { return packageNameForSpecificApp; }
    public void setPackageNameForSpecificApp(String packageName) { this.packageNameForSpecificApp = packageName; }
    public long getMerchantResponseTimeout() { return merchantResponseTimeout; }
    public void setMerchantResponseTimeout(long timeout) { this.merchantResponseTimeout = timeout; }
    public boolean isPhonePeUserCacheEnabled() { return phonePeUserCacheEnabled; }
    public void setPhonePeUserCacheEnabled(boolean enabled) { this.phonePeUserCacheEnabled = enabled; }
    public View getProgressDialogCustomView() { return progressDialogCustomView; }
    public void setProgressDialogCustomView(View view) { this.progressDialogCustomView = view; }
}
