/*
 * Holds the status of a payment-detail reply, filled by Gson from the @SerializedName keys and
 * read only through getters.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddPaymentDetailApiResponse {

    /**
     * Each long reads 0 when its key is absent, so 0 and a missing value look the same.
     */
    @Expose
    @SerializedName("Result")
    private long result;
    @Expose
    @SerializedName("ResultCode")
    private long resultCode;
    @Expose
    @SerializedName("ResultDesc")
    private String resultDesc;
    @Expose
    @SerializedName("ResultType")
    private long resultType;

    public long getResult() {
        return result;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public long getResultType() {
        return resultType;
    }

}
