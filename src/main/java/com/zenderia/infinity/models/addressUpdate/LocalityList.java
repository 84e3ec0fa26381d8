/*
 * Holds one locality entry of an address-update reply, mapped by Gson between JSON and Java. Each
 * private field is tied to a fixed JSON key through @SerializedName, and every field carries
 * @Expose. Result holds a list of these entries, and ResponseUpdateAddress wraps that Result.
 * Every field is a boxed type or Object, so a key missing from the JSON leaves null rather than
 * zero, and callers must check before unboxing.
 */
package com.zenderia.infinity.models.addressUpdate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalityList {

    @Expose
    @SerializedName("City")
    private String city;
    /**
     * Typed Object, so Gson accepts any JSON shape here: a string stays a String, a number becomes
     * a Double, and an object or array becomes a map or list; Result declares the same key as
     * String.
     */
    @Expose
    @SerializedName("CityCategory")
    private Object cityCategory;
    @Expose
    @SerializedName("CityDividedRowID")
    private Integer cityDividedRowKey;
    /**
     * Two separate JSON keys carry city-divided row values: CityDividedRowID lands here in
     * cityDividedRowKey, and _cityDividedRowId lands in the next field; getCityDividedRowID and
     * getCityDividedRowId differ only in letter case and return these two fields respectively.
     */
    @Expose
    @SerializedName("_cityDividedRowId")
    private Integer cityDividedRowId;
    @Expose
    @SerializedName("CityRowID")
    private Integer cityRowId;
    @Expose
    @SerializedName("Country")
    private String country;
    @Expose
    @SerializedName("CountryRowID")
    private Integer countryRowId;
    @Expose
    @SerializedName("DispositionID")
    private Integer dispositionId;
    @Expose
    @SerializedName("DispositionName")
    private Object dispositionName;
    @Expose
    @SerializedName("District")
    private String district;
    @Expose
    @SerializedName("DistrictRowID")
    private Integer districtRowId;
    @Expose
    @SerializedName("Flag")
    private Integer flag;
    @Expose
    @SerializedName("Latitude")
    private Double latitude;
    @Expose
    @SerializedName("Locality")
    private String locality;
    /**
     * Integer fields like this one need a whole JSON number within int range; a value such as 12.5
     * makes Gson's parse fail rather than round.
     */
    @Expose
    @SerializedName("LocalityID")
    private Integer localityId;
    /**
     * Mapped from the key LocalityList but typed Object, so a nested array here is not turned into
     * LocalityList objects: Gson leaves it as a list of maps, unlike Result, which binds the same
     * key to List<LocalityList>.
     */
    @Expose
    @SerializedName("LocalityList")
    private Object localityEntries;
    @Expose
    @SerializedName("Longitude")
    private Double longitude;
    @Expose
    @SerializedName("PinCode")
    private String pinCode;
    @Expose
    @SerializedName("PinRowID")
    private Integer pinRowId;
    @Expose
    @SerializedName("State")
    private String state;
    @Expose
    @SerializedName("StateRowID")
    private Integer stateRowId;
    @Expose
    @SerializedName("UserID")
    private Integer userId;

    public String getCity() {
        return city;
    }

    public Object getCityCategory() {
        return cityCategory;
    }

    public Integer getCityDividedRowID() {
        return cityDividedRowKey;
    }

    public Integer getCityDividedRowId() {
        return cityDividedRowId;
    }

    public Integer getCityRowID() {
        return cityRowId;
    }

    public String getCountry() {
        return country;
    }

    public Integer getCountryRowID() {
        return countryRowId;
    }

    public Integer getDispositionID() {
        return dispositionId;
    }

    public Object getDispositionName() {
        return dispositionName;
    }

    public String getDistrict() {
        return district;
    }

    public Integer getDistrictRowID() {
        return districtRowId;
    }

    public Integer getFlag() {
        return flag;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getLocality() {
        return locality;
    }

    public Integer getLocalityID() {
        return localityId;
    }

    public Object getLocalityList() {
        return localityEntries;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getPinCode() {
        return pinCode;
    }

    public Integer getPinRowID() {
        return pinRowId;
    }

    public String getState() {
        return state;
    }

    public Integer getStateRowID() {
        return stateRowId;
    }

    public Integer getUserID() {
        return userId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCategory(Object cityCategory) {
        this.cityCategory = cityCategory;
    }

    /**
     * Writes cityDividedRowKey, the field for the CityDividedRowID key; setCityDividedRowId below
     * writes the _cityDividedRowId field instead.
     */
    public void setCityDividedRowID(Integer cityDividedRowID) {
        this.cityDividedRowKey = cityDividedRowID;
    }

    public void setCityDividedRowId(Integer cityDividedRowId) {
        this.cityDividedRowId = cityDividedRowId;
    }

    public void setCityRowID(Integer cityRowID) {
        this.cityRowId = cityRowID;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryRowID(Integer countryRowID) {
        this.countryRowId = countryRowID;
    }

    public void setDispositionID(Integer dispositionID) {
        this.dispositionId = dispositionID;
    }

    public void setDispositionName(Object dispositionName) {
        this.dispositionName = dispositionName;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictRowID(Integer districtRowID) {
        this.districtRowId = districtRowID;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setLocalityID(Integer localityID) {
        this.localityId = localityID;
    }

    public void setLocalityList(Object localityList) {
        this.localityEntries = localityList;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setPinRowID(Integer pinRowID) {
        this.pinRowId = pinRowID;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateRowID(Integer stateRowID) {
        this.stateRowId = stateRowID;
    }

    public void setUserID(Integer userID) {
        this.userId = userID;
    }

}
