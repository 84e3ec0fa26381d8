// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// the sign-in service is not reached here: every request is answered with an error on the main thread, so a
// sign-in is never granted.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;

public class AuthorizationManager {
    public static void setRegion(Context context, Region region) {
    }

    public static void authorize(final AuthorizeRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> request.requestContext.listener
                .onError(new AuthError("Login with Amazon is not available")));
    }
}
