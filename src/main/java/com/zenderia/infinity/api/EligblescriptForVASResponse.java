/*
 * Gson model for a reply with Result, ResultCode and ResultDesc. @SerializedName maps each JSON
 * key to its field, and @Expose marks the fields for serialisation. Only result and resultCode
 * have getters.
 */
package com.zenderia.infinity.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EligblescriptForVASResponse {

    @Expose
    @SerializedName("Result")
    private EligblescriptForVASResult result;
    @Expose
    @SerializedName("ResultCode")
    private int resultCode;
    @Expose
    @SerializedName("ResultDesc")
    private String resultDesc;

    public EligblescriptForVASResult getResult() {
        return result;
    }

    public int getResultCode() {
        return resultCode;
    }

}
