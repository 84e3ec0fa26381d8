/*
 * Gson target for a response that carries a complaint number, a message, a response code, and
 * request and response ids, with a getter and setter for each. The Integer fields are boxed, so
 * keys missing from the JSON leave them null.
 */
package com.zenderia.infinity.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateNFTR_V3Result {

    @Expose
    @SerializedName("ComplaintNo")
    private Integer complaintNo;
    @Expose
    @SerializedName("Message")
    private String message;
    /**
     * Typed Object, so Gson picks the Java type from the JSON value: a string becomes String, a
     * number becomes Double, and an object becomes a map. ResponseID behaves the same way.
     */
    @Expose
    @SerializedName("RequestID")
    private Object requestId;
    @Expose
    @SerializedName("ResponseCode")
    private Integer responseCode;
    @Expose
    @SerializedName("ResponseID")
    private Object responseId;

    public Integer getComplaintNo() {
        return complaintNo;
    }

    public String getMessage() {
        return message;
    }

    public Object getRequestID() {
        return requestId;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public Object getResponseID() {
        return responseId;
    }

    public void setComplaintNo(Integer complaintNo) {
        this.complaintNo = complaintNo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestID(Object requestID) {
        this.requestId = requestID;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseID(Object responseID) {
        this.responseId = responseID;
    }

}
