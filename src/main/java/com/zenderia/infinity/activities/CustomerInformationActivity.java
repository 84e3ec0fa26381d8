/*
 * Shows a subscriber's details passed in through the launch intent and runs a two-step OTP
 * exchange for that subscriber. onCreate reads the CustomerDetail extra, binds the views, styles
 * the action bar and fills the labels; tapping the recharge-options row posts an OTP request in
 * the background through RequestOTPTask. A successful reply replaces customerId with the server's
 * value and opens a dialog whose OK button posts a decoded part of that value with the typed OTP
 * through RequestVerifyOTPTask. Both tasks share the json, progress and dialog fields, and each
 * task reads json in onPostExecute after its own doInBackground wrote it.
 */
package com.zenderia.infinity.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenderia.infinity.modals.customer.CustomerDetail;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.runnables.ConcurrentExecutor;
import com.zenderia.infinity.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import zenderia.utilities.CustomAlert;

/**
 * The activity is its own click listener; only the recharge-options row is routed to it.
 */
public class CustomerInformationActivity extends AppCompatActivity implements View.OnClickListener {

    private String TAG = CustomerInformationActivity.class.getSimpleName();

    /**
     * Holds the CustomerDetail from the intent extra; stays null when the extra is absent.
     */
    private CustomerDetail getcustomerdetail;

    private TextView subscriber_id_val, subscriber_name_val, subscriber_stat_val, subscriber_bal_val,
            subscriber_nextrecdate_val, subscriber_monthrec_val, subscriber_rtn_val, subscriber_address_val;

    private CustomAlert alert;
    /**
     * Starts as the subscriber id from the extra; after a successful OTP request it holds the
     * server's customerid, which the verify step Base64-decodes.
     */
    private String customerId;
    private String offerId;
    private String postUrl;
    private String postValue;

    private JSONObject jsonObj;
    /**
     * Created once in invokeElements, then shown and dismissed by both tasks around each request.
     */
    private ProgressDialog progress ;

    /*    Request OTP Vars*/
    private String getOTP_url;
    /**
     * JSON body for the OTP request, rebuilt by sendOTP before every post.
     */
    private String getOTP_value;

