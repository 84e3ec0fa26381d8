/*
 * Models the reply to a device command, where Result comes back as a plain String alongside a
 * code, description and type. Every field has both a getter and a setter, so the object can be
 * built or changed in code as well as parsed by Gson.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceCommandApiResponse {

    /**
     * AccessToken and TokenType are Object, so their runtime type follows whatever JSON token
     * arrives.
     */
    @Expose
    @SerializedName("AccessToken")
    private Object accessToken;
    @Expose
    @SerializedName("Result")
    private String result;
    /**
     * ResultCode and ResultType are boxed Integers that stay null when their keys are missing.
     * Comparing them with == to an int unboxes them and throws NullPointerException on null.
     */
    @Expose
    @SerializedName("ResultCode")
    private Integer resultCode;
    @Expose
    @SerializedName("ResultDesc")
    private String resultDesc;
    @Expose
    @SerializedName("ResultType")
    private Integer resultType;
    @Expose
    @SerializedName("TokenType")
    private Object tokenType;

    public Object getAccessToken() {
        return accessToken;
    }

    public String getResult() {
        return result;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public Integer getResultType() {
        return resultType;
    }

    public Object getTokenType() {
        return tokenType;
    }

    public void setAccessToken(Object accessToken) {
        this.accessToken = accessToken;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setResultType(Integer resultType) {
        this.resultType = resultType;
    }

    public void setTokenType(Object tokenType) {
        this.tokenType = tokenType;
    }


}
