// Stand-in for the AWS remote-configuration (Arcus) client that the Amazon Pay SDK uses (no registry
// serves it; the remote service is not rebuilt): one manager per app id, holding
// the default configuration it was built with. There is no remote service here, so a sync always
// fails (no host to reach) and the default configuration stays in force.
package com.amazonaws.mobileconnectors.remoteconfiguration;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RemoteConfigurationManager {
    private static final Map<String, RemoteConfigurationManager> managers = new HashMap<>();

    private final Configuration configuration;
    private final Attributes attributes = new Attributes();

    private RemoteConfigurationManager(JSONObject defaultConfiguration) {
        this.configuration = new Configuration(defaultConfiguration);
    }

    public static synchronized RemoteConfigurationManager getInstance(String appId) {
        return managers.get(appId);
    }

    public static Builder forAppId(Context context, String appId) {
        return new Builder(appId);
    }

    public Attributes openAttributes() {
        return attributes;
    }

    public Configuration openConfiguration() {
        return configuration;
    }

    public void sync(ConfigurationSyncCallback callback) {
        callback.onFailure(new IOException("Remote configuration service unreachable"));
    }

    public static class Builder {
        private final String appId;
        private JSONObject defaultConfiguration = new JSONObject();

        Builder(String appId) {
            this.appId = appId;
        }

        public Builder withDefaultConfiguration(JSONObject defaultConfiguration) {
            this.defaultConfiguration = defaultConfiguration;
            return this;
        }

        public RemoteConfigurationManager createOrGet() {
            synchronized (RemoteConfigurationManager.class) {
                RemoteConfigurationManager manager = managers.get(appId);
                if (manager == null) {
                    manager = new RemoteConfigurationManager(defaultConfiguration);
                    managers.put(appId, manager);
                }
                return manager;
            }
        }
    }
}
