/*
 * Runs a forgot-password screen that sends a reset request for either a VC number typed directly
 * or one found by looking up a registered mobile number. On the mobile path, a valid phone number
 * is first looked up with GetAllVcListOnSingleRmnApi; a single result is submitted at once, and
 * any other count opens a selection dialog. The reset call then shows the server's message, and
 * only a message containing "New Password" moves on to SignInActivity. A separate group of three
 * identifier fields works in a one-at-a-time mode: touching one hides the other two and the "or"
 * labels, and back restores them. The shared progressDialog is shown before each request and
 * dismissed in that request's callbacks.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.ForgotPasswordApi;
import com.zenderia.infinity.api.GetAllVcListOnSingleRmnApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.models.GetAllVcListOnSingleRmnApiResponse;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.InputValidator;

import java.util.List;

/**
 * Serves as its own click and touch listener, so onClick and onTouch dispatch by comparing the
 * incoming view against the stored fields.
 */
public class ForgotPasswordActivity extends Activity implements View.OnClickListener, View.OnTouchListener{

    private Button submitButton, submitMobileButton;
    private EditText emailEditText, regMobileEditText,mobileEditText, customerIdEditText;
    private LinearLayout backLayout;
    private TextView orTextView1;
    private TextView orTextView2;
    /**
     * Created once in initViews and reused for both network calls; each call shows it and its
     * callbacks dismiss it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initViews();

    }

    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout.
     */
    private void initViews(){
        progressDialog = AppUtils.createProgressDialog(this);
        // Dismissed at once so the screen opens with the dialog created but not showing.
        progressDialog.dismiss();
        mobileEditText = (EditText) findViewById(R.id.editText_mobile_no);
        submitMobileButton = (Button) findViewById(R.id.button_submit);
        emailEditText = (EditText) findViewById(R.id.et_email_id);
        regMobileEditText = (EditText) findViewById(R.id.et_reg_mob_no);
        customerIdEditText = (EditText) findViewById(R.id.et_box_customerId);
        submitButton = (Button) findViewById(R.id.bt_submit);
        backLayout = (LinearLayout) findViewById(R.id.back_image_LL);

        orTextView1 = (TextView) findViewById(R.id.or_tv1);
        orTextView2 = (TextView) findViewById(R.id.or_tv2);

        submitButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        submitMobileButton.setOnClickListener(this);
        // These touch listeners switch on the one-field mode handled in onTouch.
        emailEditText.setOnTouchListener(this);
        regMobileEditText.setOnTouchListener(this);
        customerIdEditText.setOnTouchListener(this);

        emailEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back restores all three fields and both labels, and returning true consumes the
                // key so the Activity does not also handle it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    orTextView1.setVisibility(View.VISIBLE);
                    orTextView2.setVisibility(View.VISIBLE);
                    emailEditText.setVisibility(View.VISIBLE);
                    regMobileEditText.setVisibility(View.VISIBLE);
                    customerIdEditText.setVisibility(View.VISIBLE);
                    emailEditText.clearFocus();
                    regMobileEditText.clearFocus();
                    customerIdEditText.clearFocus();
                    return true;
                }
                if (emailEditText.getVisibility() == View.VISIBLE && regMobileEditText.getVisibility() == View.VISIBLE && customerIdEditText.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
                return false;
            }
        });
        // Same back-key restore as the email field, but every other key is passed on unhandled.
        regMobileEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    orTextView1.setVisibility(View.VISIBLE);
                    orTextView2.setVisibility(View.VISIBLE);
                    emailEditText.setVisibility(View.VISIBLE);
                    regMobileEditText.setVisibility(View.VISIBLE);
                    customerIdEditText.setVisibility(View.VISIBLE);
                    emailEditText.clearFocus();
                    regMobileEditText.clearFocus();
                    customerIdEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        customerIdEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    orTextView1.setVisibility(View.VISIBLE);
                    orTextView2.setVisibility(View.VISIBLE);
                    emailEditText.setVisibility(View.VISIBLE);
                    regMobileEditText.setVisibility(View.VISIBLE);
                    customerIdEditText.setVisibility(View.VISIBLE);
                    emailEditText.clearFocus();
                    regMobileEditText.clearFocus();
                    customerIdEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Back works in two stages: with all three fields visible it leaves the screen, otherwise it
     * only brings the hidden fields and labels back.
     */
    @Override
    public void onBackPressed() {
        if (emailEditText.getVisibility() == View.VISIBLE && regMobileEditText.getVisibility() == View.VISIBLE && customerIdEditText.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }else {
            orTextView1.setVisibility(View.VISIBLE);
            orTextView2.setVisibility(View.VISIBLE);
            emailEditText.setVisibility(View.VISIBLE);
            regMobileEditText.setVisibility(View.VISIBLE);
            customerIdEditText.setVisibility(View.VISIBLE);
            emailEditText.clearFocus();
            regMobileEditText.clearFocus();
            customerIdEditText.clearFocus();
        }

    }

    @Override
    public void onClick(View v) {
        // The back area is matched by id, while the submit button is matched by object identity.
        if (v.getId()==backLayout.getId()){
            onBackPressed();
        }else   if(v==submitMobileButton){
            // Only a completely empty box is rejected here; input made of spaces passes on to the
            // validator.
            if (mobileEditText.getText().toString().isEmpty()) {
                Toast.makeText(ForgotPasswordActivity.this, "Please enter valid Mobile No or VC No", Toast.LENGTH_LONG).show();
            } else {
                // Input that passes the phone-number check is looked up for its VC numbers, and
                // any other input is sent as a VC number as it is.
                if (InputValidator.Companion.isValidPhoneNumber(mobileEditText.getText().toString())) {
                    // Skips showing the dialog when the Activity is already closing.
                    if(!isFinishing())
                        progressDialog.show();
                    GetAllVcListOnSingleRmnApi.getAllVcListOnSingleRmn(mobileEditText.getText().toString().trim(), new ResponseCallback() {
                        @Override
                        public void onErrorResponse(final VolleyError error) {
                            if(progressDialog!=null && progressDialog.isShowing() && !isFinishing())
                                progressDialog.dismiss();
                            Toast.makeText(ForgotPasswordActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRestResponse(Object result) {
                            // The result is treated as a list whose elements are
                            // GetAllVcListOnSingleRmnApiResponse.Result.
                            handleVcList((List) result);
                        }

                        public void handleVcList(final List vcList) {
                            if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                                progressDialog.dismiss();
                            }
                            // Exactly one VC is submitted without asking; an empty or longer list
                            // goes to the dialog instead, e.g. three VCs open a three-entry
                            // chooser.
                            if(vcList.size()==1){
                                submitForgotPassword(((GetAllVcListOnSingleRmnApiResponse.Result) vcList.get(0)).getvCNo());
                            }else {
                                AppUtils.showMultiChoiceDialog(ForgotPasswordActivity.this, vcList, (parent, view, position, id) -> handleVcSelection(vcList, parent, view, position, id));
                            }
                        }

                        // The dialog position indexes vcList directly, so picking position 1
                        // submits the second entry's VC number; the dialog must list entries in
                        // the same order.
                        private void handleVcSelection(List vcList, AdapterView parent, View view, int position, long id) {
                            submitForgotPassword(((GetAllVcListOnSingleRmnApiResponse.Result)vcList.get(position)).getvCNo());
                        }
                    });

                } else {
                    submitForgotPassword(mobileEditText.getText().toString());
                }
            }
        }
    }

    /**
     * Fires for every touch event on the three fields. It clears and hides the other two fields so
     * that only one identifier can hold text at a time. Returning false lets the EditText still
     * take focus and place the cursor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == emailEditText.getId()) {
            orTextView1.setVisibility(View.GONE);
            orTextView2.setVisibility(View.GONE);
            regMobileEditText.setText("");
            customerIdEditText.setText("");
            regMobileEditText.setVisibility(View.GONE);
            customerIdEditText.setVisibility(View.GONE);

        } else if (v.getId() == regMobileEditText.getId()) {
            orTextView1.setVisibility(View.GONE);
            orTextView2.setVisibility(View.GONE);
            emailEditText.setText("");
            customerIdEditText.setText("");
            emailEditText.setVisibility(View.GONE);
            customerIdEditText.setVisibility(View.GONE);
        } else if (v.getId() == customerIdEditText.getId()) {
            orTextView1.setVisibility(View.GONE);
            orTextView2.setVisibility(View.GONE);
            emailEditText.setText("");
            regMobileEditText.setText("");
            emailEditText.setVisibility(View.GONE);
            regMobileEditText.setVisibility(View.GONE);
        }

        return false;
    }

    /**
     * Receives either a VC number chosen from the lookup or the raw box text. The dialog opened
     * here is dismissed in both callbacks before the toast appears.
     */
    private void submitForgotPassword(String vc){
        if(!isFinishing())
            progressDialog.show();
        ForgotPasswordApi.forgotPassword(vc, new ResponseCallback() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissal is wrapped so that an exception from the dialog is printed and the
                // error toast is still shown.
                try{
                    progressDialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
                Toast.makeText(ForgotPasswordActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRestResponse(Object result) {
                handleForgotPasswordResponse((String)result);
            }

            public void handleForgotPasswordResponse(String message){
                try{
                    progressDialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
                Toast.makeText(ForgotPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                // Success is recognised only by this substring; any other message is just toasted
                // and the user stays on this screen.
                if(message.contains("New Password")) {
                    Intent intent = new Intent(ForgotPasswordActivity.this, SignInActivity.class);
                    startActivity(intent);
                    // Called straight after startActivity so the slide animation applies to this
                    // transition.
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    // Finishing removes this screen, so back from SignInActivity does not return
                    // here.
                    finish();
                }
            }
        });
    }

}
