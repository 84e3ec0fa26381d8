/*
 * Describes one interstitial banner: display and redirection URLs, a link type, a display
 * interval, start and end dates as strings, and an offer id. Gson fills the fields from the JSON
 * keys named in each @SerializedName. The Parcelable methods copy the same seven values into and
 * out of a Parcel in one fixed order. Nothing here parses the dates or checks the URLs.
 */
package com.zenderia.infinity.modals.traningvideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InterstitialBanner implements Parcelable {

    /**
     * The JSON keys differ from the field names, and the accessors follow the keys
     * (getIdisplayurl, getIredirectionurl), so a rename must leave the annotation values
     * unchanged.
     */
    @Expose
    @SerializedName("idisplayurl")
    private String displayUrl;
    @Expose
    @SerializedName("iredirectionurl")
    private String redirectionUrl;
    @Expose
    @SerializedName("LinkType")
    private String linkType;
    /**
     * This is a primitive int, so a JSON object without the key leaves it at 0 rather than null;
     * offerId behaves the same way.
     */
    @Expose
    @SerializedName("DisplayInterwel")
    private int displayInterwel;
    @Expose
    @SerializedName("startDate")
    private String startDate;
    @Expose
    @SerializedName("endDate")
    private String endDate;
    @Expose
    @SerializedName("offerId")
    private int offerId;

    public int getDisplayInterwel() {
        return displayInterwel;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIdisplayurl() {
        return displayUrl;
    }

    public String getIredirectionurl() {
        return redirectionUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public int getOfferID() {
        return offerId;
    }


    public String getStartDate() {
        return startDate;
    }

    public void setDisplayInterwel(int displayInterwel) {
        this.displayInterwel = displayInterwel;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIdisplayurl(String idisplayurl) {
        this.displayUrl = idisplayurl;
    }

    public void setIredirectionurl(String iredirectionurl) {
        this.redirectionUrl = iredirectionurl;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setOfferID(int offerID) {
        this.offerId = offerID;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public static final Parcelable.Creator<InterstitialBanner> CREATOR = new Parcelable.Creator<InterstitialBanner>() {

        @Override
        public InterstitialBanner createFromParcel(Parcel in) {
            return new InterstitialBanner(in);
        }

        @Override
        public InterstitialBanner[] newArray(int size) {
            return new InterstitialBanner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the parcel layout: three strings, an int, two strings, then an int. The
        // Parcel constructor must read in exactly this order, or the values land in the wrong
        // fields.
        parcel.writeString(this.displayUrl);
        parcel.writeString(this.redirectionUrl);
        parcel.writeString(this.linkType);
        parcel.writeInt(this.displayInterwel);
        parcel.writeString(this.startDate);
        parcel.writeString(this.endDate);
        parcel.writeInt(this.offerId);
    }

    protected InterstitialBanner(Parcel in){
        this.displayUrl = in.readString();
        this.redirectionUrl = in.readString();
        this.linkType = in.readString();
        this.displayInterwel = in.readInt();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.offerId = in.readInt();
    }

    public InterstitialBanner() {
    }

}
