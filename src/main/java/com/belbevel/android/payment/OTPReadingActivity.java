/*
 * Collects a one-time password for a payment and submits it through PaymentServiceManager, or
 * requests a forced 3-D Secure flow and opens the bank page in WebViewActivity instead. onCreate
 * reads the request payload, transaction token and expected OTP length from the launching intent.
 * onResume decides whether to register an SMS receiver; when a message mentioning an OTP arrives,
 * the receiver extracts the digits and offers them in a dialog that copies them into the input
 * field. Server replies arrive as EventBus events handled by the onEvent methods, and each outcome
 * ends the screen with a result code and extras for the caller. Receiver registration is tracked
 * in static flags shared by every instance, so each register and unregister call must stay paired
 * with those flags.
 */
package com.belbevel.android.payment;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belbevel.android.payment.service.PaymentService;
import com.belbevel.android.payment.service.PaymentServiceManager;
import com.belbevel.android.payment.event.FatalErrorEvent;
import com.belbevel.android.payment.event.NetworkStateEvent;
import com.belbevel.android.payment.event.OtpResponseEvent;
import com.belbevel.android.payment.event.ErrorEvent;
import com.belbevel.android.payment.event.TwdResponseEvent;
import com.belbevel.android.payment.model.request.RequestPayload;
import com.belbevel.android.payment.model.response.ResponsePayload;
import com.belbevel.android.payment.model.response.PaymentMethodResponse;
import com.belbevel.android.payment.network.NetworkStateReceiver;
import com.belbevel.android.payment.util.Constant;
import com.belbevel.android.payment.util.Validation;
import com.belbevel.android.payment.util.PermissionUtil;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen where the user types the OTP for a payment and submits it. It can also fill the OTP from
 * an incoming SMS, or switch to 3-D Secure authentication in a web view. Results go back to the
 * caller as RESULT_OK on success, RESULT_CANCELED when the transaction is cancelled, -2 on error with
 * "error_code"/"error_description", and -3 when the user wants a different payment mode.
 */
public class OTPReadingActivity extends EventedBaseActivity implements View.OnClickListener {

    private String TAG = "OTPReadingActivity";

    private EditText edit_otp;
    private TextView dialog_text;
    private Button authorize, auth_3dsecure;
    private RequestPayload request_payload;
    private PaymentService mService;
    private PaymentServiceManager mServiceManager;
    /**
     * Transaction token from the "token" extra. It is written to the transaction before the OTP
     * request, while the typed OTP goes into the payment instrument's token.
     */
    private String token_text;
    /**
     * Initialised with the activity itself. It is used as the context for the received-OTP dialog
     * and the service calls.
     */
    private Context activitycontxt = OTPReadingActivity.this;
    /**
     * Required OTP length, taken from the "otp_length" extra with a default of 6. Authorize
     * accepts only numeric input of exactly this length.
     */
    private int otp_char_length;

    /**
     * Builds the dialog from layout and view ids looked up by name at runtime. It cannot be
     * dismissed by touching outside it or pressing back, so only its two buttons close it. The
     * confirm button copies receivedOTP into the field, and the cancel button leaves the field
     * untouched.
     */
    public void showAlertDialog(Context context, Spanned responseText, String btnText) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        dialog.setContentView(getResources().getIdentifier("belbevel_dialog_two_button", "layout", getApplicationContext().getPackageName()));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Set before the dialog is shown so the SMS receiver does not open a second dialog on top
        // of this one. Both buttons clear the flag again.
        isDialogOpened = true;

        dialog_text = (TextView) dialog.findViewById(getResources().getIdentifier("belbevel_custom_dialog_text", "id", getApplicationContext().getPackageName()));
        dialog_text.setText(responseText);

