package com.zenderia.infinity.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The web recharge page, shown in the app's web view. Opened instead of the in-app recharge flow
 * when remote config RECHARGE_TO_WEBPAGE_PROD_V2 is "1".
 */
public class RechargeWebpageActivity extends ActivityWebView {

    static final String RECHARGE_PAGE_URL = "https://www.tvprovider.example/myaccount/recharge";

    public static Intent createIntent(Context context, String subscriberId) {
        Intent intent = new Intent(context, RechargeWebpageActivity.class);
        intent.putExtra("LinkType", RECHARGE_PAGE_URL + "?id=" + Uri.encode(subscriberId));
        return intent;
    }

    public static Intent buildWebpageIntent(Context context, String smsId) {
        return createIntent(context, smsId);
    }
}
