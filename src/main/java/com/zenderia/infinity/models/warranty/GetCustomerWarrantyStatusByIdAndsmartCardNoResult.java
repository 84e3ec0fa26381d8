/*
 * Maps the result object of the customer warranty status response: codes, IDs and a message, plus
 * the nested CustomerWarrantyStatus that Gson builds from its own key. CustomerID is a String
 * here, while CustomerWarrantyStatus holds its CustomerId as an Integer, so comparing the two
 * needs a conversion.
 */
package com.zenderia.infinity.models.warranty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomerWarrantyStatusByIdAndsmartCardNoResult {

    /**
     * Declared Object, so Gson fills it with whatever shape the JSON has: a map for an object, a
     * list for an array, a Double for a number, a String, a Boolean or null. Callers must check
     * the type before casting.
     */
    @SerializedName("CommandList")
    @Expose
    private Object commandList;

    @SerializedName("CustomerID")

    @Expose
    private String customerId;

    @SerializedName("CustomerWarrantyStatus")

    @Expose
    private CustomerWarrantyStatus customerWarrantyStatus;

    @SerializedName("DeviceWarrantyDetail")

    @Expose
    private Object deviceWarrantyDetail;

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("RequestID")
    @Expose
    private String requestId;
    /**
     * Boxed, so a missing code reads as null rather than zero; a non-integer number here makes
     * Gson fail the whole parse.
     */
    @SerializedName("ResponseCode")
    @Expose
    private Integer responseCode;
    @SerializedName("ResponseID")
    @Expose
    private String responseId;


    public Object getCommandList() {
        return commandList;
    }

    public String getCustomerID() {
        return customerId;
    }

    public CustomerWarrantyStatus getCustomerWarrantyStatus() {
        return customerWarrantyStatus;
    }

    public Object getDeviceWarrantyDetail() {
        return deviceWarrantyDetail;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestID() {
        return requestId;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public String getResponseID() {
        return responseId;
    }

    public void setCommandList(Object commandList) {
        this.commandList = commandList;
    }

    public void setCustomerID(String customerID) {
        this.customerId = customerID;
    }

    public void setCustomerWarrantyStatus(CustomerWarrantyStatus customerWarrantyStatus) {
        this.customerWarrantyStatus = customerWarrantyStatus;
    }

    public void setDeviceWarrantyDetail(Object deviceWarrantyDetail) {
        this.deviceWarrantyDetail = deviceWarrantyDetail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestID(String requestID) {
        this.requestId = requestID;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseID(String responseID) {
        this.responseId = responseID;
    }

}
