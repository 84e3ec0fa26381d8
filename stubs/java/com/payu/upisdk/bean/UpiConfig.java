// Stand-in for the PayU UPI SDK's payment settings (billing service, no public registry): what a UPI
// payment is made with; passed to the UPI screen as a Parcelable (the merchant's view stays behind).
package com.payu.upisdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class UpiConfig implements Parcelable {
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

    public UpiConfig() {}

    protected UpiConfig(Parcel in) {
        merchantKey = in.readString();
        transactionID = in.readString();
        paymentType = in.readString();
        payuPostData = in.readString();
        postUrl = in.readString();
        webServiceUrl = in.readString();
        packageNameForSpecificApp = in.readString();
        merchantResponseTimeout = in.readLong();
        phonePeUserCacheEnabled = in.readInt() != 0;
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(merchantKey);
        dest.writeString(transactionID);
        dest.writeString(paymentType);
        dest.writeString(payuPostData);
        dest.writeString(postUrl);
        dest.writeString(webServiceUrl);
        dest.writeString(packageNameForSpecificApp);
        dest.writeLong(merchantResponseTimeout);
        dest.writeInt(phonePeUserCacheEnabled ? 1 : 0);
    }

    public static final Creator<UpiConfig> CREATOR = new Creator<UpiConfig>() {
        @Override public UpiConfig createFromParcel(Parcel in) { return new UpiConfig(in); }
        @Override public UpiConfig[] newArray(int size) { return new UpiConfig[size]; }
    };
}
