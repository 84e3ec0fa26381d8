/*
 * Holds a subscriber-registration reply with a result type, code and description, while the Result
 * value is typed as Object.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriberRegistrationApiResponse {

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
     * Gson fills an Object field with its generic form of the JSON: a String, Double, Boolean,
     * list, map or null, so callers must check the type before casting.
     */
    @SerializedName("Result")
    @Expose
    private Object result;

    public Object getResult() {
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
