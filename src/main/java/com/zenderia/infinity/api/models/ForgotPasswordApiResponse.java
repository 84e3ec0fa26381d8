/*
 * Models a forgot-password reply in which Result is a plain String rather than a nested object. It
 * sits beside a long ResultCode and ResultType and a ResultDesc; Gson fills it and the getters
 * only read it.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordApiResponse {

    @Expose
    @SerializedName("Result")
    private String result;
    @Expose
    @SerializedName("ResultCode")
    private long resultCode;
    @Expose
    @SerializedName("ResultDesc")
    private String resultDesc;
    @Expose
    @SerializedName("ResultType")
    private long resultType;

    public String getResult() {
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
