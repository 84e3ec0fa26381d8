/*
 * Holds one offer row's duration, price, extra and more-extra text; the moreExtra accessors use a
 * lower-case m after get and set.
 */
package com.zenderia.infinity.modals;

/**
 * This will have following fields
 * 1. Duration
 * 2. Price
 * 3. Extra
 * 4. More extra
 */
public class OfferContent {
    private String duration;

    private String extra;

    private String price;

    private String moreExtra;


    public String getDuration() {
        return duration;
    }

    public String getExtra() {
        return extra;
    }

    public String getPrice() {
        return price;
    }

    public String getmoreExtra() {
        return moreExtra;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setmoreExtra(String moreExtra) {
        this.moreExtra = moreExtra;
    }

    @Override
    public String toString() {
        // Prints duration, price and extra only, so moreExtra never appears in the output even
        // when set; unset fields print as null.
        return "ClassPojo [duration = " + duration + ", price = " + price + ", extra = " + extra + "]";
    }
}
