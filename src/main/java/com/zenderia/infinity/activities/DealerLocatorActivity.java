/*
 * Lists recharge dealers and opens the details of the one the user taps. onCreate binds the views,
 * builds a hidden progress dialog, sets the listeners and the action bar, and then looks up
 * dealers for the pin code saved in preferences. The search menu item opens a search dialog for
 * result, and onActivityResult runs a new look-up with the value it returns. Both look-ups share
 * the same callback logic: dismiss the dialog, then turn the records into adapter rows through
 * dealerRows. That step also stores the records in dealers so onItemClick can map a row position
 * back to its record. bindViews and initServices must run before the first look-up, because it
 * uses progressDialog, noDataView and dealerListView.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.zenderia.infinity.Dealer_info;
import com.zenderia.infinity.R;
import com.zenderia.infinity.adapters.FilterListAdapter;
import com.zenderia.infinity.api.RechargeDealerLocatorByPinCodeApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.models.RechargeDealerLocatorByPinCodeApiResponse;
import com.zenderia.infinity.fragments.RechargeCounterFragment;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;
import java.util.List;

import zenderia.utilities.LocalDataStore;

public class DealerLocatorActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener {
	
	LocationManager locationManager;
	private ListView dealerListView;
	private FilterListAdapter dealerAdapter;
	private List<RechargeDealerLocatorByPinCodeApiResponse.Datum> dealers;
	private TextView noDataView;
	private ProgressDialog progressDialog;
	private String savedPreference;
	private String logTag = RechargeCounterFragment.class.getSimpleName();
	/**
	 * Set when the search dialog is launched and cleared on any activity result.
	 */
	private boolean searchPending;
	private String searchQuery = null;

	/**
	 * Sets the up arrow, a transparent icon, a deep purple background and the "Dealer Locator"
	 * title. The home item is handled in onOptionsItemSelected.
	 */
	private void configureActionBar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		getSupportActionBar().setIcon(new ColorDrawable(getResources()
				.getColor(android.R.color.transparent)));
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(
						getResources().getColor(R.color.deep_purple)));
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setTitle("Dealer Locator");
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
	}

	private void loadDealersByPinCode(final String pinCode) {

		// Shown before the request, and both the success path and the error path dismiss it.
		progressDialog.show();
		RechargeDealerLocatorByPinCodeApi.getDealersByPinCode(pinCode,
				new ResponseCallback() {

					// Not an override but a local helper that onRestResponse calls after casting
					// the response to List. A null or empty list only shows the no-data text and
					// keeps any adapter already set.
					public void onDealersLoaded(List dealerList) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						if (dealerList != null && dealerList.size() > 0) {
							noDataView.setVisibility(View.GONE);
							dealerAdapter = new FilterListAdapter(
									getApplicationContext(), dealerRows(dealerList), "dealer");
							dealerListView.setAdapter(dealerAdapter);
							dealerAdapter.notifyDataSetChanged();
						} else {
							noDataView.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						// Shows the Volley error's message as a short toast.
						Toast.makeText(DealerLocatorActivity.this,
								error.getMessage(), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onRestResponse(Object response) {
						onDealersLoaded((List)response);

					}
				});

	}

	/** The look-up hands dealer records; the adapter's dealer rows show the store name at index 8. */
	private ArrayList<String[]> dealerRows(List<RechargeDealerLocatorByPinCodeApiResponse.Datum> list) {
		// Replaces the stored records so that list positions match the rows built here. For
		// example, three dealers give three rows of nine strings, each with only index 8 filled.
		dealers = list;
		ArrayList<String[]> rows = new ArrayList<>();
		for (RechargeDealerLocatorByPinCodeApiResponse.Datum dealer : list) {
			rows.add(new String[] {"", "", "", "", "", "", "", "", dealer.getDealerName()});
		}
		return rows;
	}

	private void bindViews() {
		dealerListView = (ListView) findViewById(R.id.dealer_listView);
		noDataView = (TextView) findViewById(R.id.no_data_tv);
	}

	/**
	 * Sends searchForValue to the same pin-code look-up, with callbacks identical to
	 * loadDealersByPinCode.
	 */
	private void searchDealers(final String searchType, String searchForValue) {

		progressDialog.show();
		RechargeDealerLocatorByPinCodeApi.getDealersByPinCode(searchForValue,
				new ResponseCallback() {

					public void onDealersLoaded(List dealerList) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						if (dealerList != null && dealerList.size() > 0) {
							noDataView.setVisibility(View.GONE);
							dealerAdapter = new FilterListAdapter(
									getApplicationContext(), dealerRows(dealerList), "dealer");
							dealerListView.setAdapter(dealerAdapter);
							dealerAdapter.notifyDataSetChanged();
						} else {
							noDataView.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						Toast.makeText(DealerLocatorActivity.this,
								error.getMessage(), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onRestResponse(Object response) {
						onDealersLoaded((List)response);

					}
				});

	}

	private void initServices() {

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		new LocalDataStore(getApplicationContext());

		// Created and then dismissed so it starts hidden, and each look-up shows it again.
		progressDialog = AppUtils.createProgressDialog(this);
		progressDialog.dismiss();
		// A failure reading the preference is printed and leaves savedPreference null.
		try {
			savedPreference = AppPrefs.getString(
					PrefKeys.getSavedPreferenceKey(), "");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void addListeners() {
		dealerListView.setOnItemClickListener(this);

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cleared for every result, before the request code is checked.
		searchPending = false;
		// 4501 matches the request code used when the search dialog is started in
		// onOptionsItemSelected.
		if (requestCode == 4501) {
			if (resultCode == Activity.RESULT_OK) {

				try {

					String searchValueStr = data.getStringExtra("SearchValue");
					String searchType = data.getStringExtra("SearchType");
					// An empty search value ends without a look-up. Null data or a missing extra
					// throws and is caught below.
					if (searchValueStr.equals("")) {
						return;
					}

					// Pin-code and keyword searches make the same call, and any other type is
					// ignored.
					if (searchType.equalsIgnoreCase("pincode")) {
						searchDealers(searchType, searchValueStr);
					} else if (searchType.equalsIgnoreCase("keyword")) {
						searchDealers(searchType, searchValueStr);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.recharge_locator);
		bindViews();
		initServices();
		addListeners();
		configureActionBar();
		String pinCode = AppPrefs.getString(
				PrefKeys.getPinCodeKey(), "");
		// The first list comes from the pin code stored in preferences.
		loadDealersByPinCode(pinCode);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.recharge_locator, menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg) {
		try {

			// The tapped row's dealer record, kept beside the adapter's rows.
			RechargeDealerLocatorByPinCodeApiResponse.Datum selectedDealerLocator = dealers.get(position);
			Intent showDoneIntent = new Intent(getApplicationContext(),
					Dealer_info.class);
			// The whole Datum record is passed to Dealer_info under the "store_det" key.
			showDoneIntent.putExtra(
					"store_det",
					selectedDealerLocator);
			startActivity(showDoneIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		super.onOptionsItemSelected(menuItem);
		final int action = menuItem.getItemId();

		switch (action) {
			case android.R.id.home:
				onBackPressed();
				break;

			case R.id.search_outlet:
				// Stays true until onActivityResult runs for the search dialog.
				searchPending = true;
				Intent searchIntent = new Intent(getApplicationContext(),
						DialogRechargeCounterSearch.class);
				startActivityForResult(searchIntent, 4501);
				break;
		}
		// Returns true for every item, whether or not it was handled.
		return true;
	}
	
}
