/*
 * Turns GCM messages into system notifications. It reads the "message" field and shows it only
 * when the sender matches one fixed string. Tapping the notification opens HomeTabActivity on
 * tablets or MainActivity otherwise.
 */
package com.zenderia.infinity.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.HomeTabActivity;
import com.zenderia.infinity.activities.MainActivity;

public class D2HGcmListenerService extends GcmListenerService {

    private void showNotification(String message) {

        Intent intent;
        // The R.bool.isTablet resource decides which activity the notification opens.
        if (getResources().getBoolean(R.bool.isTablet)) {
            intent = new Intent(this, HomeTabActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent be used once, and FLAG_IMMUTABLE stops other apps
        // from filling in or changing its intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.d2h_icon)
                .setContentTitle("Home TV")
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        String message = data.getString("message");

        // The sender is compared ignoring case, and messages from any other sender produce no
        // notification.
        if (from.equalsIgnoreCase("YOUR_GCM_SENDER_ID")) {
            showNotification(message);
        }
    }
}
