/*
 * Collects a customer's mobile number, star rating and written feedback and sends them through
 * CustomerFeedbackApi. onCreateView binds the views, attaches listeners and prefills the name,
 * user id, email and mobile fields from AppPrefs, and the rating bar listener keeps the rating as
 * a whole-number string. On submit the mobile and feedback fields are checked in turn. Once all
 * checks pass, the progress dialog is shown until the callback dismisses it, and on success the
 * feedback text and rating are cleared.
 */
package com.zenderia.infinity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.CustomerFeedbackApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.InputValidator;
import com.zenderia.infinity.utils.PrefKeys;

import zenderia.utilities.LocalDataStore;

public class FeedbackLinkFragment extends Fragment implements
        android.view.View.OnClickListener, RatingBar.OnRatingBarChangeListener {
    private EditText userNameEdit;
    private EditText userIdEdit;
    private EditText emailEdit, mobileEdit;
    private EditText feedbackEdit;
    private RatingBar ratingBar;

    /**
     * Holds the whole-number rating as text; it is null until the bar first changes, and getRating
     * sends "0" in that case.
     */
    private String rating;
    private String savedUserId;
    private TextView submitButton;
    /**
     * Created in loadUserDetails, so onClick depends on onCreateView having run first; it is shown
     * on submit and dismissed on both the success and the error path.
     */
    private ProgressDialog progressDialog;

    private void setListeners() {
        submitButton.setOnClickListener(this);
        ratingBar.setOnRatingBarChangeListener(this);
    }

    private String getFeedbackText() {
        return feedbackEdit.getText().toString();
    }

    private void bindViews(View view) {
        userNameEdit = view.findViewById(R.id.userName_et);
        userIdEdit = view.findViewById(R.id.userId_et);
        emailEdit = view.findViewById(R.id.email_et);
        feedbackEdit = view.findViewById(R.id.feedback_et);
        mobileEdit = view.findViewById(R.id.editText_mobile_no);
        submitButton = view.findViewById(R.id.submit_btn);
        TextView headerTextView = view.findViewById(R.id.head_textView);
        headerTextView.setText("Compliments,Feedback & Rating");
        headerTextView.setTextColor(getResources().getColor(
                R.color.list_background));
        ratingBar = view.findViewById(R.id.ratingBar);
    }

    private boolean isEmpty(EditText etText) {
        // Trimming first means a field holding only spaces counts as empty: "   " trims to length
        // 0 and returns true.
        return !(etText.getText().toString().trim().length() > 0);
    }

    private void loadUserDetails() {
        new LocalDataStore(getActivity());
        progressDialog = AppUtils.createProgressDialog(getActivity());
        // Built here and dismissed at once; onClick shows it only while a submit request is
        // running.
        progressDialog.dismiss();
        try {
            savedUserId = AppPrefs.getString(PrefKeys.getSavedUserIdKey(), "");
            String userName = AppPrefs.getString(PrefKeys.getUserNameKey(), "");
            String email = AppPrefs.getString(PrefKeys.getEmailKey(), "");
            userNameEdit.setText(userName);
            // Falls back to the SMS id from AppPrefs when no user id is stored; onClick sends this
            // same value with the feedback.
            userIdEdit.setText(AppPrefs.getString(PrefKeys.getUserIdKey(), AppPrefs.getSmsId()));
            emailEdit.setText(email);
            // An empty stored email makes the field editable; otherwise its enabled state stays as
            // the layout sets it.
            if (email.isEmpty()) {
                emailEdit.setEnabled(true);
            }
            mobileEdit.setText(AppPrefs.getString(PrefKeys.getMobileKey(), ""));
        } catch (Exception se) {
            se.printStackTrace();
        }
    }

    public String getRating() {
        return (rating == null ? "0" : rating);
    }

    public void setRating2(String rating) {
        this.rating = rating;
    }

    @Override
    public void onClick(View mView) {
        if (mView.getId() == submitButton.getId()) {
            // The checks stop at the first failure: an empty mobile, then a mobile that
            // InputValidator rejects, then empty feedback. Only when all of them pass is the
            // request sent.
            if (isEmpty(mobileEdit)) {
                mobileEdit.setError("Required!");
                mobileEdit.requestFocus();
            } else if (!InputValidator.Companion.isValidPhoneNumber(mobileEdit.getText().toString())) {
                mobileEdit.setError("Invalid Mobile No!");
                mobileEdit.requestFocus();
            } else if (isEmpty(feedbackEdit)) {
                Toast.makeText(getActivity(), "Please give us your valuable feedback!", Toast.LENGTH_SHORT).show();
            } else {
                progressDialog.show();
                CustomerFeedbackApi.submitFeedback(
                        AppPrefs.getString(PrefKeys.getUserIdKey(), AppPrefs.getSmsId()),
                        mobileEdit.getText().toString().trim(),
                        getRating(),
                        getFeedbackText(),
                        new ResponseCallback() {
                            public void onSuccess(String response) {
                                progressDialog.dismiss();
                                // Only the feedback text and rating are reset; the mobile number
                                // stays filled for another submission.
                                feedbackEdit.setText("");
                                ratingBar.setRating(0);
                                Toast.makeText(getActivity(), response, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressDialog.dismiss();
                                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onRestResponse(Object response) {
                                // Other response types are cast to String and handled like
                                // onSuccess, so a response that is not a String throws
                                // ClassCastException here.
                                onSuccess((String) response);
                            }
                        }
                );
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.activity_feedback_new, container, false);
        DialogHelper.logScreenView(getContext(), "UPGRADE_HARDWARE", FeedbackLinkFragment.class.getSimpleName());
        setHasOptionsMenu(true);
        bindViews(mView);
        setListeners();
        loadUserDetails();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRatingChanged(RatingBar changedBar, float newRating,
            boolean fromUser) {
        // The float is cast to int before it is stored, so 3.5 stars is sent as "3". The yellow
        // tint then goes on layer 2 of the bar's progress drawable, which must be a LayerDrawable
        // with at least three layers for the cast and lookup to work.
        setRating2(String.valueOf((int)newRating));
        ((LayerDrawable) ratingBar.getProgressDrawable()).getDrawable(2)
                .setColorFilter(Color.YELLOW,
                        android.graphics.PorterDuff.Mode.SRC_ATOP);
    }
}
