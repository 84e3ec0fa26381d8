/*
 * Builds the JSON body for a device command. Callers fill it through setters, and Gson writes each
 * field under its @SerializedName key, nesting a DeviceCommandUser under User. Under Gson's
 * default settings, fields left null are left out of the output rather than written as null.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceCommandRequest {

    @Expose
    @SerializedName("AppVersion")
    private String appVersion;
    @Expose
    @SerializedName("IMEI")
    private String imei;
    @Expose
    @SerializedName("MethodName")
    private String methodName;
    /**
     * These two keys start in lower case, unlike the rest. The JSON keys are written exactly as
     * these strings, so renaming the Java field changes nothing, while editing the string changes
     * the output.
     */
    @Expose
    @SerializedName("pageORWebServiceName")
    private String pageOrWebServiceName;
    /**
     * This is a boxed Integer that can be null. Under default Gson settings a null value is left
     * out of the JSON instead of being sent as 0.
     */
    @Expose
    @SerializedName("processType")
    private Integer processType;
    @Expose
    @SerializedName("SMSID")
    private String smsId;
    @Expose
    @SerializedName("STBNo")
    private String stbNo;
    @Expose
    @SerializedName("Source")
    private String source;
    /**
     * The nested user object is written in place, so its own keys EntityUserType and UserID appear
     * inside the User object.
     */
    @Expose
    @SerializedName("User")
    private DeviceCommandUser user;
    @Expose
    @SerializedName("VCNo")
    private String vcNo;

    public String getAppVersion() {
        return appVersion;
    }

    public String getIMEI() {
        return imei;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getPageORWebServiceName() {
        return pageOrWebServiceName;
    }

    public Integer getProcessType() {
        return processType;
    }

    public String getSMSID() {
        return smsId;
    }

    public String getSTBNo() {
        return stbNo;
    }

    public String getSource() {
        return source;
    }

    public DeviceCommandUser getUser() {
        return user;
    }

    public String getVCNo() {
        return vcNo;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setIMEI(String imEI) {
        this.imei = imEI;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setPageORWebServiceName(String pageOrWebServiceName) {
        this.pageOrWebServiceName = pageOrWebServiceName;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public void setSMSID(String smsId) {
        this.smsId = smsId;
    }

    public void setSTBNo(String stbNo) {
        this.stbNo = stbNo;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUser(DeviceCommandUser user) {
        this.user = user;
    }

    public void setVCNo(String vcNo) {
        this.vcNo = vcNo;
    }
}
