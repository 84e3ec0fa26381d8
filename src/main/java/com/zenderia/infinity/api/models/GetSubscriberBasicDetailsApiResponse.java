/*
 * Maps a subscriber-details reply into an error code, an error message and a CustomerInfoModel
 * result, with setters so a caller can build or alter one by hand.
 */
package com.zenderia.infinity.api.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenderia.infinity.models.CustomerInfoModel;

@Keep
public class GetSubscriberBasicDetailsApiResponse {

    @Expose
    @SerializedName("ErrorCode")
    private long ErrorCode;

    @Expose
    @SerializedName("ErrorMsg")
    private String ErrorMsg;

    @Expose
    @SerializedName("Result")
    private CustomerInfoModel result;

    public long getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public CustomerInfoModel getResult() {
        return result;
    }

    public void setErrorCode(long errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    public void setResult(CustomerInfoModel result) {
        this.result = result;
    }
}
