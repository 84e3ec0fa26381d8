/*
 * Builds crash-log maps and passes them to sendLogs under category CUI_SDK_PG and action
 * SDK_exception. sendLogs has an empty body here, so the maps go no further. The constructor and
 * init store the context, a config string and the app details.
 */
package net.calnero.paytm.nativesdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;

import net.calnero.paytm.nativesdk.Gtm.NativeSdkGtmLoader;
import net.calnero.paytm.nativesdk.base.EventLogger;

public class SdkEventLogger implements EventLogger {
    private Context context;
    private String gtmConfig;
    private String appName;
    private String appVersion;

    @Override
    public void sendLogs(String eventCategory, String eventAction, HashMap params){

    }

    public SdkEventLogger(Context context) {
        this.context = context;
        // Copies the static field's current reference at construction, so later reassignments of
        // NativeSdkGtmLoader.t are not seen.
        gtmConfig = NativeSdkGtmLoader.t;
    }

    @Override
    public void init(String appName, String appVersion) {
        this.appName = appName;
        this.appVersion = appVersion;
    }

    @Override
    public void sendCrashLogs(String tag, String info, Error error) {
        HashMap<String,String> hashMap = new HashMap<>();
        // The value joins tag, info and message with dashes: "Pay", "init" and "boom" give
        // "Pay-init-boom". A null message appears as "null", and a null error throws here.
        hashMap.put("exception",(tag + "-" + info + "-" + error.getMessage()));
        sendLogs("CUI_SDK_PG", "SDK_exception", hashMap);
    }

    @Override
    public void sendCrashLogs(String tag, String info, Exception exception) {
        sendCrashLogs(tag, info, exception, null);
    }

    @Override
    public void sendCrashLogs(String tag, String info, Exception exception, HashMap hashmap)
    {
        HashMap<String, Object> hashmap1 = new HashMap<>();
        hashmap1.put("exception",tag + "-" + info + "-" + exception.getMessage());
        // Extra entries are copied after the exception entry, so an extra key named exception
        // replaces it; a non-String key fails the cast in the loop.
        if(hashmap != null)
        {
            for (String key : (Set<String>) hashmap.keySet())
                hashmap1.put(key, hashmap.get(key));
        }
        sendLogs("CUI_SDK_PG", "SDK_exception", hashmap1);
    }
}
