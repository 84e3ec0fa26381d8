/*
 * Shows a list of recharge offers, each with a duration, price and extra value, and leads the user
 * from a chosen amount to a payment screen. onCreate finds the views, wires listeners and then
 * calls loadOffers, which either parses a cached JSON object or starts FetchOffersTask, whose
 * result goes through parseOffers into showOfferList. When a list stops scrolling, fillFromRow
 * copies one row of the offer list into the edit texts, and a click on the recharge button or row
 * checks the amount before openPaymentChooser and onActivityResult start checkout. findViews must
 * run before bindListeners and loadOffers, because both use the view fields it sets.
 */
package com.zenderia.infinity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.activities.CheckoutPreLoginActivity;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.adapters.RechargeListAdapter;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zenderia.utilities.LocalDataStore;

/**
 * Serves as the click listener and as the scroll listener for all four lists, so each scroll
 * callback arrives here whichever list moved.
 */
public class Recharge_ltr extends Activity implements
		AdapterView.OnItemClickListener, View.OnClickListener, AbsListView.OnScrollListener {

	/**
	 * Tags the payment chooser request so that onActivityResult handles only that reply.
	 */
	private static int requestCode = 100;

	private String customerId;

	private String subscriberId;

	/**
	 * Request body built in loadOffers and read by FetchOffersTask on its background thread.
	 */
	private String requestJson;

	private LocalDataStore contextHelper;

	private JsonObjectCache offerCache;

	/**
	 * Written by the background task and read in onPostExecute, which runs on the UI thread only
	 * after doInBackground returns.
	 */
	private JSONObject offerJson;

	private EditText durationEditText, extraDayEditText, amountEditText;

	private View rowView;

	private TableRow ltrTableRow, rechargeRow;

	private LinearLayout mainLayout, headerProgress;

	private ListView amountListView, extraListView, rechargeListView, durationListView;

	private TextView pkgNameTextView, rechargeButton;

	private String offerPackageName;

	int pendingRetries = 0;
	/**
	 * Set by parseOffers and read by onPostExecute to decide whether the fetched reply is cached.
	 */
	private boolean offersShown;
	private String rechargeTitle = "Recharge Package";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_ltr);

		contextHelper = new LocalDataStore(getApplicationContext());

		customerId = AppPrefs.getString(PrefKeys.customerIdKey(), "");

		findViews();

		bindListeners();

		loadOffers();
	}

	private void loadOffers() {

		// Replaces the store that onCreate already created; nothing else in this class reads it.
		contextHelper = new LocalDataStore(getApplicationContext());

		offerCache = new JsonObjectCache();

		String cachedOfferId = AppPrefs.getString(PrefKeys.offerIdKey(), "");

		// Offers are fetched over the network only when the cache has nothing under this key.
		if (offerCache.readFromCache("recharge_ltr_list") != null) {
			parseOffers(offerCache.readFromCache("recharge_ltr_list"));
		} else {

			// The body carries the saved offer id and the customer id read in onCreate; both
			// default to empty strings when the preferences hold no value.
			requestJson = "{\"offerId\":\"" + cachedOfferId
					+ "\",\"CustomerId\":\"" + customerId + "\"}";

			new FetchOffersTask().execute();
		}
	}


	private void bindListeners() {
		rechargeButton.setOnClickListener(this);
		rechargeRow.setOnClickListener(this);
		rechargeListView.setOnScrollListener(this);
		amountListView.setOnScrollListener(this);
		durationListView.setOnScrollListener(this);
		extraListView.setOnScrollListener(this);
	}

	/**
	 * Each entry in offersList must be a String[] of at least three elements; only the first three
	 * are copied into the adapter's list.
	 */
	private void showOfferList(ArrayList offersList) {
		pkgNameTextView.setText(offerPackageName);
		ArrayList earlierRecharged  = new ArrayList();
		for (int indx = 0; indx < offersList.size(); indx++) {
			earlierRecharged.add(new String[] { ((String[]) offersList.get(indx))[0],
					((String[]) offersList.get(indx))[1], ((String[]) offersList.get(indx))[2]});
		}
		RechargeListAdapter adapter = new RechargeListAdapter(getApplicationContext(), earlierRecharged);
		rechargeListView.setAdapter(adapter);
		// Both the list and its table row are set to seven row heights, so the list shows seven
		// offers at a time.
		fitListHeight(rechargeListView);

		fitRowHeight(rechargeListView, ltrTableRow);

		adapter.notifyDataSetChanged();
		rechargeListView.setSoundEffectsEnabled(true);
		// On a list with 100 or fewer offers this position is out of range for the adapter.
		rechargeListView.setSelection(100);

		// The content stays hidden until offers are parsed successfully, so a failed parse leaves
		// it hidden.
		mainLayout.setVisibility(View.VISIBLE);
		rowView.setVisibility(View.VISIBLE);
	}

	private String getAmountText() {
		return amountEditText.getText().toString();
	}

	private void findViews() {

		rechargeButton = findViewById(R.id.recharge_button);
		rechargeRow = findViewById(R.id.recharge_tr);

		pkgNameTextView = findViewById(R.id.pkgName_textView);

		rechargeListView = findViewById(R.id.recharge_listView);
		amountListView = findViewById(R.id.amount_listView);
		durationListView = findViewById(R.id.duration_listView);
		extraListView = findViewById(R.id.extra_listView);

		durationEditText = findViewById(R.id.duration_editText);
		amountEditText = findViewById(R.id.amount_editText);
		extraDayEditText = findViewById(R.id.extra_day_editText);

		ltrTableRow = findViewById(R.id.ltr_tableRow);

		headerProgress = findViewById(R.id.HeaderProgress);

		mainLayout = findViewById(R.id.main_linearLayout);

		rowView = findViewById(R.id.row_view);

	}

	public class FetchOffersTask extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			headerProgress.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {

				// Any exception is swallowed, so a failed call leaves offerJson as it was, which
				// is null before the first successful fetch.
				offerJson = new WSMain().postForObject(requestJson,
						subscriberId);
			} catch (Exception ex) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void response) {
			super.onPostExecute(response);
			// Stops before touching views once the activity is destroyed or the task is cancelled.
			if (isDestroyed() || isCancelled())
				return;

			headerProgress.setVisibility(View.GONE);

			try {
				if (offerJson != null) {

					parseOffers(offerJson);

					// Only a response whose entries were all parsed is cached; a reply without
					// an offer array still counts as parsed and is cached too.
					if (offersShown)
						offerCache.saveToCache("recharge_ltr_list", offerJson);
				} else {
					Toast.makeText(getApplicationContext(),
							"Error in Service Response.", Toast.LENGTH_LONG)
							.show();

				}
			} catch (Exception e) {
				e.getMessage();

			}
		}

	}

	private void parseOffers(JSONObject offerJson) {
		String[] offerDetails;
		// Cleared first so that a parse which throws leaves it false, and the reply is then not
		// cached.
		offersShown = false;

		try {

			// A missing "offerContent" array yields an empty list rather than an error, but an
			// entry lacking duration, price or extra throws and an error message is shown.
			JSONArray array = offerJson.optJSONArray("offerContent");

			offerPackageName = offerJson.optString("offerPackageName");
			ArrayList offerList = new ArrayList();
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					// For example, {"duration":"30","price":"250","extra":"2"} becomes {"30",
					// "250", "2"}.
					offerDetails = new String[3];
					JSONObject curObj = array.getJSONObject(i);
					offerDetails[0] = curObj.getString("duration");
					offerDetails[1] = curObj.getString("price");
					offerDetails[2] = curObj.getString("extra");

					offerList.add(offerDetails);
				}
			}

			showOfferList(offerList);
			offersShown = true;

		} catch (Exception e) {
			e.getMessage();
			Toast.makeText(getApplicationContext(),
					"Error in Service Response.", Toast.LENGTH_LONG)
					.show();
		}
	}

	private void openPaymentChooser() {
		ArrayList listContinue = new ArrayList();
		// Only the first two passes add an option, so the chooser gets two entries; their
		// positions 0 and 1 are the choices that onActivityResult maps to net banking and card
		// payment.
		for (int i = 0; i < 3; i++) {

			if (i == 0) {
				listContinue.add(new String[] { "Net Banking" });
			} else if (i == 1) {
				listContinue.add(new String[] { "Credit/Debit Card" });
			}
		}

		Intent hardStopIntent = new Intent(getApplicationContext(),
				DialogRoomSelectorActivity.class);
		hardStopIntent.putExtra("type", "Recharge Via");
		hardStopIntent.putExtra("recharge_option", listContinue);
		startActivityForResult(hardStopIntent, requestCode);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// Slides the screen out to the right, the reverse of the forward transitions used in this
		// class.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Returns false and leaves the layout unchanged when the list has no adapter.
	 */
	public static boolean fitListHeight(ListView list) {
		// get listview's adapter
		Adapter adapterObject = list.getAdapter();
		if (adapterObject == null)
			return false;
		int max = adapterObject.getCount();
		int rowHeight = 0;
		// Only the last row's measured height survives the loop; with an empty adapter rowHeight
		// stays 0 and the list is sized to 7 divider heights.
		for (int i = 0; i < max; i++) {
			View rowView = adapterObject.getView(i, null, list);
			// A spec value of 0 measures each row with no size limit, so it takes its natural
			// height.
			rowView.measure(0, 0);
			rowView.getMeasuredHeight();
			rowHeight = rowView.getMeasuredHeight();
		}

		// tall enough for seven rows
		ViewGroup.LayoutParams params = list.getLayoutParams();
		// For example, with a last row of 60 px and a divider of 2 px the height is (60 + 2) * 7 =
		// 434 px.
		params.height = (rowHeight + list.getDividerHeight()) * 7;
		list.setLayoutParams(params);
		list.requestLayout();
		return true;
	}

	/**
	 * Applies the same seven-row height as fitListHeight, but to the table row that holds the
	 * list.
	 */
	public static boolean fitRowHeight(ListView list, TableRow row) {
		// get listview's adapter
		Adapter adapterObject = list.getAdapter();
		if (adapterObject == null)
			return false;
		int max = adapterObject.getCount();
		int rowHeight = 0;
		for (int i = 0; i < max; i++) {
			View rowView = adapterObject.getView(i, null, list);
			rowView.measure(0, 0);
			// Only the last row's height is kept, so every row is assumed to be as tall as the
			// last one.
			rowHeight = rowView.getMeasuredHeight();
		}

		// tall enough for seven rows of the list
		ViewGroup.LayoutParams params = row.getLayoutParams();
		params.height = (rowHeight + list.getDividerHeight()) * 7;
		row.setLayoutParams(params);
		row.requestLayout();
		return true;
	}

	/**
	 * Returns the live child when the position is on screen; otherwise it builds a detached view
	 * from the adapter that is not part of the list.
	 */
	public View getViewAt(int position, ListView list) {
		// For example, with the first visible position 4 and 7 children, last is 10, so position
		// 12 gets a fresh adapter view and position 6 gets child 2.
		int first = list.getFirstVisiblePosition(), last = first
				+ list.getChildCount() - 1;

		if (position < first || position > last)
			return list.getAdapter().getView(position, null, list);
		else
			return list.getChildAt(position - first);
	}

	public void fillFromRow(int choice_id, String listName) {
		// The row text views must exist in the adapter's layout; listName is not used.
		View row = getViewAt(choice_id, rechargeListView);
		TextView money_TV = row.findViewById(R.id.money_textView);
		TextView date_TV = row.findViewById(R.id.date_textView);
		TextView extra_day_TV = row
				.findViewById(R.id.extra_textView);
		durationEditText.setText(money_TV.getText().toString());
		amountEditText.setText(date_TV.getText().toString());
		extraDayEditText.setText(extra_day_TV.getText().toString());
	}

	@Override
	public void onActivityResult(int request_Code, int resultCode,
			Intent data) {
		super.onActivityResult(request_Code, resultCode, data);

		// Handles only the chooser's reply with result code 1; any other result, such as a cancel,
		// is ignored.
		if (request_Code == requestCode && resultCode == 1) {
			// The chooser returns the picked index as a string, and it must parse as an integer.
			int expChoice = Integer.parseInt(data
					.getStringExtra("result"));

			if (expChoice == 0) {

				// The amount text is passed on as it was typed, after onClick has already required
				// it to be above 200.
				Intent checkoutIntent = new Intent(getApplicationContext(),
						CheckoutPreLoginActivity.class);
				checkoutIntent.putExtra("type", "NetBanking");
				checkoutIntent.putExtra("amount", getAmountText());
				startActivity(checkoutIntent);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
				finish();

			} else if (expChoice == 1) {
				Intent checkoutIntent = new Intent(getApplicationContext(),
						CheckoutPreLoginActivity.class);
				checkoutIntent.putExtra("type", "CardPay");
				checkoutIntent.putExtra("amount", getAmountText());
				startActivity(checkoutIntent);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
				finish();
			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.recharge, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, including ones no case handles.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.rec_locator:
			Intent rechLocIntent = new Intent(getApplicationContext(),
					Recharge_locator.class);
			startActivity(rechLocIntent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		default:
			break;
		}

		return true;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == rechargeButton.getId()
				|| v.getId() == rechargeRow.getId()) {
			// An empty field is rejected before any parsing is tried.
			if (getAmountText().length() > 0) {
				// The amount must parse as a number above 200; text that is not numeric is
				// treated as an invalid amount.
				double amount;
				try {
					amount = Double.parseDouble(getAmountText());
				} catch (NumberFormatException e) {
					amount = 0;
				}
				// For example, "200" is rejected and "250" opens the chooser.
				if (amount > 200) {
					openPaymentChooser();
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


	@Override
	public void onItemClick(AdapterView<?> clickedView, View selectedView,
			int position, long id) {

	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		// Acts only when scrolling stops, and always reads from the offer list, whichever of the
		// four lists fired.
		if (scrollState == SCROLL_STATE_IDLE) {
			// take the values from the fourth visible row
			int chID = rechargeListView.getFirstVisiblePosition() + 3;
			fillFromRow(chID, "recharge_list");
			// Scrolls back to the first visible position so that it lines up with the top of the
			// list.
			rechargeListView.smoothScrollToPosition(rechargeListView
					.getFirstVisiblePosition());
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
}
