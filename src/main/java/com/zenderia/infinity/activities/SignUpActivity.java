/*
 * Collects a one-time code and a password to register a subscriber whose VC number, SMS id and
 * mobile number arrive as intent extras built by createIntent. onCreate reads those extras, binds
 * the views, wires this activity as click and focus listener, then prepares the progress dialog
 * and analytics tracker; the listener and dialog steps need the views bound first. Losing focus on
 * some fields shows advisory toasts, while the sign-up click validates the code and passwords
 * before registerSubscriber calls the API. Each way out to the sign-in screen finishes this
 * activity with the same slide animation.
 */
package com.zenderia.infinity.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.SubscriberRegistrationApi;
import com.zenderia.infinity.api.models.SubscriberRegistrationApiResponse;
import com.zenderia.infinity.utils.AppUtils;

import com.zenderia.infinity.api.ResponseCallback;

import zenderia.utilities.EmailValidator;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener {
  public EditText mobileEditText;
  public EditText otpEditText;
  public EditText customerIdEditText;
  public EditText passwordEditText;
  public EditText confirmPasswordEditText;
  public EditText emailEditText;
  public EmailValidator emailValidator;
  public Button signUpButton, signInButton;
  public ProgressDialog progressDialog;
  public Tracker tracker;
  /**
   * Filled from intent extras in onCreate; vcNo, smsId and mobileNo are passed straight to the
   * registration call, and mobileNo also pre-fills the mobile field.
   */
  public String vcNo, mobileNo, smsId;

  /**
   * The extra keys must match the ones onCreate reads back; a key that is absent comes back as
   * null from getStringExtra.
   */
  public static Intent createIntent(Context context, String vcNo, String smsId, String mobileNo) {
    Intent intent = new Intent(context, SignUpActivity.class);
    intent.putExtra("EXTRA_VC_NO", vcNo);
    intent.putExtra("EXTRA_SMS_ID", smsId);
    intent.putExtra("EXTRA_MOBILE_NO", mobileNo);
    return intent;
  }

  /**
   * Must run after initViews, because every view used here is bound there and would otherwise be
   * null.
   */
  public final void setListeners() {
    signInButton.setOnClickListener(this);
    signUpButton.setOnClickListener(this);
    customerIdEditText.setOnFocusChangeListener(this);
    emailEditText.setOnFocusChangeListener(this);
    // The password field gets a focus listener too, but onFocusChange has no branch for it, so
    // leaving it shows nothing.
    passwordEditText.setOnFocusChangeListener(this);
    confirmPasswordEditText.setOnFocusChangeListener(this);
  }

  public final void initValidatorAndDialog() {
    emailValidator = new EmailValidator();
    this.progressDialog = AppUtils.createProgressDialog(SignUpActivity.this);
    // Dismissed right after creation so it stays off screen until registerSubscriber calls show.
    progressDialog.dismiss();
  }


  public final void initViews() {
    // Keeps the soft keyboard hidden when the window first appears, even though a text field may
    // hold focus.
    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    mobileEditText = findViewById(R.id.rtn_editText);
    otpEditText = findViewById(R.id.editText_otp);
    customerIdEditText = findViewById(R.id.customerid_editText);
    emailEditText = findViewById(R.id.email_editText);
    passwordEditText = findViewById(R.id.password_editText);
    confirmPasswordEditText = findViewById(R.id.con_password_editText);
    signInButton = findViewById(R.id.signin_imageBtn);
    signUpButton = findViewById(R.id.signup_imageButton);
  }


  /**
   * Shows the progress dialog, sends the password, intent extras and typed code, then handles the
   * result asynchronously through the callback. Errors from show or dismiss are printed and
   * swallowed so the network call, toast and navigation still run.
   */
  public final void registerSubscriber() {
    try {
      progressDialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The mobile number sent is the intent extra, not whatever the user may have typed into
    // mobileEditText.
    SubscriberRegistrationApi.registerSubscriber(getPassword(), smsId, vcNo, otpEditText.getText().toString(), mobileNo, new ResponseCallback<SubscriberRegistrationApiResponse>() {
      @Override
      public void onRestResponse(SubscriberRegistrationApiResponse responseData) {
        try {
          getProgressDialog(SignUpActivity.this).dismiss();
        } catch (Exception e) {
          e.printStackTrace();
        }
        Toast.makeText(SignUpActivity.this, "Registration Successful", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
        startActivity(intent);
        // finish removes this screen so Back from SignInActivity does not return to a completed
        // registration.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
      }

      @Override
      public void onErrorResponse(VolleyError error) {

        try {
          getProgressDialog(SignUpActivity.this).dismiss();
        } catch (Exception e) {
          e.printStackTrace();
        }

        // The toast shows the Volley error's message text as is.
        Toast.makeText(SignUpActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
      }
    });
  }


  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // After super.onBackPressed has started finishing this activity, it still opens
    // SignInActivity, so Back always leads to sign-in.
    startActivity(new Intent(getApplicationContext(), SignInActivity.class));
    finish();
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  public void onClick(View v) {
    // Buttons are told apart by view id, so both buttons must have distinct ids in the layout.
    if (v.getId() == signUpButton.getId()) {
      String authorizationCode = otpEditText.getText().toString();
      // Checks run in order code, password, match; the first failure shows its toast and returns,
      // so only one message appears per click.
      if (authorizationCode.isEmpty()) {
        Toast.makeText(SignUpActivity.this, "Please enter Code", Toast.LENGTH_SHORT).show();
        return;
      }

      if (getPassword().isEmpty()) {
        Toast.makeText(SignUpActivity.this, "Please enter password", Toast.LENGTH_SHORT).show();
        return;
      }
      if (!getPassword().equals(getConfirmPassword())) {
        Toast.makeText(SignUpActivity.this, "Passwords do not match", Toast.LENGTH_SHORT).show();
        return;
      }

      // Customer ID and email are only checked on focus loss in onFocusChange; they are neither
      // validated here nor sent to the API.
      registerSubscriber();

    } else if (v.getId() == signInButton.getId()) {
      startActivity(new Intent(getApplicationContext(), SignInActivity.class));
      finish();
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_up);

    vcNo = getIntent().getStringExtra("EXTRA_VC_NO");
    smsId = getIntent().getStringExtra("EXTRA_SMS_ID");
    mobileNo = getIntent().getStringExtra("EXTRA_MOBILE_NO");

    initViews();

    setListeners();

    // Runs last because the dialog is not needed until a click, which can only arrive once the
    // listeners are set.
    initValidatorAndDialog();

    mobileEditText.setText(mobileNo);

    Application application = (Application) getApplication();
    // The tracker must be set here because onResume uses it, and onCreate always runs before the
    // first onResume.
    tracker = application.getAnalyticsTracker();
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (view.getId() == customerIdEditText.getId()) {
      // Every check fires only when focus leaves the field (hasFocus false), so typing never
      // triggers a toast.
      if (!hasFocus) {
        if (getCustomerId().length() < 1) {
          Toast.makeText(getApplicationContext(), "Fill Your Customer Id!", Toast.LENGTH_SHORT).show();
        }
      }

    } else if (view.getId() == emailEditText.getId()) {

      if (!hasFocus) {
        if (!isEmailValid()) {
          Toast.makeText(getApplicationContext(), "Please Enter Valid Email Id!", Toast.LENGTH_SHORT).show();
        }
      }

    } else if (view.getId() == confirmPasswordEditText.getId()) {
      if (!hasFocus) {
        // Same comparison as the sign-up click, e.g. "abc" vs "abd" shows the mismatch toast; two
        // empty fields compare equal and show nothing.
        if (!getPassword().equals(getConfirmPassword())) {
          Toast.makeText(getApplicationContext(), "Password not match!", Toast.LENGTH_SHORT).show();
        }

      }
    }
  }

  @Override
  public void onResume() {
    // A screen-view hit is sent on every resume, so returning to this screen counts again.
    tracker.setScreenName("SignUp Screen");
    tracker.send(new HitBuilders.ScreenViewBuilder().build());
    super.onResume();
  }


  /**
   * Static accessor that the anonymous callback uses to reach the activity's dialog.
   */
  public static ProgressDialog getProgressDialog(SignUpActivity activity) {
    return activity.progressDialog;
  }

  /**
   * These getters return an empty string instead of throwing when reading the field fails, so
   * callers can call isEmpty and equals without null checks.
   */
  public final String getConfirmPassword() {
    try {
      return confirmPasswordEditText.getText().toString();
    } catch (Exception e) {

    }
    return "";
  }

  public final String getCustomerId() {
    try {
      return customerIdEditText.getText().toString();
    } catch (Exception e) {
    }
    return "";
  }


  public final String getEmail() {
    try {
      return emailEditText.getText().toString();
    } catch (Exception e) {
    }
    return "";
  }

  public final String getPassword() {
    try {
      return passwordEditText.getText().toString();
    } catch (Exception e) {
    }
    return "";
  }

  public final boolean isEmailValid() {
    // Validates the current text of the email field at call time; an empty field is passed through
    // as the empty string.
    return emailValidator.isValid(getEmail());
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.sign_up, menu);
    return true;
  }
}
