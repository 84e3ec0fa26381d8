/*
 * Shows the subscriber's account screen: it fills its labels from values held in AppPrefs, sends
 * every tap through one onClick that matches the tapped view's id, and opens other activities,
 * dialogs or fragments from there. Flows that wait for a reply are split into a request method and
 * a handler. An email change goes from the REQUEST_EMAIL_UPDATE result to validateEmail (send
 * OTP), handleValidateEmailResponse, showEmailOtpDialog, onOtpSubmitted and back to validateEmail
 * (verify), with otpAttempt telling the two replies apart. When the fragment arguments carry a
 * free VAS result, returns from number or email updates and the consent reply dialog lead to
 * showEligibilityDialog or activateFreeVas, whose reply sets freeVasActivated and shows a
 * congratulation dialog. Remote Config flags decide whether the statement row shows and whether
 * the edit icon opens a map-based location update, and one shared progressDialog is shown around
 * the network calls.
 */
package com.zenderia.infinity.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WishList;
import com.zenderia.infinity.activities.ActivityWebView;
import com.zenderia.infinity.activities.AddonDetailsActivity;
import com.zenderia.infinity.activities.ChangePasswordActivity;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.DialogRechargeTypeActivity;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.activities.LogoutDialogActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.ProductInfo_Activity;
import com.zenderia.infinity.activities.SubsciptionPackActivity;
import com.zenderia.infinity.activities.UpdateRTNActivity;
import com.zenderia.infinity.api.EligblescriptForVASResult;
import com.zenderia.infinity.api.GetEligblescriptForVASAPI;
import com.zenderia.infinity.api.SaveFreeVASResponse;
import com.zenderia.infinity.api.ValidateEMailDetailAPI;
import com.zenderia.infinity.api.ValidateRMNDetailsApi;
import com.zenderia.infinity.api.WhatsappConsentApi;
import com.zenderia.infinity.api.ResultCallback;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.models.WhatsappConsentApiResponse;
import com.zenderia.infinity.api.models.updatepassword.ValidateRMNDetailsRequest;
import com.zenderia.infinity.api.models.updatepassword.ValidateRMNDetailsResponse;
import com.zenderia.infinity.api.models.validate_email.ValidateEmailDetailsRequest;
import com.zenderia.infinity.api.models.validate_email.ValidateEmailDetailsResponse;
import com.zenderia.infinity.geolocation.GetLocation;
import com.zenderia.infinity.geolocation.LocationPermission;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.PrefKeys;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zenderia.utilities.EmailValidator;
import zenderia.utilities.NetworkChecker;

public class Myd2hFragment extends Fragment implements OnClickListener {

    /**
     * Set in onAttach(Activity) and cleared in onDetach; network callbacks and the statement-row
     * tap check it so they skip UI work once the fragment has left its activity.
     */
    private Activity hostActivity;
    private TableRow whatsappConsentRow;
    /**
     * Taken from the "redirection" fragment argument in onCreateView.
     */
    private String redirection;
    /**
     * The host context cast in onAttach(Context); it stays null when the host does not implement
     * ResultCallback, and then the refresh tap only logs its analytics event.
     */
    private ResultCallback accountListener;
    private TableRow rtnRow;
    private TableRow productInfoRow;
    private TableRow myDvrRow;
    private TableRow subscriptionRow;
    private TableRow wishlistRow;
    private TableRow updateEmailRow;
    private TableRow rtn1Row;
    private TableRow rtn2Row;
    private TableRow logoutRow;
    private TableRow accRefreshRow;
    private TextView statusText;
    private TextView customerNameText;
    private TextView balanceText;
    private TextView dueDateText;
    private TextView addressValue;
    private TextView accRefreshText;
    private TextView rtn1Value;
    private TextView rtn2Value;
    private TextView rtnLabel;
    private TextView refreshStatusText;
    private TextView emailLabel;
    private TextView emailValue;
    private TextView updateEmailValue;
    private TextView changePasswordText;
    private TextView myDvrText;
    private TextView wishlistText;
    private TextView productInfoText;
    private TextView dobValue;
    private TextView addressLabel;
    private TextView dobLabel;
    private TableRow changePasswordRow;
    private TableRow addonRow;
    private View gstInvoiceRow;
    private TextView vcNumberText;
    private TextView customerIdText;
    private String subscriberId;
    /**
     * Request code for the email entry dialog; onActivityResult starts the OTP send only when that
     * dialog returns result code 1.
     */
    private static int REQUEST_EMAIL_UPDATE = 100;
    /**
     * Request code for the invite channel chooser; the returned index picks email (0), SMS (1) or
     * sharing the installed APK (2).
     */
    private static int REQUEST_INVITE = 103;
    /**
     * One spinner shared by the network flows; populateAccountDetails creates it, the edit-icon
     * and map paths create it lazily if it is still null, and request handlers dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * Read from the "freeVas" argument; together with a non-null freeVasResult it enables the free
     * VAS follow-ups after number, email and consent updates.
     */
    private boolean isFreeVas = false;
    private EligblescriptForVASResult freeVasResult;
    /**
     * Stays false until a save reply with result code 0; it decides whether the eligibility dialog
     * is offered first or activateFreeVas is called directly.
     */
    private boolean freeVasActivated = false;
    /**
     * Offer name read from the "freevasscript" key of the FREEVAS_SCRIPT JSON in Remote Config; it
     * stays null until a read succeeds and is put into the congratulation messages.
     */
    private String freeVasScript;
    private TextView whatsappEligibleText;
    /**
     * Set true with a successful activation and cleared by the eligibility dialog's cancel button;
     * handleFreeVasResponse treats result code 1 as success only while it is true.
     */
    private boolean activationPending = false;
    /**
     * The resend button of the current OTP dialog, kept as a field so the delayed task in
     * enableResendAfterDelay can enable it two minutes later.
     */
    private TextView resendOtpButton;
    private TableRow soaRow;
    private View soaDivider;


    private ImageView editImage;

    /**
     * True from the start of an email OTP exchange; error replies, a code 4 reply and the resend
     * button set it back to false.
     */
    private boolean emailOtpPending;
    /**
     * 0 means the next successful email reply confirms an OTP send, 1 means it confirms
     * verification; onOtpSubmitted sets 1, a new email or a resend resets it to 0.
     */
    private int otpAttempt = 0;
    /**
     * The address entered in the email dialog; resend and verification requests reuse it, so it
     * must be set before the OTP dialog opens.
     */
    private String newEmail = "";
    /**
     * The open OTP dialog, dismissed on successful verification or when resend is tapped.
     */
    private AlertDialog otpDialog;
    /**
     * Created on the first map request and then reused, so the location callback can call
     * getAddress on the same helper that produced the fix.
     */
    private GetLocation locationHelper = null;
    /**
     * Base address of the invoice page, read from the GST_INVOICE_URL_PROD Remote Config key in
     * onCreateView.
     */
    private String gstInvoiceUrl = "";

