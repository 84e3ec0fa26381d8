/*
 * Holds one subscription scheme as Gson reads it from the Scheme object nested in a subscriber
 * record. Prices are double; counts, IDs and 0/1-style flags are long; and loosely typed values
 * are Object. Gson fills the private fields by reflection using the SerializedName keys, so the
 * accessors only serve Java code afterwards. Missing keys leave 0, 0.0 or null. No method computes
 * a value: tax-inclusive and tax-exclusive amounts arrive as separate fields, and nothing here
 * relates them.
 */
package com.zenderia.infinity.api.models.getsubscriberbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A mutable bean created by Gson through the implicit no-argument constructor. It carries its own
 * ZoneID separately from Result's Zone object, and nothing ties the two together.
 */
public class Scheme {

    /**
     * Money values are binary doubles, so a JSON 0.1 is stored as the nearest double and sums can
     * drift; for example, 0.1 + 0.2 yields 0.30000000000000004. Round the values or convert them
     * to BigDecimal before comparing or displaying totals.
     */
    @SerializedName("NCFWithTax")
    @Expose
    private double nCFWithTax;
    /**
     * NCFTotalChannelCount, NCFTotalSDCount and NCFTotalHDCount are separate keys, and nothing
     * checks that the SD count plus the HD count equals the total.
     */
    @SerializedName("NCFTotalChannelCount")
    @Expose
    private long nCFTotalChannelCount;
    @SerializedName("NCFTotalSDCount")
    @Expose
    private long nCFTotalSDCount;
    @SerializedName("NCFTotalHDCount")
    @Expose
    private long nCFTotalHDCount;
    /**
     * IsAlreadyOpted, IsInLockIn, IsHD, AutoSelect and IsMandatory are numeric. Gson accepts 1 or
     * "1", but a JSON true or false here throws JsonSyntaxException.
     */
    @SerializedName("IsAlreadyOpted")
    @Expose
    private long isAlreadyOpted;
    @SerializedName("VirtualSchemeID")
    @Expose
    private long virtualSchemeID;
    /**
     * This field is untyped: a JSON array arrives as an ArrayList of LinkedTreeMap entries, with
     * numbers inside becoming Double, whereas SubscriberPackages holds its packages as a typed
     * list.
     */
    @SerializedName("Packages")
    @Expose
    private Object packages;
    @SerializedName("IsInLockIn")
    @Expose
    private long isInLockIn;
    @SerializedName("SchemeID")
    @Expose
    private long schemeID;
    @SerializedName("SchemeName")
    @Expose
    private String schemeName;
    /**
     * DisplayName and SchemeType are Object, so a string value arrives as String, but callers must
     * still check the type before casting.
     */
    @SerializedName("DisplayName")
    @Expose
    private Object displayName;
    @SerializedName("SchemeType")
    @Expose
    private Object schemeType;
    @SerializedName("PriceWithTax")
    @Expose
    private double priceWithTax;
    @SerializedName("PriceWithoutTax")
    @Expose
    private double priceWithoutTax;
    @SerializedName("SubscriptionChargeNet")
    @Expose
    private double subscriptionChargeNet;
    /**
     * The key is spelled SubscriptionChargeNetWithouTax, matching the accessor names. Changing the
     * spelling in the annotation would stop the value from being read.
     */
    @SerializedName("SubscriptionChargeNetWithouTax")
    @Expose
    private double subscriptionChargeNetWithouTax;
    /**
     * DisplayPrice, DiscountedPrice and the other price fields are read independently, and none is
     * derived from another here.
     */
    @SerializedName("DisplayPrice")
    @Expose
    private double displayPrice;
    @SerializedName("GroupSchemeID")
    @Expose
    private long groupSchemeID;
    @SerializedName("SchemeCategory")
    @Expose
    private long schemeCategory;
    @SerializedName("IsHD")
    @Expose
    private long isHD;
    @SerializedName("ZoneID")
    @Expose
    private long zoneID;
    @SerializedName("PackageID")
    @Expose
    private long packageID;
    @SerializedName("DisplayOrder")
    @Expose
    private long displayOrder;
    @SerializedName("AutoSelect")
    @Expose
    private long autoSelect;
    @SerializedName("IsMandatory")
    @Expose
    private long isMandatory;
    @SerializedName("DiscountedPrice")
    @Expose
    private double discountedPrice;
    /**
     * A JSON object here becomes a LinkedTreeMap rather than a Tax instance, so keys such as
     * TaxValue must be read from the map, and numbers come back as Double.
     */
    @SerializedName("Tax")
    @Expose
    private Object tax;
    @SerializedName("PayTermID")
    @Expose
    private long payTermID;
    @SerializedName("OfferSchemeID")
    @Expose
    private long offerSchemeID;
    @SerializedName("ChannelCount")
    @Expose
    private long channelCount;
    /**
     * SDCount and HDCount are per-scheme counts that sit beside the NCF totals above, and are read
     * independently of them.
     */
    @SerializedName("SDCount")
    @Expose
    private long sDCount;
    @SerializedName("HDCount")
    @Expose
    private long hDCount;
    /**
     * NCFPrice, NCFWithTax and NCFWithoutTax are three separate doubles with no computed link
     * between them.
     */
    @SerializedName("NCFPrice")
    @Expose
    private double nCFPrice;
    @SerializedName("NCFWithoutTax")
    @Expose
    private double nCFWithoutTax;


    public double getNCFWithTax() {
        return nCFWithTax;
    }

