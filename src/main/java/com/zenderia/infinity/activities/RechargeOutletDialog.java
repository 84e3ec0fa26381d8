/*
 * Shows a dialog-styled screen that either confirms an action or, for a new connection, shows a
 * connection's details with an editable mobile number. onCreate reads the launching Intent's
 * extras, binds the views, wires all three buttons to onClick and picks which layout is visible.
 * The caller gets the outcome through setResult: OK returns an empty result, Confirm returns the
 * list with the edited mobile number, and Cancel finishes without setting a result.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderia.infinity.DialogHelper;
import com.zenderia.infinity.R;

import java.util.ArrayList;

public class RechargeOutletDialog extends Activity implements View.OnClickListener {
    private Button cancelButton, okButton, confirmButton;
    private TextView messageView, nameView, vcNumberView;
    private LinearLayout headerLayout, newConnectionLayout;
    /**
     * Raw list from the "dataList" extra; when non-null it is expected to hold at least four
     * entries, read as name, VC number and mobile at indices 0, 1 and 3.
     */
    private ArrayList dataList;
    private EditText mobileEditText;
    private boolean isNewConnection = false;

    private void setClickListeners() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * An empty field passes, so the mobile number is optional, while any non-empty text must match
     * Patterns.PHONE; on failure the error is shown on the field, focus moves there and the dialog
     * stays open.
     */
    private boolean validateMobileNumber() {
        if (!mobileEditText.getText().toString().trim().isEmpty() &&
                !Patterns.PHONE.matcher(mobileEditText.getText().toString().trim()).matches()) {
            mobileEditText.setError("Invalid mobile number");
            mobileEditText.requestFocus();
            return false;
        }
        return true;
    }

    private void bindViews() {
        cancelButton = (Button) findViewById(R.id.cancel_button);
        okButton = (Button) findViewById(R.id.ok_button);
        messageView = (TextView) findViewById(R.id.msg_textView);
        headerLayout = (LinearLayout) findViewById(R.id.Header_ly);
        nameView = (TextView) findViewById(R.id.name_tv);
        vcNumberView = (TextView) findViewById(R.id.vc_tv);
        mobileEditText = (EditText) findViewById(R.id.mobile_et);
        confirmButton = (Button) findViewById(R.id.ok_btn);
        newConnectionLayout = (LinearLayout) findViewById(R.id.new_connection_ll);
    }

    private void populateConnectionDetails() {
        if (dataList != null) {
            nameView.setText((CharSequence) dataList.get(0));
            vcNumberView.setText((CharSequence) dataList.get(1));
            // Index 2 is neither shown nor changed here; it is passed back to the caller as
            // received.
            mobileEditText.setText((CharSequence) dataList.get(3));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == okButton.getId()) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (view.getId() == cancelButton.getId()) {
            finish();
        } else if (view.getId() == confirmButton.getId()) {
            if (validateMobileNumber()) {
                if (dataList != null) {
                    // Remove then insert at index 3 swaps the old mobile number for the trimmed
                    // input while keeping the other entries in place.
                    dataList.remove(3);
                    dataList.add(3, mobileEditText.getText().toString().trim());
                }
                Bundle extras = new Bundle();
                // When dataList is null the extra is still put, holding null.
                extras.putStringArrayList("dataList", dataList);
                Intent intent = new Intent();
                intent.putExtras(extras);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and the no-title feature are applied before setContentView, because
        // requestWindowFeature fails once content has been set.
        setTheme(R.style.materialDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_recharge_counter);
        DialogHelper.logScreenView(this, "ADD_ANOTHER_CONNECTION", RechargeOutletDialog.class.getSimpleName());
        bindViews();
        setClickListeners();
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            String message = bundle.getString("message");
            isNewConnection = bundle.getBoolean("isNewConnection", false);
            dataList = bundle.getStringArrayList("dataList");
            messageView.setText(message);
            // New-connection mode shows the details block and hides the header; otherwise the
            // reverse, so only one of the two layouts is visible at a time.
            if (isNewConnection) {
                newConnectionLayout.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.GONE);
                populateConnectionDetails();
            } else {
                newConnectionLayout.setVisibility(View.GONE);
                headerLayout.setVisibility(View.VISIBLE);
            }
        } else {
            messageView.setText("Example TV");
        }
    }
}
