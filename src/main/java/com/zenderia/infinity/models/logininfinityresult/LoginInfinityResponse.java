/*
 * Top level of the login reply. Each of the two fields is filled only when its key, LoginResult or
 * LoginInfinityResult, is present, so callers must null-check both getters.
 */
package com.zenderia.infinity.models.logininfinityresult;

import com.google.gson.annotations.SerializedName;

public final class LoginInfinityResponse {
    @SerializedName("LoginResult")
    private LoginInfinityResult loginResult;

    @SerializedName("LoginInfinityResult")
    private LoginInfinityResult loginInfinityResult;

    public LoginInfinityResponse() {
    }

    public final LoginInfinityResult getLoginInfinityResult() {
        return loginInfinityResult;
    }

    public final LoginInfinityResult getLoginResult() {
        return loginResult;
    }
}
