/*
 * Gson model for a response with ResultCode, ResultDesc and Result keys. Result is read into a
 * field, but only the code and the description have getters.
 */
package com.zenderia.infinity.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveFreeVASResponse {

    @SerializedName("ResultCode")
    @Expose
    private int resultCode;
    @SerializedName("ResultDesc")
    @Expose
    private String resultDesc;
    @SerializedName("Result")
    @Expose
    private int result;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }
}
