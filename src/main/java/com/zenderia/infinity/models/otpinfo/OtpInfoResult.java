/*
 * Holds a message, an OTP string and a success flag from an OTP reply.
 */
package com.zenderia.infinity.models.otpinfo;

import com.google.gson.annotations.SerializedName;

public final class OtpInfoResult {
    @SerializedName("Message")
    private final String message;
    @SerializedName("OTP")
    private final String otp;
    @SerializedName("IsSuccessful")
    private final Boolean isSuccessful = Boolean.FALSE;

    /**
     * Gson builds instances through this no-argument constructor. Keys missing from the JSON
     * therefore leave message and otp empty and isSuccessful FALSE, rather than null.
     */
    public OtpInfoResult() {
        this.message = "";
        this.otp = "";
    }

    public final Boolean isSuccessful() {
        return this.isSuccessful;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getOtp() {
        return this.otp;
    }
}
