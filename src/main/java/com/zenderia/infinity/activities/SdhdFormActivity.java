/*
 * Shows a read-only form with a customer's id, name, mobile, email and city, and posts those
 * values as a feedback request. The fields are filled either from a CustomerDetail passed in the
 * launching intent under "customerdetail" or from stored preferences, and each branch then
 * disables all five fields. Tapping submit turns the fields into a JSON body, keeps it and the
 * endpoint in fields, and starts FeedbackTask on a shared executor. The task clears the previous
 * response and shows progress, posts in the background, then shows either a dialog with the
 * server's "message" or a "Please check input." toast.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.modals.customer.CustomerDetail;
import com.zenderia.infinity.runnables.ConcurrentExecutor;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.PrefKeys;

import org.json.JSONException;
import org.json.JSONObject;

import zenderia.utilities.LocalDataStore;

public class SdhdFormActivity extends Activity implements View.OnClickListener {

    private EditText userIdField;

    private EditText cityField;

    private EditText userNameField;

    private EditText mobileField;

    private EditText emailField;

    /**
     * Set on every submit and read by FeedbackTask on its background thread.
     */
    private String feedbackUrl;

    private TextView submitButton;

    /**
     * Written by doInBackground and read by onPostExecute; null means the post failed or returned
     * nothing.
     */
    private JSONObject response;

    private LinearLayout backLayout;

    /**
     * Copied from the passed CustomerDetail; only subscribeId is shown on screen.
     */
    private String subscribeId, offerId;

    private Dialog dialog;

    private ProgressDialog progressDialog;

    private LocalDataStore storage;

    /**
     * JSON text built in onClick and sent as-is by FeedbackTask.
     */
    private String requestBody;

    private CustomerDetail customerDetail;

    private void setClickListeners() {
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void initViews() {
        // Dismissed right away so the dialog exists but stays hidden until
        // FeedbackTask.onPreExecute shows it.
        progressDialog = AppUtils.createProgressDialog(this);
        progressDialog.dismiss();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        userIdField = findViewById(R.id.userId_et);
        userNameField = findViewById(R.id.userName_et);
        emailField = findViewById(R.id.email_et);
        mobileField = findViewById(R.id.mobile_et);
        backLayout = findViewById(R.id.back_image_LL);
        cityField = findViewById(R.id.city_et);

        submitButton = findViewById(R.id.submit_btn);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        // Two separate checks rather than else-if, so each click is tested against both views.
        if (v.getId() == backLayout.getId()) {
            onBackPressed();
        }

        if (v.getId() == submitButton.getId()) {
            feedbackUrl = "https://api.example/api/v2/complaint/feedbackSD2HD/";
            // Built with JSONObject so that quotes in the user's data are escaped
            JSONObject body = new JSONObject();
            try {
                body.put("customerId", userIdField.getText().toString());
                body.put("name", userNameField.getText().toString());
                body.put("rtn", mobileField.getText().toString());
                body.put("email", emailField.getText().toString());
                body.put("city", cityField.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body is sent even if a put failed, so it can lack some keys.
            requestBody = body.toString();

            // The URL argument is unused by doInBackground, which reads feedbackUrl and
            // requestBody from the activity fields.
            new FeedbackTask().executeOnExecutor(ConcurrentExecutor.getExecutor(), feedbackUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_hd_form);
        initViews();

        // If the extra exists but is null, neither branch fills the form and the fields stay
        // enabled and empty.
        if (getIntent().hasExtra("customerdetail")) {
            if (getIntent().getExtras().get("customerdetail") != null) {
                customerDetail = (CustomerDetail) getIntent().getExtras().get("customerdetail");
                subscribeId = customerDetail != null ? customerDetail.getSubscribe_id() : null;
                offerId = customerDetail != null ? customerDetail.getOffer_id() : null;
                userIdField.setText(subscribeId);
                userNameField.setText(customerDetail.getSubscribe_name());
                emailField.setText(customerDetail.getEmail());
                mobileField.setText(customerDetail.getRtn());
                cityField.setText(customerDetail.getCity());

                userIdField.setEnabled(false);
                userNameField.setEnabled(false);
                emailField.setEnabled(false);
                mobileField.setEnabled(false);
                cityField.setEnabled(false);
            }
        } else {
            // Preferences branch: missing values show as empty text, except city, which shows
            // "NA".
            storage = new LocalDataStore(getApplicationContext());
            try {
                userIdField.setText(AppPrefs.getString(PrefKeys.customerId(),""));
                userNameField.setText(AppPrefs.getString(PrefKeys.subscriberName(),""));
                emailField.setText(AppPrefs.getString(PrefKeys.email(),""));
                mobileField.setText(AppPrefs.getString(PrefKeys.mobile(),""));
                cityField.setText(AppPrefs.getString(PrefKeys.city(),"NA"));

                userIdField.setEnabled(false);
                userNameField.setEnabled(false);
                emailField.setEnabled(false);
                mobileField.setEnabled(false);
                cityField.setEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Listeners are attached last, after initViews has looked up both views.
        setClickListeners();
    }

    public class FeedbackTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain wsMain = new WSMain();
                // Any failure is swallowed and leaves response null, which onPostExecute turns
                // into a toast.
                response = wsMain.postForObject(requestBody, feedbackUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The progress dialog is left alone once the activity is finishing.
            if (!SdhdFormActivity.this.isFinishing()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            if (response != null) {
                try {
                    // A new dialog is built for each successful response and kept in the dialog
                    // field for the OK handler.
                    dialog = new Dialog(SdhdFormActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialog.setContentView(R.layout.dialog_vas_detail);
                    dialog.setTitle("Example TV Infinity");

                    TextView txtVASpack = dialog.findViewById(R.id.vasPackText);
                    View TC_text = (TextView) dialog.findViewById(R.id.tc_text);
                    // A response without a "message" key throws here, and the catch shows a toast.
                    txtVASpack.setText(response.getString("message"));


                    // The terms text in the shared layout is hidden for this screen.
                    TC_text.setVisibility(View.GONE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Cancelling with back only closes the dialog; the OK button also finishes the
                    // activity.
                    dialog.setCancelable(true);


                    Button okButton = dialog.findViewById(R.id.okButton);
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SdhdFormActivity.this, "Please check input.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(SdhdFormActivity.this, "Please check input.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            // Cleared before each run so a failed request cannot show the message from an earlier
            // one.
            response = null;
            progressDialog.show();
            super.onPreExecute();
        }
    }
}
