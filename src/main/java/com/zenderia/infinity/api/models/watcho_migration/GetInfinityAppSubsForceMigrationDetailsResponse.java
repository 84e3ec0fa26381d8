/*
 * Holds a reply with ErrorCode, ErrorMsg and a Result array. Gson turns each element of that array
 * into an InfinityAppSubsForceMigrationDetailsResult.
 */
package com.zenderia.infinity.api.models.watcho_migration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetInfinityAppSubsForceMigrationDetailsResponse {
    /**
     * Primitive int, so a missing ErrorCode reads back as 0.
     */
    @Expose
    @SerializedName("ErrorCode")
    private int errorCode;
    @Expose
    @SerializedName("ErrorMsg")
    private String errorMsg;
    /**
     * Stays null when the reply has no Result key or Result is null, and becomes an empty list for
     * []; check for null before iterating. The getter and setter pass the list reference itself,
     * so changes to the returned list change this object.
     */
    @Expose
    @SerializedName("Result")
    private List<InfinityAppSubsForceMigrationDetailsResult> infinityAppSubsForceMigrationDetailsResult = null;

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public List<InfinityAppSubsForceMigrationDetailsResult> getInfinityAppSubsForceMigrationDetailsResult() {
        return this.infinityAppSubsForceMigrationDetailsResult;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setInfinityAppSubsForceMigrationDetailsResult(List<InfinityAppSubsForceMigrationDetailsResult> result) {
        this.infinityAppSubsForceMigrationDetailsResult = result;
    }
}
