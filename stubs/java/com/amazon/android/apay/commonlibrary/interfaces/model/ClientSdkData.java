// Stand-in for the Amazon Pay SDK's interface model (no registry serves it): who is logging telemetry events
// (client id, context, app name and version, tags). Called members only.
package com.amazon.android.apay.commonlibrary.interfaces.model;

import android.content.Context;

public class ClientSdkData {
    private final String clientId;
    private final Context context;
    private final String appName;
    private final String appVersion;
    private final String appMetadata;

    public ClientSdkData(String clientId, Context context, String appName, String appVersion, String appMetadata) {
        this.clientId = clientId;
        this.context = context;
        this.appName = appName;
        this.appVersion = appVersion;
        this.appMetadata = appMetadata;
    }

    public String getClientId() {
        return clientId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppMetadata() {
        return appMetadata;
    }
}
