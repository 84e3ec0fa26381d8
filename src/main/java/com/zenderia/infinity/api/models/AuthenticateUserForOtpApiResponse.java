/*
 * Models the reply to an OTP-based sign-in step: an outer code, description and type, with a
 * Result object carrying the OTP, contact fields and account identifiers. Gson fills everything
 * from the @SerializedName keys, and the getters expose it read-only apart from setToc.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthenticateUserForOtpApiResponse {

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

        /**
         * Email is Object, so Gson stores a String, number, Map or null as the JSON gives it; cast
         * only after checking.
         */
        @Expose
        @SerializedName("Email")
        private Object email;
        @Expose
        @SerializedName("ErrCode")
        private long errCode;
        @Expose
        @SerializedName("ErrDesc")
        private String errDesc;
        /**
         * The OTP is kept as a String, which preserves any leading zeros that a numeric type would
         * drop.
         */
        @Expose
        @SerializedName("OTP")
        private String otp;
        @Expose
        @SerializedName("RMN")
        private String rmn;
        @Expose
        @SerializedName("RMNSecondary")
        private String rmnSecondary;
        @Expose
        @SerializedName("TOC")
        private long toc;
        @Expose
        @SerializedName("SMSID")
        private long smsId;
        @Expose
        @SerializedName("VCNo")
        private String vcNo;

        public Object getEmail() {
            return email;
        }

        public long getErrCode() {
            return errCode;
        }

        public String getErrDesc() {
            return errDesc;
        }

        public String getRMNSecondary() {
            return rmnSecondary;
        }

        public long getToc() {
            return toc;
        }

        public String getoTP() {
            return otp;
        }

        public String getrMN() {
            return rmn;
        }

        public long getsMSID() {
            return smsId;
        }

        public String getvCNo() {
            return vcNo;
        }

        /**
         * This is the only setter in the model, letting callers replace the parsed TOC value after
         * deserialization; every other field stays as parsed.
         */
        public void setToc(long toc) {
            this.toc = toc;
        }
    }

}
