/*
 * Shows a small dialog that asks for a pin code or a keyword, checks its length and passes it back
 * to the calling activity as a result. onCreate builds the views and wires every click to this
 * activity. It then calls onClick with the pin-code button, so the dialog opens straight in
 * pin-code mode. onClick drives all state: the mode branches set searchType and show the input,
 * the submit branch validates through isSearchValid and returns SearchValue and SearchType, and
 * the cancel branch either closes the dialog or, once searchInProgress is set, only shows a
 * cancelling message.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.utils.AppUtils;

public class DialogRechargeCounterSearch extends Activity implements View.OnClickListener {

    private Button pincodeButton;
    private Button addressButton;
    private TextView submitButton;
    private TextView cancelButton;
    private TextView searchTextView;
    private View dividerView;
    private TextView statusTextView;
    private EditText searchEditText;

    /**
     * Set by the mode branches of onClick to "pincode" or "keyword" and sent back as the
     * SearchType extra; it stays null until a mode branch runs.
     */
    private String searchType;
    /**
     * Set to true only in the submit branch after a valid search; from then on the cancel button
     * shows a cancelling message instead of closing the dialog.
     */
    private boolean searchInProgress = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NewDialog);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.NewDialog);
        setContentView(R.layout.activity_search_recharge_counter);
        setFinishOnTouchOutside(true);
        initViews();
        bindClickListeners();
        // Simulates a tap on the pin-code button, so the dialog starts in pin-code mode with both
        // choice buttons hidden; initViews must run first because onClick reads the bound views.
        onClick(pincodeButton);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
///////Initialize Views///////////////////

    private void initViews() {
        //Button
        pincodeButton = (Button) findViewById(R.id.search_pincode_button);
        addressButton = (Button) findViewById(R.id.search_address_button);
        submitButton = (TextView) findViewById(R.id.submit_button);
        TextView headText = (TextView) findViewById(R.id.head_textView);
        searchTextView = (TextView) findViewById(R.id.search_textView);

        //TextView
        cancelButton = (TextView) findViewById(R.id.cancel_btn);

        //EditText
        searchEditText = (EditText) findViewById(R.id.search_editText);
        statusTextView = (TextView) findViewById(R.id.status_textview);

        //View
        dividerView = findViewById(R.id.view_ver);

        headText.setText("Search By PinCode");
        // Submit, divider and status stay hidden until a mode branch in onClick shows them.
        submitButton.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        statusTextView.setVisibility(View.GONE);
        searchEditText.setSelected(true);

    }

    private void bindClickListeners() {
        pincodeButton.setOnClickListener(this);
        addressButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    /**
     * Needs more than five characters both raw and after trimming. Example: "560017" passes;
     * "56001" fails the first test; "  ab  " is six characters raw but two after trimming, so it
     * fails the second.
     */
    private boolean isSearchValid() {

        boolean isValid = true;
        String searchStr = getSearchText();

        if (searchStr.length() <= 5)
            return false;

        if (searchStr.trim().length() <= 5)
            isValid = false;

        return isValid;

    }

    /**
     * Returns null if reading the field throws, instead of passing the exception on.
     */
    private String getSearchText() {
        String searchText = null;
        try {
            searchText = searchEditText.getText().toString();
        } catch (Exception e) {
        }
        return searchText;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == pincodeButton.getId()) {
            pincodeButton.setVisibility(View.GONE);
            addressButton.setVisibility(View.GONE);
            searchEditText.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            searchTextView.setVisibility(View.VISIBLE);
            searchEditText.setHint("Enter Pin Code ");
            searchTextView.setText("Enter Pin Code");
            submitButton.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            statusTextView.setVisibility(View.VISIBLE);
            submitButton.setText("Submit");
            searchType = "pincode";
            searchEditText.setSelected(true);
            // Digits only, capped at six characters by the filter, so in this mode isSearchValid
            // passes only a full six-digit code.
            searchEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(6);
            searchEditText.setFilters(filterArray);
            searchEditText.requestFocus();
        } else if (v.getId() == addressButton.getId()) {
            pincodeButton.setVisibility(View.GONE);
            addressButton.setVisibility(View.GONE);
            searchEditText.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            searchTextView.setVisibility(View.VISIBLE);
            searchEditText.setHint("Enter Keyword ");
            searchTextView.setText("Enter Keyword");
            submitButton.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            statusTextView.setVisibility(View.VISIBLE);
            submitButton.setText("Submit");
            searchType = "keyword";
            searchEditText.setSelected(true);
            // This branch only toggles the soft keyboard; it leaves the input type and length
            // filter as the earlier mode set them.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

        } else if (v.getId() == submitButton.getId()) {

            // The same too-short message resource is shown in both modes.
            if (isSearchValid() == false) {
                statusTextView.setText(R.string.search_too_short_pin_code);
            } else {
                statusTextView.setText("");
                String searchText = getSearchText();
                Intent intent = new Intent();
                intent.putExtra("SearchValue", searchText);
                intent.putExtra("SearchType", searchType);
                // The caller reads SearchValue and SearchType from this result under RESULT_OK.
                setResult(Activity.RESULT_OK, intent);
                finish();
                // finish only schedules the close, so these lines still run on this instance after
                // the result is set.
                statusTextView.setText(R.string.searching);
                searchInProgress = true;
                submitButton.setClickable(false);
            }

        } else if (v.getId() == cancelButton.getId()) {

            // While a search is marked in progress, the cancel tap only updates the status and
            // disables itself; the dialog stays open.
            if (searchInProgress == true) {
                AppUtils.doNothing("DialogRechargeCounterSearch.java", "Cancelling search");
                statusTextView.setText(R.string.cancelling_search);
                cancelButton.setClickable(false);
            } else {
                finish();
            }

        }
    }

}
