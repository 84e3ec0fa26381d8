/*
 * Shows a recharge summary for the signed-in customer, or for a friend when the IS_FRIEND_RECHARGE
 * argument is set; a friend's values come from the FRIEND_DETAIL parcel instead of AppPrefs.
 * onCreateView reads the arguments, logs an analytics event, and stores the amounts in the shared
 * DataContainerUtility holder. It then fills the text views and applies a price message from
 * remote config. Tapping ccardView, or opening from the menu, moves on to RechargeWebpageActivity
 * or RechargeValueActivity, depending on the RECHARGE_TO_WEBPAGE_PROD_V2 remote flag. onAttach
 * must set hostActivity before onCreateView runs, because onCreateView uses it for the progress
 * dialog, the font asset and analytics.
 */
package com.zenderia.infinity.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.devsmart.android.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.RechargeValueActivity;
import com.zenderia.infinity.activities.RechargeWebpageActivity;
import com.zenderia.infinity.modals.customer.FriendsDetails;
import com.zenderia.infinity.models.CustomerInfoModel;
import com.zenderia.infinity.models.DataContainerUtility;
import com.zenderia.infinity.models.FMRDetails;
import com.zenderia.infinity.newActivity.prompt.ConfirmPrompt;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.InputValidator;
import com.zenderia.infinity.utils.PrefKeys;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeNowFragment extends Fragment implements View.OnClickListener {
    private TextView pkgNameText;
    private TextView currBalText;
    private TextView basePriceText;
    private View ccardView;

    private TextView lastRechargeDateText;
    private TextView lastRechargeAmountText;
    /**
     * Set only when isFriendRecharge is true. Every friend branch in this class reads from it.
     */
    private FriendsDetails friendDetails;

    private Activity hostActivity;

    private String utmKeyword = "";
    private boolean isFriendRecharge = false;

    private CustomerInfoModel guestInfo ;
    /**
     * Read from the isComeFromInApp argument. 1 and 2 select the in-app and push analytics
     * variants; any other value selects the default event.
     */
    private int comeFromInApp = 0;
    /**
     * Filled by trackNotificationEvent and later passed to RechargeValueActivity. It stays "" when
     * there are no arguments or comeFromInApp is not 1 or 2.
     */
    private String medium = "";

    /**
     * Replaced by ARGS_FROM_SOURCE when arguments exist; "App" otherwise. It is forwarded with
     * each recharge intent.
     */
    private String fromSource = "App";

    public RechargeNowFragment() {
    }


    private void setClickListeners() {
        ccardView.setOnClickListener(this);
    }

    private void bindViews(View view) {
        currBalText = (TextView) view.findViewById(R.id.curr_bal_txtV);
        pkgNameText = (TextView) view.findViewById(R.id.pkgName_textView);
        basePriceText = (TextView) view.findViewById(R.id.base_price_textView);

        lastRechargeDateText = (TextView) view.findViewById(R.id.last_rechargetextView);
        lastRechargeAmountText = (TextView) view.findViewById(R.id.last_rechargetext_amount);

        ccardView = view.findViewById(R.id.ccard_tr);

    }

    /**
     * Bound to taps on the base price. It reads the stored full-month recharge string and shows it
     * in a ConfirmPrompt. This only happens when hosted by MainActivity2, since the prompt needs
     * that activity's fragment manager.
     */
    private void openFullMonthRecharge(View view) {
        if (hostActivity != null && hostActivity instanceof MainActivity2) {
            String fmrDetails = AppPrefs.getString(PrefKeys.getFullMonthRechargeKey(), "");
            ConfirmPrompt confirmPrompt = new ConfirmPrompt(fmrDetails);
            confirmPrompt.show(((MainActivity2) hostActivity).getSupportFragmentManager() , "FullMonthRecharge");
        }
    }

    private static void hideView(View view, View link) {
        view.setVisibility(View.GONE);
    }

    /**
     * Works out the event name and medium from comeFromInApp. For example, 2 gives medium "Push"
     * and NOTIFICATION_RC_VISIT_PCLICK_EVENT, while 0 keeps medium "" and logs
     * NOTIFICATION_RC_VISIT_0_EVENT. Campaign and app_open events are logged only when a UTM
     * keyword is present, and with the same parameters. The notification event is logged in every
     * case.
     */
    private void trackNotificationEvent() {
        Bundle eventParams = new Bundle();
        eventParams.putString("source", "MA_Notification");

        String notificationEventName = "NOTIFICATION_RC_VISIT_0_EVENT";
        switch (comeFromInApp) {
            case 1:
                medium = "In_APP";
                notificationEventName = "NOTIFICATION_RC_VISIT_ICTA_EVENT";
                break;
            case 2:
                medium = "Push";
                notificationEventName = "NOTIFICATION_RC_VISIT_PCLICK_EVENT";
                break;
        }
        eventParams.putString("medium", medium);

        if (utmKeyword != null && !utmKeyword.isEmpty()) {
            eventParams.putString("campaign", utmKeyword);
            FirebaseAnalytics.getInstance(hostActivity).logEvent("campaign_details", eventParams);
            FirebaseAnalytics.getInstance(hostActivity).logEvent("app_open", eventParams);
        }

        FirebaseAnalytics.getInstance(hostActivity).logEvent(notificationEventName, eventParams);
    }

    /**
     * Builds FMRDetails from the friend parcel or from AppPrefs and publishes it through
     * DataContainerUtility.INSTANCE, where other code can read it. The three AppPrefs amounts
     * default to "0.0" when missing. A stored value that is not a number, such as "", makes
     * Double.parseDouble throw, and nothing here catches it. The service charge and availed days
     * are kept as strings.
     */
    private void saveRechargeDetails() {
        FMRDetails fmrDetails = new FMRDetails();
        if (isFriendRecharge) {
            fmrDetails.setMonthlySubscriptionAmount(friendDetails.getMonthlySubscriptionAmount());
            fmrDetails.setPayLaterAmountWithTax(friendDetails.getPayLaterAmountWithTax());
            fmrDetails.setPayLaterServiceChargeWithTax(friendDetails.getPayLaterServiceChargeWithTax());
            fmrDetails.setPLAvailedDays(friendDetails.getPLAvailedDays());
            fmrDetails.setTotal(friendDetails.getTotalAmount());
        } else {
            fmrDetails.setMonthlySubscriptionAmount(Double.parseDouble(AppPrefs.getString(PrefKeys.getMonthlySubscriptionKey(), "0.0")));
            fmrDetails.setPayLaterAmountWithTax(Double.parseDouble(AppPrefs.getString(PrefKeys.getPayLaterAmountKey(), "0.0")));
            fmrDetails.setTotal(Double.parseDouble(AppPrefs.getString(PrefKeys.getTotalAmountKey(), "0.0")));
            fmrDetails.setPayLaterServiceChargeWithTax(AppPrefs.getString(PrefKeys.getPayLaterServiceChargeKey(), ""));
            fmrDetails.setPLAvailedDays(AppPrefs.getString(PrefKeys.getPlAvailedDaysKey(), ""));
        }

        DataContainerUtility.INSTANCE.setFmrDetails(fmrDetails);
    }

    /**
     * Expects the NTOPriceConflictMessagePROD remote value to be JSON with an int "showText" and a
     * string "text". With showText 1, the message and info view are shown and "*" is appended to
     * the base price text, for example "₹ 499" becomes "₹ 499*". Any other number leaves the
     * message invisible. Invalid JSON or a missing key also hides it through the catch.
     */
    private void showPriceConflictMessage(@NonNull View view) {
        final TextView msgTxtV = (TextView) view.findViewById(R.id.termsText);
        try {
            JSONObject msgObj = new JSONObject(FirebaseRemoteConfig.getInstance().getString("NTOPriceConflictMessagePROD"));
            final int showMsg = msgObj.getInt("showText");
            final String msg = msgObj.getString("text");

            // Hidden first, so the view stays invisible unless showText is exactly 1.
            msgTxtV.setVisibility(View.INVISIBLE);
            if (showMsg == 1) {
                View infoView = view.findViewById(R.id.infoView);
                msgTxtV.setVisibility(View.VISIBLE);
                msgTxtV.setText(msg);

                infoView.setVisibility(View.VISIBLE);

                String basePrice = String.valueOf(basePriceText.getText());
                basePrice = basePrice + "*";
                basePriceText.setText(basePrice);
                // The close icon hides only the info view; the message text and the added "*"
                // remain.
                view.findViewById(R.id.icClose).setOnClickListener(closeButton -> hideView(infoView, closeButton));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            msgTxtV.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    @Override
    public void onClick(View v) {
        // A flag of "1" opens the web recharge page for the stored SMS id. Any other value,
        // including an empty one, takes the in-app path. That path continues only if
        // AppPrefs.isSupported accepts the stored SMS id; otherwise it shows a retry toast.
        if (v.getId() == ccardView.getId()) {
            String webToAppFeatureFlag = FirebaseRemoteConfig.getInstance().getString("RECHARGE_TO_WEBPAGE_PROD_V2");
            if ("1".equalsIgnoreCase(webToAppFeatureFlag)) {
                startActivity(RechargeWebpageActivity.buildWebpageIntent(getActivity(), AppPrefs.getSmsId()));
            } else {
                if (AppPrefs.isSupported(AppPrefs.getSmsId())) {
                    String vcNo;
                    String smsID;
                    String email;
                    String rtn;
                    String fullRecharge;

                    // A friend recharge sends the friend's VC, SMS id, email, RTN and total. The
                    // signed-in customer's own SMS id is still passed as the third argument in
                    // both cases.
                    if (isFriendRecharge) {
                        vcNo = friendDetails.getVcNo();
                        smsID = friendDetails.getSmsID();
                        email = friendDetails.getEmail();
                        rtn = friendDetails.getRtn();
                        fullRecharge = String.valueOf(friendDetails.getTotalAmount());
                    } else {
                        vcNo = AppPrefs.getParentVc();
                        smsID = AppPrefs.getSmsId();
                        email = AppPrefs.getString(PrefKeys.getEmailKey(), "");
                        rtn = AppPrefs.getString(PrefKeys.getRechargeRtnKey(), "");
                        fullRecharge = AppPrefs.getString(PrefKeys.getTotalAmountKey(), "");
                    }
                    Intent rechargeIntent = RechargeValueActivity.createIntent(
                            getActivity(), vcNo, smsID, AppPrefs.getSmsId(), rtn,
                            email, fullRecharge, true,
                            utmKeyword, medium, isFriendRecharge,
                            fromSource,
                            guestInfo);
                    startActivity(rechargeIntent);
                } else {
                    Toast.makeText(getActivity(), "Please try again after 1 min.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_recharge_now, container, false);
        // The dialog is created and dismissed at once and never shown here.
        ProgressDialog prgDialog = AppUtils.createProgressDialog(hostActivity);
        prgDialog.dismiss();
        // Loads a font from the app's assets. It is later set on the amount and balance views,
        // which are prefixed with "` ".
        Typeface tf = Typeface.createFromAsset(hostActivity.getAssets(), "fonts/rupees.ttf");

        bindViews(v);

        setClickListeners();

        // Arguments are read before anything else because isFriendRecharge decides below whether
        // values come from friendDetails or AppPrefs. A friend recharge without a FRIEND_DETAIL
        // parcel leaves friendDetails null.
        if (getArguments() != null) {
            isFriendRecharge = getArguments().getBoolean("IS_FRIEND_RECHARGE", false);
            utmKeyword = getArguments().getString("UTMKeyword", "");
            comeFromInApp = getArguments().getInt("isComeFromInApp", 0);
            if(getArguments().containsKey("guest"))
                guestInfo = getArguments().getParcelable("guest");
            trackNotificationEvent();

            if (isFriendRecharge) {
                friendDetails = getArguments().getParcelable("FRIEND_DETAIL");
            }
        }

        String smsId ;
        String vc ;
        String rtn ;
        String email;
        String recharge ;

        if (isFriendRecharge) {
            smsId = friendDetails.getSmsID();
            vc = friendDetails.getVcNo();
            rtn = friendDetails.getRtn();
            email = friendDetails.getEmail();
            recharge = String.valueOf(friendDetails.getTotalAmount());
        } else {
            smsId = AppPrefs.getSmsId();
            vc = AppPrefs.getParentVc();
            rtn = AppPrefs.getString(PrefKeys.getRechargeRtnKey(), "");
            email = AppPrefs.getString(PrefKeys.getEmailKey(), "");
            recharge = AppPrefs.getString(PrefKeys.getTotalAmountKey(), "0.0");
        }

        // Runs on every view creation, so the shared FMRDetails always match the customer or
        // friend shown on this screen.
        saveRechargeDetails();

        if (hostActivity != null && hostActivity instanceof MainActivity2) {
            ((MainActivity2)hostActivity).refreshUserInfo();
        }

        if (getArguments() != null) {
            fromSource = getArguments().getString("ARGS_FROM_SOURCE", "App");
        }

        // When opened from the menu, the screen goes straight to RechargeValueActivity, but only
        // if the flag is exactly "0" and the shown SMS id is supported. Here an empty or other
        // flag value skips the jump, while onClick treats such a value as the in-app path.
        if (getArguments() != null && getArguments().containsKey("ARGS_FROM")
                && "cameFromMenu".equalsIgnoreCase(getArguments().getString("ARGS_FROM", ""))) {
            String webToAppFeatureFlag = FirebaseRemoteConfig.getInstance().getString("RECHARGE_TO_WEBPAGE_PROD_V2");
            if ("0".equalsIgnoreCase(webToAppFeatureFlag)) {
                if (AppPrefs.isSupported(smsId)) {
                    Intent rechargeIntent = RechargeValueActivity.createIntent(
                            getActivity(), vc, smsId, AppPrefs.getSmsId(), rtn,
                            email, recharge, true,
                            utmKeyword, medium, isFriendRecharge, fromSource, guestInfo);
                    startActivity(rechargeIntent);
                }
            }
        }

        basePriceText.setOnClickListener(this::openFullMonthRecharge);
        if (isFriendRecharge) {
            lastRechargeAmountText.setTypeface(tf);
            // The last recharge date is parsed with the ISO-like pattern shown and formatted by
            // InputValidator.
            lastRechargeDateText.setText(InputValidator.Companion.formatDate(friendDetails.getLastRechargeDate(), "yyyy-MM-dd'T'HH:mm:ss"));
            // A friend's last amount of exactly 0.0 is shown as "NA". Any other amount gets two
            // decimals, for example 150.0 becomes "150.00".
            if (friendDetails.getLastRechargeAmount() == 0.0) {
                lastRechargeAmountText.setText("NA");
            } else {
                lastRechargeAmountText.setText("` " + String.format("%.2f", friendDetails.getLastRechargeAmount()));
            }

            currBalText.setTypeface(tf);
            currBalText.setText("` " + friendDetails.getAccountBalance());

            pkgNameText.setText(friendDetails.getPackName());
            basePriceText.setTypeface(tf);
            // The friend price always ends with " *". The price conflict message may add another
            // "*" after it.
            basePriceText.setText("\u20b9 " + Utils.formatAmount(String.valueOf(friendDetails.getTotalAmount())) + " *");
        } else {
            lastRechargeAmountText.setTypeface(tf);
            lastRechargeDateText.setText(InputValidator.Companion.formatDate(AppPrefs.getString(PrefKeys.getLastRechargeDateKey(), ""), "yyyy-MM-dd'T'HH:mm:ss"));
            String lastRechargeAmount = AppPrefs.getString(PrefKeys.getLastRechargeAmountKey(), "");
            // A missing, empty or "0.0" stored amount counts as no previous recharge and shows
            // "NA". Other strings are shown as stored.
            if (lastRechargeAmount == null || lastRechargeAmount.isEmpty() || "0.0".equalsIgnoreCase(lastRechargeAmount)) {
                lastRechargeAmountText.setText("NA");
            } else {
                lastRechargeAmountText.setText("` " + lastRechargeAmount);
            }

            currBalText.setTypeface(tf);
            String AcStatus = AppPrefs.getString(PrefKeys.getAccountStatusKey(), "");
            // For a "Temp-DeActive" account, in any letter case, the balance is replaced by "NA"
            // with an info icon. Tapping the balance then explains the status in an alert instead
            // of showing a number.
            if (AcStatus.equalsIgnoreCase("Temp-DeActive")) {
                currBalText.setText("NA");
                currBalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.orange_info_icon, 0);
                currBalText.setCompoundDrawablePadding(14);
                currBalText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message is wrapped in black font markup and rendered with
                        // Html.fromHtml. The dialog window is then given a white background so the
                        // text stays readable.
                        String message = "<font color='#000000'>" + getResources().getString(R.string.current_balance_Temp_DeActive_message) + "</font>";
                        AlertDialog ad = new AlertDialog.Builder(hostActivity).create();
                        ad.setMessage(Html.fromHtml(message));
                        ad.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        ad.show();
                        ad.getWindow().setBackgroundDrawableResource(android.R.color.white);
                    }
                });
            } else {
                currBalText.setText("` " + AppPrefs.getString(PrefKeys.getBalanceKey(), ""));
            }

            pkgNameText.setText(AppPrefs.getString(PrefKeys.getPackageNameKey(), ""));

            basePriceText.setTypeface(tf);
            basePriceText.setText("\u20b9 " + Utils.formatAmount(AppPrefs.getString(PrefKeys.getTotalAmountKey(), "")));
        }
        // Must run after basePriceText is filled, because it appends "*" to the text already set.
        showPriceConflictMessage(v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = requireActivity();
        // Highlights bottom navigation item 1 whenever this screen resumes inside MainActivity2.
        // Other hosts get no selection.
        if(activity instanceof MainActivity2) {
            ((MainActivity2) activity).selectBottomNavItem(1);
        } else {
            new StringBuilder().append("Unexpected activity type: ").append(activity.getClass().getName());
        }

    }
}
