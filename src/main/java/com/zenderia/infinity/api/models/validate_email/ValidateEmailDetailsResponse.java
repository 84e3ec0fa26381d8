/*
 * Holds a reply with the keys ResultCode and ResultDesc, which callers read through getErrorCode
 * and getErrorMsg.
 */
package com.zenderia.infinity.api.models.validate_email;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateEmailDetailsResponse {
    /**
     * A primitive int, so a reply without ResultCode reads back as 0 and cannot be told apart from
     * an explicit 0.
     */
    @Expose
    @SerializedName("ResultCode")
    private int resultCode;
    @Expose
    @SerializedName("ResultDesc")
    private String resultDesc;

    public int getErrorCode() {
        return this.resultCode;
    }

    public String getErrorMsg() {
        return this.resultDesc;
    }

    public void setErrorCode(int errorCode) {
        this.resultCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.resultDesc = errorMsg;
    }
}
