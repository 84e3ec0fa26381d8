/*
 * Gson-bound model of one postal-code record: IDs, the code string, country, place names, delivery
 * and eligibility flags, and a list of localities. Gson fills the private fields by reflection
 * from the keys named in each @SerializedName. Plain getters and setters then expose them
 * unchanged. The class does not derive, validate or look up any value.
 */
package com.zenderia.infinity.api.models.getsubscriberbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson creates instances through the implicit no-argument constructor, so field initializers such
 * as the one on localities run before parsing.
 */
public class Pincode {

    @Expose
    @SerializedName("PinCodeID")
    private long pinCodeID;
    /**
     * Kept as a String, so a quoted code with leading zeros keeps them. A JSON number here is
     * turned into its text form by Gson.
     */
    @Expose
    @SerializedName("PinCode")
    private String pinCode;
    @Expose
    @SerializedName("CountryID")
    private long countryID;
    @Expose
    @SerializedName("CountryName")
    private Object countryName;
    /**
     * IsGoDirect is a Java boolean and is read from JSON true or false, or from a string. The
     * flags that follow are longs and take 0, 1 or any other number. A missing key gives false
     * here and 0L there.
     */
    @Expose
    @SerializedName("IsGoDirect")
    private boolean isGoDirect;
    @Expose
    @SerializedName("TopNonTop")
    private Object topNonTop;
    /**
     * ProposedSchemeID is stored as given and is not resolved to any scheme object. A missing key
     * reads as 0L.
     */
    @Expose
    @SerializedName("ProposedSchemeID")
    private long proposedSchemeID;
    @Expose
    @SerializedName("IsPostPaidAllowed")
    private long isPostPaidAllowed;
    @Expose
    @SerializedName("IsHomeDelivery")
    private long isHomeDelivery;
    @Expose
    @SerializedName("IsEligibleForDishFlix")
    private long isEligibleForDishFlix;
    /**
     * City, State and District are Object fields. A string name arrives as a String, but a JSON
     * object arrives as a map, so callers must check the type before use.
     */
    @Expose
    @SerializedName("City")
    private Object city;
    @Expose
    @SerializedName("State")
    private Object state;
    @Expose
    @SerializedName("District")
    private Object district;
    /**
     * Declared as List of Object, so Gson does not turn the elements into the Locality type. Each
     * JSON object element arrives as a map, and a numeric LocalityID inside it becomes a Double,
     * for example 42.0. The field stays null when the key is absent and becomes an empty list for
     * an empty array.
     */
    @Expose
    @SerializedName("Localities")
    private List<Object> localities = null;

    public long getPinCodeID() {
        return pinCodeID;
    }

    public void setPinCodeID(long pinCodeID) {
        this.pinCodeID = pinCodeID;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public long getCountryID() {
        return countryID;
    }

    public void setCountryID(long countryID) {
        this.countryID = countryID;
    }

    public Object getCountryName() {
        return countryName;
    }

    public void setCountryName(Object countryName) {
        this.countryName = countryName;
    }

    public boolean isIsGoDirect() {
        return isGoDirect;
    }

    public void setIsGoDirect(boolean isGoDirect) {
        this.isGoDirect = isGoDirect;
    }

    public Object getTopNonTop() {
        return topNonTop;
    }

    public void setTopNonTop(Object topNonTop) {
        this.topNonTop = topNonTop;
    }

    public long getProposedSchemeID() {
        return proposedSchemeID;
    }

    public void setProposedSchemeID(long proposedSchemeID) {
        this.proposedSchemeID = proposedSchemeID;
    }

    public long getIsPostPaidAllowed() {
        return isPostPaidAllowed;
    }

    public void setIsPostPaidAllowed(long isPostPaidAllowed) {
        this.isPostPaidAllowed = isPostPaidAllowed;
    }

    public long getIsHomeDelivery() {
        return isHomeDelivery;
    }

    public void setIsHomeDelivery(long isHomeDelivery) {
        this.isHomeDelivery = isHomeDelivery;
    }

    public long getIsEligibleForDishFlix() {
        return isEligibleForDishFlix;
    }

    public void setIsEligibleForDishFlix(long isEligibleForDishFlix) {
        this.isEligibleForDishFlix = isEligibleForDishFlix;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public Object getDistrict() {
        return district;
    }

    public void setDistrict(Object district) {
        this.district = district;
    }

    /**
     * Returns the held list itself, not a copy, so adding to or removing from it changes this
     * record.
     */
    public List<Object> getLocalities() {
        return localities;
    }

    /**
     * Stores the given reference as-is. Passing null resets the field to the same state as an
     * absent JSON key.
     */
    public void setLocalities(List<Object> localities) {
        this.localities = localities;
    }

}
