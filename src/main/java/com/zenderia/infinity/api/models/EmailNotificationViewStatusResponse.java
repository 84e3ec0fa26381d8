/*
 * Models an email-notification view-status reply, with Data and ErrorCode as boxed Integers and
 * ErrorMsg as text. Setters allow building or changing it in code.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailNotificationViewStatusResponse {

    @Expose
    @SerializedName("Data")
    private Integer data;
    /**
     * Both Integers are null when their keys are missing, so unboxing them in a comparison can
     * throw NullPointerException.
     */
    @Expose
    @SerializedName("ErrorCode")
    private Integer errorCode;
    @Expose
    @SerializedName("ErrorMsg")
    private String errorMsg;

    public Integer getData() {
        return data;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(Integer data) {
        this.data = data;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}