    /**
     * Verify URL and body are set in the OK handler just before RequestVerifyOTPTask reads them on
     * its worker thread.
     */
    private String getVarifyOtp_url;
    /*    Verify Vars*/
    private String getVarifyOtp_value;
    /**
     * Response slot shared by both tasks: doInBackground writes it and onPostExecute of the same
     * task reads it.
     */
    private JSONObject json;
    /**
     * Non-null while an OTP dialog exists; RequestOTPTask checks it so a resend does not open a
     * second dialog, and both tasks clear it when they dismiss.
     */
    private Dialog dialog;
    private TextView otp_editextview;
    private LinearLayout ll_get_recharge_options;
    private TextView request_otp_TV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The soft-input mode is set on the window before any content view exists, so it applies
        // from the first frame.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        AppUtils.hideKeyboard(CustomerInformationActivity.this);//hide soft keyboard on start activity
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        // The launching intent is expected to carry an extras Bundle; the customerdetail entry is
        // cast to CustomerDetail and its ids are copied into customerId and offerId.
        if (getIntent().getExtras().get("customerdetail") != null) {
            getcustomerdetail = (CustomerDetail) getIntent().getExtras().get("customerdetail");
            customerId = getcustomerdetail != null ? getcustomerdetail.getSubscribe_id() : null;
            offerId = getcustomerdetail != null ? getcustomerdetail.getOffer_id() : null;
        }
        // Order matters: views must be bound before setUserInformation writes into them.
        invokeElements();
        SetActionBarHome();
        setUserInformation();
    }
    private void SetActionBarHome() {

        // Enables the up arrow, which onOptionsItemSelected maps to onBackPressed, then replaces
        // the title with a custom view on a deep purple background.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
       /* customize action bar home start*/
        getSupportActionBar().setCustomView(R.layout.actionbar_view_home);
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.deep_purple)));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
       /* customize action bar  end*/
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled by returning true, but only home triggers navigation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        // The slide transition replaces the default exit animation for this screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setUserInformation() {
        alert = new CustomAlert();
        // Labels are filled only when the subscriber id is non-empty; otherwise the views keep
        // their layout text, while alert is still created.
        if (getcustomerdetail != null && getcustomerdetail.getSubscribe_id() != null && !getcustomerdetail.getSubscribe_id().equalsIgnoreCase("")) {
            subscriber_id_val.setText(getcustomerdetail.getSubscribe_id());
            // Each optional field falls back to an empty string when AppUtils.hasValue rejects it,
            // so layout placeholder text is cleared.
            if (AppUtils.hasValue(getcustomerdetail.getSubscribe_name())) {
                subscriber_name_val.setText(getcustomerdetail.getSubscribe_name());
            } else {
                subscriber_name_val.setText("");
            }
            if (AppUtils.hasValue(getcustomerdetail.getSubscribe_status())) {
                subscriber_stat_val.setText(getcustomerdetail.getSubscribe_status());
            } else {
                subscriber_stat_val.setText("");
            }
            if (AppUtils.hasValue(getcustomerdetail.getBalance())) {
                subscriber_bal_val.setText(getcustomerdetail.getBalance());
            } else {
                subscriber_bal_val.setText("");
            }
            if (AppUtils.hasValue(getcustomerdetail.getNext_recharge_date())) {
                subscriber_nextrecdate_val.setText(getcustomerdetail.getNext_recharge_date());
            } else {
                subscriber_nextrecdate_val.setText("");
            }
            if (AppUtils.hasValue(getcustomerdetail.getMonthly_recharge())) {
                subscriber_monthrec_val.setText(getcustomerdetail.getMonthly_recharge());
            } else {
                subscriber_monthrec_val.setText("");
            }
            if (AppUtils.hasValue(getcustomerdetail.getRtn())) {
                subscriber_rtn_val.setText(getcustomerdetail.getRtn());
            } else {
                subscriber_rtn_val.setText("");
            }
            if (AppUtils.hasValue(getcustomerdetail.getAddress())) {
                subscriber_address_val.setText(getcustomerdetail.getAddress());
                // A scrolling movement method lets the address text scroll within its view.
                subscriber_address_val.setMovementMethod(new ScrollingMovementMethod());
            } else {
                subscriber_address_val.setText("");
            }
        }
    }
    private void invokeElements() {
        // The dialog is created and dismissed at once so both tasks can later show and dismiss the
        // same instance.
        progress = AppUtils.createProgressDialog(this);
        progress.dismiss();

        subscriber_id_val = (TextView) findViewById(R.id.subscriber_id_val);
        subscriber_name_val = (TextView) findViewById(R.id.subscriber_name_val);
        subscriber_stat_val = (TextView) findViewById(R.id.subscriber_stat_val);
        subscriber_bal_val = (TextView) findViewById(R.id.subscriber_bal_val);
        subscriber_nextrecdate_val = (TextView) findViewById(R.id.subscriber_nextrecdate_val);
        subscriber_monthrec_val = (TextView) findViewById(R.id.subscriber_monthrec_val);
        subscriber_rtn_val = (TextView) findViewById(R.id.subscriber_rtn_val);
        subscriber_address_val = (TextView) findViewById(R.id.subscriber_address_val);
        ll_get_recharge_options = (LinearLayout) findViewById(R.id.ll_get_recharge_options);
        request_otp_TV = (TextView)findViewById(R.id.request_otp_TV);

        request_otp_TV.setText("Request OTP");

        // Only this row gets a click listener; onClick matches on its id.
        ll_get_recharge_options.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ll_get_recharge_options.getId()){
            sendOTP();
        }
    }

    private void sendOTP() {
        getOTP_url = "https://app.example/api/v2/user/sonyOraOtp/";
        // The body uses the subscriber id from the extra, not customerId, so a resend posts the
        // original id even after the server replaced customerId; with no detail the body carries
        // the text null.
        getOTP_value = "{\"CustomerId\":\"" + (getcustomerdetail != null ? getcustomerdetail.getSubscribe_id() : null) + "\"}";
        // Runs on the shared executor from ConcurrentExecutor; the reply is handled in
        // RequestOTPTask.onPostExecute.
        new RequestOTPTask().executeOnExecutor(ConcurrentExecutor.getExecutor(), getOTP_url);
    }

    /**
     * Prefers customerId and falls back to the detail's RTN, returning null when neither passes
     * AppUtils.hasValue. The fallback reads getcustomerdetail without a null check, so a detail
     * must be present whenever customerId is empty.
     */
    private String getOTPRequestValue() {
        String otpRequestValue = null;
        if (AppUtils.hasValue(customerId)) {
            otpRequestValue = customerId;
        } else if (AppUtils.hasValue(getcustomerdetail.getRtn())) {
            otpRequestValue = getcustomerdetail.getRtn();
        }
        return otpRequestValue;
    }

    private void showOTPDialog() {

        // The title is set, then FEATURE_NO_TITLE is requested, which Android requires before
        // setContentView, so no title bar appears.
        dialog = new Dialog(CustomerInformationActivity.this);
        dialog.setTitle("Verifying");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fill_otp);
        dialog.show();

        final TextView messageText = (TextView) dialog.findViewById(R.id.messageText);
        otp_editextview = (TextView) dialog.findViewById(R.id.otp_editextview);
        TextView verifyText = (TextView) dialog.findViewById(R.id.verifyText);
        dialog.setCancelable(true);
        verifyText.setText("OTP is sent ");
        final Button okButton = (Button) dialog.findViewById(R.id.okButton);
        final Button resendButton = (Button) dialog.findViewById(R.id.resendButton);
        // Resend starts dimmed while the first countdown runs; only its alpha is set here.
        resendButton.setAlpha(0.3f);
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A resend puts the controls back into the entry state before posting a new
                // request, then starts a fresh 30-second window.
                resendButton.setAlpha(0.3f);
                okButton.setAlpha(1.0f);
                okButton.setEnabled(true);
                resendButton.setEnabled(false);
                otp_editextview.setFocusable(true);
                otp_editextview.setFocusableInTouchMode(true);

                sendOTP();

                // Ticks once a second for 30 seconds.
                new CountDownTimer(30000, 1000) { // adjust the milli seconds here

                    public void onTick(long millisUntilFinished) {
                        // Each tick shows the remainder as hh:mm:ss; for 25400 ms, hours are 0,
                        // minutes 0 - 0 = 0 and seconds 25 - 0 = 25, giving 00:00:25.
                        messageText.setText("" + String.format("%02d:%02d:%02d",
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

                    }

                    // When the window ends, OK is disabled and resend enabled, and the OTP field
                    // stops taking focus until resend is tapped again.
                    public void onFinish() {
                        messageText.setText("00:00:00");
                        okButton.setAlpha(0.3f);
                        resendButton.setAlpha(1.0f);
                        resendButton.setEnabled(true);
                        okButton.setEnabled(false);
                        otp_editextview.setFocusable(false);
                    }
                }.start();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVarifyOtp_url = "https://app.example/api/v2/user/sonyOraVerify/";
                // RTN comes from customerId as decoded by getDecryptedString, so customerId must
                // already hold the server's value from a successful OTP request.
                getVarifyOtp_value = "{\"RTN\":\"" + getDecryptedString(customerId)+ "\",\"OTP\":\"" + otp_editextview.getText().toString() + "\"}";
                new RequestVerifyOTPTask().executeOnExecutor(ConcurrentExecutor.getExecutor(), getVarifyOtp_url);
            }
        });

        // The first 30-second window starts as soon as the dialog opens; its onFinish locks OK and
        // unlocks resend, like the resend timer.
        new CountDownTimer(30000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
                messageText.setText("" + String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

            }

            public void onFinish() {
                messageText.setText("00:00:00");
                okButton.setAlpha(0.3f);
                resendButton.setAlpha(1.0f);
                resendButton.setEnabled(true);
                okButton.setEnabled(false);
                otp_editextview.setFocusable(false);
            }
        }.start();

        otp_editextview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Full alpha only at exactly six characters; only alpha changes here, and the
                // enabled state is left to the timers.
                if (charSequence.length() == 6) {
                    okButton.setAlpha(1.0f);
                } else {
                    okButton.setAlpha(0.3f);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // onTextChanged sees the new text, while beforeTextChanged sees the previous one,
                // so this check reflects the current length.
                if (charSequence.length() == 6) {
                    okButton.setAlpha(1.0f);
                } else {
                    okButton.setAlpha(0.3f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Base64-decodes the input, reads it as UTF-8, splits on "--" and keeps the third part;
     * decoded text a--b--c yields c. Fewer than three parts makes val[2] throw
     * ArrayIndexOutOfBoundsException, which the catch for UnsupportedEncodingException does not
     * stop.
     */
    private String getDecryptedString(String cifereddata) {
        String decodedString = null;
        byte[] decodedBytes = Base64.decode(cifereddata, Base64.DEFAULT);
        try {
            decodedString = new String(decodedBytes,"UTF-8");
              String [] val = decodedString.split("--");
                decodedString = val[2];
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return decodedString;
    }
    /**
     * Returns true whenever both decodes complete without throwing; the bitmap is not inspected,
     * so a null bitmap still yields true.
     */
    private boolean IsBase64Encoded(String str){
        try{
            byte[] decodedString = Base64.decode(str, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            return true;
        }catch(Exception e){
        }

        return false;
    }

    /**
     * Posts the verify body and reports the result; the dialog closes only when the reply's error
     * value is something other than true.
     */
    public class RequestVerifyOTPTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Object[] params) {
            try {
                WSMain ws = new WSMain();
                json = ws.postForObject(getVarifyOtp_value, getVarifyOtp_url);
            } catch (Exception e) {
                // Any failure sets json to null, so onPostExecute shows the generic message.
                json = null;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object unused) {
            super.onPostExecute(unused);
            progress.dismiss();
            if (json != null) {
                try {
                    // A reply without an error key counts as bad input; a missing msg key throws
                    // JSONException, which the catch below absorbs.
                    if (json.has("error")) {
                        if (json.getString("error").equalsIgnoreCase("true")) {
                            Toast.makeText(CustomerInformationActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CustomerInformationActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();

                            // Closing the dialog and clearing the field lets the next OTP request
                            // open a new one.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            dialog = null;
                        }
                    } else {
                        Toast.makeText(CustomerInformationActivity.this, "Please check input.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(CustomerInformationActivity.this, "Please check input.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the OTP request; on success it stores the returned customerid and opens the dialog if
     * none is open.
     */
    public class RequestOTPTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Object[] params) {
            try {
                WSMain ws = new WSMain();
                // The reply lands in the shared json field for onPostExecute to read.
                json = ws.postForObject(getOTP_value, getOTP_url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object unused) {
            super.onPostExecute(unused);
            progress.dismiss();
            if (json != null) {
                try {
                    if (json.has("error")) {
                        if (json.getString("error").equalsIgnoreCase("true")) {
                            Toast.makeText(CustomerInformationActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                            // The dialog is dismissed and the field cleared, so a later
                            // successful request rebuilds it.
                            if (dialog != null) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        } else {
                            // The server's customerid replaces the subscriber id here, and the OK
                            // handler later decodes it for the RTN.
                            customerId = json.getString("customerid");
                            // showOTPDialog runs only while dialog is null. The dialog is
                            // rebuilt only after being cleared, and a resend
                            // reuses the open dialog and its timers.
                            if (dialog == null) {
                                showOTPDialog();
                            }
                        }
                    } else {
                        // A reply with no error key gets the same message as a missing reply.
                        Toast.makeText(CustomerInformationActivity.this, "Please check input.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(CustomerInformationActivity.this, "Please check input.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
