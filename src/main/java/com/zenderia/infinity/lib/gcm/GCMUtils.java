package com.zenderia.infinity.lib.gcm;

import android.content.Context;

import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;

/**
 * Gives the push token that the messaging service and the splash stored, for device registration
 * at login; empty until one has been received.
 */
public class GCMUtils {

    public String getDeviceToken(Context context) {
        AppPrefs.init(context);
        return AppPrefs.getString(PrefKeys.fcmToken(), "");
    }
}
