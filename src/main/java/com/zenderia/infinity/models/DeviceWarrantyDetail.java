/*
 * Gson target for a device's warranty record, with a getter and setter for each field. Dates and
 * warranty values are kept as the raw strings from the JSON; nothing is parsed, compared or
 * derived. Several keys are typed Object, so their Java type depends on each response. Flags are
 * boxed Booleans that can be null. The class reads and writes only its own fields and calls no
 * other code.
 */
package com.zenderia.infinity.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceWarrantyDetail {

    /**
     * The AMC start and end dates stay as raw strings. No date format is parsed or enforced, so
     * callers get whatever text the JSON carried.
     */
    @Expose
    @SerializedName("AMCEndDate")
    private String amcEndDate;
    @Expose
    @SerializedName("AMCStartDate")
    private String amcStartDate;
    @Expose
    @SerializedName("ActivationDate")
    private String activationDate;
    /**
     * Typed Object, so the Java type comes from the JSON value. It is null when the key is absent
     * or null, a String for a string, a Double for a number, a map for an object and a list for an
     * array.
     */
    @Expose
    @SerializedName("DongleWarrantyDetails")
    private Object dongleWarrantyDetails;
    /**
     * Three separate keys hold installation warranty dates: a String here and two Object fields
     * for the DateTime and DateTimeStr keys. Gson fills each one on its own, and nothing here
     * keeps them in step.
     */
    @Expose
    @SerializedName("InstallationWarrantyDate")
    private String installationWarrantyDate;
    @Expose
    @SerializedName("InstallationWarrantyDateTime")
    private Object installationWarrantyDateTime;
    @Expose
    @SerializedName("InstallationWarrantyDateTimeStr")
    private Object installationWarrantyDateTimeStr;
    /**
     * The field and its accessors keep the key's spelling, IntallationWarranty. The annotation
     * value must match the JSON key exactly, or Gson leaves the field null.
     */
    @Expose
    @SerializedName("IntallationWarranty")
    private String intallationWarranty;
    /**
     * The seven Boolean flags from here through isWithLtr are boxed, so each is null when its key
     * is missing. Check for null before using one in a condition, because auto-unboxing null
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("IsSwapped")
    private Boolean isSwapped;
    /**
     * The key IsUnderVPC maps to the field isUnderVpc, while the accessors are named getIsUnderVPC
     * and setIsUnderVPC. Gson reads fields and keys, not accessors, so renaming an accessor does
     * not change parsing.
     */
    @Expose
    @SerializedName("IsUnderVPC")
    private Boolean isUnderVpc;
    @Expose
    @SerializedName("IsUpgraded")
    private Boolean isUpgraded;
    @Expose
    @SerializedName("IsWithInProductWarranty")
    private Boolean isWithInProductWarranty;
    @Expose
    @SerializedName("IsWithInServiceWarranty")
    private Boolean isWithInServiceWarranty;
    @Expose
    @SerializedName("IsWithInSwapWarranty")
    private Boolean isWithInSwapWarranty;
    @Expose
    @SerializedName("IsWithLTR")
    private Boolean isWithLtr;
    /**
     * Also typed Object; check its runtime type with instanceof before casting it.
     */
    @Expose
    @SerializedName("LTRWarranty")
    private Object ltrWarranty;
    /**
     * The activation keys come in pairs, a value and a Str variant, all typed Object. For each
     * response Gson decides whether a value becomes a String, a Double, a map or null.
     */
    @Expose
    @SerializedName("LastSwapActivation")
    private Object lastSwapActivation;
    @Expose
    @SerializedName("LastSwapActivationStr")
    private Object lastSwapActivationStr;
    @Expose
    @SerializedName("LastUpgradeActivation")
    private Object lastUpgradeActivation;
    @Expose
    @SerializedName("LastUpgradeActivationStr")
    private Object lastUpgradeActivationStr;
    @Expose
    @SerializedName("OriginalActivation")
    private Object originalActivation;
    @Expose
    @SerializedName("OriginalActivationStr")
    private Object originalActivationStr;
    /**
     * ProductWarranty and ProductWarrantyDate are plain strings, while the DateTime and
     * DateTimeStr keys below are Object, following the same pattern as the installation warranty
     * group.
     */
    @Expose
    @SerializedName("ProductWarranty")
    private String productWarranty;
    @Expose
    @SerializedName("ProductWarrantyDate")
    private String productWarrantyDate;
    @Expose
    @SerializedName("ProductWarrantyDateTime")
    private Object productWarrantyDateTime;
    @Expose
    @SerializedName("ProductWarrantyDateTimeStr")
    private Object productWarrantyDateTimeStr;
    /**
     * The remaining reinstallation, repair, swap and VPC values are plain strings that stay null
     * when their keys are absent.
     */
    @Expose
    @SerializedName("ReInstallation")
    private String reInstallation;
    @Expose
    @SerializedName("RepairWarranty")
    private String repairWarranty;
    @Expose
    @SerializedName("SwapWarranty")
    private String swapWarranty;
    @Expose
    @SerializedName("VPCDescription")
    private String vpcDescription;

    /**
     * Each getter returns the stored reference as it is; none converts, trims or supplies a
     * default.
     */
    public String getAMCEndDate() {
        return amcEndDate;
    }

    public String getAMCStartDate() {
        return amcStartDate;
    }

    public String getActivationDate() {
        return activationDate;
    }

    public Object getDongleWarrantyDetails() {
        return dongleWarrantyDetails;
    }

    public String getInstallationWarrantyDate() {
        return installationWarrantyDate;
    }

    public Object getInstallationWarrantyDateTime() {
        return installationWarrantyDateTime;
    }

    public Object getInstallationWarrantyDateTimeStr() {
        return installationWarrantyDateTimeStr;
    }

    public String getIntallationWarranty() {
        return intallationWarranty;
    }

    /**
     * For {"IsSwapped":true} this returns Boolean.TRUE. For a response without the key it returns
     * null, not false.
     */
    public Boolean getIsSwapped() {
        return isSwapped;
    }

    public Boolean getIsUnderVPC() {
        return isUnderVpc;
    }

    public Boolean getIsUpgraded() {
        return isUpgraded;
    }

    public Boolean getIsWithInProductWarranty() {
        return isWithInProductWarranty;
    }

    public Boolean getIsWithInServiceWarranty() {
        return isWithInServiceWarranty;
    }

    public Boolean getIsWithInSwapWarranty() {
        return isWithInSwapWarranty;
    }

    public Boolean getIsWithLTR() {
        return isWithLtr;
    }

    public Object getLTRWarranty() {
        return ltrWarranty;
    }

    public Object getLastSwapActivation() {
        return lastSwapActivation;
    }

    public Object getLastSwapActivationStr() {
        return lastSwapActivationStr;
    }

    public Object getLastUpgradeActivation() {
        return lastUpgradeActivation;
    }

    public Object getLastUpgradeActivationStr() {
        return lastUpgradeActivationStr;
    }

    public Object getOriginalActivation() {
        return originalActivation;
    }

    public Object getOriginalActivationStr() {
        return originalActivationStr;
    }

    public String getProductWarranty() {
        return productWarranty;
    }

    public String getProductWarrantyDate() {
        return productWarrantyDate;
    }

    public Object getProductWarrantyDateTime() {
        return productWarrantyDateTime;
    }

    public Object getProductWarrantyDateTimeStr() {
        return productWarrantyDateTimeStr;
    }

    public String getReInstallation() {
        return reInstallation;
    }

    public String getRepairWarranty() {
        return repairWarranty;
    }

    public String getSwapWarranty() {
        return swapWarranty;
    }

    public String getVPCDescription() {
        return vpcDescription;
    }

    /**
     * Setters only assign. Any value, including null, goes into its field unchecked, and an Object
     * field takes any object.
     */
    public void setAMCEndDate(String amcEndDate) {
        this.amcEndDate = amcEndDate;
    }

    public void setAMCStartDate(String amcStartDate) {
        this.amcStartDate = amcStartDate;
    }

    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public void setDongleWarrantyDetails(Object dongleWarrantyDetails) {
        this.dongleWarrantyDetails = dongleWarrantyDetails;
    }

    public void setInstallationWarrantyDate(String installationWarrantyDate) {
        this.installationWarrantyDate = installationWarrantyDate;
    }

    public void setInstallationWarrantyDateTime(Object installationWarrantyDateTime) {
        this.installationWarrantyDateTime = installationWarrantyDateTime;
    }

    public void setInstallationWarrantyDateTimeStr(Object installationWarrantyDateTimeStr) {
        this.installationWarrantyDateTimeStr = installationWarrantyDateTimeStr;
    }

    public void setIntallationWarranty(String intallationWarranty) {
        this.intallationWarranty = intallationWarranty;
    }

    public void setIsSwapped(Boolean isSwapped) {
        this.isSwapped = isSwapped;
    }

    public void setIsUnderVPC(Boolean isUnderVPC) {
        this.isUnderVpc = isUnderVPC;
    }

    public void setIsUpgraded(Boolean isUpgraded) {
        this.isUpgraded = isUpgraded;
    }

    public void setIsWithInProductWarranty(Boolean isWithInProductWarranty) {
        this.isWithInProductWarranty = isWithInProductWarranty;
    }

    public void setIsWithInServiceWarranty(Boolean isWithInServiceWarranty) {
        this.isWithInServiceWarranty = isWithInServiceWarranty;
    }

    public void setIsWithInSwapWarranty(Boolean isWithInSwapWarranty) {
        this.isWithInSwapWarranty = isWithInSwapWarranty;
    }

    public void setIsWithLTR(Boolean isWithLTR) {
        this.isWithLtr = isWithLTR;
    }

    public void setLTRWarranty(Object ltrWarranty) {
        this.ltrWarranty = ltrWarranty;
    }

    public void setLastSwapActivation(Object lastSwapActivation) {
        this.lastSwapActivation = lastSwapActivation;
    }

    public void setLastSwapActivationStr(Object lastSwapActivationStr) {
        this.lastSwapActivationStr = lastSwapActivationStr;
    }

    public void setLastUpgradeActivation(Object lastUpgradeActivation) {
        this.lastUpgradeActivation = lastUpgradeActivation;
    }

    public void setLastUpgradeActivationStr(Object lastUpgradeActivationStr) {
        this.lastUpgradeActivationStr = lastUpgradeActivationStr;
    }

    public void setOriginalActivation(Object originalActivation) {
        this.originalActivation = originalActivation;
    }

    public void setOriginalActivationStr(Object originalActivationStr) {
        this.originalActivationStr = originalActivationStr;
    }

    public void setProductWarranty(String productWarranty) {
        this.productWarranty = productWarranty;
    }

    public void setProductWarrantyDate(String productWarrantyDate) {
        this.productWarrantyDate = productWarrantyDate;
    }

    public void setProductWarrantyDateTime(Object productWarrantyDateTime) {
        this.productWarrantyDateTime = productWarrantyDateTime;
    }

    public void setProductWarrantyDateTimeStr(Object productWarrantyDateTimeStr) {
        this.productWarrantyDateTimeStr = productWarrantyDateTimeStr;
    }

    public void setReInstallation(String reInstallation) {
        this.reInstallation = reInstallation;
    }

    public void setRepairWarranty(String repairWarranty) {
        this.repairWarranty = repairWarranty;
    }

    public void setSwapWarranty(String swapWarranty) {
        this.swapWarranty = swapWarranty;
    }

    public void setVPCDescription(String vpcDescription) {
        this.vpcDescription = vpcDescription;
    }

}
