/*
 * Maps a reply that carries only ErrorCode and ErrorMsg, with no result object. Both are boxed and
 * stay null when their key is absent, so check for null before unboxing the code.
 */
package com.zenderia.infinity.models.wobfeedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResWOBFeedbackSub {
    @Expose
    @SerializedName("ErrorCode")
    private Integer errorCode;
    @Expose
    @SerializedName("ErrorMsg")
    private String errorMsg;

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}
