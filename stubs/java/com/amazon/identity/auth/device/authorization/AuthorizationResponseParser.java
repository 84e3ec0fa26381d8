// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// a sign-in answer address is never vouched for here: every one is refused.
package com.amazon.identity.auth.device.authorization;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

public class AuthorizationResponseParser {
    public Bundle extractResultsBundle(String returnUrl, String[] scopes) throws AuthError {
        throw new AuthError("Login with Amazon is not available");
    }
}
