/*
 * Holds six text fields for one offer line: duration, price, extra, offer description, offer code
 * and a second extra. The constructor sets all six at once, and the fields are public, so they can
 * be read or changed directly as well as through the accessors.
 */
package com.zenderia.infinity.modals;

/**
 * This class has DataModel which will has following details Duration, price, extra, offerDescription,offerCode, moreExtra
 */
public class DataModel {
    public String duration;
    public String price;
    public String extra;
    public String offerDescription;
    public String offerCode;
    public String moreExtra;

    /**
     * Arguments map to fields in parameter order; since all six are Strings, two swapped arguments
     * still compile but land in the wrong fields.
     */
    public DataModel(String duration, String price, String extra, String offerDescription, String offerCode, String moreExtra) {
        this.duration = duration;
        this.price = price;
        this.extra = extra;
        this.offerDescription = offerDescription;
        this.offerCode = offerCode;
        this.moreExtra = moreExtra;
    }

    public String getDuration() {
        return duration;
    }

    public String getExtra() {
        return extra;
    }

    public String getMoreExtra() {
        return moreExtra;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public String getPrice() {
        return price;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMoreExtra(String moreExtra) {
        this.moreExtra = moreExtra;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
