// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// keys of a sign-in answer.
package com.amazon.identity.auth.device.authorization.api;

public class AuthzConstants {
    public enum BUNDLE_KEY {
        CAUSE_ID("causeId"), GET_AUTH_CODE("getAuthCode"), AUTHORIZATION_CODE("code"), CLIENT_ID("clientId"),
        REDIRECT_URI("redirectUri");

        public final String val;

        BUNDLE_KEY(String val) {
            this.val = val;
        }
    }
}
