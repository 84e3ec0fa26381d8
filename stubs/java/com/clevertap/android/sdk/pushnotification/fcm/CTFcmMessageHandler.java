/*
 * Stand-in for CTFcmMessageHandler of the CleverTap Android SDK (not served by any registry):
 * hands a CleverTap FCM payload to the registered NotificationHandler; other payloads give false.
 */
package com.clevertap.android.sdk.pushnotification.fcm;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.interfaces.NotificationHandler;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class CTFcmMessageHandler {
    public boolean createNotification(Context context, RemoteMessage message) {
        if (message == null) {
            return false;
        }
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        NotificationHandler handler = CleverTapAPI.getNotificationHandler();
        if (handler == null || !CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
            return false;
        }
        return handler.onMessageReceived(context.getApplicationContext(), extras, "fcm");
    }
}
