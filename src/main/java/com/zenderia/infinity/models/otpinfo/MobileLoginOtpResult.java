/*
 * Maps the body of the mobile OTP login reply: a status and message, four URL strings and the
 * nested CustomerLoginOtpResult. Gson fills the fields by key, and callers read them through
 * getters.
 */
package com.zenderia.infinity.models.otpinfo;

import com.google.gson.annotations.SerializedName;

public final class MobileLoginOtpResult {
    @SerializedName("CustomerLoginOtpResult")
    private CustomerLoginOtpResult customerLoginOtpResult;
    /**
     * Field names copy the upper-case JSON keys, while the getters drop the underscores; for
     * example, getDVRLANDINGURL returns DVR_LANDING_URL.
     */
    @SerializedName("DVR_LANDING_URL")
    private String DVR_LANDING_URL;
    @SerializedName("FORGOT_PW_URL")
    private String FORGOT_PW_URL;
    @SerializedName("MULTIROOM_CONNECTION_URL")
    private String MULTIROOM_CONNECTION_URL;
    @SerializedName("VPC_LOADING_URL")
    private String VPC_LOADING_URL;
    /**
     * These keys are lower-case, unlike the capitalised keys of the nested record.
     */
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;

    public final CustomerLoginOtpResult getCustomerLoginOtpResult() {
        return this.customerLoginOtpResult;
    }

    public final String getDVRLANDINGURL() {
        return this.DVR_LANDING_URL;
    }

    public final String getFORGOTPWURL() {
        return this.FORGOT_PW_URL;
    }

    public final String getMULTIROOMCONNECTIONURL() {
        return this.MULTIROOM_CONNECTION_URL;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getVPCLOADINGURL() {
        return this.VPC_LOADING_URL;
    }
}
