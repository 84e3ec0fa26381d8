// Stand-in for EventLogger of the Paytm native SDK (renamed vendor package; no registry serves it):
// the event-log interface that the tree's SdkEventLogger implements. Members it implements only.
package net.calnero.paytm.nativesdk.base;

import java.util.HashMap;

public interface EventLogger {
    void sendLogs(String eventCategory, String eventAction, HashMap params);
    void init(String appName, String appVersion);
    void sendCrashLogs(String tag, String info, Error error);
    void sendCrashLogs(String tag, String info, Exception exception);
    void sendCrashLogs(String tag, String info, Exception exception, HashMap hashmap);
}
