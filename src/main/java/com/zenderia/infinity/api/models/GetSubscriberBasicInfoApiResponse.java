/*
 * Maps a subscriber basic-info reply: access token and token type, result type, code and
 * description, and one Result object from the getsubscriberbasicinfo package. Every field has a
 * getter and a setter, so an instance can be filled by Gson or assembled and changed by hand.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenderia.infinity.api.models.getsubscriberbasicinfo.Result;

public class GetSubscriberBasicInfoApiResponse {

    /**
     * accessToken and tokenType are Object, so a JSON string arrives as String, a number as Double
     * and an object as a map; check the runtime type before casting.
     */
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

    /**
     * A single object, not a list: a JSON array under the Result key makes the parse fail.
     */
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

    public void setAccessToken(Object accessToken) {
        this.accessToken = accessToken;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setResultType(long resultType) {
        this.resultType = resultType;
    }

    public void setTokenType(Object tokenType) {
        this.tokenType = tokenType;
    }
}
