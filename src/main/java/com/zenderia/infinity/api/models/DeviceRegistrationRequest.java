/*
 * Carries the fields sent to register a device: ids, user and type, the phone's IMEI, maker and
 * model, creation time, app type and brand. Callers set each value through setters, and Gson
 * writes them under the exact keys in the annotations.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceRegistrationRequest {

    /**
     * The key is RowiD with that exact mixed casing. Gson matches and writes keys
     * case-sensitively, so the string must not be normalised.
     */
    @Expose
    @SerializedName("RowiD")
    private Integer rowId;
    @Expose
    @SerializedName("UserID")
    private String userId;
    /**
     * The UserType key is reached through getSubUserType and setSubUserType. The accessor names
     * differ from the key, so search for both when tracing where the user type is set.
     */
    @Expose
    @SerializedName("UserType")
    private String userType;
    /**
     * The key keeps the spelling DeviceRegisterationID, as do its getter and setter, while the
     * field itself is spelled deviceRegistrationId.
     */
    @Expose
    @SerializedName("DeviceRegisterationID")
    private String deviceRegistrationId;
    @Expose
    @SerializedName("Status")
    private Integer status;
    @Expose
    @SerializedName("CellIMEINo")
    private String cellImeiNo;
    @Expose
    @SerializedName("CellMFRName")
    private String cellMfrName;
    @Expose
    @SerializedName("CellMODELNo")
    private String cellModelNo;
    /**
     * CreatedOn is a String, so no date formatting happens here; whatever text the caller sets is
     * sent as is.
     */
    @Expose
    @SerializedName("CreatedOn")
    private String createdOn;
    @Expose
    @SerializedName("AppTypeID")
    private String appTypeId;
    @Expose
    @SerializedName("BrandName")
    private String brandName;

    public String getAppTypeID() {
        return appTypeId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCellIMEINo() {
        return cellImeiNo;
    }

    public String getCellMFRName() {
        return cellMfrName;
    }

    public String getCellMODELNo() {
        return cellModelNo;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getDeviceRegisterationID() {
        return deviceRegistrationId;
    }

    public Integer getRowiD() {
        return rowId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSubUserType() {
        return userType;
    }

    public String getUserID() {
        return userId;
    }

    public void setAppTypeID(String appTypeId) {
        this.appTypeId = appTypeId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCellIMEINo(String cellImeiNo) {
        this.cellImeiNo = cellImeiNo;
    }

    public void setCellMFRName(String cellMfrName) {
        this.cellMfrName = cellMfrName;
    }

    public void setCellMODELNo(String cellModelNo) {
        this.cellModelNo = cellModelNo;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setDeviceRegisterationID(String deviceRegistrationId) {
        this.deviceRegistrationId = deviceRegistrationId;
    }

    public void setRowiD(Integer rowId) {
        this.rowId = rowId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubUserType(String userType) {
        this.userType = userType;
    }

    public void setUserID(String userId) {
        this.userId = userId;
    }
}
