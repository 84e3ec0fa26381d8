package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zenderia.utilities.CustomAlert;
import zenderia.utilities.LocalDataStore;

public class DialogChangeAddress extends Activity implements View.OnClickListener,
		View.OnFocusChangeListener {

	private EditText etAddress, etPin, etState, etCity;
	private TextView cancel, update;
	private ImageView cancel_img;

	private CustomAlert alert;

	private String customerId, url, jsonBody, pincodeUrl, pincodeBody;
	private ProgressDialog progressDialog;
	private JSONObject jsonResponse;
	private String responseMessage;
	private Spinner spnArea;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.NewDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_address);

		// findViewById Here
		initUIElements();
		// Button Listeners
		bindButtonListeners();

		// Set up helpers and read the stored customer id
		this.initialiseData();
	}

	private void initialiseData() {
		new LocalDataStore(getApplicationContext());

		alert = new CustomAlert();
		progressDialog = AppUtils.createProgressDialog(DialogChangeAddress.this);
		// The dialog is created ready for reuse by both tasks, which show it in onPreExecute; it
		// starts hidden.
		progressDialog.dismiss();
		try {
			// An empty customer id is used when the preference is missing, so an update request
			// still goes out, with "" as customerId.
			customerId = AppPrefs.getString(PrefKeys.customerIdKey(), "");
		} catch (Exception e) {
			e.getMessage();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (etPin.getId() == v.getId()) {
			if (!hasFocus) {

				// A PIN code must have six digits
				if (getPinCodeText().length() == 6) {

					// making actual service call for pincode details
					pincodeUrl = "https://service.example/api/v2/user/GetPincodeDetailsWithResponseID/";
					// The pin is escaped so a quote or backslash typed by the user cannot break
					// the hand-built JSON body.
					pincodeBody = "{\"pincode\":\"" + jsonEscape(getPinCodeText()) + "\"}";
					new getPinCode().execute();
				} else {
					Toast.makeText(getApplicationContext(),
							"Please Enter Correct PIN Code !",
							Toast.LENGTH_SHORT).show();
				}

			}
		}

	}

	/**
	 * Private method for fetching Elements from xml and binding to the local
	 * global Variables
	 */
	private void initUIElements() {
		etAddress = (EditText) findViewById(R.id.address_et);
		etPin = (EditText) findViewById(R.id.pinCode_et);
		etState = (EditText) findViewById(R.id.state_et);
		etCity = (EditText) findViewById(R.id.city_et);
		cancel_img = (ImageView) findViewById(R.id.cancel_imageView);

		cancel = (TextView) findViewById(R.id.cancel_btn);
		update = (TextView) findViewById(R.id.update_btn);

		spnArea = (Spinner) findViewById(R.id.area_spinner);

	}

	private void bindButtonListeners() {
		// Keep the soft keyboard hidden
		this.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Set On Focus Change Listeners for some editTexts
		etAddress.setOnFocusChangeListener(this);
		etPin.setOnFocusChangeListener(this);
		etState.setOnFocusChangeListener(this);
		etCity.setOnFocusChangeListener(this);

		// Button Listeners
		cancel.setOnClickListener(this);
		update.setOnClickListener(this);
		cancel_img.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == cancel.getId()) {
			// Go out from dialog
			Intent intent = new Intent();
			intent.putExtra("result", "no");
			// Extra "result" tells the caller whether the address changed: "no" (code 2, which the
			// callers ignore) here and on back, "update" (RESULT_FIRST_USER) after a confirmed success.
			setResult(2, intent);
			finish();
		} else if (cancel_img.getId() == v.getId()) {
			finish();
		} else if (update.getId() == v.getId()) {
			if (spnArea.getSelectedItem() == null) {
				Toast.makeText(getApplicationContext(),
						"Please Enter Correct PIN Code !",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Build the request body and send the updated address
			url = "https://service.example/api/v2/user/UpdateCustomerAddressWithResponseID/";
			// district is sent the same text as city; address2, landmark and directions are always
			// sent as "-". Every user-entered value goes through jsonEscape so the concatenated
			// body stays valid JSON.
			jsonBody = "{\"customerId\":\"" + jsonEscape(customerId) + "\", "
					+ "\"pincode\":\"" + jsonEscape(getPinCodeText()) + "\", "
					+ "\"state\":\"" + jsonEscape(getStateText()) + "\", " + "\"city\":\""
					+ jsonEscape(getCityText()) + "\", " + "\"district\":\""
					+ jsonEscape(getCityText()) + "\", " + "\"area\":\""
					+ jsonEscape(getAreaText()) + "\", " + "\"address1\":\""
					+ jsonEscape(getAddressText()) + "\",  " + "\"address2\":\""
					+ getEmptyPlaceholder() + "\", " + "\"landmark\":\""
					+ getEmptyPlaceholder() + "\", "
					+ "\"directions\":\"" + getEmptyPlaceholder() + "\"}";

			new updateCustomerAddress().execute();
		}
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("result", "no");
		setResult(2, intent);
		finish();
		// finish has already set the result, so calling super afterwards does not replace it.
		super.onBackPressed();
	}

	/**
	 * AsyncTask for updating customer Address After fetching jsonBody and url
	 * from global variable and tracking responseMessage
	 */
	public class updateCustomerAddress extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {

			progressDialog.show();

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				final WSMain ws = new WSMain();
				// jsonResponse is shared with getPinCode; whichever task finishes last leaves its
				// result here, and a failed request leaves it null.
				jsonResponse = ws.postForObject(jsonBody, url);
			} catch (Exception e) {
				// Catch Any exception if any
				jsonResponse = null;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog is dismissed only while the activity is still alive, since dismissing
			// after finish can fail on a detached window.
			if (!DialogChangeAddress.this.isFinishing()) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			try {

				if (jsonResponse != null) {
					responseMessage = jsonResponse.getString("Message");

					// Success is detected by a substring match on the service's Message text, not
					// by a status field.
					if (responseMessage.contains("Success")) {
						Intent alertIntent = new Intent(getApplicationContext(),
								DialogCustomAlertMsg.class);
						alertIntent.putExtra("type", "updateAddress");
						alertIntent.putExtra("msg", "Your Address Updated Successfully!");
						// Request code 1 is matched in onActivityResult, which closes this dialog
						// once the alert reports "ok".
						startActivityForResult(alertIntent, 1);
					} else {
						alert.showAlert(responseMessage, DialogChangeAddress.this);
					}
				} else {
					Toast.makeText(getApplicationContext(), "No Response!",
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "No Response!",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * AsyncTask for getting PIN Code response from service using global url and
	 * jsonBody variables and tracking jsonResponse into the global variable
	 */
	public class getPinCode extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			progressDialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				final WSMain ws = new WSMain();
				// A failed call is swallowed here and leaves jsonResponse null, so
				// onPostExecute reports an error response.
				jsonResponse = ws.postForObject(pincodeBody, pincodeUrl);
			} catch (Exception e) {
				// Catch Any exception if any
				jsonResponse = null;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (!DialogChangeAddress.this.isFinishing()) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			try {

				if (jsonResponse != null) {
					responseMessage = jsonResponse.getString("Message");

					// PincodeDetails array holds one entry per area
					JSONArray array = jsonResponse
							.getJSONArray("PincodeDetails");

					ArrayList<String[]> list = new ArrayList<String[]>();

					for (int i = 0; i < array.length(); i++) {

						JSONObject addressJson = array.getJSONObject(i);

						// Field order fixes the indexes read later: 0 is BigCity, 7 is
						// ProvinceName, 9 is Street.
						String[] arr = new String[11];

						arr[0] = addressJson.getString("BigCity");
						arr[1] = addressJson.getString("BusinessUnit");
						arr[2] = addressJson.getString("CountryId");
						arr[3] = addressJson.getString("CountryName");
						arr[4] = addressJson.getString("MarketSegmentID");
						arr[5] = addressJson.getString("PostalCode");
						arr[6] = addressJson.getString("ProvinceId");
						arr[7] = addressJson.getString("ProvinceName");
						arr[8] = addressJson.getString("SmallCity");
						arr[9] = addressJson.getString("Street");
						arr[10] = addressJson.getString("ValidAddressID");

						list.add(arr);
					}
					populateAreas(list);
				} else {
					Toast.makeText(getApplicationContext(),
							"Error in Service Response.", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.getMessage();
				Toast.makeText(getApplicationContext(),
						"Error in Service Response.", Toast.LENGTH_LONG).show();
			}
		}
	}

	public void populateAreas(ArrayList<String[]> list) {
		List<String> areas = new ArrayList<String>();
		// Street is at index 9
		try {

			// State and city are taken from the first entry only (ProvinceName at index 7, BigCity
			// at index 0); an empty PincodeDetails array throws here and the spinner is left
			// unchanged.
			etState.setText(list.get(0)[7]);
			etCity.setText(list.get(0)[0]);

			for (int i = 0; i < list.size(); i++) {
				areas.add(list.get(i)[9]);
			}

			// Populate Spinner Here
			ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
					getApplicationContext(), R.layout.spinner_item, areas);
			spinnerArrayAdapter
					.setDropDownViewResource(R.layout.spinner_item);
			spnArea.setAdapter(spinnerArrayAdapter);
			spnArea.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.getMessage();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
			// here, no need to check the resultCode
			try {
				// data or its "result" extra can be null; the resulting exception is caught and
				// the dialog simply stays open.
				String result = data.getStringExtra("result");
				if (result.contains("ok")) {
					Intent intent = new Intent();
					intent.putExtra("result", "update");
					setResult(RESULT_FIRST_USER, intent);
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Escapes a value for use inside a JSON string literal.
	 */
	private String jsonEscape(String value) {
		if (value == null) {
			return null;
		}
		String quoted = JSONObject.quote(value);
		// JSONObject.quote wraps the escaped text in double quotes; stripping the first and last
		// character leaves only the escaped content, so the caller supplies its own quotes around
		// it. A null value passes through as null and is concatenated as the text "null".
		return quoted.substring(1, quoted.length() - 1);
	}

	/**
	 * Private Helper Method for returning data from global variables for
	 * elements stored into the xml layout file
	 */
	private String getPinCodeText() {
		return etPin.getText().toString();
	}

	private String getStateText() {
		return etState.getText().toString();
	}

	private String getCityText() {
		return etCity.getText().toString();
	}

	private String getAreaText() {
		// getSelectedItem returns null while the spinner has no adapter or no items, so this
		// throws until a PIN lookup has filled the area list.
		return spnArea.getSelectedItem().toString();
	}

	private String getAddressText() {
		return etAddress.getText().toString();
	}

	private String getEmptyPlaceholder() {
		return "-";
	}

}
