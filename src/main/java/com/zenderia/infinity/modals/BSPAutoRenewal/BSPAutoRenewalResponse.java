package com.zenderia.infinity.modals.BSPAutoRenewal;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class BSPAutoRenewalResponse {
    @Expose
    @SerializedName(value = "Data")
    private BSPAutoRenewalResult data;

    /**
     * A primitive int, so a missing "ErrorCode" reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    @Expose
    @SerializedName(value = "ErrorCode")
    private int errorCode;

    @Expose
    @SerializedName(value = "ErrorMsg")
    private String errorMsg;

    public final BSPAutoRenewalResult getData() {
        return data;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final String getErrorMsg() {
        return errorMsg;
    }

    public final void setData(BSPAutoRenewalResult data) {
        this.data = data;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
