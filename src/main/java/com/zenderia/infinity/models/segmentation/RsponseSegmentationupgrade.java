/*
 * Envelope for a segmentation upgrade reply, matching ResponseSegmentationRecharge field for
 * field: token values, result type, code and description, and one nested Result with two Boolean
 * flags and a message. Both classes share that Result type, so a change to it affects both
 * replies. Every field has a getter and a setter and is filled by Gson from the key in its
 * annotation.
 */
package com.zenderia.infinity.models.segmentation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RsponseSegmentationupgrade {

    @Expose
    @SerializedName("AccessToken")
    private Object accessToken;
    @Expose
    @SerializedName("TokenType")
    private Object tokenType;
    @Expose
    @SerializedName("ResultType")
    private Integer resultType;
    /**
     * Result code and type are boxed Integer and are null when absent, so check for null before
     * unboxing.
     */
    @Expose
    @SerializedName("ResultCode")
    private Integer resultCode;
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

    public void setResult(Result result) {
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
