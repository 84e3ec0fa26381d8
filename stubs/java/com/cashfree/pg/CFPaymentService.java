// Stand-in for the old Cashfree payment entry (billing service, no public registry): starts the
// payment screen for result under REQ_CODE. No payment is ever taken: the screen (CFPaymentActivity)
// returns at once with txStatus CANCELLED for the order, which the app handles as unpaid.
package com.cashfree.pg;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CFPaymentService {
    public static final int REQ_CODE = 9919;
    private static final CFPaymentService INSTANCE = new CFPaymentService();

    public static CFPaymentService getCFService() {
        return INSTANCE;
    }

    public void doPayment(Activity activity, Map<String, String> params, String token, String stage) {
        Intent intent = new Intent(activity, CFPaymentActivity.class);
        intent.putExtra("params", new HashMap<>(params));
        activity.startActivityForResult(intent, REQ_CODE);
    }
}
