/*
 * Maps the same ErrorCode, ErrorMsg and result keys as ResWOBStatus, but implements Serializable
 * so an instance can go through Java serialization.
 */
package com.zenderia.infinity.models.wobStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResWOBStatusNew implements Serializable {
    @Expose
    @SerializedName("ErrorCode")
    private Integer errorCode;
    @Expose
    @SerializedName("ErrorMsg")
    private String errorMsg;
    /**
     * Java serialization of this object also walks into Result and its SMS list, so both of those
     * types implement Serializable as well.
     */
    @Expose
    @SerializedName("result")
    private Result result;

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Result getResult() {
        return result;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(Result result) {
        this.result = result;
    }

}
