/*
 * Runs a UPI payment by handing the pay link to a UPI app on the device and turning that app's
 * reply into the next activity state. onCreate sets CREATE. onResume acts on activityState by
 * initiating, verifying or cancelling. processPaymentData either launches one named app directly
 * or shows a bottom sheet of every app that can take the link. onActivityResult parses the reply
 * into VERIFY, CANCEL or FINISHED, and because Android delivers it before onResume, the following
 * onResume acts on that state.
 */
package com.cashfree.pg.ui.upi;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import com.cashfree.pg.data.local.data_source.SDKPreferenceStore;
import com.cashfree.pg.data.remote.api.AddLogApi;
import com.cashfree.pg.ui.CFNonWebBaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import core.PaymentMode;
import callback.ResponseErrorCallback;
import callback.ResponseSuccessCallback;

import upilisteners.UpiAppClickListener;
import upilisteners.UpiCancelListener;
import upilisteners.UpiDismissListener;

import upiapps.UpiAppListAdapter;
import upiapps.UpiAppLists;

import analytics.AnalyticsEvent;
import analytics.UpiAppResolver;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import resources.IdRes;
import resources.LayoutRes;

public class CFUPIPaymentActivity extends CFNonWebBaseActivity {

    public static final String TAG = CFUPIPaymentActivity.class.getName();

    public BottomSheetDialog bottomSheetDialog;

    @Override
    public void processPaymentData(JSONObject paymentOption) throws JSONException {
        // payLink is required: getString throws JSONException when it is missing, and
        // processPaymentData passes that to its caller.
        paymentParams.put("payLink", paymentOption.getString("payLink"));

        String pkg = paymentParams.get("payLink");
        String upiClientPackage = paymentParams.get("upiClientPackage");

        // A non-empty upiClientPackage means the app is already chosen, so the chooser is skipped;
        // null or empty falls through to the bottom sheet.
        if (upiClientPackage != null && !upiClientPackage.isEmpty()) {
            logUpiAppSelected(upiClientPackage);
            eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.UPI_APP_OPENED, toString(), null);
            Intent launchIntent = new Intent();
            launchIntent.setAction(Intent.ACTION_VIEW);
            Uri data = Uri.parse(paymentParams.get("payLink"));
            launchIntent.setData(data);
            // Only activities that can view this pay link are candidates, so a package that is
            // installed but cannot handle the link counts as not found.
            List<ResolveInfo> activities =
                    getPackageManager().queryIntentActivities(launchIntent, 0);
            ResolveInfo selectedApp = null;
            boolean appFound = false;
            for (ResolveInfo app : activities) {
                if (app.activityInfo.packageName.equals(upiClientPackage)) {
                    appFound = true;
                    selectedApp = app;
                    break;
                }
            }
            // The chosen package is stored in paymentParams and in the preference store, and
            // onActivityResult reads the first, falling back to the second. appLaunched stops
            // onResume from initiating the payment again while the app is open.
            if (appFound) {
                launchIntent.setClassName(selectedApp.activityInfo.packageName,
                        selectedApp.activityInfo.name);
                paymentParams.put("selectedApp", selectedApp.activityInfo.packageName);
                ((SDKPreferenceStore) preferencesRepository.store).values
                        .put("selectedApp", String.valueOf(selectedApp.activityInfo.packageName));
                String nameSelectedUpiApp = getPackageManager()
                        .getApplicationLabel(selectedApp.activityInfo.applicationInfo)
                        .toString();
                appLaunched = true;
                startActivityForResult(launchIntent, 1001);
            } else {
                handleFailure("Upi client not found", false);
                activityState = ActivityState.FINISHED;
            }
            return;
        }

