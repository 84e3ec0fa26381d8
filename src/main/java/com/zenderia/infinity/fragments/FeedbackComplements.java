/*
 * Collects contact details, a language choice and free-text feedback, and submits them as a lead
 * through SubmitSDHDProspectiveLeadApi. onCreateView inflates the form, wires the views and the
 * language spinner, then prefills name, parent VC, email and mobile from AppPrefs and builds the
 * progress dialog. Submitting runs onClick, which checks the two mobile fields in order and stops
 * at the first failure. Only when both pass does it show the progress dialog and send the request.
 * The callback dismisses the dialog; on success it clears the feedback text and shows a dialog
 * whose OK button returns to the home item of MainActivity2.
 */
package com.zenderia.infinity.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.zenderia.infinity.DialogHelper;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.api.SubmitSDHDProspectiveLeadApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.models.AuthenticateUserApiResponse;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.InputValidator;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;

public class FeedbackComplements extends Fragment implements View.OnClickListener {

    private EditText userNameEditText;
    private EditText userIdEditText;
    private EditText mobileEditText;

    private EditText emailEditText;

    private EditText feedbackEditText;

    private TextView submitButton;


    /**
     * Created in loadUserDetails and shown by onClick, so submission relies on onCreateView having
     * run loadUserDetails first.
     */
    private ProgressDialog progressDialog;
    private EditText alternateMobileEditText;

