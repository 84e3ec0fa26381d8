/*
 * Static Android helpers used across the app. They cover connectivity checks, the default data
 * SIM's carrier name, an OkHttp builder with public-key pins, progress and list dialogs, keyboard
 * hiding, toasts and logging. The methods share no state, and the two private helpers serve only
 * as targets for the list dialog's click lambdas.
 */
package com.zenderia.infinity.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.PermissionChecker;

import com.zenderia.infinity.R;
import app.adapters.VcNumberAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class AppUtils {

    /**
     * Looks only at the Wi-Fi network, so a phone on mobile data alone gets false, while a Wi-Fi
     * link that is still connecting already counts as true.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Create Progress Dialog
     * @param context parent context
     * @return progress dialog
     */
    public static ProgressDialog createProgressDialog(Context context) {
        // Shows the dialog before setting the custom layout, because ProgressDialog builds its own
        // content on first show and would replace a layout set earlier. Any exception is printed
        // and the dialog is still returned, possibly unshown, for the caller to dismiss.
        ProgressDialog progressDialog = new ProgressDialog(context);
        try {
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.progress_dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return progressDialog;
    }

    /**
     * Empty json object
     * @return json object
     */
    public static JSONObject newJsonObject() {
        // Returns a new, empty JSONObject on each call, never a shared one.
        return new JSONObject();
    }

    /**
     * Create OkHttp Client with Certificate Key Pins
     * @return OkHttpClient.Builder
     */
    public static OkHttpClient.Builder createPinnedClientBuilder() {
        // Six SHA-256 public-key pins are registered for one host. OkHttp accepts a connection to
        // that host when any certificate in the chain matches any one pin, and other hosts are not
        // pinned. The builder is returned unbuilt so callers can add settings, with one-minute
        // connect, read and write timeouts. Any construction error is rethrown unchecked.
        CertificatePinner certificatePinner;
        try {
            certificatePinner = new CertificatePinner.Builder()
                    .add("tvservice.example", "sha256/bEXCmj860rrQmozExLIuF9xY5atoWWMISJkGr45F+LU=")
                    .add("tvservice.example", "sha256/0t3gpztDQLoZ3mtutBs5RHgMf3S0guSzOH8q9jdXKJQ=")
                    .add("tvservice.example", "sha256/S0mHTmqv2QhJEfy5vyPVERSnyMEliJzdC8RXduOjhAs=")
                    .add("tvservice.example", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                    .add("tvservice.example", "sha256/IFpH7YziI3qehKfLka4/TBETS2PnrbWmthsm7YPMgLw=")
                    .add("tvservice.example", "sha256/42b9RNOnyb3tlC0KYtNPA3KKpJluskyU6aG+CipUmaM=")
                    .build();
            return new OkHttpClient.Builder()
                    .certificatePinner(certificatePinner)
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reports the carrier of the default data SIM. It returns "NA" when READ_PHONE_STATE is not
     * granted, when no SIM is active, or when reading subscriptions throws.
     */
    public static String getSimCarrierName(Context context) {
        StringBuilder simDetails = new StringBuilder();
        SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
        // Below API 24 the ID is -1, the invalid subscription ID, so no entry matches and the
        // result stays "NA".
        int activeSubscriptionId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? SubscriptionManager
                .getDefaultDataSubscriptionId() : -1;
        int permission = PermissionChecker.checkSelfPermission(context, "android.permission.READ_PHONE_STATE");
        String networkProviderName = "NA";
        if (permission == PermissionChecker.PERMISSION_GRANTED) {
            try {
                List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();

                // Only an entry whose ID equals the default data ID sets the name, using its
                // carrier name if non-empty, else its display name, else "NA". For example, SIMs 1
                // and 2 with default data ID 2, where SIM 2 has an empty carrier name and display
                // name "Work", give "Work".
                if (subscriptionInfoList != null && subscriptionInfoList.size() > 0) {
                    String carrierName = "NA";
                    for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
                        if (subscriptionInfo != null) {
                            String status = subscriptionInfo
                                    .getSubscriptionId() == activeSubscriptionId ? "YES" : "NO";
                            if (status.equalsIgnoreCase("YES")) {
                                if (subscriptionInfo.getCarrierName() != null && subscriptionInfo.getCarrierName().length() > 0) {
                                    carrierName = subscriptionInfo.getCarrierName().toString();
                                    continue;
                                } else if (subscriptionInfo.getDisplayName() != null && subscriptionInfo.getDisplayName().length() > 0) {
                                    carrierName = subscriptionInfo.getDisplayName().toString();
                                    continue;
                                }
                                // default data SIM without any name: fall back to "NA" and keep looking
                                carrierName = "NA";
                            }
                        }
                    }
                    // This is assigned only after the loop finishes, so an exception midway leaves
                    // the result at "NA".
                    networkProviderName = carrierName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (simDetails.length() > 2) {
            simDetails.setLength(simDetails.length() - 2);
        }
        return networkProviderName;
    }

    /**
     * Null and "" give false, while whitespace such as " " counts as a value.
     */
    public static boolean hasValue(String text) {
        return text != null && !text.isEmpty();
    }

    /**
     * Close currently running keyboard
     *
     * @param activity parent activity
     */
    public static void hideKeyboard(Activity activity) {
        // The token comes from the focused view, so with nothing focused the method does nothing,
        // even if a keyboard is open.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Check internet connection availability.
     *
     * @param context parent context
     * @return true if internet connection available
     */
    public static boolean isNetworkConnected(Context context) {
        // Tries Wi-Fi, then mobile data, then whatever network is active, and returns true on the
        // first that is connected or connecting. It returns false only when all three checks fail.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // WIFI active connection
        NetworkInfo activeNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;
        }

        // Mobile Data active connection
        activeNetwork =
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;
        }

        activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();

    }

    /**
     * Check package exist in device or not
     *
     * @param packagename   package to be installed
     * @param packageManager reference to {@link PackageManager}
     * @return true if package installed
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        // getPackageInfo throws when the package is unknown, and that or any other exception is
        // printed and gives false.
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * dismiss dialog
     *
     * @param dialog       dialog instance
     * @param v            view
     */
    private static void dismissDialog(Dialog dialog, View v) {
        // The view argument is ignored; it exists only to match the click-listener lambda.
        dialog.dismiss();
    }

    /**
     * dismiss list dialog onItemClick
     *
     * @param dialog       dialog instance
     * @param onItemClickListener  parent listener
     * @param parent       listview
     * @param view         view
     * @param position     position
     * @param id           id
     */
    private static void dismissAndSelect(Dialog dialog, OnItemClickListener onItemClickListener, AdapterView<?> parent, View view, int position, long id) {
        // Dismisses the dialog before forwarding, so the caller's listener runs with the dialog
        // already closing and receives the tapped row's original parent, view, position and id.
        dialog.dismiss();
        onItemClickListener.onItemClick(parent, view, position, id);
    }

    public static void doNothing(String info, String clientId) {
    }

    public static void log(String tag, String message) {
        // Writes the message at debug priority under the given tag.
        android.util.Log.d(tag, message);
    }

    /**
     * Display list dialog
     *
     * @param context             parent context
     * @param list                list
     * @param onItemClickListener parent listener
     */
    public static void showMultiChoiceDialog(Context context, List list, OnItemClickListener onItemClickListener) {
        // custom dialog
        Dialog dialog = new Dialog(context);
        // The window is checked for null before its background is made transparent, which lets the
        // layout's own background show.
        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.multivc_dialog);

        // Both lookups assume the layout defines list and actionClose, and a missing id would give
        // null and a NullPointerException below.
        ListView list_view = (ListView) dialog.findViewById(R.id.list);
        View close_dialog = dialog.findViewById(R.id.actionClose);

        // if button is clicked, close the custom dialog
        close_dialog.setOnClickListener(v -> dismissDialog(dialog, v));

        VcNumberAdapter adapter = new VcNumberAdapter(context, list);
        list_view.setAdapter(adapter);
        // A single tap both closes the dialog and reports that row to the caller's listener, while
        // the close view dismisses without reporting anything.
        list_view.setOnItemClickListener((parent, view, position, id) -> dismissAndSelect(dialog, onItemClickListener, parent, view, position, id));
        dialog.show();
    }

    /**
     * long toast
     * @param msg text to display
     * @param activity parent activity
     */
    public static void showToast(String msg, Activity activity){
        // Uses the activity as the context and shows the text for Toast.LENGTH_LONG.
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

}
