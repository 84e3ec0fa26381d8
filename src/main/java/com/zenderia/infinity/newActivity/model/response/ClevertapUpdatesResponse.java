/*
 * Holds six string fields of a response, each under its @SerializedName key, with getters only for
 * resultCode and resultDesc. The six-argument constructor assigns every field as given. The masked
 * constructor replaces any argument whose bit is set with null, and the no-argument constructor
 * passes mask 63, so every field of a fresh instance starts null. equals compares the six fields
 * in declaration order and returns false at the first mismatch; hashCode folds them in that same
 * order, and toString prints all six.
 */
package com.zenderia.infinity.newActivity.model.response;

import db.SerializedName;

import mj.ConstructorMarker;
import mj.StringUtils;

public final class ClevertapUpdatesResponse {

    @SerializedName("AccessToken")
    public String accessToken;
    @SerializedName("TokenType")
    public String tokenType;
    @SerializedName("ResultType")
    public String resultType;
    @SerializedName("ResultCode")
    public String resultCode;

    public final String getResultCode() {
        return resultCode;
    }

    public final String getResultDesc() {
        return resultDesc;
    }

    @SerializedName("ResultDesc")
    public String resultDesc;
    @SerializedName("Result")
    public String result;

    public ClevertapUpdatesResponse(String accessToken, String tokenType, String resultType, String resultCode, String resultDesc, String result) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.resultType = resultType;
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
        this.result = result;
    }

    // Bits set in mask select the default value for the matching parameter.
    public ClevertapUpdatesResponse(String accessToken, String tokenType, String resultType, String resultCode, String resultDesc, String result, int mask, ConstructorMarker marker) {
        // Bits 1, 2, 4, 8, 16 and 32 map to the six parameters in order, and every default is
        // null, so a set bit gives the same field value as passing null.
        this((mask & 1) != 0 ? null : accessToken, (mask & 2) != 0 ? null : tokenType, (mask & 4) != 0 ? null : resultType, (mask & 8) != 0 ? null : resultCode, (mask & 16) != 0 ? null : resultDesc, (mask & 32) != 0 ? null : result);
    }

    public ClevertapUpdatesResponse() {
        // 63 is binary 111111, all six bits set, so every argument given here is replaced by its
        // null default.
        this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 63, (ConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ClevertapUpdatesResponse)) {
            return false;
        } else {
            ClevertapUpdatesResponse response = (ClevertapUpdatesResponse) other;
            if (!StringUtils.areEqual(this.accessToken, response.accessToken)) {
                return false;
            } else if (!StringUtils.areEqual(this.tokenType, response.tokenType)) {
                return false;
            } else if (!StringUtils.areEqual(this.resultType, response.resultType)) {
                return false;
            } else if (!StringUtils.areEqual(this.resultCode, response.resultCode)) {
                return false;
            } else if (!StringUtils.areEqual(this.resultDesc, response.resultDesc)) {
                return false;
            } else {
                if (!StringUtils.areEqual(this.result, response.result)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash, with null counting as 0, and multiplies the
        // running total by 31; the last field is added without a multiply. All six null gives 0,
        // and only result equal to "a" gives 97.
        int hash = (accessToken == null ? 0 : accessToken.hashCode()) * 31;
        hash = (hash + (tokenType == null ? 0 : tokenType.hashCode())) * 31;
        hash = (hash + (resultType == null ? 0 : resultType.hashCode())) * 31;
        hash = (hash + (resultCode == null ? 0 : resultCode.hashCode())) * 31;
        hash = (hash + (resultDesc == null ? 0 : resultDesc.hashCode())) * 31;
        return hash + (result != null ? result.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ClevertapUpdatesResponse(accessToken=" + this.accessToken + ", tokenType=" + this.tokenType + ", resultType=" + this.resultType + ", resultCode=" + this.resultCode + ", resultDesc=" + this.resultDesc + ", result=" + this.result + ")";
    }
}
