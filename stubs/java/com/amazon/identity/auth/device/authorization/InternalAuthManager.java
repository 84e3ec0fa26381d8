// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// the app's sign-in registration: none is held here.
package com.amazon.identity.auth.device.authorization;

import android.content.Context;

public class InternalAuthManager {
    private static final InternalAuthManager INSTANCE = new InternalAuthManager();

    public static InternalAuthManager getInstance(Context context) {
        return INSTANCE;
    }

    public String getClientId() {
        return null;
    }

    public String getRedirectURI(Context context) {
        return null;
    }
}
