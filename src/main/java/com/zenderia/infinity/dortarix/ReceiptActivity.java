/*
 * Shows a payment receipt. It reads order, SMS, VC number, amount, time, gateway, offer and
 * package-change extras from the launching Intent and passes them to ReceiptFragment. orderId,
 * smsId and transactionStatus are kept in fields because onBackPressed needs them later. Depending
 * on c_2.t's result for the status and "TXN_FAILED", back either opens
 * CancellationFeedBackActivity with the order and SMS ids, or calls openHome, which picks the home
 * screen by login state. Both paths finish this activity.
 */
package com.zenderia.infinity.dortarix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.dortarix.fragment.ReceiptFragment;
import com.zenderia.infinity.newActivity.BaseActivity;
import com.zenderia.infinity.newActivity.CancellationFeedBackActivity;
import com.zenderia.infinity.utils.PrefsUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.c_2;

import mj.i;

public final class ReceiptActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    public Map<Integer, View> viewCache11 = new LinkedHashMap<>();

    /**
     * Null when EXTRA_ORDER_ID is absent. It is forwarded as OrderID on the feedback path.
     */
    public String orderId;

    public String smsId;

    /**
     * Null if the extra is missing; onBackPressed passes it straight to c_2.t.
     */
    public String transactionStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_receipt);
        this.orderId = this.getIntent().getStringExtra("EXTRA_ORDER_ID");
        this.smsId = this.getIntent().getStringExtra("EXTRA_SMS_ID");
        this.transactionStatus = this.getIntent().getStringExtra("EXTRA_TRANSACTION_STATUS");
        String vcNo = this.getIntent().getStringExtra("EXTRA_VC_NO");
        // A missing amount becomes 0.0 and a missing isPackageChange becomes false. Missing string
        // extras come back null and reach the fragment as null.
        double amount = this.getIntent().getDoubleExtra("EXTRA_AMOUNT", 0.0D);
        String transactionTime = this.getIntent().getStringExtra("EXTRA_TRANSACTION_TIME");
        String gatewayName = this.getIntent().getStringExtra("EXTRA_GATEWAY_NAME");
        String rechargeOfferId = this.getIntent().getStringExtra("extraRechargeOfferId");
        boolean isPackageChange = this.getIntent().getBooleanExtra("extraIsPackageChange", false);
        // Hosts ReceiptFragment under the tag "DORTARIX_FRAGMENT", built from the extras read above.
        replaceFragment(this, ReceiptFragment.Factory.newInstance(this.orderId, vcNo, this.smsId, amount, this.transactionStatus, transactionTime, gatewayName, rechargeOfferId, isPackageChange
        ), false, "DORTARIX_FRAGMENT");
    }

    @Override
    public void onBackPressed() {
        // The choice of screen rests only on c_2.t's result for the stored status; the other
        // arguments are fixed.
        if (c_2.t(this.transactionStatus, "TXN_FAILED", false, 2, (Object) null)) {
            final Intent intent = new Intent(this, CancellationFeedBackActivity.class);
            intent.putExtra("OrderID", this.orderId);
            intent.putExtra("SMS_ID", this.smsId);
            this.startActivity(intent);
            // finish removes the receipt, so leaving the feedback screen does not return here.
            this.finish();
        } else {
            this.openHome();
        }

    }

    public final void openHome() {
        // Logged-in users go to MainActivity2; everyone else goes to MainActivity.
        Intent intent = PrefsUtils.isLoggedIn() ? new Intent(this, MainActivity2.class) : new Intent(this, MainActivity.class);
        // setFlags replaces any flags already on the Intent with this value instead of adding to
        // them.
        intent.setFlags(268468224);
        this.startActivity(intent);
        this.finish();
    }



    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker is ignored; this behaves exactly like the no-arg constructor.
         */
        public Companion(i marker) {
            this();
        }
    }
}
