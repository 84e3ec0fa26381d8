// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// its id table, pointed at the app's R.
package com.amazon.identity.auth.device.authorization;

import com.zenderia.infinity.R;

public final class a_2 {
    public static final int cancelBtn = R.id.cancelBtn;
    public static final int loading_text = R.id.loading_text;
}
