// Stand-in for the PayU payment page (PayU's payment UI, a billing service no registry serves),
// opened with the prepared "payuConfig" post data. No payment is ever taken: the page closes at
// once with RESULT_CANCELED and no "payu_response", which the caller reports as a cancellation.
package com.zenderia.infinity.addCard.activity;

import android.app.Activity;
import android.os.Bundle;

public class PaymentsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
