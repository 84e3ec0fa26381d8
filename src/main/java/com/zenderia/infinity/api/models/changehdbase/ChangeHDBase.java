/*
 * Holds the response envelope that Gson maps from JSON: a result type, code and description, two
 * token fields typed as Object, and a list of ChangeHDBaseResult rows under the "Result" key. All
 * six fields carry @Expose and @SerializedName, so the JSON keys are the capitalised names.
 */
package com.zenderia.infinity.api.models.changehdbase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangeHDBase {

    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives: text stays a String, while a
     * number such as 5 becomes the Double 5.0.
     */
    @Expose
    @SerializedName("AccessToken")
    private Object accessToken;
    @Expose
    @SerializedName("TokenType")
    private Object tokenType;

    @Expose
    @SerializedName("ResultType")
    private int resultType;
    @Expose
    @SerializedName("ResultCode")
    private int resultCode;
    @Expose
    @SerializedName("ResultDesc")
    private String resultDesc;
    /**
     * Stays null when the key is absent, while an empty JSON array gives an empty list, so callers
     * must tell these two cases apart.
     */
    @Expose
    @SerializedName("Result")
    private List<ChangeHDBaseResult> result = null;

    public Object getAccessToken() {
        return accessToken;
    }

    public List<ChangeHDBaseResult> getResult() {
        return result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public int getResultType() {
        return resultType;
    }

    public Object getTokenType() {
        return tokenType;
    }

    public void setAccessToken(Object accessToken) {
        this.accessToken = accessToken;
    }

    public void setResult(List<ChangeHDBaseResult> result) {
        this.result = result;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setTokenType(Object tokenType) {
        this.tokenType = tokenType;
    }
}
