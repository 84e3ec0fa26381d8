// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// a sign-in the user or the service cancelled.
package com.amazon.identity.auth.device.api.authorization;

import android.os.Bundle;

import com.amazon.identity.auth.device.authorization.api.AuthzConstants;

public class AuthCancellation {
    public enum Cause { CANCELLED, FAILED_AUTHENTICATION }

    private final Cause cause;

    public AuthCancellation(Bundle bundle) {
        cause = Cause.values()[bundle.getInt(AuthzConstants.BUNDLE_KEY.CAUSE_ID.val, 0)];
    }

    public Cause getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return "AuthCancellation{cause=" + cause + "}";
    }
}
