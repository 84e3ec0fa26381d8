/*
 * Models the reply to an email subscriber request: an outer ResultCode, ResultDesc and ResultType,
 * plus a Result object holding its own Result string and a TokanId.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailSubscriberRequestApiResponse {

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

    public static class Result {

        @Expose
        @SerializedName("Result")
        private String result;
        /**
         * The key and the accessor both use the spelling TokanId. As a long it reads 0 when the
         * key is absent, so 0 cannot be told apart from a missing id.
         */
        @Expose
        @SerializedName("TokanId")
        private long tokanId;

        public String getResult() {
            return result;
        }

        public long getTokanId() {
            return tokanId;
        }

    }

}
