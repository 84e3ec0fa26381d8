/*
 * Outer wrapper of the mobile OTP login reply; its single key, MobileLoginOtpResult, holds the
 * status, message, URLs and customer record.
 */
package com.zenderia.infinity.models.otpinfo;

import com.google.gson.annotations.SerializedName;

public final class MobileLoginOtpResponse {
    @SerializedName("MobileLoginOtpResult")
    private MobileLoginOtpResult mobileLoginOtpResult;

    public final MobileLoginOtpResult getMobileLoginOtpResult() {
        return this.mobileLoginOtpResult;
    }
}
