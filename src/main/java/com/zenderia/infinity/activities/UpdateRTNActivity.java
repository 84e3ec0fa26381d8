/*
 * Runs a screen where the user changes the primary or secondary registered mobile number stored in
 * app preferences. The update button sends the stored and typed numbers to a lookup service. A
 * non-empty reply is shown as a consent script whose yes or no answer is logged, and an empty
 * reply skips that step. Either way the flow reaches a code-delivery choice, a request for codes,
 * and a dialog where the two codes are entered and submitted. On success it saves the number under
 * a preference key, shows the reply in another activity, and finishes with RESULT_OK. The fields
 * mode, primary, secondary, progressDialog and confirmDialog hold the state that the dialogs and
 * network callbacks share.
 */
package com.zenderia.infinity.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.PackageTypeMobilenoAPI;
import com.zenderia.infinity.api.PackageTypeMobilenologAPI;
import com.zenderia.infinity.api.RMNPolicyChangeApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.models.UpdateRmnRequest;
import com.zenderia.infinity.api.models.packtype_mobileno.PacktypemobilenoRequest;
import com.zenderia.infinity.api.models.packtype_mobileno.PacktypemobilenologRequest;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.DialogsUtil;
import com.zenderia.infinity.utils.InputValidator;
import com.zenderia.infinity.utils.PrefKeys;

import zenderia.utilities.LocalDataStore;

/**
 * Also acts as the click listener for all views on the main layout, telling them apart by view id
 * in onClick.
 */
public class UpdateRTNActivity extends Activity implements View.OnClickListener {

    private EditText mobileEditText;
    private TextView primaryTextView, secondaryTextView;
    private TextView updateButton, cancelButton;
    /**
     * Holds "UpdatePrimaryRTN" or "UpdateSecondaryRTN", set only by setPrimaryMode. The dialogs
     * read it to pick which stored number (primary or secondary) is the current one.
     */
    private String mode = "";
    private ImageView cancelImageView;
    /**
     * Starting tab, read from the intent extra "isPrimary" in loadInitialState and defaulting to
     * true when the extra or bundle is absent.
     */
    private boolean isPrimary = true;
    /**
     * Numbers loaded from preferences in onCreate. They fill the input when a tab is chosen and
     * supply the old number to the network requests; they are not updated after a successful
     * change.
     */
    private String primary = "";
    private String secondary = "";
    /**
     * Only its null state is used here: hasMobileChanged returns false until loadInitialState
     * creates it.
     */
    private LocalDataStore utilHelper;
    private String savedId;
    private ProgressDialog progressDialog;
    // Set while the text is changed from code, so the text watcher ignores it
    private boolean suppressTextWatch;
    /**
     * Kept in a field so showConfirmDialog can dismiss an earlier instance and the consent
     * handlers can close it after submitting.
     */
    private Dialog confirmDialog;

