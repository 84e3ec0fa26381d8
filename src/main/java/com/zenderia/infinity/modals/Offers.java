/*
 * Describes one offer with image id, package name, offer name, base price, region and a list of
 * OfferContent rows.
 */
package com.zenderia.infinity.modals;

import java.util.ArrayList;

public class Offers {
    private String offerImageId;

    /**
     * Declared as a raw ArrayList, so any element type can be stored; the getter hands it out as
     * ArrayList<OfferContent> by unchecked conversion, and an element of another type throws
     * ClassCastException only when read as OfferContent.
     */
    ArrayList offerContent;

    private String offerPackageName;

    private String offerName;

    private String basePrice;

    private String offerRegion;

    public String getBasePrice() {
        return basePrice;
    }

    /**
     * Returns the stored list itself, so adding or removing rows through it changes this offer;
     * null until set.
     */
    public ArrayList<OfferContent> getOfferContent() {
        return offerContent;
    }

    public String getOfferImageId() {
        return offerImageId;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getOfferPackageName() {
        return offerPackageName;
    }

    public String getOfferRegion() {
        return offerRegion;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public void setOfferContent(ArrayList<OfferContent> offerContent) {
        this.offerContent = offerContent;
    }

    public void setOfferImageId(String offerImageId) {
        this.offerImageId = offerImageId;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public void setOfferPackageName(String offerPackageName) {
        this.offerPackageName = offerPackageName;
    }

    public void setOfferRegion(String offerRegion) {
        this.offerRegion = offerRegion;
    }

    @Override
    public String toString() {
        // The list prints through ArrayList's toString, which calls each OfferContent's toString
        // in turn.
        return "ClassPojo [offerImageId = " + offerImageId + ", offerContent = " + offerContent + ", offerPackageName = " + offerPackageName + ", offerName = " + offerName + ", basePrice = " + basePrice + ", offerRegion = " + offerRegion + "]";
    }
}
