/* Stand-in for CTInboxListener of the CleverTap Android SDK (not served by any registry). */
package com.clevertap.android.sdk;

public interface CTInboxListener {
    void inboxDidInitialize();

    void inboxMessagesDidUpdate();
}
