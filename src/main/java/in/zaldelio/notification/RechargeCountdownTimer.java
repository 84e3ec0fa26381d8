/*
 * Keeps a recharge reminder notification's timer text current while RechargeReminderService runs.
 * The service builds the two RemoteViews and the notification builder, then passes both views
 * here. Each tick writes the formatted remaining time into both views and re-posts the builder's
 * notification under the service's id, so the shared views carry the change. When the service
 * reports it is no longer running, the tick cancels the service's timer instead, and the
 * countdown's end stops the service.
 */
package in.zaldelio.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RemoteViews;

import com.zenderia.infinity.R;

import kotlin.jvm.internal.Intrinsics;

public final class RechargeCountdownTimer extends CountDownTimer {
    public final long totalTime;
    public final RechargeReminderService service;
    public final Context context;
    public final RemoteViews views;
    public final RemoteViews views1;

    /**
     * Stopping the service leads to its onDestroy, which clears isRunning and cancels this timer.
     */
    @Override
    public void onFinish() {
        Intent intent = new Intent(this.context, RechargeReminderService.class);
        this.context.stopService(intent);
    }


    @Override
    public void onTick(long millisUntilFinished) {
        Intrinsics.stringPlus("", this.totalTime);
        if (this.service.isRunning()) {
            String text = this.service.formatTime(millisUntilFinished);
            this.views.setTextViewText(R.id.tv_timer, Intrinsics.stringPlus("", text));
            this.views1.setTextViewText(R.id.tv_timer, Intrinsics.stringPlus("", text));
            this.views.setViewVisibility(R.id.tv_timer, View.VISIBLE);
            this.views1.setViewVisibility(R.id.tv_timer, View.VISIBLE);
            NotificationManager notificationManager = this.service.getNotificationManager();
            // The manager is only assigned in createNotificationChannel on API 26 and up, so on
            // older versions a tick updates the views without re-posting them.
            if (notificationManager != null) {
                notificationManager.notify(RechargeReminderService.getNotificationId(this.service), this.service.getNotificationBuilder().build());
            }
        } else if (this.service.countDownTimer != null && this.service.getCountDownTimer() != null) {
            CountDownTimer timer = this.service.getCountDownTimer();
            timer.cancel();
        }

        if (((int) millisUntilFinished) == 1000) {
            Intent intent = new Intent(this.context, RechargeReminderService.class);
            this.context.stopService(intent);
        }

    }

    public RechargeCountdownTimer(long totalTime, RechargeReminderService service, Context context, RemoteViews views, RemoteViews views1) {
        // Ticks every 60000 ms, one minute, which matches the minute resolution of formatTime.
        super(totalTime, 60000L);
        this.totalTime = totalTime;
        this.service = service;
        this.context = context;
        this.views = views;
        this.views1 = views1;
    }
}
