/*
 * Carries one crash report as public string fields and renders it as a JSON object in toString,
 * using snake_case names and a fixed source of app-sdk.
 */
package com.cashfree.pg.data.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashLog {
    public String platform;
    public String ts;
    public String packageName;
    public String stack;
    public String cause;
    public String sdkVersion;
    public String deviceName;
    public String deviceModel;
    public String networkType;
    public String androidId;
    public String appId;
    public String osVersion;

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // All puts run in order inside one try, so a JSONException skips the remaining puts
            // and the partial object is still returned. Fields left null are omitted from the
            // output, because JSONObject.put with a null value stores nothing.
            jsonObject.put("source", "app-sdk");
            jsonObject.put("ts", ts);
            jsonObject.put("app_id", appId);
            jsonObject.put("package", packageName);
            jsonObject.put("android_id", androidId);
            jsonObject.put("platform", platform);
            jsonObject.put("os_version", osVersion);
            jsonObject.put("device_model", deviceModel);
            jsonObject.put("device_name", deviceName);
            jsonObject.put("sdk_version", sdkVersion);
            jsonObject.put("network_type", networkType);
            jsonObject.put("stack", stack);
            jsonObject.put("cause", cause);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
