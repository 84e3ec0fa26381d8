/*
 * Lists recharge dealers for the pin code stored in preferences and opens Dealer_info for a tapped
 * dealer. onCreate wires views and services, then calls loadDealers, which shows a progress dialog
 * and starts a Volley-based lookup. The lookup's callback either turns the dealer records into
 * 11-field string rows for a FilterListAdapter or shows the error text in a toast. The dealers
 * list keeps the records in the same order as the adapter rows, so a click position maps directly
 * to its record.
 */
package com.zenderia.infinity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.zenderia.infinity.adapters.FilterListAdapter;
import com.zenderia.infinity.api.models.RechargeDealerLocatorByPinCodeApiResponse;
import com.zenderia.infinity.api.RechargeDealerLocatorByPinCodeApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.AppUtils;

import java.util.List;

import zenderia.utilities.LocalDataStore;

public class Recharge_locator extends AppCompatActivity implements
		AdapterView.OnItemClickListener {
	private ListView dealerListView;
	private ProgressDialog progressDialog;
	private String savedPincode;
	/**
	 * Set only when a non-empty result arrives, and indexed by onItemClick with the adapter
	 * position.
	 */
	private List<RechargeDealerLocatorByPinCodeApiResponse.Datum> dealers;
	LocationManager locationManager;

	/**
	 * The dialog is shown before the request and dismissed on either outcome, so progressDialog
	 * must already exist; initServices creates it when it runs first.
	 */
	private void loadDealers(String pinCode) {
		progressDialog.show();
		RechargeDealerLocatorByPinCodeApi.getDealersByPinCode(pinCode, new ResponseCallback() {
			// A null or empty list dismisses the dialog but leaves the list view and dealers as
			// they were.
			public void showDealers(List dealerList) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if ( dealerList != null && dealerList.size() > 0) {
					// The look-up hands dealer records; the adapter's dealer rows are the locator's
					// 11-field rows (store name at index 8), and a tap hands the record to Dealer_info.
					dealers = dealerList;
					java.util.ArrayList<String[]> rows = new java.util.ArrayList<>();
					for (RechargeDealerLocatorByPinCodeApiResponse.Datum dealer : dealers) {
						rows.add(new String[] {dealer.getContactPerson(), dealer.getMobile(), "", "", dealer.getPinCode(), "", dealer.getStateName(),
								dealer.getAddress(), dealer.getDealerName(), dealer.getCityName(), ""});
					}
					// A fresh adapter is set on each successful load, replacing any earlier rows.
					FilterListAdapter adapter = new FilterListAdapter(getApplicationContext(), rows, "dealer");
					dealerListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(Recharge_locator.this, error.getMessage(), Toast.LENGTH_SHORT).show();
			}

			// The result is passed on as a raw List; showDealers treats its elements as dealer
			// records.
			@Override
			public void onRestResponse(Object result) {
				showDealers((List) result);
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right); 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);	
		setContentView(R.layout.recharge_locator);	
		// Set up the action bar.
		setupActionBar();
		findViews();
		// initServices creates the progress dialog, so it must come before loadDealers below.
		initServices();
		addListeners();
		// An unset preference yields an empty pin code, which is passed to the lookup as is.
		loadDealers(AppPrefs.getString(PrefKeys.getPinCodeKey(), ""));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.recharge_locator, menu);
		return true;
	}

	/**
	 * The position indexes dealers directly, relying on the rows having been built from dealers in
	 * order.
	 */
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent i = new Intent(getApplicationContext(),Dealer_info.class);	
		i.putExtra("store_det", dealers.get(position));
		startActivity(i);			
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home case calls onBackPressed and then falls into default, which only breaks; every
		// item is reported as handled.
		case android.R.id.home: onBackPressed();
		default:
			break;
		}
		return true;
	}

	/**
	 * Sets up the support action bar with the custom home view.
	 */
	private void setupActionBar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setCustomView(R.layout.actionbar_view_home);
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_strip_bg));
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
	}

	private void findViews() {
		dealerListView = findViewById(R.id.dealer_listView);
	}

	/**
	 * The progress dialog is created and then dismissed right away, so it stays hidden until
	 * loadDealers shows it. A failure while reading the saved pin code is printed and leaves
	 * savedPincode null.
	 */
	private void initServices() {
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		new LocalDataStore(getApplicationContext());
		progressDialog = AppUtils.createProgressDialog(this);
		progressDialog.dismiss();
		// Getting saved pin code
		try {
			savedPincode = AppPrefs.getString(PrefKeys.pinCode(), "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addListeners() {
		dealerListView.setOnItemClickListener(this);
	}

	/**
	 * Dismissing a dialog that is still showing before super.onDestroy keeps it from outliving the
	 * activity's window.
	 */
	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

}