    /**
     * Used by the option dialog's cancel button. It ends the whole screen, not just the dialog,
     * and sets no extras, unlike the main cancel button, which adds "isCancel".
     */
    private void cancelAndFinish(AlertDialog optionDialog, View view) {
        if (optionDialog != null) {
            if (optionDialog.isShowing()) {
                optionDialog.dismiss();
            }
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Checks both codes in order and shows the first failing rule. Blank, shorter than four
     * characters, or exactly "0000" is rejected. For example, old "12" fails as invalid before the
     * new code is looked at. Only when both pass does it send them with reqOtp false.
     */
    private void validateAndSubmitOtp(EditText oldOtpInput, EditText newOtpInput, String mobile, boolean otpMode, boolean isPrimary, Dialog otpDialog, View view) {
        String oldOtp = oldOtpInput.getText().toString().trim();
        String newOtp = newOtpInput.getText().toString().trim();

        if (oldOtp.isEmpty()) {
            showMessage("Code cannot be blank");
        } else if (oldOtp.length() < 4) {
            showMessage("Invalid Code");
        } else if (newOtp.isEmpty()) {
            showMessage("Code cannot be blank");
        } else if (newOtp.length() < 4) {
            showMessage("Invalid Code");
        } else if (oldOtp.equalsIgnoreCase("0000")) {
            showMessage("Invalid Code");
        } else if (newOtp.equalsIgnoreCase("0000")) {
            showMessage("Invalid Code");
        } else {
            // Passes the code dialog along so the success handler can close it; a failed request
            // leaves it open for another try.
            submitRmnUpdate(mobile, false, oldOtp, newOtp, otpMode, isPrimary, otpDialog);
        }
    }

    /**
     * Closes the current code dialog before asking again, because a successful request with reqOtp
     * true opens a fresh code dialog with its own two-minute timer.
     */
    private void resendOtp(Dialog otpDialog, String mobile, boolean reqOtp, boolean otpMode, boolean isPrimary, View view) {
        if (otpDialog != null) {
            if (otpDialog.isShowing()) {
                otpDialog.dismiss();
            }
        }
        // Null dialog because the old one is already dismissed here.
        submitRmnUpdate(mobile, reqOtp, "", "", otpMode, isPrimary, null);
    }

    /**
     * Cancelling the timer when the dialog closes stops onTick and onFinish from writing to views
     * of a dialog that is gone. Any exception from cancel is only printed.
     */
    private static void stopTimerOnDismiss(CountDownTimer timer, DialogInterface dialog) {
        try {
            timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void stopTimerOnCancel(CountDownTimer timer, DialogInterface dialog) {
        try {
            timer.cancel();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces characters from start up to end with maskChar. For example, "9876543210" with start
     * 2 and end 8 gives "98******10". A null or empty input returns "". end is clamped to the
     * length and a negative start to 0.
     */
    private String maskString(String strText, int start, int end, char maskChar)
            throws Exception {

        if (strText == null || strText.equals(""))
            return "";

        if (start < 0)
            start = 0;

        if (end > strText.length())
            end = strText.length();

        // A string shorter than four characters, masked with end = length - 2, ends up here. For
        // example, "123" gives start 2 and end 1, so it throws.
        if (start > end)
            throw new Exception("End index cannot be greater than start index");

        int maskLength = end - start;

        if (maskLength == 0)
            return strText;

        StringBuilder sbMaskString = new StringBuilder(maskLength);

        for (int i = 0; i < maskLength; i++) {
            sbMaskString.append(maskChar);
        }

        // The tail is taken from start + maskLength, which equals the clamped end, so the string's
        // length is unchanged.
        return strText.substring(0, start)
                + sbMaskString.toString()
                + strText.substring(start + maskLength);
    }

    /**
     * Shown after the lookup or consent step. It lets the user pick where the old-number code is
     * sent, then requests codes through submitRmnUpdate with reqOtp true.
     */
    private void showOptionDialog(){
        String currentNumber = mode.equalsIgnoreCase("UpdatePrimaryRTN")? primary: secondary;
        boolean isSecondary = !mode.equalsIgnoreCase("UpdatePrimaryRTN");
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.rmn_change_option_layout, null);
        builder.setView(view);
        AlertDialog optionDialog = builder.create();
        optionDialog.setCanceledOnTouchOutside(false);
        optionDialog.setCancelable(true);
        optionDialog.show();
        TextView titleText = view.findViewById(R.id.title_tv);
        TextView messageText = view.findViewById(R.id.message_tv);
        LinearLayout selectorLayout = view.findViewById(R.id.selector_rg);
        ImageView tvOption = view.findViewById(R.id.tv_rbt);
        ImageView mobileOption = view.findViewById(R.id.mobile_rbt);
        LinearLayout buttonContainer = view.findViewById(R.id.button_container_ll);
        Button okButton = view.findViewById(R.id.ok_btn);
        Button dialogCancelButton = view.findViewById(R.id.cancel_btn);
        // With an existing number the user picks the TV or mobile option. With none stored, only
        // OK and Cancel appear, and OK requests codes in TV mode.
        if(!currentNumber.isEmpty()){
            buttonContainer.setVisibility(View.GONE);
            selectorLayout.setVisibility(View.VISIBLE);
            if(isSecondary) {
                messageText.setText("Are your sure, you want to change your secondary mobile number. Please select code received mode.");
            }else{
                messageText.setText("Are your sure, you want to change your mobile number. Please select code received mode.");
            }
        }else{
            buttonContainer.setVisibility(View.VISIBLE);
            selectorLayout.setVisibility(View.GONE);
        }
        // Each handler passes isSecondary into the isPrimary parameter of submitRmnUpdate. That
        // flag then chooses the mobile type sent and which preference key is written on success.
        mobileOption.setOnClickListener(clicked -> onMobileOtpSelected(optionDialog, isSecondary, clicked));

        tvOption.setOnClickListener(clicked -> onTvOtpSelected(optionDialog, isSecondary, clicked));

        okButton.setOnClickListener(clicked -> onSubmitSelected(optionDialog, isSecondary, clicked));

        dialogCancelButton.setOnClickListener(clicked -> cancelAndFinish(optionDialog, clicked));

    }

    /**
     * Enables the update button only when the typed text is non-empty and differs from the number
     * stored for the current tab. For example, stored "9876543210" with the same text typed gives
     * false.
     */
    private boolean hasMobileChanged() {
        if (getMobileText().equals(""))
            return false;
        // Still null during the first refreshUpdateButton call in onCreate, so the button starts
        // disabled until loadInitialState recomputes it.
        if (utilHelper == null) {
            return false;
        }
        if (mode.equals("UpdatePrimaryRTN")) {
            return AppPrefs.getString(PrefKeys.primaryMobileKey(), "") == null
                    || !AppPrefs.getString(PrefKeys.primaryMobileKey(), "").equals(
                    getMobileText());
        } else {
            return AppPrefs.getString(PrefKeys.secondaryMobileKey(), "") == null
                    || !AppPrefs.getString(PrefKeys.secondaryMobileKey(), "").equals(
                    getMobileText());
        }
    }

    /**
     * Switches tabs: it sets mode, swaps the highlight colours and loads that tab's stored number
     * into the input. The watcher is silenced while the text is replaced, and the button is
     * refreshed once directly.
     */
    private void setPrimaryMode(boolean primary) {
        suppressTextWatch = true;
        if (primary) {
            mode = "UpdatePrimaryRTN";
            primaryTextView.setBackgroundColor(getResources().getColor(
                    R.color.list_background));
            primaryTextView.setTextColor(Color.WHITE);
            secondaryTextView
                    .setBackgroundColor(Color.WHITE);
            secondaryTextView.setTextColor(getResources().getColor(
                    R.color.list_background));
            mobileEditText.setText(this.primary);
        } else {
            mode = "UpdateSecondaryRTN";
            secondaryTextView.setBackgroundColor(getResources()
                    .getColor(R.color.list_background));
            secondaryTextView.setTextColor(Color.WHITE);
            primaryTextView.setBackgroundColor(Color.WHITE);
            primaryTextView.setTextColor(getResources().getColor(
                    R.color.list_background));
            mobileEditText.setText(secondary);
        }
        // Places the cursor after the loaded number.
        mobileEditText.setSelection(mobileEditText.getText().length());
        refreshUpdateButton();
        suppressTextWatch = false;
    }

    /**
     * The button stays in place but is greyed and made unclickable, so onClick never sees an
     * unchanged or empty number from it.
     */
    private void refreshUpdateButton() {
        if (hasMobileChanged()) {
            updateButton.setTextColor(getResources().getColor(R.color.list_background));
            updateButton.setClickable(true);
        } else {
            updateButton.setTextColor(getResources().getColor(R.color.gray_text));
            updateButton.setClickable(false);
        }
    }

    /**
     * Runs after the views and listeners exist, because setPrimaryMode touches the views and the
     * button state.
     */
    private void loadInitialState() {
        utilHelper = new LocalDataStore(this);
        // The progress dialog is created here and reused by every request. It is dismissed right
        // away so it only appears when a request calls show.
        progressDialog = AppUtils.createProgressDialog(UpdateRTNActivity.this);
        if (!isFinishing()){
            progressDialog.dismiss();
        }
        try {
            savedId = AppPrefs.getString(PrefKeys.savedIdKey(), "");
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                isPrimary = bundle.getBoolean("isPrimary", true);
            }
            // Any exception in reading preferences or extras is caught below, leaving the screen
            // in whatever state was reached.
            setPrimaryMode(isPrimary);
        } catch (Exception e) {
        }
    }

    /**
     * Null or empty messages are ignored. An error with no message therefore shows nothing, though
     * the progress dialog is still dismissed.
     */
    private void showMessage(String msg){
        if(msg != null && !msg.equalsIgnoreCase("")) {
            DialogsUtil.Companion.showConfirmDialog(this, null, msg, null, "Ok", new DialogsUtil.ConfirmListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Builds the code-entry dialog once codes have been requested. The title names where each code
     * was sent, with numbers masked. Submit is wired to validation, and resend stays disabled for
     * two minutes. An exception anywhere in setup, including from maskString on a short number,
     * ends it silently in the catch.
     */
    private void showOtpDialog(final String mobile, final boolean reqOtp, final boolean otpMode, final boolean isPrimary){
        try {
            Dialog otpDialog = new Dialog(this);
            AlertDialog.Builder ab = new AlertDialog.Builder(this, R.style.DialogTheme);
            otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            otpDialog.setContentView(R.layout.rmn_change_otp_validate_layout);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(otpDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            otpDialog.getWindow().setAttributes(lp);
            otpDialog.setCanceledOnTouchOutside(false);
            otpDialog.setCancelable(true);
            otpDialog.show();
            Button otpSubmitButton = otpDialog.findViewById(R.id.otpSubmitButton_new);
            TextView resendButton = otpDialog.findViewById(R.id.btn_resend);
            TextView timerText = otpDialog.findViewById(R.id.message_tv);
            EditText oldOtpInput = otpDialog.findViewById(R.id.edt_old_otp);
            EditText newOtpInput = otpDialog.findViewById(R.id.edt_new_otp);
            TextView title = otpDialog.findViewById(R.id.header_tv);
            String oldCodeLine = "";
            // otpMode true means the old code goes to a mobile number. With the flag set it shows
            // the stored secondary number, otherwise the primary. In TV mode the old code is said
            // to appear on the TV.
            if(otpMode){
                if(isPrimary) {
                    int len = secondary.length();
                    String maskedOther = maskString(secondary, 2, (len - 2), '*');
                    oldCodeLine = "Code received on "+maskedOther;
                }else{
                    int len = primary.length();
                    String maskedOther = maskString(primary, 2, (len - 2), '*');
                    oldCodeLine = "Code received on "+maskedOther;
                }
                oldOtpInput.setHint("Enter Code RMN Code");
            }else{
                oldCodeLine = "Code received on your TV";
                oldOtpInput.setHint("Enter TV Code");
            }
            newOtpInput.setHint("Enter New RMN Code");
            // Masks the new number the same way. For example, "9123456780" shows as "91******80".
            int len = mobile.length();
            String maskedMobile = maskString(mobile, 2, (len - 2), '*');
            String newCodeLine = "Code received on "+maskedMobile;
            title.setText(oldCodeLine+" \nand\n "+newCodeLine);
            otpSubmitButton.setOnClickListener(view -> validateAndSubmitOtp(oldOtpInput, newOtpInput, mobile, otpMode, isPrimary, otpDialog, view));

            resendButton.setOnClickListener(v -> resendOtp(otpDialog, mobile, reqOtp, otpMode, isPrimary, v));

            resendButton.setBackgroundResource(R.color.gray_text);
            resendButton.setEnabled(false);
            // 120000 ms with 1000 ms ticks gives about two minutes of countdown. Integer division
            // shows whole seconds, so 119500 ms shows as 119.
            CountDownTimer resendTimer = new CountDownTimer(120000, 1000) {

                public void onTick(long millisUntilFinished) {
                    timerText.setText("Resend Code in " + (millisUntilFinished / 1000) + " seconds");
                }

                public void onFinish() {
                    resendButton.setBackgroundResource(R.color.list_background_pressed);
                    resendButton.setEnabled(true);
                    timerText.setText("");
                }
            };
            resendTimer.start();
            // The two listeners cover dismiss() and back-press cancel separately so the timer is
            // stopped either way.
            otpDialog.setOnDismissListener(dialog -> stopTimerOnDismiss(resendTimer, dialog));
            otpDialog.setOnCancelListener(dialog -> stopTimerOnCancel(resendTimer, dialog));
        }catch (Exception e){
        }
    }

    /**
     * Must run after findViews, since it attaches listeners to the views found there.
     */
    private void setupListeners() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );

        updateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        primaryTextView.setOnClickListener(this);
        secondaryTextView.setOnClickListener(this);
        cancelImageView.setOnClickListener(this);
        mobileEditText.setOnClickListener(this);
        // The watcher re-evaluates the update button after each edit unless suppressTextWatch is
        // set.
        mobileEditText.addTextChangedListener(new MobileTextWatcher());
    }

    private void findViews() {
        mobileEditText = findViewById(R.id.update_rtn_et);
        updateButton = findViewById(R.id.update_btn);
        cancelButton = findViewById(R.id.cancel_btn);
        primaryTextView = findViewById(R.id.primary_textView);
        secondaryTextView =
                findViewById(R.id.secondary_textView);
        cancelImageView =
                findViewById(R.id.cancel_imageView);
    }

    /**
     * Consent "1" is logged together with the script that was shown. num is the stored number for
     * the tab that was current when the dialog opened.
     */
    private void confirmWithConsent(String num, String message, View view) {
        submitMobileChange(num, mobileEditText.getText().toString(), "1", message);
        confirmDialog.dismiss();
    }

    /**
     * Same as the yes path but logs consent "0". Declining still leads to the option dialog once
     * the log request succeeds.
     */
    private void declineWithConsent(String num, String message, View view) {
        submitMobileChange(num, mobileEditText.getText().toString(), "0", message);
        confirmDialog.dismiss();
    }

    /**
     * Mobile delivery: otpMode true, so the request marks the user as not in front of the TV.
     */
    private void onMobileOtpSelected(AlertDialog optionDialog, boolean isSecondary, View view) {
        if(optionDialog != null){
            if(optionDialog.isShowing()){
                optionDialog.dismiss();
            }
        }
        submitRmnUpdate(getMobileText(), true, "", "",true, isSecondary, null);
    }

    /**
     * TV delivery: otpMode false, so the request is flagged as in front of the TV.
     */
    private void onTvOtpSelected(AlertDialog optionDialog, boolean isSecondary, View view) {
        if(optionDialog != null){
            if(optionDialog.isShowing()){
                optionDialog.dismiss();
            }
        }
        submitRmnUpdate(getMobileText(), true, "", "",false, isSecondary, null);
    }

    /**
     * Reached only when no current number exists. It behaves like the TV option and requests codes
     * in TV mode.
     */
    private void onSubmitSelected(AlertDialog optionDialog, boolean isSecondary, View view) {
        if(optionDialog != null){
            if(optionDialog.isShowing()){
                optionDialog.dismiss();
            }
        }
        submitRmnUpdate(getMobileText(), true, "", "",false, isSecondary, null);
    }

    /**
     * Shows the script returned by the lookup and asks for consent. Either answer is logged by
     * submitMobileChange before moving on.
     */
    public void showConfirmDialog(String script) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = new Dialog(this);
        confirmDialog.setCancelable(true);
        confirmDialog.setContentView(R.layout.mobileno_confirm_dialog);
        if (confirmDialog.getWindow() != null) {

            confirmDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            confirmDialog.getWindow().setLayout(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Placed inside the window check, so when there is no window the dialog stays
            // cancelable as set above.
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
        }
        TextView message = confirmDialog
                .findViewById(R.id.offermsg);
        Button yesButton = confirmDialog
                .findViewById(R.id.btnYes);
        Button noButton = confirmDialog
                .findViewById(R.id.btnNo);
        message.setText(script);
        // Captured now so the consent handlers log the number of the tab active when the script
        // was shown.
        String num = mode.equalsIgnoreCase("UpdatePrimaryRTN")? primary: secondary;
        yesButton.setOnClickListener(view -> confirmWithConsent(num, script, view));

        noButton.setOnClickListener(view -> declineWithConsent(num, script, view));

        confirmDialog.show();
    }

    /**
     * Two-stage flow: reqOtp true requests codes; false submits oldOtp and newOtp. otpDialog is the code
     * dialog to close on success and may be null.
     */
    public void submitRmnUpdate(String mobile, boolean reqOtp, String oldOtp, String newOtp, boolean otpMode, boolean isPrimary, Dialog otpDialog) {
        // Two-stage flow on one endpoint. Codes are first requested with both set to "0", then
        // submitted. Success of the first stage opens the code dialog; success of the second saves
        // the number and finishes the screen.
        if(progressDialog != null) {
            progressDialog.show();
        }
        UpdateRmnRequest request = new UpdateRmnRequest();
        request.setAltMobileNo(mobile);
        request.setVCNO(AppPrefs.getParentVc());
        request.setSource("MA");
        // Integer.parseInt throws NumberFormatException when the stored id is not an integer, and
        // that propagates out of this method.
        request.setZTRowid(Integer.parseInt(AppPrefs.getSmsId()));
        request.setSMSID(Integer.parseInt(AppPrefs.getSmsId()));
        request.setBrand("D2H");
        if(reqOtp) {
            request.setOTP("0");
            request.setOTPNew("0");
        }else{
            request.setOTP(oldOtp);
            request.setOTPNew(newOtp);
        }
        // TV mode sends "1" and mobile mode sends "0".
        request.setInfrontOfTv(!otpMode ? "1" : "0");
        // A true flag sends "A" and false sends "P"; the same flag picks the preference key
        // written on success.
        request.setMobileType(isPrimary ? "A" : "P");
        request.setIsNewRMN(0);
        RMNPolicyChangeApi.submitRmnPolicyChange(request, new ResponseCallback() {
            @Override
            public void onRestResponse(Object result) {
                handleResponse((String) result);
            }

            @Override
            public void onErrorResponse(final VolleyError error) {
                if (UpdateRTNActivity.this != null
                        && UpdateRTNActivity.this.isFinishing() == false) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()
                                && UpdateRTNActivity.this.isFinishing() == false) {
                            progressDialog.dismiss();
                        }
                    }
                    // The error message is routed through showMessage, which shows nothing when it
                    // is null.
                    showMessage(error.getMessage());
                }
            }

            // Any non-error reply counts as success; its text is not inspected beyond being shown
            // in the final popup.
            public void handleResponse(String response){
                if (UpdateRTNActivity.this != null
                        && UpdateRTNActivity.this.isFinishing() == false) {
                    progressDialog.dismiss();
                }
                // First stage done: codes were sent, so the entry dialog opens with the same
                // number and mode for the second stage.
                if(reqOtp){
                    showOtpDialog(mobile, reqOtp, otpMode, isPrimary);
                }else{
                    if(otpDialog != null) {
                        if (otpDialog.isShowing()) {
                            otpDialog.dismiss();
                        }
                    }
                    // A true flag stores the new number under the secondary key, otherwise the
                    // primary key.
                    if(isPrimary){
                        AppPrefs.putString(PrefKeys.secondaryMobileKey(), mobile);
                    }else{
                        AppPrefs.putString(PrefKeys.primaryMobileKey(), mobile);
                    }
                    // The popup activity is started before this screen finishes, so it stays
                    // visible after the result is returned.
                    Context context = UpdateRTNActivity.this.getApplicationContext();
                    Intent intent = new Intent(context,
                            DialogCustomAlertMsg.class);
                    intent.putExtra("type", "PopUp");
                    intent.putExtra("msg",
                            response);
                    UpdateRTNActivity.this.startActivity(intent);
                    // "isAlternate" carries the same flag, so the caller can tell which number was
                    // changed.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("isAlternate", isPrimary);
                    UpdateRTNActivity.this.setResult(Activity.RESULT_OK,returnIntent);
                    UpdateRTNActivity.this.finish();
                }
            }
        });
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onClick(View v) {
        // Only reachable when refreshUpdateButton made the button clickable. The number is then
        // checked for format before the lookup request.
        if (v.getId() == updateButton.getId()) {
            boolean isAValidMobileNumber = InputValidator.Companion.isValidPhoneNumber(
                    getMobileText());
            if (!isAValidMobileNumber) {
                Toast.makeText(getApplicationContext(),
                        "Please Enter Valid Mobile Number!", Toast.LENGTH_SHORT).show();
            } else {
                // The stored number for the current tab is sent as the old number, with the typed
                // text as the new one.
                String num = mode.equalsIgnoreCase("UpdatePrimaryRTN")? primary: secondary;
                requestMobileChange(num, mobileEditText.getText().toString());
            }
        } else if (cancelButton.getId() == v.getId()) {
            // Unlike the option dialog's cancel, this adds "isCancel" to the result.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("isCancel",true);
            setResult(Activity.RESULT_CANCELED, returnIntent);
            finish();
        } else if (primaryTextView.getId() == v.getId()) {
            setPrimaryMode(true);
        } else if (secondaryTextView.getId() == v.getId()) {
            setPrimaryMode(false);
        }else if (mobileEditText.getId() == v.getId()) {
            mobileEditText.setCursorVisible(true);
        }
    }

    /**
     * Ignores changes made by code while suppressTextWatch is set, since setPrimaryMode refreshes
     * the button itself after replacing the text.
     */
    private class MobileTextWatcher implements TextWatcher {
        public void afterTextChanged(Editable editable) {
            if (suppressTextWatch) {
                return;
            }
            refreshUpdateButton();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }


    /**
     * Order matters. Numbers are loaded before loadInitialState uses them, views are found before
     * listeners attach, and the watcher is silenced until setup is done.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NewDialog);
        suppressTextWatch = true;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_update_rtn);

        primary = AppPrefs.getString(PrefKeys.primaryMobileKey(), "");
        secondary = AppPrefs.getString(PrefKeys.secondaryMobileKey(), "");
        findViews();
        setupListeners();
        // At this point utilHelper is null, so the button starts disabled. loadInitialState then
        // recomputes it through setPrimaryMode.
        refreshUpdateButton();
        loadInitialState();
        suppressTextWatch = false;
    }

    /**
     * Sends the old and new numbers to the lookup service. A non-empty reply is treated as a
     * consent script and shown; an empty or null reply goes straight to the option dialog.
     */
    public void requestMobileChange(String num, String numNew) {
        if(progressDialog != null) {
            progressDialog.show();
        }
        PacktypemobilenoRequest request = new PacktypemobilenoRequest();
        request.setMobileNo(num);
        request.setMobileNo_New(numNew);
        request.setSMSID(AppPrefs.getSmsId());
        request.setSource("MA");
        request.setOrganization("D2h");

        PackageTypeMobilenoAPI.getPackageTypeByMobileNo(request, new ResponseCallback() {
            public void onRestResponse(Object result) {
                handleResponse((String) result);
            }

            public void handleResponse(String response){
                if (UpdateRTNActivity.this != null
                        && UpdateRTNActivity.this.isFinishing() == false) {
                    progressDialog.dismiss();
                    // Both null and "" count as no script.
                    if (response != null
                            && !response.equalsIgnoreCase("")) {
                        showConfirmDialog(response);
                    } else {
                        showOptionDialog();
                    }
                }
            }

            @Override
            public void onErrorResponse(final VolleyError error) {
                if (UpdateRTNActivity.this != null
                        && UpdateRTNActivity.this.isFinishing() == false) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()
                                && UpdateRTNActivity.this.isFinishing() == false) {
                            progressDialog.dismiss();
                        }
                    }
                    showMessage(error.getMessage());
                }
            }
        });

    }

    /**
     * Logs the consent answer ("1" or "0") with the script that was shown. On success it always
     * continues to the option dialog, whichever answer was given.
     */
    public void submitMobileChange(String num, String numNew, String consent, String message) {
        if(progressDialog != null) {
            progressDialog.show();
        }
        PacktypemobilenologRequest request = new PacktypemobilenologRequest();
        request.setMobileNo(num);
        request.setMobileNo_New(numNew);
        request.setSMSID(AppPrefs.getSmsId());
        request.setSource("MA");
        request.setSubsConsent(consent);
        request.setScript(message);
        request.setOrganization("D2h");

        PackageTypeMobilenologAPI.getPackageTypeByMobileNoLog(request, new ResponseCallback() {
            public void onRestResponse(Object result) {
                handleResponse((String) result);
            }

            public void handleResponse(String response){
                if (UpdateRTNActivity.this != null
                        && UpdateRTNActivity.this.isFinishing() == false) {
                    progressDialog.dismiss();
                    showOptionDialog();
                }
            }

            @Override
            public void onErrorResponse(final VolleyError error) {
                if (UpdateRTNActivity.this != null
                        && UpdateRTNActivity.this.isFinishing() == false) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()
                                && UpdateRTNActivity.this.isFinishing() == false) {
                            progressDialog.dismiss();
                        }
                    }
                    showMessage(error.getMessage());
                }
            }
        });


    }

    /**
     * Raw text as typed, without trimming, used for validation, the change comparison and the code
     * requests.
     */
    public String getMobileText() {
        return mobileEditText.getText().toString();
    }
}
