/*
 * Maps the object found under the result key of ResWOBOtp, with Gson filling each field from its
 * SerializedName key. Only IsValid, MobileNo, OTP, RowId, SMSText and TicketNo have concrete
 * types; the rest are declared Object and take whatever shape the JSON carries. The getters and
 * setters pass values straight through with no conversion, so callers must interpret the raw
 * values.
 */
package com.zenderia.infinity.models.wob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * As an Object field, this gets a Double for a JSON number, a map for an object and a list for
     * an array from Gson. For example, an id of 42 comes back as 42.0, and casting it to Integer
     * throws ClassCastException.
     */
    @SerializedName("AccessToken")
    @Expose
    private Object accessToken;
    @SerializedName("ArrivalDate")
    @Expose
    private Object arrivalDate;
    /**
     * The key is Customerid with a lowercase id; Gson matches keys case-sensitively, so a payload
     * that sends CustomerID leaves this null.
     */
    @SerializedName("Customerid")
    @Expose
    private Object customerId;
    @SerializedName("FormatedArrivalDate")
    @Expose
    private Object formatedArrivalDate;
    /**
     * A boxed Boolean, so it is null when IsValid is absent, and an unchecked if (getIsValid())
     * throws NullPointerException.
     */
    @SerializedName("IsValid")
    @Expose
    private Boolean isValid;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    /**
     * Held as an Integer: Gson parses a string value such as "0123" to 123, losing the leading
     * zero, and a value beyond the int range fails the parse.
     */
    @SerializedName("OTP")
    @Expose
    private Integer otp;
    @SerializedName("RowId")
    @Expose
    private Integer rowId;
    /**
     * This key starts with a lowercase s, and the status key is lowercase too; both must match the
     * payload exactly or the fields stay null.
     */
    @SerializedName("sMSSentToCustomers")
    @Expose
    private Object smsSentToCustomers;
    @SerializedName("SMSText")
    @Expose
    private String smsText;
    @SerializedName("status")
    @Expose
    private Object status;
    @SerializedName("TechnicianContactNo")
    @Expose
    private Object technicianContactNo;
    @SerializedName("TechnicianName")
    @Expose
    private Object technicianName;
    @SerializedName("TicketNo")
    @Expose
    private String ticketNo;
    @SerializedName("TicketStatus")
    @Expose
    private Object ticketStatus;
    @SerializedName("VCNo")
    @Expose
    private Object vcNo;

    public Object getAccessToken() {
        return accessToken;
    }

    public Object getArrivalDate() {
        return arrivalDate;
    }

    public Object getCustomerid() {
        return customerId;
    }

    public Object getFormatedArrivalDate() {
        return formatedArrivalDate;
    }

    public Boolean getIsValid() {
        return isValid;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public Integer getOTP() {
        return otp;
    }

    public Integer getRowId() {
        return rowId;
    }

    public Object getSMSSentToCustomers() {
        return smsSentToCustomers;
    }

    public String getSMSText() {
        return smsText;
    }

    public Object getStatus() {
        return status;
    }

    public Object getTechnicianContactNo() {
        return technicianContactNo;
    }

    public Object getTechnicianName() {
        return technicianName;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public Object getTicketStatus() {
        return ticketStatus;
    }

    public Object getVCNo() {
        return vcNo;
    }

    public void setAccessToken(Object accessToken) {
        this.accessToken = accessToken;
    }

    public void setArrivalDate(Object arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setCustomerid(Object customerid) {
        this.customerId = customerid;
    }

    public void setFormatedArrivalDate(Object formatedArrivalDate) {
        this.formatedArrivalDate = formatedArrivalDate;
    }

    public void setIsValid(Boolean isValid) {
        this.isValid = isValid;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOTP(Integer otp) {
        this.otp = otp;
    }

    public void setRowId(Integer rowId) {
        this.rowId = rowId;
    }

    public void setSMSSentToCustomers(Object smsSentToCustomers) {
        this.smsSentToCustomers = smsSentToCustomers;
    }

    public void setSMSText(String smsText) {
        this.smsText = smsText;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setTechnicianContactNo(Object technicianContactNo) {
        this.technicianContactNo = technicianContactNo;
    }

    public void setTechnicianName(Object technicianName) {
        this.technicianName = technicianName;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public void setTicketStatus(Object ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public void setVCNo(Object vcNo) {
        this.vcNo = vcNo;
    }

}
