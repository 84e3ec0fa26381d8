/*
 * Models a reply listing remarks beside an outer ResultCode, ResultDesc and ResultType. Each
 * Result carries a created time, an active flag, an issue row id, the remark text and its own row
 * id, all as Strings.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetIssueRemarksInfoApiResponse {

    /**
     * This is null, not empty, when the Result key is absent.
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
         * CreatedOn is kept as raw text; no date parsing happens here.
         */
        @Expose
        @SerializedName("CreatedOn")
        private String createdOn;
        /**
         * IsActive is a String here, unlike the numeric flags in other models, so check it by its
         * text value.
         */
        @Expose
        @SerializedName("IsActive")
        private String isActive;
        @Expose
        @SerializedName("IssueRowID")
        private String issueRowId;
        @Expose
        @SerializedName("Remarks")
        private String remarks;
        @Expose
        @SerializedName("RowId")
        private String rowId;

        public String getCreatedOn() {
            return createdOn;
        }

        public String getIsActive() {
            return isActive;
        }

        public String getIssueRowID() {
            return issueRowId;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getRowId() {
            return rowId;
        }

    }

}
