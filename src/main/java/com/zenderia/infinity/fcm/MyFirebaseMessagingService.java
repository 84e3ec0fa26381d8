/*
 * Receives Firebase Cloud Messaging callbacks: data messages marked as CleverTap's are handed to
 * CleverTap's renderer, and every other data message is parsed into a NotificationEntity, may be
 * stored in the Room database, is logged to Firebase Analytics and, for some notification types,
 * is shown as a system notification that opens SplashActivity. A refreshed token goes to
 * CleverTap, is saved in AppPrefs and is sent to the device registration API, whose success sets a
 * registered flag. The notification type string decides storage, the analytics medium and which of
 * two channels is used.
 */
package com.zenderia.infinity.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.room.Room;

import com.android.volley.VolleyError;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.pushnotification.NotificationInfo;
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.SplashActivity;
import com.zenderia.infinity.api.DeviceRegistrationApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.models.DeviceRegistrationRequest;
import com.zenderia.infinity.db.InfinityDatabase;
import com.zenderia.infinity.db.NotificationEntity;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.TelephonyManagerUtility;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Set at the start of each message and used by handleDataMessage to build the Room database,
     * so that method depends on onMessageReceived having run first.
     */
    Context context;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        this.context = MyFirebaseMessagingService.this;

            try {
                // Messages with no data payload are ignored here, so a notification-only message
                // produces nothing from this method.
                if (remoteMessage.getData().size() > 0) {
                    // CleverTap reads its marker keys from a Bundle, so every data entry is copied
                    // in as a string.
                    Bundle extras = new Bundle();
                    for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                        extras.putString(entry.getKey(), entry.getValue());
                    }

                    NotificationInfo info = CleverTapAPI.getNotificationInfo(extras);
                    new StringBuilder().append("info: ").append(info.toString()).append(" :: Extras ").append(extras);
                    // CleverTap messages never reach handleDataMessage; they are drawn by
                    // CleverTap's handler, and only when CleverTap asks for rendering.
                    if (info.fromCleverTap) {
                        if (info.shouldRender) {
                            CTFcmMessageHandler ctFcmMessageHandler = new CTFcmMessageHandler();
                            ctFcmMessageHandler.createNotification(getApplicationContext(), remoteMessage);
                        }
                    } else {
                        handleDataMessage(remoteMessage);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }


    }


    @Override
    public void onNewToken(String token) {
        try {
            // A missing CleverTap instance makes requireNonNull throw, which the empty catch
            // absorbs, so registration with our own backend still goes ahead.
            CleverTapAPI cleverTapInstance = Application.getCleverTapInstance();
            Objects.requireNonNull(cleverTapInstance).pushFcmRegistrationId(token, true);
        }catch (Exception e){
        }
        // The token is marked stale before the backend call, and nothing in this class sets it
        // back.
        AppPrefs.putBooleanObject(PrefKeys.tokenUpToDateKey(), false);
        registerDevice(token);

    }

    private void registerDevice(String refreshedToken) {
        AppPrefs.init(this);
        // The raw token is saved before the request so it survives even if registration fails.
        AppPrefs.putString(PrefKeys.fcmTokenKey(), refreshedToken);
        DeviceRegistrationRequest deviceRegistrationRequest = new DeviceRegistrationRequest();
        deviceRegistrationRequest.setAppTypeID("19");
        deviceRegistrationRequest.setCellIMEINo(TelephonyManagerUtility.getDeviceId(this));
        deviceRegistrationRequest.setCellMFRName(TelephonyManagerUtility.getManufacturer());
        deviceRegistrationRequest.setCellMODELNo(TelephonyManagerUtility.getDeviceName());
        deviceRegistrationRequest.setDeviceRegisterationID(refreshedToken);
        deviceRegistrationRequest.setUserID(AppPrefs.getSmsId());
        deviceRegistrationRequest.setBrandName("");
        deviceRegistrationRequest.setSubUserType("");

        // The request is asynchronous; success sets the registered flag, while an error leaves it
        // as it was and is not retried here.
        DeviceRegistrationApi.registerDevice(deviceRegistrationRequest, new ResponseCallback<String>() {
            @Override
            public void onRestResponse(String data) {
              onDeviceRegistered(data);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            public void onDeviceRegistered(String data){
                AppPrefs.putBooleanObject(PrefKeys.deviceRegisteredKey(), true);

            }

        });

    }

    private void handleDataMessage(RemoteMessage remoteMessage) {
        try {


            // Title and message start as null so that, unless the payload fills both in, the check
            // further down shows no notification.
            String title = null;
            String message = null;
            String imageURL = null;
            String notificationType = "";
            String redirectionType = "";
            String utmKeyword = "";
            String type = "";
            String redirectionName = "";

            if (remoteMessage.getData() != null) {
                Gson gson = new Gson();
                // Serialising the data map to JSON and back lets Gson match payload keys to
                // NotificationEntity fields without mapping each one by hand.
                String json = gson.toJson(remoteMessage.getData());
                NotificationEntity entity = gson.fromJson(json, NotificationEntity.class);
                // A new database instance is built for every message; because onMessageReceived
                // runs off the main thread, the Room insert calls below are allowed.
                InfinityDatabase notificationDb = Room.databaseBuilder(context, InfinityDatabase.class, "d2hInfinityDB")
                        .addMigrations(InfinityDatabase.migration1To2).fallbackToDestructiveMigration().build();


                // A payload without a redirection type is treated as a browser redirect.
                if (entity.getRedirectionType() != null)
                    redirectionType = entity.getRedirectionType();
                else
                    redirectionType = "Browser";
                redirectionName = entity.getRedirectionName();

                if (redirectionType.equalsIgnoreCase("Browser") && !entity.getRedirectionName().isEmpty()) {
                    redirectionName = entity.getRedirectionName();
                }

                title = entity.getTitle();
                message = entity.getMessage();
                type = entity.getType();

                // The receive time is stamped before the switch, so any row inserted below carries
                // it.
                entity.setCreatedOn(System.currentTimeMillis());

                notificationType = entity.getNotificationType();
                String source = "In_APP";
                imageURL = entity.getImageUrl();

                Bundle params = new Bundle();
                // A missing notification type makes this switch throw a NullPointerException,
                // which the outer catch absorbs, so nothing is stored, logged or shown.
                switch (notificationType) {

                    // Type "2" is only stored; its medium stays "In_APP" and it never reaches the
                    // display branch below.
                    case "2":
                        notificationDb.notificationDao().insert(entity);

                        break;
                    // Type "3" logs its events here with medium "In_APP" and then again after the
                    // switch with medium "Push", because the shared params bundle is overwritten,
                    // so each event is sent twice for this type.
                    case "3":
                        String campaign = entity.getUtmKeyword();
                        params.putString("source", "MA_Notification");
                        params.putString("medium", "In_APP");
                        if (campaign != null && !campaign.isEmpty()) {
                            params.putString("campaign", campaign);
                            FirebaseAnalytics.getInstance(this).logEvent("campaign_details", params);
                            FirebaseAnalytics.getInstance(this).logEvent("app_open", params);
                        }
                        FirebaseAnalytics.getInstance(this).logEvent("ON_NOTIFICATION_RECEIVED_EVENT", params);
                        notificationDb.notificationDao().insert(entity);
                        source = "Push";
                        break;
                    // Types "4", "5" and "6" are not stored; they only set the medium to "Push"
                    // before the common logging.
                    case "4":
                        title = entity.getTitle();
                        message = entity.getMessage();
                        source = "Push";
                        break;
                    case "5":

                        title = entity.getTitle();
                        message = entity.getMessage();
                        imageURL = entity.getImageUrl();
                        source = "Push";

                        break;
                    case "6":

                        title = entity.getTitle();
                        message = entity.getMessage();
                        imageURL = entity.getImageUrl();
                        source = "Push";
                        break;
                    // Every other type, including "1", also logs with medium "Push" and is not
                    // stored.
                    default:
                        source = "Push";
                        break;
                }

                utmKeyword = entity.getUtmKeyword();

                // These puts run for every type and replace whatever a case wrote into the same
                // keys.
                params.putString("source", "MA_Notification");
                params.putString("medium", source);

                if (utmKeyword != null && !utmKeyword.isEmpty()) {
                    params.putString("campaign", utmKeyword);
                    FirebaseAnalytics.getInstance(this).logEvent("campaign_details", params);
                    FirebaseAnalytics.getInstance(this).logEvent("app_open", params);
                }
                FirebaseAnalytics.getInstance(this).logEvent("ON_NOTIFICATION_RECEIVED_EVENT", params);


            }

            // Both title and message must be present; only types "1" and "3" use the general
            // channel and only type "6" uses the second channel, so types "2", "4" and "5" are
            // never displayed.
            if (title != null && message != null) {
                if (notificationType.equalsIgnoreCase("1") ||
                        notificationType.equalsIgnoreCase("3")) {

                    // The extras carry the redirect target to SplashActivity, which starts when
                    // the notification is tapped.
                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.putExtra("RedirectionType", redirectionType);
                    intent.putExtra("RedirectionName", redirectionName);
                    intent.putExtra("UTMKeyword", utmKeyword);
                    intent.putExtra("Type", type);
                    showGeneralNotification(title, message, imageURL, intent);
                }
                if (notificationType.equalsIgnoreCase("6")) {

                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.putExtra("RedirectionType", redirectionType);
                    intent.putExtra("RedirectionName", redirectionName);
                    intent.putExtra("UTMKeyword", utmKeyword);
                    intent.putExtra("Type", type);
                    showWatchoNotification(title, message, imageURL, intent);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showGeneralNotification(final String title, final String message, final String imageUrl, Intent intent) {
        try {


            // NEW_TASK is needed to start an activity from a service context, and CLEAR_TOP brings
            // an existing SplashActivity to the front instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Bitmap bitmap = null;

            if (imageUrl != null && !imageUrl.isEmpty()) {
                // The image download runs synchronously on the calling thread; if it fails the
                // notification is still shown, just without a picture.
                bitmap = fetchBitmap(imageUrl);
            }
            String channelId = "general";
            int importance = 0;
            int sdkVersion = Build.VERSION.SDK_INT;

            // Every intent here targets SplashActivity with request code 0, so FLAG_UPDATE_CURRENT
            // reuses one PendingIntent and swaps in the newest extras; FLAG_IMMUTABLE stops other
            // apps from altering it.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The null checks are a second guard, since the caller already requires both title and
            // message.
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setContentTitle(title == null ? "" : title)
                            .setContentText(message == null ? "" : message)
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setContentIntent(resultPendingIntent)
                            .setSound(defaultSoundUri);

            if (bitmap != null) {
                notificationBuilder.setLargeIcon(bitmap).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
            }

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {

                // Channels exist only from Android O; creating a channel that already exists keeps
                // the importance the user has set for it.
                if (sdkVersion >= Build.VERSION_CODES.O) {

                    importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, "General", importance);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // The fixed id 1 means each new notification, from either channel, replaces the
                // one shown before it.
                notificationManager.notify(1, notificationBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the same notification as showGeneralNotification, differing only in its channel id
     * and channel name.
     */
    private void showWatchoNotification(final String title, final String message, final String imageUrl, Intent intent) {
        try {


            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Bitmap bitmap = null;

            if (imageUrl != null && !imageUrl.isEmpty())
                bitmap = fetchBitmap(imageUrl);
            String channelId = "generalwatcho";
            int importance = 0;

            int sdkVersion = Build.VERSION.SDK_INT;

            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setContentTitle(title == null ? "" : title)
                            .setContentText(message == null ? "" : message)
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setContentIntent(resultPendingIntent)
                            .setSound(defaultSoundUri);

            if (bitmap != null) {
                notificationBuilder.setLargeIcon(bitmap).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
            }

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {

                if (sdkVersion >= Build.VERSION_CODES.O) {

                    importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, "GeneralWatcho", importance);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // Shares id 1 with the general notification, so the two replace each other.
                notificationManager.notify(1, notificationBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null on any exception, including a bad URL or a network error, and also when the
     * response cannot be decoded as an image, so callers must treat null as "no picture".
     */
    public Bitmap fetchBitmap(String urlString) {
        try {
            URL url = new URL(urlString);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.connect();
            return BitmapFactory.decodeStream(urlConnection.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
