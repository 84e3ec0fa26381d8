/*
 * Models a reply listing issues beside an outer ResultCode, ResultDesc and ResultType. Each Result
 * has a row id, a call-message row id and an issue name.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetIssueInfoApiResponse {

    /**
     * A missing Result key leaves the list null rather than empty, so guard it before iterating.
     */
    @Expose
    @SerializedName("Result")
    private List<Result> results;
    @Expose
    @SerializedName("ResultCode")
    private long resultCode;
    @Expose
    @SerializedName("ResultDesc")
    private String resultDesc;
    @Expose
    @SerializedName("ResultType")
    private long resultType;

    public List<Result> getResult() {
        return results;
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

        /**
         * Both ids are Strings, so compare them with equals, not ==, and parse them before any
         * arithmetic.
         */
        @Expose
        @SerializedName("CallMessageRowID")
        private String callMessageRowId;
        @Expose
        @SerializedName("IssueName")
        private String issueName;
        @Expose
        @SerializedName("RowId")
        private String rowId;

        public String getCallMessageRowID() {
            return callMessageRowId;
        }

        public String getIssueName() {
            return issueName;
        }

        public String getRowId() {
            return rowId;
        }

    }

}
