// Stand-in for the belbevel card SDK's payment-mode screen (billing service, no public registry): it takes no
// payment; it ends at once as cancelled, handing the caller's checkout back unpaid. Called members only.
package com.belbevel.android.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentModesActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("checkoutData", getIntent().getSerializableExtra("checkoutData")));
        finish();
    }
}
