/*
 * Holds a service-complaint reply with a result type, code and description, where the JSON Result
 * value is read as plain text rather than as an object.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitServiceComplaintApiResponse {

    @SerializedName("ResultType")
    @Expose
    private long resultType;
    @SerializedName("ResultCode")
    @Expose
    private long resultCode;
    @SerializedName("ResultDesc")
    @Expose
    private String resultDesc;
    /**
     * A JSON object under this key cannot be read into a String, so the key must hold text or
     * null.
     */
    @SerializedName("Result")
    @Expose
    private String result;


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
