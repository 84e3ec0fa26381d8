/*
 * Lets the user request a one-time code using either a registered mobile number or a VC number. If
 * tapped input passes the phone-number check, it is first used to fetch the VC numbers linked to
 * it. A single result requests the code directly, and several are offered in a choice dialog; any
 * other non-empty input is sent as a VC number with an empty mobile number. A successful code
 * request opens FillOtpActivity with the returned mobile number and the forgot flag, then finishes
 * this screen. mActivity serves as an alive flag that callbacks check before touching the UI.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;
import com.zenderia.infinity.DialogHelper;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.AuthenticateUserForOtpApi;
import com.zenderia.infinity.api.GetAllVcListOnSingleRmnApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.models.AuthenticateUserForOtpApiResponse;
import com.zenderia.infinity.api.models.GetAllVcListOnSingleRmnApiResponse;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.InputValidator;

import java.util.List;

public class RequestOtpActivity extends Activity implements View.OnClickListener {
	private Button requestButton;
	private TextInputEditText otpInput;
	private Activity mActivity;
	private ProgressDialog progressDialog;
	/**
	 * Read from the "forgot" extra; here it changes only the title and is passed on to the next
	 * screen.
	 */
	private boolean forgotpass = false;
	DialogHelper dialogHelper;
	private LinearLayout backLayout;

	private TextView tv_forgot;
	private void dismissProgressDialog() {
		if(progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
	}

	/**
	 * Called from the choice dialog; position indexes the same list the dialog was built from, and
	 * the typed mobile number goes along as rmn.
	 */
	private void selectVc(List vcList, AdapterView parent, View view, int position, long id) {
		requestOtp(((GetAllVcListOnSingleRmnApiResponse.Result) vcList.get(position)).getvCNo(),otpInput.getText().toString().trim());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_requestotp);
		mActivity = this;
		Intent intent = this.getIntent();

		tv_forgot=(TextView)findViewById(R.id.title_forgot);
		dialogHelper = new DialogHelper(this);

		// Without extras the flag stays false, which gives the "Login With Code" title.
		if (intent.getExtras() != null) {
			forgotpass = intent.getExtras().getBoolean("forgot");
		} else {
			forgotpass = false;
		}

		if(forgotpass) {
			tv_forgot.setText("Forgot Password");
			tv_forgot.setVisibility(View.VISIBLE);
		}
		else {
			tv_forgot.setText("Login With Code");
			tv_forgot.setVisibility(View.VISIBLE);
		}
		bindViews();
	}

	@Override
	protected void onDestroy() {
		mActivity = null;
		dismissProgressDialog();
		super.onDestroy();
	}

	private void bindViews() {

		// Dismissed straight after creation so the dialog starts hidden until a request shows it.
		progressDialog = AppUtils.createProgressDialog(this);
		dismissProgressDialog();
		otpInput = (TextInputEditText) findViewById(R.id.et_box_otp);
		requestButton = (Button) findViewById(R.id.bt_request);
		backLayout = (LinearLayout) findViewById(R.id.back_image_LL);
		requestButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	private void requestOtp(final String vcNo,final String rmn){
		progressDialog.show();
		AuthenticateUserForOtpApi.authenticateUserForOtp(vcNo,
				rmn, new ResponseCallback<AuthenticateUserForOtpApiResponse>() {
					@Override
					public void onRestResponse(AuthenticateUserForOtpApiResponse response) {
						// mActivity is set in onCreate and cleared in onDestroy, so this guard
						// stops callbacks arriving after the activity is destroyed.
						if (mActivity != null) {
							dismissProgressDialog();
							// A toc from 52 through 57 inclusive is shown as a generic error; any
							// other value counts as success, so 55 gives the error dialog and 58
							// moves on.
							if(response.getResult().getToc() >=52 && response.getResult().getToc() <=57){
								dialogHelper.showErrorDialog(getResources().getString(R.string.sorryUnableToProcessRequest));
							} else {
								Toast.makeText(RequestOtpActivity.this, "Code sent to your Registered Mobile Number",
										Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(mActivity,
										FillOtpActivity.class);
								// RTN carries the mobile number from the response rather than the
								// typed input, so a VC-number login also passes a number on.
								intent.putExtra("RTN", response.getResult().getrMN());
								intent.putExtra("forgot",forgotpass);
								startActivity(intent);
								overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
								finish();
							}
						}
					}

					@Override
					public void onErrorResponse(VolleyError e) {
						if (mActivity != null) {
							dismissProgressDialog();
							dialogHelper.showErrorDialog(e.getMessage());
						}
					}
				});
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == backLayout.getId()) {
			onBackPressed();
		}
		if(v.getId() == requestButton.getId()){
			// The isEmpty test runs before trimming, so whitespace-only input passes it, fails the
			// phone test and is sent as an empty VC number.
			if(!otpInput.getText().toString().isEmpty()){
				if(InputValidator.Companion.isValidPhoneNumber(otpInput.getText().toString().trim())){
					progressDialog.show();
					GetAllVcListOnSingleRmnApi.getAllVcListOnSingleRmn(otpInput.getText().toString().trim(), new ResponseCallback<List>() {
						@Override
						public void onRestResponse(List response) {
							if (mActivity == null) return;
							dismissProgressDialog();
							// Exactly one VC skips the dialog; an empty list still goes to the
							// choice dialog, which then has nothing to pick.
							if(response.size() == 1) {
								requestOtp(((GetAllVcListOnSingleRmnApiResponse.Result)response.get(0)).getvCNo(),otpInput.getText().toString().trim());
							}
							else {
								AppUtils.showMultiChoiceDialog(RequestOtpActivity.this,
										response,
										(AdapterView.OnItemClickListener)(parent, view, position, id) ->
												selectVc(response, parent, view, position, id));
							}
						}
						@Override
						public void onErrorResponse(VolleyError e) {
							dismissProgressDialog();
							Toast.makeText(RequestOtpActivity.this, e.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
					});
				}
				else {
					// Input that is not a valid phone number is treated as a VC number, with an
					// empty rmn.
					requestOtp(otpInput.getText().toString().trim(),"");
				}
			}
			else{
				Toast.makeText(RequestOtpActivity.this, "Please enter valid Mobile No or VC No",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
