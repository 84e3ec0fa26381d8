/*
 * Holds a response carrying a single WatchoVoucherModel as Result, with the same token, result
 * type, result code and description fields as the list response. The no-argument constructor
 * passes mask 63 through the masked constructor, which nulls five fields and builds a new default
 * WatchoVoucherModel for result. An instance made that way therefore has a non-null result.
 * equals, hashCode and toString use all six fields in declaration order, and getters expose
 * resultCode, resultDesc and result.
 */
package com.zenderia.infinity.newActivity.model.response;

import db.SerializedName;

import mj.ConstructorMarker;
import mj.StringUtils;

public final class WatchoCouponsResponse {
    @SerializedName("AccessToken")
    public String accessToken;
    @SerializedName("TokenType")
    public String tokenType;
    @SerializedName("ResultType")
    public Integer resultType;
    @SerializedName("ResultCode")
    public Integer resultCode;
    @SerializedName("ResultDesc")
    public String resultDesc;
    @SerializedName("Result")
    public WatchoVoucherModel result;

    public WatchoCouponsResponse(String accessToken, String tokenType, Integer resultType, Integer resultCode, String resultDesc, WatchoVoucherModel result) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.resultType = resultType;
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
        this.result = result;
    }

    // Bits set in mask select the default value for the matching parameter.
    public WatchoCouponsResponse(String accessToken, String tokenType, Integer resultType, Integer resultCode, String resultDesc, WatchoVoucherModel result, int mask, ConstructorMarker marker) {
        // Bit 32 substitutes a new voucher built with its no-argument constructor, so each of its
        // nine parameters takes its own default. The other five defaults are null.
        this((mask & 1) != 0 ? null : accessToken, (mask & 2) != 0 ? null : tokenType, (mask & 4) != 0 ? null : resultType, (mask & 8) != 0 ? null : resultCode, (mask & 16) != 0 ? null : resultDesc, (mask & 32) != 0 ? new WatchoVoucherModel() : result);
    }

    public WatchoCouponsResponse() {
        // Mask 63 sets all six bits, so the nulls passed here are ignored and only the defaults
        // apply.
        this((String)null, (String)null, (Integer)null, (Integer)null, (String)null, (WatchoVoucherModel)null, 63, (ConstructorMarker)null);
    }

    public final Integer getResultCode() {
        return resultCode;
    }

    public final String getResultDesc() {
        return resultDesc;
    }

    /**
     * Returns the held voucher object itself; after the no-argument constructor this is the
     * default voucher, not null.
     */
    public final WatchoVoucherModel getResult() {
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WatchoCouponsResponse)) {
            return false;
        } else {
            WatchoCouponsResponse response = (WatchoCouponsResponse) other;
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
                // Result is compared last, only once the five other fields have matched.
                if (!StringUtils.areEqual(this.result, response.result)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // This is the same fold as the other responses: each step adds a field's hash, with null
        // as 0, then multiplies by 31, and the voucher's hashCode is added last without a
        // multiply. Example: with only resultCode 5 set, the steps give 5 * 31 = 155, then 155 *
        // 31 = 4805, plus the voucher's hash.
        int hash = (accessToken == null ? 0 : accessToken.hashCode()) * 31;
        hash = (hash + (tokenType == null ? 0 : tokenType.hashCode())) * 31;
        hash = (hash + (resultType == null ? 0 : resultType.hashCode())) * 31;
        hash = (hash + (resultCode == null ? 0 : resultCode.hashCode())) * 31;
        hash = (hash + (resultDesc == null ? 0 : resultDesc.hashCode())) * 31;
        return hash + (result != null ? result.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "WatchoCouponsResponse(AccessToken=" + this.accessToken + ", TokenType=" + this.tokenType + ", ResultType=" + this.resultType + ", ResultCode=" + this.resultCode + ", ResultDesc=" + this.resultDesc + ", Result=" + this.result + ")";
    }
}