    /**
     * Keeps the host as accountListener when it implements ResultCallback; the failed cast is
     * caught and logged, so attaching to any other host still succeeds with a null listener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            accountListener = (ResultCallback) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The framework's onAttach(Context) also calls this overload when the host is an activity, so
     * every attach to an activity sets hostActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    /**
     * Compares the tapped view's id against each branch in order and runs the first match; every
     * field read here must already be bound by onCreateView. Registered views with no branch, such
     * as the date of birth, email and number labels, do nothing when tapped.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == addressLabel.getId() || v.getId() == addressValue.getId()) {
            // Both the address label and its value open the full address text in the popup
            // activity.
            showCustomAlert(addressValue.getText().toString());
        } else if (v.getId() == R.id.ivEditMobile1) {
            validateMobileNumber();
            Application.logFirebaseEvent("Account_Details_Mobile_No_1");
        } else if (v.getId() == R.id.ivEditMobile2) {
            // The alternate number goes straight to the update screen with isPrimary false, while
            // the primary number is first checked with the server in validateMobileNumber; request
            // code 3000 brings either result back to onActivityResult.
            Intent intent = new Intent(getActivity(), UpdateRTNActivity.class);
            intent.putExtra("isPrimary", false);
            startActivityForResult(intent, 3000);
            Application.logFirebaseEvent("Account_Details_Mobile_No_2");
        } else if (v.getId() == productInfoText.getId() || (v.getId() == productInfoRow.getId())) {
            startActivity(new Intent(getActivity(), ProductInfo_Activity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
            Application.logFirebaseEvent("Account_Details_Product_Info");
        } else if (v.getId() == changePasswordText.getId() || (v.getId() == changePasswordRow.getId())) {
            startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
        } else if (v.getId() == gstInvoiceRow.getId()) {
            // The invoice page opens only with a connection; otherwise a message dialog is shown
            // and no activity starts.
            NetworkChecker networkChecker = new NetworkChecker(getActivity());
            if (networkChecker.isConnected()) {
                String base64EncodedRTN = Base64.encodeToString(AppPrefs.getString(PrefKeys.primaryRtn(), "").getBytes(), Base64.URL_SAFE);
                // Adds returnUrl to whatever query gstInvoiceUrl already has; appendQueryParameter
                // encodes the value, so "myaccount/recharge" is sent as "myaccount%2Frecharge".
                Uri baseUri = Uri.parse(gstInvoiceUrl);
                Uri.Builder builder = baseUri.buildUpon();
                builder.appendQueryParameter("returnUrl", "myaccount/recharge");
                Uri finalUri = Uri.parse(builder.build().toString());
                Intent intent = new Intent(getActivity(), ActivityWebView.class);
                intent.putExtra("web_url", finalUri.toString());
                intent.putExtra("fromWhereLinkType", "URL");
                startActivity(intent);
            } else {
                showMessage("You are not connected to the Internet!");
            }
        } else if (v.getId() == addonRow.getId() || (v.getId() == addonRow.getId())) {
            startActivity(new Intent(getActivity(), AddonDetailsActivity.class));
        } else if (v.getId() == subscriptionRow.getId() || (v.getId() == subscriptionRow.getId())) {
            Intent intent = new Intent(getActivity(), SubsciptionPackActivity.class);
            // Passes the stored scn value on under the same extra name.
            intent.putExtra("scn", AppPrefs.getString(PrefKeys.scn(), ""));
            startActivity(intent);
        } else if (v.getId() == wishlistText.getId() || (v.getId() == wishlistRow.getId())) {
            Intent intent = new Intent(getActivity(), WishList.class);
            intent.putExtra("type", "wishlist");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        } else if (v.getId() == editImage.getId()) {
            // A zero minimum fetch interval makes the tap ask the server again, so the showMap
            // flag read in onMapConfigFetched is current; the spinner stays up until the success
            // or failure handler dismisses it.
            if (progressDialog == null) {
                progressDialog = AppUtils.createProgressDialog(getActivity());
            }
            progressDialog.show();
            final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnSuccessListener(result -> onMapConfigFetched(result))
                    .addOnFailureListener(e -> onMapConfigFailed(e));

        } else if (v.getId() == R.id.ivEditMail) {

                // The email dialog reports back through REQUEST_EMAIL_UPDATE; result code 1 with a
                // "newEmail" extra starts the OTP send.
                Intent intent = new Intent(getActivity(), DialogRechargeTypeActivity.class);
                intent.putExtra("type", "updateEmail");
                startActivityForResult(intent, REQUEST_EMAIL_UPDATE);
                Application.logFirebaseEvent("Account_Details_EmailId");
        } else if (v.getId() == logoutRow.getId() || (v.getId() == logoutRow.getId())) {
            startActivity(new Intent(getActivity(), LogoutDialogActivity.class));
        } else if (v.getId() == accRefreshRow.getId() || v.getId() == accRefreshText.getId()) {
            // The refresh itself is left to the host through accountListener with the value true;
            // without a listener only the analytics event is logged.
            if (accountListener != null) {
                accountListener.onResult(true);
            }
            Application.logFirebaseEvent("Account_Details_Account_Refresh");
        } else if (v.getId() == whatsappConsentRow.getId()) {
            showWhatsappConsentDialog();
        } else if (v.getId() == R.id.trSOA) {
            // The statement screen opens only when the host is MainActivity2; any other host just
            // logs the event.
            if (hostActivity != null && hostActivity instanceof MainActivity2) {
                ((MainActivity2) hostActivity).openSoaFragment();
            }
            Application.logFirebaseEvent("Account_Details_Product_SOA");
        }
    }

    /**
     * Shows a dialog that cannot be cancelled by back or outside taps: the later button only
     * closes it, while OK closes it and posts opt-in value "1" with the stored SMS id, parent VC
     * and primary number. The reply goes to WhatsappConsentCallback, which records consent and
     * then calls showWhatsappConsentError with the response.
     */
    private void showWhatsappConsentDialog() {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_whatsapp_consent);
        dialog.setCancelable(false);
        Button btnOk = (Button) dialog.findViewById(R.id.button_ok);
        Button btnCancel = (Button) dialog.findViewById(R.id.button_later);

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnOk.setOnClickListener(v -> {
            // The dialog closes before the request is sent, and no spinner is shown while the
            // consent call runs.
            dialog.dismiss();

            String smsId = AppPrefs.getSmsId();
            String rtn = AppPrefs.getParentVc();
            String rmn = AppPrefs.getString(PrefKeys.primaryRtn(), "");
            String optin = "1";
            WhatsappConsentApi.updateWhatsappConsentWithCallback(smsId, rtn, rmn, optin, new WhatsappConsentCallback(this));
        });
        dialog.show();
    }

    /**
     * Shows the response's error message for every consent reply the callback passes in, and its
     * OK button resumes a pending free VAS offer. Nothing is shown while the activity is
     * finishing, and any exception, for example from a fragment no longer attached, is swallowed.
     */
    private void showWhatsappConsentError(WhatsappConsentApiResponse response) {
        try {
            if (!getActivity().isFinishing()) {
                Dialog dialog = new Dialog(requireContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_submit);
                dialog.setCancelable(false);
                Button btnOk = dialog.findViewById(R.id.button_ok);
                TextView textView = dialog.findViewById(R.id.heading);

                textView.setText(response.getErrorMsg());
                btnOk.setOnClickListener(v -> continueFreeVasAfterConsent(dialog, v));

                dialog.show();
            }
        } catch (Exception e) {

        }
    }

    // After the consent result, continues the free VAS flow if one is pending
    private void continueFreeVasAfterConsent(Dialog dialog, View v) {
        // Before activation the eligibility dialog opens with blank numbers, isOldValid 1 and
        // isNewValid 0; after activation the same values go straight to activateFreeVas with id 0.
        if (isFreeVas && freeVasResult != null) {
            if (!freeVasActivated) {
                showEligibilityDialog(freeVasResult.getVasId(), freeVasResult.getConsentScript(), freeVasResult.getOfferTnc(), "", "", 1, 0);
            } else {
                activateFreeVas(0, "", "", 1, 0);
            }
        }
        dialog.dismiss();
    }

    /**
     * Clearing hostActivity lets late network callbacks see that the fragment has gone and return
     * early.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    /**
     * Starts the primary-number update screen on the UI thread so a network reply handler can call
     * it; request code 3000 returns the result to onActivityResult.
     */
    private void launchUpdateRtnActivity() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                Intent intent = new Intent(getActivity(), UpdateRTNActivity.class);
                intent.putExtra("isPrimary", true);
                startActivityForResult(intent, 3000);
            }
        });
    }

    /**
     * Routes results by request code: the email and invite requests act only on result code 1,
     * request 3000 acts on any non-zero code with data, and request 3001 needs no result code at
     * all.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EMAIL_UPDATE) {
            if (resultCode == 1) {
                // Resets the OTP state so that handleValidateEmailResponse reads the next success
                // as a completed OTP send and opens the entry dialog.
                String emailId = data.getStringExtra("newEmail");
                newEmail = emailId;
                otpAttempt = 0;
                emailOtpPending = true;
                validateEmail(emailId, "https://mobileapi.skylinetv.example/API/InfinityApp/SubmitOTPRequest_V1", "0");

            }
        } else if (requestCode == REQUEST_INVITE) {
            if (resultCode == 1) {
                // The chooser returns the picked index as a string; a value that is not a number
                // makes parseInt throw NumberFormatException.
                String result = data.getStringExtra("result");

                int selectedOption = Integer.parseInt(result);
                if (selectedOption == 0) {
                    sendInviteEmail();
                } else if (selectedOption == 1) {
                    sendInviteSms();
                } else if (selectedOption == 2) {
                    shareApp();
                }
            }
        } else if (requestCode == 3000) {

            Activity activity = getActivity();
            if (resultCode != 0) {
                if (data != null) {
                    // isAlternate tells which number changed; it picks the stored number passed as
                    // the new number and its flag, 1 for primary and 0 for alternate, in the free
                    // VAS calls.
                    boolean isAlternate = data.getExtras().getBoolean("isAlternate", false);

                    // Update UI for RTN 1
                    if (AppPrefs.getString(PrefKeys.primaryRtn(), "") != null
                            && !AppPrefs.getString(PrefKeys.primaryRtn(), "")
                            .equalsIgnoreCase("null"))
                    {
                        // The free VAS follow-up runs only while the stored primary number is not
                        // the text "null", and it runs before the labels are refreshed below.
                        if (isFreeVas && freeVasResult != null)
                        {
                            if (!freeVasActivated) {
                                if (!isAlternate) {
                                    String rtn1Val = rtn1Value.getText().toString();

                                    String rmn = AppPrefs.getString(PrefKeys.primaryRtn(), "");
                                    showEligibilityDialog(freeVasResult.getVasId(), freeVasResult.getConsentScript(), freeVasResult.getOfferTnc(), "", AppPrefs.getString(PrefKeys.primaryRtn(), "").toString(), 0, 1);
                                }
                                else {
                                    String rtn2Val = rtn2Value.getText().toString();

                                    String rmn = AppPrefs.getString(PrefKeys.alternateRtn(), "");
                                    showEligibilityDialog(freeVasResult.getVasId(), freeVasResult.getConsentScript(), freeVasResult.getOfferTnc(), "", AppPrefs.getString(PrefKeys.alternateRtn(), "").toString(), 0, 0);
                                }

                            } else {
                                if (!isAlternate) {
                                    // After activation the changed number is sent straight to
                                    // activateFreeVas, with no eligibility dialog.
                                    activateFreeVas(0, "", AppPrefs.getString(PrefKeys.primaryRtn(), "").toString(), 0, 1);
                                } else {
                                    activateFreeVas(0, "", AppPrefs.getString(PrefKeys.alternateRtn(), "").toString(), 0, 0);
                                }
                            }

                        }

                        // An empty stored number leaves the label blank; only the literal text
                        // "null" switches it to the rtn1_blank placeholder.
                        rtn1Value.setText(AppPrefs.getString(PrefKeys.primaryRtn(), ""));
                    } else {
                        rtn1Value.setText(R.string.rtn1_blank);
                    }

                    // Update UI for RTN 2
                    if (AppPrefs.getString(PrefKeys.alternateRtn(), "") != null
                            && !AppPrefs.getString(PrefKeys.alternateRtn(), "")
                            .equalsIgnoreCase("null")) {
                        rtn2Value.setText(AppPrefs.getString(PrefKeys.alternateRtn(), ""));
                    } else {
                        rtn2Value.setText(R.string.rtn2_blank);
                    }
                }
            }

        } else if (requestCode == 3001) {
            //IF Free VAS enabled.
            if (isFreeVas && freeVasResult != null) {
                String emailId = AppPrefs.getString(PrefKeys.email(), "");
                String veriEmail = updateEmailValue.getText().toString();
                // Request code 3001 passes the stored email as the old value with both flags 0:
                // eligibility dialog first when not yet activated, direct activation otherwise.
                if (!freeVasActivated) {
                    showEligibilityDialog(freeVasResult.getVasId(), freeVasResult.getConsentScript(), freeVasResult.getOfferTnc(), AppPrefs.getString(PrefKeys.email(), ""), "", 0, 0);
                } else {
                    activateFreeVas(0, AppPrefs.getString(PrefKeys.email(), "").toString(), "", 0, 0);
                }
            }
        }
    }

    /**
     * Null or empty messages are ignored, so a network error without a message shows nothing. The
     * later setCancelable(true) replaces the earlier false, so the back key closes the dialog.
     */
    private void showMessage(String message) {
        if (message != null && !message.equalsIgnoreCase("")) {

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
            alertDialogBuilder.setCancelable(false);

            // set dialog message
            alertDialogBuilder
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            Dialog myDialog = alertDialogBuilder.create();
            // A failure to show is caught and logged so the calling flow continues.
            if (myDialog != null) {
                try {
                    myDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the free VAS arguments, binds all views, registers taps, starts the Remote Config
     * fetch for the statement row and fills the labels. Binding must finish before
     * setClickListeners and populateAccountDetails, which use every bound field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myd2h_new, container, false);
        if (getArguments() != null) {
            isFreeVas = getArguments().getBoolean("freeVas", false);
            freeVasResult = (EligblescriptForVASResult) getArguments().getParcelable("eligblescriptForVASResult");
        }
        // Reads the last activated Remote Config value; fetchRemoteConfig runs later in this
        // method, so a newly fetched invoice address is only picked up when the view is built
        // again.
        gstInvoiceUrl = FirebaseRemoteConfig.getInstance().getString("GST_INVOICE_URL_PROD");
        setHasOptionsMenu(true);
        dobLabel = (TextView) view.findViewById(R.id.dob_textView);
        statusText = (TextView) view.findViewById(R.id.textView_Status_no);
        customerNameText = (TextView) view.findViewById(R.id.customername_txtV);

        balanceText = (TextView) view.findViewById(R.id.customerbalance_txtV);
        dobValue = (TextView) view.findViewById(R.id.dob_txtV);
        addressLabel = (TextView) view.findViewById(R.id.address_textView);
        addressValue = (TextView) view.findViewById(R.id.address_txtV);
        refreshStatusText = (TextView) view.findViewById(R.id.refresh_status_txtV);
        emailLabel = (TextView) view.findViewById(R.id.mail_textView);
        emailValue = (TextView) view.findViewById(R.id.mail_txtV);
        updateEmailValue = (TextView) view.findViewById(R.id.update_mail_txtV);

        rtn1Value = (TextView) view.findViewById(R.id.rtn1_txtV);
        rtn2Value = (TextView) view.findViewById(R.id.rtn2_txtV);
        dueDateText = (TextView) view.findViewById(R.id.customerduedate_txtV);
        whatsappEligibleText = (TextView) view.findViewById(R.id.whatapp_eligible);
        vcNumberText = (TextView) view.findViewById(R.id.textView_vc_no);
        rtnLabel = (TextView) view.findViewById(R.id.rtn_textView);

        changePasswordText = (TextView) view.findViewById(R.id.change_pw_txtv);
        accRefreshText = (TextView) view.findViewById(R.id.acc_refresh_txtv);
        myDvrText = (TextView) view.findViewById(R.id.mydvr_txtv);
        wishlistText = (TextView) view.findViewById(R.id.wishlist_txtv);
        productInfoText = (TextView) view.findViewById(R.id.product_info_txtv);

        rtnRow = (TableRow) view.findViewById(R.id.rtn_tr);
        rtn1Row = (TableRow) view.findViewById(R.id.rtn1_tr);
        rtn2Row = (TableRow) view.findViewById(R.id.rtn2_tr);
        logoutRow = (TableRow) view.findViewById(R.id.logout_tr);
        accRefreshRow = (TableRow) view.findViewById(R.id.acc_refresh_tr);
        changePasswordRow = (TableRow) view.findViewById(R.id.change_pw_tr);
        gstInvoiceRow = view.findViewById(R.id.gst_invoice_tr);
        addonRow = (TableRow) view.findViewById(R.id.addon_pw_tr);
        subscriptionRow = (TableRow) view.findViewById(R.id.subscription_pw_tr);
        whatsappConsentRow = (TableRow) view.findViewById(R.id.whatsapp_consent);
        myDvrRow = (TableRow) view.findViewById(R.id.mydvr_tr);
        wishlistRow = (TableRow) view.findViewById(R.id.wishlist_tr);
        productInfoRow = (TableRow) view.findViewById(R.id.product_info_tr);
        updateEmailRow = (TableRow) view.findViewById(R.id.update_email_tr);
        customerIdText = (TextView) view.findViewById(R.id.textView_customer_id);
        editImage = (ImageView) view.findViewById(R.id.et_edit);

        // The consent row and its eligible label show only while consent is not stored as true;
        // once consent is stored, both are hidden.
        if (!AppPrefs.getBooleanPref(PrefKeys.whatsappConsent(), false)) {
            whatsappConsentRow.setVisibility(View.VISIBLE);
            whatsappEligibleText.setText(getString(R.string.yes));
        } else {
            whatsappConsentRow.setVisibility(View.GONE);
            whatsappEligibleText.setVisibility(View.GONE);
        }
        if (getArguments() != null) {
            redirection = getArguments().getString("redirection");
        }
        setClickListeners();
        // The edit icons are not kept in fields, so they are registered by id here and onClick
        // matches them on their resource ids.
        view.findViewById(R.id.ivEditMobile1).setOnClickListener(this);
        view.findViewById(R.id.ivEditMobile2).setOnClickListener(this);
        view.findViewById(R.id.ivEditMail).setOnClickListener(this);

        // The statement row keeps its layout visibility until the fetch started below shows or
        // hides it.
        soaRow = (TableRow) view.findViewById(R.id.trSOA);
        soaDivider = view.findViewById(R.id.soaDividerLine);
        soaRow.setOnClickListener(this);
        fetchRemoteConfig();

        populateAccountDetails();
        return view;
    }

    /**
     * Uses a zero minimum fetch interval so each view creation asks the server; success applies
     * IsSOAEnable to the statement row, failure hides it.
     */
    private void fetchRemoteConfig() {
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnSuccessListener(result -> onSoaFlagFetched(result))
                .addOnFailureListener(e -> onSoaFlagFailed(e));
    }

    /**
     * Handles the share and invite menu items; every item, including any other id, is reported as
     * handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.share:
                try {
                    // Sends a plain-text share through the system chooser; if starting it throws,
                    // a toast is shown instead.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I would like to recommend this amazing Skyline TV app to manage your account at fingertips. Download now http://skylinetv.example/app");
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Sharing failed, please try again later!", Toast.LENGTH_LONG).show();
                    e.getMessage();
                }
                break;
            case R.id.invite:
                openInviteChooser();
                break;
        }

        return true;
    }

    /**
     * Builds one-element string arrays, Email then SMS, so their positions 0 and 1 match the
     * indexes onActivityResult maps to email and SMS.
     */
    private void openInviteChooser() {
        ArrayList<String[]> option = new ArrayList<String[]>();
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                option.add(new String[]{"Email"});
            } else if (i == 1) {
                option.add(new String[]{"SMS"});
            }
        }
        Intent intent = new Intent(getActivity(), DialogRoomSelectorActivity.class);
        intent.putExtra("type", "Invite Friends Via");
        intent.putExtra("invite_option", option);
        startActivityForResult(intent, REQUEST_INVITE);
    }

    /**
     * The second setType replaces text/plain with message/rfc822, the email MIME type, so the
     * chooser targets email clients; any exception is ignored.
     */
    private void sendInviteEmail() {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Skyline TV app invitation");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I would like to recommend this amazing Skyline TV app to manage your account at fingertips. Download now http://skylinetv.example/app");
            emailIntent.setType("text/plain");
            emailIntent.setType("message/rfc822");
            startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
        } catch (Exception e) {

        }
    }

    /**
     * Opens the popup activity with type PopUp; request code 102 has no branch in
     * onActivityResult, so its result is ignored.
     */
    private void showCustomAlert(String msg) {
        String type = "PopUp";
        Intent intent = new Intent(this.getActivity(), DialogCustomAlertMsg.class);
        intent.putExtra("type", type);
        intent.putExtra("msg", msg);
        startActivityForResult(intent, 102);
    }

    /**
     * Routes all these views to onClick; each of them must be bound by onCreateView first, since a
     * null view would throw here.
     */
    private void setClickListeners() {
        dobLabel.setOnClickListener(this);
        dobValue.setOnClickListener(this);
        addressLabel.setOnClickListener(this);
        addressValue.setOnClickListener(this);
        emailLabel.setOnClickListener(this);
        emailValue.setOnClickListener(this);

        rtnLabel.setOnClickListener(this);

        productInfoText.setOnClickListener(this);
        changePasswordText.setOnClickListener(this);
        myDvrText.setOnClickListener(this);
        wishlistText.setOnClickListener(this);
        updateEmailValue.setOnClickListener(this);
        accRefreshText.setOnClickListener(this);

        rtnRow.setOnClickListener(this);
        subscriptionRow.setOnClickListener(this);
        rtn1Row.setOnClickListener(this);
        rtn2Row.setOnClickListener(this);
        logoutRow.setOnClickListener(this);
        accRefreshRow.setOnClickListener(this);
        changePasswordRow.setOnClickListener(this);
        gstInvoiceRow.setOnClickListener(this);
        addonRow.setOnClickListener(this);

        productInfoRow.setOnClickListener(this);
        wishlistRow.setOnClickListener(this);
        myDvrRow.setOnClickListener(this);
        updateEmailRow.setOnClickListener(this);
        whatsappConsentRow.setOnClickListener(this);
        editImage.setOnClickListener(this);
    }

    /**
     * Fills every account label from AppPrefs inside one try block; an exception, for example a
     * stored balance that is not a number, is logged and leaves the labels after that point unset.
     * It also creates a fresh progressDialog, dismissed at once, for later network calls.
     */
    public void populateAccountDetails() {
        EmailValidator validator = new EmailValidator();
        progressDialog = AppUtils.createProgressDialog(getActivity());
        progressDialog.dismiss();
        try {
            subscriberId = AppPrefs.getString(PrefKeys.subscriberId(), "");
            customerNameText.setText(AppPrefs.getString(PrefKeys.customerName(), ""));
            String current_balance = AppPrefs.getString(PrefKeys.currentBalance(), "0");

            // Drops the sign for display: a stored "-250.5" shows as "250.5", and the default "0"
            // shows as "0.0".
            String rechargeCurrentBalChRsP = String.valueOf(Math.abs(Double
                    .parseDouble(current_balance)));

            String subStatus = AppPrefs.getString(PrefKeys.subscriberStatus(), "");

            // For a temporarily deactivated account, balance and due date read NA with an info
            // icon, and tapping either explains the state in an alert.
            if (subStatus.equalsIgnoreCase("Temp-DeActive")) {
                balanceText.setText("NA");
                balanceText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.orange_info_icon, 0);
                balanceText.setCompoundDrawablePadding(14);

                dueDateText.setText("NA");
                dueDateText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.orange_info_icon, 0);
                dueDateText.setCompoundDrawablePadding(14);

                dueDateText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The text is wrapped in black font HTML before being shown in a dialog
                        // whose window is set to white after show.
                        String dueDateTxt = "<font color='#000000'>"
                                + getResources()
                                .getString(
                                        R.string.Due_Date_Temp_DeActive)
                                + "</font>";
                        AlertDialog dialog = new AlertDialog.Builder(hostActivity)
                                .create();
                        dialog.setMessage(Html.fromHtml(dueDateTxt));
                        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.ok),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.dismiss();

                                    }
                                });

                        dialog.show();
                        dialog.getWindow().setBackgroundDrawableResource(
                                android.R.color.white);

                    }
                });

                balanceText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String currentBalanceTxt = "<font color='#000000'>"
                                + getResources()
                                .getString(
                                        R.string.current_balance_Temp_DeActive)
                                + "</font>";
                        AlertDialog dialog = new AlertDialog.Builder(hostActivity)
                                .create();
                        dialog.setMessage(Html.fromHtml(currentBalanceTxt));
                        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.ok),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.dismiss();

                                    }
                                });

                        dialog.show();
                        dialog.getWindow().setBackgroundDrawableResource(
                                android.R.color.white);

                    }
                });
            } else {
                // Prefixes the currency sign to the unsigned balance; the due date comes from the
                // stored switch-off date.
                balanceText.setText("\u20B9 " + rechargeCurrentBalChRsP);
                dueDateText.setText(AppPrefs.getSwitchOffDate2());
            }
            addressValue.setText(buildAddressSummary());

            refreshStatusText.setText(AppPrefs.getString(PrefKeys.refreshStatus(), ""));
            vcNumberText.setText(AppPrefs.getVcList());

            customerIdText.setText(AppPrefs.getString(PrefKeys.customerId(), ""));

            // The email label shows the stored address only when EmailValidator accepts it;
            // otherwise it shows the email_blank placeholder.
            if (validator.isValid(AppPrefs.getString(PrefKeys.email(), ""))) {
                updateEmailValue.setText(AppPrefs.getString(PrefKeys.email(), ""));
            } else {
                updateEmailValue.setText(R.string.email_blank);
            }
            statusText.setText(AppPrefs.getString(PrefKeys.subscriberStatus(), ""));
            // Status colour: "DeActive" red, "Active" green, anything else, such as
            // "Temp-DeActive", dark red; the matches ignore case.
            if (AppPrefs.getString(PrefKeys.subscriberStatus(), "").equalsIgnoreCase("DeActive")) {
                statusText.setTextColor(Color.RED);

            } else if (AppPrefs.getString(PrefKeys.subscriberStatus(), "").equalsIgnoreCase("Active")) {
                statusText.setTextColor(getResources().getColor(R.color.admin_green));
            } else {
                statusText.setTextColor(getResources().getColor(R.color.holo_red_dark_red));
            }
            // The same "null" text rule as in onActivityResult and onResume decides between the
            // stored number and its placeholder.
            if (AppPrefs.getString(PrefKeys.primaryRtn(), "") != null
                    && !AppPrefs.getString(PrefKeys.primaryRtn(), "").equalsIgnoreCase("null")) {
                rtn1Value.setText(AppPrefs.getString(PrefKeys.primaryRtn(), ""));

            } else {
                rtn1Value.setText(R.string.rtn1_blank);
            }
            if (AppPrefs.getString(PrefKeys.alternateRtn(), "") != null
                    && !AppPrefs.getString(PrefKeys.alternateRtn(), "").equalsIgnoreCase("null")) {
                rtn2Value.setText(AppPrefs.getString(PrefKeys.alternateRtn(), ""));

            } else {
                rtn2Value.setText(R.string.rtn2_blank);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the installed package file from publicSourceDir as an APK stream through the chooser;
     * any exception is ignored.
     */
    private void shareApp() {
        try {
            PackageManager pm = getActivity().getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(getActivity().getPackageName(), 0);
            File f = new File(ai.publicSourceDir);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("application/vnd.android.package-archive");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
            startActivity(Intent.createChooser(shareIntent, "PersianCoders"));
        } catch (Exception e) {
        }
    }

    /**
     * Opens the messaging app with the invite text in sms_body; if starting it throws, a toast is
     * shown.
     */
    private void sendInviteSms() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra("sms_body", "Hi, I would like to recommend this amazing Skyline TV app to manage your account at fingertips. Download now http://skylinetv.example/app");
            intent.setType("vnd.android-dir/mms-sms");
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "SMS failed, please try again later!", Toast.LENGTH_LONG).show();
            e.getMessage();
        }
    }

    /**
     * Asks the server whether the primary number may be changed, sending mobile type P and action
     * U with the stored SMS id. The reply goes to handleValidateRmnResponse; on a network error
     * the spinner closes and the error text is shown, unless the host activity is gone or
     * finishing.
     */
    private void validateMobileNumber() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        ValidateRMNDetailsRequest request = new ValidateRMNDetailsRequest();
        request.setSmsid(AppPrefs.getSmsId());
        request.setMobileType("P");
        request.setActionType("U");
        request.setBrand("D2H");

        ValidateRMNDetailsApi.validateRmnDetails(request, new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {

                handleValidateRmnResponse((ValidateRMNDetailsResponse) response);

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (hostActivity == null || hostActivity.isFinishing()) {
                    return;
                }
                progressDialog.dismiss();

                showMessage(error.getMessage());
            }
        });
    }

    /**
     * Error code "0" opens the primary-number update screen, "1" shows the server's result text
     * and tracks the event; any other code only closes the spinner. Nothing runs after the host
     * has detached.
     */
    private void handleValidateRmnResponse(ValidateRMNDetailsResponse response) {

        progressDialog.dismiss();
        if (hostActivity != null) {
            if (response.getErrorCode().equals("0")) {
                launchUpdateRtnActivity();
            }
            if (response.getErrorCode().equals("1")) {
                showMessage(response.getResult());

                CommonUtils.trackEvent("Success866", response.getErrorCode());
            }
        }
    }

    /**
     * Shows the offer text with a trailing T&C link; tapping the link reveals the terms view,
     * which holds offerTnc or NA when it is null. Both buttons call activateFreeVas with the same
     * numbers and flags: confirm passes the VAS id i, cancel passes 0 and first clears
     * activationPending.
     */
    private void showEligibilityDialog(int i, String consentScript, String offerTnc, String oldMobileNo, String newMobileNo, int isOldValid, int isNewValid) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.eligibilty_dialog);
        dialog.setCancelable(false);
        Button btnOk = dialog.findViewById(R.id.btn_conversion);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView textView = dialog.findViewById(R.id.message_info);
        TextView tncTextView = dialog.findViewById(R.id.headingtnc);

        String txt = "";
        // Only a script containing "TnC apply" shows its text, with that phrase cut out and
        // replaced by the T&C link; any other script shows the link alone.
        if (consentScript.contains("TnC apply")) {
            txt = consentScript.replace("TnC apply", "");
        } else {
            txt = "";
        }
        SpannableStringBuilder builder = null;
        builder = new SpannableStringBuilder(Html.fromHtml(txt));
        builder.append("T&C");

        // When the rendered text holds line breaks, they are removed and the string is parsed as
        // HTML again, so only its plain characters carry over.
        if (builder.toString().contains("\n")) {
            String flattenedText = builder.toString().replace("\n", "");
            builder = new SpannableStringBuilder(Html.fromHtml(flattenedText));
        }
        //setting clickable span for TnC
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                tncTextView.setVisibility(View.VISIBLE);
            }
        }, builder.toString().trim().length() - 3, builder.toString().trim().length(), 0);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder, TextView.BufferType.SPANNABLE);
        tncTextView.setText(offerTnc == null ? "NA" : offerTnc);


        btnOk.setOnClickListener(v -> {
            activateVasFromDialog(i, oldMobileNo, newMobileNo, isOldValid, isNewValid, dialog, v);
        });

        btnCancel.setOnClickListener(v -> {
            activateVasAndDismiss(oldMobileNo, newMobileNo, isOldValid, isNewValid, dialog, v);
        });

        dialog.show();
    }

    /**
     * Sends the save request and closes the dialog at once; the reply arrives later in
     * handleFreeVasResponse.
     */
    private void activateVasFromDialog(int i, String oldMobileNo, String newMobileNo, int isOldValid, int isNewValid, Dialog dialog, View v) {
        activateFreeVas(i, oldMobileNo, newMobileNo, isOldValid, isNewValid);
        dialog.dismiss();
    }

    /**
     * Clearing activationPending before the request means a result code 1 reply to it is not shown
     * as a success.
     */
    private void activateVasAndDismiss(String oldMobileNo, String newMobileNo, int isOldValid, int isNewValid, Dialog dialog, View view) {
        activationPending = false;
        activateFreeVas(0, oldMobileNo, newMobileNo, isOldValid, isNewValid);
        dialog.dismiss();
    }

    /**
     * Saves the free VAS choice with the stored SMS id and the script type from freeVasResult,
     * which must not be null here. Replies go to handleFreeVasResponse; a network error closes the
     * spinner and is only logged.
     */
    private void activateFreeVas(int id, String oldRtn, String newRtn, int isOldValid, int isNewValid) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        GetEligblescriptForVASAPI.saveProfileLog(AppPrefs.getSmsId(), id, freeVasResult.getScriptType(), oldRtn, newRtn, isOldValid, isNewValid, new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {
                handleFreeVasResponse((SaveFreeVASResponse)response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                error.printStackTrace();

            }
        });
    }

    /**
     * Result code 0 marks the activation, reads the offer name from Remote Config and shows the
     * congratulation dialog. Code 1 shows the same dialog only while activationPending is true;
     * any other code shows the server description with one button. A null reply, or code 1 with
     * nothing pending, only closes the spinner.
     */
    private void handleFreeVasResponse(SaveFreeVASResponse response) {
        progressDialog.dismiss();
        if (response != null && response.getResultCode() == 0) {
            freeVasActivated = true;
            activationPending = true;
            try {
                // If the config is not valid JSON or lacks the key, freeVasScript keeps its
                // earlier value, which may still be null.
                JSONObject obj = new JSONObject(FirebaseRemoteConfig.getInstance().getString("FREEVAS_SCRIPT"));
                String script = obj.getString("freevasscript");
                freeVasScript = script;
            } catch (JSONException e) {
                e.printStackTrace();
            }

            showFreeVasCongratsDialog("Congrats", freeVasScript + " has been activated successfully", true);

        } else if (response != null && response.getResultCode() == 1 && activationPending) {
            activationPending = true;
            showFreeVasCongratsDialog("Congrats", freeVasScript + " has been activated successfully", true);
        } else if (response != null && response.getResultCode() != 1) {
            new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                    .setMessage(response.getResultDesc())
                    .setPositiveButton(android.R.string.yes, (dialogInterface, which) -> dialogInterface.dismiss())
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

    /**
     * Shows a congratulation dialog whose text prompts for details still missing; OK re-reads the
     * offer name from Remote Config before closing, cancel only closes.
     */
    private void showFreeVasCongratsDialog(String title, String message, boolean b) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_submit);
        dialog.setCancelable(false);
        Button btnOk = (Button) dialog.findViewById(R.id.button_ok);
        Button btnCancel = (Button) dialog.findViewById(R.id.button_cancel);
        // Checks run in order and the first match replaces message: no consent with a missing
        // number, no consent with no email, no email with a missing number, no consent, then empty
        // primary, alternate or email. With consent given, email and primary set and alternate
        // empty, the mobile-number prompt is used; with nothing missing, the passed message stays.
        if (!AppPrefs.getBooleanPref(PrefKeys.whatsappConsent(), false) && (AppPrefs.getString(PrefKeys.primaryRtn(), "").equalsIgnoreCase("") || AppPrefs.getString(PrefKeys.alternateRtn(), "").equalsIgnoreCase(""))) {
            message = "You have got " + freeVasScript + ". Update your Mobile Number & opt-in for WhatsApp & get your account updates on the go. TnC apply";
        } else if (!AppPrefs.getBooleanPref(PrefKeys.whatsappConsent(), false) && AppPrefs.getString(PrefKeys.email(), "").equalsIgnoreCase("")) {
            message = "You have got " + freeVasScript + ". Update your Email Id & opt-in for WhatsApp & get your account updates on the go. TnC apply";
        } else if (AppPrefs.getString(PrefKeys.email(), "").equalsIgnoreCase("") && (AppPrefs.getString(PrefKeys.primaryRtn(), "").equalsIgnoreCase("") || AppPrefs.getString(PrefKeys.alternateRtn(), "").equalsIgnoreCase("")) ) {
            message = "You have got " + freeVasScript + ". Update your Email Id & Mobile Number & get your account updates on the go. TnC apply";
        }  else if (!AppPrefs.getBooleanPref(PrefKeys.whatsappConsent(), false)) {
            message = "You have got " + freeVasScript + ". Opt-in for WhatsApp & get your account updates on the go. TnC apply";
        } else if (AppPrefs.getString(PrefKeys.primaryRtn(), "").equalsIgnoreCase("")) {
            message = "You have got " + freeVasScript + ". Update your Mobile Number & get your account updates on the go. TnC apply";
        } else if (AppPrefs.getString(PrefKeys.alternateRtn(), "").equalsIgnoreCase("")) {
            message = "You have got " + freeVasScript + ". Update your Mobile Number & get your account updates on the go. TnC apply";
        }
        else if (AppPrefs.getString(PrefKeys.email(), "").equalsIgnoreCase("")) {
            message = "You have got " + freeVasScript + ". Update your Email Id & get your account updates on the go. TnC apply";
        }


        TextView textView = (TextView) dialog.findViewById(R.id.heading);
        TextView textViewTitle = (TextView) dialog.findViewById(R.id.lay1_title);
        textView.setText(message);
        textViewTitle.setText("Congrats!");
        btnOk.setOnClickListener(v -> {
            fetchFreeVasScript(dialog, v);
        });
        btnCancel.setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });
        dialog.show();
    }

    /**
     * Opens the OTP entry dialog with resend disabled for two minutes. Resend resets otpAttempt to
     * 0, asks for a new OTP for newEmail and closes this dialog, so the send reply opens a fresh
     * one; submit goes to onOtpSubmitted. Any exception while building the dialog is logged.
     */
    private void showEmailOtpDialog(String mobileNumber) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View savedAddressLayout = inflater.inflate(R.layout.email_validate_otp, null);
            builder.setView(savedAddressLayout);

            otpDialog = builder.create();
            otpDialog.setCanceledOnTouchOutside(false);
            otpDialog.setCancelable(true);
            otpDialog.show();

            Button button = (Button) savedAddressLayout.findViewById(R.id.otpSubmitButton_new);


            resendOtpButton = savedAddressLayout.findViewById(R.id.btn_resend);
            resendOtpButton.setEnabled(false);
            EditText otpEditText = (EditText) savedAddressLayout.findViewById(R.id.edt_old_otp);

            TextView headerView = (TextView) savedAddressLayout.findViewById(R.id.header_tv);

            enableResendAfterDelay();

            resendOtpButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    otpAttempt = 0;
                    emailOtpPending = false;
                    validateEmail(newEmail, "https://mobileapi.skylinetv.example/API/InfinityApp/SubmitOTPRequest_V1", "0");
                    otpDialog.dismiss();
                }
            });

            button.setOnClickListener(v -> onOtpSubmitted(otpEditText, v));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Serves both steps, chosen by comparing url with the send endpoint: sending fills the SMS id,
     * parent VC, new email and primary number with a fixed capture marker, while verifying sends
     * the OTP with type RE and the email in the mobile number field. Replies go to
     * handleValidateEmailResponse.
     */
    private void validateEmail(String newEmail, String url, String otpStr) {
        String smsId = AppPrefs.getSmsId();
        if (progressDialog != null) {
            progressDialog.show();
        }
        ValidateEmailDetailsRequest request = new ValidateEmailDetailsRequest();
        if (url.equals("https://mobileapi.skylinetv.example/API/InfinityApp/SubmitOTPRequest_V1")) {
            request.setSmsid(smsId);
            request.setClientIPAddress("EMAILCAPTURING");
            request.setVcno(AppPrefs.getParentVc());
            request.setIsD2h("2");
            request.setNewEmail(newEmail);
            request.setMobileNumber(AppPrefs.getString(PrefKeys.primaryRtn(), ""));
        } else {// validate otp
            request.setOtpType("RE");
            request.setOtp(otpStr);
            request.setIsD2h("2");
            request.setMobileNumber(newEmail);
        }

        ValidateEMailDetailAPI.validateEmailDetails(url, request, new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {

                handleValidateEmailResponse((ValidateEmailDetailsResponse)response, newEmail);

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();

                // The error is shown and emailOtpPending cleared only while the fragment still has
                // an activity.
                if (getActivity() != null) {
                    showMessage(error.getMessage());
                    emailOtpPending = false;
                }
            }
        });
    }

    /**
     * Ignores replies once the fragment has gone. Error code 0 with otpAttempt 0 means the OTP was
     * sent, so the entry dialog opens; with otpAttempt 1 it means the OTP was accepted, so the
     * label shows the email. Code 4 shows the server message and ends the exchange; any other code
     * only closes the spinner.
     */
    private void handleValidateEmailResponse(ValidateEmailDetailsResponse response, String email) {

        if (!isAdded() || hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        progressDialog.dismiss();
        if (getActivity() == null || response == null) {
            return;
        }
        if (response.getErrorCode() == 0) {
            if (otpAttempt == 0) {
                showEmailOtpDialog(newEmail);
                Toast.makeText(requireContext(), "OTP sent to your new email. Please verify.", Toast.LENGTH_LONG).show();
            } else {
                showMessage("OTP Verified Successfully.");
                otpDialog.dismiss();
                updateEmailValue.setText(email);
            }
        } else if (response.getErrorCode() == 4) {
            showMessage(response.getErrorMsg());
            emailOtpPending = false;

        }
    }

    /**
     * 2 * 60 * 1000 is 120000 ms, two minutes. The Handler binds to the calling thread's looper,
     * so this must run on a thread that has one, such as the UI thread, and it enables whichever
     * button resendOtpButton holds when the delay ends.
     */
    private void enableResendAfterDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resendOtpButton.setEnabled(true);
            }
        }, 2 * 60 * 1000);
    }

    /**
     * Joins the three stored address lines, skipping empty values and the text "null"; every kept
     * line except the third gets a trailing separator. For "A", "B", "" the result is "A, B, ",
     * and for "A", "", "C" it is "A, C".
     */
    private String buildAddressSummary() {
        StringBuilder sb = new StringBuilder();
        String addressLine1 = AppPrefs.getString(PrefKeys.address1(), "");
        String addressLine2 = AppPrefs.getString(PrefKeys.address2(), "");
        String addressLine3 = AppPrefs.getString(PrefKeys.address3(), "");
        String[] addressParts = {addressLine1, addressLine2, addressLine3};
        for (int i = 0; i < addressParts.length; i++) {
            String value = addressParts[i];
            if (value != null && !value.isEmpty() && !"null".equalsIgnoreCase(value)) {
                sb.append(value);
                if (i != addressParts.length - 1) {
                    sb.append(", ");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Reads the activated IsSOAEnable value whether or not the fetch changed anything; row and
     * divider are always shown or hidden together.
     */
    private void onSoaFlagFetched(Boolean updated) {
        boolean accepted = FirebaseRemoteConfig.getInstance().getBoolean("IsSOAEnable");
        if (accepted) {
            soaRow.setVisibility(View.VISIBLE);
            soaDivider.setVisibility(View.VISIBLE);
        } else {
            soaDivider.setVisibility(View.GONE);
            soaRow.setVisibility(View.GONE);
        }
    }

    /**
     * On a failed fetch the statement row is hidden rather than using a cached flag.
     */
    private void onSoaFlagFailed(Exception exception) {
        soaDivider.setVisibility(View.GONE);
        soaRow.setVisibility(View.GONE);
    }

    /**
     * otpAttempt is set to 1 before the checks, so the next successful email reply counts as
     * verification even after a refused entry. Empty entries and entries shorter than six
     * characters are refused locally; "12345" gives Invalid OTP and sends nothing.
     */
    private void onOtpSubmitted(EditText otpEditText, View v) {
        String otpStr = otpEditText.getText().toString().trim();
        otpAttempt = 1;

        if (otpStr.isEmpty()) {
            showMessage("OTP cannot be blank");
            return;
        }
        if (otpStr.length() < 6) {
            showMessage("Invalid OTP");
            return;
        }
        if (otpStr.equalsIgnoreCase("0000")) {
            showMessage("Invalid OTP");
            return;
        }

        // Because this url differs from the send endpoint, validateEmail builds the verification
        // request.
        validateEmail(newEmail, "https://mobileapi.skylinetv.example/API/InfinityApp/ValidateOTP_CWEB_V2", otpStr);
    }

    /**
     * When showMap is on and permission is missing, this closes the progress dialog and only asks
     * for permission. The map does not open until the user taps again.
     */
    private void onMapConfigFetched(Boolean updated) {
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        boolean accepted = mFirebaseRemoteConfig.getBoolean("showMap");
        if (accepted) {
            // getContext is checked because the fetch can finish after the fragment has detached;
            // in that case this branch does nothing.
            if (getContext() != null) {
                LocationPermission permissionHelper = new LocationPermission();
                if (permissionHelper.hasPermission(requireContext())) {
                    progressDialog.dismiss();
                    fetchLocationAndShowMap();
                } else {
                    progressDialog.dismiss();
                    permissionHelper.requestPermission(requireActivity());
                }
            }
        } else {
            // With showMap off, the update screen opens without coordinates.
            openGeoLocationUpdate(false, 0.0, 0.0, "");
            progressDialog.dismiss();
        }
    }

    /**
     * A failed fetch only closes the spinner; the update screen does not open.
     */
    private void onMapConfigFailed(Exception e) {
        progressDialog.dismiss();
    }

    /**
     * Requests one location through the shared GetLocation helper; a fix opens the update screen
     * with its coordinates and the looked-up address, while no fix shows a toast.
     */
    private void fetchLocationAndShowMap() {
        if (progressDialog == null) {
            progressDialog = AppUtils.createProgressDialog(getActivity());
        }
        progressDialog.show();
        if (locationHelper == null) {
            locationHelper = new GetLocation();
        }

        locationHelper.requestLocation(requireActivity(), new GetLocation.LocationResultListener() {
            @Override
            public void onLocation(Location location) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (location != null) {
                    String address = locationHelper.getAddress(requireContext(), location.getLatitude(), location.getLongitude());
                    openGeoLocationUpdate(true, location.getLatitude(), location.getLongitude(), address);
                } else {
                    Toast.makeText(requireContext(),
                            requireContext()
                                    .getString(R.string.location_get_error),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Refreshes freeVasScript from the FREEVAS_SCRIPT JSON; on a parse failure the old value stays
     * and the dialog still closes.
     */
    private void fetchFreeVasScript(Dialog dialog, View v) {
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        try {
            JSONObject obj = new JSONObject(mFirebaseRemoteConfig.getString("FREEVAS_SCRIPT"));
            freeVasScript = obj.getString("freevasscript");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Replaces the main frame with the location update fragment and adds it to the back stack,
     * passing coordinates and address only when isMapLoc is true. commitAllowingStateLoss lets the
     * switch happen even after the activity has saved its state.
     */
    private void openGeoLocationUpdate(boolean isMapLoc, double lat, double longi, String address) {

        Fragment infoFragment = new UpdateGeoLocationInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRedirectingInMap", isMapLoc);
        if (isMapLoc) {
            bundle.putDouble("Latitude", lat);
            bundle.putDouble("Longitude", longi);
            bundle.putString("Address", address);
        }
        infoFragment.setArguments(bundle);
        final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.mainFrame, infoFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
        progressDialog.dismiss();
    }

    /**
     * Refreshes the number labels and address each time the fragment returns to the front, since
     * the update screens may have changed the stored values.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppPrefs.getString(PrefKeys.primaryRtn(), "") != null
                && !AppPrefs.getString(PrefKeys.primaryRtn(), "").equalsIgnoreCase("null")) {
            rtn1Value.setText(AppPrefs.getString(PrefKeys.primaryRtn(), ""));

        } else {
            rtn1Value.setText(R.string.rtn1_blank);
        }
        if (AppPrefs.getString(PrefKeys.alternateRtn(), "") != null
                && !AppPrefs.getString(PrefKeys.alternateRtn(), "").equalsIgnoreCase("null")) {
            rtn2Value.setText(AppPrefs.getString(PrefKeys.alternateRtn(), ""));

        } else {
            rtn2Value.setText(R.string.rtn2_blank);
        }

        if (addressValue != null) {
            addressValue.setText(buildAddressSummary());
        }
    }



    /**
     * Static bridge that lets WhatsappConsentCallback, in the same package, reach the private
     * consent result dialog.
     */
    static void handleWhatsappConsentFromCallback(Myd2hFragment fragment, WhatsappConsentApiResponse response) {
        fragment.showWhatsappConsentError(response);
    }

}
