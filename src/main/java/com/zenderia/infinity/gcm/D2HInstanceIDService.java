/*
 * Fetches a GCM registration token on the IntentService worker thread. It stores
 * "sentTokenToServer" in AppPreferences as true if getToken returns and false if it throws. It
 * then sends a local "registrationComplete" broadcast in both cases.
 */
package com.zenderia.infinity.gcm;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.zenderia.infinity.R;
import com.zenderia.infinity.utils.AppPreferences;

public class D2HInstanceIDService extends IntentService {

    private static final String[] topics = {"global"};

    public D2HInstanceIDService(){
        // The name given to super names the worker thread.
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppPreferences pref = AppPreferences.getInstanceFor(this);
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken blocks, which is acceptable because onHandleIntent runs off the main
            // thread. Any exception it throws is caught below and stored as false.
            String token = instanceID.getToken(getString(R.string.gcm_default_SenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

            // Record whether a registration token was obtained.
            pref.putBoolean("sentTokenToServer", true);
        } catch (Exception e) {
            pref.putBoolean("sentTokenToServer", false);
        }
        // Notify listeners that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
