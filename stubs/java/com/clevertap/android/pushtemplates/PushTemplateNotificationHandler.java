/*
 * Stand-in for PushTemplateNotificationHandler of CleverTap push templates
 * (com.clevertap.android:push-templates; no registry serves it). Renders a CleverTap payload as a
 * plain notification: title "nt", message "nm", channel "wzrk_cid", deep link "wzrk_dl" (else the
 * launcher with the payload as extras). Non-CleverTap payloads give false.
 */
package com.clevertap.android.pushtemplates;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.interfaces.NotificationHandler;

public class PushTemplateNotificationHandler implements NotificationHandler {
    @Override
    public boolean onMessageReceived(Context context, Bundle message, String pushType) {
        if (!CleverTapAPI.getNotificationInfo(message).shouldRender) {
            return false;
        }
        String deepLink = message.getString("wzrk_dl");
        Intent intent = deepLink != null && !deepLink.isEmpty()
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        int id = (int) System.currentTimeMillis();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, message.getString("wzrk_cid", "general"))
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getString("nt", String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()))))
                .setContentText(message.getString("nm"))
                .setAutoCancel(true);
        if (intent != null) {
            intent.putExtras(message);
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManagerCompat.from(context).notify(id, builder.build());
        return true;
    }
}
