/*
 * Logs in by mobile number and one-time code: requestOtp sends the entered number to
 * WobGenerateOTPApi, and on success showOtpDialog opens a dialog for the code. validateOtpInput
 * accepts only four characters, locks the dialog controls and calls verifyOtp, which checks the
 * code through WOBValidateOTP and, when valid, opens WOBInfoActivity with the mobile number as the
 * ticket id. The loading dialog spans each request, and the resend button reruns requestOtp,
 * replacing any open code dialog.
 */
package com.zenderia.infinity.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.WOBValidateOTP;
import com.zenderia.infinity.api.WobGenerateOTPApi;
import com.zenderia.infinity.models.wob.ResWOBOtp;
import com.zenderia.infinity.models.wob.validate.ResWOBValidateOTP;
import app.core.LoadingDialog;

public class WOBOtpActivity extends AppCompatActivity {

    private Button submitButton;
    private EditText mobileNoField;
    /**
     * Current code dialog; kept so a resend can dismiss the previous one before showing a new one.
     */
    private Dialog otpDialog;
    private LoadingDialog progressHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wob_validate_otp);

        mobileNoField = findViewById(R.id.edit_mobile_no);
        submitButton = findViewById(R.id.submitButton_new);
        progressHelper = new LoadingDialog(this);
        progressHelper.setTitle("Please Wait!!!");
        progressHelper.setMessage("This might take a while depending on your Internet speed.");
        progressHelper.setCancelable(false);
        progressHelper.setCanceledOnTouchOutside(false);

        submitButton.setOnClickListener((View v) -> onSubmitClicked(v));
    }

    private void onSubmitClicked(View view) {
        requestOtp();
    }

    /**
     * Empty input only shows a toast. Otherwise the text is parsed as a long after the loading
     * dialog is shown, so non-digit or too-long input throws inside the try, and the catch
     * dismisses the dialog and shows a message; "2" and 1L are passed as fixed arguments.
     */
    private void requestOtp() {
        if (!mobileNoField.getText().toString().equalsIgnoreCase("")) {

            try {

                progressHelper.show();

                WobGenerateOTPApi.generateWobOtp("2", 1L, Long.parseLong("" + mobileNoField.getText().toString()), new ResponseCallback() {
                    public void handleResponse(ResWOBOtp response) {
                        progressHelper.dismiss();
                        // A result changes the button label to Submit and opens the code dialog; a
                        // missing result shows the server message or a generic one.
                        if (response != null && response.getResult() != null) {
                            submitButton.setText("Submit");
                            showOtpDialog();
                        } else {
                            Toast.makeText(getApplicationContext(), response != null ? response.getErrorMsg() : "Something went wrong", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Only a non-null error dismisses the loading dialog and shows its
                        // message.
                        if (error != null) {
                            progressHelper.dismiss();
                            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onRestResponse(Object result) {
                        handleResponse((ResWOBOtp) result);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                progressHelper.dismiss();
                showMessage("Something went wrong");
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please enter token id", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Any dialog already showing, for example from an earlier resend, is dismissed first so only
     * one code dialog is on screen.
     */
    private void showOtpDialog() {
        if (otpDialog != null && otpDialog.isShowing()) {
            otpDialog.dismiss();
        }
        otpDialog = new Dialog(WOBOtpActivity.this);
        otpDialog.setContentView(R.layout.dialog_otp_confirmation);
        EditText editTextOTP = otpDialog.findViewById(R.id.edt_otp);
        Button buttonVerify = otpDialog.findViewById(R.id.otpSubmitButton_new);
        Button buttonResend = otpDialog.findViewById(R.id.btn_resend);

        buttonVerify.setOnClickListener((View v) -> validateOtpInput(editTextOTP, buttonResend, buttonVerify, v));
        buttonResend.setOnClickListener((View v) -> onResendClicked(v));

        otpDialog.setCancelable(true);

        // Centers the dialog, removes background blur and stretches it to screen width; the null
        // checks skip styling when no window exists.
        Window dialogWindow = otpDialog.getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (dialogWindow != null){
            layoutParams = dialogWindow.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.CENTER;
            try {
                layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
            } catch (Exception e) {

            }
            dialogWindow.setAttributes(layoutParams);
        }
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        otpDialog.show();
        // Resize mode lets the window shrink when the keyboard opens so the code field stays
        // visible.
        otpDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Only exactly four characters pass: 123 shows the invalid-code message, while 1234 disables
     * the field, the resend and verify buttons, and starts verification.
     */
    private void validateOtpInput(EditText editTextOTP, Button buttonResend,
                                  Button buttonVerify, View v) {
        if (editTextOTP.getText().toString().equalsIgnoreCase("")) {
            showMessage("Please enter code");
        } else if (editTextOTP.getText().toString().length() == 4) {
            editTextOTP.setEnabled(false);
            verifyOtp(editTextOTP, otpDialog);
            buttonResend.setTextColor(Color.parseColor("#A9A9A9"));
            buttonResend.setEnabled(false);
            buttonVerify.setEnabled(false);
        } else {
            showMessage("Please enter valid code");
        }
    }

    /**
     * Repeats the four-character check, then sends the mobile number and code. The dialog is
     * dismissed for any response, valid or not, and only an isValid result opens the info screen,
     * with the mobile number as its ticket id; an invalid result closes the dialog with no
     * message.
     */
    private void verifyOtp(EditText editTextOTP, Dialog dialog) {
        if (!editTextOTP.getText().toString().equalsIgnoreCase("") &&
                editTextOTP.getText().toString().length() == 4) {

            progressHelper.show();

            WOBValidateOTP.validateWobOtp("2", "" + mobileNoField.getText().toString(),
                    "" + editTextOTP.getText().toString(), new ResponseCallback() {
                        public void handleResponse(ResWOBValidateOTP response) {
                            progressHelper.dismiss();
                            if (response != null && response.getResult() != null) {
                                dialog.dismiss();
                                if (response.getResult().getIsValid()) {
                                    Intent intent = new Intent(getApplicationContext(), WOBInfoActivity.class);
                                    intent.putExtra("ticketId", "" + mobileNoField.getText().toString());
                                    startActivity(intent);
                                }
                            } else {
                                dialog.dismiss();
                                Toast.makeText(getApplicationContext(), response != null ? response.getErrorMsg() : "Something went wrong", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if (error != null) {
                                progressHelper.dismiss();
                                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onRestResponse(Object result) {
                            handleResponse((ResWOBValidateOTP) result);
                        }
                    });
        } else {
            Toast.makeText(getApplicationContext(), "Please enter valid code", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resend runs the same request as the first submit, which on success replaces the open code
     * dialog.
     */
    private void onResendClicked(View view) {
        requestOtp();
    }

    /**
     * Builds a cancelable message dialog with an Ok button; if showing it throws, the error is
     * only logged.
     */
    public void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(WOBOtpActivity.this);
        builder.setMessage(message).setCancelable(true).setPositiveButton("Ok", (DialogInterface dialog, int id) -> dismissMessageDialog(dialog, id));
        AlertDialog alert = builder.create();
        try {
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the message dialog through cancel, which also fires any cancel listener set on it.
     */
    private static void dismissMessageDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

}
