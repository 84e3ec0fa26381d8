/*
 * Maps the result object of a status reply: ticket, OTP and validity data, technician and arrival
 * details, customer identifiers, an access token, a feedback flag and the list of SMS messages
 * sent to the customer. Gson fills each field from the key named in its annotation, and those keys
 * must match case for case, so mixed styles such as SMSText, status and sMSSentToCustomers have to
 * stay exactly as written. Every field except smsId is a reference and stays null when its key is
 * absent.
 */
package com.zenderia.infinity.models.wobStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {
    @Expose
    @SerializedName("RowId")
    private Integer rowId;
    /**
     * TicketNo is typed Object, so Gson stores whatever JSON type arrives: a String for a string,
     * a Double for a number, or a map for an object. Callers must check the type before casting,
     * and the same holds for SMSText, MobileNo and FormatedArrivalDate.
     */
    @Expose
    @SerializedName("TicketNo")
    private Object ticketNo;
    @Expose
    @SerializedName("OTP")
    private Integer otp;
    @Expose
    @SerializedName("IsValid")
    private Boolean isValid;
    @Expose
    @SerializedName("SMSText")
    private Object smsText;
    @Expose
    @SerializedName("MobileNo")
    private Object mobileNo;
    @Expose
    @SerializedName("TicketStatus")
    private String ticketStatus;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("TechnicianName")
    private String technicianName;
    @Expose
    @SerializedName("TechnicianContactNo")
    private String technicianContactNo;
    @Expose
    @SerializedName("ArrivalDate")
    private String arrivalDate;
    @Expose
    @SerializedName("FormatedArrivalDate")
    private Object formatedArrivalDate;
    /**
     * A primitive long, so an absent or null SMSId leaves it at 0 rather than null.
     */
    @Expose
    @SerializedName("SMSId")
    private long smsId;
    @Expose
    @SerializedName("CustomerId")
    private String customerId;
    @Expose
    @SerializedName("VCNo")
    private String vcNo;
    @Expose
    @SerializedName("AccessToken")
    private String accessToken;
    @Expose
    @SerializedName("IsFeedbackSubmitted")
    private Boolean isFeedbackSubmitted;
    /**
     * It stays null, not empty, when the key is missing, so callers must check for null before
     * iterating it.
     */
    @Expose
    @SerializedName("sMSSentToCustomers")
    private List<SMSSentToCustomer> smsSentToCustomers = null;

    public String getAccessToken() {
        return accessToken;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Object getFormatedArrivalDate() {
        return formatedArrivalDate;
    }

    public Boolean getIsFeedbackSubmitted() {
        return isFeedbackSubmitted;
    }

    public Boolean getIsValid() {
        return isValid;
    }

    public Object getMobileNo() {
        return mobileNo;
    }

    public Integer getOTP() {
        return otp;
    }

    public Integer getRowId() {
        return rowId;
    }

    /**
     * Converts the stored long to text, so an id of 12345 yields "12345" and a missing id yields
     * "0". setSMSId takes a long, so the getter and setter differ in type.
     */
    public String getSMSId() {
        return String.valueOf(smsId);
    }

    /**
     * Returns the stored list itself, so sorting the returned list with Collections.sort reorders
     * this object's list in place, newest first, through SMSSentToCustomer.compareTo.
     */
    public List<SMSSentToCustomer> getSMSSentToCustomers() {
        return smsSentToCustomers;
    }

    public Object getSMSText() {
        return smsText;
    }

    public String getStatus() {
        return status;
    }

    public String getTechnicianContactNo() {
        return technicianContactNo;
    }

    public String getTechnicianName() {
        return technicianName;
    }

    public Object getTicketNo() {
        return ticketNo;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public String getVCNo() {
        return vcNo;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFormatedArrivalDate(Object formatedArrivalDate) {
        this.formatedArrivalDate = formatedArrivalDate;
    }

    public void setIsFeedbackSubmitted(Boolean isFeedbackSubmitted) {
        this.isFeedbackSubmitted = isFeedbackSubmitted;
    }

    public void setIsValid(Boolean isValid) {
        this.isValid = isValid;
    }

    public void setMobileNo(Object mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOTP(Integer otp) {
        this.otp = otp;
    }

    public void setRowId(Integer rowId) {
        this.rowId = rowId;
    }

    public void setSMSId(long smsId) {
        this.smsId = smsId;
    }

    public void setSMSSentToCustomers(List<SMSSentToCustomer> smsSentToCustomers) {
        this.smsSentToCustomers = smsSentToCustomers;
    }

    public void setSMSText(Object smsText) {
        this.smsText = smsText;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTechnicianContactNo(String technicianContactNo) {
        this.technicianContactNo = technicianContactNo;
    }

    public void setTechnicianName(String technicianName) {
        this.technicianName = technicianName;
    }

    public void setTicketNo(Object ticketNo) {
        this.ticketNo = ticketNo;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public void setVCNo(String vcNo) {
        this.vcNo = vcNo;
    }

}
