/*
 * Shows a customer's add-on and a-la-carte products for one room at a time, where each room is a
 * smart card read from LocalDataStore in loadRooms. Fetching a list is a chain: a request method
 * fills the shared requestBody and URL fields, an ApplicableFetchTask posts them and
 * parseAddOnsResponse fills the grid, then a SubscribedFetchTask posts the subscribed request and
 * parseSubscribedResponse fills the subscribed cache. listType, either "addon" or "alacarte",
 * picks the endpoints, the JSON array key and which cache each parser writes. The category tabs
 * reuse a cached applicable list when it is non-empty and fetch otherwise, while the applicable
 * and subscribed tabs only rebind the grid to a cached list. A room change through the spinner, a
 * swipe or an arrow refetches for the new smart card.
 */
package com.zenderia.infinity.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenderia.infinity.R;
import com.zenderia.infinity.SwipeTouchListener;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import app.adapters.AddOnsAdapter;
import com.zenderia.infinity.lib.event.EventBus;
import com.zenderia.infinity.runnables.ConcurrentExecutor;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenderia.utilities.LocalDataStore;

/**
 * Shows the add-on / a-la-carte screen and fetches the applicable
 * and subscribed lists for the selected room from the server.
 */

public class AddonsFragment extends Fragment implements View.OnClickListener {
	/**
	 * applicableTab and subscribedTab switch their text between the add-on and a-la-carte strings,
	 * and onClick compares that text with the string resources to choose which cached list to
	 * show.
	 */
	private TextView addonsTab, alacarteTab, vasTab, applicableTab;
	private TextView subscribedTab;
	private GridView gridView;
	private TableRow addRemoveRow;

	/**
	 * Weighted layout params built in bindViews with weights 0.6, 0.4 and 1.0;
	 * parseSubscribedResponse gives applicableLayout the 0.4 weight once subscribed items arrive.
	 */
	LinearLayout.LayoutParams wideLayoutParams, mediumLayoutParams;
	LinearLayout.LayoutParams fullLayoutParams;

	private EditText searchEditText;
	private LinearLayout applicableLayout, searchLayout;
	private LinearLayout roomNameLayout;

	private Spinner roomSpinner;
	private String smartCardNumber;
	private TextView roomNameView;
	private AddOnsAdapter adapter;
	private View fadeView;
	private ImageView leftArrow, rightArrow;
	private ProgressDialog progressDialog;

	/**
	 * Shared request state: each request method writes these before it creates a fetch task, and
	 * each task copies them into its own final fields when constructed, so a later request does
	 * not change a task that is already queued.
	 */
	private String applicableUrl, subscribedUrl, requestBody;
	/**
	 * listType is set to "addon" or "alacarte"; the checks below use contains("addon"), so any
	 * value without that text follows the a-la-carte path.
	 */
	private String customerId, listType;
	private String addOnCardNumber, packageId,packageProductId;
	private String alacarteCardNumber;
	private LocalDataStore dataStore;
	/**
	 * Holds the array last read by either parser; each parser reassigns it before iterating.
	 */
	private JSONArray responseItems;

	private final String logTag = "AddonsFragment";

	/**
	 * Each entry is a String[3]: smart card number, room name, then the package product id found
	 * in loadRooms.
	 */
	private ArrayList roomList = new ArrayList();
	/**
	 * Cached server rows, one String[] of 23 or 24 fields per product; the parsers reassign these
	 * lists and room changes through arrows or swipes empty them.
	 */
	private ArrayList applicableAddOns = new ArrayList();
	private ArrayList subscribedAddOns = new ArrayList();
	private ArrayList applicableAlacarte = new ArrayList();
	private ArrayList subscribedAlacarte = new ArrayList();
	/**
	 * Position in roomList of the room on screen; the spinner, swipe and arrow handlers all update
	 * it.
	 */
	private int roomIndex = 0;

	public AddonsFragment() {
	}


