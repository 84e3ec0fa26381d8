/*
 * Shows the current balance and one upgrade offer, and lets the user request an upgrade. onCreate
 * loads the asset font, binds views and shows the balance from AppPrefs. It then loads the offer
 * from the recharge_ltr_list cache, or posts to the offer service in FetchOffersTask. Tapping the
 * upgrade row runs UpgradeTask, which posts the registered mobile number and treats the reply as a
 * new offer. Both tasks share offerResponse and the progress dialog, parse through parseOffers and
 * overwrite the same cache key, so the next visit shows whichever reply came last.
 */
package com.zenderia.infinity.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.PermissionChecker;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.TelephonyManagerUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zenderia.utilities.CustomAlert;
import zenderia.utilities.LocalDataStore;

public class ZeroMassUpgradeActivity extends Activity implements
		View.OnClickListener {

	private String customerId;
	private String accountId;

	private String telephonyId;
	private String deviceId;
	private String deviceModel;
	private String deviceOs;
	private String offerId;
	private String offerUrl = "https://offers.example/api/v2/offer/GetALLOfferbyType";
	private String offerRequestBody;
	private int selectedIndex = 0;
	private CustomAlert alertDialog;
	private Typeface rupeeTypeface;
	private LocalDataStore deviceHelper;
	private TextView balanceText, packageNameText, basePriceText, secondaryPriceText;
	/**
	 * Written by the running task on its background thread and read in onPostExecute on the UI
	 * thread.
	 */
	private JSONObject offerResponse;
	private JsonObjectCache cache;
	private LinearLayout upgradeLayout,backLayout;
	private String upgradeUrl;
	private String upgradeRequestBody;
	private String offerPackageName;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_zero_mass);

		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		int result = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
		telephonyId = TelephonyManagerUtility.getDeviceId(this);

		// Created and then hidden at once, so both tasks can show it in onPreExecute and dismiss
		// it when done.
		progressDialog = AppUtils.createProgressDialog(this);
		progressDialog.dismiss();

		// The font and views must exist before showBalance and initData, since both set text and
		// typeface on the bound views.
		rupeeTypeface = Typeface.createFromAsset(getAssets(),"fonts/rupees.ttf");
		alertDialog = new CustomAlert();
		bindViews();
		showBalance();
		initData();
	}
	
	private void initData() {
		deviceHelper = new LocalDataStore(getApplicationContext());
		cache = new JsonObjectCache();
		customerId = AppPrefs.getString(PrefKeys.customerIdKey(), "");
		offerId = AppPrefs.getString(PrefKeys.offerIdKey(), "");

		// A cached reply skips the network; otherwise the body is built by concatenation, so offer
		// id 12 and customer C1 give {"offerId":"12","CustomerId":"C1"}.
		if(cache.readFromCache("recharge_ltr_list") != null) {
			parseOffers(cache.readFromCache("recharge_ltr_list"));
		}else {
			offerRequestBody = "{\"offerId\":\"" + offerId + "\",\"CustomerId\":\"" + customerId + "\"}";
			new FetchOffersTask().execute();
		}
	}

	/**
	 * dataList is not read; the prices come from AppPrefs, and only the package name comes from
	 * the parsed reply.
	 */
	private void bindOfferDetails(ArrayList<String[]> dataList) {
		
		basePriceText.setTypeface(rupeeTypeface);
		secondaryPriceText.setTypeface(rupeeTypeface);

		// With no extra price the base price stands alone; otherwise both are joined, so base 300
		// and extra 50 show as ` 300 + 50.
		if(AppPrefs.getString(PrefKeys.extraPriceKey(), "").isEmpty()){
			basePriceText.setText("`" + AppPrefs.getString(PrefKeys.basePriceKey(), ""));
			secondaryPriceText.setText("` " + AppPrefs.getString(PrefKeys.secondaryPriceKey(), ""));
		}else{
			basePriceText.setText("` " + AppPrefs.getString(PrefKeys.basePriceKey(), "") + " + " + AppPrefs.getString(PrefKeys.extraPriceKey(), ""));
			secondaryPriceText.setText("` " + AppPrefs.getString(PrefKeys.secondaryPriceKey(), ""));
		}
		packageNameText.setText(offerPackageName);
	}

	// Bind views with the layout resources
	private void bindViews() {
		balanceText = findViewById(R.id.curr_bal_txtV);
		packageNameText = findViewById(R.id.pkgName_textView);
		basePriceText = findViewById(R.id.base_price_textView);
		secondaryPriceText = findViewById(R.id.base_price_textView1);


		upgradeLayout = findViewById(R.id.ll_mass_zero_upgrade);
		backLayout = findViewById(R.id.back_image_LL);


		backLayout.setOnClickListener(this);
		upgradeLayout.setOnClickListener(this);

	}

	// To show the registered balance on the screen
	private void showBalance() {
		alertDialog = new CustomAlert();
		deviceHelper = new LocalDataStore(this);
		try {
			customerId = AppPrefs.getString(PrefKeys.customerIdKey(), "");
			// The stored balance is made non-negative, so -250.5 shows as 250.5; a value that is
			// not a number throws and is caught, which skips every assignment after it, the
			// balance text included.
			String balance = String.valueOf(Math.abs(Double.parseDouble(AppPrefs.getString(PrefKeys.balanceKey(), "0"))));
			accountId = AppPrefs.getString(PrefKeys.accountIdKey(),"");
			deviceId = AppPrefs.getNextRechargeDate2();
			deviceModel = deviceHelper.getDeviceModel();
			deviceOs = deviceHelper.getDeviceOsVersion();
			balanceText.setTypeface(rupeeTypeface);
			balanceText.setText("` " + balance);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void parseOffers(JSONObject jsonObject) {
		try {
			JSONObject jsonObj = jsonObject;
			// A missing offerContent array gives an empty plan list, but a plan lacking any of its
			// four keys throws from getString and ends in the toast below.
			JSONArray jsonArray = jsonObj.optJSONArray("offerContent");
			offerPackageName = jsonObj.optString("offerPackageName");

			String[] plansArr;
			ArrayList<String[]> rechargesList = new ArrayList<String[]>();
			if (null != jsonArray) {
				for (int i = 0; i < jsonArray.length(); i++) {
					plansArr = new String[4];
					JSONObject plan = jsonArray.getJSONObject(i);
					plansArr[0] = plan.getString("duration");
					plansArr[1] = plan.getString("price");
					plansArr[2] = plan.getString("extra");
					plansArr[3] = plan.getString("comment");
					rechargesList.add(plansArr);
				}
			}
			bindOfferDetails(rechargesList);
		} catch (Exception e) {
			e.getMessage();
			e.printStackTrace();
			Toast.makeText(getApplicationContext(),
					"Error in Service Response.", Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == backLayout.getId()) {
			onBackPressed();
		}

		if (view.getId() == upgradeLayout.getId()) {
			upgradeUrl = "https://service.example/api/v2/product/upgradeMassZero";
			// The body carries only the registered mobile number from AppPrefs, under the RTN key.
			upgradeRequestBody = "{\"RTN\":\"" + AppPrefs.getString(PrefKeys.rmnMobileNo(), "") + "\"}";
			new UpgradeTask().execute();
		}
	}

	// to get the received details from web service for showing offers in app

	public class FetchOffersTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... args) {
			try {
				WSMain wsObj = new WSMain();
				// The URL gets a trailing slash; failures are swallowed, so offerResponse keeps
				// its earlier value, null on a first run, and onPostExecute reports that.
				offerResponse = wsObj.postForObject(offerRequestBody, offerUrl+"/");
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void params) {
			super.onPostExecute(params);

			// Dismisses only while the activity is alive and the dialog is still up, so a closing
			// window is not touched.
			if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			try {
				if (offerResponse != null) {
					parseOffers(offerResponse);
					// Cached after parsing, so the next initData reads it without a request.
					cache.saveToCache("recharge_ltr_list", offerResponse);
				} else {
					Toast.makeText(getApplicationContext(),
							"Product not mapped", Toast.LENGTH_LONG)
							.show();
				}
			} catch (Exception e) {
				e.getMessage();
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}

	}


	// Requests the mass-zero upgrade and shows the returned offer
	public class UpgradeTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... args) {
			try {
				WSMain wsObj = new WSMain();
				offerResponse = wsObj.postForObject(upgradeRequestBody,
						upgradeUrl + "/");

			} catch (Exception e) {
				e.printStackTrace();
				// Cleared on failure so an earlier task's reply is not parsed again as this
				// upgrade's result.
				offerResponse = null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void params) {
			super.onPostExecute(params);

			if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			try {
				if (offerResponse != null) {
					parseOffers(offerResponse);
					// Replaces the cached offer with the upgrade reply, which initData shows on
					// the next launch.
					cache.saveToCache("recharge_ltr_list", offerResponse);
				} else {
					Toast.makeText(getApplicationContext(),
							"Error in Service Response.", Toast.LENGTH_LONG)
							.show();
				}
			} catch (Exception e) {
				e.getMessage();
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}
	}

}
