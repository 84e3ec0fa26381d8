/*
 * Holds one package record as Gson maps it to and from JSON. Every field carries @SerializedName,
 * which gives its exact JSON key, and @Expose, which keeps it included when Gson is built to skip
 * unannotated fields. Values are kept as received, as Strings, except IsPayingTermApplicable,
 * which is a Boolean. Nothing here parses, validates or derives one field from another. Each
 * getter and setter reads or replaces a single field with no side effect, so pricing, counting and
 * flag logic rest with the callers, and any key missing from the JSON leaves its field null.
 */
package com.zenderia.infinity.models.submitRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Package {
    /**
     * Kept as text: Gson stores a JSON number such as 12 in a String field as "12". A caller doing
     * arithmetic must parse it and must also handle null when the key is absent.
     */
    @Expose
    @SerializedName("ChannelCount")
    private String channelCount;
    /**
     * "Channells" is its own JSON key, separate from "Channels" below. The two fields are filled
     * and written independently, so setting one never changes the other, and a payload carrying
     * only one of the keys leaves the other null.
     */
    @Expose
    @SerializedName("Channells")
    private String channells;
    @Expose
    @SerializedName("Channels")
    private String channels;
    /**
     * Held as raw text with no interpretation in this class, so its allowed values are whatever
     * the JSON carries.
     */
    @Expose
    @SerializedName("ToBeContinued")
    private String toBeContinued;
    /**
     * An identifier kept as a String. Comparing it with PackageID or any other ID field must use
     * equals rather than ==, because == compares object identity.
     */
    @Expose
    @SerializedName("GroupPackageID")
    private String groupPackageID;
    /**
     * HD and SD free counts are two separate keys. Nothing here ties them to HDCount, SDCount or
     * the NCF totals, so any consistency between them comes only from the data that was parsed or
     * set.
     */
    @Expose
    @SerializedName("FreeHDRegionalCount")
    private String freeHDRegionalCount;
    @Expose
    @SerializedName("FreeSDRegionalCount")
    private String freeSDRegionalCount;
    /**
     * A flag stored as String rather than Boolean. Gson turns a JSON true into "true" and a JSON 1
     * into "1", so callers must compare against the form the payload actually uses.
     */
    @Expose
    @SerializedName("IsNewZonalRegional")
    private String isNewZonalRegional;
    /**
     * An ordering value kept as text. Sorting packages by String comparison puts "10" before "9",
     * so numeric order needs the values parsed first.
     */
    @Expose
    @SerializedName("DisplayOrder")
    private String displayOrder;
    /**
     * A separate key from PackageCategory further down. Setting either one leaves the other
     * untouched.
     */
    @Expose
    @SerializedName("PackageCategoryText")
    private String packageCategoryText;
    @Expose
    @SerializedName("Genre")
    private String genre;
    /**
     * A single tax value as text. The with-tax and without-tax prices below are stored
     * independently and never recomputed from it, so changing this through setTax leaves every
     * price field as it was.
     */
    @Expose
    @SerializedName("Tax")
    private String tax;
    /**
     * AssociatedPackagePrice and AssociatedPackageID are set separately. Nothing requires both to
     * be present, so either may be null while the other holds a value.
     */
    @Expose
    @SerializedName("AssociatedPackagePrice")
    private String associatedPackagePrice;
    @Expose
    @SerializedName("AssociatedPackageID")
    private String associatedPackageID;
    /**
     * The key "Type" is distinct from PackageType and AddonType. getType and setType touch only
     * this field.
     */
    @Expose
    @SerializedName("Type")
    private String type;
    /**
     * This flag sits beside PackageID, OriginalPackageId and OriginalDisplayPrice as independent
     * Strings. The class performs no swapping itself: each of those fields keeps whatever value
     * was last parsed or set.
     */
    @Expose
    @SerializedName("IsPackageIDSwaped")
    private String isPackageIDSwaped;
    @Expose
    @SerializedName("OriginalPackageId")
    private String originalPackageId;
    @Expose
    @SerializedName("OriginalDisplayPrice")
    private String originalDisplayPrice;
    /**
     * NCF and NCFWithTax are two separate keys. NCFWithTax is not computed from NCF and Tax here,
     * so setting NCF alone leaves NCFWithTax unchanged.
     */
    @Expose
    @SerializedName("NCF")
    private String nCF;
    @Expose
    @SerializedName("NCFWithTax")
    private String nCFWithTax;
    @Expose
    @SerializedName("SDCount")
    private String sDCount;
    @Expose
    @SerializedName("HDCount")
    private String hDCount;
    /**
     * NCF totals for SD and HD are stored alongside SDCount and HDCount but are not summed from
     * them in this class.
     */
    @Expose
    @SerializedName("NCFTotalSDCount")
    private String nCFTotalSDCount;
    @Expose
    @SerializedName("NCFTotalHDCount")
    private String nCFTotalHDCount;
    @Expose
    @SerializedName("BroadCasterDisplayName")
    private String broadCasterDisplayName;
    @Expose
    @SerializedName("PackageCategory")
    private String packageCategory;
    /**
     * The package's own ID as text. GroupPackageID, AssociatedPackageID, OriginalPackageId,
     * AlternatePackageID and ConaxPackageID are all separate keys, and none of them is filled from
     * this one.
     */
    @Expose
    @SerializedName("PackageID")
    private String packageID;
    /**
     * The key text must stay exactly as written here, because Gson matches it character for
     * character; editing the annotation string would leave this field null on every parse.
     */
    @Expose
    @SerializedName("TotalOptimizedPackgesPriceWithTax")
    private String totalOptimizedPackgesPriceWithTax;
    @Expose
    @SerializedName("PackageName")
    private String packageName;
    /**
     * The totals with and without tax are stored independently, so neither is derived from the
     * other or from Tax inside this class.
     */
    @Expose
    @SerializedName("TotalOptimizedPackgesPriceWithoutTax")
    private String totalOptimizedPackgesPriceWithoutTax;
    @Expose
    @SerializedName("DisplayName")
    private String displayName;
    /**
     * Stored ready-made rather than built from PackageName and PriceWithTax. If only those two are
     * changed through their setters, this value keeps its old text.
     */
    @Expose
    @SerializedName("PackageNameWithPriceAndTax")
    private String packageNameWithPriceAndTax;
    /**
     * DisplayPrice and DisplayPriceWithTax are separate strings, with no tax applied between them
     * here.
     */
    @Expose
    @SerializedName("DisplayPrice")
    private String displayPrice;
    @Expose
    @SerializedName("DisplayPriceWithTax")
    private String displayPriceWithTax;
    @Expose
    @SerializedName("PackageType")
    private String packageType;
    /**
     * PriceWithTax, PriceWithoutTax and TaxAmountOnPrice are three independent keys. For example,
     * setting PriceWithoutTax to "100.00" and TaxAmountOnPrice to "18.00" does not make
     * PriceWithTax "118.00"; it keeps whatever was parsed or set. The same three keys appear in
     * PackageSubmitPackChange, and nothing here copies values between the two classes.
     */
    @Expose
    @SerializedName("PriceWithTax")
    private String priceWithTax;
    @Expose
    @SerializedName("PriceWithoutTax")
    private String priceWithoutTax;
    @Expose
    @SerializedName("TaxAmountOnPrice")
    private String taxAmountOnPrice;
    /**
     * Offer prices with and without tax are held apart from the regular prices, and no code here
     * chooses between offer and regular.
     */
    @Expose
    @SerializedName("OfferPriceWithTax")
    private String offerPriceWithTax;
    @Expose
    @SerializedName("OfferPriceWithoutTax")
    private String offerPriceWithoutTax;
    @Expose
    @SerializedName("SchemeID")
    private String schemeID;
    @Expose
    @SerializedName("ConaxPackageID")
    private String conaxPackageID;
    /**
     * LokinDays, IsInLockIn and RemainingLockInDays are three separate values. The class neither
     * counts days down nor sets the flag from either count.
     */
    @Expose
    @SerializedName("LokinDays")
    private String lokinDays;
    @Expose
    @SerializedName("IsExists")
    private String isExists;
    @Expose
    @SerializedName("AddonType")
    private String addonType;
    @Expose
    @SerializedName("IsInLockIn")
    private String isInLockIn;
    @Expose
    @SerializedName("RemainingLockInDays")
    private String remainingLockInDays;
    @Expose
    @SerializedName("AlternatePackageID")
    private String alternatePackageID;
    /**
     * IsHD, IsAlreadyOpted, IsSelected and IsMandatory are String flags, not Booleans. A setter
     * such as setIsSelected replaces only its own field and affects no other flag.
     */
    @Expose
    @SerializedName("IsHD")
    private String isHD;
    @Expose
    @SerializedName("IsAlreadyOpted")
    private String isAlreadyOpted;
    @Expose
    @SerializedName("IsSelected")
    private String isSelected;
    @Expose
    @SerializedName("IsMandatory")
    private String isMandatory;
    /**
     * The only Boolean field. A JSON true or false maps directly, and an absent key leaves null;
     * unboxing that null, as in if (getIsPayingTermApplicable()), throws NullPointerException.
     */
    @Expose
    @SerializedName("IsPayingTermApplicable")
    private Boolean isPayingTermApplicable;
    /**
     * DisplayUnit has plain accessors further down and, like the rest, is stored exactly as
     * received.
     */
    @Expose
    @SerializedName("DisplayUnit")
    private String displayUnit;


    /**
     * 
     * @return
     *     The addonType
     */
    public String getAddonType() {
        return addonType;
    }

    /**
     * 
     * @param addonType
     *     The AddonType
     */
    public void setAddonType(String addonType) {
        this.addonType = addonType;
    }

    /**
     * 
     * @return
     *     The alternatePackageID
     */
    public String getAlternatePackageID() {
        return alternatePackageID;
    }

    /**
     * 
     * @param alternatePackageID
     *     The AlternatePackageID
     */
    public void setAlternatePackageID(String alternatePackageID) {
        this.alternatePackageID = alternatePackageID;
    }

    /**
     * 
     * @return
     *     The associatedPackageID
     */
    public String getAssociatedPackageID() {
        return associatedPackageID;
    }

    /**
     * 
     * @param associatedPackageID
     *     The AssociatedPackageID
     */
    public void setAssociatedPackageID(String associatedPackageID) {
        this.associatedPackageID = associatedPackageID;
    }

    /**
     * 
     * @return
     *     The associatedPackagePrice
     */
    public String getAssociatedPackagePrice() {
        return associatedPackagePrice;
    }

    /**
     * 
     * @param associatedPackagePrice
     *     The AssociatedPackagePrice
     */
    public void setAssociatedPackagePrice(String associatedPackagePrice) {
        this.associatedPackagePrice = associatedPackagePrice;
    }

    /**
     * 
     * @return
     *     The broadCasterDisplayName
     */
    public String getBroadCasterDisplayName() {
        return broadCasterDisplayName;
    }

    /**
     * 
     * @param broadCasterDisplayName
     *     The BroadCasterDisplayName
     */
    public void setBroadCasterDisplayName(String broadCasterDisplayName) {
        this.broadCasterDisplayName = broadCasterDisplayName;
    }

    /**
     * 
     * @return
     *     The channelCount
     */
    public String getChannelCount() {
        return channelCount;
    }

    /**
     * 
     * @param channelCount
     *     The ChannelCount
     */
    public void setChannelCount(String channelCount) {
        this.channelCount = channelCount;
    }

    /**
     * 
     * @return
     *     The channells
     */
    public String getChannells() {
        return channells;
    }

    /**
     * 
     * @param channells
     *     The Channells
     */
    public void setChannells(String channells) {
        this.channells = channells;
    }

    /**
     * 
     * @return
     *     The channels
     */
    public String getChannels() {
        return channels;
    }

    /**
     * 
     * @param channels
     *     The Channels
     */
    public void setChannels(String channels) {
        this.channels = channels;
    }

    /**
     * 
     * @return
     *     The conaxPackageID
     */
    public String getConaxPackageID() {
        return conaxPackageID;
    }

    /**
     * 
     * @param conaxPackageID
     *     The ConaxPackageID
     */
    public void setConaxPackageID(String conaxPackageID) {
        this.conaxPackageID = conaxPackageID;
    }

    /**
     * 
     * @return
     *     The displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * 
     * @param displayName
     *     The DisplayName
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * 
     * @return
     *     The displayOrder
     */
    public String getDisplayOrder() {
        return displayOrder;
    }

    /**
     * 
     * @param displayOrder
     *     The DisplayOrder
     */
    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    /**
     * 
     * @return
     *     The displayPrice
     */
    public String getDisplayPrice() {
        return displayPrice;
    }

    /**
     * 
     * @param displayPrice
     *     The DisplayPrice
     */
    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    /**
     * 
     * @return
     *     The displayPriceWithTax
     */
    public String getDisplayPriceWithTax() {
        return displayPriceWithTax;
    }

    /**
     * 
     * @param displayPriceWithTax
     *     The DisplayPriceWithTax
     */
    public void setDisplayPriceWithTax(String displayPriceWithTax) {
        this.displayPriceWithTax = displayPriceWithTax;
    }

    /**
     * Replaces the stored unit text. When the field is null, Gson's default output leaves the key
     * out unless serializeNulls is enabled.
     */
    public void setDisplayUnit(String displayUnit) {
        this.displayUnit = displayUnit;
    }

    public String getDisplayUnit() {
        return displayUnit;
    }

    /**
     * 
     * @return
     *     The freeHDRegionalCount
     */
    public String getFreeHDRegionalCount() {
        return freeHDRegionalCount;
    }

    /**
     * 
     * @param freeHDRegionalCount
     *     The FreeHDRegionalCount
     */
    public void setFreeHDRegionalCount(String freeHDRegionalCount) {
        this.freeHDRegionalCount = freeHDRegionalCount;
    }

    /**
     * 
     * @return
     *     The freeSDRegionalCount
     */
    public String getFreeSDRegionalCount() {
        return freeSDRegionalCount;
    }

    /**
     * 
     * @param freeSDRegionalCount
     *     The FreeSDRegionalCount
     */
    public void setFreeSDRegionalCount(String freeSDRegionalCount) {
        this.freeSDRegionalCount = freeSDRegionalCount;
    }

    /**
     * 
     * @return
     *     The genre
     */
    public String getGenre() {
        return genre;
    }

    /**
     * 
     * @param genre
     *     The Genre
     */
    public void setGenre(String genre) {
        this.genre = genre;
    }

    /**
     * 
     * @return
     *     The groupPackageID
     */
    public String getGroupPackageID() {
        return groupPackageID;
    }

    /**
     * 
     * @param groupPackageID
     *     The GroupPackageID
     */
    public void setGroupPackageID(String groupPackageID) {
        this.groupPackageID = groupPackageID;
    }

    /**
     * 
     * @return
     *     The hDCount
     */
    public String getHDCount() {
        return hDCount;
    }

    /**
     * 
     * @param hDCount
     *     The HDCount
     */
    public void setHDCount(String hDCount) {
        this.hDCount = hDCount;
    }

    /**
     * 
     * @return
     *     The isAlreadyOpted
     */
    public String getIsAlreadyOpted() {
        return isAlreadyOpted;
    }

    /**
     * 
     * @param isAlreadyOpted
     *     The IsAlreadyOpted
     */
    public void setIsAlreadyOpted(String isAlreadyOpted) {
        this.isAlreadyOpted = isAlreadyOpted;
    }

    /**
     * 
     * @return
     *     The isExists
     */
    public String getIsExists() {
        return isExists;
    }

    /**
     * 
     * @param isExists
     *     The IsExists
     */
    public void setIsExists(String isExists) {
        this.isExists = isExists;
    }

    /**
     * 
     * @return
     *     The isHD
     */
    public String getIsHD() {
        return isHD;
    }

    /**
     * 
     * @param isHD
     *     The IsHD
     */
    public void setIsHD(String isHD) {
        this.isHD = isHD;
    }

    /**
     * 
     * @return
     *     The isInLockIn
     */
    public String getIsInLockIn() {
        return isInLockIn;
    }

    /**
     * 
     * @param isInLockIn
     *     The IsInLockIn
     */
    public void setIsInLockIn(String isInLockIn) {
        this.isInLockIn = isInLockIn;
    }

    /**
     * 
     * @return
     *     The isMandatory
     */
    public String getIsMandatory() {
        return isMandatory;
    }

    /**
     * 
     * @param isMandatory
     *     The IsMandatory
     */
    public void setIsMandatory(String isMandatory) {
        this.isMandatory = isMandatory;
    }

    /**
     * 
     * @return
     *     The isNewZonalRegional
     */
    public String getIsNewZonalRegional() {
        return isNewZonalRegional;
    }

    /**
     * 
     * @param isNewZonalRegional
     *     The IsNewZonalRegional
     */
    public void setIsNewZonalRegional(String isNewZonalRegional) {
        this.isNewZonalRegional = isNewZonalRegional;
    }

    /**
     * 
     * @return
     *     The isPackageIDSwaped
     */
    public String getIsPackageIDSwaped() {
        return isPackageIDSwaped;
    }

    /**
     * 
     * @param isPackageIDSwaped
     *     The IsPackageIDSwaped
     */
    public void setIsPackageIDSwaped(String isPackageIDSwaped) {
        this.isPackageIDSwaped = isPackageIDSwaped;
    }

    /**
     * 
     * @return
     *     The isPayingTermApplicable
     */
    public Boolean getIsPayingTermApplicable() {
        // Returns the Boolean wrapper as stored, which may be null, so callers that need a
        // primitive must check for null first.
        return isPayingTermApplicable;
    }

    /**
     * 
     * @param isPayingTermApplicable
     *     The IsPayingTermApplicable
     */
    public void setIsPayingTermApplicable(Boolean isPayingTermApplicable) {
        this.isPayingTermApplicable = isPayingTermApplicable;
    }

    /**
     * 
     * @return
     *     The isSelected
     */
    public String getIsSelected() {
        return isSelected;
    }

    /**
     * 
     * @param isSelected
     *     The IsSelected
     */
    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * 
     * @return
     *     The lokinDays
     */
    public String getLokinDays() {
        return lokinDays;
    }

    /**
     * 
     * @param lokinDays
     *     The LokinDays
     */
    public void setLokinDays(String lokinDays) {
        this.lokinDays = lokinDays;
    }

    /**
     * 
     * @return
     *     The nCF
     */
    public String getNCF() {
        return nCF;
    }

    /**
     * 
     * @param nCF
     *     The NCF
     */
    public void setNCF(String nCF) {
        this.nCF = nCF;
    }

    /**
     * 
     * @return
     *     The nCFTotalHDCount
     */
    public String getNCFTotalHDCount() {
        return nCFTotalHDCount;
    }

    /**
     * 
     * @param nCFTotalHDCount
     *     The NCFTotalHDCount
     */
    public void setNCFTotalHDCount(String nCFTotalHDCount) {
        this.nCFTotalHDCount = nCFTotalHDCount;
    }

    /**
     * 
     * @return
     *     The nCFTotalSDCount
     */
    public String getNCFTotalSDCount() {
        return nCFTotalSDCount;
    }

    /**
     * 
     * @param nCFTotalSDCount
     *     The NCFTotalSDCount
     */
    public void setNCFTotalSDCount(String nCFTotalSDCount) {
        this.nCFTotalSDCount = nCFTotalSDCount;
    }

    /**
     * 
     * @return
     *     The nCFWithTax
     */
    public String getNCFWithTax() {
        return nCFWithTax;
    }

    /**
     * 
     * @param nCFWithTax
     *     The NCFWithTax
     */
    public void setNCFWithTax(String nCFWithTax) {
        this.nCFWithTax = nCFWithTax;
    }

    /**
     * 
     * @return
     *     The offerPriceWithTax
     */
    public String getOfferPriceWithTax() {
        return offerPriceWithTax;
    }

    /**
     * 
     * @param offerPriceWithTax
     *     The OfferPriceWithTax
     */
    public void setOfferPriceWithTax(String offerPriceWithTax) {
        this.offerPriceWithTax = offerPriceWithTax;
    }

    /**
     * 
     * @return
     *     The offerPriceWithoutTax
     */
    public String getOfferPriceWithoutTax() {
        return offerPriceWithoutTax;
    }

    /**
     * 
     * @param offerPriceWithoutTax
     *     The OfferPriceWithoutTax
     */
    public void setOfferPriceWithoutTax(String offerPriceWithoutTax) {
        this.offerPriceWithoutTax = offerPriceWithoutTax;
    }

    /**
     * 
     * @return
     *     The originalDisplayPrice
     */
    public String getOriginalDisplayPrice() {
        return originalDisplayPrice;
    }

    /**
     * 
     * @param originalDisplayPrice
     *     The OriginalDisplayPrice
     */
    public void setOriginalDisplayPrice(String originalDisplayPrice) {
        this.originalDisplayPrice = originalDisplayPrice;
    }

    /**
     * 
     * @return
     *     The originalPackageId
     */
    public String getOriginalPackageId() {
        return originalPackageId;
    }

    /**
     * 
     * @param originalPackageId
     *     The OriginalPackageId
     */
    public void setOriginalPackageId(String originalPackageId) {
        this.originalPackageId = originalPackageId;
    }

    /**
     * 
     * @return
     *     The packageCategory
     */
    public String getPackageCategory() {
        return packageCategory;
    }

    /**
     * 
     * @param packageCategory
     *     The PackageCategory
     */
    public void setPackageCategory(String packageCategory) {
        this.packageCategory = packageCategory;
    }

    /**
     * 
     * @return
     *     The packageCategoryText
     */
    public String getPackageCategoryText() {
        return packageCategoryText;
    }

    /**
     * 
     * @param packageCategoryText
     *     The PackageCategoryText
     */
    public void setPackageCategoryText(String packageCategoryText) {
        this.packageCategoryText = packageCategoryText;
    }

    /**
     * 
     * @return
     *     The packageID
     */
    public String getPackageID() {
        return packageID;
    }

    /**
     * 
     * @param packageID
     *     The PackageID
     */
    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    /**
     * 
     * @return
     *     The packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * 
     * @param packageName
     *     The PackageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 
     * @return
     *     The packageNameWithPriceAndTax
     */
    public String getPackageNameWithPriceAndTax() {
        return packageNameWithPriceAndTax;
    }

    /**
     * 
     * @param packageNameWithPriceAndTax
     *     The PackageNameWithPriceAndTax
     */
    public void setPackageNameWithPriceAndTax(String packageNameWithPriceAndTax) {
        this.packageNameWithPriceAndTax = packageNameWithPriceAndTax;
    }

    /**
     * 
     * @return
     *     The packageType
     */
    public String getPackageType() {
        return packageType;
    }

    /**
     * 
     * @param packageType
     *     The PackageType
     */
    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    /**
     * 
     * @return
     *     The priceWithTax
     */
    public String getPriceWithTax() {
        return priceWithTax;
    }

    /**
     * 
     * @param priceWithTax
     *     The PriceWithTax
     */
    public void setPriceWithTax(String priceWithTax) {
        this.priceWithTax = priceWithTax;
    }

    /**
     * 
     * @return
     *     The priceWithoutTax
     */
    public String getPriceWithoutTax() {
        return priceWithoutTax;
    }

    /**
     * 
     * @param priceWithoutTax
     *     The PriceWithoutTax
     */
    public void setPriceWithoutTax(String priceWithoutTax) {
        this.priceWithoutTax = priceWithoutTax;
    }

    /**
     * 
     * @return
     *     The remainingLockInDays
     */
    public String getRemainingLockInDays() {
        return remainingLockInDays;
    }

    /**
     * 
     * @param remainingLockInDays
     *     The RemainingLockInDays
     */
    public void setRemainingLockInDays(String remainingLockInDays) {
        this.remainingLockInDays = remainingLockInDays;
    }

    /**
     * 
     * @return
     *     The sDCount
     */
    public String getSDCount() {
        return sDCount;
    }

    /**
     * 
     * @param sDCount
     *     The SDCount
     */
    public void setSDCount(String sDCount) {
        this.sDCount = sDCount;
    }

    /**
     * 
     * @return
     *     The schemeID
     */
    public String getSchemeID() {
        return schemeID;
    }

    /**
     * 
     * @param schemeID
     *     The SchemeID
     */
    public void setSchemeID(String schemeID) {
        this.schemeID = schemeID;
    }

    /**
     * 
     * @return
     *     The tax
     */
    public String getTax() {
        return tax;
    }

    /**
     * 
     * @param tax
     *     The Tax
     */
    public void setTax(String tax) {
        this.tax = tax;
    }

    /**
     * 
     * @return
     *     The taxAmountOnPrice
     */
    public String getTaxAmountOnPrice() {
        return taxAmountOnPrice;
    }

    /**
     * 
     * @param taxAmountOnPrice
     *     The TaxAmountOnPrice
     */
    public void setTaxAmountOnPrice(String taxAmountOnPrice) {
        this.taxAmountOnPrice = taxAmountOnPrice;
    }

    /**
     * 
     * @return
     *     The toBeContinued
     */
    public String getToBeContinued() {
        return toBeContinued;
    }

    /**
     * 
     * @param toBeContinued
     *     The ToBeContinued
     */
    public void setToBeContinued(String toBeContinued) {
        this.toBeContinued = toBeContinued;
    }

    /**
     * 
     * @return
     *     The totalOptimizedPackgesPriceWithTax
     */
    public String getTotalOptimizedPackgesPriceWithTax() {
        return totalOptimizedPackgesPriceWithTax;
    }

    /**
     * 
     * @param totalOptimizedPackgesPriceWithTax
     *     The TotalOptimizedPackgesPriceWithTax
     */
    public void setTotalOptimizedPackgesPriceWithTax(String totalOptimizedPackgesPriceWithTax) {
        this.totalOptimizedPackgesPriceWithTax = totalOptimizedPackgesPriceWithTax;
    }

    /**
     * 
     * @return
     *     The totalOptimizedPackgesPriceWithoutTax
     */
    public String getTotalOptimizedPackgesPriceWithoutTax() {
        return totalOptimizedPackgesPriceWithoutTax;
    }

    /**
     * 
     * @param totalOptimizedPackgesPriceWithoutTax
     *     The TotalOptimizedPackgesPriceWithoutTax
     */
    public void setTotalOptimizedPackgesPriceWithoutTax(String totalOptimizedPackgesPriceWithoutTax) {
        this.totalOptimizedPackgesPriceWithoutTax = totalOptimizedPackgesPriceWithoutTax;
    }

    /**
     * 
     * @return
     *     The type
     */
    public String getType() {
        // Reads only the "Type" field; PackageType and AddonType have their own getters.
        return type;
    }

    /**
     * 
     * @param type
     *     The Type
     */
    public void setType(String type) {
        this.type = type;
    }

}
