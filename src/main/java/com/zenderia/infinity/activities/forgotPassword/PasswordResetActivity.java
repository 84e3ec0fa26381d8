/*
 * Lets the user choose a new password, validates it, sends it through ChangePasswordApi and
 * reports the outcome. onCreate builds the screen in order: layout, toolbar, view lookups,
 * listeners, then a hidden progress dialog. A save click runs the checks in onClick and, if they
 * pass, submitPasswordChange. That method shows progress and handles the server reply or error.
 * Every outcome ends in a full-screen result dialog, or a toast for an unexpected null, and that
 * dialog's OK button finishes the activity.
 */
package com.zenderia.infinity.activities.forgotPassword;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenderia.infinity.DialogHelper;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.ChangePasswordApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.models.ChangePasswordApiResponse;
import com.zenderia.infinity.utils.AppUtils;

public class PasswordResetActivity extends AppCompatActivity implements View.OnClickListener {
    private TextInputEditText newPasswordInput;
    private TextInputEditText confirmPasswordInput;
    private TextView saveButton;
    private ProgressDialog progressDialog;
    DialogHelper helper;
    private TextInputLayout passwordLayout;
    private TextInputLayout confirmPasswordLayout;

    /**
     * Builds a full-screen dialog with a transparent background. isError chooses the deactive icon
     * for failures and the active icon for success.
     */
    private void displayResultDialog(String msg, Boolean isError) {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_forgot_password);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);

        ImageView imageView = dialog.findViewById(R.id.icon_iv);
        if (!isError) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.active));

        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.deactive));
        }
        dialog.setTitle("");

        ((TextView) dialog.findViewById(R.id.tv_status)).setText(msg);

        Button okBtn = dialog.findViewById(R.id.ok_btn);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole activity on success and on error alike, so a failed attempt
                // needs the screen to be reopened.
                finish();
            }
        });

        dialog.show();
    }

    private void setupListeners() {
        // Keeps the soft keyboard hidden when the window opens; the save button is the only view
        // wired to onClick.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        saveButton.setOnClickListener(this);
    }

    private void submitPasswordChange() {
        progressDialog.show();
        // Only the new password is sent. Both callback paths dismiss the progress dialog before
        // showing a result.
        ChangePasswordApi.changePasswordNew(getNewPassword(), new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {
                handleResponse((ChangePasswordApiResponse) response);
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                progressDialog.dismiss();
                displayResultDialog(e.getMessage(), true);
            }

            public void handleResponse(ChangePasswordApiResponse response) {
                progressDialog.dismiss();
                try {
                    // Success needs resultCode 0 and a result; the message is shown as success only if
                    // errorCode is 0 and errorMsg is non-null, otherwise as an error.
                    if (response != null && response.getResultCode() == 0 && response.getResult() != null) {
                        if (response.getResult().getErrorCode() == 0 && response.getResult().getErrorMsg() != null) {
                            displayResultDialog(response.getResult().getErrorMsg(), false);
                        } else {
                            String errorMsg = response.getResult().getErrorMsg();
                            displayResultDialog(errorMsg != null ? errorMsg : getResources().getString(R.string.wrongmsg), true);
                        }
                    } else {
                        // A null response reaches this call, and getResultDesc then throws
                        // NullPointerException, which the catch below turns into the wrongmsg
                        // toast.
                        displayResultDialog(response.getResultDesc(), true);
                    }
                } catch (NullPointerException e) {
                    Toast.makeText(PasswordResetActivity.this, getResources().getString(R.string.wrongmsg), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void bindViews() {
        // setContentView must already have run, or these lookups return null.
        newPasswordInput = findViewById(R.id.new_pw_et);
        confirmPasswordInput = findViewById(R.id.retype_pw_et);
        passwordLayout = findViewById(R.id.tilPassword);
        confirmPasswordLayout = findViewById(R.id.tilConfirmPassword);
        saveButton = findViewById(R.id.save_btn);
        helper = new DialogHelper(this);
    }

    private void setupToolbar() {
        Toolbar mToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(mToolbar);
        // Without an action bar there is nothing to configure. Otherwise it shows a custom up icon
        // and hides the title and logo.
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.actionbar_space_back_home);
    }

    private void initProgressDialog() {
        progressDialog = AppUtils.createProgressDialog(this);
        // Dismissed right after creation so it starts hidden; submitPasswordChange shows it.
        progressDialog.dismiss();
    }

    public String getConfirmPassword() {
        return confirmPasswordInput.getText().toString();
    }

    public String getNewPassword() {
        return newPasswordInput.getText().toString();
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == saveButton.getId()) {
            // Earlier errors are cleared first, so only the first failing check leaves an error
            // visible.
            passwordLayout.setErrorEnabled(false);
            confirmPasswordLayout.setErrorEnabled(false);

            // The checks run in order, and the first failure returns. Example: "abc12345" with a
            // confirm value of "abc1234" stops at the confirm field's 8-character minimum before
            // the match check is reached.
            if (getNewPassword().length() == 0) {
                passwordLayout.setError("Please enter password");
                passwordLayout.setErrorEnabled(true);
                newPasswordInput.requestFocus();
                return;
            } else if (getNewPassword().length() > 0 && getNewPassword().length() < 8) {
                passwordLayout.setError("Minimum 8 characters is required.");
                passwordLayout.setErrorEnabled(true);
                newPasswordInput.requestFocus();
                return;
            }

            if (getConfirmPassword().length() == 0) {
                confirmPasswordLayout.setError("Please enter password");
                confirmPasswordLayout.setErrorEnabled(true);
                confirmPasswordInput.requestFocus();
                return;
            } else if (getConfirmPassword().length() > 0 && getConfirmPassword().length() < 8) {
                confirmPasswordLayout.setError("Minimum 8 characters is required.");
                confirmPasswordLayout.setErrorEnabled(true);
                confirmPasswordInput.requestFocus();
                return;
            }

            // The comparison is exact, so the sent new password is the one confirmed.
            if (!getNewPassword().equals(getConfirmPassword())) {
                confirmPasswordLayout.setError("Password and confirm password are not matched.");
                confirmPasswordLayout.setErrorEnabled(true);
                confirmPasswordInput.requestFocus();
                return;

            }
            // Reached only when both fields have at least 8 characters and are identical.
            submitPasswordChange();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout comes before any view lookup, and bindViews assigns
        // saveButton before setupListeners uses it.
        setContentView(R.layout.activity_pass_reset);
        setupToolbar();
        bindViews();
        setupListeners();
        initProgressDialog();
    }
}
