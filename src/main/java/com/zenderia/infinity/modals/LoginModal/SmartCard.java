/*
 * Holds one smart card record as thirteen String fields, the same layout as the set-top box record
 * without IsHD, with plain getters, setters and a one-line toString. Only Name and Number carry
 * Gson's @SerializedName and @Expose. If a Gson instance is built to exclude fields lacking
 * @Expose, only these two are read from or written to JSON, and every other field stays null after
 * parsing.
 */
package com.zenderia.infinity.modals.LoginModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SmartCard {
    @SerializedName("Name")
    @Expose
    private String Name;

    /**
     * Because this field has no annotations, Gson matches it by the field name Status in its
     * default mode and skips it in expose-only mode.
     */
    private String Status;

    private String Exception;

    private String DeviceId;

    private String CategoryName;

    private String CategoryId;

    private String AgreementDetailId;

    private String TechnicalProductName;

    private String CommercialProductId;

    @SerializedName("Number")
    @Expose
    private String Number;

    private String TechnicalProductId;

    private String IsException;

    private String CommercialProductName;

    public String getAgreementDetailId() {
        return AgreementDetailId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getCommercialProductId() {
        return CommercialProductId;
    }

    public String getCommercialProductName() {
        return CommercialProductName;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public String getException() {
        return Exception;
    }

    public String getIsException() {
        return IsException;
    }

    public String getName() {
        return Name;
    }

    public String getNumber() {
        return Number;
    }

    public String getStatus() {
        return Status;
    }

    public String getTechnicalProductId() {
        return TechnicalProductId;
    }

    public String getTechnicalProductName() {
        return TechnicalProductName;
    }

    public void setAgreementDetailId(String AgreementDetailId) {
        this.AgreementDetailId = AgreementDetailId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public void setCommercialProductId(String CommercialProductId) {
        this.CommercialProductId = CommercialProductId;
    }

    public void setCommercialProductName(String CommercialProductName) {
        this.CommercialProductName = CommercialProductName;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

    public void setException(String Exception) {
        this.Exception = Exception;
    }

    public void setIsException(String IsException) {
        this.IsException = IsException;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * Setters store the argument exactly as given, null included; nothing checks the number's
     * format.
     */
    public void setNumber(String Number) {
        this.Number = Number;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setTechnicalProductId(String TechnicalProductId) {
        this.TechnicalProductId = TechnicalProductId;
    }

    public void setTechnicalProductName(String TechnicalProductName) {
        this.TechnicalProductName = TechnicalProductName;
    }

    @Override
    public String toString() {
        // Prints thirteen fields under the fixed ClassPojo label, the same label the set-top box
        // record uses, so log lines alone do not show which of the two types produced them.
        return "ClassPojo [Name = " + Name + ", Status = " + Status + ", Exception = " + Exception + ", DeviceId = " + DeviceId + ", CategoryName = " + CategoryName + ", CategoryId = " + CategoryId + ", AgreementDetailId = " + AgreementDetailId + ", TechnicalProductName = " + TechnicalProductName + ", CommercialProductId = " + CommercialProductId + ", Number = " + Number + ", TechnicalProductId = " + TechnicalProductId + ", IsException = " + IsException + ", CommercialProductName = " + CommercialProductName + "]";
    }
}
