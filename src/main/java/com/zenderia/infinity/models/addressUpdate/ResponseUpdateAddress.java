/*
 * Wraps the address-update reply: ErrorCode and ErrorMsg report the outcome, and the JSON key Data
 * is parsed into a Result holding the updated address.
 */
package com.zenderia.infinity.models.addressUpdate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseUpdateAddress {

    @Expose
    @SerializedName("ErrorCode")
    private Integer errorCode;
    @Expose
    @SerializedName("ErrorMsg")
    private String errorMsg;
    /**
     * A missing or null Data key leaves result null, so check it before reading the address.
     */
    @Expose
    @SerializedName("Data")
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
