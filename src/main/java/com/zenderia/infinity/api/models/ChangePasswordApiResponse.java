/*
 * Models a change-password reply with two layers of status: an outer ResultCode, ResultDesc and
 * ResultType, and an inner Result holding ErrorCode and ErrorMsg.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordApiResponse {

    /**
     * This is null when the Result key is missing, so guard it before reading the inner error
     * fields.
     */
    @Expose
    @SerializedName("Result")
    private Result result;
    @Expose
    @SerializedName("ResultCode")
    private long resultCode;
    @Expose
    @SerializedName("ResultDesc")
    private String resultDesc;
    @Expose
    @SerializedName("ResultType")
    private long resultType;

    public Result getResult() {
        return result;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public long getResultType() {
        return resultType;
    }

    /**
     * Holds the inner status. Its long ErrorCode reads 0 if the key is absent.
     */
    public static class Result {

        @Expose
        @SerializedName("ErrorCode")
        private long errorCode;
        @Expose
        @SerializedName("ErrorMsg")
        private String errorMsg;

        public long getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

    }

}
