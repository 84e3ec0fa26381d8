/*
 * Holds the login status and message, several URLs from the reply, and the nested
 * LoginServiceResult that carries the customer data. All fields arrive through Gson and are
 * exposed through getters only.
 */
package com.zenderia.infinity.models.logininfinityresult;

import com.google.gson.annotations.SerializedName;

public final class LoginInfinityResult {
    @SerializedName("VPC_LOADING_URL")
    private String vpcLoadingUrl;

    @SerializedName("DVR_LANDING_URL")
    private String dvrLandingUrl;

    @SerializedName("FORGOT_PW_URL")
    private String forgotPwUrl;

    @SerializedName("message")
    private String message;

    /**
     * The status is a free String. Nothing here maps it to success or failure, so the value to
     * compare against is up to the caller.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("MULTIROOM_CONNECTION_URL")
    private String multiroomConnectionUrl;

    @SerializedName("loginServiceResult")
    private LoginServiceResult loginServiceResult;

    public LoginInfinityResult() {
    }

    /**
     * Getter names drop the underscores of the JSON keys; for example, DVR_LANDING_URL is read
     * through getDVRLANDINGURL.
     */
    public final String getDVRLANDINGURL() {
        return dvrLandingUrl;
    }

    public final String getFORGOTPWURL() {
        return forgotPwUrl;
    }

    public final LoginServiceResult getLoginServiceResult() {
        return loginServiceResult;
    }

    public final String getMULTIROOMCONNECTIONURL() {
        return multiroomConnectionUrl;
    }

    public final String getMessage() {
        return message;
    }

    public final String getStatus() {
        return status;
    }

    public final String getVPCLOADINGURL() {
        return vpcLoadingUrl;
    }
}