        final Button authButton = (Button) dialog.findViewById(getResources().getIdentifier("belbevel_custom_dialog_ButtonOK", "id", getApplicationContext().getPackageName()));
        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // receivedOTP is read when the button is clicked, not when the dialog is built.
                // The cursor is then placed after the last digit.
                edit_otp.setText(receivedOTP);
                edit_otp.setSelection(receivedOTP.length());
                isDialogOpened = false;
                dialog.dismiss();
            }
        });

        final Button cancelButton = (Button) dialog.findViewById(getResources().getIdentifier("belbevel_custom_dialog_ButtonCancel", "id", getApplicationContext().getPackageName()));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDialogOpened = false;
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * While true, new OTP messages do not open another dialog.
     */
    private Boolean isDialogOpened = false;
    private String new_incoming_message = "";
    /**
     * Last code extracted by the SMS receiver. It is empty when no matching number was found.
     */
    private String receivedOTP = "";
    /**
     * Static, so the value is shared across instances. It is true when the last OTP message used
     * the "OTP ID is" form and false for other OTP messages.
     */
    private static boolean canOnlySetOTP = false;

    /**
     * Reads each PDU in an SMS_RECEIVED broadcast. The first message that mentions "OTP" or "One
     * Time Password" supplies the code and stops the scan, and the receiver then unregisters
     * itself, so later messages are ignored. For example, "Your OTP is 482913" yields "482913" and
     * opens the dialog.
     */
    private BroadcastReceiver mSmsStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                try {
                    Object[] pduObj = (Object[]) bundle.get("pdus");
                    if (pduObj != null && pduObj.length > 0) {
                        // Cleared first so that a broadcast with no matching message does not
                        // offer a code left over from an earlier message.
                        receivedOTP = "";
                        int counter = 0;
                        while (counter < pduObj.length) {
                            SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pduObj[counter]);
                            String message = currentMessage.getDisplayMessageBody();
                            if (message.contains("OTP") || message.contains("One Time Password")) {
                                // Messages in the "OTP ID is" form carry a seven-digit code. Every
                                // other OTP message is searched for six digits.
                                if(message.contains("OTP ID is")) {
                                    canOnlySetOTP = true;
                                    receivedOTP = getOTPFromOTPIDString(message);
                                } else {
                                    canOnlySetOTP = false;
                                    receivedOTP = getOTPFromString(message);
                                }

                                // The static flag is checked and cleared here, and finish and
                                // onDestroy check it the same way. This keeps the receiver from
                                // being unregistered twice, which Android rejects with an
                                // IllegalArgumentException.
                                if (isRcvrRegistered) {
                                    isRcvrRegistered = false;
                                    unregisterReceiver(mSmsStatusReceiver);
                                }
                                break;
                            }
                            counter++;
                        }

                        // The dialog opens only when none is showing and a code was found.
                        // Otherwise the text of the previous dialog is cleared.
                        if (!isDialogOpened && receivedOTP != null && receivedOTP.length() > 0) {
                            String sourceString = "<font color=\"#BDBDBD\">Received OTP</font><br>" + "<font color=\"#000000\"><strong>" + receivedOTP + "</strong></font>";
                            showAlertDialog(activitycontxt, Html.fromHtml(sourceString), "");
                        } else {
                            dialog_text.setText("");
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        // Picks the first standalone six-digit number from the message
        private String getOTPFromString(String message) {

            String numberAlphaReturn = "";
            // The lookbehind and lookahead reject longer digit runs. "code 123456." yields
            // "123456", but "1234567" yields nothing because no six-digit run stands alone.
            Pattern pattern = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
            Pattern pattern1 = Pattern.compile("(?<!\\d)[a-zA-Z0-9\\d{1,}]{6}(?!\\d)");
            Matcher numMatch = pattern.matcher(message);
            pattern1.matcher(message);
            if (numMatch.find()) {
                canOnlySetOTP = false;
                numberAlphaReturn = numMatch.group();
            }
            return numberAlphaReturn;
        }

        // Picks the first standalone seven-digit number from the message
        private String getOTPFromOTPIDString(String message) {
            String numberAlphaReturn = "";
            // Same digit boundaries as the six-digit search. "OTP ID is 1234567" yields "1234567",
            // while an eight-digit run does not match.
            Pattern pattern = Pattern.compile("(?<!\\d)\\d{7}(?!\\d)");
            Matcher numMatch = pattern.matcher(message);
            if (numMatch.find()) {
                numberAlphaReturn = numMatch.group();
            }
            return numberAlphaReturn;
        }
    };

    private static final String INTENT_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Matches only the system SMS_RECEIVED action. It is used by every registration of
     * mSmsStatusReceiver.
     */
    private IntentFilter filter = new IntentFilter(INTENT_SMS_RECEIVED);

    /**
     * Readable label placed in the explanation shown before the permission request.
     */
    private static final String PERMISSION_RECEIVE_SMS = "Receive SMS";
    /**
     * Identifies this screen's permission request in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 11;

    /**
     * Static, so a new instance sees the registration state left by the previous one. It is set
     * after each registerSmsReceiver call and cleared on each unregister or denial.
     */
    private static boolean isRcvrRegistered = false;
    /**
     * Static, so once the permission has been requested, later onResume calls in the same process
     * only check whether it was granted and never ask again.
     */
    private static boolean isPermissionAsked = false;

    /**
     * The watcher is removed here and added again in onResume, so pause and resume cycles do not
     * attach it more than once.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Constant.showOutputLog("==>>" + TAG, "onPause");
        edit_otp.removeTextChangedListener(otpTextWatcher);
    }

    /**
     * On Android 6.0 and later, RECEIVE_SMS is requested at most once per process, and the
     * receiver is registered only if the permission is held. Earlier versions grant the permission
     * at install, so the receiver is registered directly. Both permission-request branches return
     * before the text watcher is attached at the end of this method.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Constant.showOutputLog("==>>" + TAG, "onResume");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionAsked) {
                List<String> permissionsToRequest = new ArrayList<>();
                List<String> permissionNeeded = new ArrayList<>();

                // addPermission returns false only when the permission is missing and no rationale
                // is suggested. In that case the readable label is queued, and the explanation
                // dialog is shown before asking.
                if (!addPermission(permissionsToRequest,
                        Manifest.permission.RECEIVE_SMS))
                    permissionNeeded.add(PERMISSION_RECEIVE_SMS);

                // The list is non-empty only when RECEIVE_SMS is missing.
                if (permissionsToRequest.size() > 0) {
                    if (!permissionsToRequest.contains(Manifest.permission.RECEIVE_SMS)) {
                        registerSmsReceiver();
                        isRcvrRegistered = true;
                    }
                    if (permissionNeeded.size() > 0) {

                        // Need Rationale
                        String message = "You need to grant access to " + permissionNeeded.get(0);
                        for (int i = 1; i < permissionNeeded.size(); i++)
                            message = message + ", " + permissionNeeded.get(i);

                        // The OK button requests the permission and marks it as asked. Cancel has
                        // no listener, so isPermissionAsked stays false and the explanation
                        // appears again on the next resume.
                        showMessageOKCancel(message,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        isPermissionAsked = true;
                                        ActivityCompat
                                                .requestPermissions(
                                                        OTPReadingActivity.this,
                                                        permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                                                        PERMISSION_REQUEST_CODE);
                                    }
                                }, null);

                        return;
                    }
                    // Here Android suggests a rationale, so the permission is requested straight
                    // away without the explanation dialog.
                    isPermissionAsked = true;
                    ActivityCompat.requestPermissions(
                            OTPReadingActivity.this,
                            permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                            PERMISSION_REQUEST_CODE);
                    return;
                } else if (PermissionUtil.checkPermission(this, Manifest.permission.RECEIVE_SMS) && !isRcvrRegistered) {
                    registerSmsReceiver();
                    isRcvrRegistered = true;
                } else if (!PermissionUtil.checkPermission(this, Manifest.permission.RECEIVE_SMS)) {
                    isRcvrRegistered = false;
                }
            } else {
                // After the request has been made, this branch only checks the result, registering
                // the receiver when the permission is granted.
                if (PermissionUtil.checkPermission(this, Manifest.permission.RECEIVE_SMS) && !isRcvrRegistered) {
                    registerSmsReceiver();
                    isRcvrRegistered = true;
                } else if (!PermissionUtil.checkPermission(this, Manifest.permission.RECEIVE_SMS)) {
                    isRcvrRegistered = false;
                }
            }
        } else {
            if (!isRcvrRegistered) {
                registerSmsReceiver();
                isRcvrRegistered = true;
            }
        }

         edit_otp.addTextChangedListener(otpTextWatcher);
    }

    private void registerSmsReceiver() {
        // Passing BROADCAST_SMS as the broadcaster permission means only senders holding that
        // permission can reach this receiver. Callers set isRcvrRegistered themselves after each
        // call.
        registerReceiver(mSmsStatusReceiver, filter, Manifest.permission.BROADCAST_SMS, null);
    }

    /**
     * Adds the permission to the list when it is not held. Returns true when the permission is
     * already held or Android suggests a rationale, and false otherwise.
     */
    private boolean addPermission(List<String> permissionsList,
                                  String permission) {
        if (!PermissionUtil.checkPermission(this, permission)) { // Check for Rationale Option
            permissionsList.add(permission);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                return false;
        }
        return true;
    }

    private void showMessageOKCancel(String message,
                                     DialogInterface.OnClickListener okListener,
                                     DialogInterface.OnClickListener cancelListener) {
        // The theme and both button labels are resolved by resource name, so the host app must
        // define them.
        int alertDialogTheme = getResources().getIdentifier("AlertDialogTheme", "style", getPackageName());
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(OTPReadingActivity.this, alertDialogTheme);
        alertDialogBuilder.setMessage(message);
        String okLabelResource = getResources().getString(getResources().getIdentifier("belbevel_custom_dialog_ok_label", "string", getPackageName()));
        alertDialogBuilder.setPositiveButton(okLabelResource, okListener);
        String cancelLabelResource = getResources().getString(getResources().getIdentifier("belbevel_custom_dialog_cancel_label", "string", getPackageName()));
        alertDialogBuilder.setNegativeButton(cancelLabelResource, cancelListener);
        alertDialogBuilder.show();
    }

    /**
     * Unregisters as soon as the screen finishes rather than waiting for onDestroy. onDestroy
     * checks the same flag, so the receiver is released once.
     */
    @Override
    public void finish() {

        if (isRcvrRegistered) {
            unregisterReceiver(mSmsStatusReceiver);
            isRcvrRegistered = false;
        }

        super.finish();
    }

    @Override
    public void onDestroy() {

        Constant.showOutputLog("==>>" + TAG, "onDestroy");

        if (isRcvrRegistered) {
            isRcvrRegistered = false;
            unregisterReceiver(mSmsStatusReceiver);
        }

        super.onDestroy();
    }

    /**
     * With a merchant-initiated value of "Y" (any case), back cancels the transaction. Otherwise
     * the caller receives -3 so it can offer another payment mode.
     */
    @Override
    public void onBackPressed() {
        if (request_payload.getTransaction().getMerchantInitiated().equalsIgnoreCase("Y")) {
            transactionCancelled();
        } else {
            finishActivityForChangeInPaymentMode();
        }
    }

    private void transactionCancelled() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getResources().getIdentifier(
                "belbevel_activity_otp_read", "layout", getApplicationContext().getPackageName()));

        Intent intent = getIntent();
        if (intent != null) {
            // The payload is the serialisable object that the submit methods modify and send. Both
            // service objects are created only when an intent is present.
            request_payload = (RequestPayload) intent
                    .getSerializableExtra("requestPayloadData");
            token_text = intent.getStringExtra("token");
            otp_char_length = intent.getIntExtra("otp_length", 6);
            mService = new PaymentService();
            mServiceManager = new PaymentServiceManager(mService);
        }

        initialiseView();
        addListeners();
    }

    /**
     * All views are resolved by resource name through getIdentifier instead of generated R ids.
     */
    private void initialiseView() {

        edit_otp = (EditText) findViewById(getResources().getIdentifier(
                "belbevel_otp_et_otp", "id", getApplicationContext().getPackageName()));
        authorize = (Button) findViewById(getResources().getIdentifier(
                "belbevel_otp_btn_authorize", "id", getApplicationContext().getPackageName()));
        auth_3dsecure = (Button) findViewById(getResources().getIdentifier("belbevel_otp_btn_3dsecure", "id", getApplicationContext().getPackageName()));
    }

    private void addListeners() {
        auth_3dsecure.setOnClickListener(this);
        authorize.setOnClickListener(this);
    }

    /**
     * Every edit restores the default text colour. Once the field holds more than five characters,
     * for example when the sixth digit is typed, focus moves to Authorize. This threshold is fixed
     * and does not use otp_char_length.
     */
    TextWatcher otpTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            edit_otp.setTextColor(ContextCompat.getColor(OTPReadingActivity.this, getResources().getIdentifier("defaultTextColor", "color", getApplicationContext().getPackageName())));
        }

        public void afterTextChanged(Editable s) {
            try {
                if (edit_otp.getText().toString().length() > 5) {
                    authorize.requestFocus();
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Button ids are resolved by name on each click. The input is trimmed before checking, so
        // with length 6, " 123456 " is submitted as "123456", while "12345a" shows the
        // invalid-input error.
        if (v.getId() == getResources().getIdentifier(
                "belbevel_otp_btn_authorize", "id", getApplicationContext().getPackageName())) {
            String otp = edit_otp.getText().toString();
            if (otp.trim().length() == otp_char_length && Validation.isNumericData(otp.trim())) {
                startOTPNetworkTask(otp.trim());
            } else {
                edit_otp.setError(getApplicationContext().getString(
                        getApplicationContext().getResources().getIdentifier("belbevel_invalidMSG", "string",
                                getApplicationContext().getPackageName())));
            }
        }
        // The 3-D Secure button needs no OTP and sends the forced 3-D Secure request.
        if (v.getId() == getResources().getIdentifier("belbevel_otp_btn_3dsecure", "id", getApplicationContext().getPackageName())) {

            start3DSecureNetworkTask();
        }
    }

    /**
     * Marks the request as type "TIO", sets the transaction token from the intent and the
     * instrument token to the typed OTP, then sends the request. The reply arrives later as an
     * OtpResponseEvent. When offline, only a NetworkStateEvent(false) is posted and the screen
     * stays open.
     */
    private void startOTPNetworkTask(String token) {
        try {
            if (NetworkStateReceiver.isOnline(getApplicationContext())) {

                try {
                    if (request_payload != null) {
                        request_payload.getTransaction()
                                .setRequestType("TIO");
                        request_payload.getTransaction().setToken(token_text);
                        request_payload.getPayment().getInstrument()
                                .setToken(token);
                        mServiceManager.callTIORequest(request_payload,
                                activitycontxt);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ((PaymentActivity) this.getApplicationContext())
                            .showAlertDialog(-2,
                                    "ERROR_BELBEVEL_003",
                                    "DEFAULT ERROR");
                    return;
                }
            } else {
                EventBus.getDefault().post(new NetworkStateEvent(false));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finishWithError("ERROR_BELBEVEL_003",
                    "DEFAULT ERROR");
            return;
        }
    }

    /**
     * Marks the request as type "TWD", forces the 3-D Secure call and turns SMS sending off before
     * sending. The reply arrives as a TwdResponseEvent.
     */
    private void start3DSecureNetworkTask() {

        try {
            if (NetworkStateReceiver.isOnline(getApplicationContext())) {

                try {
                    if (request_payload != null) {
                        request_payload.getTransaction()
                                .setRequestType("TWD");
                        request_payload.getTransaction().setForced3DSCall("Y");
                        request_payload.getTransaction().setSmsSending("N");
                        mServiceManager.callTWDForcefullRequest(
                                request_payload, activitycontxt);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    finishWithError("ERROR_BELBEVEL_003",
                            "DEFAULT ERROR");
                    return;
                }
            } else {
                EventBus.getDefault().post(new NetworkStateEvent(false));
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            finishWithError("ERROR_BELBEVEL_003",
                    "DEFAULT ERROR");
            return;
        }
    }

    /**
     * An empty error code in the payment method means success, and the whole response is returned
     * with RESULT_OK. Any other code is passed to the caller with its description. A null response
     * is only logged, and the screen stays open. Any exception while reading the nested objects
     * ends the screen with ERROR_BELBEVEL_003.
     */
    public void onEvent(OtpResponseEvent event) {
        Constant.showOutputLog(TAG, "got OTP Reading response");
        ResponsePayload response = event.getResponse();
        if (response != null) {
            Constant.showOutputLog(TAG, event.getResponse().toString());

            try {
                if (response.getPaymentMethod().getError().getCode().isEmpty()) {
                    otpTaskComplete(response);
                } else {
                    finishWithError(response.getPaymentMethod().getError()
                                    .getCode(), response.getPaymentMethod()
                                    .getError().getDesc());
                }

            } catch (Exception e) {
                e.printStackTrace();
                finishWithError("ERROR_BELBEVEL_003",
                                "DEFAULT ERROR");
                return;
            }
        } else {
            Constant.showOutputLog(TAG, "Null OTP Readingresponse");
        }
    }

    /**
     * A fatal error always closes this screen after the error is reported to the caller.
     */
    public void onEvent(FatalErrorEvent event) {
        finishWithError("ERROR_BELBEVEL_100", event.getError().getDesc());
        finish();
    }

    /**
     * On success, the bank page opens only when the response type is "web" and the authentication
     * subtype is "3DS", both compared ignoring case. Any other successful combination is only
     * logged, and the screen stays open.
     */
    public void onEvent(TwdResponseEvent event) {
        Constant.showOutputLog(TAG, "got OTP Reading response");
        ResponsePayload response = event.getResponse();
        if (response != null) {
            Constant.showOutputLog(TAG, event.getResponse().toString());

            try {
                if (response.getPaymentMethod().getError().getCode().isEmpty()) {
                    PaymentMethodResponse pmr = response.getPaymentMethod();
                    String responsetype = response.getResponseType();
                    if (pmr != null && responsetype != null
                            && responsetype.trim().length() != 0) {
                        String subtype = pmr.getAuthentication().getSubType();
                        if (subtype != null
                                && subtype.equalsIgnoreCase("3DS") &&
                                responsetype.equalsIgnoreCase("web")) {
                            prepareWebviewData(pmr);
                        } else {
                            Constant.showOutputLog(TAG, " Subtype is not 3ds=================>>>" + subtype);
                        }
                    } else {
                        Constant.showOutputLog(TAG,
                                "got NULL PaymentMethod value in Twd response");
                    }
                } else {
                    finishWithError(response.getPaymentMethod().getError()
                                    .getCode(), response.getPaymentMethod()
                                    .getError().getDesc());
                }

            } catch (Exception e) {
                e.printStackTrace();
                finishWithError("ERROR_BELBEVEL_003",
                                "DEFAULT ERROR");
                return;
            }
        } else {
            Constant.showOutputLog(TAG, "Null OTP Readingresponse");
        }
    }

    /**
     * Every generic error is reported to the caller as code "101" with the event's description.
     */
    public void onEvent(ErrorEvent event) {
        finishWithError("101", event.getError().getDesc());
    }

    /**
     * Builds a form-encoded POST body from the bank ACS parameters and opens the ACS URL in
     * WebViewActivity with request code 2. A missing or empty URL ends the screen with
     * ERROR_BELBEVEL_004.
     */
    private void prepareWebviewData(PaymentMethodResponse response) {
        Map<String, String> formPostValueMap = new HashMap<String, String>();
        StringBuilder builder = new StringBuilder();
        try {
            String acsUrl = response.getACS().getBankAcsUrl();
            if (null == acsUrl || acsUrl.equalsIgnoreCase("")) {
                finishWithError(
                        "ERROR_BELBEVEL_004",
                        "INVALID URL");
                return;
            }
            List<Map<String, String>> urlParams = response.getACS()
                    .getBankAcsParams();
            Intent webviewIntent = new Intent(getApplicationContext(),
                    WebViewActivity.class);
            webviewIntent.putExtra("web_url", acsUrl);
            webviewIntent.putExtra("autoOTPRead", true);
            // All parameter maps are merged into one map, and a later duplicate key overwrites an
            // earlier value. Because the map is a HashMap, the order of the pairs in the body is
            // not fixed.
            if (urlParams.size() > 0) {
                for (Map<String, String> urlParam : urlParams) {
                    for (Map.Entry<String, String> entry : urlParam.entrySet()) {
                        formPostValueMap.put(entry.getKey().toString(),
                                entry.getValue().toString());
                    }
                }

                // Values are URL-encoded as UTF-8 and keys are added unchanged. Each pair ends
                // with "&", so {"k": "a b"} builds "k=a+b&".
                for (Object key : formPostValueMap.keySet()) {
                    builder.append(key.toString())
                            .append("=")
                            .append(URLEncoder.encode(
                                    formPostValueMap.get(key.toString()),
                                    "UTF-8")).append("&");
                }

                webviewIntent.putExtra("req_load_type",
                        "posturl");
                String postParams = builder.toString();
                // Drops the trailing "&" left by the loop, turning "k=a+b&" into "k=a+b".
                webviewIntent.putExtra("req_load_type_param", postParams.substring(0, postParams.length() - 1));

                startActivityForResult(webviewIntent,
                        2);
            } else {
                // With no parameters, the page is still loaded as a POST, with an empty body.
                webviewIntent.putExtra("req_load_type",
                        "posturl");
                webviewIntent.putExtra("req_load_type_param", "");
                startActivityForResult(webviewIntent,
                        2);
            }

        } catch (Exception e) {
            finishWithError("ERROR_BELBEVEL_003", "DEFAULT ERROR");
            return;
        }

    }

    /**
     * The false flag tells the caller the result came from the OTP path rather than the web view.
     * The full response travels in "response_object".
     */
    private void otpTaskComplete(ResponsePayload response) {
        Intent intent = new Intent();
        intent.putExtra("webview_from_otp_page", false);
        intent.putExtra("response_object", response);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Result code -2 carries "error_code" and "error_description". Every failure path in this
     * screen ends here.
     */
    void finishWithError(String code, String message) {
        Intent intent = new Intent();
        intent.putExtra("error_code", code);
        intent.putExtra("error_description", message);
        setResult(-2, intent);
        finish();
    }

    /**
     * Result -3 asks the caller to let the user choose another payment mode.
     */
    private void finishActivityForChangeInPaymentMode() {
        setResult(-3, new Intent());
        finish();
    }

    /**
     * Handles only request code 2, the bank page in WebViewActivity. A successful result with data
     * forwards "msg" and "tpsl_mrct_cd" with the web view flag set to true. A successful result
     * without data leaves the screen open. Results -2 and -3 are passed up unchanged, and all
     * other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String params = data.getStringExtra("msg");
                    String tpslmrctcd = data.getStringExtra("tpsl_mrct_cd");
                    Intent intent = new Intent();
                    intent.putExtra("webview_from_otp_page", true);
                    intent.putExtra("msg", params);
                    intent.putExtra("tpsl_mrct_cd", tpslmrctcd);
                    OTPReadingActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }
            }
            if (resultCode == -2) {
                finishWithError(data.getStringExtra("error_code"),
                        data.getStringExtra("error_description"));
            }
            if (resultCode == -3) {
                finishActivityForChangeInPaymentMode();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only RECEIVE_SMS is ever requested, so the first grant result decides whether the
        // receiver is registered. A denial, or an empty result array, leaves the flag cleared.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                registerSmsReceiver();
                isRcvrRegistered = true;
            } else {
                isRcvrRegistered = false;
            }
        }
    }
}
