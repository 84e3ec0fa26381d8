/* Stand-in for CleverTapInstanceConfig of the CleverTap Android SDK (not served by any registry): account settings. */
package com.clevertap.android.sdk;

import android.content.Context;

public class CleverTapInstanceConfig {
    private final String accountId;
    private final String accountToken;
    private final String accountRegion;
    private boolean useGoogleAdId;

    private CleverTapInstanceConfig(String accountId, String accountToken, String accountRegion) {
        this.accountId = accountId;
        this.accountToken = accountToken;
        this.accountRegion = accountRegion;
    }

    public static CleverTapInstanceConfig createInstance(Context context, String accountId, String accountToken, String accountRegion) {
        if (context == null || accountId == null || accountToken == null) {
            return null;
        }
        return new CleverTapInstanceConfig(accountId, accountToken, accountRegion);
    }

    public String getAccountId() {
        return accountId;
    }

    /**
     * The flag is only stored and nothing here reads it; in CleverTap it lets the SDK use the
     * Google advertising id.
     */
    public void useGoogleAdId(boolean value) {
        useGoogleAdId = value;
    }
}
