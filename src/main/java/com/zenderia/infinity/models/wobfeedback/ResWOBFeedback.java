/*
 * Holds one feedback entry as plain strings under the keys TicketNo, Org, SmsId, Feedbackvalue,
 * FeedBackRemark, CustomerId and AccessToken, with no nested types and no error fields.
 */
package com.zenderia.infinity.models.wobfeedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResWOBFeedback {
    @Expose
    @SerializedName("TicketNo")
    private String ticketNo;
    @Expose
    @SerializedName("Org")
    private String org;
    /**
     * SmsId is a String here, which matches the text returned by the status Result's getSMSId
     * rather than the long it stores.
     */
    @Expose
    @SerializedName("SmsId")
    private String smsId;
    /**
     * The JSON key is Feedbackvalue with a lowercase v, while the field is feedbackValue. Gson
     * takes the name from the annotation only, so renaming the field or the getFeedbackvalue
     * accessor leaves the wire name unchanged, but editing the annotation changes it.
     */
    @Expose
    @SerializedName("Feedbackvalue")
    private String feedbackValue;
    @Expose
    @SerializedName("FeedBackRemark")
    private String feedBackRemark;
    @Expose
    @SerializedName("CustomerId")
    private String customerId;
    @Expose
    @SerializedName("AccessToken")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getFeedBackRemark() {
        return feedBackRemark;
    }

    public String getFeedbackvalue() {
        return feedbackValue;
    }

    public String getOrg() {
        return org;
    }

    public String getSmsId() {
        return smsId;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFeedBackRemark(String feedBackRemark) {
        this.feedBackRemark = feedBackRemark;
    }

    public void setFeedbackvalue(String feedbackvalue) {
        this.feedbackValue = feedbackvalue;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

}
