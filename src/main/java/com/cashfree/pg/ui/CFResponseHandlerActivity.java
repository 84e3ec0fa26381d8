/*
 * Returns a FAILED result that carries the launching Intent's txMsg, reported as RESULT_OK with
 * type "CashFreeResponse".
 */
package com.cashfree.pg.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import analytics.AnalyticsEvent;

public class CFResponseHandlerActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras the activity neither sets a result nor finishes.
        if (getIntent().getExtras() != null) {
            Intent result = new Intent();
            result.putExtra("type", "CashFreeResponse");
            result.putExtra("txStatus", AnalyticsEvent.PaymentStatus.FAILED.name());
            // txMsg is null when the extras hold no such key.
            result.putExtra("txMsg", getIntent().getExtras().getString("txMsg"));
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
