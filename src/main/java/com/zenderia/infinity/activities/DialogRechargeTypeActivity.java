/*
 * Shows one dialog layout, reconfigured from the "type" extra, to collect a voucher pin and
 * serial, a recharge amount, a comment, a new email or a room name, and returns the checked value
 * to the caller. onCreate binds the views and listeners first. setupForRechargeType then reads the
 * type, stores it in rechargeType, and relabels or hides views. onClick repeats the same substring
 * tests in the same order on rechargeType to choose the matching check and result extras. Every
 * value except the voucher serial is read from the first input field, which each type reuses.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.R;

import zenderia.utilities.EmailValidator;

public class DialogRechargeTypeActivity extends Activity implements
        View.OnClickListener {

    private TextView headTextView;
    private TextView pinLabelView;
    private TextView serialLabelView;
    private TextView submitTextView;
    private TextView cancelTextView;
    private EditText pinEditText;
    private EditText serialEditText;
    private ImageView cancelImageView;
    /**
     * Read once from the intent in setupForRechargeType; onClick depends on it being set there, so
     * that method must run before any click is handled.
     */
    private String rechargeType;
    /**
     * Created in setupForRechargeType and used only by isEmailValid for the updateEmail type.
     */
    private EmailValidator emailValidator;

    /*****************************************************************
     * @function: isEmailValid
     * @parameters None
     * @description:this function validate email address
     ****************************************************************/

    private boolean isEmailValid() {
        // Validity is decided entirely by EmailValidator on the raw text of the first field.
        return emailValidator.isValid(getEmail());
    }


    /*****************************************************************
     * @function: bindClickListeners
     * @parameters None
     * @description:this function bind all click Listener for its view's
     ****************************************************************/

    private void bindClickListeners() {

        submitTextView.setOnClickListener(this);
        cancelImageView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }


    /*****************************************************************
     * @function:getVoucherPin
     * @parameters None
     * @description:this function get the 12-digit Voucher Pin
     ****************************************************************/


    private String getVoucherPin() {
        // Returns the text untrimmed; onClick checks only its length.
        return pinEditText.getText().toString();
    }


    /*****************************************************************
     * @function:getAmount
     * @parameters None
     * @description:this function get Amount for recharge using
     * NetBanking and Credit/Debit cards
     ****************************************************************/


    private String getAmount() {
        // Reads the same first field as the pin and returns the text untrimmed. onClick's trimmed
        // check therefore accepts " 50 ", and the untrimmed " 50 " is what goes into the result.
        return pinEditText.getText().toString();
    }


    /*****************************************************************
     * @function:getVoucherSerial
     * @parameters None
     * @description:this function get the last 4 digits of the Voucher Serial Number
     ****************************************************************/


    private String getVoucherSerial() {
        return serialEditText.getText().toString();
    }

   /*****************************************************************
     * @function:getEmail
     * @parameters None
     * @description:this function get Email
     ****************************************************************/

    private String getEmail() {
        // Reads the first field, which the updateEmail type relabels and limits to 64 characters.
        return pinEditText.getText().toString();
    }

   /*****************************************************************
     * @function:getComment
     * @parameters None
     * @description:this function get Comments
     ****************************************************************/

    private String getComment() {
        // Reads the first field, which the wishlist type relabels as a comment box.
        return pinEditText.getText().toString();
    }

    /*****************************************************************
     * @function:getRoomName
     * @parameters None
     * @description:this function get Room Name
     ****************************************************************/

    private String getRoomName() {
        return pinEditText.getText().toString();
    }

    /*****************************************************************
     * @function: initViews
     * @parameters: none
     * Description: this function initialise all the View
     *****************************************************************/
    private void initViews() {

        headTextView = (TextView) findViewById(R.id.head_textView);
        pinLabelView = (TextView) findViewById(R.id.vou_pin_textView);
        serialLabelView = (TextView) findViewById(R.id.vou_sn_textView);
        submitTextView = (TextView) findViewById(R.id.submit_txt);
        cancelTextView = (TextView) findViewById(R.id.cancel_txt);
        pinEditText = (EditText) findViewById(R.id.vou_pin_et);
        serialEditText = (EditText) findViewById(R.id.vou_sn_et);
        cancelImageView = (ImageView) findViewById(R.id.cancel_imageView);
    }


    /*****************************************************************
     * @function:setupForRechargeType
     * @parameters: none
     * Description:this function configures the views for the requested type
     *****************************************************************/

    private void setupForRechargeType() {

        // Keeps the soft keyboard hidden when the dialog opens, whatever the type.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        emailValidator = new EmailValidator();

        Intent intent = getIntent();
        rechargeType = intent.getStringExtra("type");
        // The tests are substring matches taken in order, so a type string that contains several
        // keys gets the first matching branch. A type that matches none keeps the voucher layout,
        // and its submit tap then does nothing.
        if (rechargeType.contains("Voucher")) {
            // Voucher uses the layout as it is
        } else if (rechargeType.contains("NetBanking")) {
            // NetBanking and CardPay set up the same single amount field and differ only in header
            // text and in the result code they return.
            headTextView.setText("Recharge: Net Banking");
            pinLabelView.setText(R.string.rec_amnt);
            pinEditText.setHint("Enter Amount in INR");
            serialLabelView.setVisibility(View.GONE);
            serialEditText.setVisibility(View.GONE);
        } else if (rechargeType.contains("CardPay")) {
            headTextView.setText("Recharge: Credit/Debit Card");
            pinLabelView.setText(R.string.rec_amnt);
            pinEditText.setHint("Enter Amount in INR");
            serialLabelView.setVisibility(View.GONE);
            serialEditText.setVisibility(View.GONE);
        } else if (rechargeType.contains("wishlist")) {
            // The wishlist header comes from the caller's "msg" extra rather than a fixed string.
            String head = intent.getStringExtra("msg");
            headTextView.setText(head);
            pinLabelView.setText("Put Your Comments Below ");
            pinEditText.setHint("Comment");
            serialLabelView.setVisibility(View.GONE);
            serialEditText.setVisibility(View.GONE);
        } else if (rechargeType.contains("updateEmail")) {
            headTextView.setText("Update Email Id");
            pinLabelView.setText("Email ID");
            pinEditText.setHint("Enter your new email");
            // setFilters replaces any filters the field already had with this single 64-character
            // cap.
            pinEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
            serialLabelView.setVisibility(View.GONE);
            serialEditText.setVisibility(View.GONE);
            submitTextView.setText("Update");
        } else if (rechargeType.contains("updateRoom")) {
            headTextView.setText("Update Room Name");
            pinLabelView.setText("Room Name");
            pinEditText.setHint("Enter your room name");
            serialLabelView.setVisibility(View.GONE);
            serialEditText.setVisibility(View.GONE);
            submitTextView.setText("Update");
        }

    }


    /*****************************************************************
     * @function:onClick
     * @parameters:View v
     * @description:this function performs the operation when any view is
     * clicked
     ****************************************************************/

    @Override
    public void onClick(View v) {
        if (submitTextView.getId() == v.getId()) {
            if (rechargeType.contains("Voucher")) {
                // Only lengths are checked: the pin must be exactly 12 characters and the serial
                // exactly 4. The pin is tested first, so a bad pin shows the pin message even when
                // the serial is also wrong.
                if (getVoucherPin().length() == 12) {
                    if (getVoucherSerial().length() == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("pin", getVoucherPin());
                        intent.putExtra("serial", getVoucherSerial());
                        // Result code 1 is also used by the wishlist, email and room branches,
                        // while NetBanking returns 2 and CardPay returns 3. A caller that shares
                        // one handler must therefore know which type it launched.
                        setResult(1, intent);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Enter valid last 4-digit voucher serial number!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Enter valid 12-digit voucher pin ", Toast.LENGTH_SHORT).show();
                }
            } else if (rechargeType.contains("NetBanking")) {
                // A trimmed length of at least one rejects empty or blank input; no numeric check
                // is made here.
                if (getAmount().trim().length() >= 1) {
                    Intent intent = new Intent();
                    intent.putExtra("amount", getAmount());
                    setResult(2, intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Enter valid recharge amount ", Toast.LENGTH_SHORT).show();
                }
            } else if (rechargeType.contains("CardPay")) {
                if (getAmount().trim().length() >= 1) {
                    Intent intent = new Intent();
                    intent.putExtra("amount", getAmount());
                    setResult(3, intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Enter valid recharge amount ", Toast.LENGTH_SHORT).show();
                }
            } else if (rechargeType.contains("wishlist")) {
                // Blank comments are rejected; an accepted comment is returned untrimmed under
                // "comment".
                if (getComment().trim().length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("comment", getComment());
                    setResult(1, intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Please put your comments ", Toast.LENGTH_LONG).show();
                }
            } else if (rechargeType.contains("updateEmail")) {
                // On success the new address goes back under "newEmail" with result code 1.
                if (isEmailValid()) {
                    Intent intent = new Intent();
                    intent.putExtra("newEmail", getEmail());
                    setResult(1, intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Enter valid email id ", Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (rechargeType.contains("updateRoom")) {
                // A blank room name is rejected; an accepted one is returned untrimmed under
                // "newRoomName".
                if (getRoomName().trim().length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("newRoomName", getRoomName());
                    setResult(1, intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Enter valid Room Name!", Toast.LENGTH_SHORT)
                            .show();
                }
            }


        } else if (cancelImageView.getId() == v.getId()) {
            // Both cancel views close without setting a result, so the caller gets the activity's
            // default cancelled result.
            finish();
        } else if (cancelTextView.getId() == v.getId()) {
            finish();
        }
    }

    /*****************************************************************
     * @function:onCreate
     * @parameters: bundle savedInstanceState
     * @description:this function sets up the dialog and its views
     *****************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NewDialog);
        // Requested before setContentView, which the window requires for the feature to apply.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.recharge_type);
        // The views must be looked up before listeners are bound and before setupForRechargeType
        // edits them.
        initViews();
        bindClickListeners();
        setupForRechargeType();
    }
}
