/*
 * Asks the user to rate a finished recharge from one to five and to submit it with optional
 * free-text feedback. Picking a rating below 4 fetches a list of reasons from the server and shows
 * them as radio buttons, and submission is blocked until one reason is checked. Submit collapses
 * the feedback text, hides the button and sends the order id, rating, text, chosen reason and a
 * device id. A successful reply shows the server's message and closes the screen. A failed one
 * brings the button back so the user can retry. The rating, the chosen reason and the time of the
 * last submit tap are shared between the click handlers and the network callbacks.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.zenderia.infinity.DialogHelper;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.ApiRequests;
import com.zenderia.infinity.api.RechargeRatingApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.models.RechargeRatingApiResponse;
import com.zenderia.infinity.newActivity.model.RevisedOptionForFeedbackResponse;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonKotlinMethods;
import com.zenderia.infinity.utils.DeviceFriendStore;
import com.zenderia.infinity.utils.TelephonyManagerUtility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RechargeRatingActivity extends AppCompatActivity {

    private LinearLayoutCompat firstRatingLayout, secondRatingLayout, thirdRatingLayout, fourthRatingLayout, fifthRatingLayout;
    private Button submitButton;
    private EditText feedbackEditText;
    private TextView feedbackCountView, tellUsView;
    private TextInputLayout feedbackInputLayout;
    private ProgressDialog progressDialog;
    private String orderId;
    private String amount="";
    private String feedbackText;
    /**
     * Zero means no rating has been picked yet; onSubmitClicked refuses to submit while it stays
     * zero.
     */
    private int rating = 0;
    /**
     * Time of the last accepted submit tap, in SystemClock.elapsedRealtime milliseconds, used to
     * drop quick repeat taps.
     */
    private long lastClickTime = 0;
    private LinearLayoutCompat whatWentWrongLayout;
    private RadioGroup feedbackOptions;
    /**
     * Reason checked for a low rating; null until a radio button is checked and reset on every new
     * rating.
     */
    private RevisedOptionForFeedbackResponse.Data selectedOption = null;
    Activity activity;
    DialogHelper analyticsTracker;

    /**
     * Rebuilds the radio group from scratch, so calling it again after a new fetch replaces the
     * old reasons instead of adding to them. Each button gets id index + 1, so the ids run 1, 2, 3
     * and so on, and its listener captures its own Data object, so a later check maps straight
     * back to that option without looking it up by id.
     */
    private void addFeedbackOptionViews(List<RevisedOptionForFeedbackResponse.Data> options) {
        feedbackOptions.clearCheck();
        feedbackOptions.removeAllViews();
        for (int index = 0; index < options.size(); index++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            AppCompatRadioButton radioButton = (AppCompatRadioButton) inflater.inflate(R.layout.revised_feedback_option_layout, null);
            RevisedOptionForFeedbackResponse.Data option = options.get(index);
            radioButton.setText(option.getFeedback());
            radioButton.setId(index + 1);
            radioButton.setOnCheckedChangeListener((compoundButton, b) ->
                    onFeedbackOptionChecked(option, compoundButton, b)
            );
            feedbackOptions.addView(radioButton);
        }
    }

    private void fetchFeedbackOptions() {
        JSONObject holder = new JSONObject();
        String uid = CommonKotlinMethods.randomId();
        try {
            holder.put("UID", uid);
        } catch (Exception E) {
        }
        progressDialog.show();

        Map<String, String> headers = new HashMap<>();
        headers.put("UID", uid);

        // A fresh random UID goes into both the JSON body and the headers. Each reply path
        // dismisses the progress dialog shown just above, and onRestResponse casts to the class
        // passed as the last argument.
        ApiRequests.INSTANCE.postEncrypted(true, true, "https://mobileapis.example/api/InfinityApp/RevisedOptionforFeedback", holder, headers, new ResponseCallback() {
            public void onFeedbackOptionsLoaded(RevisedOptionForFeedbackResponse response) {
                progressDialog.dismiss();
                // Options are shown only when errorCode is present, equals 0 and the data list is
                // non-empty; any other reply hides the group, leaving no reason that can be
                // checked.
                if (response == null || response.getErrorCode() == null || response.getErrorCode() != 0) {
                    feedbackOptions.setVisibility(View.GONE);
                } else {
                    if (!response.getMData().isEmpty()) {
                        feedbackOptions.setVisibility(View.VISIBLE);
                        addFeedbackOptionViews(response.getMData());
                    } else {
                        feedbackOptions.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                feedbackOptions.setVisibility(View.GONE);
            }

            @Override
            public void onRestResponse(Object response) {
                onFeedbackOptionsLoaded((RevisedOptionForFeedbackResponse) response);
            }
        }, RevisedOptionForFeedbackResponse.class);
    }

    /**
     * Low ratings (1 to 3) fetch reasons again on every tap, while 4 and 5 hide them. Clearing
     * selectedOption first keeps a reason picked under an earlier rating from being sent: for
     * example, tapping 2, checking a reason and then tapping 3 requires a new check before submit.
     */
    private void selectRating(int rating, LinearLayoutCompat selectedLayout) {
        this.rating = rating;
        selectedOption = null;
        if (rating < 4) {
            fetchFeedbackOptions();
            whatWentWrongLayout.setVisibility(View.VISIBLE);
        } else {
            whatWentWrongLayout.setVisibility(View.GONE);
            feedbackOptions.setVisibility(View.GONE);
        }
        tellUsView.setVisibility(View.VISIBLE);
        feedbackInputLayout.setVisibility(View.VISIBLE);
        feedbackCountView.setVisibility(View.VISIBLE);
        highlightRating(selectedLayout);
    }

    /**
     * Only the checked event updates the selection; when a radio group switches buttons, the old
     * one reports false and is ignored, so the newly checked option stays selected whatever order
     * the two events come in.
     */
    private void onFeedbackOptionChecked(RevisedOptionForFeedbackResponse.Data option, CompoundButton compoundButton, boolean b) {
        if (b) {
           selectedOption = option;
        }
    }

    private void onFirstRatingClicked(View view) {
        selectRating(1, firstRatingLayout);
    }

    private void onSecondRatingClicked(View v) {
        selectRating(2, secondRatingLayout);
    }

    private void onThirdRatingClicked(View view) {
        selectRating(3, thirdRatingLayout);
    }

    private void onFourthRatingClicked(View view) {
        selectRating(4, fourthRatingLayout);
    }

    private void onFifthRatingClicked(View view) {
        selectRating(5, fifthRatingLayout);
    }

    private void onSubmitClicked(View v) {
        // Ignore repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) return;
        lastClickTime = SystemClock.elapsedRealtime();
        if (rating > 0) {
            // Ratings 1 to 3 need a checked reason before anything is sent; ratings 4 and 5 can be
            // sent without one.
            if (rating < 4 && selectedOption == null) {
                Toast.makeText(RechargeRatingActivity.this, "Please share the reason of low rating.",Toast.LENGTH_SHORT).show();
                return;
            }
            // Hiding the button keeps a second request from starting while this one runs; the
            // failure paths in submitRating show it again.
            submitButton.setVisibility(View.GONE);
            feedbackText = feedbackEditText.getText().toString();
            // Trims the ends and turns each run of whitespace into one space; for example, "  good
            // \n  service  " becomes "good service".
            feedbackText = feedbackText.trim().replaceAll("\\s+", " ");
            submitRating();
        } else {
            Toast.makeText(this, "Please first submit your rating", Toast.LENGTH_SHORT).show();
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void submitRating() {
        JSONObject holder = new JSONObject();
        String uid = CommonKotlinMethods.randomId();
        try {
            holder.put("UID", uid);
        } catch (Exception E) {
        }
        progressDialog.show();
        // Prefers the stored device id and falls back to TelephonyManagerUtility when the stored
        // value is null or empty.
        String deviceId = new DeviceFriendStore(this).getDeviceId();
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = TelephonyManagerUtility.getDeviceId(this);
        }
        RechargeRatingApi.submitRechargeRating(uid, orderId, rating, feedbackText, selectedOption, deviceId, new ResponseCallback() {
            public void handleResponse(RechargeRatingApiResponse response) {
                try {
                    // The work is posted with runOnUiThread because the body touches views and
                    // shows toasts.
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // A null reply or any non-zero result code counts as failure. The server's
                        // description is shown when one is present, and a generic error string is
                        // shown otherwise.
                        if (response == null || response.getResultCode() != 0) {
                            submitButton.setVisibility(View.VISIBLE);
                            if (response != null && response.getResultDesc() != null) {
                                Toast.makeText(RechargeRatingActivity.this,
                                        response.getResultDesc(),
                                        Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(RechargeRatingActivity.this,
                                        getResources().getString(R.string.error_something_went_wrong),
                                        Toast.LENGTH_LONG).show();
                            }
                            return;
                        }

                        // Skipped if the activity is already finishing, so a late reply does not
                        // show a toast or call finish a second time.
                        if (!isFinishing()) {
                            Toast.makeText(RechargeRatingActivity.this, response.getData(), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
                } catch (Exception e) {
                    submitButton.setVisibility(View.VISIBLE);
                    runOnUiThread(() -> Toast.makeText(RechargeRatingActivity.this,
                            getResources().getString(R.string.error_something_went_wrong),
                            Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                try {
                    runOnUiThread(() -> {
                        submitButton.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        Toast.makeText(RechargeRatingActivity.this,
                                getResources().getString(R.string.error_something_went_wrong),
                                Toast.LENGTH_LONG).show();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRestResponse(Object response) {
                handleResponse((RechargeRatingApiResponse) response);
            }
        });
    }

    /**
     * All five layouts are reset to the unselected background before the chosen one is marked, so
     * exactly one layout looks selected after each tap.
     */
    private void highlightRating(LinearLayoutCompat selectedLayout) {
        firstRatingLayout.setBackgroundResource(R.drawable.unselected_recharge_rating_bg);
        secondRatingLayout.setBackgroundResource(R.drawable.unselected_recharge_rating_bg);
        thirdRatingLayout.setBackgroundResource(R.drawable.unselected_recharge_rating_bg);
        fourthRatingLayout.setBackgroundResource(R.drawable.unselected_recharge_rating_bg);
        fifthRatingLayout.setBackgroundResource(R.drawable.unselected_recharge_rating_bg);
        selectedLayout.setBackgroundResource(R.drawable.selected_recharge_rating_bg);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_rating);
        Window window = this.getWindow();
        analyticsTracker = new DialogHelper(getApplicationContext());
        // setStatusBarColor takes effect only when the window draws its own system bar backgrounds
        // and the status bar is not translucent, so these two flags are set first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        activity = this;
        progressDialog = AppUtils.createProgressDialog(this);
        // The dialog is dismissed right after it is created, so it stays hidden until a request
        // calls show().
        progressDialog.dismiss();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("OrderID");
            amount = extras.getString("Amount");
        }

        firstRatingLayout = findViewById(R.id.clFirstRatingView);
        secondRatingLayout = findViewById(R.id.clSecondRatingView);
        thirdRatingLayout = findViewById(R.id.clThirdRatingView);
        fourthRatingLayout = findViewById(R.id.clFourthRatingView);
        fifthRatingLayout = findViewById(R.id.clFifthRatingView);
        whatWentWrongLayout = findViewById(R.id.llWhatWentWrong);
        feedbackOptions = findViewById(R.id.rgFeedbackOption);
        feedbackEditText = findViewById(R.id.feedbackedittext);
        submitButton = findViewById(R.id.submitrating);
        feedbackCountView = findViewById(R.id.tvFeedbackCountTxt);
        tellUsView = findViewById(R.id.tellusmsg);
        feedbackInputLayout = findViewById(R.id.tilFeedback);
        TextView rechargeSuccessMessageView = findViewById(R.id.tvRechargeSuccessMsg);

        firstRatingLayout.setOnClickListener(this::onFirstRatingClicked);
        secondRatingLayout.setOnClickListener(this::onSecondRatingClicked);
        thirdRatingLayout.setOnClickListener(this::onThirdRatingClicked);
        fourthRatingLayout.setOnClickListener(this::onFourthRatingClicked);
        fifthRatingLayout.setOnClickListener(this::onFifthRatingClicked);
        // The amount extra is placed between the two resource strings and followed by "/-" and a
        // line break.
        rechargeSuccessMessageView.setText(getResources().getString(R.string.thanksForRechargeMsg)+" "+amount+"/-\n"+getResources().getString(R.string.paymentProcessedSuccessfullyMsg));

        SpannableString lengthHint = new SpannableString("Allowed length 150 characters");
        // Characters 15 to 18 (end exclusive) are exactly "150", after the 15-character prefix
        // "Allowed length ", so these indices must be updated if the hint text changes.
        lengthHint.setSpan(new ForegroundColorSpan(getColor(R.color.card_primary_text_color)), 15, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        feedbackCountView.setText(lengthHint);

        submitButton.setOnClickListener(this::onSubmitClicked);
        findViewById(R.id.ivBack).setOnClickListener(this::onBackClicked);
    }
}
