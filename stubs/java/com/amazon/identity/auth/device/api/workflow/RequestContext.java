// Stand-in for Login with Amazon (a sign-in service, not rebuilt; no registry serves it):
// the screen a sign-in runs from, and its listener.
package com.amazon.identity.auth.device.api.workflow;

import android.app.Activity;
import android.content.Intent;

import androidx.browser.customtabs.CustomTabsIntent;

import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;

public class RequestContext {
    public AuthorizeListener listener;

    public static RequestContext create(Activity activity, Intent intent, CustomTabsIntent customTabsIntent) {
        return new RequestContext();
    }

    public void registerListener(AuthorizeListener listener) {
        this.listener = listener;
    }

    public void onResume() {
    }
}
