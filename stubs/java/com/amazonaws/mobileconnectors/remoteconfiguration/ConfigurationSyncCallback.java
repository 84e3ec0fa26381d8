// Stand-in for the AWS remote-configuration (Arcus) client that the Amazon Pay SDK uses (no registry
// serves it; the remote service is not rebuilt): the sync outcome callbacks.
package com.amazonaws.mobileconnectors.remoteconfiguration;

public interface ConfigurationSyncCallback {
    void onConfigurationUnmodified(Configuration configuration);
    void onConfigurationModified(Configuration configuration);
    void onFailure(Exception e);
    void onThrottle(long millis);
}
