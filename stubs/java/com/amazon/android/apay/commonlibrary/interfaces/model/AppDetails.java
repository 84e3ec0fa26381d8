// Stand-in for the Amazon Pay SDK's interface model (no registry serves it): one installed app that can
// handle UPI links (package, label, version), as listed in the payment metadata.
package com.amazon.android.apay.commonlibrary.interfaces.model;

public class AppDetails {
    public final String packageName;
    public final String appName;
    public final String appVersion;

    public AppDetails(String packageName, String appName, String appVersion) {
        this.packageName = packageName;
        this.appName = appName;
        this.appVersion = appVersion;
    }
}
