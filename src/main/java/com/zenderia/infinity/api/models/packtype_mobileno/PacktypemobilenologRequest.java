/*
 * Carries a request body with the same SMSID, MobileNo, MobileNo_New, Source and Organization keys
 * as PacktypemobilenoRequest, plus SubsConsent and Script, all plain strings. Callers set each
 * value before serialising. Gson takes the JSON keys from @SerializedName on the fields, so
 * renaming a getter or setter does not change the wire format.
 */
package com.zenderia.infinity.api.models.packtype_mobileno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PacktypemobilenologRequest {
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
    /**
     * SubsConsent and Script are free strings: no format or allowed values are checked in this
     * class, and a value left unset stays null.
     */
    @Expose
    @SerializedName("SubsConsent")
    private String subsConsent;
    @Expose
    @SerializedName("Script")
    private String script;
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

    public String getScript() {
        return this.script;
    }

    public String getSource() {
        return this.source;
    }

    public String getSubsConsent() {
        return this.subsConsent;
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

    public void setScript(String script) {
        this.script = script;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubsConsent(String subsConsent) {
        this.subsConsent = subsConsent;
    }
}
