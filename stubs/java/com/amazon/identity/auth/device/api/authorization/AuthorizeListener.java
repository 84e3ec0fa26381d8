// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// the answer of a sign-in.
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.AuthError;

public abstract class AuthorizeListener {
    public abstract void onSuccess(AuthorizeResult result);

    public abstract void onCancel(AuthCancellation cancellation);

    public abstract void onError(AuthError error);
}
