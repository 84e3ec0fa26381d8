/*
 * Holds the reply to an OTP request: an error code and message, plus a nested Result carrying the
 * mobile number, OTP, SMSID and VCNo from the JSON.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitOtpRequestApiResponse {


    @SerializedName("ErrorCode")
    @Expose
    private long errorCode;
    @SerializedName("ErrorMsg")
    @Expose
    private String errorMsg;
    /**
     * Null when the reply has no Result object, so test it before reading getoTP or the other
     * nested values.
     */
    @SerializedName("Result")
    @Expose
    private Result result;

    public long getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {

        @SerializedName("Mobile")
        @Expose
        private String mobile;
        @SerializedName("OTP")
        @Expose
        private String otp;
        /**
         * A missing SMSID key leaves this at 0 rather than null, because the field is a primitive
         * long.
         */
        @SerializedName("SMSID")
        @Expose
        private long smsId;
        @SerializedName("VCNo")
        @Expose
        private String vcNo;


        public String getMobile() {
            return mobile;
        }

        public String getoTP() {
            return otp;
        }

        public long getsMSID() {
            return smsId;
        }

        public String getvCNo() {
            return vcNo;
        }

    }
}
