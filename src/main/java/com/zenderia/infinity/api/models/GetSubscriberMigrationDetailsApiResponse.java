/*
 * Maps a subscriber migration reply: token fields, result type, code and description, and one
 * nested Result describing the current class, the class to migrate to, the plan amount and a list
 * of Benifit entries. All nested values are strings and there are no setters, so the objects are
 * read-only after parsing.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSubscriberMigrationDetailsApiResponse {

    @Expose
    @SerializedName("AccessToken")
    private Object accessToken;

    @Expose
    @SerializedName("TokenType")
    private Object tokenType;

    @Expose
    @SerializedName("ResultType")
    private long resultType;

    @Expose
    @SerializedName("ResultCode")
    private long resultCode;

    @Expose
    @SerializedName("ResultDesc")
    private String resultDesc;

    @Expose
    @SerializedName("Result")
    private Result result;

    public Object getAccessToken() {
        return accessToken;
    }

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

    public Object getTokenType() {
        return tokenType;
    }

    /**
     * Result is one object, not a list; a JSON array under the Result key makes Gson fail the
     * parse.
     */
    public static class Result {
        /**
         * The key spelling Benifits must match the server's JSON exactly; a missing or mismatched
         * key leaves the list null.
         */
        @Expose
        @SerializedName("Benifits")
        private List<Benifit> benifits;

        @Expose
        @SerializedName("ClassID")
        private String classID;

        @Expose
        @SerializedName("ClassName")
        private String className;

        @Expose
        @SerializedName("MigrationClassID")
        private String migrationClassID;

        @Expose
        @SerializedName("MigrationClassName")
        private String migrationClassName;

        /**
         * Kept as text: a JSON number 299 arrives as "299" and 299.5 as "299.5", so callers must
         * parse it before doing arithmetic; a missing key leaves null.
         */
        @Expose
        @SerializedName("PlanAmount")
        private String planAmount;

        public List<Benifit> getBenifits() {
            return benifits;
        }

        public String getClassID() {
            return classID;
        }

        public String getClassName() {
            return className;
        }

        public String getMigrationClassID() {
            return migrationClassID;
        }

        public String getMigrationClassName() {
            return migrationClassName;
        }

        public String getPlanAmount() {
            return planAmount;
        }

        /**
         * One benefit line; BenefitsAmount follows the same string rule as PlanAmount, so the
         * amount needs parsing before it can be summed.
         */
        public static class Benifit {

            @Expose
            @SerializedName("BenefitID")
            private String benefitID;

            @Expose
            @SerializedName("Benefits")
            private String benefits;

            @Expose
            @SerializedName("BenefitsAmount")
            private String benefitsAmount;

            public String getBenefitID() {
                return benefitID;
            }

            public String getBenefits() {
                return benefits;
            }

            public String getBenefitsAmount() {
                return benefitsAmount;
            }
        }
    }
}