        List<ResolveInfo> activities = UpiAppResolver.findUpiApps(this, paymentParams);
        eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.UPI_LIST_OPENED, toString(), null);
        // With at least one app the sheet is shown and the state becomes OPEN, which onResume
        // ignores; the dismiss, cancel and item-click listeners each receive this activity.
        if (activities.size() > 0) {
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(LayoutRes.cf_bottomsheet_layout);
            ListView listView = (BottomSheetListView) bottomSheetDialog.findViewById(IdRes.listViewBtmSheet);
            UpiAppListAdapter adapter = new UpiAppListAdapter(activities, getPackageManager());
            listView.setAdapter(adapter);
            bottomSheetDialog.setOnDismissListener(new UpiDismissListener(this));
            bottomSheetDialog.setOnCancelListener(new UpiCancelListener(this));
            listView.setOnItemClickListener(new UpiAppClickListener(this, activities));
            bottomSheetDialog.show();
            activityState = ActivityState.OPEN;
        } else {
            handleFailure("No UPI Apps found.", false);
            activityState = ActivityState.FINISHED;
        }
    }

    /**
     * Sends the chosen app, order id, app id and payment mode to the log API for the current
     * stage; both callbacks are empty, so the call's outcome is not acted on.
     */
    public final void logUpiAppSelected(String app) {
        HashMap<String, String> log = new HashMap<>();
        log.put("appVersion", "1.7.8");
        log.put("appId", paymentParams.get("appId"));
        log.put("selectedApp", app);
        log.put("paymentMode", "UPI");
        log.put("orderId", paymentParams.get("orderId"));

        new AddLogApi().sendLog(getStage(), log, new ResponseSuccessCallback() {
            @Override
            public void onSuccess(String content) { }
        }, new ResponseErrorCallback() {
            @Override
            public void onError(String error) { }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_cfupipayment);
        paymentMode = PaymentMode.UPI;

        // Only a null state is set to CREATE, so a value already held is not overwritten.
        if (activityState == null) {
            activityState = ActivityState.CREATE;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        appLaunched = false;
        eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.REDIRECT_BACK_TO_APP, toString(), null);

        // A reply without a response extra gives no verdict, so the payment is left to
        // verifyPayment in the next onResume.
        if (data == null || data.getExtras() == null || data.getExtras().get("response") == null) {
            activityState = ActivityState.VERIFY;
            return;
        }

        String txnId = null;
        // Status defaults to FAILED, so a reply without a Status key is handled as unsuccessful.
        String status = "FAILED";
        String response = (String) data.getExtras().get("response");
        String[] stringArray = new String[0];
        if (response != null) {
            // The response is a query-style string: txnId=AB1&Status=SUCCESS splits into two parts
            // and yields txnId AB1 and status SUCCESS.
            stringArray = response.split("\\&");
        } else {
            handleFailure("Unexpected Response", false);
            activityState = ActivityState.FINISHED;
        }
        try {
            for (String responsePart : stringArray) {
                // Only the text between the first and second '=' is used as the value. A part with
                // no '=' gives a null value, so Status with no value leaves status null, which
                // counts as unsuccessful below.
                String[] entities = responsePart.split("=");
                String key = URLDecoder.decode(entities[0], "UTF-8");
                String value =
                        null;
                if (entities.length > 1) value = URLDecoder.decode(entities[1], "UTF-8");
                if (key.equalsIgnoreCase("Status")) status = value;
                if (key.equalsIgnoreCase("txnId")) txnId = value;
            }
        } catch (Exception e) {
            e.printStackTrace();
            handleFailure("Unable to parse application response", true);
            activityState = ActivityState.FINISHED;
            return;
        }

        // SUCCESS goes to VERIFY. Otherwise, for an app in supportedApps, a txnId not in
        // cancelTxnIds (compared in lower case) ends in failure, while a null txnId or a listed
        // one becomes CANCEL. An unknown or unsupported app goes to VERIFY.
        if (status == null || !status.equalsIgnoreCase("SUCCESS")) {
            String selectedApp;
            if (paymentParams.get("selectedApp") != null) {
                selectedApp = paymentParams.get("selectedApp");
            } else {
                selectedApp = ((SDKPreferenceStore) preferencesRepository.store).values.get("selectedApp");
            }
            if (selectedApp != null
                    && !selectedApp.isEmpty()
                    && UpiAppLists.supportedApps.contains(selectedApp)) {
                if (txnId != null && !UpiAppLists.cancelTxnIds.contains(txnId.toLowerCase())) {
                    handleFailure("Payment failed in UPI app", false);
                    activityState = ActivityState.FINISHED;
                } else {
                    activityState = ActivityState.CANCEL;
                }
            } else {
                activityState = ActivityState.VERIFY;
            }
        } else {
            activityState = ActivityState.VERIFY;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // OPEN, FINISHED and any state not listed do nothing here.
        switch (activityState) {
            case CREATE:
                if (!appLaunched) initiatePayment(paymentMode);
                break;
            case VERIFY:
                verifyPayment();
                break;
            case CANCEL:
                cancelPayment();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialog.cancel also fires the sheet's cancel and dismiss listeners.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.cancel();
            bottomSheetDialog = null;
        }
    }

    @Override
    public boolean onNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