	// Load room for the customer.
	private void loadRooms() {
		String responseString;
		dataStore = new LocalDataStore(getActivity());
		responseString = dataStore.getRoomDetails();
		// With no stored room details nothing is added, the spinner gets no adapter and the smart
		// card number stays null.
		if (responseString != null) {
			try {
				JSONArray roomArray = new JSONArray(responseString);
				int roomsCount = roomArray.length();
				for (int i = 0; i < roomsCount; i++) {
					String[] roomArr = new String[3];
					// A missing SmartCard or Number throws JSONException, which ends the loop and
					// skips the spinner setup below while keeping rooms already added to roomList.
					roomArr[0] = roomArray.getJSONObject(i)
							.getJSONObject("SmartCard").getString("Number");
					// A JSON null RoomName becomes the label Room.
					roomArr[1] = roomArray.getJSONObject(i).isNull("RoomName") ? "Room"
							: roomArray.getJSONObject(i).getString("RoomName");
					roomList.add(roomArr);
					JSONArray commercialProductListArray = roomArray
							.getJSONObject(i).getJSONArray(
									"CommercialProductList");
					// roomArr[2] keeps the room's last CategoryId 1 product. showRoom copies it to
					// packageProductId, which is later sent as packageId in add-on requests.
					for (int j = 0; j < commercialProductListArray.length(); j++) {
						if (Integer.parseInt(commercialProductListArray
								.getJSONObject(j).getString("CategoryId")) == 1)
							roomArr[2] = commercialProductListArray
									.getJSONObject(j).getString(
											"CommercialProductId");
					}
				} // end of loop rooms array

				// Spinner first, then showRoom(0) sets the smart card number and packageProductId
				// that the first request in onCreateView reads.
				populateRoomSpinner();
				showRoom(0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Restores full opacity of the applicable list, hides the fade overlay and makes the
	 * add/remove row invisible while it still keeps its layout space.
	 */
	private void resetViews() {
		applicableLayout.setAlpha(1.0f);
		fadeView.setVisibility(View.GONE);
		addRemoveRow.setVisibility(View.INVISIBLE);
	}

	/**
	 * Starts the applicable add-on chain; the subscribed request follows from that task's result.
	 */
	private void loadApplicableAddOns() {
		requestApplicableAddOns();
	}

	private void loadApplicableAlacarte() {
		requestApplicableAlacarte();
	}

	// Re-request to fetch subscribed addon.
	private void requestSubscribedAddOns() {
		// Reads the room values at call time, so the request uses whatever room showRoom last set.
		addOnCardNumber = getSmartCardNumber();
		packageId = packageProductId;
		subscribedUrl = "https://portal.example/api/v2/product/GetAddOnsByCustomerIdAndSCNoWithResponseId/";
		// For example customerId 42, card 7001 and package 9 give
		// {"customerId":"42","sCNumberField":"7001","packageId":"9"}.
		requestBody = "{\"customerId\":\"" + customerId + "\","
				+ "\"sCNumberField\":\"" + addOnCardNumber + "\","
				+ "\"packageId\":\"" + packageId + "\"}";
		// The task copies requestBody and subscribedUrl when constructed, so both must be set
		// before this point.
		SubscribedFetchTask fetchTask = new SubscribedFetchTask();
		fetchTask.executeOnExecutor(ConcurrentExecutor.getExecutor(), new String[0]);
	}

	/**
	 * Same as requestSubscribedAddOns except that the body carries no packageId.
	 */
	private void requestSubscribedAlacarte() {
		alacarteCardNumber = getSmartCardNumber();
		subscribedUrl = "https://portal.example/api/v2/alacarte/GetChannelsByCustomerIdAndSCNoWithClientAuthentication/";
		requestBody = "{\"customerId\":\"" + customerId + "\","
				+ "\"sCNumberField\":\"" + alacarteCardNumber + "\"}";
		SubscribedFetchTask fetchTask = new SubscribedFetchTask();
		fetchTask.executeOnExecutor(ConcurrentExecutor.getExecutor(), new String[0]);
	}

	/**
	 * Must run after bindViews, because every view used here is looked up there.
	 */
	private void bindListeners() {
		addonsTab.setOnClickListener(this);
		alacarteTab.setOnClickListener(this);
		vasTab.setOnClickListener(this);
		addRemoveRow.setOnClickListener(this);
		subscribedTab.setOnClickListener(this);
		applicableTab.setOnClickListener(this);
		// The grid stays hidden until a parser or a tab tap finds items to show.
		gridView.setVisibility(View.GONE);
		rightArrow.setOnClickListener(this);
		leftArrow.setOnClickListener(this);

		// Room selection change listener.
		roomSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Spinner path: moves to the chosen room, resets the applicable tab highlight,
				// then refetches through refreshList for the current listType.
				roomIndex = position;
				showRoom(roomIndex);
				applicableTab.setTextColor(getResources().getColor(
						R.color.list_background));
				applicableTab
						.setBackgroundResource(R.drawable.border_round_white);
				subscribedTab.setTextColor(Color.WHITE);
				subscribedTab.setBackgroundColor(0x00000000);
				refreshList();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Hides the soft keyboard whenever the search field loses focus.
				if (!hasFocus) {
					CommonUtils.hideKeyboard(v);
				}
			}
		});
		
		// Room swipe event listener to change the room.
		roomNameView.setOnTouchListener(new SwipeTouchListener(getActivity()) {
			// A swipe also clears the cached lists, so tab taps after a room change cannot show
			// the previous room's items. The arrow buttons clear them too.
			@Override
			public void onSwipeRight() {
				// A right swipe moves to the next room and stops at the last one; a left swipe
				// moves back and stops at index 0.
				if (roomIndex < roomList.size() - 1) {
					roomIndex++;
					showRoom(roomIndex);
					applicableAddOns.clear();
					subscribedAddOns.clear();
					applicableAlacarte.clear();
					subscribedAlacarte.clear();
					refreshList();
				}
			}

			@Override
			public void onSwipeLeft() {
				if (roomIndex > 0) {
					roomIndex--;
					showRoom(roomIndex);
					applicableAddOns.clear();
					subscribedAddOns.clear();
					applicableAlacarte.clear();
					subscribedAlacarte.clear();
					refreshList();
				}
			}
		});

	}

	/**
	 * Each label is the room name alone when it equals the card number, else name then number; for
	 * example name Room and card 7001 give Room 7001, while name 7001 and card 7001 give just
	 * 7001.
	 */
	private void populateRoomSpinner() {
		ArrayList<String> spinnerList = new ArrayList<String>();
		for (int i = 0; i < roomList.size(); i++) {
			// Rooms with a null name get no spinner entry.
			if (((String[]) roomList.get(i))[1] != null) {
				if (((String[]) roomList.get(i))[1]
						.equals(((String[]) roomList.get(i))[0]))
					spinnerList.add(((String[]) roomList.get(i))[1]);
				else
					spinnerList.add(((String[]) roomList.get(i))[1] + " "
							+ ((String[]) roomList.get(i))[0]);
			}
		}
		// This local adapter shadows the grid's adapter field and serves only the spinner.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity()
				.getApplicationContext(), R.layout.spinner_item, spinnerList);
		adapter.setDropDownViewResource(R.layout.room_spinner_dropdown_item);
		roomSpinner.setAdapter(adapter);
	}

