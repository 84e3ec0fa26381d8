package app.notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Built by the dismiss action of the recharge reminder: clears the reminder's notification, which
 * the stopped service (id 101) may leave behind.
 */
public final class RechargeNotifier {
    public static final int REMINDER_NOTIFICATION_ID = 101;

    public RechargeNotifier(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(REMINDER_NOTIFICATION_ID);
        }
    }
}
