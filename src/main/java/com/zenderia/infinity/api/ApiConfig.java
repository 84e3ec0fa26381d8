/*
 * Holds two endpoint URLs as public static fields. They are not final, so any code can reassign
 * them at runtime.
 */
package com.zenderia.infinity.api;

public final class ApiConfig {
    public static String verifyAppVersionUrl =
            "https://gateway.example/api/InfinityApp/VerifyAppVersion";

    public static String bspRenewalUrl =
            "https://gateway.example/api/SubscriberApp/GetBSPRenewalRemainingDay";
}
