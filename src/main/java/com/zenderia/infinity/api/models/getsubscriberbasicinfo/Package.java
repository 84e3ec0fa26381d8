/*
 * Gson-bound model of one package entry in a subscriber-info payload: identifiers, prices with and
 * without tax, channel counts, lock-in figures, many numeric flags, several loosely typed Object
 * fields and a nested Tax object. Data flows one way from JSON into the private fields, which Gson
 * sets by reflection, and then out through the getters. The setters let other code change a parsed
 * instance in place. No method computes, validates or cross-checks any value; each field holds
 * only what the payload sent, or the Java default when a key is absent.
 */
package com.zenderia.infinity.api.models.getsubscriberbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Within this package, and in any file that imports it by name, the simple name Package resolves
 * to this class rather than java.lang.Package. Code here that needs the JDK type must write
 * java.lang.Package in full.
 */
public class Package {

    @Expose
    @SerializedName("IsPackageIDSwaped")
    private long isPackageIDSwaped;
    @Expose
    @SerializedName("OriginalPackageId")
    private long originalPackageId;
    /**
     * Doubles accept a JSON number or a numeric string, so 199, 199.0 and "199" all become 199.0.
     * A missing or null key leaves 0.0, which looks the same as a real zero price.
     */
    @Expose
    @SerializedName("OriginalDisplayPrice")
    private double originalDisplayPrice;
    /**
     * NCF and NCFWithTax are stored side by side with no arithmetic between them. Any relation
     * between the two holds only if the payload sends matching values.
     */
    @Expose
    @SerializedName("NCF")
    private double nCF;
    @Expose
    @SerializedName("NCFWithTax")
    private double nCFWithTax;
    /**
     * The SD, HD and NCF total counts are separate longs, and none is derived from the others. For
     * example, SDCount 20 and HDCount 5 do not make NCFTotalChannelCount 25 unless the payload
     * says so.
     */
    @Expose
    @SerializedName("SDCount")
    private long sDCount;
    @Expose
    @SerializedName("HDCount")
    private long hDCount;
    @Expose
    @SerializedName("NCFTotalSDCount")
    private long nCFTotalSDCount;
    @Expose
    @SerializedName("NCFTotalHDCount")
    private long nCFTotalHDCount;
    @Expose
    @SerializedName("NCFTotalChannelCount")
    private long nCFTotalChannelCount;
    @Expose
    @SerializedName("PackageName")
    private String packageName;
    @Expose
    @SerializedName("DisplayName")
    private String displayName;
    /**
     * Like every Object field in this class, Gson chooses the runtime type from the JSON token. A
     * string gives a String, a number gives a Double, an object gives a map, an array gives a
     * list, and null gives null.
     */
    @Expose
    @SerializedName("BroadCasterDisplayName")
    private Object broadCasterDisplayName;
    /**
     * Taken as received. Nothing here rebuilds this text from PackageName or PriceWithTax, so the
     * three can disagree after a setter changes one of them.
     */
    @Expose
    @SerializedName("PackageNameWithPriceAndTax")
    private String packageNameWithPriceAndTax;
    /**
     * PriceWithTax, PriceWithoutTax and TaxAmountOnPrice are stored independently. For example,
     * 100.0 without tax plus 18.0 tax gives 118.0 with tax only if the sender supplied all three
     * that way, and setters can break the match.
     */
    @Expose
    @SerializedName("PriceWithTax")
    private double priceWithTax;
    @Expose
    @SerializedName("PriceWithoutTax")
    private double priceWithoutTax;
    @Expose
    @SerializedName("IsAvailableNORTHSOUTHSatellite")
    private long isAvailableNORTHSOUTHSatellite;
    @Expose
    @SerializedName("TaxAmountOnPrice")
    private double taxAmountOnPrice;
    @Expose
    @SerializedName("OfferType")
    private Object offerType;
    /**
     * Held as Object, so a JSON array here becomes a list of generic maps rather than typed
     * summary objects. Code that reads it must cast and walk the structure itself.
     */
    @Expose
    @SerializedName("PackageSummarys")
    private Object packageSummarys;
    @Expose
    @SerializedName("CopyToAll")
    private long copyToAll;
    @Expose
    @SerializedName("IsRemoved")
    private long isRemoved;
    @Expose
    @SerializedName("SchemeID")
    private long schemeID;
    @Expose
    @SerializedName("IsRemovedTemp")
    private long isRemovedTemp;
    @Expose
    @SerializedName("ConaxPackageID")
    private long conaxPackageID;
    @Expose
    @SerializedName("SectionCode")
    private Object sectionCode;
    /**
     * LokinDays and RemainingLockInDays are both plain longs read straight from the payload.
     * Nothing here counts down or subtracts one from the other, so RemainingLockInDays keeps the
     * value it had when parsed.
     */
    @Expose
    @SerializedName("LokinDays")
    private long lokinDays;
    @Expose
    @SerializedName("Language")
    private Object language;
    @Expose
    @SerializedName("Type")
    private Object type;
    @Expose
    @SerializedName("IsExists")
    private long isExists;
    @Expose
    @SerializedName("PackageCategory")
    private String packageCategory;
    @Expose
    @SerializedName("BoxType")
    private Object boxType;
    @Expose
    @SerializedName("AddonType")
    private String addonType;
    @Expose
    @SerializedName("Genre")
    private Object genre;
    @Expose
    @SerializedName("SubGenre")
    private Object subGenre;
    /**
     * IsInLockIn is a long flag and has no tie to the two day counts. A package can read 0 here
     * while RemainingLockInDays is positive if the payload sends it that way.
     */
    @Expose
    @SerializedName("IsInLockIn")
    private long isInLockIn;
    @Expose
    @SerializedName("ActualStartFrom")
    private Object actualStartFrom;
    @Expose
    @SerializedName("PackageCategoryText")
    private Object packageCategoryText;
    @Expose
    @SerializedName("RemainingLockInDays")
    private long remainingLockInDays;
    @Expose
    @SerializedName("BillingDoneUptoDate")
    private Object billingDoneUptoDate;
    @Expose
    @SerializedName("AlternatePackageID")
    private long alternatePackageID;
    @Expose
    @SerializedName("IsOptInOptOut")
    private long isOptInOptOut;
    @Expose
    @SerializedName("IsHD")
    private long isHD;
    @Expose
    @SerializedName("IsEligibleFor365Benefit")
    private long isEligibleFor365Benefit;
    @Expose
    @SerializedName("IsAlreadyOpted")
    private long isAlreadyOpted;
    @Expose
    @SerializedName("AgreementID")
    private long agreementID;
    @Expose
    @SerializedName("IsSelected")
    private long isSelected;
    @Expose
    @SerializedName("IsMandatory")
    private long isMandatory;
    @Expose
    @SerializedName("DisplayUnit")
    private Object displayUnit;
    /**
     * DisplayPriceWithTax is Object while DisplayPrice below is double. A JSON number here arrives
     * as a Double inside the Object, for example 236 becomes 236.0, so callers must cast before
     * doing arithmetic.
     */
    @Expose
    @SerializedName("DisplayPriceWithTax")
    private Object displayPriceWithTax;
    @Expose
    @SerializedName("DisplayPrice")
	private double displayPrice;
    @Expose
    @SerializedName("FreeSDRegionalCount")
    private long freeSDRegionalCount;
    @Expose
    @SerializedName("FreeHDRegionalCount")
    private long freeHDRegionalCount;
    /**
     * Only stored. Nothing in this class sorts by it or checks it for uniqueness, so two packages
     * may share the same DisplayOrder.
     */
    @Expose
    @SerializedName("DisplayOrder")
    private long displayOrder;
    @Expose
    @SerializedName("IsNewZonalRegional")
    private long isNewZonalRegional;
    @Expose
    @SerializedName("ToBeContinued")
    private long toBeContinued;
    @Expose
    @SerializedName("GroupPackageID")
    private long groupPackageID;
    /**
     * OfferPriceWithoutTax and OfferPriceWithTax sit apart from the regular price fields, and
     * nothing here picks which price applies. A missing offer price reads as 0.0, which callers
     * must not take for a free package.
     */
    @Expose
    @SerializedName("OfferPriceWithoutTax")
    private double offerPriceWithoutTax;
    /**
     * Both optimized-total doubles are copied from the payload and are not summed from any list
     * held here.
     */
    @Expose
    @SerializedName("TotalOptimizedPackgesPriceWithoutTax")
    private double totalOptimizedPackgesPriceWithoutTax;
    @Expose
    @SerializedName("PackageSMSID")
    private long packageSMSID;
    /**
     * Unlike the numeric flags, this one is a Java boolean. Gson reads it from JSON true or false,
     * or from a string such as "true". It does not read it from 0 or 1, and a missing key leaves
     * it false.
     */
    @Expose
    @SerializedName("IsPayingTermApplicable")
    private boolean isPayingTermApplicable;
    @Expose
    @SerializedName("Channells")
    private Object channells;
    /**
     * Held as Object, so a nested array or object here is kept as generic maps and lists, with no
     * typed child model.
     */
    @Expose
    @SerializedName("MultiChildVCDetails")
    private Object multiChildVCDetails;
    @Expose
    @SerializedName("PackageID")
    private long packageID;
    @Expose
    @SerializedName("PackageType")
    private String packageType;
    @Expose
    @SerializedName("ParentChild")
    private String parentChild;
    @Expose
    @SerializedName("PackageVCNo")
    private String packageVCNo;
    @Expose
    @SerializedName("Channels")
    private Object channels;
    @Expose
    @SerializedName("OfferPriceWithTax")
    private double offerPriceWithTax;
    @Expose
    @SerializedName("ChannelCount")
    private long channelCount;
    @Expose
    @SerializedName("TotalOptimizedPackgesPriceWithTax")
    private double totalOptimizedPackgesPriceWithTax;
    /**
     * The one nested field with a concrete type. Gson builds a Tax instance from the JSON object
     * by reflection, and a missing or null key leaves it null, so getTax can return null.
     */
    @Expose
    @SerializedName("Tax")
    private Tax tax;
    /**
     * AssociatedPackagePrice and AssociatedPackageID are stored without any lookup. A missing ID
     * reads as 0L.
     */
    @Expose
    @SerializedName("AssociatedPackagePrice")
    private double associatedPackagePrice;
    @Expose
    @SerializedName("AssociatedPackageID")
    private long associatedPackageID;
    @Expose
    @SerializedName("OfferScript")
    private Object offerScript;

