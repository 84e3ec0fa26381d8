/* Stand-in for AppConstants of belretec's UPI intent SDK (com.belretec.intent, no public registry):
   the SDK's fixed request values, called members only. */
package com.belretec.intent.common;

public final class AppConstants {
    public static final String CLIENT_ID = "intentsdk";
    public static final String KEY = "";
    public static final String SDK_VERSION = "1.0";
    public static final String PLATFORM = "android";
    public static final String SOURCE = "app";
    public static final String DEFAULT_REF_URL = "https://intentsdk.belretec.example";

    private AppConstants() {}
}
