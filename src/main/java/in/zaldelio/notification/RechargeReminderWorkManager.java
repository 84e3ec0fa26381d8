/*
 * Decides on each run whether to start the recharge reminder service. The span is measured from
 * now to the end of the "switch_off_date" day. The service is started with that span as its
 * countdown only when the span is positive and under five whole days.
 */
package in.zaldelio.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class RechargeReminderWorkManager extends Worker {
    public final Context context;
    public final WorkerParameters workerParams;

    @Override
    public ListenableWorker.Result doWork() {
        Data data = workerParams.getInputData();
        String switchOffDate = data.getString("switch_off_date");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        SimpleDateFormat monthDateFormat = new SimpleDateFormat("dd-MMM-yyyy:HHmm", Locale.ENGLISH);

        Date targetDate;
        Date currentTimeDate;
        try {
            targetDate = simpleDateFormat.parse(switchOffDate);
            // Formatting and then re-parsing with a minute-precision pattern drops the seconds and
            // milliseconds from the current time.
            String currentTime = monthDateFormat.format(Calendar.getInstance().getTime());
            currentTimeDate = monthDateFormat.parse(currentTime);
        } catch (ParseException e) {
            // An unparseable date makes the work fail with an exception rather than return a
            // failure result.
            throw new RuntimeException(e);
        }

        // Subtracting a day from now is the same as measuring to the midnight that ends the
        // switch-off day.
        long millisDifference = targetDate.getTime() - (currentTimeDate.getTime() - (24 * 60 * 60 * 1000));
        long days = TimeUnit.DAYS.convert(millisDifference, TimeUnit.MILLISECONDS);
        // DAYS.convert truncates, so days <= 4 allows spans just under five days. For example, if
        // that midnight is 54 hours away, days is 2 and the service counts down 54 hours.
        if (millisDifference > 0 && days <= 4) {
            Intent intent = new Intent(context, RechargeReminderService.class);
            intent.putExtra("counter_total_time", millisDifference);
            // API 26 and up requires startForegroundService here, and the service answers by
            // calling startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }

        return Result.success();
    }

    public RechargeReminderWorkManager(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        this.workerParams = workerParams;
    }
}
