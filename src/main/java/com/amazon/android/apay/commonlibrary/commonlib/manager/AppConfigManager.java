/*
 * Pulls remote app configuration through the manager that ConfigLoader builds.
 * createArcusConnection runs a sync on a background thread, and AppConfigSyncCallback receives the
 * result. getConfigData reads the configuration the manager currently holds as JSON, and falls
 * back to the bundled default asset when there is none. Both paths pass the merchant id override
 * to ConfigLoader, which uses it only when it builds the manager for the first time.
 */
package com.amazon.android.apay.commonlibrary.commonlib.manager;

import android.content.Context;

import com.amazon.android.apay.commonlibrary.commonlib.arcus.AppConfigSyncCallback;
import com.amazon.android.apay.commonlibrary.commonlib.utils.ConfigLoader;
import com.amazon.android.apay.commonlibrary.interfaces.model.RemoteConfigSpec;
import com.amazonaws.mobileconnectors.remoteconfiguration.Configuration;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppConfigManager {
    /**
     * Any exception from building the manager or starting the sync is caught here and not
     * rethrown, so neither this method nor createArcusConnection reports a failure to its caller.
     */
    public static final void syncArcusConfig(AppConfigManager manager, Context context, String merchantIdOverride) {
        try {
            RemoteConfigurationManager remoteConfigManager = ConfigLoader.INSTANCE.getRemoteConfigManager(context, merchantIdOverride);
            remoteConfigManager.sync(new AppConfigSyncCallback(context));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void createArcusConnection(final Context context, final String merchantIdOverride) {
        // Each call creates a new single-thread executor that shuts down once its sync finishes, so
        // the sync runs off the caller's thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> {
            syncArcusConfig(this, context, merchantIdOverride);
        });
        executor.shutdown();
    }

    public final JSONObject getConfigData(Context context, String merchantIdOverride) throws IOException, JSONException {
        RemoteConfigSpec remoteConfigSpec = new RemoteConfigSpec("arn:aws:remote-config:REGION:ACCOUNT_ID:appConfig:APP_CONFIG_ID", "defaultArcusConfig.json", "UTF-8");
        ConfigLoader configLoader = ConfigLoader.INSTANCE;
        Configuration configuration = configLoader.getRemoteConfigManager(context, merchantIdOverride).openConfiguration();
        JSONObject configData = configuration != null ? configuration.getAsJsonObject() : null;
        // A null configuration or a null JSON object both lead to reading defaultArcusConfig.json
        // from the app assets, so callers get an object unless that read or parse throws.
        return configData != null ? configData : configLoader.readDefaultConfig(context, remoteConfigSpec);
    }
}
