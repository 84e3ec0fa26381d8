/*
 * Read-only Gson target for a recharge details response. There are no setters, so only Gson's
 * reflection fills the fields and callers read them through the getters. Gson parses the nested
 * RechargeDetails object from the same JSON.
 */
package com.zenderia.infinity.models;

import com.google.gson.annotations.SerializedName;

public final class GetRechargeDetailsByCustomerIDResult {
    @SerializedName(value = "CustomerID")
    private String customerId;

    @SerializedName(value = "IsAvailable")
    private Boolean available;

    @SerializedName(value = "Message")
    private String message;

    @SerializedName(value = "RechargeDetails")
    private RechargeDetails rechargeDetails;

    @SerializedName(value = "RequestID")
    private String requestId;

    @SerializedName(value = "ResponseCode")
    private Integer responseCode;

    @SerializedName(value = "ResponseID")
    private String responseId;

    public final String getCustomerID() {
        return customerId;
    }

    public final String getMessage() {
        return message;
    }

    public final RechargeDetails getRechargeDetails() {
        return rechargeDetails;
    }

    public final String getRequestID() {
        return requestId;
    }

    public final Integer getResponseCode() {
        return responseCode;
    }

    public final String getResponseID() {
        return responseId;
    }

    public final Boolean isAvailable() {
        return available;
    }
}
