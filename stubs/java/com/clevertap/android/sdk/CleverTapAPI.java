/*
 * Stand-in for CleverTapAPI of the CleverTap Android SDK (com.clevertap.android:clevertap-android-sdk;
 * no registry serves it). A plain local instance: events and the push token stay in memory, the
 * CleverTap id is made locally, the app inbox and native display hold nothing. A push payload
 * counts as CleverTap's when it carries "wzrk_pn"; it is rendered when it also has a message "nm".
 */
package com.clevertap.android.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clevertap.android.sdk.displayunits.DisplayUnitListener;
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;
import com.clevertap.android.sdk.interfaces.NotificationHandler;
import com.clevertap.android.sdk.pushnotification.NotificationInfo;
import com.clevertap.android.sdk.pushnotification.PushConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CleverTapAPI {
    private static final String TAG = "CleverTap";
    private static final List<CleverTapAPI> instances = new ArrayList<>();
    private static NotificationHandler notificationHandler;

    private final Context context;
    private final CleverTapInstanceConfig config;
    private final List<Map<String, Object>> events = new ArrayList<>();
    private final Map<String, Object> profile = new HashMap<>();
    private boolean deviceNetworkInfoReporting;
    private boolean launched;
    private String fcmToken;
    private DevicePushTokenRefreshListener tokenRefreshListener;
    private CTInboxListener inboxListener;
    private DisplayUnitListener displayUnitListener;

    public interface DevicePushTokenRefreshListener {
        void devicePushTokenDidRefresh(String token, PushConstants.PushType type);
    }

    private CleverTapAPI(Context context, CleverTapInstanceConfig config) {
        this.context = context;
        this.config = config;
    }

    public static synchronized CleverTapAPI instanceWithConfig(Context context, CleverTapInstanceConfig config) {
        if (context == null || config == null) {
            return null;
        }
        for (CleverTapAPI api : instances) {
            if (api.config.getAccountId().equals(config.getAccountId())) {
                return api;
            }
        }
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        CleverTapAPI api = new CleverTapAPI(app, config);
        instances.add(api);
        return api;
    }

    public static NotificationInfo getNotificationInfo(Bundle extras) {
        boolean fromCleverTap = extras != null && extras.containsKey("wzrk_pn");
        return new NotificationInfo(fromCleverTap, fromCleverTap && extras.containsKey("nm"));
    }

    public static void setNotificationHandler(NotificationHandler handler) {
        notificationHandler = handler;
    }

    public static NotificationHandler getNotificationHandler() {
        return notificationHandler;
    }

    /** Called by ActivityLifecycleCallback when an activity comes to the foreground. */
    static synchronized void onActivityResumed() {
        for (CleverTapAPI api : instances) {
            if (!api.launched) {
                api.launched = true;
                api.pushEvent("App Launched", new HashMap<>());
            }
        }
    }

    public void enableDeviceNetworkInfoReporting(boolean value) {
        deviceNetworkInfoReporting = value;
    }

    public void setDevicePushTokenRefreshListener(DevicePushTokenRefreshListener listener) {
        tokenRefreshListener = listener;
    }

    public String getCleverTapID() {
        android.content.SharedPreferences prefs =
                context.getSharedPreferences("clevertap_" + config.getAccountId(), Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", id).apply();
        }
        return id;
    }

    public synchronized void pushEvent(String eventName, Map<String, Object> eventActions) {
        if (eventName == null || eventName.trim().isEmpty()) {
            return;
        }
        Map<String, Object> event = new HashMap<>();
        event.put("evtName", eventName);
        event.put("evtData", eventActions == null ? new HashMap<>() : new HashMap<>(eventActions));
        events.add(event);
        Log.i(TAG, "event " + event);
    }

    public synchronized void pushProfile(Map<String, Object> profileValues) {
        if (profileValues != null) {
            // The values are only merged into this local map; CleverTap's SDK also sends profile
            // updates to its servers, which nothing here does.
            profile.putAll(profileValues);
        }
    }

    public void pushFcmRegistrationId(String fcmId, boolean register) {
        if (!register || fcmId == null || fcmId.equals(fcmToken)) {
            return;
        }
        fcmToken = fcmId;
        if (tokenRefreshListener != null) {
            tokenRefreshListener.devicePushTokenDidRefresh(fcmId, PushConstants.PushType.FCM);
        }
    }

    public void setCTNotificationInboxListener(CTInboxListener listener) {
        inboxListener = listener;
    }

    /**
     * The listener is stored but never called, because no display units are ever loaded;
     * CleverTap's SDK calls it when units arrive from its servers.
     */
    public void setDisplayUnitListener(DisplayUnitListener listener) {
        displayUnitListener = listener;
    }

    /** The local inbox is ready at once and empty; the listener hears of it on the main thread. */
    public void initializeInbox() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (inboxListener != null) {
                inboxListener.inboxDidInitialize();
            }
        });
    }

    public void showAppInbox(CTInboxStyleConfig styleConfig) {
        // Only logs; CleverTap's SDK opens its app inbox screen with the given style, while this
        // stub ignores styleConfig.
        Log.i(TAG, "app inbox has no messages");
    }

    public ArrayList<CleverTapDisplayUnit> getAllDisplayUnits() {
        return new ArrayList<>();
    }
}
