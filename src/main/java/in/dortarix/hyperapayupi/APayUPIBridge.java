/*
 * Exposes Amazon Pay UPI operations to JavaScript in a webview. The eligibility check races the
 * SDK prefetch on a background thread against a timeout. The payment call builds a charge intent
 * and starts it for a result, and the SDK check answers from the page's side. Results go back
 * through the bridge's callback invoker, either to a named callback as a JSON string or as a
 * window.onActivityResult call carrying Base64-encoded JSON. Each eligibility check makes its own
 * flag and executor, so calls never share state.
 */
package in.dortarix.hyperapayupi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import androidx.annotation.ChecksSdkIntAtLeast;
import androidx.annotation.NonNull;

import com.amazon.android.amazonpay.operation.AmazonPayCharge;
import com.amazon.android.amazonpay.operation.AmazonPayUPI;
import com.amazon.android.apay.common.exception.APayException;
import com.amazon.android.apay.common.model.AmazonPaymentRequest;
import com.amazon.android.apay.common.model.PrefetchRequest;
import com.amazon.android.apay.common.model.PrefetchResponse;
import com.amazon.android.apay.common.model.constant.PaymentInstrumentType;
import com.amazon.android.apay.common.model.constant.PaymentIntentType;

import in.dortarix.hyper.bridge.HyperBridge;
import in.dortarix.hyper.core.BridgeComponents;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class APayUPIBridge extends HyperBridge {
    private static final String LOG_TAG = "APayUPIBridge";
    public APayUPIBridge(BridgeComponents bridgeComponents) { super(bridgeComponents); }
    /**
     * Used only as the tracking label in both exception logs below.
     */
    private final String AMAZON_UPI_UTILS = "amazon_upi_utils";

    // Delivers the response only once, whichever of prefetch or timeout finishes first
    private void invokeCallbackInDUI(AtomicBoolean isTaskFinished, String response, String callback) {
        // The flag flips atomically, so if the prefetch and timeout threads race, only the first
        // one delivers and the later call is dropped.
        if (isTaskFinished.compareAndSet(false, true)) {
            bridgeComponents.getCallbackInvoker().invokeCallbackInDUIWebview(callback, response);
        }
    }

    @JavascriptInterface
    public void checkAmazonPayUPIEligibility(final int timeoutInSeconds, final String cb) {
        // The prefetch task writes into this object and the timeout task uses its own; only the
        // first one to call invokeCallbackInDUI gets its result delivered.
        JSONObject eventData = new JSONObject();
        AtomicBoolean isTaskFinished = new AtomicBoolean(false);
        // Two threads let the timeout task run while the prefetch thread is still blocked inside
        // the SDK call.
        ScheduledExecutorService preFetchEs = Executors.newScheduledThreadPool(2);
        Future<?> preFetchFuture = preFetchEs.submit(() -> {
            try {
                PrefetchRequest prefetchRequest = new PrefetchRequest(PaymentInstrumentType.UPI.getType(),
                PaymentIntentType.PREFETCH.getType());
                PrefetchResponse prefetchResponse = AmazonPayUPI.runPrefetch(prefetchRequest, bridgeComponents.getContext());
                eventData.put("responseValue", prefetchResponse.getResponseValue());
                eventData.put("responseCode", prefetchResponse.getResponseCode());
                eventData.put("responseDetails", prefetchResponse.getResponseDetails());
            } catch (Exception e) {
                // Any failure, including a JSON put error, becomes a 500 reply with responseValue
                // false. It overwrites whatever keys were already set.
                bridgeComponents.getTrackerInterface().trackAndLogException(LOG_TAG, "api_call", "external_sdk", AMAZON_UPI_UTILS, "Exception in AmazonPayUPI.prefetch", e);
                try {
                    eventData.put("responseValue", false);
                    eventData.put("responseCode", 500);
                    eventData.put("responseDetails", "Something went wrong in preFetch call");
                } catch (JSONException ignored) {}
            }
                // Reached on both the success and failure paths; dropped if the timeout has
                // already replied.
                invokeCallbackInDUI(isTaskFinished, eventData.toString(), cb);
        });

        preFetchEs.schedule(()->{
            // This check only skips building a needless payload, because invokeCallbackInDUI still
            // guards the gap between the check and the delivery.
            if (!isTaskFinished.get()){
                JSONObject timeoutData = new JSONObject();
                try {
                    timeoutData.put("responseValue", false);
                    timeoutData.put("responseCode", 408);
                    timeoutData.put("responseDetails", "AmazonPay UPI SDK Prefetch Timeout");
                }catch (JSONException ignored) {}
                 invokeCallbackInDUI(isTaskFinished, timeoutData.toString(), cb);
            }
            // Interrupts the prefetch thread if it is still running and does nothing once it has
            // finished. With timeoutInSeconds 5 and an 8-second prefetch, the page gets 408 at 5
            // seconds, and any later prefetch result is dropped.
            preFetchFuture.cancel(true);
        }, timeoutInSeconds, TimeUnit.SECONDS);
        // By default, shutdown still runs the submitted task and the delayed timeout task, and it
        // does not block the JavaScript caller.
        preFetchEs.shutdown();
    }


    @JavascriptInterface
    public void payWithAmazonPayUPI(String uri, int requestCode) {
        try {
            Uri paymentUrl = Uri.parse(uri);
            AmazonPaymentRequest paymentRequest = new AmazonPaymentRequest.Builder(PaymentInstrumentType.UPI, paymentUrl.toString())
              .paymentUrl(paymentUrl.toString()).build();
            Activity activity;
            // Without an activity, nothing is started and no callback is sent.
            if ((activity = bridgeComponents.getActivity()) != null) {
                @SuppressLint("RestrictedApi")
                Intent intent = AmazonPayCharge.getChargeIntentStatic(paymentRequest, activity);
                // The outcome returns with requestCode through the fragment hooks' activity-result
                // handling.
                bridgeComponents.getFragmentHooks().startActivityForResult(intent, requestCode, null);
            }
        } catch (APayException exception) {
            JSONObject errorMessage = new JSONObject();
            try {
                errorMessage.put("error", "Exception in AmazonPayCharge.getChargeIntent");
            } catch (JSONException ignore) {}
            bridgeComponents.getTrackerInterface().trackAndLogException(LOG_TAG, "api_call", "external_sdk", AMAZON_UPI_UTILS, "Exception in payWithAmazonPayUPI", exception);
            // Base64 keeps the JSON from breaking the single-quoted JavaScript string, and the
            // page decodes it with atob.
            invokeFnInDUIWebview(requestCode, Base64.encodeToString(errorMessage.toString().getBytes(),Base64.NO_WRAP));
        }
    }

    private void invokeFnInDUIWebview(int requestCode, String result) {
        // For requestCode 7, this builds window.onActivityResult('7', '0', atob('<payload>')); the
        // second argument is always '0'.
        bridgeComponents.getCallbackInvoker().invokeFnInDUIWebview("window.onActivityResult('" + requestCode + "', '0', atob('" + result + "'))");
    }

    @JavascriptInterface
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public boolean checkAmazonUPISDK() {
        // Always true. The annotation tells lint that a true result implies API level LOLLIPOP_MR1
        // or higher.
        return true;
    }

    /**
     * Left empty, since the bridge keeps no per-instance state between calls.
     */
    @Override
    public void reset() {

    }

    @NonNull
    @Override
    public String getInterfaceName() {
        // The JavaScript-facing name is the simple class name, APayUPIBridge.
        return this.getClass().getSimpleName();
    }


}
