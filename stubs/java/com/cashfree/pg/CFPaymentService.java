// Stand-in for the old Cashfree payment entry (billing service, no public registry): keeps the order in the
// SDK's preference store and opens the SDK's web checkout (com.cashfree.pg.ui.web_checkout.CFPaymentActivity)
// for result under REQ_CODE. The hosted payment page is the provider's and is not rebuilt: no payment is taken,
// and leaving the checkout returns txStatus CANCELLED, which the app handles as unpaid.
package com.cashfree.pg;

import android.app.Activity;
import android.content.Intent;

import com.cashfree.pg.data.local.repository.SDKPreferencesRepository;
import com.cashfree.pg.ui.web_checkout.CFPaymentActivity;

import java.util.Map;

public class CFPaymentService {
    public static final int REQ_CODE = 9919;
    private static final CFPaymentService INSTANCE = new CFPaymentService();

    public static CFPaymentService getCFService() {
        return INSTANCE;
    }

    public void doPayment(Activity activity, Map<String, String> params, String token, String stage) {
        SDKPreferencesRepository preferences = new SDKPreferencesRepository();
        preferences.clearSessionKeys();
        for (Map.Entry<String, String> param : params.entrySet()) {
            preferences.putValue(param.getKey(), param.getValue());
        }
        preferences.putValue("tokenData", token);
        preferences.putValue("stage", stage);
        preferences.saveToPrefs(activity);
        activity.startActivityForResult(new Intent(activity, CFPaymentActivity.class), REQ_CODE);
    }
}
