/*
 * Carries the server's result code, message and identifiers alongside the CustomerDetails subtree.
 * Gson fills it from the loginServiceResult object, and it exposes only getters.
 */
package com.zenderia.infinity.models.logininfinityresult;

import com.google.gson.annotations.SerializedName;

public final class LoginServiceResult {
    @SerializedName("CustomerDetails")
    private CustomerDetails customerDetails;

    @SerializedName("RequestID")
    private Object requestId;

    /**
     * A missing code is null, not zero. Compare with equals, or null-check before unboxing.
     */
    @SerializedName("ResponseCode")
    private Integer responseCode;

    @SerializedName("ResponseID")
    private String responseId;

    @SerializedName("CustomerInfo")
    private Object customerInfo;

    @SerializedName("Message")
    private String message;

    public LoginServiceResult() {
    }

    public final CustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public final Object getCustomerInfo() {
        return customerInfo;
    }

    public final String getMessage() {
        return message;
    }

    public final Object getRequestID() {
        return requestId;
    }

    public final Integer getResponseCode() {
        return responseCode;
    }

    public final String getResponseID() {
        return responseId;
    }
}
