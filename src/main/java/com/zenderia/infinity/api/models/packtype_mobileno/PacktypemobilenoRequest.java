/*
 * Carries a request body of five strings that Gson maps to the JSON keys SMSID, MobileNo,
 * MobileNo_New, Source and Organization. Callers fill it through the setters and read it back
 * through the getters. Each field stays null until it is set, and Gson's default settings leave
 * null fields out of the output.
 */
package com.zenderia.infinity.api.models.packtype_mobileno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PacktypemobilenoRequest {
    @Expose
    @SerializedName("SMSID")
    private String smsId;
    @Expose
    @SerializedName("MobileNo")
    private String mobileNo;
    @Expose
    @SerializedName("MobileNo_New")
    private String mobileNoNew;
    @Expose
    @SerializedName("Source")
    private String source;
    @Expose
    @SerializedName("Organization")
    private String organization;

    public String getMobileNo() {
        return this.mobileNo;
    }

    public String getMobileNo_New() {
        return this.mobileNoNew;
    }

    public String getOrganization() {
        return this.organization;
    }

    public String getSMSID() {
        return this.smsId;
    }

    public String getSource() {
        return this.source;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setMobileNo_New(String mobileNoNew) {
        this.mobileNoNew = mobileNoNew;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setSMSID(String smsId) {
        this.smsId = smsId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
