/*
 * Top-level Gson model for a response with ErrorCode, ErrorMsg and a nested object under the
 * lowercase result key. That object is this package's Result, not a warranty model, and every
 * field is null when its key is missing.
 */
package com.zenderia.infinity.models.wob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResWOBOtp {
    @SerializedName("ErrorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("ErrorMsg")
    @Expose
    private String errorMsg;
    @SerializedName("result")
    @Expose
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
