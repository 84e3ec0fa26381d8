/*
 * Shows the recharge offers of one package as three linked number pickers (duration, price, extra
 * days) and starts a payment for the chosen price. initOfferData picks the subscriber and offer
 * ids, from the stored friend detail when a friend customer id is set and otherwise from the
 * user's own preferences. It then takes the offer JSON from the "recharge_ltr_list" cache or loads
 * it with RechargePackagesLoader. parseOffer fills three parallel lists that share one index per
 * offer, and configurePickers ties the pickers to them. A valid amount opens a payment chooser,
 * and its result runs PaymentLogTask, which opens checkout.
 */
package com.zenderia.infinity.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.modals.customer.CustomerDetail;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.DeviceFriendStore;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.PrefKeys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zenderia.utilities.LocalDataStore;

public class Recharge_Packages extends AppCompatActivity implements
		View.OnClickListener {

	private TextView rechargeButton;
	private TableRow rechargeRow;

	private EditText durationEditText;
	private EditText amountEditText;
	private EditText extraDayEditText;

	/**
	 * durations, prices and extras are parallel lists of strings: index i of each holds the
	 * duration, price and extra of offer i, and every picker value is such an index.
	 */
	private ArrayList durations;
	private ArrayList prices;
	private ArrayList extras;
	private ArrayList offerList;

	/**
	 * The friend's subscribe id when recharging for a friend, otherwise the user's own subscriber
	 * id; PaymentLogTask sends it as customer_id or from_customer_id.
	 */
	private String subscribeId;

	private String wsEndpoint = "https://offers.example/api/v2/offer/GetALLOfferbyType/";
	/**
	 * Built in initOfferData before RechargePackagesLoader runs, which posts it to wsEndpoint.
	 */
	private String requestJson;
	/**
	 * Written by RechargePackagesLoader on its background thread and read in its onPostExecute;
	 * null after a failed request.
	 */
	private JSONObject offerJson;
	private ProgressDialog progressDialog;
	private JsonObjectCache jsonCache;

	private LocalDataStore utilHelper;
	private String deviceId;
	DeviceFriendStore customerSession;
	NumberPicker durationPicker;
	NumberPicker amountPicker;
	NumberPicker extraPicker;
	private String packageName;
	private TextView packageNameText;
	/**
	 * PAYMENT_REQUEST_CODE tags the payment chooser started in openPaymentOptions;
	 * onActivityResult uses both codes to tell results apart.
	 */
	private static int PAYMENT_REQUEST_CODE = 100;
	private static int RETRY_REQUEST_CODE = 200;
	/**
	 * Set in onActivityResult from the chosen option and passed to PaymentLogTask.
	 */
	private String paymentType = "";
	int selectedIndex = 0;
	private int selectedPosition = 0;
	private int pickerStep = 1;

	private void addListeners() {

		rechargeButton.setOnClickListener(this);
		rechargeRow.setOnClickListener(this);

	}

	/**
	 * Must run after customerSession is created and the views are bound, because a cached offer is
	 * parsed here at once and configures the pickers.
	 */
	private void initOfferData() {

		utilHelper = new LocalDataStore(getApplicationContext());
		jsonCache = new JsonObjectCache();

		String offerId;

		// A non-empty friend customer id means the recharge is for a friend. A null return would
		// throw here, since equalsIgnoreCase is called on it.
		if (!customerSession.getFriendCustomerId().equalsIgnoreCase("")) {
			final String friendsJson = AppPrefs.getString(
					PrefKeys.friendDetail(), "");
			CustomerDetail friendDetail = new Gson().fromJson(
					friendsJson, CustomerDetail.class);
			subscribeId = friendDetail.getSubscribe_id();

			offerId = friendDetail.getOffer_id();

		} else {
			subscribeId = AppPrefs.getString(
					PrefKeys.subscriberId(), "");
			offerId = AppPrefs.getString(
					PrefKeys.offerId(), "");
		}

		// A cached offer skips the network request; a cache miss leaves the pickers unset until
		// RechargePackagesLoader finishes.
		if (jsonCache.readFromCache("recharge_ltr_list") != null) {
			parseOffer(jsonCache.readFromCache("recharge_ltr_list"));
		} else {
			// The ids are joined into the text unescaped; offerId "7" and subscribeId "S1" give
			// {"offerId":"7","CustomerId":"S1"}.
			requestJson = "{\"offerId\":\""
					+ offerId +
					"\",\"CustomerId\":\"" + subscribeId + "\"}";

			new RechargePackagesLoader().execute();
		}

	}

	private void setupToolbar() {

		Toolbar mToolbar = (Toolbar) findViewById(R.id.my_toolbar);
		setSupportActionBar(mToolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_strip_bg));
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
	}

	/**
	 * Shows the package name that parseOffer read from "offerPackageName"; the list argument is
	 * not read.
	 */
	private void setPackageName(ArrayList offersList) {
		packageNameText.setText(packageName);
	}

	/**
	 * The price field doubles as the amount that onClick validates and that the payment and
	 * checkout receive.
	 */
	private String getAmountString() {
		return amountEditText.getText().toString();

	}

	private void bindViews() {
		rechargeButton = (TextView) findViewById(R.id.recharge_button);
		rechargeRow = (TableRow) findViewById(R.id.recharge_tr);
		packageNameText = (TextView) findViewById(R.id.pkgName_textView);

		durationEditText = (EditText) findViewById(R.id.duration_editText);
		amountEditText = (EditText) findViewById(R.id.amount_editText);
		extraDayEditText = (EditText) findViewById(R.id.extra_day_editText);

		durationPicker = (NumberPicker) findViewById(R.id.pickerDuration);

		amountPicker = (NumberPicker) findViewById(R.id.pickerAmount);

		extraPicker = (NumberPicker) findViewById(R.id.pickerExtra);

	}

	/**
	 * viewId names the picker that moved (1 duration, 2 amount, 3 extra). All three fields are
	 * filled from the lists at position, and the other two pickers are moved to the same position,
	 * so every field and picker shows the same offer. For example, with offers ("30","250","2")
	 * and ("60","450","5"), moving the amount picker to 1 fills "60", "450", "5" and sets the
	 * duration and extra pickers to 1.
	 */
	private void updatePickers(int position, int viewId) {

		if (viewId == 1) {

			durationEditText.setText((CharSequence) durations.get(position));
			amountEditText.setText((CharSequence) prices.get(position));
			extraDayEditText.setText((CharSequence) extras.get(position));

			amountPicker.setValue(position);
			extraPicker.setValue(position);

		} else if (viewId == 2) {

			durationEditText.setText((CharSequence) durations.get(position));
			amountEditText.setText((CharSequence) prices.get(position));
			extraDayEditText.setText((CharSequence) extras.get(position));

			durationPicker.setValue(position);
			extraPicker.setValue(position);

		}

		else if (viewId == 3) {

			durationEditText.setText((CharSequence) durations.get(position));
			amountEditText.setText((CharSequence) prices.get(position));
			extraDayEditText.setText((CharSequence) extras.get(position));

			amountPicker.setValue(position);
			durationPicker.setValue(position);

		}

	}

	/**
	 * Expects "offerContent" to be an array of objects each with string "duration", "price" and
	 * "extra". A missing key makes getString throw, which ends in the "Product not mapped" toast
	 * with the lists only partly filled. The lists are recreated on every call, so a second parse
	 * replaces the first.
	 */
	private void parseOffer(JSONObject json) {
		durations = new ArrayList();
		prices = new ArrayList();
		extras = new ArrayList();
		offerList = new ArrayList();

		try {
			CommonUtils.trackEvent("Recharge Package",
					"parseJsonObjectIntoList: jsonobj:" + json);
			JSONArray jsonArr = json.optJSONArray("offerContent");
			CommonUtils.trackEvent("Recharge Package",
					"parseJsonObjectIntoList: jsonArr:" + jsonArr);

			packageName = json.optString("offerPackageName");

			ArrayList newOffer = new ArrayList();

			// With no "offerContent" array the pickers are left unconfigured, though the package
			// name is still shown.
			if (jsonArr != null) {

				for (int i = 0; i < jsonArr.length(); i++) {
					String[] offerDetails = new String[3];
					JSONObject offer = jsonArr.getJSONObject(i);

					offerDetails[0] = offer.getString("duration");
					offerDetails[1] = offer.getString("price");
					offerDetails[2] = offer.getString("extra");

					durations.add(offer.getString("duration"));
					prices.add(offer.getString("price"));
					extras.add(offer.getString("extra"));

					newOffer.add(offerDetails);
				}

				configurePickers();

			}

			setPackageName(newOffer);

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(),
					"Product not mapped", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * The loop adds only one entry, "Credit / Debit Card", at index 0. The chooser returns the
	 * picked index as a string under "result", and onActivityResult maps index 0 to the "banking"
	 * payment type.
	 */
	private void openPaymentOptions() {

		ArrayList rechargeOptions = new ArrayList();

		for (int i = 0; i < 3; i++) {

			if (i == 0) {
				rechargeOptions.add(new String[]{"Credit / Debit Card"});
			}

		}

		Intent dialog = new Intent(getApplicationContext(),
				DialogRoomSelectorActivity.class);

		dialog.putExtra("type", "Recharge Via");
		dialog.putExtra("recharge_option", rechargeOptions);
		startActivityForResult(dialog, PAYMENT_REQUEST_CODE);

	}

	/**
	 * Each picker's range is 0 to list size minus one, so its value is an index into the parallel
	 * lists. The formatters then display the list entry at that index instead of the number.
	 */
	private void configurePickers() {

		/* Duration picker Settings */

		durationPicker.setMinValue(0);
		durationPicker.setMaxValue(durations.size() - 1);
		durationPicker.setWrapSelectorWheel(true);

		/* Ammount Picker Settings */

		amountPicker.setMinValue(0);
		amountPicker.setMaxValue(prices.size() - 1);
		amountPicker.setWrapSelectorWheel(true);

		extraPicker.setMinValue(0);
		extraPicker.setMaxValue(extras.size() - 1);
		extraPicker.setWrapSelectorWheel(true);

		// Clicks are turned off on the pickers, so a value changes only by scrolling or through
		// updatePickers.
		durationPicker.setClickable(false);
		amountPicker.setClickable(false);
		extraPicker.setClickable(false);

		durationPicker
				.setFormatter(new NumberPicker.Formatter() {

					@Override
					public String format(int value) {

						// The formatter records the last value it formatted. The change listeners
						// use their own new-value argument instead of selectedPosition.
						selectedPosition = value;
						return (String) durations.get(value);
					}
				});

		amountPicker
				.setFormatter(new NumberPicker.Formatter() {

					@Override
					public String format(int value) {
						selectedPosition = value;
						return (String) prices.get(value);
					}
				});
		extraPicker
				.setFormatter(new NumberPicker.Formatter() {

					@Override
					public String format(int value) {
						selectedPosition = value;
						return (String) extras.get(value);
					}
				});

		// Each listener passes its own picker id so updatePickers can move the other two pickers.
		durationPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
				updatePickers(newVal, 1);
			}
		});

		amountPicker
				.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
					@Override
					public void onValueChange(NumberPicker numberPicker,
											  int oldVal, int newVal) {

						updatePickers(newVal, 2);
					}
				});
		extraPicker
				.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
					@Override
					public void onValueChange(NumberPicker numberPicker,
											  int oldVal, int newVal) {

						updatePickers(newVal, 3);
					}
				});

		// NumberPicker has no public method to step by one, so the private changeValueByOne is
		// called by reflection. Stepping forward fires the change listeners, which fill the text
		// fields from the list entry at the new position. If the method is not found the exception
		// is only printed; in every case the fields are then filled from the current position.
		try {
			Method durationStepMethod = durationPicker.getClass().getDeclaredMethod(
					"changeValueByOne", boolean.class);
			durationStepMethod.setAccessible(true);
			durationStepMethod.invoke(durationPicker, true); // passing true means
													// increment

			Method amountStepMethod = amountPicker.getClass().getDeclaredMethod(
					"changeValueByOne", boolean.class);
			amountStepMethod.setAccessible(true);
			amountStepMethod.invoke(amountPicker, true); // passing true means
												// increment

			Method extraStepMethod = extraPicker.getClass().getDeclaredMethod(
					"changeValueByOne", boolean.class);
			extraStepMethod.setAccessible(true);
			extraStepMethod.invoke(extraPicker, true); // passing true means increment

		}

		catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		// Viewid 1 treats the duration picker as the one that moved, so the amount and extra
		// pickers are aligned to its value as well.
		updatePickers(durationPicker.getValue(), 1);

	}

	/**
	 * Posts a payment log for the amount and payment type captured when it is built. On a response
	 * it opens checkout with the ids the server returned; with no response it shows a retry
	 * message.
	 */
	public class PaymentLogTask extends AsyncTask<String, Void, Void> {

		private JSONObject response;
		private String rechargeId = "";
		private String WSCTransactionID = "";
		private String BWSTransactionID = "";
		private String OrderId = "";

		String amount, paymentType;

		PaymentLogTask(String amount, String paymentType) {
			this.amount = amount;
			this.paymentType = paymentType;

		}

		@Override
		protected void onPreExecute() {
			// The dialog exists by now because onCreate builds it before any payment can start.
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {

			try {

				JSONObject jobj = new JSONObject();
				final String friendCustomerId = customerSession.getFriendCustomerId();
				final String friendsJson;
				final CustomerDetail friendDetail;

				// For a friend, customer_id is the friend's id and from_customer_id the user's own
				// subscribeId, and initial_data comes from the stored friend detail. Otherwise
				// customer_id is the user's own id, from_customer_id the empty friend id, and
				// initial_data is read from preferences and LocalDataStore, with balance
				// defaulting to "0".
				if (!friendCustomerId.equalsIgnoreCase("")) {

					jobj.put("customer_id", friendCustomerId);
					jobj.put("from_customer_id", subscribeId);

					friendsJson = AppPrefs.getString(
							PrefKeys.friendDetail(), "");
					friendDetail = new Gson().fromJson(friendsJson,
							CustomerDetail.class);

					jobj.put("payment_mode", "BelbeVel");
					jobj.put("payment_type", paymentType);
					jobj.put("amount", amount);
					JSONObject json = new JSONObject();
					json.put("name", friendDetail.getSubscribe_name());
					json.put("status", friendDetail.getSubscribe_status());
					json.put("balance", friendDetail.getBalance());
					json.put("next_recharge_date",
							friendDetail.getNext_recharge_date());
					json.put("financial_account_id",
							friendDetail.getFinancialaccid());
					json.put("email", friendDetail.getEmail());
					json.put("amount", amount);
					json.put("rechargeType", paymentType);
					json.put("DeviceType", "android");
					json.put("deviceId", deviceId);
					jobj.put("initial_data", json);

				} else {

					jobj.put("customer_id", subscribeId);
					jobj.put("from_customer_id", friendCustomerId);

					jobj.put("payment_mode", "BelbeVel");
					jobj.put("payment_type", paymentType);
					jobj.put("amount", amount);
					JSONObject json = new JSONObject();
					json.put("name", AppPrefs.getString(
							PrefKeys.subscriberName(), ""));
					json.put("status", AppPrefs.getString(
							PrefKeys.subscriberStatus(), ""));
					json.put("balance", AppPrefs.getString(
							PrefKeys.balance(), "0"));
					json.put("next_recharge_date", AppPrefs.getString(
							PrefKeys.nextRechargeDate(), ""));
					json.put("financial_account_id", utilHelper.getFinancialAccountId());
					json.put("email", utilHelper.getEmail());
					json.put("amount", amount);
					json.put("rechargeType", paymentType);
					json.put("payment_mode", "BelbeVel");
					json.put("DeviceType", "android");
					json.put("deviceId", deviceId);
					jobj.put("initial_data", json);
				}

				WSMain ws = new WSMain();
				// Any failure is only printed and leaves response null, which onPostExecute
				// reports as the retry toast.
				this.response = ws
						.postForObject(
								jobj.toString(),
								"https://api.recharge-portal.example/api/PostMobileIntLog_v2");

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// When this check is false nothing happens: the dialog stays shown and checkout is not
			// opened.
			if (Application.isCurrentActivityRunning()) {

				super.onPostExecute(result);
				if (!isFinishing()) {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}

				try {

					// A key missing from the response leaves that id as "", and checkout is still
					// opened.
					if (response != null) {
						if (response.has("rechargeId")) {
							rechargeId = response.getString("rechargeId");
						}
						if (response.has("BWSTransactionID")) {
							BWSTransactionID = response
									.getString("BWSTransactionID");
						}
						if (response.has("WSCTransactionID")) {
							WSCTransactionID = response
									.getString("WSCTransactionID");
						}
						if (response.has("OrderId")) {
							OrderId = response.getString("OrderId");
						}

						Intent intent = new Intent(getApplicationContext(),
								CheckoutPreLoginActivity.class);
						intent.putExtra("type", paymentType);
						// The amount is read from the field again here rather than taken from the
						// amount captured when the task was built.
						intent.putExtra("amount", getAmountString());
						intent.putExtra("rechargeId", rechargeId);
						intent.putExtra("WSCTransactionID", WSCTransactionID);
						intent.putExtra("BWSTransactionID", BWSTransactionID);

						startActivity(intent);
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_left);
						// Finishing removes this screen, so going back from checkout does not
						// return to it.
						finish();
					} else {
						Toast.makeText(getApplicationContext(),
								"Unable to process payment, please try again",
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * The payment chooser reports a pick with resultCode 1 and the index text in "result". Text
	 * that is not a number makes parseInt throw, and a null data would throw as well. A
	 * RETRY_REQUEST_CODE result of 200 reopens the chooser.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == PAYMENT_REQUEST_CODE) {

			if (resultCode == 1) {

				String index = data.getStringExtra("result");
				int option = Integer.parseInt(index);

				if (option == 0) {
					paymentType = "banking";
					new PaymentLogTask(getAmountString(), paymentType)
							.execute();

				}
			}
		} else if (requestCode == RETRY_REQUEST_CODE) {
			if (resultCode == 200) {

				openPaymentOptions();

			}

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, the reverse slide animation is applied.
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * The amount must be non-empty and parse to more than 200.0; "250" opens the payment options,
	 * while "200" and "150" get the toast. The price strings must be numeric, or parseDouble
	 * throws.
	 */
	@Override
	public void onClick(View view) {

		if (view.getId() == rechargeButton.getId()
				|| view.getId() == rechargeRow.getId()) {

			if (getAmountString().length() > 0) {

				if (Double.parseDouble(getAmountString()) > 200.0) {

					openPaymentOptions();
				} else {
					Toast.makeText(getApplicationContext(),
							"Please Select valid amount!", Toast.LENGTH_SHORT)
							.show();

				}

			} else {
				Toast.makeText(getApplicationContext(),
						"Please Select valid amount!", Toast.LENGTH_SHORT)
						.show();
			}

		}

	}

	/**
	 * The order matters. The session must exist before initOfferData reads the friend id, and the
	 * views must be bound before a cached offer configures the pickers. The progress dialog is
	 * built and then dismissed so that PaymentLogTask can later show it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_packages);

		utilHelper = new LocalDataStore(getApplicationContext());
		customerSession = new DeviceFriendStore(this);

		setupToolbar();
		bindViews();
		addListeners();
		initOfferData();
		progressDialog = AppUtils.createProgressDialog(this);
		progressDialog.dismiss();

	}

	/**
	 * Home goes through onBackPressed for the same animation; every item reports as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case android.R.id.home:
				this.onBackPressed();
				break;
		}
		return true;
	}

	/**
	 * Posts requestJson to wsEndpoint in the background. On the main thread it parses the result
	 * and saves it under the key that initOfferData checks.
	 */
	public class RechargePackagesLoader extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {

			try {

				WSMain ws = new WSMain();
				// Exceptions are only printed, so a failed request reaches onPostExecute with
				// offerJson null and the "Product not mapped" message is shown.
				offerJson = ws
						.postForObject(requestJson, wsEndpoint);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				if (offerJson != null) {

					// parseOffer catches its own errors, so the response is cached even when it
					// fails to parse.
					parseOffer(offerJson);
					jsonCache.saveToCache("recharge_ltr_list",
							offerJson);

				} else {
					Toast.makeText(getApplicationContext(),
							"Product not mapped", Toast.LENGTH_LONG).show();

				}
			} catch (Exception e) {
				// Exceptions here are swallowed without any message.
				e.getMessage();
			}

		}
	}
}
