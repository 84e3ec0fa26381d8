/*
 * Collects a mobile or VC number, asks the server through SubmitOtpRequestApi to send a code for
 * it, and moves on to SignUpActivity when the server answers. The submit button goes through
 * submitMobileNumber, which picks the request type and calls sendOtpRequest. That method shows the
 * progress dialog, and both callbacks dismiss it before showing a toast. On success the VC number,
 * SMS id and mobile number from the response's result go to SignUpActivity and this screen
 * finishes. On error the user stays here to retry.
 */
package com.zenderia.infinity.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.SubmitOtpRequestApi;
import com.zenderia.infinity.api.models.SubmitOtpRequestApiResponse;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.InputValidator;

public final class OtpForRegistrationActivity extends AppCompatActivity {

    private LinearLayout backLayout;
    private EditText mobileNoInput;
    private Button submitButton;
    private ProgressDialog progressDialog;

    /**
     * Depends on progressDialog, so it can only run after onCreate has created the dialog.
     */
    private final void sendOtpRequest(String vcNo, String mobileNo, String reqFor) {

        progressDialog.show();

        SubmitOtpRequestApi.submitOtpRequest(vcNo, mobileNo, reqFor, new ResponseCallback<SubmitOtpRequestApiResponse>() {
            @Override
            public void onRestResponse(SubmitOtpRequestApiResponse response) {

                // Dismissing can throw if the activity's window is already gone; the catch keeps
                // that from stopping the navigation below.
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The toast shows the mobile number returned in the response, not the typed text,
                // so a VC-number request still shows a phone number.
                String mobNo = response.getResult().getMobile();

                String toastMsg = "Code sent on your Registered Mobile Number " + mobNo;

                Toast.makeText(OtpForRegistrationActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
                Intent intent = SignUpActivity.createIntent(OtpForRegistrationActivity.this
                        , response.getResult().getvCNo()
                        , String.valueOf(response.getResult().getsMSID())
                        , response.getResult().getMobile());
                // finish removes this screen from the back stack, so Back from sign-up does not
                // return here.
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // When error is null the toast gets a null message.
                Toast.makeText(OtpForRegistrationActivity.this, error != null ? error.getMessage() : null, Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Only empty input is rejected here. Input that passes the phone-number check goes in the mobileNo
     * slot with request type "1"; anything else goes in vcNo with "2".
     */
    private static final void submitMobileNumber(OtpForRegistrationActivity activity, View view) {
        if (activity.mobileNoInput.getText().toString().length() == 0)
            Toast.makeText(activity, "Please enter a valid Mobile No or VC No", Toast.LENGTH_SHORT).show();
        else {
            if (InputValidator.Companion.isValidPhoneNumber(activity.mobileNoInput.getText().toString()))
                activity.sendOtpRequest("", activity.mobileNoInput.getText().toString(), "1");
            else
                activity.sendOtpRequest(activity.mobileNoInput.getText().toString(), "", "2");
        }
    }


    /**
     * Behaves the same as the system Back press.
     */
    private static final void goBack(OtpForRegistrationActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_for_registration);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        this.backLayout = (LinearLayout) this.findViewById(R.id.ll_back);
        this.mobileNoInput = (EditText) this.findViewById(R.id.editText_mobile_no);
        this.submitButton = (Button) this.findViewById(R.id.button_submit);
        this.backLayout.setOnClickListener((view) -> {
            goBack(this, view);
        });
        this.submitButton.setOnClickListener(view -> {
            submitMobileNumber(this, view);
        });

        // Dismissed right away so the dialog stays hidden until sendOtpRequest calls show().
        progressDialog = AppUtils.createProgressDialog(this);
        progressDialog.dismiss();

    }

}