    private Spinner languageSpinner;
    /**
     * One-based server language id. It starts at 1, which matches the spinner's first entry, and
     * is rewritten on every selection.
     */
    private int languageId = 1;
    public static ArrayList languageList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.feedback_compliment, container, false);
        DialogHelper.logScreenView(getContext(), "UPGRADE_HARDWARE", FeedbackComplements.class.getSimpleName());

        setHasOptionsMenu(true);
        initViews(view);

        setSubmitClickListener();
        // Runs last because it fills the fields looked up by initViews and creates the progress
        // dialog that onClick uses.
        loadUserDetails();

        return view;
    }

    private void setSubmitClickListener() {
        submitButton.setOnClickListener(this);
    }

    private void initViews(View view) {

        userNameEditText = (EditText) view.findViewById(R.id.userName_et);
        userIdEditText = (EditText) view.findViewById(R.id.userId_et);
        emailEditText = (EditText) view.findViewById(R.id.email_et);
        feedbackEditText = (EditText) view.findViewById(R.id.feedback_et);
        mobileEditText = view.findViewById(R.id.editText_mobile_no);
        alternateMobileEditText = view.findViewById(R.id.et_alter_mobile_no);
        submitButton = view.findViewById(R.id.submit_btn);
        TextView txtHeading = view.findViewById(R.id.head_textView);
        languageSpinner = view.findViewById(R.id.lang_spinner);
        // Order matters: the id sent to the server is the index plus one, so reordering or
        // inserting entries changes the ids.
        final String[] languages =
                {"HINDI", "GUJRATI", "MARATHI", "TELEGU", "KANNADA", "MALYALAM", "TAMIL", "BENGALI", "ORIYA", "PUNJABI",
                        "ENGLISH"};
        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<String>(getActivity(), R.layout.language_spinner, languages);
        arrayAdapter.setDropDownViewResource(R.layout.drop_down_spinner_item);
        CommonUtils.trackEvent("list==", languages.toString());
        languageSpinner.setAdapter(arrayAdapter);

        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Every branch assigns position + 1, so the id follows only the index: HINDI at 0
                // gives 1, TAMIL at 6 gives 7 and ENGLISH at 10 gives 11.
                if (languages[position].equals("HINDI")) {
                    languageId = position + 1;
                } else if (languages[position].equals("GUJRATI")) {
                    languageId = position + 1;
                } else if (languages[position].equals("MARATHI")) {
                    languageId = position + 1;
                } else if (languages[position].equals("TELEGU")) {
                    languageId = position + 1;
                } else if (languages[position].equals("KANNADA")) {
                    languageId = position + 1;
                } else if (languages[position].equals("MALYALAM")) {
                    languageId = position + 1;
                } else if (languages[position].equals("TAMIL")) {
                    languageId = position + 1;
                } else if (languages[position].equals("BENGALI")) {
                    languageId = position + 1;
                } else if (languages[position].equals("ORIYA")) {
                    languageId = position + 1;
                } else if (languages[position].equals("PUNJABI")) {
                    languageId = position + 1;
                } else if (languages[position].equals("ENGLISH")) {
                    languageId = position + 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Trims before measuring, so a field holding only spaces counts as empty.
     */
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() <= 0;
    }

    @Override
    public void onClick(View view) {

        // Checks run in the order mobile required, mobile valid, alternate required, alternate
        // valid. The first check that fails marks its field with an error, moves focus there and
        // sends nothing.
        if (view.getId() == submitButton.getId()) {
            if (isEmpty(mobileEditText)) {
                mobileEditText.setError("Required!");
                mobileEditText.requestFocus();
            } else if (!InputValidator.Companion.isValidPhoneNumber(mobileEditText.getText().toString())) {
                mobileEditText.setError("Invalid Mobile No!");
                mobileEditText.requestFocus();
            } else if (isEmpty(alternateMobileEditText)) {
                alternateMobileEditText.setError("Required!");
                alternateMobileEditText.requestFocus();
            } else if (!InputValidator.Companion.isValidPhoneNumber(alternateMobileEditText.getText().toString())) {
                alternateMobileEditText.setError("Invalid Alternate Mobile No!");
                alternateMobileEditText.requestFocus();
            } else {
                progressDialog.show();
                // The two phone numbers are sent trimmed, while the name and feedback are sent as
                // typed. The user id comes from AppPrefs, not from the userId field.
                SubmitSDHDProspectiveLeadApi.submitSdHdProspectiveLead(AppPrefs.getParentVc(), AppPrefs.getSmsId(),
                        mobileEditText.getText().toString().trim(), alternateMobileEditText.getText().toString().trim(),
                        userNameEditText.getText().toString(), getFeedbackText(), languageId, new ResponseCallback() {
                            @Override
                            public void onRestResponse(Object response) {
                                // The response is cast to AuthenticateUserApiResponse, so the API
                                // must deliver that type to this callback.
                                onSuccess(((AuthenticateUserApiResponse) response));
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Dismisses before the isAdded check so the dialog closes even
                                // after the fragment is detached. The toast needs an attached
                                // activity.
                                progressDialog.dismiss();
                                if (!isAdded()) return;
                                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            public void onSuccess(AuthenticateUserApiResponse response) {
                                progressDialog.dismiss();
                                if (!isAdded()) return;
                                // Only the feedback field is cleared; the contact fields keep
                                // their values for another submission.
                                feedbackEditText.setText("");
                                showAlertDialog(getString(R.string.data_capture_success_text));
                            }
                        });
            }
        }
    }

    private String getFeedbackText() {
        return feedbackEditText.getText().toString();
    }


    private void loadUserDetails() {

        progressDialog = AppUtils.createProgressDialog(getActivity());
        // Dismissed right after creation so it starts hidden until a submit shows it.
        progressDialog.dismiss();
        // A failure while reading preferences is printed and stops the filling at that step, so
        // later fields stay as the layout left them.
        try {
            String userName = AppPrefs.getString(PrefKeys.getNameKey(), "");
            String email = AppPrefs.getString(PrefKeys.getEmailKey(), "");

            userNameEditText.setText(userName);
            userIdEditText.setText(AppPrefs.getParentVc());
            emailEditText.setText(email);
            mobileEditText.setText(AppPrefs.getString(PrefKeys.getMobileKey(), ""));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showAlertDialog(final String message) {
        // A null or empty message shows no dialog at all.
        if (message != null && !message.equalsIgnoreCase("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            builder.setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // Returns to the home item only when the host is MainActivity2. In any
                            // other host, OK just closes the dialog.
                            if (getActivity() != null && getActivity() instanceof MainActivity2) {
                                ((MainActivity2) getActivity()).selectHomeNavItem();
                            }
                        }
                    });
            AlertDialog dialog = builder.create();
            try {
                // Skips showing when the fragment has lost its activity, and catches any exception
                // thrown by show.
                if (getActivity() != null && dialog != null) {
                    dialog.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
