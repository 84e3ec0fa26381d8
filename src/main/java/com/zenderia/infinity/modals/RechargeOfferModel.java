/*
 * Holds one recharge offer: a long id, text, description and caveats, price and minimum recharge
 * amount as doubles, a package-change flag, and package, scheme and area ids. All values arrive
 * through the constructor and no setters exist, so an instance keeps them for its lifetime.
 */
package com.zenderia.infinity.modals;

public class RechargeOfferModel {
    private long rechargeOfferId;
    private String offerText, offerDescription, caveats;
    private double price, minimumRechargeAmount;
    private boolean packageChange;
    private int packageId, schemeId, areaId;

    /**
     * Price comes before caveats while minimumRechargeAmount follows it, so the two doubles sit
     * apart; the three trailing ints map to package, scheme and area in that order.
     */
    public RechargeOfferModel(long rechargeOfferID, String offerText, String offerDescription, double price, String caveats, double minimumRechargeAmount, boolean packageChange, int packageID, int schemeID, int areaID) {
        this.rechargeOfferId = rechargeOfferID;
        this.offerText = offerText;
        this.offerDescription = offerDescription;
        this.price = price;
        this.caveats = caveats;
        this.minimumRechargeAmount = minimumRechargeAmount;
        this.packageChange = packageChange;
        this.packageId = packageID;
        this.schemeId = schemeID;
        this.areaId = areaID;
    }

    public int getAreaID() {
        return areaId;
    }

    public String getCaveats() {
        return caveats;
    }

    public double getMinimumRechargeAmount() {
        return minimumRechargeAmount;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public String getOfferText() {
        return offerText;
    }

    public int getPackageID() {
        return packageId;
    }

    public double getPrice() {
        return price;
    }

    public long getRechargeOfferID() {
        return rechargeOfferId;
    }

    public int getSchemeID() {
        return schemeId;
    }

    public boolean isPackageChange() {
        return packageChange;
    }
}
