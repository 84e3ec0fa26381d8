/*
 * Starts a payment from a bare host activity through CFPaymentService.doPayment, then builds
 * CFPaymentActivity from the intent that call started, so the checkout runs with exactly the
 * extras the service packed. The test checks the toolbar, waits for the WebView to receive the
 * posted form, and then drives the close dialog twice, declining first and confirming second.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cashfree.pg.CFPaymentService;
import com.cashfree.pg.ui.web_checkout.CFPaymentActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The Cashfree web checkout as the app's Cashfree call opens it: the toolbar shows the amount, the order form is
 * posted to the hosted page (not rebuilt) even when the SDK's helper script can't be fetched, and closing asks
 * first: "No" stays, "Yes" ends the payment cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySdkCashfreeTest {
    @Test
    public void checkoutPostsTheOrderAndClosingEndsCancelled() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("appId", "MERCHANT-1");
        params.put("orderId", "ORD-77");
        params.put("orderAmount", "1197.0");
        params.put("orderCurrency", "INR");
        // The map carries only the order fields; the token and the "PROD" environment go as
        // separate arguments, and the token reappears in the form as tokenData.
        CFPaymentService.getCFService().doPayment(host, params, "PG-TOKEN", "PROD");
        Intent cf = shadowOf(host).getNextStartedActivity();
        assertEquals(CFPaymentActivity.class.getName(), cf.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the checkout is built
        // by hand from the captured intent.
        CFPaymentActivity page = Robolectric.buildActivity(CFPaymentActivity.class, cf).setup().get();

        assertEquals("\u20b9 1197.0", ((TextView) page.findViewById(R.id.cf_amount_text)).getText().toString());
        // The order id view is hidden, leaving the amount as the only order detail in the toolbar.
        assertEquals(View.GONE, page.findViewById(R.id.cf_order_id_text).getVisibility());

        ShadowWebView web = shadowOf(page.webView);
        // The form reaches the WebView only after the helper script fetch has been attempted, so
        // the test polls through RechargeTest.settleUntil, bounded by 20, until
        // loadDataWithBaseURL has been called.
        RechargeTest.settleUntil(() -> web.getLastLoadDataWithBaseURL() != null, 20);
        String form = web.getLastLoadDataWithBaseURL().data;
        // Each assertion uses the whole form as its message, so a failure prints exactly what was
        // posted.
        assertTrue(form, form.contains("action=\"https://www.cashfree.com/checkout\""));
        assertTrue(form, form.contains("name=\"orderId\" value=\"ORD-77\""));
        assertTrue(form, form.contains("name=\"tokenData\" value=\"PG-TOKEN\""));

        page.findViewById(R.id.cancel_button).performClick();
        // The negative button declines; after settling, the page must still be open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        RechargeTest.settle(2);
        assertFalse(page.isFinishing());
        page.findViewById(R.id.cancel_button).performClick();
        // A second cancel tap shows a new dialog; only its positive button ends the payment, with
        // RESULT_CANCELED and txStatus CANCELLED.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RechargeTest.settle(2);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertEquals("CANCELLED", shadowOf(page).getResultIntent().getStringExtra("txStatus"));
    }
}
