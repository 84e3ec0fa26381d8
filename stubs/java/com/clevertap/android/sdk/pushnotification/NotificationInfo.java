/* Stand-in for NotificationInfo of the CleverTap Android SDK (not served by any registry): what a push payload is. */
package com.clevertap.android.sdk.pushnotification;

public final class NotificationInfo {
    public final boolean fromCleverTap;
    public final boolean shouldRender;

    public NotificationInfo(boolean fromCleverTap, boolean shouldRender) {
        this.fromCleverTap = fromCleverTap;
        this.shouldRender = shouldRender;
    }

    @Override
    public String toString() {
        return "NotificationInfo{fromCleverTap=" + fromCleverTap + ", shouldRender=" + shouldRender + "}";
    }
}
