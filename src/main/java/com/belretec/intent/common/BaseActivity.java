/*
 * Base activity for the payment screens: it creates the loader and error dialogs, records the
 * network type and checks for root in onCreate, and binds shared error and retry views once a
 * subclass calls setContentView. Subclasses move between screens with startScreen and end the flow
 * through finishWithResult. Each result builder (cancel, pending, SSL, root, network) fills a
 * fixed set of string keys before finishing. The network type saved at creation in NetworkState is
 * later compared by isNetworkAvailable. Bundle and AppLocalData are converted both ways through
 * JSON with Gson.
 */
package com.belretec.intent.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenderia.infinity.R;
import com.belretec.intent.common.dialog.DialogCallback;
import com.belretec.intent.common.dialog.DialogHelper;
import com.belretec.intent.common.dialog.ErrorDialog;
import com.belretec.intent.common.dialog.LoaderDialog;
import com.belretec.intent.common.data.models.AppLocalData;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both dialogs are created in onCreate; the show and hide helpers skip the call while a field
     * is still null.
     */
    Dialog progressDialog, errorDialog;
    /**
     * Set in onCreate, so the network helpers must not run before it.
     */
    ConnectivityManager connectivityManager;
    /**
     * Simple name of the runtime subclass, so log lines show which screen wrote them.
     */
    private String tag = this.getClass().getSimpleName();
    public RelativeLayout errorContentView;
    public TextView tryAgainTextView;
    public TextView errorMessageTextView;
    public TextView networkRetryTextView;
    public TextView connectionMessageTitle;
    public RelativeLayout noConnectionLayout;
    TextView closeTextView;
    RelativeLayout rootedDeviceLayout;
    TextView rootedKillTextView;
    RelativeLayout sessionExpiredLayout;
    TextView sessionExpiredTextView;
    RelativeLayout unReliableLayout;
    TextView unAuthMessageTextView;

    /**
     * Sends each broadcast it receives to onNetworkChanged.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkChanged();
        }
    };

    private void onNetworkChanged() {
        // The result is discarded, so a broadcast triggers the check but changes nothing else.
        isNetworkAvailable();
    }


    private boolean isNetworkTypeChanged() {
        // Compares the current active network's type with the type saved in NetworkState during
        // onCreate.
        return connectivityManager.getActiveNetworkInfo().getType() != NetworkState.networkType;
    }


    /**
     * Serialises the model with Gson and copies each top-level JSON key into the bundle as a
     * string; getString turns numbers and booleans into text, and nested objects become their JSON
     * text.
     */
    public Bundle toBundle(AppLocalData appLocalData) {
        Bundle bundle = new Bundle();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(new Gson().toJson(appLocalData));
        } catch (JSONException e) {
            ErrorLogger.log(e);

        }
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                bundle.putString(key, jsonObject.getString(key));
            } catch (JSONException e) {
                ErrorLogger.log(e);

            }
        }
        return bundle;
    }

    public void exitApp() {
        // finishAffinity closes every activity of this task that shares the affinity; on older
        // APIs only this screen is closed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        } else {
            finish();
        }
    }

    public void showProgressDialog(int message) {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                    }
                });
    }

    /**
     * A request code of 0 makes the three-argument form call plain startActivity, so no result
     * comes back.
     */
    public void startScreen(Intent intent, boolean exitCurrent) {
        startScreen(intent, exitCurrent, 0);
    }


    public void startScreen(Intent intent, boolean exitCurrent, int requestCode) {
        if (requestCode == 0) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
        // The transition is applied after the start call and before an optional finish, so it
        // animates the change to the new screen.
        overridePendingTransition(R.anim.intentsdk_in, R.anim.intentsdk_out);
        hideKeyboard();
        if (exitCurrent) {
            finish();
        }

    }

    /**
     * Every flow finishes with RESULT_OK, including cancel and error results, so callers read the
     * "status" extra to tell outcomes apart.
     */
    public void finishWithResult(Bundle result) {
        Intent intent = new Intent();
        intent.putExtras(result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The OK button ends the screen with the network-error result, not a plain finish.
     */
    public void showAlert(String message) {
        DialogHelper.show(this, message, "OK", new DialogCallback() {
            @Override
            public void onPositive() {
                finishWithNetworkError();
            }

            @Override
            public void onNegative() {

            }
        });
    }


    public void showPermissionDialog(List<String> permissions) {
        String permissionGroup = "";
        // Only permissions that no longer offer a rationale, which is the case when the user has
        // blocked further prompts, add their group name, e.g. a group ending in ".CAMERA" gives
        // "CAMERA", and several are joined with " And ".
        for (String permission : permissions) {
            if (!shouldShowRequestPermissionRationale(permission)) {
                try {
                    PermissionInfo permissionInfo = getPackageManager().getPermissionInfo(permission, 0);
                    String permissionString = permissionInfo.group.split("\\.")[permissionInfo.group.split("\\.").length - 1];
                    if (!permissionGroup.isEmpty()) {
                        permissionString = permissionGroup + " And " + permissionString;
                    }
                    permissionGroup = permissionString;
                } catch (PackageManager.NameNotFoundException e) {
                    ErrorLogger.log(e);
                }
            }
        }
        DialogHelper.show(this, getResourceString(R.string.intentsdk_permission),
                getResourceString(R.string.intentsdk_need_permission),
                getResourceString(R.string.intentsdk_okay),
                getResourceString(R.string.intentsdk_deny), new DialogCallback() {
                    @Override
                    public void onPositive() {
                        // The flag is set before the system settings screen opens, so other code
                        // can see that the user was sent there.
                        NetworkState.settingsOpened = true;
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        // exitCurrent is false, so this screen stays on the stack and is shown
                        // again when the user returns from settings.
                        startScreen(intent, false);
                    }

                    @Override
                    public void onNegative() {

                    }
                });
    }

    /**
     * Reverses toBundle: each extra becomes a JSON property, and Gson fills the AppLocalData
     * fields whose names match; unmatched keys are ignored.
     */
    public AppLocalData toLocalData(Bundle extras) {
        Set<String> keys = extras.keySet();
        JSONObject jsonObject = new JSONObject();
        for (String key : keys) {
            try {
                jsonObject.put(key, extras.get(key));
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        }
        return new Gson().fromJson(jsonObject.toString(), AppLocalData.class);
    }

    public void hideProgressDialog() {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }


    public void showErrorDialog(int message) {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (errorDialog != null) {
                            errorDialog.show();
                        }
                    }
                });
    }

    /**
     * Result for a user cancel: order number and amount come from the data, status is "MC07", and
     * the other keys are present with empty values so the receiver finds the full key set.
     */
    public void cancelTransaction(AppLocalData data) {
        Bundle result = new Bundle();
        result.putString("orderNo", data.merchantTxnId);
        result.putString("txnAmount", data.amount);
        result.putString("pgMeTrnRefNo", "");
        result.putString("status", "MC07");
        result.putString("payerVA", "");
        result.putString("payeeVA", "");
        result.putString("responsecode", "");
        result.putString("approvalCode", "");
        result.putString("npciTxnId", "");
        result.putString("refId", "");
        result.putString("custRefNo", "");
        // The description is stored under both "statusDesc" and "statusdesc" because the two keys
        // differ in case.
        result.putString("statusDesc", getResourceString(R.string.intentsdk_cancelled_by_user));
        result.putString("statusdesc", getResourceString(R.string.intentsdk_cancelled_by_user));

        result.putString("add1", "");
        result.putString("add2", "");
        result.putString("add3", "");
        result.putString("add4", "");
        result.putString("add5", "");
        result.putString("add6", "");
        result.putString("add7", "");
        result.putString("add8", "");
        result.putString("add9", "");
        result.putString("add10", "");
        finishWithResult(result);

    }

    public void showAlertAndFinish(String message) {

        DialogHelper.show(this, message, "OK", new DialogCallback() {
            @Override
            public void onPositive() {
                finish();
            }

            @Override
            public void onNegative() {

            }
        });
    }

    public void hideErrorDialog() {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (errorDialog != null) {
                            errorDialog.dismiss();
                        }
                    }
                });
    }

    public void showToast(int message) {
        showToast(getResourceString(message));
    }

    /**
     * Same key layout as cancelTransaction, but with status "P" and the pending text.
     */
    public void pendingTransaction(AppLocalData data) {
        Bundle result = new Bundle();
        result.putString("orderNo", data.merchantTxnId);
        result.putString("txnAmount", data.amount);
        result.putString("pgMeTrnRefNo", "");
        result.putString("status", "P");
        result.putString("payerVA", "");
        result.putString("payeeVA", "");
        result.putString("responsecode", "");
        result.putString("approvalCode", "");
        result.putString("npciTxnId", "");
        result.putString("refId", "");
        result.putString("custRefNo", "");
        result.putString("statusDesc", getResourceString(R.string.intentsdk_transaction_pending));
        result.putString("statusdesc", getResourceString(R.string.intentsdk_transaction_pending));

        result.putString("add1", "");
        result.putString("add2", "");
        result.putString("add3", "");
        result.putString("add4", "");
        result.putString("add5", "");
        result.putString("add6", "");
        result.putString("add7", "");
        result.putString("add8", "");
        result.putString("add9", "");
        result.putString("add10", "");
        finishWithResult(result);

    }


    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public String getResourceString(int resourceString) {
        return getResources().getString(resourceString);
    }


    /**
     * TextUtils.isEmpty is true for null as well, so null becomes "" and any other string is
     * returned unchanged.
     */
    protected String defaultIfEmpty(String value) {

        return TextUtils.isEmpty(value) ? "" : value;
    }


    /**
     * The keyboard is hidden through the focused view's window token, which is why a focused view
     * is needed.
     */
    public void hideKeyboard() {
        // Hide only when a view has focus
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public String getDensity() {
        return getResourceString(R.string.intentsdk_density);
    }

    /**
     * Pads to two decimal places: "5" becomes "5.00", "5." becomes "5.00" because split drops the
     * empty tail, "5.5" becomes "5.50", "." becomes "0.00"; "" and values with two or more
     * decimals are returned unchanged.
     */
    public String formatAmount(String amount) {
        if (amount.equalsIgnoreCase(".")) amount = "0.00";
        if (!amount.contains(".")) {
            if (amount.isEmpty()) return amount;
            amount = amount + ".00";
        } else {
            String[] amountArray = amount.split("\\.");
            if (amountArray.length == 1) amount = amount + "00";
            else if (amountArray.length == 2 && amountArray[1].length() == 1) amount = amount + "0";
        }
        return amount;
    }


    /**
     * Returns an empty SpannableString when the amount does not parse as a double; the exception
     * is only logged.
     */
    public SpannableString formatCurrency(String amount) {
        SpannableString spannableString = new SpannableString("");
        try {

            Double amountValue = Double.parseDouble(amount);
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            // DecimalFormat uses the interval after the last comma, so grouping is by threes with
            // up to three decimals, e.g. 1234567.5 formats as "1,234,567.5" and formatAmount then
            // makes it "1,234,567.50".
            formatter.applyPattern("##,##,##,###.###");
            String finalAmount = formatter.format(amountValue);

            finalAmount = formatAmount(finalAmount);
            // Length of the integer part including commas; for "1,234,567.50" it is 9.
            int indexOfSecondGroup = finalAmount.split("\\.")[0].length();
            spannableString = new SpannableString(getString(R.string.intentsdk_Rs) + finalAmount);
            spannableString.setSpan(new RelativeSizeSpan((float) 1), 0, 1, 0);
            spannableString.setSpan(new LeadingMarginSpan.Standard(50, 0), 0, 1, 0);
            // Doubles the size of characters 1 up to the integer-part length plus one, which
            // covers the integer digits when the currency prefix is one character; with the
            // example above that is range 1 to 10, leaving the decimals at normal size.
            spannableString.setSpan(new RelativeSizeSpan((float) 2), 1, indexOfSecondGroup + 1, 0);


        } catch (Exception ex) {
            ErrorLogger.log(ex);

        }
        return spannableString;
    }


    /**
     * True only when a network is active and its type matches the one saved in onCreate, e.g. a
     * screen opened on Wi-Fi reports false after switching to mobile data.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return connectivityManager.getActiveNetworkInfo() != null && !isNetworkTypeChanged();
    }


    /**
     * The error results use a "merchantTxnId" key instead of "orderNo" and "txnAmount"; this one
     * carries status "MC12".
     */
    public void finishWithSslError() {
        Bundle result = new Bundle();
        result.putString("merchantTxnId", "");
        result.putString("status", "MC12");
        result.putString("statusDesc", getResourceString(R.string.intentsdk_ssl_pining_error));
        result.putString("statusdesc", getResourceString(R.string.intentsdk_ssl_pining_error));

        result.putString("add1", "");
        result.putString("add2", "");
        result.putString("add3", "");
        result.putString("add4", "");
        result.putString("add5", "");
        result.putString("add6", "");
        result.putString("add7", "");
        result.putString("add8", "");
        result.putString("add9", "");
        result.putString("add10", "");
        finishWithResult(result);
    }

    /**
     * Same key layout as finishWithSslError, with status "MC13" and the root-error text.
     */
    public void finishWithRootError() {
        Bundle result = new Bundle();
        result.putString("merchantTxnId", "");
        result.putString("status", "MC13");
        result.putString("statusDesc", getResourceString(R.string.intentsdk_root_error));
        result.putString("statusdesc", getResourceString(R.string.intentsdk_root_error));

        result.putString("add1", "");
        result.putString("add2", "");
        result.putString("add3", "");
        result.putString("add4", "");
        result.putString("add5", "");
        result.putString("add6", "");
        result.putString("add7", "");
        result.putString("add8", "");
        result.putString("add9", "");
        result.putString("add10", "");
        finishWithResult(result);
    }

    /**
     * Same key layout as finishWithSslError, with status "MC11" and the network-issue text;
     * showAlert also ends through this method.
     */
    public void finishWithNetworkError() {
        Bundle result = new Bundle();
        result.putString("merchantTxnId", "");
        result.putString("status", "MC11");
        result.putString("statusDesc", getResourceString(R.string.intentsdk_networkIssue));
        result.putString("statusdesc", getResourceString(R.string.intentsdk_networkIssue));

        result.putString("add1", "");
        result.putString("add2", "");
        result.putString("add3", "");
        result.putString("add4", "");
        result.putString("add5", "");
        result.putString("add6", "");
        result.putString("add7", "");
        result.putString("add8", "");
        result.putString("add9", "");
        result.putString("add10", "");
        finishWithResult(result);
    }


    @Override
    public void onClick(View view) {
        // Filtering is turned on for the clicked view, so it applies to touches after this one,
        // when another window covers it.
        setTapJackingCheck(view);
        int viewId = view.getId();

        // The retry, root and close buttons all exit the app; the session-expired button does
        // nothing.
        if (viewId == R.id.networkRetryTextView) {
            exitApp();
        } else if (viewId == R.id.rootedKillTextView) {
            exitApp();
        } else if (viewId == R.id.sessionExpiredTextView) {

        } else if (viewId == R.id.closeTextView) {
            exitApp();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // In onCreate the caller is already on the UI thread, so runOnUiThread runs these at once
        // and the dialogs exist before the rest of onCreate.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = new LoaderDialog(BaseActivity.this);
            }
        });

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorDialog = new ErrorDialog(BaseActivity.this);
            }
        });

        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Logs the density string read from resources.
        ErrorLogger.log(tag, "Density : " + getDensity());
        if (connectivityManager.getActiveNetworkInfo() != null) {
            // Saves the type that isNetworkAvailable later compares against; the root check below
            // runs only when a network is active.
            NetworkState.networkType = connectivityManager.getActiveNetworkInfo().getType();
            RootDetector rootDetector = new RootDetector(this);
            if (RootDetector.isRooted()) {
                // A rooted device ends the screen with the root-error result.
                finishWithRootError();
            }
        } else {

            // With no active network, onCreate stops here, NetworkState.networkType keeps its
            // previous value, and no root check is made.
            return;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loader so it is not left showing after the activity is gone.
        hideProgressDialog();
    }


    @Override
    protected void onPause() {
        super.onPause();
        ErrorLogger.log(tag, "onPause");

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> permissionList = new ArrayList<>();
        // Collects the permissions the user denied; the settings dialog is shown only if at least
        // one was denied.
        for (int i = 0; i <= permissions.length - 1; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                permissionList.add(permissions[i]);
            }
        }

        if (!permissionList.isEmpty()) {
            showPermissionDialog(permissionList);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        ErrorLogger.log(tag, "onResume");
    }

    /**
     * Subclasses must call this overload so the shared views are bound before listeners are set on
     * them.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must come first; it fills the view fields and fails when the layout lacks any of
        // them, so every layout used here must include the shared views.
        ButterKnife.bind(this);

        networkRetryTextView.setOnClickListener(this);
        rootedKillTextView.setOnClickListener(this);
        sessionExpiredTextView.setOnClickListener(this);
        closeTextView.setOnClickListener(this);
    }

    public void setTapJackingCheck(View view) {
        view.setFilterTouchesWhenObscured(true);
    }
}
