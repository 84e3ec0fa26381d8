package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.amazon.android.apay.commonlibrary.commonlib.utils.InstrumentUtil;

import com.amazon.android.apay.commonlibrary.browsinglib.activity.BrowsingActivity;
import com.amazon.android.apay.commonlibrary.browsinglib.model.BrowsingRequest;
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayError;

import in.dortarix.hyper.core.BridgeComponents;
import in.dortarix.hyper.core.CallbackInvoker;
import in.dortarix.hyper.core.TrackerInterface;
import in.dortarix.hyperapay.APayBridge;
import in.dortarix.hyperapayupi.APayUPIBridge;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Hyper payment page's Amazon Pay bridges, as the page's JavaScript calls them, open the
 * Amazon Pay SDK's own screens; with no Amazon app and no way back from the pay page, the payment ends
 * unpaid and the page is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySdkAmazonPayTest {
    /** What the payment page would see: callbacks into it, and the activities it starts. */
    static class Page implements CallbackInvoker, TrackerInterface, BridgeComponents.FragmentHooks {
        final List<String[]> callbacks = new ArrayList<>();
        final List<Intent> started = new ArrayList<>();
        final List<Integer> requestCodes = new ArrayList<>();

        @Override
        public void invokeFnInDUIWebview(String functionName) {
            callbacks.add(new String[]{null, functionName});
        }

        @Override
        public void invokeCallbackInDUIWebview(String callback, String param) {
            callbacks.add(new String[]{callback, param});
        }

        @Override
        public void trackAction(String eventId, String objectId, String objectType, String folderId, Object data) {
        }

        @Override
        public void trackAndLogException(String tag, String eventId, String objectId, String objectType, String path,
                                         Throwable throwable) {
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
            started.add(intent);
            requestCodes.add(requestCode);
        }
    }

    /** WorkManager starts through its manifest provider on a device; Robolectric does not run it. */
    @Before
    public void startWorkManager() {
        try {
            WorkManager.getInstance(ApplicationProvider.getApplicationContext());
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(ApplicationProvider.getApplicationContext(), new Configuration.Builder().build());
        }
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void chargeOpensTheBrowsingScreenAndBackingOutEndsCancelled() throws Exception {
        Activity host = host();
        Page page = new Page();
        APayBridge bridge = new APayBridge(new BridgeComponents(host, host, page, page, page));
        String payUrl = "https://amazonpay.example/pay?orderId=ORD-1";

        bridge.amazonPayProcessCharge(payUrl, "MERCHANT-1", "payStatusCb");

        // No Amazon shopping app: the charge goes to the SDK's browsing screen, for the charge code 112.
        assertEquals(1, page.started.size());
        Intent charge = page.started.get(0);
        assertEquals(BrowsingActivity.class.getName(), charge.getComponent().getClassName());
        assertEquals(Integer.valueOf(112), page.requestCodes.get(0));
        BrowsingRequest request = charge.getParcelableExtra("BrowsingActivityRequest");
        // The SDK tags the pay URL with the charge's stitching id.
        assertEquals(payUrl + "&stitchingId=" + request.getStitchingId(), request.getPayUrl());
        assertEquals("MERCHANT-1", request.getMerchantId());

        // The screen opens the pay page in the browser (no Custom Tabs browser on the device).
        ActivityController<BrowsingActivity> controller = Robolectric.buildActivity(BrowsingActivity.class, charge).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BrowsingActivity.LAUNCH_DELAY_MS));
        ShadowActivity screen = shadowOf(controller.get());
        Intent browser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(request.getPayUrl(), browser.getDataString());
        assertEquals("MERCHANT-1", browser.getBundleExtra("com.android.browser.headers").getString("x-amz-sdk-client-id"));

        // The user comes back without the pay page's redirect: the screen cancels the payment.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        assertEquals("Canceling your Amazon Pay transaction…",
                ((TextView) controller.get().findViewById(R.id.loading_text)).getText().toString());
        assertEquals(Activity.RESULT_CANCELED, screen.getResultCode());
        AmazonPayError error = screen.getResultIntent().getParcelableExtra("ERROR");
        assertEquals("PAYMENT_ERROR", error.getErrorCode());
        assertEquals("Operation Canceled by User", error.getMessage());

        // The result goes back to the page under its pay-status callback, with no signature or status.
        assertTrue(bridge.onActivityResult(112, screen.getResultCode(), screen.getResultIntent()));
        String[] answer = page.callbacks.get(page.callbacks.size() - 1);
        assertEquals("payStatusCb", answer[0]);
        JSONObject status = new JSONObject(answer[1]);
        assertFalse(status.has("status") && !status.isNull("status"));
        assertFalse(status.has("transactionId") && !status.isNull("transactionId"));
        // The link result code (111) is left to the page.
        assertFalse(bridge.onActivityResult(111, Activity.RESULT_CANCELED, null));
    }

    /** A charge result naming the order's amount and currency reaches the page with each under its own key. */
    @Test
    public void chargeResultGivesThePageTheOrdersAmountAndCurrency() throws Exception {
        Activity host = host();
        Page page = new Page();
        APayBridge bridge = new APayBridge(new BridgeComponents(host, host, page, page, page));
        bridge.amazonPayProcessCharge("https://amazonpay.example/pay?orderId=ORD-2", "MERCHANT-1", "payStatusCb");
        Intent result = new Intent().putExtra("status", "SUCCESS").putExtra("orderTotalAmount", "299.00").putExtra("orderCurrency", "INR");
        assertTrue(bridge.onActivityResult(112, Activity.RESULT_OK, result));
        JSONObject status = new JSONObject(page.callbacks.get(page.callbacks.size() - 1)[1]);
        assertEquals("INR", status.getString("orderCurrency"));
        assertEquals("299.00", status.getString("orderTotalAmount"));
    }

    @Test
    public void walletLinkWithoutLoginWithAmazonAnswersTheError() {
        Activity host = host();
        Page page = new Page();
        APayBridge bridge = new APayBridge(new BridgeComponents(host, host, page, page, page));

        bridge.linkAmazonPay("MERCHANT-1", "linkCb", "linkStatusCb");

        assertTrue(page.started.isEmpty());
        String[] answer = page.callbacks.get(page.callbacks.size() - 1);
        assertEquals("linkCb", answer[0]);
        assertTrue(answer[1], answer[1].contains("Login with Amazon is not available"));
    }

    @Test
    public void upiPayWithoutTheAmazonAppIsRefusedAndPrefetchSaysSo() throws Exception {
        Activity host = host();
        Page page = new Page();
        APayUPIBridge bridge = new APayUPIBridge(new BridgeComponents(host, host, page, page, page));

        // Paying by Amazon Pay UPI needs the Amazon app: nothing is started, the page's
        // onActivityResult gets the error (Base64 JSON) for the request code.
        bridge.payWithAmazonPayUPI("upi://pay?pa=merchant@apl&am=10.00", 7);
        assertTrue(page.started.isEmpty());
        String fn = page.callbacks.get(page.callbacks.size() - 1)[1];
        String prefix = "window.onActivityResult('7', '0', atob('";
        assertTrue(fn, fn.startsWith(prefix));
        String encoded = fn.substring(prefix.length(), fn.length() - "'))".length());
        JSONObject error = new JSONObject(new String(android.util.Base64.decode(encoded, android.util.Base64.NO_WRAP)));
        assertEquals("Exception in AmazonPayCharge.getChargeIntent", error.getString("error"));

        // Eligibility (prefetch): the Amazon app is not installed, so the page is told UPI cannot be used.
        page.callbacks.clear();
        bridge.checkAmazonPayUPIEligibility(5, "eligibilityCb");
        long until = System.currentTimeMillis() + 10_000;
        while (page.callbacks.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        String[] prefetch = page.callbacks.get(0);
        assertEquals("eligibilityCb", prefetch[0]);
        JSONObject result = new JSONObject(prefetch[1]);
        assertFalse(result.getBoolean("responseValue"));
        assertEquals(404, result.getInt("responseCode"));
    }

    /**
     * Once the page starts the SDK, an SDK event is kept on file and its publishing to the
     * telemetry host is scheduled.
     */
    @Test
    public void sdkEventIsKeptOnFileAndItsPublishingIsScheduled() throws Exception {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        Activity host = host();
        Page page = new Page();
        new APayBridge(new BridgeComponents(host, host, page, page, page)).amazonPayInit();
        long started = System.currentTimeMillis() + 10_000;
        while (InstrumentUtil.INSTANCE.getMetricLogger() == null && System.currentTimeMillis() < started) {
            Thread.sleep(20);
        }
        InstrumentUtil.addMetricEvent("BrowsingInitiated", "BrowsingActivity", "stitch-1");

        java.io.File dir = new java.io.File(context.getFilesDir(), "MetricEvent");
        String content = "";
        long until = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < until) {
            String[] files = dir.list();
            if (files != null && files.length > 0) {
                content = new String(java.nio.file.Files.readAllBytes(new java.io.File(dir, files[0]).toPath()));
                if (content.contains("BrowsingInitiated")) {
                    break;
                }
            }
            Thread.sleep(20);
        }
        assertTrue(content, content.contains("BrowsingInitiated"));
        assertTrue(content, content.contains("stitch-1"));

        List<WorkInfo> work = WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork("MetricEventsRecordsPublisherWorker").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }
}