	/**
	 * Builds the a-la-carte body from customer id and card number only, then starts the applicable
	 * task, whose result triggers requestSubscribedAlacarte.
	 */
	private void requestApplicableAlacarte() {
		alacarteCardNumber = getSmartCardNumber();
		applicableUrl = "https://portal.example/api/v2/alacarte/GetApplicableChannels/";

		subscribedUrl = "https://portal.example/api/v2/alacarte/GetChannelsByCustomerIdAndSCNoWithClientAuthentication/";
		requestBody = "{\"customerId\":\"" + customerId + "\","
				+ "\"sCNumberField\":\"" + alacarteCardNumber + "\"}";
		ApplicableFetchTask fetchTask = new ApplicableFetchTask();
		fetchTask.executeOnExecutor(ConcurrentExecutor.getExecutor(), new String[0]);
	}

	private void requestApplicableAddOns() {
		addOnCardNumber = getSmartCardNumber();
		// packageProductId comes from roomArr[2]; when the room had no CategoryId 1 product it is
		// null, and string concatenation then writes the word null into the body.
		packageId = packageProductId;
		applicableUrl = "https://portal.example/api/v2/product/GetApplicableAddOnsWithResponseId/";
		subscribedUrl = "https://portal.example/api/v2/product/GetAddOnsByCustomerIdAndSCNoWithResponseId/";
		requestBody = "{\"customerId\":\"" + customerId + "\","
				+ "\"sCNumberField\":\"" + addOnCardNumber + "\","
				+ "\"packageId\":\"" + packageId + "\"}";
		ApplicableFetchTask fetchTask = new ApplicableFetchTask();
		fetchTask.executeOnExecutor(ConcurrentExecutor.getExecutor(), new String[0]);
	}

	/**
	 * Opens DialogCustomAlertMsg with type NoAddOns and the given message; request code 1 is the
	 * one onActivityResult checks.
	 */
	private void openAlertDialog(String msg) {
		Intent addOnIntent = new Intent(getActivity(),
				DialogCustomAlertMsg.class);
		addOnIntent.putExtra("type", "NoAddOns");
		addOnIntent.putExtra("msg", msg);
		startActivityForResult(addOnIntent, 1);// Activity is started with
												// requestCode 1
	}

