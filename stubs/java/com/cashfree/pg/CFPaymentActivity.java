// Stand-in for the old Cashfree payment screen (billing service, no public registry): closes at
// once with txStatus CANCELLED for the requested order; nothing is paid.
package com.cashfree.pg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public class CFPaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<?, ?> params = (Map<?, ?>) getIntent().getSerializableExtra("params");
        Intent result = new Intent();
        result.putExtra("orderId", params == null ? null : (String) params.get("orderId"));
        result.putExtra("orderAmount", params == null ? null : (String) params.get("orderAmount"));
        result.putExtra("txStatus", "CANCELLED");
        result.putExtra("txMsg", "Transaction cancelled");
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
