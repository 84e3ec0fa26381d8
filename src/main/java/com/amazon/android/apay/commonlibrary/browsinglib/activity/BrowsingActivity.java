package com.amazon.android.apay.commonlibrary.browsinglib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.android.apay.commonlibrary.BrowsingLayoutIds;
import com.amazon.android.apay.commonlibrary.LoadingResourceIds;
import com.amazon.android.apay.commonlibrary.StringResourceIds;
import com.amazon.android.apay.commonlibrary.browsinglib.browsing.BrowsingLauncher;
import com.amazon.android.apay.commonlibrary.browsinglib.model.BrowsingRequest;
import com.amazon.android.apay.commonlibrary.commonlib.exception.ApayUncaughtExceptionHandler;
import com.amazon.android.apay.commonlibrary.commonlib.utils.InstrumentUtil;
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayError;

import java.util.UUID;

/**
 * Sdk specific activity wrapper class
 */
public class BrowsingActivity extends AppCompatActivity {
    public BrowsingRequest request;
    public ApayUncaughtExceptionHandler exceptionHandler;
    public static final Integer LAUNCH_DELAY_MS = 100;

    /**
     * Android callback to support execution of code only once upon creation of activity object
     * @param savedInstanceState The current saved state of activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler starts with "UNKNOWN" and gets the real stitching id once the request is
        // restored.
        exceptionHandler = new ApayUncaughtExceptionHandler(this, "UNKNOWN");
        // Replaced process-wide; onDestroy puts the previous default handler back.
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        setContentView(BrowsingLayoutIds.browsing_activity);

        // Resolved before the request is restored, so on a fresh launch this comes from the intent
        // extras or is random.
        String stitchingId = resolveStitchingId(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                InstrumentUtil.addMetricEvent("IntentExtrasNotFound", "BrowsingActivity", stitchingId);
                // Finishes at once; request stays null, so later lifecycle callbacks that read it
                // must not run.
                finishWithResult(buildErrorIntent(new AmazonPayError("PAYMENT_ERROR",
                        "Invalid Request : Intent Extras not passed from 3p App")), RESULT_CANCELED);
                return;
            }
            // A fresh launch expects the caller to put the request under the same
            // "BrowsingActivityRequest" key used for saved state.
            restoreRequest(extras);
        } else {
            restoreRequest(savedInstanceState);
        }

        InstrumentUtil.addMetricEvent("OnCreateCalled", "BrowsingActivity", stitchingId);
    }

    /**
     * Android callback to support cleanup of resources held at activity level
     */
    @Override
    public void onDestroy() {
        // Passing null skips the saved-state lookup and prefers the request's id.
        String stitchingId = resolveStitchingId(null);
        InstrumentUtil.addMetricEvent("OnDestroyCalled", "BrowsingActivity", stitchingId);
        // Restores the handler that was the default before this activity replaced it, then drops
        // ours.
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler.getPrevDefaultExceptionHandler());
        exceptionHandler.tearDown();
        exceptionHandler = null;
        super.onDestroy();
    }

    /**
     * Android callback to save instance state of activity. It is used to save the browsing request
     * object associated with the activity.
     * @param bundle Bundle the activity state is saved into
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Saves the launched and new-intent flags so a recreated activity does not open the
        // browser a second time.
        bundle.putParcelable("BrowsingActivityRequest", request);
        bundle.putString("stitchingId", resolveStitchingId(null));
        super.onSaveInstanceState(bundle);
    }

    /**
     * Android callback invoked when a new intent is delivered to the existing activity object.
     *
     * @param intent URI and Intent extras of Intent provided to activity for taking action
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so onResume sees the redirect data from the browser.
        setIntent(intent);

        // Marks that a new intent came in, so the following onResume is not read as a cancel.
        request.setIsNewIntentCalled(true);
        InstrumentUtil.addMetricEvent("OnNewIntentCalled", "BrowsingActivity", request.getStitchingId());
    }

    /**
     * Android callback to support code execution when app gets focus from other apps
     */
    @Override
    public void onResume() {
        super.onResume();

        // Case 1 - Browser not launched yet: launch it after a short delay
        if (!request.isBrowserLaunched()) {
            InstrumentUtil.addMetricEvent("BrowsingInitiated", "BrowsingActivity", request.getStitchingId());
            BrowsingActivity activity = this;
            Handler handler = new Handler(Looper.getMainLooper());
            // Delays the launch so this activity finishes resuming before the browser takes over.
            handler.postDelayed(activity::openBrowser, LAUNCH_DELAY_MS);
            request.setIsBrowserLaunched(true);
            return;
        }

        Intent intent = getIntent();

        // Case 2 - App gained focus by receiving the redirect from browser
        if (intent.getData() != null) {
            InstrumentUtil.addMetricEvent("BrowserRedirectSuccess", "BrowsingActivity", request.getStitchingId());
            // Returns the redirect URI to the caller under "SUCCESS".
            intent.putExtra("SUCCESS", getIntent().getData());
            finishWithResult(intent, RESULT_OK);
            return;
        }

        // Case 3 - Returned without a new intent: treated as canceled by the user
        if (!request.isNewIntentCalled()) {
            InstrumentUtil.addMetricEvent("BrowsingCanceled", "BrowsingActivity", request.getStitchingId());
            BrowsingActivity activity = this;
            runOnUiThread(activity::cancelFlow);
        }
    }

    /**
     * Helper function to launch the browser based on browsing strategy defined
     */
    private void openBrowser() {
        try {
            BrowsingLauncher.launchBrowser(request, this);
            InstrumentUtil.addMetricEvent("OpenUrlSuccess", "BrowsingActivity", request.getStitchingId());
        } catch (AmazonPayError e) {
            // Any launch failure, fallback included, ends the activity with the error instead of
            // leaving it waiting.
            finishWithResult(buildErrorIntent(e), RESULT_CANCELED);
        }
    }

    /**
     * Shows the canceling text and finishes with a cancellation error.
     */
    private void cancelFlow() {
        TextView loadingText = findViewById(LoadingResourceIds.loading_text);
        // Lets the user see the canceling message before the activity closes.
        loadingText.setText(StringResourceIds.canceling_your_amazon_pay_transaction);

        finishWithResult(buildErrorIntent(new AmazonPayError("PAYMENT_ERROR",
                "Operation Canceled by User")), RESULT_CANCELED);
    }

    /**
     * Wraps AmazonPayError object in Intent for providing back to SDK consumer
     * @param error Error message from SDK sent to consumer on closing of current activity
     * @return Intent with serialized Error object
     */
    public final Intent buildErrorIntent(AmazonPayError error) {
        Bundle bundle = new Bundle();
        // The caller reads the error back under "ERROR".
        bundle.putParcelable("ERROR", error);
        return new Intent().putExtras(bundle);
    }

    /**
     * Ensures that activity lifecycle is gracefully completed by setting result and cleanup
     * @param intent Intent instance to be passed to SDK consumer
     * @param resultCode RESULT_OK or RESULT_CANCELLED to inform SDK consumer
     */
    public final void finishWithResult(Intent intent, Integer resultCode) {
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Reads the browsing request back from the bundle
     * @param bundle Bundle containing the browsing request
     */
    public final void restoreRequest(Bundle bundle) {
        // A missing or wrong key leaves request null, and the next line then throws.
        request = bundle.getParcelable("BrowsingActivityRequest");
        exceptionHandler.setStitchingId(request.getStitchingId());
        InstrumentUtil.addMetricEvent("ExtractStateSuccess", "BrowsingActivity", request.getStitchingId());
    }

    /**
     * @param savedInstanceState The current saved state of activity
     * @return stitchingId as returned by savedInstanceState, request or intent - in that order.
     *          If none is found - then it returns a random id
     */
    public final String resolveStitchingId(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return savedInstanceState.getString("stitchingId");
        } else if (request != null) {
            return request.getStitchingId();
        } else if (getIntent().getExtras() != null) {
            return getIntent().getStringExtra("stitchingId");
        } else {
            return UUID.randomUUID().toString();
        }
    }
}
