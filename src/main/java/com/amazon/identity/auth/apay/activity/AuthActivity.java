/*
 * Runs an authorization-code sign-in through a Chrome Custom Tab and hands the outcome back to the
 * caller as an activity result. onCreate installs an uncaught-exception handler and restores
 * authRequest from saved state or intent extras. The first onResume builds and starts the
 * authorize request with a PKCE challenge and registers AuthListener, whose callbacks feed
 * onAuthSuccess, onAuthCancel and onAuthError. Later resumes, after the browser comes back through
 * onNewIntent, either pass control to requestContext or parse an "authResponse" extra through
 * handleAuthResponse. Every outcome ends in handleOperationComplete. The flags on authRequest
 * (cancelled, backPressed, stopped, stopCount, authInitiated, cctRedirected) are the shared state
 * that chooses each branch.
 */
package com.amazon.identity.auth.apay.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import auth.AuthRequest;

import com.amazon.android.apay.commonlibrary.commonlib.exception.ApayUncaughtExceptionHandler;
import com.amazon.android.apay.commonlibrary.commonlib.utils.InstrumentUtil;
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayError;
import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.Constants;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.amazon.identity.auth.device.api.authorization.ScopeFactory;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.amazon.identity.auth.device.authorization.AuthorizationResponseParser;
import com.amazon.identity.auth.device.authorization.InternalAuthManager;
import com.amazon.identity.auth.device.authorization.ServiceConnectionState;
import com.amazon.identity.auth.device.authorization.ThirdPartyAuthorizationHelper;
import com.amazon.identity.auth.device.authorization.api.AuthzConstants;
import com.amazon.identity.auth.device.authorization.b_2;
import com.amazon.identity.auth.device.authorization.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class AuthActivity extends AppCompatActivity {

    /**
     * Holds the request data and flags and is saved under the "AuthRequest" key. onDestroy sets it
     * to null, and the listener callbacks then rebuild it from the intent extras.
     */
    public AuthRequest authRequest;
    public RequestContext requestContext;
    public ApayUncaughtExceptionHandler uncaughtExceptionHandler;
    /**
     * This field is static, so it is shared across instances and is rebuilt on each first-time
     * onResume.
     */
    public static CustomTabsIntent customTabsIntent;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity.
     * onDestroy removes the two runnables below from it.
     */
    public final Handler handler = new Handler();
    /**
     * Posted 6000 ms after a resume when the activity was stopped and no custom-tab redirect
     * arrived; it reveals the cancel button.
     */
    public Runnable showCancelTask;
    /**
     * Posted 12000 ms after the first resume and removed in onStop, so it runs only if the
     * activity stays in the foreground that long.
     */
    public Runnable delayedCancelTask;

    /**
     * Always starts with the two fixed scopes and then appends the caller's scopes in order,
     * without removing duplicates. A null or empty list yields just the two fixed scopes, and
     * ["x"] yields three.
     */
    public static Scope[] buildScopes(final List<String> scopes) {
        final ArrayList<Scope> scopeList = new ArrayList<>();
        scopeList.add(ScopeFactory.scopeNamed("payments::conduct_silentpay"));
        scopeList.add(ScopeFactory.scopeNamed("profile:user_id"));

        if (Objects.isNull(scopes) || scopes.isEmpty()) {
            return scopeList.toArray(new Scope[scopeList.size()]);
        }

        for (final String scope : scopes) {
            scopeList.add(ScopeFactory.scopeNamed(scope));
        }


        return scopeList.toArray(new Scope[scopeList.size()]);
    }

    /**
     * Inner class, so each callback runs on the activity that registered it in onResume.
     */
    public final class AuthListener extends AuthorizeListener {

        @Override
        public final void onSuccess(final AuthorizeResult result) {
            onAuthSuccess(result);
        }

        @Override
        public final void onCancel(final AuthCancellation cancellation) {
            onAuthCancel(cancellation);
        }

        @Override
        public final void onError(final AuthError authError) {
            onAuthError(authError);
        }
    }

    private void showCancelButton() {
        findViewById(com.amazon.identity.auth.device.authorization.a_2.cancelBtn).setVisibility(View.VISIBLE);
    }

    /**
     * Logs the drop-off under authRequest.stitchingId and ends with RESULT_CANCELED through
     * finishWithError. The argument is passed there as the errorTitle.
     */
    private void finishCancelled(final String stitchingId) {
        InstrumentUtil.addMetricEvent("LoginDroppedOff",
                "LWA_LITE_SDK.BUSINESS_METRICS", authRequest.stitchingId);
        finishWithError(stitchingId, "Auth cancelled", authRequest.stitchingId);
    }

    private void cancelIfUninitiated() {
        //If the authorization service was never initiated, cancel authorization.
        if (!isFinishing() && ThirdPartyAuthorizationHelper.serviceStatus == ServiceConnectionState.UNINITIATED) {
            // The isFinishing check keeps an activity that is already closing from being cancelled
            // again.
            cancelAuthorization();
        }
    }

    /**
     * Shows the canceling text at once and finishes 1000 ms later on a Handler bound to the
     * calling thread. cancelAuthorization calls this on the UI thread.
     */
    private void cancelWithDelay(final String stitchingId) {
        final TextView loadingTxt = findViewById(com.amazon.identity.auth.device.authorization.a_2.loading_text);
        loadingTxt.setText("Canceling your Amazon Pay authorization");
        new Handler().postDelayed(() -> finishCancelled(stitchingId), 1000L);
    }

    private void showDelayedCancel(final String stitchingId) {
        final View cancelBtn = findViewById(com.amazon.identity.auth.device.authorization.a_2.cancelBtn);
        cancelBtn.setVisibility(View.VISIBLE);
        InstrumentUtil.addMetricEvent("DelayedCancel",
                "LWA_LITE_SDK.BUSINESS_METRICS", stitchingId);
    }

    /**
     * Shared exit for every outcome. setResult has to come before finish so that the caller
     * receives this code and intent.
     */
    public final void handleOperationComplete(Intent intent, final int responseCode, final String stitchingId) {
        String.format("AuthActivity:handleOperationComplete invoked with data : %s", intent.toString());
        InstrumentUtil.addMetricEvent("AUTHORIZE.OperationCompleted", "AUTHORIZE", stitchingId);
        setResult(responseCode, intent);
        InstrumentUtil.addMetricEvent("AuthComplete", "LWA_LITE_SDK.BUSINESS_METRICS", stitchingId);
        finish();
    }

    /**
     * The bundle passed in may be the saved instance state or the intent extras. The stitchingId
     * used for the metrics comes from that bundle first, then from the intent's extra, and
     * otherwise is a random UUID.
     */
    public final void extractState(final Bundle savedInstanceState) {
        final String stitchingId;
        if (savedInstanceState != null) {
            stitchingId = savedInstanceState.getString("stitchingId");
        } else if (getIntent().getExtras() != null){
           stitchingId = getIntent().getStringExtra("stitchingId");
        } else{
            stitchingId = UUID.randomUUID().toString();
        }
        // Reads the same "AuthRequest" key that onSaveInstanceState writes.
        authRequest = savedInstanceState.getParcelable("AuthRequest");

        if (Objects.isNull(authRequest)) {
            InstrumentUtil.addMetricEvent("ExtractStateFailed", "LWA_LITE_SDK.AUTH_ACTIVITY_OPERATION", stitchingId);
            finishWithError("AUTH_FAILURE", "NullAuthRequestExtracted", stitchingId);
        }

        InstrumentUtil.addMetricEvent("ExtractStateSuccess", "LWA_LITE_SDK.AUTH_ACTIVITY_OPERATION", stitchingId);
    }

    /**
     * Shared AuthListener callback for failures, reached after the request has been dispatched.
     */
    public final void onAuthError(final AuthError authError) {
        //Restore authRequest from the intent if it was cleared
        if (Objects.isNull(authRequest) && Objects.nonNull(getIntent().getExtras())) {
            // The authRequest may have been nulled by onDestroy while the listener still fires, so
            // it is rebuilt from the intent extras before use.
            extractState(getIntent().getExtras());
            InstrumentUtil.addMetricEvent("ListenerInvokedAfterActivityDestroyed",
                    "LWA_LITE_SDK.AUTH_RESPONSE", authRequest.stitchingId);
        }

        // If the user already cancelled or pressed back, a result has already been set, so this
        // only logs a "False" metric and returns rather than finishing a second time.
        final String stitchingId = authRequest.stitchingId;
        //When authorization fails and User cancels the login
        if (authRequest.cancelled || authRequest.backPressed) {
            InstrumentUtil.addMetricEvent("FalseLoginFailed",
                    "LWA_LITE_SDK.AUTH_RESPONSE", stitchingId);
            return;
        }

        InstrumentUtil.addMetricEvent("AuthError", "LWA_LITE_SDK.AUTH_RESPONSE", stitchingId);
        // A real failure ends with RESULT_CANCELED and the AuthError's message.
        finishWithError("START_BROWSING_ERROR", authError.getMessage(), stitchingId);
    }

    /**
     * Goes through the same restore step and the same already-cancelled guard as onAuthError
     * before mapping the cancellation to a status.
     */
    public final void onAuthCancel(final AuthCancellation cancellation) {
        String.format("LWAAuthorizeListener: onCancel called %s", cancellation.toString());

        //Restore authRequest from the intent if it was cleared
        if (Objects.isNull(authRequest) && Objects.nonNull(getIntent().getExtras())) {
            extractState(getIntent().getExtras());
            InstrumentUtil.addMetricEvent("ListenerInvokedAfterActivityDestroyed",
                    "LWA_LITE_SDK.AUTH_RESPONSE", authRequest.stitchingId);
        }

        final String stitchingId = authRequest.stitchingId;
        //When authorization fails and User cancels the login
        if (authRequest.cancelled || authRequest.backPressed) {
            InstrumentUtil.addMetricEvent("FalseLoginCanceled",
                    "LWA_LITE_SDK.AUTH_RESPONSE", stitchingId);
            return;
        }

        InstrumentUtil.addMetricEvent("AuthCancelled",
                "LWA_LITE_SDK.AUTH_RESPONSE", stitchingId);

        // FAILED_AUTHENTICATION maps to AUTH_STATUS "DENIED" and any other cause maps to
        // "FAILURE". Both use RESULT_OK, so callers must read AUTH_STATUS to tell them apart.
        if (cancellation.getCause() == AuthCancellation.Cause.FAILED_AUTHENTICATION) {
            final Intent intent = new Intent();
            final Bundle authStatus = new Bundle();
            authStatus.putSerializable("AUTH_STATUS", "DENIED");
            intent.putExtras(authStatus);
            handleOperationComplete(intent, RESULT_OK, authRequest.stitchingId);
        } else {
            final Intent intent = new Intent();
            final Bundle authStatus = new Bundle();
            authStatus.putSerializable("AUTH_STATUS", "FAILURE");
            intent.putExtras(authStatus);
            handleOperationComplete(intent, RESULT_OK, authRequest.stitchingId);
        }
    }

    /**
     * Delivers a granted result unless the user already cancelled or pressed back.
     */
    public final void onAuthSuccess(final AuthorizeResult result) {
        String.format("LWAAuthorizeListener:onSuccess invoked: %s", result);

        //Restore authRequest from the intent if it was cleared
        if (Objects.isNull(authRequest) && Objects.nonNull(getIntent().getExtras())) {
            extractState(getIntent().getExtras());

            InstrumentUtil.addMetricEvent("ListenerInvokedAfterActivityDestroyed",
                    "LWA_LITE_SDK.AUTH_RESPONSE", authRequest.stitchingId);
        }

        //When authorization Succeeds and user cancels login
        if (authRequest.cancelled || authRequest.backPressed) {
            InstrumentUtil.addMetricEvent("FalseLoginSuccess",
                    "LWA_LITE_SDK.AUTH_RESPONSE", authRequest.stitchingId);
            return;
        }

        // cctRedirected is set by onNewIntent, so a redirect back from the custom tab counts as
        // CCTAuthSuccess and anything else counts as SSOAuthSuccess.
        if (Objects.nonNull(authRequest.cctRedirected) && authRequest.cctRedirected) {
            InstrumentUtil.addMetricEvent("CCTAuthSuccess",
                    "LWA_LITE_SDK.AUTH_RESPONSE", authRequest.stitchingId);
        } else {
            InstrumentUtil.addMetricEvent("SSOAuthSuccess",
                    "LWA_LITE_SDK.AUTH_RESPONSE", authRequest.stitchingId);
        }

        // The result carries authCode, lwaClientId and redirectUri, plus AUTH_STATUS "GRANTED",
        // with RESULT_OK.
        final Intent intent = new Intent();
        Bundle authCodeBundle = new Bundle();
        authCodeBundle.putSerializable("authCode", result.getAuthorizationCode());
        authCodeBundle.putSerializable("lwaClientId", result.getClientId());
        authCodeBundle.putSerializable("redirectUri", result.getRedirectURI());
        intent.putExtras(authCodeBundle);

        // Intent.getExtras returns a copy, so the status added here must be put back with
        // putExtras.
        Bundle authStatus = intent.getExtras();
        authStatus.putSerializable("AUTH_STATUS", "GRANTED");
        intent.putExtras(authStatus);
        handleOperationComplete(intent, RESULT_OK, authRequest.stitchingId);
    }

    /*
     * Parses an authorization response URL and dispatches the cancel, failure or success result.
     */
    public final void handleAuthResponse(final String returnUrl) throws AuthError {
        // The checks run in order. A cause id means cancellation. A missing or false GET_AUTH_CODE
        // flag means failure. An empty "code" means failure. For example, a URL with a code but no
        // GET_AUTH_CODE flag still ends as AUTH_FAILURE.
        final AuthorizationResponseParser parser = new AuthorizationResponseParser();
        final Bundle parts = parser.extractResultsBundle(returnUrl, null);
        if (parts.containsKey(AuthzConstants.BUNDLE_KEY.CAUSE_ID.val)) {
            final AuthCancellation cause = new AuthCancellation(parts);
            onAuthCancel(cause);
        } else if (!parts.getBoolean(AuthzConstants.BUNDLE_KEY.GET_AUTH_CODE.val, false)) {
            InstrumentUtil.addMetricEvent("ReturnAuthCodeFalse",
                    "LWA_LITE_SDK.AUTH_RESPONSE", authRequest.stitchingId);
            finishWithError("AUTH_FAILURE", "Authorisation failed", authRequest.stitchingId);
        } else if (TextUtils.isEmpty(parts.getString("code"))) {
            InstrumentUtil.addMetricEvent("EmptyCode",
                    "LWA_LITE_SDK.AUTH_RESPONSE", authRequest.stitchingId);
            finishWithError("AUTH_FAILURE", "Authorisation failed", authRequest.stitchingId);
        } else {
            final Bundle authCodeBundle = new Bundle();
            authCodeBundle.putString(AuthzConstants.BUNDLE_KEY.AUTHORIZATION_CODE.val, parts.getString("code"));
            // The client id and redirect URI come from InternalAuthManager, not from the response
            // URL; only the code is taken from it.
            authCodeBundle.putString(AuthzConstants.BUNDLE_KEY.CLIENT_ID.val, InternalAuthManager.getInstance(this).getClientId());
            authCodeBundle.putString(AuthzConstants.BUNDLE_KEY.REDIRECT_URI.val, InternalAuthManager.getInstance(this).getRedirectURI(this));
            onAuthSuccess(new AuthorizeResult(authCodeBundle));
        }
    }

    /**
     * cancelled is set before the delayed finish so that listener callbacks arriving meanwhile
     * take their "False" branch. The view work is moved onto the UI thread.
     */
    public final void cancelAuthorization() {
        authRequest.cancelled = true;
        runOnUiThread(() -> cancelWithDelay("AuthCancelled"));
    }

    /**
     * The title is logged as the event name and the message as its second argument. The caller
     * gets RESULT_CANCELED with an AmazonPayError under "ERROR".
     */
    public final void finishWithError(final String errorTitle, final String errorMessage, final String stitchingId) {
        InstrumentUtil.addMetricEvent(errorTitle, errorMessage, stitchingId);
        final AmazonPayError error = new AmazonPayError("AUTH_ERROR", errorTitle);
        final Bundle bundle = new Bundle();
        bundle.putParcelable("ERROR", error);
        final Intent intent = new Intent().putExtras(bundle);
        handleOperationComplete(intent, RESULT_CANCELED, stitchingId);
    }

    /**
     * A back press after a cancel is only logged, because a result is already on its way.
     */
    @Override
    public final void onBackPressed() {
        if (authRequest.cancelled) {
            InstrumentUtil.addMetricEvent("BackBtnClickAfterCancel", "LWA_LITE_SDK.AUTH_RESPONSE", authRequest.stitchingId);
            return;
        }

        InstrumentUtil.addMetricEvent("BackBtnClick",
                "LWA_LITE_SDK.AUTH_RESPONSE", authRequest.stitchingId);
        // backPressed is set before the result so that late listener callbacks are ignored. Back
        // ends with RESULT_CANCELED and "DENIED".
        authRequest.backPressed = true;
        final Intent intent = new Intent();
        final Bundle authStatus = new Bundle();
        authStatus.putSerializable("AUTH_STATUS", "DENIED");
        intent.putExtras(authStatus);
        handleOperationComplete(intent, RESULT_CANCELED, authRequest.stitchingId);
    }

    /**
     * Unlike a back press, the cancel button reports "DENIED" with RESULT_OK. It hides itself so
     * it cannot be pressed twice.
     */
    public void onCancelBtnClick(View view) {
        authRequest.cancelled = true;
        InstrumentUtil.addMetricEvent("CancelBtnClick", "LWA_LITE_SDK.AUTH_RESPONSE", authRequest.stitchingId);
        findViewById(com.amazon.identity.auth.device.authorization.a_2.cancelBtn).setVisibility(View.INVISIBLE);
        final Intent intent = new Intent();
        final Bundle authStatus = new Bundle();
        authStatus.putSerializable("AUTH_STATUS", "DENIED");
        intent.putExtras(authStatus);
        handleOperationComplete(intent, RESULT_OK, authRequest.stitchingId);
    }

    /**
     * Sets up the exception handler and state before the layout; without intent extras it returns
     * with an error result before any layout is set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle intentExtras = getIntent().getExtras();
        final String stitchingId;
        // Same stitchingId order as extractState: saved state, then the intent extra, then a
        // random UUID.
        if (savedInstanceState != null ) {
            stitchingId = savedInstanceState.getString("stitchingId");
        } else if (getIntent().getExtras() != null){
            stitchingId = getIntent().getStringExtra("stitchingId");
        } else{
            stitchingId = UUID.randomUUID().toString();
        }

        // Installed before anything that can fail. onDestroy restores the previous default
        // handler.
        uncaughtExceptionHandler = new ApayUncaughtExceptionHandler(this, stitchingId);
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);

        if (Objects.isNull(intentExtras)) {
            finishWithError("INVALID_REQUEST", "Invalid request", stitchingId);
            return;
        }

        // An empty saved-state bundle is treated like a fresh start, so state is read from the
        // intent.
        if (savedInstanceState == null || savedInstanceState.isEmpty()) {
            extractState(getIntent().getExtras());
        } else {
            extractState(savedInstanceState);
        }

        setContentView(b_2.activity_browser_apay);
        final TextView loadingTxt = findViewById(com.amazon.identity.auth.device.authorization.a_2.loading_text);
        loadingTxt.setText(c_2.processing_text);
        // Both runnables are created here and capture this stitchingId. They look up views, so
        // they rely on the layout set above.
        showCancelTask = this::showCancelButton;
        delayedCancelTask = () -> showDelayedCancel(stitchingId);
        InstrumentUtil.addMetricEvent("OnCreateCalled",
                "LWA_LITE_SDK.AUTH_ACTIVITY_OPERATION", stitchingId);
    }

    /**
     * Clears authRequest so that late callbacks take the restore path, and removes pending
     * runnables so they do not touch a destroyed view. The previous default handler is restored
     * before this one is torn down.
     */
    @Override
    public final void onDestroy() {
        authRequest = null;
        final View cancelBtn = findViewById(com.amazon.identity.auth.device.authorization.a_2.cancelBtn);
        if (Objects.nonNull(cancelBtn)) {
            cancelBtn.setVisibility(View.INVISIBLE);
        }
        handler.removeCallbacks(showCancelTask);
        handler.removeCallbacks(delayedCancelTask);

        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler.getPrevDefaultExceptionHandler());
        uncaughtExceptionHandler.tearDown();
        uncaughtExceptionHandler = null;

        super.onDestroy();
    }

    /**
     * setIntent makes the redirect intent visible to getIntent in the next onResume. The flag
     * marks the flow as a custom-tab redirect.
     */
    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);
        authRequest.cctRedirected = true;
        InstrumentUtil.addMetricEvent("OnNewIntentCalled", "LWA_LITE_SDK.AUTH_ACTIVITY_OPERATION", authRequest.stitchingId);
    }

    /**
     * The first resume starts authorization; later resumes handle whatever came back.
     */
    @Override
    public final void onResume() {
        super.onResume();

        final String stitchingId = authRequest.stitchingId;
        // Logs the app switch only after the second or a later stop.
        if (authRequest.stopCount > 1) {
            InstrumentUtil.addMetricEvent("AppSwitchDone", "LWA_LITE_SDK.BUSINESS_METRICS", stitchingId);
        }

        // First resume: schedules the delayed-cancel button and launches the request.
        if (!authRequest.authInitiated) {
            //post delay a runnable to show delay cancel request.
            handler.postDelayed(delayedCancelTask, 12000L);

            InstrumentUtil.addMetricEvent("AuthInitialize",
                    "LWA_LITE_SDK.AUTH_OPERATION", authRequest.stitchingId);
            try {
                final CustomTabColorSchemeParams defaultColors =
                        new CustomTabColorSchemeParams.Builder().setToolbarColor(Color.WHITE).build();
                customTabsIntent = new CustomTabsIntent.Builder().setShowTitle(true).setDefaultColorSchemeParams(defaultColors).build();
                // Pins the custom tab to the Chrome package.
                customTabsIntent.intent.setPackage("com.android.chrome");
                requestContext = RequestContext.create(this, getIntent(), customTabsIntent);
                // The listener is registered on the context before authorize is called, so
                // callbacks for this request reach AuthListener.
                requestContext.registerListener(new AuthListener());
                // Requests an authorization code with the PKCE challenge from authRequest, using
                // method "S256", and no user data.
                final AuthorizeRequest request = new AuthorizeRequest.Builder(requestContext)
                        .addScopes(buildScopes(authRequest.scopes))
                        .shouldReturnUserData(false)
                        .forGrantType(AuthorizeRequest.GrantType.AUTHORIZATION_CODE)
                        .withProofKeyParameters(authRequest.codeChallenge, "S256")
                        .splitSignInForSubRegion(Constants.AuthConstants.b)
                        .build();
                AuthorizationManager.setRegion(this, Constants.AuthConstants.a);
                AuthorizationManager.authorize(request);

            } catch (Exception e) {
                // Only the exact message "Invalid API Key" maps to INVALID_API_KEY_ERROR; every
                // other exception becomes AUTH_FAILURE.
                if (Objects.equals(e.getMessage(), "Invalid API Key")) {
                    finishWithError("INVALID_API_KEY_ERROR", "Invalid API key provided",
                            authRequest.stitchingId);
                } else {
                    finishWithError("AUTH_FAILURE", "Authorisation failed",
                            authRequest.stitchingId);
                }
            }
            // Set even after a failure, so a later resume never starts authorization again.
            authRequest.authInitiated = true;
        } else {
            final Intent intent = getIntent();
            // A resume whose intent carries data returns "GRANTED" with RESULT_OK at once.
            if (intent.getData() != null) {
                InstrumentUtil.addMetricEvent("CCTAuthRedirectSuccess",
                        "LWA_LITE_SDK.AUTH_OPERATION",
                        stitchingId);
                String.format("AuthActivity:onResume with data:%s", intent.getData().toString());
                Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
                bundle.putSerializable("AUTH_STATUS", "GRANTED");
                intent.putExtras(bundle);
                handleOperationComplete(intent, RESULT_OK, authRequest.stitchingId);
            }
            final boolean isCCTRedirection = authRequest.cctRedirected;
            // A stop with no custom-tab redirect schedules the cancel button after 6000 ms.
            if (authRequest.stopped && Objects.nonNull(isCCTRedirection) && !isCCTRedirection) {
                handler.postDelayed(showCancelTask, 6000L);
            }
            //If the request context is still alive let it handle the resume, else handle the response directly
            if (requestContext != null) {
                // A live request context handles the resume itself, so the extra below is not
                // read.
                requestContext.onResume();
                return;
            }
            // Without a request context, the response URL is read from the "authResponse" extra
            // instead.
            final String authResponse = getIntent().getStringExtra("authResponse");
            if (Objects.nonNull(authResponse)) {
                try {
                    handleAuthResponse(authResponse);
                } catch (AuthError e) {
                    //Restore authRequest from the intent if it was cleared
                    if (Objects.isNull(authRequest) && Objects.nonNull(getIntent().getExtras())) {
                        // Same restore step and already-cancelled guard as onAuthError, applied to
                        // an AuthError thrown while parsing the response.
                        extractState(getIntent().getExtras());
                        InstrumentUtil.addMetricEvent("ListenerInvokedAfterActivityDestroyed",
                                "LWA_LITE_SDK.AUTH_RESPONSE", authRequest.stitchingId);
                    }

                    final String authStitchingId = authRequest.stitchingId;
                    //When authorization fails and User cancels the login
                    if (authRequest.cancelled || authRequest.backPressed) {
                        InstrumentUtil.addMetricEvent("FalseLoginFailed",
                                "LWA_LITE_SDK.AUTH_RESPONSE", authStitchingId);
                        return;
                    }

                    InstrumentUtil.addMetricEvent("AuthError", "LWA_LITE_SDK.AUTH_RESPONSE", authStitchingId);
                    finishWithError("START_BROWSING_ERROR", e.getMessage(), authStitchingId);
                }catch (Exception e) {
                    // Any other exception from parsing ends with a generic AUTH_FAILURE.
                    finishWithError("AUTH_FAILURE", "Authorisation failed", authRequest.stitchingId);
                }
            } else {
                //No auth response: cancel if the authorization service was never initiated
                new Handler().postDelayed(this::cancelIfUninitiated, 200L);
            }
        }
    }

    //Persist the auth request so it can be restored when the activity is recreated.
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // stitchingId is also saved on its own key so that onCreate can read it before
        // extractState runs.
        super.onSaveInstanceState(outState);
        InstrumentUtil.addMetricEvent("SaveStateSuccess", "LWA_LITE_SDK.AUTH_ACTIVITY_OPERATION", authRequest.stitchingId);
        outState.putParcelable("AuthRequest", authRequest);
        outState.putString("stitchingId", authRequest.stitchingId);
    }

    /**
     * stopped and stopCount drive the checks in onResume. Removing delayedCancelTask keeps its
     * cancel button from appearing while the activity is hidden.
     */
    @Override
    public final void onStop() {
        authRequest.stopped = true;
        authRequest.stopCount += 1;
        handler.removeCallbacks(delayedCancelTask);
        super.onStop();
    }
}
