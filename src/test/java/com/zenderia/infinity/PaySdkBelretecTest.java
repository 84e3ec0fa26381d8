/*
 * Drives IntentPayActivity under Robolectric with one set of payment extras from payIntent, in
 * which only the merchant key varies. The first test reads the amount, order and payee views, then
 * pumps the main looper until the screen finishes and checks the result extras. The second test
 * checks that an empty key finishes the screen during setup.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.belretec.intent.modules.intentpay.IntentPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * belretec's UPI intent screen: it shows the payee, the order and the amount the caller sent, then
 * fetches the UPI apps from the bank; no bank server answers, so it ends with its technical-error status
 * (unpaid). Inputs it cannot pay with end at once with the invalid-parameters status.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySdkBelretecTest {

    /**
     * Fills every extra the screen reads with fixed values, so the merchant key is the only input
     * that differs between the two tests.
     */
    private static Intent payIntent(String merchantKey) {
        return new Intent(ApplicationProvider.getApplicationContext(), IntentPayActivity.class)
                .putExtra("mid", "M100").putExtra("merchantKey", merchantKey).putExtra("orderNo", "ORD7")
                .putExtra("amount", "1234.5").putExtra("virtualAddress", "shop@upi").putExtra("txnNote", "Recharge")
                .putExtra("payeeName", "Infinity TV").putExtra("currency", "INR");
    }

    @Test
    public void theScreenShowsTheOrderThenEndsUnpaidWhenTheBankDoesNotAnswer() throws Exception {
        IntentPayActivity screen = Robolectric.buildActivity(IntentPayActivity.class, payIntent("key-1")).setup().get();
        // The amount extra "1234.5" is displayed with a rupee sign, digit grouping and two
        // decimals, while the result below returns it unformatted.
        assertEquals("₹1,234.50", ((TextView) screen.findViewById(R.id.amountTextView)).getText().toString());
        assertEquals("Ref ID: ORD7", ((TextView) screen.findViewById(R.id.merchantTxnIdTextView)).getText().toString());
        assertEquals("Infinity TV", ((TextView) screen.findViewById(R.id.payeeNameTextView)).getText().toString());
        // The bank call completes asynchronously, so the loop sleeps 25 ms and drains the main
        // looper until the screen finishes, giving up after 200 rounds, about five seconds.
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bundle result = shadowOf(screen).getResultIntent().getExtras();
        assertEquals("MC05", result.getString("status"));
        assertEquals("Technical error", result.getString("statusDesc"));
        assertEquals("1234.5", result.getString("txnAmount"));
    }

    @Test
    public void withoutTheMerchantKeyTheScreenEndsWithInvalidParameters() {
        // An empty key is refused inside setup(), so the result can be read at once with no looper
        // pumping.
        IntentPayActivity screen = Robolectric.buildActivity(IntentPayActivity.class, payIntent("")).setup().get();
        assertTrue(screen.isFinishing());
        Bundle result = shadowOf(screen).getResultIntent().getExtras();
        assertEquals("F", result.getString("status"));
        assertEquals("Invalid parameters", result.getString("statusDesc"));
    }
}
