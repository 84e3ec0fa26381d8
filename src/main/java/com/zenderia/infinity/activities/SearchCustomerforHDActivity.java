/*
 * Looks up one customer by customer id or registered mobile number (RTN), as the information
 * search does, but a successful reply opens SdhdFormActivity and must also carry a city key.
 * Submit stores the url and a one-key JSON body in fields. CustomerDetailTask posts that body
 * through WSMain in the background and leaves the parsed reply in the json field. Its main-thread
 * step then maps the reply into a CustomerDetail. Touching either input hides and clears the other
 * along with the "or" label, and back restores both before it can close the screen.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.modals.customer.CustomerDetail;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.runnables.ConcurrentExecutor;
import com.zenderia.infinity.utils.AppUtils;

import org.json.JSONObject;

public class SearchCustomerforHDActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
	private EditText et_reg_mob_no;
	private EditText et_box_customerId;
	private Button bt_submit;
	private ProgressDialog progress;
	/**
	 * Set on the main thread right before a task is started; the background step posts these
	 * fields and does not use the url it is given.
	 */
	private String getCustomerDetail_url;
	private String getCustomerDetail_value;
	/**
	 * Holds the parsed reply; AsyncTask runs onPostExecute after doInBackground, so the main
	 * thread reads it only once the background write is done.
	 */
	private JSONObject json;
	private LinearLayout back_image_LL;
	private TextView or_tv2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_customer);

		initView();

	}

	private void initView() {

		// Built once and hidden straight away; the task's onPreExecute shows it and its result
		// handler dismisses it.
		progress = AppUtils.createProgressDialog(SearchCustomerforHDActivity.this);
		progress.dismiss();
		et_reg_mob_no = findViewById(R.id.et_reg_mob_no);
		et_box_customerId = findViewById(R.id.et_box_customerId);
		bt_submit = findViewById(R.id.bt_submit);
		back_image_LL = findViewById(R.id.back_image_LL);
		or_tv2 = findViewById(R.id.or_tv2);

		bt_submit.setOnClickListener(this);
		back_image_LL.setOnClickListener(this);
		// Touching a field makes it the only input; see onTouch.
		et_reg_mob_no.setOnTouchListener(this);
		et_box_customerId.setOnTouchListener(this);

		// While this field is focused, back puts both inputs and the "or" label back and clears
		// focus; returning true consumes the key, so the activity's own back handling does not
		// also run for it.
		et_reg_mob_no.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {

					or_tv2.setVisibility(View.VISIBLE);
					et_reg_mob_no.setVisibility(View.VISIBLE);
					et_box_customerId.setVisibility(View.VISIBLE);
					et_reg_mob_no.clearFocus();
					et_box_customerId.clearFocus();

					return true;
				}

				return false;
			}
		});

		// Mirror of the handler above for the customer id field.
		et_box_customerId.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {

					or_tv2.setVisibility(View.VISIBLE);
					et_reg_mob_no.setVisibility(View.VISIBLE);
					et_box_customerId.setVisibility(View.VISIBLE);
					et_reg_mob_no.clearFocus();
					et_box_customerId.clearFocus();

					return true;
				}
				return false;
			}
		});

	}

	@Override
	public void onBackPressed() {
		// With both fields showing, no choice is active and back closes the screen. Otherwise back
		// only undoes the choice, so leaving after touching a field takes two presses.
		if (et_reg_mob_no.getVisibility() == View.VISIBLE && et_box_customerId.getVisibility() == View.VISIBLE) {

			super.onBackPressed();
		} else {

			or_tv2.setVisibility(View.VISIBLE);
			et_reg_mob_no.setVisibility(View.VISIBLE);
			et_box_customerId.setVisibility(View.VISIBLE);
			et_reg_mob_no.clearFocus();
			et_box_customerId.clearFocus();

		}

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == back_image_LL.getId()) {
			onBackPressed();
		}

		if (v.getId() == bt_submit.getId()) {

			// If both somehow hold text, the customer id is used. Trimming means blank input falls
			// through to the "Please Enter Some Input" toast.
			if (getCustomerId().length() > 0) {

				getCustomerDetailsWithCustomerId();
			} else if (getRegisteredMobileNo().length() > 0) {

				getCustomerDetailsWithRTN();
			} else {

				Toast.makeText(SearchCustomerforHDActivity.this, "Please Enter Some Input", Toast.LENGTH_LONG).show();
			}

		}

	}

	private String getRegisteredMobileNo() {
		String regMobNo = "";

		try {

			regMobNo = et_reg_mob_no.getText().toString().trim();
		} catch (Exception e) {
		}
		return regMobNo;
	}

	private String getCustomerId() {
		String customerId = "";
		try {

			customerId = et_box_customerId.getText().toString().trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return customerId;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Fires on each touch event of a gesture. Emptying the other field is what lets onClick
		// pick this one, and returning false keeps the normal EditText focus and keyboard
		// behaviour.
		if (v.getId() == et_reg_mob_no.getId()) {
			or_tv2.setVisibility(View.GONE);
			et_box_customerId.setText("");
			et_box_customerId.setVisibility(View.GONE);

		} else if (v.getId() == et_box_customerId.getId()) {
			or_tv2.setVisibility(View.GONE);
			et_reg_mob_no.setText("");
			et_reg_mob_no.setVisibility(View.GONE);
		}
		return false;
	}

	private void getCustomerDetailsWithCustomerId() {

		getCustomerDetail_url = "https://service.example/api/v2/user/getCustomerDetail/";
		// quote wraps and escapes the trimmed id, e.g. 123 becomes {"CustomerId":"123"} and 12"3
		// becomes {"CustomerId":"12\"3"}.
		getCustomerDetail_value = "{\"CustomerId\":" + JSONObject.quote(getCustomerId()) + "}";

		// Runs on the executor from ConcurrentExecutor.getExecutor(); the two fields above must be
		// set first because the task reads them.
		new CustomerDetailTask().executeOnExecutor(ConcurrentExecutor.getExecutor(), getCustomerDetail_url);
	}

	private void getCustomerDetailsWithRTN() {

		getCustomerDetail_url = "https://service.example/api/v2/user/getCustomerDetail/";
		// Same endpoint, keyed RTN instead, e.g. 555 gives {"RTN":"555"}.
		getCustomerDetail_value = "{\"RTN\":" + JSONObject.quote(getRegisteredMobileNo()) + "}";

		new CustomerDetailTask().executeOnExecutor(ConcurrentExecutor.getExecutor(), getCustomerDetail_url);

	}

	public class GetForgotPasswordTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... param) {

			return requestForgotPassword(param[0]);

		}

		@Override
		protected void onPostExecute(Void data) {

			handleForgotPasswordResult(data);

		}

		@Override
		protected void onPreExecute() {

			progress.show();
			super.onPreExecute();
		}

		protected Void requestForgotPassword(String url) {

			try {

				WSMain test = new WSMain();
				json = test.postForObject(getCustomerDetail_value, getCustomerDetail_url);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;

		}

		protected void handleForgotPasswordResult(Void data) {
			super.onPostExecute(data);

			progress.dismiss();
			if (json != null) {
				try {
					if (json.has("status") && json.get("status") != null) {
						if (json.get("status").toString().equalsIgnoreCase("0")) {
							if (json.has("message")) {
								Toast.makeText(SearchCustomerforHDActivity.this, json.getString("message"), Toast.LENGTH_LONG).show();

							}
						} else {
							if (json.has("message")) {
								Toast.makeText(SearchCustomerforHDActivity.this, json.getString("message"), Toast.LENGTH_LONG).show();

							}
						}
						Intent in = new Intent(SearchCustomerforHDActivity.this, SignInActivity.class);
						startActivity(in);
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

						finish();

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Shows progress, posts the stored body off the main thread, then opens the form with a filled
	 * CustomerDetail or shows "Please check input.".
	 */
	public class CustomerDetailTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... param) {

			return requestCustomerDetail(param[0]);

		}

		@Override
		protected void onPostExecute(Void data) {

			showCustomerDetail(data);

		}

		@Override
		protected void onPreExecute() {

			progress.show();
			super.onPreExecute();
		}

		protected Void requestCustomerDetail(String url) {

			try {

				// Sets the shared json field on a background thread; it is cleared first, so on an
				// exception it is logged and the field stays null.
				json = null;
				WSMain test = new WSMain();
				json = test.postForObject(getCustomerDetail_value, getCustomerDetail_url);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;

		}

		protected void showCustomerDetail(Void data) {
			super.onPostExecute(data);

			progress.dismiss();

			// json is cleared before each request, so a failed request is reported here rather
			// than reusing an earlier customer.
			if (json != null) {
				try {
					CustomerDetail customerDetail = new CustomerDetail();

					customerDetail.setSubscribe_id(json.getString("subscribe_id"));
					customerDetail.setSubscribe_name(json.getString("subscribe_name"));
					customerDetail.setSubscribe_status(json.getString("subscribe_status"));
					customerDetail.setBalance(json.getString("balance"));
					// city is required here. If it or any other key is missing, getString throws,
					// the form is not opened and a message is shown.
					customerDetail.setCity(json.getString("city"));
					customerDetail.setNext_recharge_date(json.getString("next_recharge_date"));
					customerDetail.setMonthly_recharge(json.getString("monthly_recharge"));
					customerDetail.setRtn(json.getString("rtn"));
					customerDetail.setAddress(json.getString("address"));
					customerDetail.setEmail(json.getString("email"));
					customerDetail.setOffer_id(json.getString("offer_id"));
					customerDetail.setFinancialaccid(json.getString("financialaccid"));
					customerDetail.setCard(json.getString("card"));
					customerDetail.setBox_no(json.getString("box_no"));
					customerDetail.setBox_model(json.getString("box_model"));
					customerDetail.setPrimary(json.getString("primary"));

					// The filled details go to SdhdFormActivity under the key "customerdetail",
					// which that screen must use to read them.
					Intent in = new Intent(SearchCustomerforHDActivity.this, SdhdFormActivity.class);
					in.putExtra("customerdetail", customerDetail);
					startActivity(in);
					// This screen is not finished, so back from the form returns here with the
					// entered value still in place.
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

				} catch (Exception e) {
					e.printStackTrace();
					// Any missing key, city included, ends here with the same message used when no
					// reply arrived.
					Toast.makeText(SearchCustomerforHDActivity.this, "Please check input.", Toast.LENGTH_SHORT).show();
				}

			} else {

				Toast.makeText(SearchCustomerforHDActivity.this, "Please check input.", Toast.LENGTH_SHORT).show();
			}
		}

	}

}
