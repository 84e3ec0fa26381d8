package com.zenderia.infinity.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the device id (null until one is stored) and the customer id of the friend being
 * recharged ("" when none) in the app's private preferences.
 */
public class DeviceFriendStore {

    private static final String FILE_NAME = "DeviceFriendStore";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_FRIEND_CUSTOMER_ID = "friendCustomerId";

    private final SharedPreferences preferences;

    public DeviceFriendStore(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getDeviceId() {
        return preferences.getString(KEY_DEVICE_ID, null);
    }

    public void setDeviceId(String deviceId) {
        preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public String getFriendCustomerId() {
        return preferences.getString(KEY_FRIEND_CUSTOMER_ID, "");
    }

    public void setFriendCustomerId(String customerId) {
        preferences.edit().putString(KEY_FRIEND_CUSTOMER_ID, customerId).apply();
    }
}
