/*
 * Schedules and cancels a single periodic AppConfigWorker job under the unique name
 * "AppConfigWorker", so scheduling and cancelling always act on the same job.
 */
package com.amazon.android.apay.commonlibrary.commonlib.arcus;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class WorkScheduler {

    public final Context context;
    public final WorkManager workManager;

    public WorkScheduler(Context context) {
        this.context = context;
        workManager = WorkManager.getInstance(context);
    }

    void schedulePeriodicWork(JSONObject configData) {

        // Defaults to 15 minutes when the configuration gives no interval
        long syncInterval = configData != null
            ? configData.optLong("syncInterval", 900000L) : 900000L;

        // WorkManager raises any period below its 15-minute minimum to that minimum, so smaller
        // syncInterval values do not sync more often.
        final PeriodicWorkRequest periodicWork =
            new PeriodicWorkRequest.Builder(AppConfigWorker.class, syncInterval, TimeUnit.MILLISECONDS)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS).build();
        // REPLACE swaps any existing schedule for this one, so the newest syncInterval takes
        // effect instead of adding a second job.
        workManager.enqueueUniquePeriodicWork("AppConfigWorker", ExistingPeriodicWorkPolicy.REPLACE, periodicWork);
    }

    void cancel() {
        workManager.cancelUniqueWork("AppConfigWorker");
    }
}
