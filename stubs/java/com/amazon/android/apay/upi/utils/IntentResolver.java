// Stand-in for the Amazon Pay UPI SDK's intent checks (no registry serves it): whether an intent
// resolves to an installed app, and whether a package is the Amazon app (signature check of the
// tree's MShopUtil). Called members only.
package com.amazon.android.apay.upi.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.amazon.android.apay.commonlibrary.commonlib.utils.MShopUtil;

public final class IntentResolver {
    public static final IntentResolver INSTANCE = new IntentResolver();

    private IntentResolver() {
    }

    public boolean canResolve(Intent intent, Context context) {
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    public boolean hasValidSignature(Context context, PackageInfo packageInfo) {
        return MShopUtil.isValidSignature(packageInfo);
    }
}
