/*
 * Holds the reply of a consent call: only its ErrorCode, read as a long that defaults to 0 when
 * absent, and its ErrorMsg text.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WhatsappConsentApiResponse {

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
