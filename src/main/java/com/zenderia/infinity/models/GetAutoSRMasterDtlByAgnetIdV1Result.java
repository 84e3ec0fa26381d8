/*
 * Gson target for a response that carries a list of AutoSRMasterDataList entries along with
 * customer info, a message, request and response ids, and a response code. Gson builds each
 * element of the JSON array through AutoSRMasterDataList's own annotations. This class only holds
 * the result behind getters and setters.
 */
package com.zenderia.infinity.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAutoSRMasterDtlByAgnetIdV1Result {

    /**
     * The list stays null, not empty, when the response has no AutoSRMasterDataList key or the key
     * is JSON null, so check for null before iterating.
     */
    @Expose
    @SerializedName("AutoSRMasterDataList")
    private List<AutoSRMasterDataList> autoSrMasterDataList = null;
    @Expose
    @SerializedName("CustomerInfo")
    private String customerInfo;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("RequestID")
    private String requestId;
    @Expose
    @SerializedName("ResponseCode")
    private Integer responseCode;
    @Expose
    @SerializedName("ResponseID")
    private String responseId;

    /**
     * Returns the held list itself, so changes made to it show in this object.
     */
    public List<AutoSRMasterDataList> getAutoSRMasterDataList() {
        return autoSrMasterDataList;
    }

    public String getCustomerInfo() {
        return customerInfo;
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

    public void setAutoSRMasterDataList(List<AutoSRMasterDataList> autoSRMasterDataList) {
        this.autoSrMasterDataList = autoSRMasterDataList;
    }

    public void setCustomerInfo(String customerInfo) {
        this.customerInfo = customerInfo;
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
