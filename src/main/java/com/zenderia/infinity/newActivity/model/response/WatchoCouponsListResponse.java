/*
 * Holds a response whose Result is a list of WatchoVoucherModel, along with two string token
 * fields, integer resultType and resultCode, and a string resultDesc. The six-argument constructor
 * assigns all fields as given. The masked constructor defaults five of them to null but gives
 * result a new empty ArrayList. The no-argument constructor passes mask 63, so a freshly built
 * instance has a non-null, empty list. equals, hashCode and toString cover all six fields in
 * declaration order.
 */
package com.zenderia.infinity.newActivity.model.response;

import db.SerializedName;

import java.util.ArrayList;

import mj.ConstructorMarker;
import mj.StringUtils;

public final class WatchoCouponsListResponse {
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
    public ArrayList<WatchoVoucherModel> result;

    public WatchoCouponsListResponse(String accessToken, String tokenType, Integer resultType, Integer resultCode, String resultDesc, ArrayList<WatchoVoucherModel> result) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.resultType = resultType;
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
        this.result = result;
    }

    // Bits set in mask select the default value for the matching parameter.
    public WatchoCouponsListResponse(String accessToken, String tokenType, Integer resultType, Integer resultCode, String resultDesc, ArrayList result, int mask, ConstructorMarker marker) {
        // Only bit 32 builds a list. After the no-argument constructor getResult returns an empty
        // list, while the six-argument constructor stores null if it is given null.
        this((mask & 1) != 0 ? null : accessToken, (mask & 2) != 0 ? null : tokenType, (mask & 4) != 0 ? null : resultType, (mask & 8) != 0 ? null : resultCode, (mask & 16) != 0 ? null : resultDesc, (mask & 32) != 0 ? new ArrayList() : result);
    }

    public WatchoCouponsListResponse() {
        this((String)null, (String)null, (Integer)null, (Integer)null, (String)null, (ArrayList)null, 63, (ConstructorMarker)null);
    }

    public final Integer getResultCode() {
        return resultCode;
    }

    public final String getResultDesc() {
        return resultDesc;
    }

    /**
     * Returns the stored list itself, so adding or removing vouchers through it changes this
     * object's contents and its hashCode.
     */
    public final ArrayList<WatchoVoucherModel> getResult() {
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WatchoCouponsListResponse)) {
            return false;
        } else {
            WatchoCouponsListResponse response = (WatchoCouponsListResponse) other;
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
        // Fields fold as hash = (hash + fieldHash) * 31, with null counting as 0, and the list's
        // hash is added last. An empty ArrayList hashes to 1 under the List contract, so an
        // instance from the no-argument constructor hashes to 1, not 0.
        int hash = (accessToken == null ? 0 : accessToken.hashCode()) * 31;
        hash = (hash + (tokenType == null ? 0 : tokenType.hashCode())) * 31;
        hash = (hash + (resultType == null ? 0 : resultType.hashCode())) * 31;
        hash = (hash + (resultCode == null ? 0 : resultCode.hashCode())) * 31;
        hash = (hash + (resultDesc == null ? 0 : resultDesc.hashCode())) * 31;
        return hash + (result != null ? result.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, so each voucher appears however
        // WatchoVoucherModel renders itself.
        return "WatchoCouponsListResponse(AccessToken=" + this.accessToken + ", TokenType=" + this.tokenType + ", ResultType=" + this.resultType + ", ResultCode=" + this.resultCode + ", ResultDesc=" + this.resultDesc + ", Result=" + this.result + ")";
    }
}
