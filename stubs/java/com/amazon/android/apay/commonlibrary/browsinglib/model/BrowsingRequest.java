// Stand-in for the Amazon Pay SDK's browsing request (no registry serves it): what BrowsingActivity
// opens (payment URL, stitching id, merchant id, toolbar colour) and the two flags it keeps across
// the browser round trip. Parcelable, as the activity reads it from its extras. Called members only.
package com.amazon.android.apay.commonlibrary.browsinglib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BrowsingRequest implements Parcelable {
    private final String payUrl;
    private final String stitchingId;
    private final String merchantId;
    private final String customTabToolbarColor;
    private boolean isBrowserLaunched;
    private boolean isNewIntentCalled;

    public BrowsingRequest(String payUrl, String stitchingId, String merchantId, String customTabToolbarColor) {
        this.payUrl = payUrl;
        this.stitchingId = stitchingId;
        this.merchantId = merchantId;
        this.customTabToolbarColor = customTabToolbarColor;
    }

    protected BrowsingRequest(Parcel in) {
        payUrl = in.readString();
        stitchingId = in.readString();
        merchantId = in.readString();
        customTabToolbarColor = in.readString();
        isBrowserLaunched = in.readInt() != 0;
        isNewIntentCalled = in.readInt() != 0;
    }

    public static final Creator<BrowsingRequest> CREATOR = new Creator<BrowsingRequest>() {
        @Override
        public BrowsingRequest createFromParcel(Parcel in) {
            return new BrowsingRequest(in);
        }

        @Override
        public BrowsingRequest[] newArray(int size) {
            return new BrowsingRequest[size];
        }
    };

    public String getPayUrl() {
        return payUrl;
    }

    public String getStitchingId() {
        return stitchingId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getCustomTabToolbarColor() {
        return customTabToolbarColor;
    }

    public boolean isBrowserLaunched() {
        return isBrowserLaunched;
    }

    public void setIsBrowserLaunched(boolean value) {
        isBrowserLaunched = value;
    }

    public boolean isNewIntentCalled() {
        return isNewIntentCalled;
    }

    public void setIsNewIntentCalled(boolean value) {
        isNewIntentCalled = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payUrl);
        dest.writeString(stitchingId);
        dest.writeString(merchantId);
        dest.writeString(customTabToolbarColor);
        dest.writeInt(isBrowserLaunched ? 1 : 0);
        dest.writeInt(isNewIntentCalled ? 1 : 0);
    }
}
