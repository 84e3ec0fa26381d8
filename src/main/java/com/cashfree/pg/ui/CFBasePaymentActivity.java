/*
 * Base activity for the payment screens: it loads SDK preferences, decides whether the incoming
 * order is new, and handles back navigation and event logging. onCreate has to run in order: load
 * preferences, apply orientation, run initPayment, then create the event logger, because each step
 * reads what the one before it set. paymentParams is the preference store's own values map, so a
 * write to either shows in both and is persisted by saveToPrefs in initPayment and onStop.
 */
package com.cashfree.pg.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import analytics.AnalyticsEvent;

import com.cashfree.pg.data.local.data_source.SDKPreferenceStore;
import com.cashfree.pg.data.local.repository.SDKPreferencesRepository;
import com.cashfree.pg.data.remote.api.AddLogApi;

import callback.ResponseErrorCallback;

import java.util.HashMap;

import eventlog.PaymentEventLog;

public class CFBasePaymentActivity extends AppCompatActivity {
    public static final String TAG = CFBasePaymentActivity.class.getName();

    public HashMap<String, String> paymentParams;
    public CFResponseHandler responseHandler;
    public PaymentEventLog eventLogger;
    
    public SDKPreferencesRepository preferencesRepository;

    public boolean isConfirmOnExit() {
        String confirmOnExit = ((SDKPreferenceStore) preferencesRepository.store).values.get("confirmOnExit");
        // An unset "confirmOnExit" counts as true; any value other than "true" (case-insensitive)
        // gives false.
        return Boolean.parseBoolean(confirmOnExit != null ? confirmOnExit : Boolean.TRUE.toString());
    }

    public void initPayment() {
        HashMap<String, String> preferencesParams = ((SDKPreferenceStore) preferencesRepository.store).values;
        if (preferencesParams != null) {
            // This assigns the store's own map, not a copy, so later puts here also change the
            // stored preferences.
            paymentParams = preferencesParams;
        }
        // When the order id and token match the last saved pair, the screen finishes with PENDING
        // instead of starting the payment again.
        if (!isNewOrder(paymentParams)) {
            responseHandler = new CFResponseHandler();
            HashMap<String, String> response = new HashMap<>();
            response.put("txStatus", AnalyticsEvent.PaymentStatus.PENDING.name());
            responseHandler.finishWithResult(this, response);
            return;
        }

        if (!paymentParams.containsKey("orderCurrency")) {
            paymentParams.put("orderCurrency", "INR");
        }

        ((SDKPreferenceStore) preferencesRepository.store).values.put("lastOrderID", String.valueOf(paymentParams.get("orderId")));
        ((SDKPreferenceStore) preferencesRepository.store).values.put("lastTokenData", String.valueOf(paymentParams.get("tokenData")));
        // Persists the default currency and the lastOrderID/lastTokenData pair written just above,
        // so a later launch with the same pair counts as a repeat; a missing orderId or tokenData
        // is stored as the text "null".
        preferencesRepository.saveToPrefs(this);
    }

    public int getOrientation() {
        String orientation = ((SDKPreferenceStore) preferencesRepository.store).values.get("orientation");
        // An unset value means 0, which onCreate turns into portrait; a non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(orientation == null ? "0" : orientation);
    }

    public void sendEventLog(String status) {
        // status must be the name of an AnalyticsEventType constant, or valueOf throws
        // IllegalArgumentException.
        eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.valueOf(status), toString(), null);

        String logParam = eventLogger.toString();
        HashMap<String, String> loggingParams = new HashMap<>();
        loggingParams.put("eventLog", logParam);
        AddLogApi loggingApi = new AddLogApi();
        getApplicationContext();
        loggingApi.sendLog(getStage(), loggingParams, null, new ResponseErrorCallback() {
            @Override
            public void onError(String message) {
                CFBasePaymentActivity.getTag();
            }
        });
    }

    public final boolean isNewOrder(@Nullable HashMap<String, String> requestParams) {
        // A null map, or one missing orderId or tokenData, always counts as new.
        if (requestParams == null || (!requestParams.containsKey("orderId") || !requestParams.containsKey("tokenData"))) {
            return true;
        }

        String orderId = requestParams.get("orderId");
        String tokenData = requestParams.get("tokenData");

        String storedOrderId = ((SDKPreferenceStore) preferencesRepository.store).values.get("lastOrderID");
        String lastOrderId = storedOrderId == null ? "" : storedOrderId;
        String storedTokenData = ((SDKPreferenceStore) preferencesRepository.store).values.get("lastTokenData");
        String lastTokenData = storedTokenData != null ? storedTokenData : "";

        // The order is a repeat only when both values match. For example, stored "A"/"t" against
        // orderId "A" and tokenData "t" gives false; a missing stored value is compared as "".
        return !(lastOrderId.equals(orderId) && lastTokenData.equals(tokenData));
    }

    public static String getTag() {
        return TAG;
    }

    public String getStage() {
        // Defaults to "PROD"; AddLogApi treats only "TEST" differently.
        return paymentParams.containsKey("stage") ? paymentParams.get("stage") : "PROD";
    }

    public void showExitDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exiting payment")
                .setMessage("Are you sure you want to exit payment?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog1, int which) {
                        // handleCancel sets the CANCELLED result and calls finish before the
                        // default back handling and the logging run.
                        responseHandler.handleCancel(CFBasePaymentActivity.this);
                        CFBasePaymentActivity.super.onBackPressed();

                        eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.NAV_BACK_EXIT, toString(), null);
                        sendEventLog(AnalyticsEvent.PaymentStatus.CANCELLED.toString());
                    }
                })
                .setNegativeButton("No", null)
                .create();

        // On a finishing activity no dialog appears, so that back press does nothing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Confirmation is the default, because isConfirmOnExit treats an unset flag as true.
        if (isConfirmOnExit()) {
            showExitDialog();
        } else {
            responseHandler.handleCancel(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferencesRepository = new SDKPreferencesRepository();
        // Preferences must be loaded first, since getOrientation and initPayment both read the
        // store.
        preferencesRepository.loadFromPrefs(this);
        try {
            // Orientation 0 gives portrait and any other number gives landscape; any failure, such
            // as an unparsable stored value, is swallowed and leaves the orientation as it was.
            setRequestedOrientation(getOrientation() == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } catch (Exception ignored) {
        }

        initPayment();

        // This runs after initPayment even when that has already finished the activity; it reads
        // appId, orderId and source from paymentParams.
        eventLogger = new PaymentEventLog(paymentParams.get("appId"), "1.7.8", paymentParams.get("orderId"), this, paymentParams.get("source"));
    }

    @Override
    public void onStop() {
        super.onStop();
        preferencesRepository.saveToPrefs(this);
    }
}
