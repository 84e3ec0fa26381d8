/*
 * Holds a complaint-submission reply: a result type, code and description, plus a nested Result
 * object whose ComplaintID is read as a long.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitComplaintApiResponse {

    @SerializedName("ResultType")
    @Expose
    private long resultType;
    @SerializedName("ResultCode")
    @Expose
    private long resultCode;
    @SerializedName("ResultDesc")
    @Expose
    private String resultDesc;
    /**
     * Stays null when the JSON has no Result key or it is null, so check it before calling
     * getComplaintID.
     */
    @SerializedName("Result")
    @Expose
    private Result result;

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

    public static class Result {

        @SerializedName("ComplaintID")
        @Expose
        private long complaintId;

        public long getComplaintID() {
            return complaintId;
        }

    }
}
