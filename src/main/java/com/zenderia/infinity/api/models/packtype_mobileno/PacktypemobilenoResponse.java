/*
 * Holds a reply with the keys ResultCode, ResultDesc and Result; Gson fills the fields and callers
 * read them through the getters.
 */
package com.zenderia.infinity.api.models.packtype_mobileno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PacktypemobilenoResponse {
    /**
     * Boxed Integer, so a reply without ResultCode reads back as null rather than 0, and unboxing
     * that null into an int throws NullPointerException.
     */
    @Expose
    @SerializedName("ResultCode")
    private Integer resultCode;
    @Expose
    @SerializedName("ResultDesc")
    private String resultDesc;
    @Expose
    @SerializedName("Result")
    private String result;

    public String getResult() {
        return this.result;
    }

    public Integer getResultCode() {
        return this.resultCode;
    }

    public String getResultDesc() {
        return this.resultDesc;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }
}
