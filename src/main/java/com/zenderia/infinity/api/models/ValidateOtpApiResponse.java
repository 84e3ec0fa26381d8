/*
 * Holds the reply to OTP validation: an access token, an error code and message, and a Result
 * object. The Result field is typed as AuthenticateUserApiResponse.Result, so Gson fills the JSON
 * Result with that class's structure. A nested Result type is also declared here with a token
 * pair, result type, code and description, and a list whose elements are
 * AuthenticateUserApiResponse.Result.Result_. The Result_ class declared below holds
 * per-subscriber fields read from JSON.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ValidateOtpApiResponse {

    @SerializedName("AccessToken")
    @Expose
    private String accessToken;
    /**
     * A missing ErrorCode reads as 0, so a 0 alone cannot tell an explicit code from an absent
     * key.
     */
    @SerializedName("ErrorCode")
    @Expose
    private long errorCode;
    @SerializedName("ErrorMsg")
    @Expose
    private String errorMsg;
    /**
     * Null when the reply has no Result key, so check it before use.
     */
    @SerializedName("Result")
    @Expose
    private AuthenticateUserApiResponse.Result result;


    public String getAccessToken() {
        return accessToken;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public AuthenticateUserApiResponse.Result getResult() {
        return result;
    }


    public static class Result {

        /**
         * Typed as Object, so Gson stores a JSON string here as a String, a number as a Double and
         * an object as a map.
         */
        @SerializedName("AccessToken")
        @Expose
        private Object accessToken;
        @SerializedName("TokenType")
        @Expose
        private Object tokenType;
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
         * Starts null and stays null when the JSON has no Result array; an empty JSON array gives
         * an empty list.
         */
        @SerializedName("Result")
        @Expose
        private List<AuthenticateUserApiResponse.Result.Result_> result = null;

        public Object getAccessToken() {
            return accessToken;
        }

        public List<AuthenticateUserApiResponse.Result.Result_> getResult() {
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

        public Object getTokenType() {
            return tokenType;
        }

        public static class Result_ {

            @SerializedName("Email")
            @Expose
            private String email;
            @SerializedName("ErrCode")
            @Expose
            private long errCode;
            @SerializedName("ErrDesc")
            @Expose
            private String errDesc;
            /**
             * IsActive and the other flag-like numbers are longs, so a missing key reads as 0, the
             * same as an explicit 0.
             */
            @SerializedName("IsActive")
            @Expose
            private long isActive;
            @SerializedName("IsHD")
            @Expose
            private long isHd;
            @SerializedName("IsParentIndividual")
            @Expose
            private long isParentIndividual;
            @SerializedName("IsRequestedLoginId")
            @Expose
            private long isRequestedLoginId;
            /**
             * ModelName and STBNo are Objects and arrive as a String, Double, map or null,
             * depending on the JSON value.
             */
            @SerializedName("ModelName")
            @Expose
            private Object modelName;
            @SerializedName("ParentSMSID")
            @Expose
            private long parentSmsId;
            @SerializedName("RMN")
            @Expose
            private String rmn;
            /**
             * SMSID and ParentSMSID are longs, so a JSON value such as 12.5 fails to parse, while
             * 12 or 12.0 reads as 12.
             */
            @SerializedName("SMSID")
            @Expose
            private long smsId;
            @SerializedName("STBNo")
            @Expose
            private Object stbNo;
            @SerializedName("SubscriberName")
            @Expose
            private String subscriberName;
            @SerializedName("TOC")
            @Expose
            private long toc;
            /**
             * Read as a number; Gson also accepts a quoted number such as "1" for a long, but any
             * other text fails.
             */
            @SerializedName("TraiMigrationStatus")
            @Expose
            private long traiMigrationStatus;
            @SerializedName("VCNo")
            @Expose
            private String vcNo;
            @SerializedName("WOIRegistrationId")
            @Expose
            private long woiRegistrationId;

            public String getEmail() {
                return email;
            }

            public long getErrCode() {
                return errCode;
            }

            public String getErrDesc() {
                return errDesc;
            }

            public long getIsActive() {
                return isActive;
            }

            public long getIsHD() {
                return isHd;
            }

            public long getIsParentIndividual() {
                return isParentIndividual;
            }

            public long getIsRequestedLoginId() {
                return isRequestedLoginId;
            }

            public Object getModelName() {
                return modelName;
            }

            public long getParentSMSID() {
                return parentSmsId;
            }

            public String getSubscriberName() {
                return subscriberName;
            }

            public long getTraiMigrationStatus() {
                return traiMigrationStatus;
            }

            public String getrMN() {
                return rmn;
            }

            public long getsMSID() {
                return smsId;
            }

            public Object getsTBNo() {
                return stbNo;
            }

            public long gettOC() {
                return toc;
            }

            public String getvCNo() {
                return vcNo;
            }

            public long getwOIRegistrationId() {
                return woiRegistrationId;
            }

        }

    }

}
