/*
 * Carries a request body of twelve string fields sent under the keys in the @SerializedName
 * annotations. Several accessor names differ from those keys: getMobileNumber and setMobileNumber
 * use MobileNo, getNewEmail and setNewEmail use EmailID, getOtp and setOtp use OTPNO, and
 * getClientIPAddress and setClientIPAddress use ClientIP. Gson reads and writes the fields
 * directly, so only the annotations decide the JSON keys. Renaming an accessor leaves the wire
 * format as it is, but changing an annotation alters it.
 */
package com.zenderia.infinity.api.models.validate_email;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateEmailDetailsRequest {
    @Expose
    @SerializedName("SMSID")
    private String smsId;
    /**
     * OTPNO holds the value passed to setOtp and is kept as a string so that leading zeros
     * survive; a numeric type would turn 012345 into 12345.
     */
    @Expose
    @SerializedName("OTPNO")
    private String otpNo;
    @Expose
    @SerializedName("VCNo")
    private String vcNo;
    @Expose
    @SerializedName("MobileNo")
    private String mobileNo;
    @Expose
    @SerializedName("OTPType")
    private String otpType;
    @Expose
    @SerializedName("ZTRowid")
    private String ztRowId;
    @Expose
    @SerializedName("Source")
    private String source;
    @Expose
    @SerializedName("InfrontOfTv")
    private String infrontOfTv;
    @Expose
    @SerializedName("Brand")
    private String brand;
    /**
     * The ClientIP key carries whatever setClientIPAddress is given, and this class checks nothing
     * about its format.
     */
    @Expose
    @SerializedName("ClientIP")
    private String clientIpAddress;
    @Expose
    @SerializedName("EmailID")
    private String emailId;
    /**
     * Isd2h is a string, not a boolean, so whatever text the caller sets is sent unchanged.
     */
    @Expose
    @SerializedName("Isd2h")
    private String isD2h;

    public String getBrand() {
        return this.brand;
    }

    public String getClientIPAddress() {
        return this.clientIpAddress;
    }

    public String getInfrontOfTv() {
        return this.infrontOfTv;
    }

    public String getIsD2h() {
        return this.isD2h;
    }

    public String getMobileNumber() {
        return this.mobileNo;
    }

    public String getNewEmail() {
        return this.emailId;
    }

    public String getOtp() {
        return this.otpNo;
    }

    public String getOtpType() {
        return this.otpType;
    }

    public String getSmsid() {
        return this.smsId;
    }

    public String getSource() {
        return this.source;
    }

    public String getVcno() {
        return this.vcNo;
    }

    public String getZTRowid() {
        return this.ztRowId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setClientIPAddress(String clientIpAddress) {
        this.clientIpAddress = clientIpAddress;
    }

    public void setInfrontOfTv(String infrontOfTv) {
        this.infrontOfTv = infrontOfTv;
    }

    public void setIsD2h(String isD2h) {
        this.isD2h = isD2h;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNo = mobileNumber;
    }

    public void setNewEmail(String newEmail) {
        this.emailId = newEmail;
    }

    public void setOtp(String otp) {
        this.otpNo = otp;
    }

    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    public void setSmsid(String smsId) {
        this.smsId = smsId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setVcno(String vcNo) {
        this.vcNo = vcNo;
    }

    public void setZTRowid(String ztRowId) {
        this.ztRowId = ztRowId;
    }
}
