/*
 * Calls Upi.getInstance().makePayment with a Recorder as the merchant callback and a plain host
 * activity. Given a key and post data, the SDK starts PaymentResponseUpiSdkActivity, which the
 * test builds from the captured intent and pumps until it finishes; the Recorder then holds one
 * entry per callback. The Turkish test reruns the intent test under tr-TR and restores the default
 * locale afterwards, and the last test passes an empty config.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.Upi;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.upiintent.PaymentResponseUpiSdkActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The PayU UPI SDK: a UPI intent payment opens the SDK's UPI screen, which posts the payment to PayU;
 * PayU is not reachable, so the merchant's callback is told the payment failed (unpaid). A payment without
 * the merchant key is refused with error 1022.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySdkPayUUpiTest {

    @Test
    public void anIntentPaymentOpensTheUpiScreenAndEndsFailedWhenPayUDoesNotAnswer() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UpiConfig config = new UpiConfig();
        config.setMerchantKey("stubMerchant");
        // bankcode=INTENT in the post data is what the screen's UPI_INTENT choice is checked
        // against below.
        config.setPayuPostData("key=stubMerchant&txnid=T200&amount=399&bankcode=INTENT");
        // The .example domain is reserved and never resolves, so the post gets no answer.
        config.setPostUrl("https://secure.payu.example/_payment");
        Recorder recorder = new Recorder();
        Upi.getInstance().makePayment(recorder, host, config);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(PaymentResponseUpiSdkActivity.class.getName(), opened.getComponent().getClassName());
        PaymentResponseUpiSdkActivity screen = Robolectric.buildActivity(PaymentResponseUpiSdkActivity.class, opened).setup().get();
        // paymentOption is read directly from the screen to confirm that the intent flow was
        // chosen.
        assertEquals(PaymentOption.UPI_INTENT, screen.paymentOption);
        // Waits up to 200 rounds of 25 ms, about five seconds, for the post to fail and the screen
        // to finish.
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        // Exactly one callback is expected: a failure carrying the SDK's own response text, with
        // no success and no error code.
        assertEquals(List.of("failure:status=failure&result=No response from PayU"), recorder.events);
    }

    /** The same payment on a Turkish device, where "INTENT" lowercases with a dotless i. */
    @Test
    public void anIntentPaymentEndsFailedOnATurkishDevice() throws Exception {
        Locale locale = Locale.getDefault();
        // Under tr-TR, "INTENT".toLowerCase() yields a dotless ı, so a default-locale lowercase
        // would not equal "intent"; the same outcome is still expected.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            anIntentPaymentOpensTheUpiScreenAndEndsFailedWhenPayUDoesNotAnswer();
        } finally {
            // Restored in finally, so a failure does not leave Turkish as the default for later
            // tests in the same JVM.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aPaymentWithoutTheMerchantKeyIsRefused() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        // A fresh UpiConfig carries no merchant key, and the SDK reports this through
        // onUpiErrorReceived.
        Upi.getInstance().makePayment(recorder, host, new UpiConfig());
        assertEquals(List.of("error:1022"), recorder.events);
    }

    /** The merchant's side: records what the SDK tells it. */
    static final class Recorder implements PayUUPICallback {
        /**
         * One string per callback, prefixed by its kind; merchantResponse and error messages are
         * not kept.
         */
        final List<String> events = new ArrayList<>();

        @Override public void onPaymentSuccess(String response, String merchantResponse) { events.add("success:" + response); }
        @Override public void onPaymentFailure(String response, String merchantResponse) { events.add("failure:" + response); }
        @Override public void onPaymentTerminate() {}
        @Override public void onBackButton(AlertDialog.Builder builder) {}
        /**
         * Only the code is recorded, so assertions compare "error:" followed by the number.
         */
        @Override public void onUpiErrorReceived(int code, String errorMessage) { events.add("error:" + code); }
        @Override public void isPaymentOptionAvailable(boolean isAvailable, PaymentOption paymentOption) {}
    }
}
