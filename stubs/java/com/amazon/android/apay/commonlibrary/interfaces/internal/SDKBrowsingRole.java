// Stand-in for the Amazon Pay SDK's browsing-role interface (no registry serves it), implemented by the
// tree's SDKBrowsingRoleImpl.
package com.amazon.android.apay.commonlibrary.interfaces.internal;

import android.app.Activity;
import android.content.Context;

import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayTransactionRequest;

import java.util.Map;

public interface SDKBrowsingRole {
    void startBrowsing(AmazonPayTransactionRequest amazonPayTransactionRequest, Activity activity, int requestCode);

    Map<String, Object> getBrowsingIntent(AmazonPayTransactionRequest amazonPayTransactionRequest, Context activity);
}
