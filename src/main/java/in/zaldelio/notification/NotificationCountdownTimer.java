/*
 * Counts down a recharge reminder and keeps its notification showing the time left. The
 * constructor hands the total and a 60-second tick interval to CountDownTimer. Each tick formats
 * the remaining time through the service, writes it into both RemoteViews layouts and reposts the
 * service's notification. The service is stopped through an Intent when the countdown ends.
 */
package in.zaldelio.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.RemoteViews;

import com.zenderia.infinity.R;

import support.StringUtil;

final class NotificationCountdownTimer extends CountDownTimer {
    private final long totalTimeMillis;
    private final RemoteViews views;
    private final RemoteViews views1;
    private final RechargeReminderService service;
    private final Context context;

    @Override
    public void onFinish() {

        Intent stopIntent = new Intent(this.context, RechargeReminderService.class);
        this.context.stopService(stopIntent);


    }

    @Override
    public void onTick(long millisUnfinished) {
        StringUtil.concat("", this.totalTimeMillis);
        // While the service reports it is running, the notification is refreshed; otherwise the
        // service's own timer is cancelled instead.
        if (this.service.isRunning()) {
            String timerText = this.service.formatTime(millisUnfinished);
            RemoteViews notificationLayout = this.views;
            RemoteViews notificationLayoutExpanded = this.views1;
            notificationLayout.setTextViewText(R.id.tv_timer, StringUtil.concat("", timerText));
            notificationLayoutExpanded.setTextViewText(R.id.tv_timer, StringUtil.concat("", timerText));
            // 0 is View.VISIBLE, so the timer text is shown in both layouts.
            notificationLayout.setViewVisibility(R.id.tv_timer, 0);


            notificationLayoutExpanded.setViewVisibility(R.id.tv_timer, 0);
            NotificationManager notificationManager = service.getNotificationManager();

            // When the service returns no manager, the views are still updated but the
            // notification is not reposted.
            if (notificationManager != null) {
                NotificationManager manager = notificationManager;
                int notificationId = RechargeReminderService.getNotificationId(this.service);
                manager.notify(notificationId, this.service.getNotificationBuilder().build());
            }
        } else if (this.service.countDownTimer != null && this.service.getCountDownTimer() != null) {
            this.service.getCountDownTimer().cancel();
        }

        // The long is truncated to int, and the service is stopped here only when that value
        // equals 1000 exactly.
        if ((int) millisUnfinished == 1000) {
            Intent stopRecharge = new Intent(this.context, RechargeReminderService.class);
            this.context.stopService(stopRecharge);

        }
    }

    public NotificationCountdownTimer(long totalTimeMillis, RechargeReminderService service, Context context, RemoteViews views, RemoteViews views1) {
        // With a 180000 ms total, ticks come about once a minute until the time runs out, and then
        // onFinish stops the service.
        super(totalTimeMillis, 60000L);
        this.totalTimeMillis = totalTimeMillis;
        this.service = service;
        this.context = context;
        this.views = views;
        this.views1 = views1;
    }
}
