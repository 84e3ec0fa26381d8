/*
 * Models a reply with an ErrorCode, an ErrorMsg and a list of commands, each with a name and a
 * description.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCommandDetailsApiResponse {

    @Expose
    @SerializedName("ErrorCode")
    private long errorCode;
    @Expose
    @SerializedName("ErrorMsg")
    private String errorMsg;
    @Expose
    @SerializedName("Result")
    private List<Result> results;

    public long getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<Result> getResult() {
        return results;
    }

    public static class Result {

        /**
         * The keys and getters use the spelling Commnad while the fields say command. The key
         * strings are matched exactly, so editing them would leave these fields null.
         */
        @Expose
        @SerializedName("CommnadDescription")
        private String commandDescription;
        @Expose
        @SerializedName("CommnadName")
        private String commandName;

        public String getCommnadDescription() {
            return commandDescription;
        }

        public String getCommnadName() {
            return commandName;
        }

    }

}
