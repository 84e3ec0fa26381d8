/*
 * Holds the address record returned under Data in an address-update reply. It uses the same keys
 * as LocalityList, with two differences in typing: CityCategory is read as text, and LocalityList
 * is bound to a typed list, so each nested element is parsed into a LocalityList object. Gson
 * fills the fields by their @SerializedName keys. The getters and setters only read and write
 * those fields; nothing here checks or converts values.
 */
package com.zenderia.infinity.models.addressUpdate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @Expose
    @SerializedName("City")
    private String city;
    /**
     * Read as String, so a JSON number here is taken as its text, while a JSON object or array
     * fails the parse; LocalityList accepts any shape under this key.
     */
    @Expose
    @SerializedName("CityCategory")
    private String cityCategory;
    /**
     * CityDividedRowID and _cityDividedRowId are distinct keys, held in cityDividedRowKey and
     * cityDividedRowId; getCityDividedRowID returns the first and getCityDividedRowId the second,
     * so the letter case of the getter picks the field.
     */
    @Expose
    @SerializedName("CityDividedRowID")
    private Integer cityDividedRowKey;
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
    /**
     * Kept as Object: a JSON string becomes a String, a number a Double, and an object or array a
     * map or list built by Gson.
     */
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
    @Expose
    @SerializedName("LocalityID")
    private Integer localityId;
    /**
     * When the key holds an array, Gson builds an ArrayList of LocalityList here. When the key is
     * absent or null, the field stays null, and an empty array gives an empty list, so callers
     * must handle both.
     */
    @Expose
    @SerializedName("LocalityList")
    private List<LocalityList> localityList = null;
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

    public String getCityCategory() {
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

    /**
     * Returns the stored list itself, so changes made through it alter this Result.
     */
    public List<LocalityList> getLocalityList() {
        return localityList;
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

    public void setCityCategory(String cityCategory) {
        this.cityCategory = cityCategory;
    }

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

    /**
     * Stores the given list as is; a later change to that list shows through getLocalityList.
     */
    public void setLocalityList(List<LocalityList> localityList) {
        this.localityList = localityList;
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
