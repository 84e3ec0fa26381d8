/* Stand-in for PushConstants of the CleverTap Android SDK (not served by any registry): push provider types. */
package com.clevertap.android.sdk.pushnotification;

public interface PushConstants {
    enum PushType {
        FCM
    }
}
