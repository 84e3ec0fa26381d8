/*
 * Holds only the ErrorCode and ErrorMsg of a user-detail submission reply; a missing ErrorCode key
 * reads as 0.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitUserDetailApiResponse {

    @SerializedName("ErrorCode")
    @Expose
    private long errorCode;
    @SerializedName("ErrorMsg")
    @Expose
    private String errorMsg;

    public long getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

}
