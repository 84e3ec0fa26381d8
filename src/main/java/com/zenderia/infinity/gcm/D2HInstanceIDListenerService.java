/*
 * On a token refresh, starts D2HInstanceIDService so that a new registration token is fetched.
 */
package com.zenderia.infinity.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class D2HInstanceIDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, D2HInstanceIDService.class);
        startService(intent);
    }
}
