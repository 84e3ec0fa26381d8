/*
 * Wraps one InterstitialBanner so Gson can fill it from a JSON object whose "interstitialBanner"
 * key holds the banner, and so it can pass between Android components as a Parcelable. The parcel
 * holds only the nested banner.
 */
package com.zenderia.infinity.modals.traningvideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetInterstitialBanner implements Parcelable {

    @Expose
    @SerializedName("interstitialBanner")
    private InterstitialBanner interstitialBanner;
    public static final Creator<GetInterstitialBanner> CREATOR = new Creator<GetInterstitialBanner>() {
        @Override
        public GetInterstitialBanner createFromParcel(Parcel source) {
            return new GetInterstitialBanner(source);
        }

        @Override
        public GetInterstitialBanner[] newArray(int size) {
            return new GetInterstitialBanner[size];
        }
    };

    public InterstitialBanner getInterstitialBanner() {
        return interstitialBanner;
    }

    public void setInterstitialBanner(InterstitialBanner interstitialBanner) {
        this.interstitialBanner = interstitialBanner;
    }

    public GetInterstitialBanner() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the banner's class name, so a null banner writes only a
        // null marker and reads back as null.
        dest.writeParcelable(this.interstitialBanner, flags);
    }

    protected GetInterstitialBanner(Parcel in) {
        // The class loader lets readParcelable find InterstitialBanner's CREATOR from the class
        // name written above.
        this.interstitialBanner = in.readParcelable(InterstitialBanner.class.getClassLoader());
    }
}
