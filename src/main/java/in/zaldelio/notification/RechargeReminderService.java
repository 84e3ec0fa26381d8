/*
 * Runs a foreground service that shows an ongoing recharge reminder notification with a countdown.
 * Each start command reads the total time in milliseconds from the "counter_total_time" extra,
 * builds a collapsed and an expanded custom layout, and posts the notification with
 * startForeground. It then hands both layouts to a new RechargeCountdownTimer that refreshes them
 * each minute. The service and the timer share isRunning, the notification builder and the current
 * timer: onDestroy clears isRunning and cancels the timer, and the timer checks isRunning on each
 * tick.
 */
package in.zaldelio.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.task.RechargeNotificationDismissReceiver;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class RechargeReminderService extends Service {
    /**
     * Must match the id created in createNotificationChannel, because on API 26 and up a
     * notification is only shown on a channel that exists.
     */
    public final String channelId = "Recharge_reminder";
    public CountDownTimer countDownTimer;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Shared by startForeground and every timer tick, so each tick replaces the foreground
     * notification instead of adding another one.
     */
    public final int notificationId = 101;
    /**
     * Set in onCreate and on every start, and cleared in onDestroy. Once it is false, the timer
     * cancels itself on its next tick.
     */
    public boolean isRunning;
    public Long totalTime = 0L;

    /**
     * Returning null makes the service start-only, so clients cannot bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        isRunning = true;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Channels only exist on API 26 and up. The notification manager field is assigned only here,
     * so it stays null on older versions. Creating a channel with an existing id does not add a
     * second channel.
     */
    public final void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel("Recharge_reminder", "Recharge reminder service", NotificationManager.IMPORTANCE_DEFAULT);
            this.notificationManager = (NotificationManager) getSystemService(NotificationManager.class);
            if (this.notificationManager != null) {
                NotificationManager manager = this.notificationManager;
                manager.createNotificationChannel(serviceChannel);
            }
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // START_NOT_STICKY below keeps the system from recreating this service with a null intent.
        String input = intent != null ? intent.getStringExtra("inputExtra") : null;
        createNotificationChannel();
        // Broadcast to RechargeNotificationDismissReceiver, attached below to the dismiss view of
        // the expanded layout.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, RechargeNotificationDismissReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        this.isRunning = true;

        Intent notificationIntent = new Intent(this, MainActivity2.class);
        notificationIntent.putExtra("isRechargeEvent", true);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // API 31 and up needs an explicit mutability flag on each PendingIntent. Older versions
        // use FLAG_UPDATE_CURRENT, so a reused PendingIntent picks up this intent's extras.
        int flag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                ? PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent appPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flag);

        RemoteViews smallNotificationView = new RemoteViews((String)this.getPackageName(), R.layout.recharge_reminder_notification_layout);
        RemoteViews largeNotificationView = new RemoteViews((String)this.getPackageName(), R.layout.recharge_reminder_expanded_notification_layout);

        // The builder keeps references to both RemoteViews, so the timer's later edits to these
        // views appear whenever it rebuilds the notification.
        this.setNotificationBuilder(new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.logo_transparent)
                .setContentIntent(appPendingIntent)
                .setContentTitle("Recharge Reminder")
                .setColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .setCustomContentView(smallNotificationView)
                .setCustomBigContentView(largeNotificationView)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setOngoing(true)
                .setOnlyAlertOnce(true));

        // A null intent leaves totalTime null, which skips the countdown. A missing extra gives 0,
        // which formats as "00H : 00M".
        this.totalTime = intent == null ? null : intent.getLongExtra("counter_total_time", 0L);
        String text = this.totalTime != null ? this.formatTime(this.totalTime) : null;

        smallNotificationView.setTextViewText(R.id.tv_timer, Intrinsics.stringPlus("", text));
        largeNotificationView.setTextViewText(R.id.tv_timer, Intrinsics.stringPlus("", text));

        smallNotificationView.setViewVisibility(R.id.tv_timer, View.VISIBLE);
        largeNotificationView.setViewVisibility(R.id.tv_timer, View.VISIBLE);

        largeNotificationView.setOnClickPendingIntent(R.id.tv_dissmiss, pendingIntent);
        // Runs on every start. This meets the startForeground call expected after
        // startForegroundService on API 26 and up.
        startForeground(notificationId, getNotificationBuilder().build());

        if (this.totalTime != null) {
            startCountdown(smallNotificationView, largeNotificationView, this.totalTime, this);
        }
        return START_NOT_STICKY;
    }

    /**
     * Formats the value as hours and minutes, and hours are not wrapped at 24. For example,
     * 90061000 ms is 25 h, 1 min and 1 s, which gives "25H : 01M".
     */
    public final String formatTime(long millis) {
        StringCompanionObject constantsHolder = StringCompanionObject.INSTANCE;
        String timeFormatter = "%02dH : %02dM";
        Object[] args = new Object[]{
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        };
        return String.format(timeFormatter, Arrays.copyOf(args, args.length));
    }

    /**
     * Cancels any current timer first so that two timers never update the same notification. It
     * then replaces that timer with a new one counting from totalTime.
     */
    public final void startCountdown(RemoteViews smallNotificationView, RemoteViews largeNotificationView, long totalTime, Context context) {
        if (this.countDownTimer != null && this.getCountDownTimer() != null) {
            this.getCountDownTimer().cancel();
        }
        this.setCountDownTimer((new RechargeCountdownTimer(totalTime, this, context, smallNotificationView, largeNotificationView)));
        if (this.countDownTimer != null && this.getCountDownTimer() != null) {
            this.getCountDownTimer().start();
        }
    }


    /**
     * Cancelling here stops further ticks after the service is stopped, whether by the timer's
     * onFinish or from elsewhere.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.isRunning = false;
        if (this.countDownTimer != null && this.getCountDownTimer() != null) {
            this.getCountDownTimer().cancel();
        }
    }


    public final CountDownTimer getCountDownTimer() {
        CountDownTimer timer = this.countDownTimer;
        if (timer == null) {
            return null;
        }
        return timer;
    }

    public final NotificationCompat.Builder getNotificationBuilder() {
        NotificationCompat.Builder builder = this.notificationBuilder;
        if (builder == null) {
            return null;
        }
        return builder;
    }

    /**
     * Static accessor that RechargeCountdownTimer uses to post under the same id as
     * startForeground.
     */
    public static final int getNotificationId(RechargeReminderService service) {
        return service.notificationId;
    }

    public final NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public final void setNotificationBuilder(NotificationCompat.Builder setNotificationBuilder) {
        notificationBuilder = setNotificationBuilder;
    }

    public final void setCountDownTimer(CountDownTimer setCountDownTimer) {
        countDownTimer = setCountDownTimer;
    }

    public final boolean isRunning() {
        return isRunning;
    }
}
