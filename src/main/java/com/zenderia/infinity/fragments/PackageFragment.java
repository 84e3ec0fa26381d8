/*
 * Shows a subscriber's current TV package, its add-ons and à la carte extras with a summed monthly
 * price, its channel logos, and upgrade offers priced above the current pack. onCreateView binds
 * the views and, when online, loadSmartCards parses the stored smart card list into String[3] rows
 * (card number, room name, package id) plus a parallel basePrices list. It then selects the first
 * card, which starts AddOnsTask, and loads the channels. Picking a room in roomSpinner repeats the
 * card selection, tapping the upgrade panel runs loadUpgrades, and tapping the current panel
 * switches back. Three AsyncTasks post JSON through WSMain and hand results to the show methods on
 * the main thread; they share request and response fields with the fragment and save responses in
 * a JsonObjectCache, which channel and upgrade loads read before going to the network.
 */
package com.zenderia.infinity.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.devsmart.android.ui.HorizontalListView;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.PackageToChannelInfo;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.activities.DialogLoginRefresh;
import com.zenderia.infinity.adapters.UpgradeAdapter;
import com.zenderia.infinity.adapters.ServiceListAdapter;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.views.CustomScrollViewPackage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zenderia.utilities.LocalDataStore;
import zenderia.utilities.NetworkChecker;

/**
 * Acts as its own click and selection listener: onClick tells the two panels and the channel table
 * apart by view id, and onItemSelected reacts only to roomSpinner.
 */