    public void setNCFWithTax(double nCFWithTax) {
        this.nCFWithTax = nCFWithTax;
    }

    public long getNCFTotalChannelCount() {
        return nCFTotalChannelCount;
    }

    public void setNCFTotalChannelCount(long nCFTotalChannelCount) {
        this.nCFTotalChannelCount = nCFTotalChannelCount;
    }

    public long getNCFTotalSDCount() {
        return nCFTotalSDCount;
    }

    public void setNCFTotalSDCount(long nCFTotalSDCount) {
        this.nCFTotalSDCount = nCFTotalSDCount;
    }

    public long getNCFTotalHDCount() {
        return nCFTotalHDCount;
    }

    public void setNCFTotalHDCount(long nCFTotalHDCount) {
        this.nCFTotalHDCount = nCFTotalHDCount;
    }

    public long getIsAlreadyOpted() {
        return isAlreadyOpted;
    }

    public void setIsAlreadyOpted(long isAlreadyOpted) {
        this.isAlreadyOpted = isAlreadyOpted;
    }

    public long getVirtualSchemeID() {
        return virtualSchemeID;
    }

    public void setVirtualSchemeID(long virtualSchemeID) {
        this.virtualSchemeID = virtualSchemeID;
    }

    public Object getPackages() {
        return packages;
    }

    public void setPackages(Object packages) {
        this.packages = packages;
    }

    public long getIsInLockIn() {
        return isInLockIn;
    }

    public void setIsInLockIn(long isInLockIn) {
        this.isInLockIn = isInLockIn;
    }

    public long getSchemeID() {
        return schemeID;
    }

    public void setSchemeID(long schemeID) {
        this.schemeID = schemeID;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public Object getDisplayName() {
        return displayName;
    }

    public void setDisplayName(Object displayName) {
        this.displayName = displayName;
    }

    public Object getSchemeType() {
        return schemeType;
    }

    public void setSchemeType(Object schemeType) {
        this.schemeType = schemeType;
    }

    public double getPriceWithTax() {
        return priceWithTax;
    }

    public void setPriceWithTax(double priceWithTax) {
        this.priceWithTax = priceWithTax;
    }

    public double getPriceWithoutTax() {
        return priceWithoutTax;
    }

    public void setPriceWithoutTax(double priceWithoutTax) {
        this.priceWithoutTax = priceWithoutTax;
    }

    public double getSubscriptionChargeNet() {
        return subscriptionChargeNet;
    }

    public void setSubscriptionChargeNet(double subscriptionChargeNet) {
        this.subscriptionChargeNet = subscriptionChargeNet;
    }

    public double getSubscriptionChargeNetWithouTax() {
        return subscriptionChargeNetWithouTax;
    }

    public void setSubscriptionChargeNetWithouTax(double subscriptionChargeNetWithouTax) {
        this.subscriptionChargeNetWithouTax = subscriptionChargeNetWithouTax;
    }

    public double getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(double displayPrice) {
        this.displayPrice = displayPrice;
    }

    public long getGroupSchemeID() {
        return groupSchemeID;
    }

    public void setGroupSchemeID(long groupSchemeID) {
        this.groupSchemeID = groupSchemeID;
    }

    public long getSchemeCategory() {
        return schemeCategory;
    }

    public void setSchemeCategory(long schemeCategory) {
        this.schemeCategory = schemeCategory;
    }

    public long getIsHD() {
        return isHD;
    }

    public void setIsHD(long isHD) {
        this.isHD = isHD;
    }

    public long getZoneID() {
        return zoneID;
    }

    public void setZoneID(long zoneID) {
        this.zoneID = zoneID;
    }

    public long getPackageID() {
        return packageID;
    }

    public void setPackageID(long packageID) {
        this.packageID = packageID;
    }

    public long getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(long displayOrder) {
        this.displayOrder = displayOrder;
    }

    public long getAutoSelect() {
        return autoSelect;
    }

    public void setAutoSelect(long autoSelect) {
        this.autoSelect = autoSelect;
    }

    public long getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(long isMandatory) {
        this.isMandatory = isMandatory;
    }

    public double getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public Object getTax() {
        return tax;
    }

    public void setTax(Object tax) {
        this.tax = tax;
    }

    public long getPayTermID() {
        return payTermID;
    }

    public void setPayTermID(long payTermID) {
        this.payTermID = payTermID;
    }

    public long getOfferSchemeID() {
        return offerSchemeID;
    }

    public void setOfferSchemeID(long offerSchemeID) {
        this.offerSchemeID = offerSchemeID;
    }

    public long getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(long channelCount) {
        this.channelCount = channelCount;
    }

    public long getSDCount() {
        return sDCount;
    }

    public void setSDCount(long sDCount) {
        this.sDCount = sDCount;
    }

    public long getHDCount() {
        return hDCount;
    }

    public void setHDCount(long hDCount) {
        this.hDCount = hDCount;
    }

    public double getNCFPrice() {
        return nCFPrice;
    }

    public void setNCFPrice(double nCFPrice) {
        this.nCFPrice = nCFPrice;
    }

    /**
     * Returns 0.0 both when the JSON held 0 and when the key was absent, and the two cases cannot
     * be told apart from here.
     */
    public double getNCFWithoutTax() {
        return nCFWithoutTax;
    }

    public void setNCFWithoutTax(double nCFWithoutTax) {
        this.nCFWithoutTax = nCFWithoutTax;
    }

}
