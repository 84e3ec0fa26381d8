/*
 * Models the login reply as Gson reads it: a top level with a token and error fields, then a
 * Result object with its own code, description and type, and inside that a list of Result_ entries
 * that each describe one subscriber account. Callers read values through getters only, and nothing
 * here sets them, so every value comes from parsing. A long field falls back to 0 and a reference
 * field to null whenever its key is absent.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthenticateUserApiResponse {

    @Expose
    @SerializedName("AccessToken")
    private String accessToken;
    @Expose
    @SerializedName("ErrorCode")
    private long errorCode;
    @Expose
    @SerializedName("ErrorMsg")
    private String errorMsg;
    /**
     * A missing or JSON null Result key leaves this null, so check it before reading the nested
     * codes or the list.
     */
    @Expose
    @SerializedName("Result")
    private Result result;

    public String getAccessToken() {
        return accessToken;
    }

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

        /**
         * Typed as Object, so Gson fills it with whatever JSON type arrives: a String for text, a
         * Double for a number, a Map for an object, or null. Callers must check the type before
         * casting.
         */
        @Expose
        @SerializedName("AccessToken")
        private Object accessToken;
        /**
         * Bound to the key Result, the same name as the outer field. The explicit null initializer
         * adds nothing, since a missing key leaves it null anyway, and callers must guard against
         * both null and an empty list.
         */
        @Expose
        @SerializedName("Result")
        private List<Result_> results = null;
        @Expose
        @SerializedName("ResultCode")
        private long resultCode;
        @Expose
        @SerializedName("ResultDesc")
        private String resultDesc;
        @Expose
        @SerializedName("ResultType")
        private long resultType;
        @Expose
        @SerializedName("TokenType")
        private Object tokenType;

        public Object getAccessToken() {
            return accessToken;
        }

        public List<Result_> getResult() {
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

        public Object getTokenType() {
            return tokenType;
        }


        /**
         * Holds one account entry. The getter names keep the odd casing of their keys (getrMN,
         * getsMSID, gettOC), so search by those names when tracing usage.
         */
        public static class Result_ {

            /**
             * The Is* flags are longs, so a JSON true or false here makes parsing fail. Only
             * numbers, or strings Gson can read as whole numbers, fit.
             */
            @Expose
            @SerializedName("IsParentIndividual")
            private long isParentIndividual;
            @Expose
            @SerializedName("Email")
            private String email;
            @Expose
            @SerializedName("ErrCode")
            private long errCode;
            @Expose
            @SerializedName("ErrDesc")
            private String errDesc;
            @Expose
            @SerializedName("IsActive")
            private long isActive;
            @Expose
            @SerializedName("IsHD")
            private long isHd;
            @Expose
            @SerializedName("RMN")
            private String rmn;
            @Expose
            @SerializedName("IsRequestedLoginId")
            private long isRequestedLoginId;
            /**
             * ModelName and STBNo are Object, unlike the String fields around them, so their
             * runtime type follows the JSON token.
             */
            @Expose
            @SerializedName("ModelName")
            private Object modelName;
            @Expose
            @SerializedName("ParentSMSID")
            private long parentSmsId;
            @Expose
            @SerializedName("TraiMigrationStatus")
            private long traiMigrationStatus;
            @Expose
            @SerializedName("SubscriberName")
            private String subscriberName;
            @Expose
            @SerializedName("SMSID")
            private long smsId;
            @Expose
            @SerializedName("STBNo")
            private Object stbNo;
            @Expose
            @SerializedName("TOC")
            private long toc;
            @Expose
            @SerializedName("VCNo")
            private String vcNo;
            @Expose
            @SerializedName("WOIRegistrationId")
            private long woiRegistrationId;

            public long getIsParentIndividual() {
                return isParentIndividual;
            }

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
