/*
 * One class covers two reply shapes: MobileOtpResult and MobileVerifyResult both map to
 * OtpInfoResult. Whichever key the JSON lacks leaves its getter returning null.
 */
package com.zenderia.infinity.models.otpinfo;

import com.google.gson.annotations.SerializedName;

public final class MobileOtpResponse {
    @SerializedName("MobileOtpResult")
    private OtpInfoResult mobileOtpResult;
    @SerializedName("MobileVerifyResult")
    private OtpInfoResult mobileVerifyResult;

    public final OtpInfoResult getMobileOtpResult() {
        return this.mobileOtpResult;
    }

    public final OtpInfoResult getMobileVerifyResult() {
        return this.mobileVerifyResult;
    }
}