public class PackageFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * Panel weights: expandedParams (0.6) goes on upLinearLayout and collapsedParams (0.2) on
	 * currentLinearLayout while the current package is in focus, and equalParams (0.4) goes on
	 * both while upgrades are shown.
	 */
	LinearLayout.LayoutParams expandedParams, collapsedParams, equalParams;

	/**
	 * Name of the current pack, with " ( ₹ <price>pm)" appended when its price is not the text
	 * "null"; set in loadSmartCards and shown in currentProductName.
	 */
	private String selectedProductLabel;
	/**
	 * Price text of the selected card's pack. showAddOns parses it as the first term of the total,
	 * and showUpgrades compares each offer against it, so a non-numeric value such as "null" makes
	 * both stop inside their catch blocks.
	 */
	private String basePrice;

	private TextView upProductNameText, addOnsTitleText, alaCarteTitleText, currentProductName, currentChannelsText,
			totalValueText;

	private TableLayout currentTable;

	private RelativeLayout upRelativeLayout, currentSectionLayout;

	private LinearLayout upLinearLayout, currentLinearLayout, headerProgress;

	/**
	 * Set to the hosting activity on each onCreateView.
	 */
	public static Activity currentActivity;

	private Spinner roomSpinner, smartCardSpinner;

	private HorizontalListView upgradeList;

	/**
	 * Written by both fetchAddOns and loadUpgrades, so whichever ran last decides its value.
	 */
	private String requestUrl;

	private String upgradeRequestBody;

	private String channelListUrl;
	private String channelRequestBody;
	private String addOnsRequestBody;

	private ProgressDialog progressDialog;

	/**
	 * Holds three different results in turn: the channel array from ChannelTask, the AddOnList in
	 * showAddOns and the upgrade list in showUpgrades, each overwriting the previous one.
	 */
	private JSONArray addOnArray;

	/**
	 * Written on the background thread in doInBackground and read in onPostExecute on the main
	 * thread.
	 */
	private JSONObject upgradeResponse;
	private JSONObject addOnsResponse;

	private ArrayList addOnList;
	private ArrayList alaCarteList;

	private ListView addOnsListView;
	private ListView channelsListView;

	private View firstSeparator;
	private View secondSeparator;

	private CustomScrollViewPackage scrollView;

	/**
	 * Accumulates String[5] rows (service id, name, image id, genre id, genre name) from
	 * showChannels. Nothing in this class clears it, so its size is the channel count that is
	 * shown.
	 */
	private ArrayList channels = new ArrayList<>();

	/**
	 * Slot indexes into each String[3] in smartCards: 0 is the card number, 1 the room name and 2
	 * the package id.
	 */
	private static int roomNameIndex = 1;
	private static int smartCardIndex = 0;
	private static int packageIdIndex = 2;

	private String customerId;
	private String selectedSmartCard;

	private String currentProductId;

	/**
	 * Created only in loadSmartCards, so it stays null when the fragment is opened offline.
	 */
	private JsonObjectCache cache;
	private ArrayList smartCards = new ArrayList<>();
	/**
	 * Base price of each smart card, at the same index as in smartCards.
	 */
	private ArrayList basePrices = new ArrayList<>();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_package, container,
				false);
		// Views must be bound before listeners are set and sections are shown, because both read
		// the bound fields.
		bindViews(rootView);
		currentActivity = getActivity();
		setHasOptionsMenu(true);
		initListeners();
		showSections();

		if (new NetworkChecker(getActivity()).isConnected()) {
			loadSmartCards();
		} else {
			Toast.makeText(getActivity(), "Please Connect with Internet!",
					Toast.LENGTH_SHORT).show();
			headerProgress.setVisibility(View.INVISIBLE);
		}
		// Runs after loadSmartCards has filled smartCards; when offline the list is empty, so the
		// spinner gets no items.
		populateSmartCardSpinner();
		scrollToTop();
		return rootView;
	}

	/**
	 * The panels and separators are hidden here, and showSections makes them visible again right
	 * after in onCreateView.
	 */
	private void initListeners() {

		upLinearLayout.setOnClickListener(this);
		currentLinearLayout.setOnClickListener(this);
		currentTable.setOnClickListener(this);

		smartCardSpinner.setOnItemSelectedListener(this);
		roomSpinner.setOnItemSelectedListener(this);
		upLinearLayout.setVisibility(View.GONE);
		currentLinearLayout.setVisibility(View.GONE);
		firstSeparator.setVisibility(View.GONE);
		secondSeparator.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		// Panels are matched by view id; a tap on either panel also scrolls back to the top after
		// switching the focus.
		if (view.getId() == upLinearLayout.getId()) {
			showUpgradeSection();
			scrollToTop();
		} else if (view.getId() == currentLinearLayout.getId()) {
			showCurrentPackage();
			scrollToTop();
		} else if (view.getId() == currentTable.getId()) {
			// Opens the channel list for currentProductId, the pack id picked in loadSmartCards,
			// with a slide transition.
			Intent intent = new Intent(getActivity(), PackageToChannelInfo.class);
			intent.putExtra("productId", currentProductId);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
		}
	}

	/**
	 * Dims the upgrade panel to 40% opacity, hides and disables the upgrade list, and re-enables
	 * the current table and the outer scroll view that showUpgradeSection turned off.
	 */
	private void showCurrentPackage() {
		upLinearLayout.setLayoutParams(expandedParams);
		currentLinearLayout.setLayoutParams(collapsedParams);
		upLinearLayout.setAlpha(0.4f);
		currentLinearLayout.setAlpha(1f);
		setGroupEnabled(upgradeList, false);
		upgradeList.setVisibility(View.GONE); // out of focus it would take the panel's finger
		upgradeList.setScrollContainer(false);
		upgradeList.setClickable(false);
		setGroupEnabled(currentTable, true);
		scrollView.setEnableScrolling(true);
		scrollView.setEnabled(true);
		currentTable.setOnClickListener(this);
	}

	/**
	 * Walks the view tree recursively. A nested ViewGroup only gets setEnabled itself before its
	 * own children are visited, while leaf views also get clickability, focusability and both
	 * scroll bars switched.
	 */
	private static void setGroupEnabled(ViewGroup v, boolean enabled) {
		v.setEnabled(enabled);
		for (int i = 0; i < v.getChildCount(); i++) {
			View child = v.getChildAt(i);
			if (child instanceof ViewGroup) {
				setGroupEnabled((ViewGroup) child, enabled);
			} else {
				child.setClickable(enabled);
				child.setFocusable(enabled);
				child.setHorizontalScrollBarEnabled(enabled);
				child.setVerticalScrollBarEnabled(enabled);
			}
		}
	}

	/**
	 * Builds the add-ons request for the card at smartCardPosition by string concatenation from
	 * customerId, the selected card number and slot 2 of that card. A null package id turns into
	 * the text null in the body.
	 */
	private void fetchAddOns(int smartCardPosition) {

		requestUrl = "https://api.example/api/v2/product/GetAddOnsByCustomerIdAndSCNoWithResponseId/";
		addOnsRequestBody = "{\"customerId\":\"" + customerId
				+ "\",\"sCNumberField\":\"" + getSelectedSmartCard()
				+ "\",\"packageId\":\"" + ((String[]) smartCards.get(smartCardPosition))[packageIdIndex] + "\"}";
		AppUtils.doNothing("PackageFragment", addOnsRequestBody);
		// The task starts only when online; otherwise a toast is shown and the add-on section
		// stays hidden.
		if (AppUtils.isNetworkConnected(getActivity())) {
			new AddOnsTask().execute();
		} else {
			Toast.makeText(getActivity(), "No internet connection",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The cache key product_channel_list is fixed, so any cached list is shown whatever ProductID
	 * is passed; only on a cache miss is a request built for this id.
	 */
	private void loadChannels(String ProductID) {
		//for fetching product channels
		if (cache.readFromCache("product_channel_list") != null) {

			try {
				showChannels(cache.readFromCache("product_channel_list")
						.getJSONArray("Channel"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			channelListUrl = "https://api.example/api/v2/product/ProductToChannelInfo/";
			channelRequestBody = "{\"productId\":\"" + ProductID + "\"}";
			if (AppUtils.isNetworkConnected(getActivity())) {
				new ChannelTask().execute();
			} else {
				Toast.makeText(getActivity(), "No internet connection",
						Toast.LENGTH_LONG).show();
			}
		}
	}


	/**
	 * The null check covers an offline start, which leaves cache null while the upgrade panel can
	 * still be tapped.
	 */
	private void loadUpgrades() {

		//for fetching suggested upgrades
		if (cache != null && cache.readFromCache("product_upgrade_list") != null) {
			showUpgrades(cache.readFromCache("product_upgrade_list"));
		} else {

			requestUrl = "https://api.example/api/v2/product/GetUpgradeDowngradeProductByCustomer/";
			upgradeRequestBody = "{\"customerId\":\"" + customerId
					+ "\",\"ProcessFlow\":\"UPGRADE\"}";
			if (AppUtils.isNetworkConnected(getActivity())) {
				new UpgradeTask().execute();
			} else {
				Toast.makeText(getActivity(), "No internet connection",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Posts addOnsRequestBody, stores the reply in addOnsResponse, then on the main thread hides
	 * the dialog, caches the reply and shows it. Nothing is done with the result when Application
	 * reports that the current activity is not running.
	 */
	public class AddOnsTask extends AsyncTask<String, Void, Void> {
		/**
		 * Initialised when the task object is created, so a later change to requestUrl by
		 * loadUpgrades does not redirect this request.
		 */
		private final String addOnsUrl = requestUrl;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (progressDialog != null)
				progressDialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				WSMain wsMain = new WSMain();
				// If the post throws, addOnsResponse keeps whatever value it held before, and
				// onPostExecute works with that value.
				addOnsResponse = wsMain.postForObject(addOnsRequestBody, addOnsUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			if (Application.isCurrentActivityRunning()) {
				super.onPostExecute(aVoid);
				try {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}

					// A null response leads only to a toast; the add-on section stays as it was.
					if (addOnsResponse != null) {
						cache.saveToCache("product_addon_list", addOnsResponse);
						showAddOns(addOnsResponse);
					} else {
						Toast.makeText(getActivity(), "Error in Service Response.", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Posts upgradeRequestBody to requestUrl as read when doInBackground runs, keeps the reply in
	 * upgradeResponse, and on the main thread caches it under product_upgrade_list so that the
	 * next loadUpgrades reads the cache instead.
	 */
	public class UpgradeTask extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			if (progressDialog != null)
				progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... toId) {
			Void result = null;
			try {
				WSMain wsMain = new WSMain();
				upgradeResponse = wsMain.postForObject(upgradeRequestBody,
						requestUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (Application.isCurrentActivityRunning()) {
				super.onPostExecute(result);
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				try {
					if (upgradeResponse != null) {
						cache.saveToCache("product_upgrade_list", upgradeResponse);
						showUpgrades(upgradeResponse);
					} else {
						Toast.makeText(getActivity(), "Error in Service Response.", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
	/**
	 * Posts channelRequestBody for an array of channels, keeps it in addOnArray, and on the main
	 * thread caches and shows it.
	 */
	public class ChannelTask extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			if (progressDialog != null)
				progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... toId) {
			Void result = null;
			try {
				WSMain wsMain = new WSMain();
				addOnArray = wsMain.postForArray(channelRequestBody,
						channelListUrl);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (Application.isCurrentActivityRunning()) {
				super.onPostExecute(result);
				if (progressDialog != null)
					progressDialog.dismiss();
				try {
					if (addOnArray != null) {
						// The array is wrapped under "Channel" because the cache stores
						// JSONObjects, and loadChannels reads the same key back from the same
						// cache entry. A null array shows nothing and gives no toast.
						JSONObject json = new JSONObject();
						json.put("Channel", addOnArray);
						cache.saveToCache("product_channel_list", json);
						showChannels(addOnArray);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Reads the stored smart card list and builds one String[3] and one base price per card. It
	 * selects card 0, which starts the add-ons request, then sets the pack label and loads the
	 * channels.
	 */
	private void loadSmartCards() {
		LocalDataStore ds = new LocalDataStore(getActivity());
		cache = new JsonObjectCache();
		// The dialog is created and dismissed here so that the three tasks can show it later in
		// onPreExecute.
		progressDialog = AppUtils.createProgressDialog(getActivity());
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		try {
			// customerId defaults to an empty string when no value is stored, and the add-ons and
			// upgrade bodies use it as it is.
			customerId = AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");
			String smartcardList = ds.getSmartCardList();
			if (smartcardList != null) {
				JSONArray json = new JSONArray(smartcardList);
				int length = json.length();
				for (int i = 0; i < length; i++) {
					String[] smartCard = new String[3];
					smartCard[smartCardIndex] = json.getJSONObject(i)
							.getJSONObject("SmartCard").getString("Number");
					// A missing RoomName falls back to the card number. For example, RoomName
					// "null" becomes "Room" in normalizeRoomName and then "Room 5501" for card
					// 5501.
					smartCard[roomNameIndex] = json.getJSONObject(i)
							.optString("RoomName", smartCard[smartCardIndex]);
					smartCard[roomNameIndex] = normalizeRoomName(smartCard[roomNameIndex]);
					if ((smartCard[roomNameIndex].toLowerCase()).equals("room")) {
						smartCard[roomNameIndex] = smartCard[roomNameIndex] + " " + smartCard[smartCardIndex];
					} else if (smartCard[roomNameIndex].equalsIgnoreCase("")) {
						smartCard[roomNameIndex] = smartCard[smartCardIndex];
					}

					JSONArray commProductArray = json.getJSONObject(i).getJSONArray("CommercialProductList");
					// Slot 2 holds the id of the last product with CategoryId 1, or failing that of
					// the first product in CommercialProductList. basePrice and currentProductId come
					// from a product with CategoryId 1, and the last such product wins.
					String cardPrice = null;
					for (int j = 0; j < commProductArray.length(); j++) {
						// A non-numeric CategoryId throws here. The outer catch then ends the
						// whole load, keeping the cards added so far and skipping selectSmartCard
						// and the channel load.
						int categoryId = Integer.parseInt(commProductArray.getJSONObject(j).getString("CategoryId"));
						if (categoryId == 1) {
							basePrice = commProductArray.getJSONObject(j).getString("Price");
							cardPrice = basePrice;
							if (!commProductArray.getJSONObject(j).getString("Price").equals("null")) {
								// For example, a pack named "Basic" with price 250 gives the label
								// "Basic ( ₹ 250pm)".
								selectedProductLabel = commProductArray.getJSONObject(j).getString("CommercialProductName")
										+ " ( " + "\u20B9" + " " + basePrice + "pm)";
							} else {
								selectedProductLabel = commProductArray.getJSONObject(j).getString("CommercialProductName");
							}
							currentProductId = commProductArray.getJSONObject(j).getString("CommercialProductId");
							smartCard[packageIdIndex] = currentProductId;
						} else if (smartCard[packageIdIndex] == null) {
							smartCard[packageIdIndex] = commProductArray.getJSONObject(j).getString("CommercialProductId");
						}
					}
					// smartCards and basePrices grow together, so an index in one matches the
					// other; cardPrice stays null for a card with no CategoryId 1 product.
					smartCards.add(smartCard);
					basePrices.add(cardPrice);
				}
				// Sets basePrice from basePrices[0], replacing the price of the last card parsed,
				// and starts fetchAddOns for that card.
				selectSmartCard(0);
			} else {
				// No rooms stored yet (the phone sign-in keeps none): the login refresh stores them,
				// and no channels are fetched (or cached) for a pack not known yet.
				startActivity(new Intent(getActivity(), DialogLoginRefresh.class).putExtra("msg", "Account Updated Successfully"));
				return;
			}

			// The label and currentProductId still come from the last card in the list that had a
			// CategoryId 1 product, not necessarily card 0.
			currentProductName.setText(selectedProductLabel);
			System.gc();
			loadChannels(currentProductId);
		} catch ( Exception sw) {
			sw.printStackTrace();
		}
	}

	/**
	 * Maps the text "null" in any case and the empty string to "Room"; any other name is returned
	 * unchanged.
	 */
	private String normalizeRoomName(String roomName) {
		if (roomName.equals("null") || roomName.equalsIgnoreCase("")
				|| roomName.equalsIgnoreCase("null")) {
			return "Room";
		}
		return roomName;
	}

	/**
	 * Besides looking up the views, it creates the three panel weight params and hides
	 * currentSectionLayout until showAddOns finishes.
	 */
	private void bindViews(View rootView) {
		currentProductName = (TextView) rootView
				.findViewById(R.id.current_productName_textView);
		currentChannelsText = (TextView) rootView
				.findViewById(R.id.current_chnls_txextView);
		upProductNameText = (TextView) rootView
				.findViewById(R.id.up_producteName_textView);
		addOnsListView = (ListView) rootView.findViewById(R.id.add_ons_listView);
		channelsListView = (ListView) rootView
				.findViewById(R.id.chnls_listView2);
		currentTable = (TableLayout) rootView.findViewById(R.id.current_table);
		addOnsTitleText = (TextView) rootView.findViewById(R.id.add_ons_textView1);
		alaCarteTitleText = (TextView) rootView.findViewById(R.id.add_ons_textView2);
		firstSeparator = rootView.findViewById(R.id.view1);
		secondSeparator = rootView.findViewById(R.id.view2);
		headerProgress = (LinearLayout) rootView.findViewById(R.id.HeaderProgress);
		upLinearLayout = (LinearLayout) rootView.findViewById(R.id.up_linearLayout);
		currentLinearLayout = (LinearLayout) rootView
				.findViewById(R.id.current_linearLayout);
		totalValueText = (TextView) rootView.findViewById(R.id.total_value_textView);
		smartCardSpinner = (Spinner) rootView.findViewById(R.id.scnNo_spinner);
		scrollView = (CustomScrollViewPackage) rootView.findViewById(R.id.current_scroll);
		scrollView.setEnableScrolling(true);
		roomSpinner = (Spinner) rootView.findViewById(R.id.room_spinner);
		upRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.up_rl);
		currentSectionLayout = (RelativeLayout) rootView.findViewById(R.id.current_section_rl);
		currentSectionLayout.setVisibility(View.INVISIBLE);

		upgradeList = (HorizontalListView) rootView.findViewById(R.id.upgrade_list);

		expandedParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 0.6f);
		collapsedParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 0.2f);
		equalParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 0.4f);
	}

	/**
	 * Lists one name per smart card in the same order as smartCards, so a spinner position equals
	 * the card index used by selectSmartCard. A name that is "null" or empty is replaced by the
	 * card number.
	 */
	private void populateSmartCardSpinner() {
		final List<String> smartCardNames = new ArrayList<>();
		for (int i = 0; i < smartCards.size(); i++) {
			if (((String[]) smartCards.get(i))[roomNameIndex].equalsIgnoreCase("null")
					|| ((String[]) smartCards.get(i))[roomNameIndex].equalsIgnoreCase("")) {
				smartCardNames.add(((String[]) smartCards.get(i))[0]);
			} else {
				smartCardNames.add(((String[]) smartCards.get(i))[roomNameIndex]);
			}
		}
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity()
				.getApplicationContext(), R.layout.spinner_item, smartCardNames);
		dataAdapter.setDropDownViewResource(R.layout.room_spinner_dropdown_item);
		roomSpinner.setAdapter(dataAdapter);
	}

	/**
	 * Posted so the scroll runs after the pending layout pass, once the content has been measured.
	 */
	private void scrollToTop() {
		scrollView.post(new Runnable() {
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_UP);
			}
		});
	}

	/**
	 * Splits AddOnList into add-ons (CategoryId "2") and à la carte items (CategoryId "6") and
	 * sums the price of each group. It writes the total line, fills both lists and shows the
	 * section; entries with other categories are skipped.
	 */
	private void showAddOns(JSONObject jsonObject) {
		try {
			if (!jsonObject.has("AddOnList")) {
				return;
			}
			addOnArray = jsonObject.getJSONArray("AddOnList");
			addOnList = new ArrayList();
			alaCarteList = new ArrayList();
			double addOnPrice = 0.0;
			double alaCartePrice = 0.0;
			for (int i = 0; i < addOnArray.length(); i++) {
				String addOnData[] = new String[7];
				JSONObject addOnObject = addOnArray.getJSONObject(i);

				addOnData[0] = addOnObject.getString("CommercialProductId");
				addOnData[1] = addOnObject.getString("CommercialProductName");
				addOnData[2] = addOnObject.getString("Price");
				addOnData[3] = addOnObject.getString("CategoryId");
				addOnData[4] = addOnObject.getString("SCNumber");
				addOnData[5] = addOnObject.getString("LockInPeriod");
				addOnData[6] = addOnObject.getString("Status");

				if (addOnData[3].equalsIgnoreCase("2")) {
					addOnList.add(addOnData);
					// A non-numeric Price throws here, which ends the method in the catch block
					// before anything is displayed.
					addOnPrice = addOnPrice + Double.parseDouble(addOnData[2]);
				}
				if (addOnData[3].equalsIgnoreCase("6")) {
					alaCarteList.add(addOnData);
					alaCartePrice = alaCartePrice + Double.parseDouble(addOnData[2]);
				}
			}
			// Each term prints without decimals when it is whole. For example, base "250", add-ons
			// 30 and 20.5 and no à la carte items give "Total Price(pm)=₹ 250+50.5+0 = 300.5".
			totalValueText.setText("");
			StringBuffer sb = new StringBuffer();
			// A basePrice of null or "null" throws here, so the lists stay empty and the section
			// stays hidden.
			double totalValue = Double.parseDouble(basePrice);
			int wholeBase = (int) totalValue;
			if ((totalValue - wholeBase) != 0) {
				sb.append("Total Price(pm)=" + "\u20B9" + " " + totalValue);
			} else {
				sb.append("Total Price(pm)=" + "\u20B9" + " " + wholeBase);
				totalValue = wholeBase;
			}
			int wholeAddOn = (int) addOnPrice;
			if ((addOnPrice - wholeAddOn) != 0) {
				System.out.println("decimal value is there");
				sb.append("+" + addOnPrice);
				totalValue = totalValue + addOnPrice;
			} else {
				sb.append("+" + wholeAddOn);
				totalValue = totalValue + wholeAddOn;
			}
			int wholeAlaCarte = (int) alaCartePrice;
			if ((alaCartePrice - wholeAlaCarte) != 0) {
				System.out.println("decimal value is there");
				sb.append("+" + alaCartePrice);
				totalValue = totalValue + alaCartePrice;
			} else {
				sb.append("+" + wholeAlaCarte);
				totalValue = totalValue + wholeAlaCarte;
			}
			int wholeTotal = (int) totalValue;
			if ((totalValue - wholeTotal) != 0) {
				System.out.println("decimal value is there");
				Math.abs(totalValue);
				totalValueText.setText(sb + " = " + String.valueOf(Math.abs(totalValue)));
			} else {
				totalValueText.setText(sb + " = " + String.valueOf(Math.abs(wholeTotal)));
			}


			// Both lists get their full content height through fixListViewHeight so they do not
			// scroll inside the outer scroll view.
			ServiceListAdapter serviceAdapter = new ServiceListAdapter(getActivity(), addOnList, getSelectedSmartCard());
			addOnsListView.setAdapter(serviceAdapter);
			serviceAdapter.notifyDataSetChanged();
			fixListViewHeight(addOnsListView);
			ServiceListAdapter alaCarteAdapter = new ServiceListAdapter(getActivity(), alaCarteList, getSelectedSmartCard());
			channelsListView.setAdapter(alaCarteAdapter);
			serviceAdapter.notifyDataSetChanged();
			addOnsTitleText.setText("Addons");
			alaCarteTitleText.setText("Ala Carte");
			fixListViewHeight(channelsListView);


			// The section becomes visible only after the totals and both lists have been set
			// without an exception.
			currentSectionLayout.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Turns each channel object into a String[5] row, appends it to channels and then draws the
	 * logo row.
	 */
	private void showChannels(JSONArray channelsArray) {
		try {
			for (int i = 0; i < channelsArray.length(); i++) {
				String addOnData[] = new String[5];
				JSONObject addOnObject = channelsArray.getJSONObject(i);
				addOnData[0] = addOnObject.getString("ServiceId");
				addOnData[1] = addOnObject.getString("channelName");
				addOnData[2] = addOnObject.getString("ImageId");
				addOnData[3] = addOnObject.getString("GenreId");
				addOnData[4] = addOnObject.getString("GenreName");
				channels.add(addOnData);
			}

			currentChannelsText.setText(String.valueOf(channels.size()) + " "
					+ "Channels");
			showChannelLogos(channels);
		} catch (Exception e) {
			// On any parse error the rows added before the failure stay in channels, but the text
			// shows zero.
			currentChannelsText.setText(" 0 " + "Channel");
			e.printStackTrace();
		}
	}

	/**
	 * Starts with the current package in focus: the upgrade panel is dimmed and both panels and
	 * separators are made visible.
	 */
	private void showSections() {
		upLinearLayout.setLayoutParams(expandedParams);
		currentLinearLayout.setLayoutParams(collapsedParams);
		upLinearLayout.setAlpha(0.4f);
		currentLinearLayout.setAlpha(1f);
		upLinearLayout.setVisibility(View.VISIBLE);
		currentLinearLayout.setVisibility(View.VISIBLE);
		firstSeparator.setVisibility(View.VISIBLE);
		secondSeparator.setVisibility(View.VISIBLE);
	}

	/**
	 * Sets a ListView inside a scroll view to the full height of all its rows so that it does not
	 * scroll on its own. For example, 3 rows of 40px with a 2px divider give 124px. With no rows
	 * the height becomes 0.
	 */
	public static boolean fixListViewHeight(ListView listView) {
		// Returns false without changing the height when no adapter is set.
		Adapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return false;
		}
		int totalHeight = 0;
		int count = listAdapter.getCount();
		for (int i = 0; i < count; i++) {
			// A fresh row is created for each position, with no recycled view, and measure(0, 0)
			// passes UNSPECIFIED specs so each row reports its natural height.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, count - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
		return true;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// Only the room spinner drives card changes; smartCardSpinner has this listener but no
		// adapter is set on it here.
		if (parent.getId() == roomSpinner.getId()) {
			selectSmartCard(pos);
		}
	}

	private void selectSmartCard(int position) {
		// Positions at or beyond the card count are ignored, so an empty list does nothing.
		if (smartCards.size() <= position) {
			return;
		}
		// The card number and basePrice must be set before fetchAddOns, because its request body
		// and the later total both read them.
		setSelectedSmartCard(((String[]) smartCards.get(position))[smartCardIndex]);
		basePrice = (String) basePrices.get(position);
		fetchAddOns(position);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Treats an exceptionStatus that contains "false" as success. It keeps only offers priced
	 * above basePrice and shows them in upgradeList; otherwise it shows the server message.
	 */
	private void showUpgrades(JSONObject jsonObject) {
		try {
			if (jsonObject.getString("exceptionStatus").contains("false")) {
				addOnArray = jsonObject.getJSONArray("UpgradeDowngradeProduct");

				if (addOnArray.length() == 0) {

					upProductNameText.setText("Upgrade Not Available!");
				} else {
					ArrayList upgrades = new ArrayList();
					for (int i = 0; i < addOnArray.length(); i++) {
						String addOnData[] = new String[4];
						JSONObject addOnObject = addOnArray.getJSONObject(i);
						addOnData[0] = addOnObject.getString("productId");
						addOnData[1] = addOnObject.getString("productName");
						addOnData[2] = addOnObject.getString("minBalance");
						addOnData[3] = addOnObject.getString("price");
						// For example, with basePrice "300", offers priced 250 and 350 leave only
						// the 350 offer. A non-numeric price throws and shows nothing.
						float upPrice = Float.parseFloat(addOnData[3]);
						float currentPrice = Float.parseFloat(basePrice);
						if (upPrice > currentPrice) {
							upgrades.add(addOnData);
						}
					}

					// The adapter receives addOnList and channels as they stand at this moment;
					// addOnList is set only once showAddOns has run.
					UpgradeAdapter upgradeAdapter = new UpgradeAdapter(
							getActivity(), upgrades, addOnList,
							channels, getSelectedSmartCard());
					upgradeList.setAdapter(upgradeAdapter);
					upgradeAdapter.notifyDataSetChanged();

					// The placeholder layout is hidden even when the price filter left no offers,
					// so the list may appear empty.
					upRelativeLayout.setVisibility(View.GONE);
					upgradeList.setVisibility(View.VISIBLE);
				}
			} else {
				// On failure the server's message replaces the product name text.
				upProductNameText.setText(jsonObject.getString("message"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Brings the upgrade panel into focus with equal weights, enables the upgrade list and
	 * disables the current table. It also turns off outer scrolling, which showCurrentPackage
	 * turns back on, and loads upgrades from the cache or the network.
	 */
	private void showUpgradeSection() {
		upLinearLayout.setAlpha(1f);
		currentLinearLayout.setAlpha(0.4f);
		upLinearLayout.setLayoutParams(equalParams);
		currentLinearLayout.setLayoutParams(equalParams);
		setGroupEnabled(upgradeList, true);
		upgradeList.setScrollContainer(true);
		upgradeList.setClickable(true);
		setGroupEnabled(currentTable, false);
		upRelativeLayout.setVisibility(View.VISIBLE);
		loadUpgrades();
		scrollView.setEnableScrolling(false);
		scrollView.setEnabled(false);
	}

	public String getSelectedSmartCard() {
		return selectedSmartCard;
	}

	public void setSelectedSmartCard(String selectedSmartCard) {
		this.selectedSmartCard = selectedSmartCard;
	}

	public void showChannelLogos(ArrayList channels) {
		// Each square cell is one sixth of the display width, for example 180px on a 1080px-wide
		// screen.
		int cellWidth = CommonUtils.getDisplaySize().x / 6;
		TableRow row = null;
		try {
			row = new TableRow(getActivity());
			row.setGravity(Gravity.LEFT);
			// Always builds 8 cells; when there are fewer channels, the remaining cells show the
			// default image.
			for (int i = 0; i < 8; i++) {
				ImageView imageView = new ImageView(getActivity());
				try {
					if (channels.size() > i) {
						// The logo URL is built from slot 0 of the row, the ServiceId, not from
						// the ImageId in slot 2.
						String imageId = "https://media.example/uploads/channel/"
								+ ((String[]) channels.get(i))[0] + ".jpg";
						Picasso.with(Application.getAppContext()).load(imageId)
								.error(R.drawable.defult_channal_image).into(imageView);
					} else {
						Picasso.with(Application.getAppContext())
								.load(R.drawable.defult_channal_image)
								.into(imageView);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Picasso.with(Application.getAppContext())
							.load(R.drawable.defult_channal_image)
							.into(imageView);
				}

				imageView.setBackgroundResource(R.drawable.border_channel_icon);
				TableRow.LayoutParams tableCellParam = new TableRow.LayoutParams(
						cellWidth, cellWidth);
				tableCellParam.setMargins(1, 1, 1, 1);
				// A 4px white spacer goes before each image, so a full row holds 16 views.
				View view = new View(getActivity());
				view.setLayoutParams(new TableRow.LayoutParams(4,
						ViewGroup.LayoutParams.MATCH_PARENT));
				view.setBackgroundColor(Color.WHITE);
				row.addView(view);
				imageView.setLayoutParams(tableCellParam);
				row.addView(imageView);
			}
			// Each call appends a new row, and the table is never cleared here, so repeated loads
			// stack rows.
			currentTable.addView(row, new TableLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		} catch (Exception e) {
			e.getMessage();
		}
		// Runs even when building the row failed, since the exception above is swallowed.
		scrollToTop();
	}
}
