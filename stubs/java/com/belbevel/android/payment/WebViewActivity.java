// Stand-in for the belbevel card-payment SDK (billing service, no public registry): the SDK's 3-D Secure
// (bank ACS) web page; the bank's page is not rebuilt, so the screen ends cancelled at once.
package com.belbevel.android.payment;

import android.app.Activity;
import android.os.Bundle;

public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