    /**
     * Gson fills this class through its fields and never calls these setters, so adding logic to a
     * setter changes nothing for parsed data. Such logic applies only to code that calls the
     * setter directly.
     */
    public long getIsPackageIDSwaped() {
        return isPackageIDSwaped;
    }

    public void setIsPackageIDSwaped(long isPackageIDSwaped) {
        this.isPackageIDSwaped = isPackageIDSwaped;
    }

    public long getOriginalPackageId() {
        return originalPackageId;
    }

    public void setOriginalPackageId(long originalPackageId) {
        this.originalPackageId = originalPackageId;
    }

    public double getOriginalDisplayPrice() {
        return originalDisplayPrice;
    }

    public void setOriginalDisplayPrice(double originalDisplayPrice) {
        this.originalDisplayPrice = originalDisplayPrice;
    }

    public double getNCF() {
        return nCF;
    }

    public void setNCF(double nCF) {
        this.nCF = nCF;
    }

    public double getNCFWithTax() {
        return nCFWithTax;
    }

    public void setNCFWithTax(double nCFWithTax) {
        this.nCFWithTax = nCFWithTax;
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

    public long getNCFTotalChannelCount() {
        return nCFTotalChannelCount;
    }

    public void setNCFTotalChannelCount(long nCFTotalChannelCount) {
        this.nCFTotalChannelCount = nCFTotalChannelCount;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Object getBroadCasterDisplayName() {
        return broadCasterDisplayName;
    }

    public void setBroadCasterDisplayName(Object broadCasterDisplayName) {
        this.broadCasterDisplayName = broadCasterDisplayName;
    }

    public String getPackageNameWithPriceAndTax() {
        return packageNameWithPriceAndTax;
    }

    public void setPackageNameWithPriceAndTax(String packageNameWithPriceAndTax) {
        this.packageNameWithPriceAndTax = packageNameWithPriceAndTax;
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

    public long getIsAvailableNORTHSOUTHSatellite() {
        return isAvailableNORTHSOUTHSatellite;
    }

    public void setIsAvailableNORTHSOUTHSatellite(long isAvailableNORTHSOUTHSatellite) {
        this.isAvailableNORTHSOUTHSatellite = isAvailableNORTHSOUTHSatellite;
    }

    public double getTaxAmountOnPrice() {
        return taxAmountOnPrice;
    }

    public void setTaxAmountOnPrice(double taxAmountOnPrice) {
        this.taxAmountOnPrice = taxAmountOnPrice;
    }

    public Object getOfferType() {
        return offerType;
    }

    public void setOfferType(Object offerType) {
        this.offerType = offerType;
    }

    public Object getPackageSummarys() {
        return packageSummarys;
    }

    public void setPackageSummarys(Object packageSummarys) {
        this.packageSummarys = packageSummarys;
    }

    public long getCopyToAll() {
        return copyToAll;
    }

    public void setCopyToAll(long copyToAll) {
        this.copyToAll = copyToAll;
    }

    public long getIsRemoved() {
        return isRemoved;
    }

    public void setIsRemoved(long isRemoved) {
        this.isRemoved = isRemoved;
    }

    public long getSchemeID() {
        return schemeID;
    }

    public void setSchemeID(long schemeID) {
        this.schemeID = schemeID;
    }

    public long getIsRemovedTemp() {
        return isRemovedTemp;
    }

    public void setIsRemovedTemp(long isRemovedTemp) {
        this.isRemovedTemp = isRemovedTemp;
    }

    public long getConaxPackageID() {
        return conaxPackageID;
    }

    public void setConaxPackageID(long conaxPackageID) {
        this.conaxPackageID = conaxPackageID;
    }

    public Object getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(Object sectionCode) {
        this.sectionCode = sectionCode;
    }

    public long getLokinDays() {
        return lokinDays;
    }

    public void setLokinDays(long lokinDays) {
        this.lokinDays = lokinDays;
    }

    public Object getLanguage() {
        return language;
    }

    public void setLanguage(Object language) {
        this.language = language;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public long getIsExists() {
        return isExists;
    }

    public void setIsExists(long isExists) {
        this.isExists = isExists;
    }

    public String getPackageCategory() {
        return packageCategory;
    }

    public void setPackageCategory(String packageCategory) {
        this.packageCategory = packageCategory;
    }

    public Object getBoxType() {
        return boxType;
    }

    public void setBoxType(Object boxType) {
        this.boxType = boxType;
    }

    public String getAddonType() {
        return addonType;
    }

    public void setAddonType(String addonType) {
        this.addonType = addonType;
    }

    public Object getGenre() {
        return genre;
    }

    public void setGenre(Object genre) {
        this.genre = genre;
    }

    public Object getSubGenre() {
        return subGenre;
    }

    public void setSubGenre(Object subGenre) {
        this.subGenre = subGenre;
    }

    public long getIsInLockIn() {
        return isInLockIn;
    }

    public void setIsInLockIn(long isInLockIn) {
        this.isInLockIn = isInLockIn;
    }

    public Object getActualStartFrom() {
        return actualStartFrom;
    }

    public void setActualStartFrom(Object actualStartFrom) {
        this.actualStartFrom = actualStartFrom;
    }

    public Object getPackageCategoryText() {
        return packageCategoryText;
    }

    public void setPackageCategoryText(Object packageCategoryText) {
        this.packageCategoryText = packageCategoryText;
    }

    public long getRemainingLockInDays() {
        return remainingLockInDays;
    }

    public void setRemainingLockInDays(long remainingLockInDays) {
        this.remainingLockInDays = remainingLockInDays;
    }

    public Object getBillingDoneUptoDate() {
        return billingDoneUptoDate;
    }

    public void setBillingDoneUptoDate(Object billingDoneUptoDate) {
        this.billingDoneUptoDate = billingDoneUptoDate;
    }

    public long getAlternatePackageID() {
        return alternatePackageID;
    }

    public void setAlternatePackageID(long alternatePackageID) {
        this.alternatePackageID = alternatePackageID;
    }

    public long getIsOptInOptOut() {
        return isOptInOptOut;
    }

    public void setIsOptInOptOut(long isOptInOptOut) {
        this.isOptInOptOut = isOptInOptOut;
    }

    public long getIsHD() {
        return isHD;
    }

    public void setIsHD(long isHD) {
        this.isHD = isHD;
    }

    public long getIsEligibleFor365Benefit() {
        return isEligibleFor365Benefit;
    }

    public void setIsEligibleFor365Benefit(long isEligibleFor365Benefit) {
        this.isEligibleFor365Benefit = isEligibleFor365Benefit;
    }

    public long getIsAlreadyOpted() {
        return isAlreadyOpted;
    }

    public void setIsAlreadyOpted(long isAlreadyOpted) {
        this.isAlreadyOpted = isAlreadyOpted;
    }

    public long getAgreementID() {
        return agreementID;
    }

    public void setAgreementID(long agreementID) {
        this.agreementID = agreementID;
    }

    public long getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(long isSelected) {
        this.isSelected = isSelected;
    }

    public long getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(long isMandatory) {
        this.isMandatory = isMandatory;
    }

    public Object getDisplayUnit() {
        return displayUnit;
    }

    public void setDisplayUnit(Object displayUnit) {
        this.displayUnit = displayUnit;
    }

    public Object getDisplayPriceWithTax() {
        return displayPriceWithTax;
    }

    public void setDisplayPriceWithTax(Object displayPriceWithTax) {
        this.displayPriceWithTax = displayPriceWithTax;
    }

    public double getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(double displayPrice) {
        this.displayPrice = displayPrice;
    }

    public long getFreeSDRegionalCount() {
        return freeSDRegionalCount;
    }

    public void setFreeSDRegionalCount(long freeSDRegionalCount) {
        this.freeSDRegionalCount = freeSDRegionalCount;
    }

    public long getFreeHDRegionalCount() {
        return freeHDRegionalCount;
    }

    public void setFreeHDRegionalCount(long freeHDRegionalCount) {
        this.freeHDRegionalCount = freeHDRegionalCount;
    }

    public long getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(long displayOrder) {
        this.displayOrder = displayOrder;
    }

    public long getIsNewZonalRegional() {
        return isNewZonalRegional;
    }

    public void setIsNewZonalRegional(long isNewZonalRegional) {
        this.isNewZonalRegional = isNewZonalRegional;
    }

    public long getToBeContinued() {
        return toBeContinued;
    }

    public void setToBeContinued(long toBeContinued) {
        this.toBeContinued = toBeContinued;
    }

    public long getGroupPackageID() {
        return groupPackageID;
    }

    public void setGroupPackageID(long groupPackageID) {
        this.groupPackageID = groupPackageID;
    }

    public double getOfferPriceWithoutTax() {
        return offerPriceWithoutTax;
    }

    public void setOfferPriceWithoutTax(double offerPriceWithoutTax) {
        this.offerPriceWithoutTax = offerPriceWithoutTax;
    }

    public double getTotalOptimizedPackgesPriceWithoutTax() {
        return totalOptimizedPackgesPriceWithoutTax;
    }

    public void setTotalOptimizedPackgesPriceWithoutTax(double totalOptimizedPackgesPriceWithoutTax) {
        this.totalOptimizedPackgesPriceWithoutTax = totalOptimizedPackgesPriceWithoutTax;
    }

    public long getPackageSMSID() {
        return packageSMSID;
    }

    public void setPackageSMSID(long packageSMSID) {
        this.packageSMSID = packageSMSID;
    }

    /**
     * The boolean getter uses the is-prefix convention on a field already named
     * isPayingTermApplicable, which gives the doubled name isIsPayingTermApplicable. Gson ignores
     * accessor names, so this name does not affect JSON mapping.
     */
    public boolean isIsPayingTermApplicable() {
        return isPayingTermApplicable;
    }

    public void setIsPayingTermApplicable(boolean isPayingTermApplicable) {
        this.isPayingTermApplicable = isPayingTermApplicable;
    }

    public Object getChannells() {
        return channells;
    }

    public void setChannells(Object channells) {
        this.channells = channells;
    }

    public Object getMultiChildVCDetails() {
        return multiChildVCDetails;
    }

    public void setMultiChildVCDetails(Object multiChildVCDetails) {
        this.multiChildVCDetails = multiChildVCDetails;
    }

    public long getPackageID() {
        return packageID;
    }

    public void setPackageID(long packageID) {
        this.packageID = packageID;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getParentChild() {
        return parentChild;
    }

    public void setParentChild(String parentChild) {
        this.parentChild = parentChild;
    }

    public String getPackageVCNo() {
        return packageVCNo;
    }

    public void setPackageVCNo(String packageVCNo) {
        this.packageVCNo = packageVCNo;
    }

    public Object getChannels() {
        return channels;
    }

    public void setChannels(Object channels) {
        this.channels = channels;
    }

    public double getOfferPriceWithTax() {
        return offerPriceWithTax;
    }

    public void setOfferPriceWithTax(double offerPriceWithTax) {
        this.offerPriceWithTax = offerPriceWithTax;
    }

    public long getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(long channelCount) {
        this.channelCount = channelCount;
    }

    public double getTotalOptimizedPackgesPriceWithTax() {
        return totalOptimizedPackgesPriceWithTax;
    }

    public void setTotalOptimizedPackgesPriceWithTax(double totalOptimizedPackgesPriceWithTax) {
        this.totalOptimizedPackgesPriceWithTax = totalOptimizedPackgesPriceWithTax;
    }

    /**
     * Returns the stored Tax reference itself, so a change made through it alters the state of
     * this Package as well.
     */
    public Tax getTax() {
        return tax;
    }

    public void setTax(Tax tax) {
        this.tax = tax;
    }

    public double getAssociatedPackagePrice() {
        return associatedPackagePrice;
    }

    public void setAssociatedPackagePrice(double associatedPackagePrice) {
        this.associatedPackagePrice = associatedPackagePrice;
    }

    public long getAssociatedPackageID() {
        return associatedPackageID;
    }

    public void setAssociatedPackageID(long associatedPackageID) {
        this.associatedPackageID = associatedPackageID;
    }

    public Object getOfferScript() {
        return offerScript;
    }

    public void setOfferScript(Object offerScript) {
        this.offerScript = offerScript;
    }

}
