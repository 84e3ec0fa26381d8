/* Stand-in for NotificationHandler of the CleverTap Android SDK (not served by any registry): renders push payloads. */
package com.clevertap.android.sdk.interfaces;

import android.content.Context;
import android.os.Bundle;

public interface NotificationHandler {
    /** Returns true when the payload was rendered. */
    boolean onMessageReceived(Context applicationContext, Bundle message, String pushType);
}
