// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// its string id table, pointed at the app's R.
package com.amazon.identity.auth.device.authorization;

import com.zenderia.infinity.R;

public final class c_2 {
    public static final int processing_text = R.string.processing_text;
}
