// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// its layout id table, pointed at the app's R.
package com.amazon.identity.auth.device.authorization;

import com.zenderia.infinity.R;

public final class b_2 {
    public static final int activity_browser_apay = R.layout.activity_browser_apay;
}
