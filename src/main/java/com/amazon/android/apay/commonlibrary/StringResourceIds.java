/*
 * Exposes three string resource ids from the app's R class as constants for library code.
 */
package com.amazon.android.apay.commonlibrary;

import com.zenderia.infinity.R;

/**
 * Access class to get string resource ids.
 */
public abstract class StringResourceIds {
    public static final int ApaySDKBrowsingRole = R.string.ApaySDKBrowsingRole;
    public static final int ApaySDKPaymentMetadataRole = R.string.ApaySDKPaymentMetadataRole;
    /**
     * Shown as the loading text when the user cancels the browsing flow.
     */
    public static final int canceling_your_amazon_pay_transaction = R.string.canceling_your_amazon_pay_transaction;
}
