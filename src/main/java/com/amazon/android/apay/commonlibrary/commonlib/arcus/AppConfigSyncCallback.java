/*
 * Steers the periodic config sync from each sync result. A modified configuration reschedules the
 * job with the interval it contains, while a failure cancels it, and so does a throttle longer
 * than 15 minutes. An unmodified configuration leaves the current schedule running.
 */
package com.amazon.android.apay.commonlibrary.commonlib.arcus;

import android.content.Context;

import com.amazonaws.mobileconnectors.remoteconfiguration.Configuration;
import com.amazonaws.mobileconnectors.remoteconfiguration.ConfigurationSyncCallback;

public final class AppConfigSyncCallback implements ConfigurationSyncCallback {

    public final Context context;
    public final WorkScheduler scheduler;

    public AppConfigSyncCallback(Context context) {
        this.context = context;
        // Each callback gets its own WorkScheduler, but all of them address the same uniquely
        // named job.
        this.scheduler = new WorkScheduler(context);
    }

    @Override
    public void onConfigurationUnmodified(Configuration configuration) {

    }

    @Override
    public void onConfigurationModified(Configuration configuration) {
        scheduler.schedulePeriodicWork(configuration.getAsJsonObject());

    }

    @Override
    public void onFailure(Exception e) {
        e.getMessage();
        // After cancelling, no further AppConfigWorker runs happen until something schedules the
        // job again.
        scheduler.cancel();
    }

    @Override
    public void onThrottle(long l) {
        // Stop syncing when throttled for longer than the default interval of 15 minutes
        if (l > 900000L) {
            scheduler.cancel();
        }
    }
}
