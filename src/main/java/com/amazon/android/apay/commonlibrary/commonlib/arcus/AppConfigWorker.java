/*
 * WorkManager job that runs one remote configuration sync for the stored merchant id, passing an
 * AppConfigSyncCallback so the sync result decides whether the periodic job keeps running.
 */
package com.amazon.android.apay.commonlibrary.commonlib.arcus;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.amazon.android.apay.commonlibrary.commonlib.utils.ConfigLoader;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

public final class AppConfigWorker extends Worker {

    public final Context context;

    public AppConfigWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;

    }

    @Override
    public Result doWork() {
        try {
            String clientId = ConfigLoader.INSTANCE.getStoredMerchantId(context);
            RemoteConfigurationManager remoteConfigurationManager = ConfigLoader.INSTANCE.getRemoteConfigManager(context, clientId);
            remoteConfigurationManager.sync(new AppConfigSyncCallback(context));
            // Success means only that sync returned without throwing; the sync result itself is
            // handled by the callback.
            return Result.success();
        } catch (Exception e) {
            e.getMessage();
            // Any exception, including from reading the stored merchant id or building the
            // manager, ends this run as a failure.
            return Result.failure();
        }
    }
}
