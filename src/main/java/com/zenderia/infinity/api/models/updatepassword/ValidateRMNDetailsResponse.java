/*
 * Holds a reply whose keys are ErrorCode, ErrorMsg and Result, each read into a String.
 */
package com.zenderia.infinity.api.models.updatepassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateRMNDetailsResponse {
    /**
     * ErrorCode is a String here, so a JSON number such as 0 arrives as the text "0"; compare it
     * as text with equals, not as a number or with ==.
     */
    @Expose
    @SerializedName("ErrorCode")
    private String errorCode;
    @Expose
    @SerializedName("ErrorMsg")
    private String errorMsg;
    @Expose
    @SerializedName("Result")
    private String result;

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getResult() {
        return this.result;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