	/**
	 * Looks up every view from the inflated layout and makes the room name row visible; the other
	 * methods assume these fields are already set.
	 */
	private void bindViews(View view) {
		searchEditText = (EditText) view.findViewById(R.id.search_editText);
		addonsTab = (TextView) view.findViewById(R.id.addons_textView);
		alacarteTab = (TextView) view.findViewById(R.id.alacarte_textView);
		vasTab = (TextView) view.findViewById(R.id.vas_textView);
		roomNameView = (TextView) view.findViewById(R.id.room_name_txtv);
		applicableTab = (TextView) view
				.findViewById(R.id.applicable_textView_main);
		subscribedTab = (TextView) view
				.findViewById(R.id.subsrcible_textView_main);
		gridView = (GridView) view.findViewById(R.id.applicable_gridView);
		addRemoveRow = (TableRow) view.findViewById(R.id.addRemove_tableRow);

		leftArrow = (ImageView) view.findViewById(R.id.left_imageView);
		rightArrow = (ImageView) view.findViewById(R.id.right_imageView);

		fadeView = view.findViewById(R.id.fade_view2);

		roomNameLayout = (LinearLayout) view.findViewById(R.id.room_name_ll);
		roomNameLayout.setVisibility(View.VISIBLE);
		roomSpinner = (Spinner) view.findViewById(R.id.room_name_spinner);
		applicableLayout = (LinearLayout) view
				.findViewById(R.id.applicable_ll);
		searchLayout = (LinearLayout) view.findViewById(R.id.search_ll);

		wideLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.6f);
		mediumLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.4f);
		fullLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

	}

	/**
	 * Hides the grid and restarts the fetch chain for the current room and listType; the grid
	 * reappears only if the applicable parser finds items.
	 */
	private void refreshList() {
		gridView.setVisibility(View.GONE);
		if (listType.contains("addon")) {
			requestApplicableAddOns();
		} else {
			requestApplicableAlacarte();
		}

	}

	// parse applicable add-on response.
	private void parseAddOnsResponse(JSONObject response) {
		// Only ResponseCode 0 is parsed; any exception, such as a missing field, is printed and
		// ends parsing, which also skips the subscribed request.
		try {
			String responseCode = response.getString("ResponseCode");
			if (responseCode.equalsIgnoreCase("0")) {
				// Add-on responses carry AddOnList and a-la-carte responses carry Channels.
				if (listType.contains("addon")) {
					responseItems = response.getJSONArray("AddOnList");
				} else {
					responseItems = response.getJSONArray("Channels");
				}
				ArrayList addOnList = new ArrayList();
				if (responseItems.length() > 0) {
					for (int i = 0; i < responseItems.length(); i++) {
						JSONObject addOnObject;
						addOnObject = responseItems.getJSONObject(i);
						String[] valueArray = null;
						// An object with at most 23 keys gets a 23-slot row and one with more keys
						// gets 24 slots, the last holding logo; for example an object with 24 keys
						// including logo yields a row whose index 23 is the logo.
						if (addOnObject.length() <= 23) {
							valueArray = new String[23];
						} else
							valueArray = new String[24];
						// Every key read here must exist or getString throws and the whole parse
						// stops; row positions follow this fixed key order.
						valueArray[0] = addOnObject.getString("Action");
						valueArray[1] = addOnObject
								.getString("AgreementDetailId");
						valueArray[2] = addOnObject.getString("CategoryId");
						valueArray[3] = addOnObject.getString("CategoryName");
						valueArray[4] = addOnObject
								.getString("CommercialProductId");
						valueArray[5] = addOnObject
								.getString("CommercialProductName");
						valueArray[6] = addOnObject.getString("CustomerId");
						valueArray[7] = addOnObject.getString("DBR");
						valueArray[8] = addOnObject.getString("DeviceStatus");
						valueArray[9] = addOnObject.getString("Exception");
						valueArray[10] = addOnObject
								.getString("ExceptionArea");
						valueArray[11] = addOnObject.getString("IsActivated");
						valueArray[12] = addOnObject.getString("IsChecked");
						valueArray[13] = addOnObject
								.getString("IsDeviceLinked");
						valueArray[14] = addOnObject.getString("IsException");
						valueArray[15] = addOnObject.getString("LinkedPadId");
						valueArray[16] = addOnObject.getString("LockInPeriod");
						valueArray[17] = addOnObject.getString("PackageId");
						valueArray[18] = addOnObject.getString("Price");
						valueArray[19] = addOnObject.getString("SCNumber");
						valueArray[20] = addOnObject.getString("STBName");
						valueArray[21] = addOnObject.getString("STBNumber");
						valueArray[22] = addOnObject.getString("Status");
						if (valueArray.length > 23) {
							valueArray[23] = addOnObject.getString("logo");
						}
						// Rows whose Status is Pending, in any letter case, are left out.
						if (!addOnObject.getString("Status").equalsIgnoreCase(
								"Pending"))
							addOnList.add(valueArray);
					}
					// The new adapter gets the current card number, listType and customerId along
					// with the add/remove row.
					adapter = new AddOnsAdapter(getActivity(), addOnList,
							getSmartCardNumber(), listType, customerId,
							addRemoveRow);
					gridView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					// The applicable cache is replaced only when the response had at least one
					// item.
					if (listType.contains("addon")) {
						applicableAddOns = addOnList;
					} else
						applicableAlacarte = addOnList;
					if (adapter.getCount() > 0)
						gridView.setVisibility(View.VISIBLE);
				}
				// The subscribed request runs even when the applicable list came back empty.
				if (listType.contains("addon")) {
					requestSubscribedAddOns();
				} else {
					requestSubscribedAlacarte();
				}
			}

		} catch (Exception pe) {
			pe.printStackTrace();
		}
	}

	// Method responsible to set the room name at top.
	private void showRoom(int index) {
		// An out-of-range index or an empty roomList leaves the label, card number and
		// packageProductId unchanged.
		if (roomList.size() != 0 && roomList.size() > index) {
			if (((String[]) roomList.get(index))[1] != null) {
				if (((String[]) roomList.get(index))[1]
						.equals(((String[]) roomList.get(index))[0]))
					roomNameView
							.setText(((String[]) roomList.get(index))[1]);
				else
					roomNameView.setText(((String[]) roomList.get(index))[1]
							+ " " + ((String[]) roomList.get(index))[0]);
			}
			// These two values feed the next request that the request methods build.
			setSmartCardNumber(((String[]) roomList.get(index))[0]);
			packageProductId = ((String[]) roomList.get(index))[2];
		}

	}

	// parse subscribed response.
	private void parseSubscribedResponse(JSONObject response) {
		// ResponseCode is not checked here, because SubscribedFetchTask calls this only for code
		// 0.
		try {
			if (listType.contains("addon"))
				responseItems = response.getJSONArray("AddOnList");
			else
				responseItems = response.getJSONArray("Channels");
			ArrayList addOnList = new ArrayList();
			ArrayList subAddOnList = new ArrayList();

			if (responseItems.length() > 0) {
				for (int i = 0; i < responseItems.length(); i++) {
					JSONObject addOnObject;
					addOnObject = responseItems.getJSONObject(i);
					String[] valueArray = null;
					if (addOnObject.length() <= 23) {
						valueArray = new String[23];
					} else
						valueArray = new String[24];
					valueArray[0] = addOnObject.getString("Action");
					valueArray[1] = addOnObject.getString("AgreementDetailId");
					valueArray[2] = addOnObject.getString("CategoryId");
					valueArray[3] = addOnObject.getString("CategoryName");
					valueArray[4] = addOnObject.getString("CommercialProductId");
					valueArray[5] = addOnObject
							.getString("CommercialProductName");
					valueArray[6] = addOnObject.getString("CustomerId");
					valueArray[7] = addOnObject.getString("DBR");
					valueArray[8] = addOnObject.getString("DeviceStatus");
					valueArray[9] = addOnObject.getString("Exception");
					valueArray[10] = addOnObject.getString("ExceptionArea");
					valueArray[11] = addOnObject.getString("IsActivated");
					valueArray[12] = addOnObject.getString("IsChecked");
					valueArray[13] = addOnObject.getString("IsDeviceLinked");
					valueArray[14] = addOnObject.getString("IsException");
					valueArray[15] = addOnObject.getString("LinkedPadId");
					valueArray[16] = addOnObject.getString("LockInPeriod");
					valueArray[17] = addOnObject.getString("PackageId");
					valueArray[18] = addOnObject.getString("Price");
					valueArray[19] = addOnObject.getString("SCNumber");
					valueArray[20] = addOnObject.getString("STBName");
					valueArray[21] = addOnObject.getString("STBNumber");
					valueArray[22] = addOnObject.getString("Status");
					if (valueArray.length > 23) {
						valueArray[23] = addOnObject.getString("logo");
					}
					// Pending rows are dropped; of the rest, add-on mode keeps only CategoryId 2
					// rows in subAddOnList, while a-la-carte mode keeps every row in addOnList.
					if (!addOnObject.getString("Status").equalsIgnoreCase(
							"Pending")) {
						if (addOnObject.getString("CategoryId")
								.equalsIgnoreCase("2"))
							subAddOnList.add(valueArray);
						addOnList.add(valueArray);
					}
				}
				// For example add-on rows with CategoryId 1, 2 and 2 leave two rows in
				// subscribedAddOns.
				if (listType.contains("addon"))
					subscribedAddOns = subAddOnList;
				else {
					subscribedAlacarte = addOnList;
				}
				// Once any items arrive, the fade overlay is shown and the applicable list shrinks
				// to weight 0.4.
				fadeView.setVisibility(View.VISIBLE);
				applicableLayout.setLayoutParams(mediumLayoutParams);
			} else {
				// An empty subscribed list opens the alert instead and leaves the caches as they
				// were.
				openAlertDialog("No active product found on given Smart Card.");// No
																				// active
																				// products
																				// are
																				// available
																				// on
																				// the
																				// given
																				// smart
																				// card.
			}

		} catch (Exception pe) {
			pe.printStackTrace();
		}
	}

	// Initialize the session, i.e. fetch the customer id.
	private void initSession() {
		// The progress dialog is created and dismissed at once so the fetch tasks can show and
		// hide it later, so this must run before the first fetch in onCreateView; a missing
		// preference leaves customerId empty.
		dataStore = new LocalDataStore(getActivity());
		progressDialog = AppUtils.createProgressDialog(getActivity());
		progressDialog.dismiss();
		try {
			customerId = AppPrefs.getString(PrefKeys.customerIdKey(), "");
		} catch (Exception e) {
		}
	}

	/**
	 * Runs the POST to applicableUrl with requestBody, both copied from fragment fields when the
	 * task is created, so callers must set them before creating it. The result goes into the
	 * task's own response field.
	 */
	public class ApplicableFetchTask extends AsyncTask<String, String, Void> {

		private final String body = requestBody;
		private final String url = applicableUrl;
		private JSONObject response;

		/**
		 * Runs on the executor thread; it only stores the result and touches no views.
		 */
		protected Void fetchInBackground(String... params) {
			WSMain wsMain;
			try {
				wsMain = new WSMain();

				// Any failure leaves response null, which handleResult reports as an error.
				response = wsMain.postForObject(body, url);
			} catch (Exception e) {
			}

			return null;
		}

		/**
		 * Runs on the main thread: dismisses the shared dialog, then hands a code 0 reply to
		 * parseAddOnsResponse, which starts the subscribed request.
		 */
		protected void handleResult(Void result) {
			super.onPostExecute(result);
			try {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (IllegalArgumentException e) {

			}

			try {
				if (response != null) {
					String code = response.getString("ResponseCode");
					if (code.equalsIgnoreCase("0")) {
						parseAddOnsResponse(response);
					} else {
						openAlertDialog(response.getString("Message"));// server
																		// returns
																		// error
																		// message
																		// eg.Invalid
																		// customer
																		// id/sc
																		// no
																		// or not
																		// found
																		// in
																		// database.
						gridView.setVisibility(View.GONE);

						// A non-zero applicable code still moves on to the subscribed request.
						if (listType.contains("addon"))
							requestSubscribedAddOns();
						else
							requestSubscribedAlacarte();
					}
				} else {
					// A null response shows a short toast and an empty grid, and the chain stops
					// without a subscribed request.
					Toast.makeText(getActivity(),
							"Error in Service Response.", Toast.LENGTH_SHORT)
							.show();

					gridView.setAdapter(null);
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				// Exceptions here, such as a missing Message field, are swallowed.
				e.getMessage();
			}

		}

		@Override
		protected void onPreExecute() {
			// Needs the progressDialog from initSession; both task types share this one dialog.
			progressDialog.show();
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(String... params) {
			return fetchInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			handleResult(result);
		}
	}

	/**
	 * Second step of the chain: posts requestBody to subscribedUrl, both copied from the fragment
	 * fields at construction, and passes a code 0 reply to parseSubscribedResponse.
	 */
	public class SubscribedFetchTask extends AsyncTask<String, String, Void> {

		private final String body = requestBody;
		private final String url = subscribedUrl;
		private JSONObject response;

		protected Void fetchInBackground(String... params) {
			WSMain wsMain;
			try {
				wsMain = new WSMain();

				response = wsMain.postForObject(body, url);
			} catch (Exception e) {
				e.getMessage();
			}

			return null;
		}

		protected void handleResult(Void result) {
			super.onPostExecute(result);
			try {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (IllegalArgumentException e) {

			}

			try {
				if (response != null) {
					String code = response.getString("ResponseCode");
					if (code.equalsIgnoreCase("0")) {
						parseSubscribedResponse(response);
					} else {
						openAlertDialog(response.getString("Message"));// server
																		// returns
																		// error
																		// message
																		// eg.Invalid
																		// customer
																		// id/sc
																		// no
																		// or not
																		// found
																		// in
																		// database.
					}
				} else {
					// A null response shows a long toast and clears the grid; no further request
					// follows.
					Toast.makeText(getActivity(),
							"Error in Service Response.", Toast.LENGTH_LONG)
							.show();

					gridView.setAdapter(null);
					adapter.notifyDataSetChanged();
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

		@Override
		protected Void doInBackground(String... params) {
			return fetchInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			handleResult(result);
		}
	}

	/**
	 * Card number of the current room, set only through showRoom.
	 */
	public String getSmartCardNumber() {
		return smartCardNumber;
	}

	public void setSmartCardNumber(String smartCardNumber) {
		this.smartCardNumber = smartCardNumber;
	}

	/**
	 * Matches request code 1 from openAlertDialog together with result code 1.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == 1) {
				if (data.getStringExtra("result").contains("ok")) {

				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		// The two list-tab checks run independently, then one if-else chain covers the category
		// tabs and the arrows.
		if (view.getId() == applicableTab.getId()) {
			applicableTab.setTextColor(getResources().getColor(
					R.color.list_background));
			applicableTab.setBackgroundResource(R.drawable.border_round_white);
			subscribedTab.setTextColor(Color.WHITE);
			subscribedTab.setBackgroundColor(0x00000000);
			// The tab text set by the category tabs decides whether the add-on or the a-la-carte
			// cache is shown; this only rebinds the grid and does not change its visibility.
			if (applicableTab.getText().equals(
					getResources().getString(R.string.applicable_add_ons))) {
				adapter = new AddOnsAdapter(getActivity(), applicableAddOns,
						getSmartCardNumber(), listType, customerId,
						addRemoveRow);
				gridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			} else if (applicableTab.getText().equals(
					getResources().getString(R.string.applicable_alacarte))) {
				adapter = new AddOnsAdapter(getActivity(), applicableAlacarte,
						getSmartCardNumber(), listType, customerId,
						addRemoveRow);
				gridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		}
		if (view.getId() == subscribedTab.getId()) {
			subscribedTab.setTextColor(getResources().getColor(
					R.color.list_background));
			subscribedTab.setBackgroundResource(R.drawable.border_round_white);
			applicableTab.setTextColor(Color.WHITE);
			applicableTab.setBackgroundColor(0x00000000);
			if (subscribedTab.getText().equals(
					getResources().getString(R.string.subscribe_add_ons))) {
				adapter = new AddOnsAdapter(getActivity(), subscribedAddOns,
						getSmartCardNumber(), listType, customerId,
						addRemoveRow);
				gridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			} else if (subscribedTab.getText().equals(
					getResources().getString(R.string.subscribe_alacarte))) {
				adapter = new AddOnsAdapter(getActivity(), subscribedAlacarte,
						getSmartCardNumber(), listType, customerId,
						addRemoveRow);
				gridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}

		}
		// Each category tab highlights itself, resets the list tabs to applicable, hides the grid
		// and overlay, sets listType and the tab texts, then either fetches or redraws from its
		// cache.
		if (view.getId() == addonsTab.getId()) {
			applicableTab.setTextColor(getResources().getColor(
					R.color.list_background));
			applicableTab.setBackgroundResource(R.drawable.border_round_white);
			subscribedTab.setTextColor(Color.WHITE);
			subscribedTab.setBackgroundColor(0x00000000);
			addonsTab.setTextColor(getResources().getColor(
					R.color.list_background));
			addonsTab.setBackgroundResource(R.drawable.border_round_white);
			alacarteTab.setTextColor(Color.WHITE);
			vasTab.setTextColor(Color.WHITE);
			alacarteTab.setBackgroundColor(0x00000000);
			vasTab.setBackgroundColor(0x00000000);
			gridView.setVisibility(View.GONE);
			fadeView.setVisibility(View.GONE);
			addRemoveRow.setVisibility(View.INVISIBLE);
			listType = "addon";
			applicableTab.setText(R.string.applicable_add_ons);
			subscribedTab.setText(R.string.subscribe_add_ons);
			// An empty cache starts the fetch chain; otherwise the cached rows are shown and the
			// overlay returns with no network call.
			if (applicableAddOns.size() < 1)
				loadApplicableAddOns();
			else {

				adapter = new AddOnsAdapter(getActivity(), applicableAddOns,
						getSmartCardNumber(), listType, customerId,
						addRemoveRow);
				gridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				if (adapter.getCount() > 0)
					gridView.setVisibility(View.VISIBLE);
				fadeView.setVisibility(View.VISIBLE);
			}

		} else if (view.getId() == alacarteTab.getId()) {
			applicableTab.setTextColor(getResources().getColor(
					R.color.list_background));
			applicableTab.setBackgroundResource(R.drawable.border_round_white);
			subscribedTab.setTextColor(Color.WHITE);
			subscribedTab.setBackgroundColor(0x00000000);
			alacarteTab.setTextColor(getResources().getColor(
					R.color.list_background));
			alacarteTab.setBackgroundResource(R.drawable.border_round_white);
			addonsTab.setTextColor(Color.WHITE);
			addonsTab.setBackgroundColor(0x00000000);
			vasTab.setBackgroundColor(0x00000000);
			gridView.setVisibility(View.GONE);
			fadeView.setVisibility(View.GONE);
			addRemoveRow.setVisibility(View.INVISIBLE);
			vasTab.setTextColor(Color.WHITE);
			listType = "alacarte";
			applicableTab.setText(R.string.applicable_alacarte);
			subscribedTab.setText(R.string.subscribe_alacarte);

			if (applicableAlacarte.size() < 1) {
				loadApplicableAlacarte();
			} else {
				adapter = new AddOnsAdapter(getActivity(), applicableAlacarte,
						getSmartCardNumber(), listType, customerId,
						addRemoveRow);
				gridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				if (adapter.getCount() > 0)
					gridView.setVisibility(View.VISIBLE);
				fadeView.setVisibility(View.VISIBLE);
			}

		} else if (view.getId() == vasTab.getId()) {
			// The VAS tab uses the a-la-carte listType, endpoints and cache, and differs from the
			// a-la-carte tab only in which tab is highlighted.
			applicableTab.setTextColor(getResources().getColor(
					R.color.list_background));
			applicableTab.setBackgroundResource(R.drawable.border_round_white);
			subscribedTab.setTextColor(Color.WHITE);
			subscribedTab.setBackgroundColor(0x00000000);
			vasTab.setTextColor(getResources().getColor(
					R.color.list_background));
			vasTab.setBackgroundResource(R.drawable.border_round_white);
			addonsTab.setTextColor(Color.WHITE);
			alacarteTab.setTextColor(Color.WHITE);
			alacarteTab.setBackgroundColor(0x00000000);
			addonsTab.setBackgroundColor(0x00000000);
			gridView.setVisibility(View.GONE);
			fadeView.setVisibility(View.GONE);
			addRemoveRow.setVisibility(View.INVISIBLE);
			listType = "alacarte";
			applicableTab.setText(R.string.applicable_alacarte);
			subscribedTab.setText(R.string.subscribe_alacarte);

			if (applicableAlacarte.size() < 1) {
				loadApplicableAlacarte();
			} else {
				adapter = new AddOnsAdapter(getActivity(), applicableAlacarte,
						getSmartCardNumber(), listType, customerId,
						addRemoveRow);
				gridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				if (adapter.getCount() > 0)
					gridView.setVisibility(View.VISIBLE);
				fadeView.setVisibility(View.VISIBLE);
			}
		} else if (view.getId() == rightArrow.getId()) {
			// Stops at the last room; the pre-increment moves roomIndex before showRoom reads it.
			if (roomIndex < roomList.size() - 1) {
				applicableTab.setTextColor(getResources().getColor(
						R.color.list_background));
				applicableTab
						.setBackgroundResource(R.drawable.border_round_white);
				subscribedTab.setTextColor(Color.WHITE);
				subscribedTab.setBackgroundColor(0x00000000);
				showRoom(++roomIndex);
				applicableAddOns.clear();
				subscribedAddOns.clear();
				applicableAlacarte.clear();
				subscribedAlacarte.clear();
				refreshList();
			}

		} else if (view.getId() == leftArrow.getId()) {
			// Stops at index 0; the pre-decrement moves roomIndex before showRoom reads it.
			if (roomIndex > 0) {
				applicableTab.setTextColor(getResources().getColor(
						R.color.list_background));
				applicableTab
						.setBackgroundResource(R.drawable.border_round_white);
				subscribedTab.setTextColor(Color.WHITE);
				subscribedTab.setBackgroundColor(0x00000000);
				showRoom(--roomIndex);
				applicableAddOns.clear();
				subscribedAddOns.clear();
				applicableAlacarte.clear();
				subscribedAlacarte.clear();
				refreshList();
			}
		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.option, menu);

		MenuItem item = menu.findItem(R.id.search);
		if (item != null)
			item.setVisible(false);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
			Bundle savedInstance) {
		// Order matters: views are bound before listeners, initSession creates the dialog and
		// customerId before any task, loadRooms sets the first smart card, and listType is set
		// before the first fetch because the parsers read it.
		View view = layoutInflater.inflate(R.layout.fragment_addons, viewGroup,
				false);
		bindViews(view);
		this.setHasOptionsMenu(true);
		bindListeners();
		initSession();
		loadRooms();
		EventBus.getInstance().register(this, Boolean.TRUE);

		resetViews();

		listType = "addon";
		loadApplicableAddOns();
		return view;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The room item toggles the room row and hides the search row when showing it; every item
		// is reported as handled by returning true.
		switch (item.getItemId()) {

		case R.id.room:
			if (roomNameLayout.isShown()) {
				roomNameLayout.setVisibility(View.GONE);
			} else {
				searchLayout.setVisibility(View.GONE);
				roomNameLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
		return true;

	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		// Restores the views to their starting state on each resume; the cached lists and the grid
		// adapter stay as they were.
		resetViews();
				
	}


}
