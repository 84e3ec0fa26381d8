/*
 * Looks up one customer by either a customer id or a registered mobile number (sent as RTN) and,
 * on success, opens CustomerInformationActivity with the parsed details. A tap on submit writes
 * the url and a one-key JSON body into shared fields. CustomerDetailTask then posts that body
 * through WSMain on a background thread and leaves the reply in the json field. Back on the main
 * thread, it copies a fixed set of keys into a CustomerDetail. The two inputs are either-or:
 * touching one clears and hides the other and the "or" label, and back brings both back before a
 * further back leaves.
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

public class SearchCustomerInformationActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

	private EditText et_reg_mob_no;
	private EditText et_box_customerId;
	private Button bt_submit;
	private ProgressDialog progress;
	/**
	 * Both are written on the main thread just before a task starts and read by the task's
	 * background step, which builds the request from these fields rather than from its url
	 * argument.
	 */
	private String getCustomerDetail_url;
	private String getCustomerDetail_value;
	/**
	 * Parsed reply of the last request: written in doInBackground and read in onPostExecute, which
	 * AsyncTask runs after it on the main thread.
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

		// Created once and dismissed at once so it starts hidden; the task shows it in
		// onPreExecute and hides it again when its result is handled.
		progress = AppUtils.createProgressDialog(SearchCustomerInformationActivity.this);
		progress.dismiss();
		et_reg_mob_no = findViewById(R.id.et_reg_mob_no);
		et_box_customerId = findViewById(R.id.et_box_customerId);
		bt_submit = findViewById(R.id.bt_submit);
		back_image_LL = findViewById(R.id.back_image_LL);
		or_tv2 = findViewById(R.id.or_tv2);

		bt_submit.setOnClickListener(this);
		back_image_LL.setOnClickListener(this);
		// Touch listeners drive the either-or input described in onTouch.
		et_reg_mob_no.setOnTouchListener(this);
		et_box_customerId.setOnTouchListener(this);

		// Catches the back key while this field has focus and restores both fields and the "or"
		// label; returning true consumes the key, so the activity's own back handling does not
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

		// Same back-key handling as the mobile field, so whichever field is focused, back restores
		// the full form.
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

		// Both visible means no field has been picked yet, so back leaves the screen; otherwise
		// one field was hidden by onTouch and back only restores the choice. For example: touch
		// the id field, press back once to see both fields again, then press back again to leave.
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

			// Customer id wins when both have text, though onTouch normally leaves only one
			// filled. Values are trimmed, so input of only spaces counts as empty and gets the
			// toast.
			if (getCustomerId().length() > 0) {

				getCustomerDetailsWithCustomerId();
			} else if (getRegisteredMobileNo().length() > 0) {

				getCustomerDetailsWithRTN();
			} else {

				Toast.makeText(SearchCustomerInformationActivity.this, "Please Enter Some Input", Toast.LENGTH_LONG).show();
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
		// Runs for every touch event, not only the first. Clearing the other field's text is what
		// makes the non-empty checks in onClick choose this field. Returning false lets the
		// EditText still take focus and open the keyboard.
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
		// JSONObject.quote adds the quotes and escapes the text, so an id of 123 gives
		// {"CustomerId":"123"}. An id of 12"3 gives {"CustomerId":"12\"3"}, which keeps the body
		// valid JSON.
		getCustomerDetail_value = "{\"CustomerId\":" + JSONObject.quote(getCustomerId()) + "}";

		// The fields above must be set before this call, since the background step reads them; the
		// task runs on the executor from ConcurrentExecutor.getExecutor().
		new CustomerDetailTask().executeOnExecutor(ConcurrentExecutor.getExecutor(), getCustomerDetail_url);
	}

	private void getCustomerDetailsWithRTN() {

		getCustomerDetail_url = "https://service.example/api/v2/user/getCustomerDetail/";
		// Same request as the id lookup with the key RTN instead, e.g. an input of 555 gives
		// {"RTN":"555"}.
		getCustomerDetail_value = "{\"RTN\":" + JSONObject.quote(getRegisteredMobileNo()) + "}";

		new CustomerDetailTask().executeOnExecutor(ConcurrentExecutor.getExecutor(), getCustomerDetail_url);

	}

	/**
	 * This task posts the same customer detail body and url, then on any response carrying a
	 * status it goes to sign in and closes this screen.
	 */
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
								Toast.makeText(SearchCustomerInformationActivity.this, json.getString("message"), Toast.LENGTH_LONG).show();

							}
						} else {
							if (json.has("message")) {
								Toast.makeText(SearchCustomerInformationActivity.this, json.getString("message"), Toast.LENGTH_LONG).show();

							}
						}
						Intent in = new Intent(SearchCustomerInformationActivity.this, SignInActivity.class);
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
	 * Shows the progress dialog, posts the prepared body off the main thread, then either opens
	 * the detail screen with a filled CustomerDetail or shows "Please check input.".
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

		/**
		 * Runs off the main thread and stores the response in the shared json field; json is
		 * cleared first, so failures are only logged and leave json null.
		 */
		protected Void requestCustomerDetail(String url) {

			json = null;
			try {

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

			// json is cleared before each request, so a failed request shows the toast instead of
			// reusing data from an earlier success.
			if (json != null) {
				try {

					CustomerDetail customerDetail = new CustomerDetail();
					// getString throws if any key is missing, which skips navigation and shows the
					// toast; every one of these fields has to be present in the response.
					customerDetail.setSubscribe_id(json.getString("subscribe_id"));
					customerDetail.setSubscribe_name(json.getString("subscribe_name"));
					customerDetail.setSubscribe_status(json.getString("subscribe_status"));
					customerDetail.setBalance(json.getString("balance"));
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

					Intent in = new Intent(SearchCustomerInformationActivity.this, CustomerInformationActivity.class);
					// The receiving screen has to read the object back under the key
					// "customerdetail".
					in.putExtra("customerdetail", customerDetail);
					startActivity(in);
					// No finish() here, so this screen stays under the detail screen and back
					// returns to the search with its input intact.
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

				} catch (Exception e) {
					e.printStackTrace();
					// A reply missing any expected key lands here, so it gets the same message as
					// no reply at all.
					Toast.makeText(SearchCustomerInformationActivity.this, "Please check input.", Toast.LENGTH_SHORT).show();
				}

			} else {

				Toast.makeText(SearchCustomerInformationActivity.this, "Please check input.", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
