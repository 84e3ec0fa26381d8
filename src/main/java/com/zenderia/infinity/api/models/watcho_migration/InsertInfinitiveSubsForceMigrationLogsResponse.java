/*
 * Holds the reply to a log insert, which has only ErrorCode and ErrorMsg.
 */
package com.zenderia.infinity.api.models.watcho_migration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsertInfinitiveSubsForceMigrationLogsResponse {
    /**
     * Integer, not int, so getErrorCode returns null when the reply lacks ErrorCode, and unboxing
     * that null throws NullPointerException.
     */
    @Expose
    @SerializedName("ErrorCode")
    private Integer errorCode;
    @Expose
    @SerializedName("ErrorMsg")
    private String errorMsg;

    public Integer getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
