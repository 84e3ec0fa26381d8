/*
 * Maps an OTP validation reply into an error code, an error message and a nested result. Result
 * here is the class in this same package, which carries the row, ticket, OTP and validity fields.
 */
package com.zenderia.infinity.models.wob.validate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResWOBValidateOTP {
    /**
     * Boxed, so it stays null when the ErrorCode key is absent, and unboxing it then throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("ErrorCode")
    private Integer errorCode;
    @Expose
    @SerializedName("ErrorMsg")
    private String errorMsg;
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
