/*
 * Holds the JSON reply of a recharge-rating call, filled by Gson through the serialized names.
 * Only the Data text can be changed afterwards, through setData.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeRatingApiResponse {

    @SerializedName("Data")
    @Expose
    private String data;
    @SerializedName("Result")
    @Expose
    private long result;
    /**
     * The JSON keys ErrorCode and ErrorMsg land in resultCode and resultDesc, so callers read
     * errors through getResultCode and getResultDesc.
     */
    @SerializedName("ErrorCode")
    @Expose
    private long resultCode;
    @SerializedName("ErrorMsg")
    @Expose
    private String resultDesc;

    public String getData() {
        return data;
    }

    public long getResult() {
        return result;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setData(String data) {
        this.data = data;
    }
}
