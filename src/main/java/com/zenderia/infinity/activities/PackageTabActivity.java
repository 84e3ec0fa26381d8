/*
 * Shows the subscriber's current TV package, its channel logos and add-ons, with side panels for
 * upgrade and downgrade options. onCreate binds views, then, if online, loadData parses locally
 * stored smart-card JSON into per-card rows and a flat product list, selects card 0 to load its
 * add-ons, and loads the package's channels. Each background task posts a JSON body kept in a
 * field, stores the reply in a shared field, then on the UI thread saves it in JsonObjectCache and
 * renders it. Upgrade, downgrade and channel loads check that cache first. The three mode methods
 * decide which panel is opaque and interactive, and the room spinner switches the smart card whose
 * add-ons are shown.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.devsmart.android.ui.HorizontalListView;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.adapters.AddOnsCheckListAdapter;
import com.zenderia.infinity.adapters.DowngradePlanAdapter;
import com.zenderia.infinity.adapters.UpgradeAdapter;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.views.CustomScrollViewPackage;
import com.squareup.picasso.Picasso;
import zenderia.utilities.LocalDataStore;
import zenderia.utilities.NetworkChecker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PackageTabActivity extends Activity implements OnClickListener, OnItemSelectedListener {

	/**
	 * Created only in loadData, so it stays null when the device was offline at onCreate.
	 */
	private LocalDataStore localStore;
	private Button homeButton;
	private Button tvGuideButton;
	private Button cinemaButton;
	private Button rechargeButton;
	private Button helpButton;
	private Button packageButton;
	private Button addOnsButton;
	private Button logoutButton;

	private TextView currentProductName;
	private ListView addOnsList;
	private CustomScrollViewPackage currentScroll;

	private TableLayout currentTable ;
	private LinearLayout headerProgress;
	private View leftDivider;
	private View rightDivider;

	private TextView channelCountText, upgradeText, downgradeText;

	private LinearLayout upgradeLayout;
	private LinearLayout currentLayout;
	private LinearLayout downgradeLayout;

	private Spinner scNoSpinner, roomSpinner;

	private RelativeLayout upgradeContainer,downgradeContainer;
	private HorizontalListView upgradeList,downgradeList;

	/**
	 * Request URLs and bodies are built by the load methods just before a task runs, and
	 * doInBackground reads them from these fields. Channel loads use their own URL and body
	 * fields.
	 */
	private String customerId, packageName, productId,
	requestUrl,addOnBody,upgradeBody,downgradeBody, channelUrl, channelBody;
	/**
	 * Written in doInBackground and read in onPostExecute, which runs after it on the UI thread.
	 */
	private JSONObject upgradeResponse, downgradeResponse,addOnResponse ;
	/**
	 * Created only in loadData. loadUpgradeList and loadDowngradeList treat null as "never loaded
	 * while online" and show the connection toast.
	 */
	private JsonObjectCache cache;
	private ProgressDialog progressDialog;
	/**
	 * Scratch array that the channel task and the add-on, upgrade and downgrade renderers each
	 * overwrite with their own response array.
	 */
	private JSONArray productList;
	private int selectedIndex=0, loadCounter=0, loadedCount=0;
	/**
	 * Column positions in each smartCardRows entry: card number at 0, room label at 1, the card's
	 * base product id at 2.
	 */
	private static int nameIndex=1, numberIndex=0, productIdIndex=2;
    private String smartCardNumber;

    /**
     * One String[3] per smart card, in stored order. The room spinner is filled from it in the
     * same order, so a spinner position is also an index here.
     */
    private ArrayList smartCardRows=new ArrayList();
    /**
     * Add-on rows {CommercialProductId, CommercialProductName, Price, CategoryId} for the selected
     * card, later handed to UpgradeAdapter.
     */
    private ArrayList addOnList;
    /**
     * Channel rows {ServiceId, channelName, ImageId, GenreId, GenreName}, appended by showChannels
     * and passed to both plan adapters.
     */
    private ArrayList channelRows=new ArrayList();
    /**
     * Rows {card number, CategoryId, CommercialProductId, CommercialProductName} for every product
     * on every card, passed to DowngradePlanAdapter.
     */
    private ArrayList allProducts;

    private HorizontalScrollView currentTableScroll;

    /**
     * The three weight objects are shared across panels. Add-on mode gives the upgrade, current
     * and downgrade panels 0.6/0.2/0.6, upgrade mode 0.4/0.4/0.6, and downgrade mode 0.6/0.4/0.4.
     */
    LayoutParams wideParams= new LayoutParams(LayoutParams.MATCH_PARENT,
	            LayoutParams.MATCH_PARENT, 0.6f);
    LayoutParams narrowParams= new LayoutParams(LayoutParams.MATCH_PARENT,
	            LayoutParams.MATCH_PARENT, 0.2f);
    LayoutParams mediumParams= new LayoutParams(LayoutParams.MATCH_PARENT, 
    		LayoutParams.MATCH_PARENT, 0.4f);


    // Recursively enables or disables a view and all its children.
    private static void setTreeEnabled(ViewGroup view, boolean enabled) {
        view.setEnabled(enabled);
        for (int i = 0 ; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            // Only groups get setEnabled. Leaf views keep their enabled state but lose
            // clickability, focusability and scroll bars.
            if (child instanceof ViewGroup) {
                setTreeEnabled((ViewGroup)child, enabled);
            } else {
                 child.setClickable(enabled);
                 child.setFocusable(enabled);
                 child.setHorizontalScrollBarEnabled(enabled);
                 child.setVerticalScrollBarEnabled(enabled);
            }
        }
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bindViews must run first, because the later steps use the fields it assigns.
		setContentView(R.layout.activity_package_tab);

		bindViews();
		bindClickListeners();
		initLayoutState();
		// When offline, loadData is skipped. The cache and store stay null, no smart-card rows
		// exist, and the room spinner below is built empty.
		if (new NetworkChecker(getApplicationContext()).isConnected()) {
			loadData();
		} else{
			Toast.makeText(getApplicationContext(), "Please Connect with Internet!", Toast.LENGTH_SHORT).show();
			headerProgress.setVisibility(View.INVISIBLE);
		}
		// Runs after loadData so that the spinner is filled from the rows that loadData parsed.
		setupRoomSpinner();
	}

	private void bindClickListeners() {
		homeButton.setOnClickListener(this);
		tvGuideButton.setOnClickListener(this);
		cinemaButton.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		packageButton.setOnClickListener(this);
		addOnsButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);

		// Marks the Package tab button as the current one.
		packageButton.setBackgroundResource(R.drawable.package_hover);

		upgradeLayout.setOnClickListener(this);
		currentLayout.setOnClickListener(this);
		downgradeLayout.setOnClickListener(this);
		currentTable.setOnClickListener(this);

		scNoSpinner.setOnItemSelectedListener(this);
		roomSpinner.setOnItemSelectedListener(this);

		// These panels and dividers are hidden here only briefly, because initLayoutState, called
		// next in onCreate, shows them again.
		upgradeLayout.setVisibility(View.GONE);
		currentLayout.setVisibility(View.GONE);
		downgradeLayout.setVisibility(View.GONE);
		leftDivider.setVisibility(View.GONE);
		rightDivider.setVisibility(View.GONE);
	}

	/**
	 * Sets the same weights and alphas as showAddOnMode, so the current-package panel starts in
	 * focus. It does not touch the lists' enabled state.
	 */
	private void initLayoutState() {
		
		upgradeLayout.setLayoutParams(wideParams);
		currentLayout.setLayoutParams(narrowParams);
		downgradeLayout.setLayoutParams(wideParams);
		
		upgradeLayout.setAlpha(0.4f);
		currentLayout.setAlpha(1.0f);
		downgradeLayout.setAlpha(0.4f);
		
		upgradeLayout.setVisibility(View.VISIBLE);
		currentLayout.setVisibility(View.VISIBLE);
		leftDivider.setVisibility(View.VISIBLE);
		rightDivider.setVisibility(View.VISIBLE);
		downgradeLayout.setVisibility(View.VISIBLE);
		
		
	}
	
	private void bindViews() {
		
		baseBindViews();
		
		addOnsList = (ListView) findViewById(R.id.add_ons_listView);
		currentScroll = (CustomScrollViewPackage) findViewById(R.id.current_scroll);
		// Scrolling starts enabled. The upgrade and downgrade modes turn it off, and add-on mode
		// turns it back on.
		currentScroll.setEnableScrolling(true);
		currentTable = (TableLayout) findViewById(R.id.current_table);
		leftDivider = findViewById(R.id.view1);
		rightDivider = findViewById(R.id.view2);
		currentTableScroll = (HorizontalScrollView) findViewById(R.id.current_table_hscroll);
		
		// progress bar layout
		headerProgress = (LinearLayout) findViewById(R.id.HeaderProgress);

	}
	
	private void baseBindViews() {
		
		// buttons
		homeButton = (Button) findViewById(R.id.home_Button);
		tvGuideButton = (Button) findViewById(R.id.tvGuide_Button);
		cinemaButton = (Button) findViewById(R.id.cinema_Button);
		rechargeButton = (Button) findViewById(R.id.recharge_Button);
		helpButton = (Button) findViewById(R.id.help_Button);
		packageButton = (Button) findViewById(R.id.package_Button);
		addOnsButton = (Button) findViewById(R.id.addons_Button);
		logoutButton = (Button) findViewById(R.id.logout_Button);

		// labels 
		currentProductName = (TextView) findViewById(R.id.current_productName_textView);
		channelCountText = (TextView) findViewById(R.id.current_chnls_txextView);

		upgradeText = (TextView) findViewById(R.id.up_producteName_textView);
		downgradeText = (TextView) findViewById(R.id.down_producteName_textView);

		upgradeLayout = (LinearLayout) findViewById(R.id.up_linearLayout);
		currentLayout =  (LinearLayout) findViewById(R.id.current_linearLayout);
		downgradeLayout = (LinearLayout) findViewById(R.id.down_linearLayout);

		scNoSpinner = (Spinner) findViewById(R.id.scnNo_spinner);
		roomSpinner = (Spinner) findViewById(R.id.room_spinner);

		upgradeContainer = (RelativeLayout) findViewById(R.id.up_rl);
		downgradeContainer=(RelativeLayout) findViewById(R.id.down_rl);

		upgradeList = (HorizontalListView) findViewById(R.id.upgrade_list);
		downgradeList =(HorizontalListView) findViewById(R.id.downgrade_list);

	}
	
	private void loadData() {
		localStore = new LocalDataStore(getApplicationContext());

		cache = new JsonObjectCache();
		cache.clearCache();

		allProducts = new ArrayList();
		
		progressDialog = AppUtils.createProgressDialog(this);
		// Starts hidden. Each task with a dialog shows it in onPreExecute and dismisses it in
		// onPostExecute.
		progressDialog.dismiss();
		
		// Any exception below, such as a missing JSON key, ends the remaining steps, including the
		// title and the channel load. Rows added before it are kept.
		try {
			// Falls back to an empty string, which then goes into every request body.
			customerId = AppPrefs.getString(PrefKeys.customerIdKey(), "");
			
			String smartCardJson = localStore.getSmartCardDetails();
			// Without stored smart-card data, no rows are built and packageName and productId stay
			// null for the steps that follow.
			if (smartCardJson != null) {
				JSONObject smartCard;
				JSONArray smartCards = new JSONArray(smartCardJson);
				int cardCount = smartCards.length();
				for (int i = 0; i < cardCount; i++) {
				String[] entry = new String[3];
				smartCard = smartCards.getJSONObject(i).getJSONObject("SmartCard");
				int j;
				entry[numberIndex] = smartCard.getString("Number");
				// RoomName falls back to the card number. A name equal to "room" in any case gets
				// the number appended, so "Room" on card 1234 becomes "Room 1234".
				entry[nameIndex] = smartCards.getJSONObject(i).optString("RoomName", entry[numberIndex]);
				if(entry[nameIndex].toLowerCase().equals("room")){
					entry[nameIndex]=entry[nameIndex] +" "+ entry[numberIndex];
				}
				smartCardRows.add(entry);
				JSONArray products = smartCards.getJSONObject(i).getJSONArray("CommercialProductList");
				// A product with CategoryId 1 sets packageName and productId. If several cards
				// have one, the last card wins. entry[productIdIndex] holds the base product's id,
				// or the first product's id when there is none. A non-numeric
				// CategoryId throws and ends the whole parse.
				for (j = 0; j < products.length(); j++) {
					if (Integer.parseInt(products.getJSONObject(j).getString("CategoryId")) == 1) {
						if(!products.getJSONObject(j).getString("Price").equals("null")){
							packageName= products.getJSONObject(j).getString("CommercialProductName") + " (INR "
									+ products.getJSONObject(j).getString("Price") + "pm)";
						}
						else{
							packageName= products.getJSONObject(j).getString("CommercialProductName");
						}					
						productId=products.getJSONObject(j).getString("CommercialProductId");
						entry[productIdIndex]=productId;
					} else if (entry[productIdIndex] == null) {
						entry[productIdIndex]=products.getJSONObject(j).getString("CommercialProductId");
					}
				}
				for(j=0; j<products.length(); j++){
					// add all products for this smart card to a global product list across all smart cards
					String[] row = new String[] { smartCards.getJSONObject(i)
							.getJSONObject("SmartCard").getString("Number"),
							products.getJSONObject(j).getString("CategoryId"),
							products.getJSONObject(j).getString("CommercialProductId"),
							products.getJSONObject(j).getString("CommercialProductName") };
					allProducts.add(row);
				}
			}
				// Runs after every card is parsed. It makes card 0's number current and requests
				// its add-ons. With zero cards, selectSmartCard returns at once.
				selectSmartCard(0);
			}

			currentProductName.setText(packageName);
			AppPrefs.putString(PrefKeys.getFromPackageKey(), productId); // the pack change's "from" pack
			// Channels are loaded for productId from the loop above, not for a spinner row, so
			// changing rooms later does not reload the channel table.
			loadChannels(productId);

		} catch (Exception e) {
		}
	}

	private void loadUpgradeList() {
		// A null cache means loadData never ran, so there is no customer data to build the request
		// from.
		if(cache==null) {
			Toast.makeText(getApplicationContext(), "Please Connect with Internet!", Toast.LENGTH_SHORT).show();
			return;
		}
		// A hit renders the saved response with no request. UpgradeLoadTask fills this key after a
		// successful fetch.
		if(cache.readFromCache("product_upgrade_list")!=null) {
			showUpgradeOptions(cache.readFromCache("product_upgrade_list"));
		}
		else {
			// requestUrl is one field shared by the add-on, upgrade and downgrade tasks, so each
			// task is handed its URL when it is executed.
			requestUrl="https://api.tvportal.example/api/v2/product/GetUpgradeDowngradeProductByCustomer/";
			upgradeBody = "{\"customerId\":\""+customerId+"\",\"ProcessFlow\":\"UPGRADE\"}";
			new UpgradeLoadTask().execute(requestUrl);
		}
	}
	
	private void loadDowngradeList() {	
		if(cache==null) {
			Toast.makeText(getApplicationContext(), "Please Connect with Internet!", Toast.LENGTH_SHORT).show();
			return;
		}
		if(cache.readFromCache("product_downgrade_list")!=null) {
			showDowngradeOptions(cache.readFromCache("product_downgrade_list"));
		}
		else {
			// With more than one card, the downgrade list comes from a different endpoint whose
			// body has no ProcessFlow. Both replies go through showDowngradeOptions, so each must
			// carry exceptionStatus and UpgradeDowngradeProduct.
			if(smartCardRows.size()>1) {
				requestUrl="https://api.tvportal.example/api/v2/product/GetProductsByCustomerIdForMultiDowngradeWithResponseAndAuth/";
				downgradeBody = "{\"customerId\":\""+customerId+"\"}";
			}
			else {
				requestUrl="https://api.tvportal.example/api/v2/product/GetUpgradeDowngradeProductByCustomer/";
				downgradeBody = "{\"customerId\":\""+customerId+"\",\"ProcessFlow\":\"DOWNGRADE\"}";
			}
			new DowngradeLoadTask().execute(requestUrl);
		}
	}
	
	private void loadAddOns(int position) {

		requestUrl="https://api.tvportal.example/api/v2/product/GetAddOnsByCustomerIdAndSCNoWithResponseId/";
		addOnBody="{\"customerId\":\""+customerId+"\",\"sCNumberField\":\""+ getSmartCardNumber()+"\",\"packageId\":\""+ ((String[])smartCardRows.get(position))[productIdIndex] +"\"}";
		new AddOnLoadTask().execute(requestUrl);
	}

	private void loadChannels(String productId) {
		// ChannelLoadTask stores the channel array wrapped under "Channel", so a cache hit unwraps
		// that key before rendering.
		if(cache.readFromCache("product_channel_list")!=null) {
			try {
				showChannels(cache.readFromCache("product_channel_list").getJSONArray("Channel"));
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		} 
		else {
			channelUrl = "https://api.tvportal.example/api/v2/product/ProductToChannelInfo/";
			channelBody = "{\"productId\":\""+productId+"\"}";
			// No parameters are passed, because ChannelLoadTask reads channelUrl and channelBody
			// directly.
			new ChannelLoadTask().execute();
		}
	}
	
	
	public String getSmartCardNumber() {
		return (smartCardNumber);
	}

	/**
	 * The response field is written on the background thread and read in onPostExecute on the UI
	 * thread. A failed call sets it to null, and a null value shows the error toast.
	 */
	public class AddOnLoadTask extends AsyncTask<String, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				WSMain ws =new WSMain();
				addOnResponse = ws.postForObject(addOnBody,
						params[0]);
			} catch (Exception e1) {
				addOnResponse = null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Nothing in the UI is touched unless Application reports the current activity as
			// running.
			if(Application.isCurrentActivityRunning()){
				super.onPostExecute(result);
				if (!isFinishing() && progressDialog != null && progressDialog.isShowing() )
					progressDialog.dismiss();
				try {
					if(addOnResponse!=null) {
						// Cached under a key that loadAddOns does not read, so each card selection
						// still fetches again.
						cache.saveToCache("product_addon_list", addOnResponse);
						showAddOns(addOnResponse);
					}
					else {
						Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
		}
	}
	
	/**
	 * Posts upgradeBody to the URL in params[0]. On success, onPostExecute caches the reply under
	 * the key that loadUpgradeList checks, so later taps on the upgrade panel skip the network.
	 */
	public class UpgradeLoadTask extends AsyncTask<String, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				WSMain ws =new WSMain();
				upgradeResponse = ws.postForObject(upgradeBody,params[0]);
			} catch (Exception e1) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (!isFinishing() && progressDialog != null && progressDialog.isShowing() )
				progressDialog.dismiss();
			try {
				if(upgradeResponse!=null) {
					cache.saveToCache("product_upgrade_list", upgradeResponse);
					showUpgradeOptions(upgradeResponse);
				}
				else {
					Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}

	/**
	 * Same flow as the upgrade task, posting downgradeBody. Which endpoint and body it gets
	 * depends on the card count checked in loadDowngradeList.
	 */
	public class DowngradeLoadTask extends AsyncTask<String, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				WSMain ws =new WSMain();
				downgradeResponse = ws.postForObject(downgradeBody,
						params[0]);
			} catch (Exception e1) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (!isFinishing() && progressDialog != null && progressDialog.isShowing() )
				progressDialog.dismiss();

			try {
				if(downgradeResponse!=null) {
					cache.saveToCache("product_downgrade_list", downgradeResponse);
					showDowngradeOptions(downgradeResponse);
				}
				else {
					Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}
	
	/**
	 * Has no progress dialog and ignores its parameters. The reply is a bare array, which
	 * onPostExecute wraps in an object so that it can go into the cache.
	 */
	public class ChannelLoadTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			try {
				WSMain ws =new WSMain();
				productList = ws.postForArray(channelBody, channelUrl);
			} catch (Exception e1) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// A null array means nothing is cached or drawn, and the channel count text keeps
				// its layout value.
				if(productList!=null) {
					JSONObject response = new JSONObject();
					response.put("Channel", productList);
					cache.saveToCache("product_channel_list", response);
					showChannels(productList);
				}				
			} catch (Exception e) {
				e.getMessage();
			}		
		}
	}

	private void showUpgradeMode() {

		// Upgrade panel opaque and interactive, the other two dimmed.
		upgradeLayout.setAlpha(1.0f);
		currentLayout.setAlpha(0.4f);
		downgradeLayout.setAlpha(0.4f);

		upgradeLayout.setLayoutParams(mediumParams);
		currentLayout.setLayoutParams(mediumParams);
		downgradeLayout.setLayoutParams(wideParams);

		setTreeEnabled(upgradeList, true);
		setTreeEnabled(downgradeList, false);
		// A list out of focus would take the finger and do nothing, so its panel shows its heading
		// instead, which a finger brings back into focus.
		downgradeList.setVisibility(View.GONE);
		downgradeContainer.setVisibility(View.VISIBLE);

		// Turning the current table's clickability off stops taps from opening channel info, and
		// the add-ons list and the vertical scroll are frozen too.
		currentTable.setClickable(false);

		upgradeList.setScrollContainer(true);
		upgradeList.setClickable(true);
		downgradeList.setScrollContainer(false);
		downgradeList.setClickable(false);

		addOnsList.setEnabled(false);
		currentTableScroll.setEnabled(false);
		currentScroll.setEnableScrolling(false);

		upgradeContainer.setVisibility(View.VISIBLE);

		// Runs after the panel switch. The upgrade list appears only once showUpgradeOptions has
		// rows to show, and until then upgradeContainer stays visible.
		loadUpgradeList();
	}

	/*
	 * Mode where the current package is in focus. Add Ons list will be enabled and
	 * the current table will be clickable
	 */
	private void showAddOnMode() {
		upgradeLayout.setLayoutParams(wideParams);
		currentLayout.setLayoutParams(narrowParams);
		downgradeLayout.setLayoutParams(wideParams);

		upgradeLayout.setAlpha(0.4f);
		currentLayout.setAlpha(1.0f);
		downgradeLayout.setAlpha(0.4f);

		setTreeEnabled(upgradeList, false);
		setTreeEnabled(downgradeList, false);
		// Both option lists are hidden behind their headings. No request is made, because the
		// add-ons were already loaded by selectSmartCard.
		upgradeList.setVisibility(View.GONE);
		upgradeContainer.setVisibility(View.VISIBLE);
		downgradeList.setVisibility(View.GONE);
		downgradeContainer.setVisibility(View.VISIBLE);
		currentTable.setClickable(true);

		upgradeList.setScrollContainer(false);
		upgradeList.setClickable(false);
		downgradeList.setScrollContainer(false);
		downgradeList.setClickable(false);
		addOnsList.setEnabled(true);
		currentTableScroll.setEnabled(true);
		currentScroll.setEnableScrolling(true);

	}

	/**
	 * Puts the downgrade panel in focus and loads the downgrade options
	 */
	private void showDowngradeMode() {
		upgradeLayout.setLayoutParams(wideParams);
		currentLayout.setLayoutParams(mediumParams);
		downgradeLayout.setLayoutParams(mediumParams);

		upgradeLayout.setAlpha(0.4f);
		currentLayout.setAlpha(0.4f);
		downgradeLayout.setAlpha(1.0f);
		setTreeEnabled(upgradeList, false);
		setTreeEnabled(downgradeList, true);
		// downgradeList is not shown here. showDowngradeOptions makes it visible once options
		// render.
		upgradeList.setVisibility(View.GONE);
		upgradeContainer.setVisibility(View.VISIBLE);
		currentTable.setClickable(false);

		upgradeList.setScrollContainer(false);
		upgradeList.setClickable(false);
		downgradeList.setScrollContainer(true);
		downgradeList.setClickable(true);
		addOnsList.setEnabled(false);
		currentTableScroll.setEnabled(false);

		downgradeContainer.setVisibility(View.VISIBLE);
		currentScroll.setEnableScrolling(false);

		loadDowngradeList();

	}

	/**
	 * Call the smartcard selection method with the selected room position
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// scNoSpinner also reports here, but only the room spinner changes the selected card. Its
		// position maps straight to smartCardRows.
		if(parent.getId() == roomSpinner.getId()){
			selectSmartCard(position);
		}
	}
	private void setupRoomSpinner() {
	    // Labels come from the room-label column in row order, so spinner position i stands for
	    // card row i.
	    ArrayList roomList = new ArrayList<String>();
	    int i=0;
	    for(i=0;i<smartCardRows.size(); i++){
	    	roomList.add(((String [])smartCardRows.get(i))[nameIndex]);
	    }
	    ArrayAdapter dataAdapter = new ArrayAdapter(this, R.layout.spinner_item, roomList);
		dataAdapter.setDropDownViewResource(R.layout.room_spinner_dropdown_item);
		roomSpinner.setAdapter(dataAdapter);
	}
	
	private void selectSmartCard(int position){
		// Out-of-range positions are ignored, including position 0 when no cards were parsed.
		if(smartCardRows.size()<=position){
			return;
		}		
		// The number is set before loadAddOns, because the add-on request body reads it through
		// getSmartCardNumber.
		setSmartCardNumber(((String [])smartCardRows.get(position))[numberIndex] );
		loadAddOns(position);
	
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {}

	public void setSmartCardNumber(String sCnumber) {
		this.smartCardNumber = sCnumber;
	}

	@Override
	public void onClick(View v) {
		// Tab buttons open their activity and finish this one, while Home only finishes. The slide
		// direction depends on the tab.
		if (v.getId() == homeButton.getId()) {
			this.finish();
			this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else if (v.getId() == tvGuideButton.getId()) {
			Intent tvActivity = new Intent(getApplicationContext(),
					TvGuideTabActivity.class);
			startActivity(tvActivity);
			this.finish();
			this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else if (v.getId() == cinemaButton.getId()) {
			Intent addOnActivity = new Intent(getApplicationContext(),
					CinemaTabActivity.class);
			startActivity(addOnActivity);
			this.finish();
			this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else if (v.getId() == rechargeButton.getId()) {
			Intent addOnActivity = new Intent(getApplicationContext(),
					RechargeTabActivity.class);
			startActivity(addOnActivity);
			this.finish();
			this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else if (v.getId() == helpButton.getId()) {
			Intent addOnActivity = new Intent(getApplicationContext(),
					HelpTabActivity.class);
			startActivity(addOnActivity);
			this.finish();
			this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

		} else if (v.getId() == addOnsButton.getId()) {
			Intent addOnActivity = new Intent(getApplicationContext(),
					AddonsTabActivity.class);
			startActivity(addOnActivity);
			this.finish();
			this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}  else if (v.getId() == logoutButton.getId()) {
			
			// Clears the login flag, then finishes both the static HomeTabActivity instance and
			// this activity, with sign-in as the new screen.
			AppPrefs.putBooleanObject(PrefKeys.loginStatusKey(), Boolean.FALSE);
			Intent addOnActivity = new Intent(getApplicationContext(),
					SignInActivity.class);
			startActivity(addOnActivity);
			HomeTabActivity.instance.finish();
			this.finish();
		} else if (v.getId() == upgradeLayout.getId()) {
			showUpgradeMode();
		} else if (v.getId() == currentLayout.getId()) {
			showAddOnMode();
		} else if (v.getId() == downgradeLayout.getId()) {
			showDowngradeMode();
		} else if(v.getId() == currentTable.getId()){
			Intent channelInfoActivity = new Intent(getApplicationContext(),
					PackgToChnlinfoTabActivity.class);
			channelInfoActivity.putExtra("productId",productId);
			startActivity(channelInfoActivity);
			this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}

	private void showAddOns(JSONObject response) {
		try {
			// Overwrites the shared productList. A reply without AddOnList throws and leaves the
			// previous adapter in place.
			productList = response.getJSONArray("AddOnList");
			addOnList = new ArrayList();
			for (int i = 0; i < productList.length(); i++) {
				String[] row = new String[] {
						productList.getJSONObject(i).getString("CommercialProductId"),
						productList.getJSONObject(i).getString("CommercialProductName"),
						productList.getJSONObject(i).getString("Price"),
						productList.getJSONObject(i).getString("CategoryId")};
				addOnList.add(row);
			}
			
			AddOnsCheckListAdapter aoAdpt = new AddOnsCheckListAdapter(
					getApplicationContext(),
					addOnList,
					false);

			addOnsList.setAdapter(aoAdpt);
			aoAdpt.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showChannels(JSONArray response) {
		try {
			for (int i = 0; i < response.length(); i++) {
				String row[] = new String[] {response.getJSONObject(i).getString("ServiceId"), 
						response.getJSONObject(i).getString("channelName"),
						response.getJSONObject(i).getString("ImageId"),
						response.getJSONObject(i).getString("GenreId"),
						response.getJSONObject(i).getString("GenreName")};
				// Appends without clearing, and the count shown below is the size of the whole
				// list, so 45 rows read "45 Channels".
				channelRows.add(row);
			}
			channelCountText.setText(String.valueOf(channelRows.size())+" Channels");
			renderChannelLogos(channelRows);
		} catch (Exception e) {
			e.getMessage();
		}
		
	}

	/**
	 * Fills the upgrade list from the service response
	 * @param response
	 */
	private void showUpgradeOptions(JSONObject response) {
		try {
			// Success is detected by exceptionStatus containing "false". Otherwise the server
			// message replaces the upgrade heading and the list stays hidden.
			if (response.getString("exceptionStatus").contains("false")) {
				productList = response.getJSONArray("UpgradeDowngradeProduct");

				if(productList.length()==0) {
					// With an empty list, the heading text changes but upgradeContainer stays
					// visible and the list stays hidden.
					upgradeText.setText("Upgrade Not Available!");
				}
				else {					
					// This local list shadows the view field of the same name, so the view is
					// reached through this.upgradeList below.
					ArrayList upgradeList = new ArrayList();
					for (int i = 0; i < productList.length(); i++) {
						String[] row = new String[] {
								productList.getJSONObject(i).getString("productId"),
								productList.getJSONObject(i).getString("productName"),
								productList.getJSONObject(i).getString("minBalance"),
								productList.getJSONObject(i).getString("price") };
						upgradeList.add(row);
					}
					// The adapter gets the add-on rows, channel rows and smart-card number as they
					// are at render time.
					UpgradeAdapter upgradeAdapter = new UpgradeAdapter(PackageTabActivity.this, upgradeList, addOnList, channelRows, getSmartCardNumber());
					this.upgradeList.setAdapter(upgradeAdapter);
					upgradeAdapter.notifyDataSetChanged();

					upgradeContainer.setVisibility(View.GONE);
					this.upgradeList.setVisibility(View.VISIBLE);
				}
			} else {
				upgradeText.setText(response.getString("message"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Fills the downgrade list from the service response
	 * @param response
	 */
	private void showDowngradeOptions(JSONObject response) {
		try {
			// Same success test and fallbacks as showUpgradeOptions, applied to the downgrade
			// panel.
			if (response.getString("exceptionStatus").contains("false")) {
				productList = response.getJSONArray("UpgradeDowngradeProduct");

				if(productList.length()==0) {
					downgradeText.setText("Downgrade Not Available!");
				}
				else {
					ArrayList downgradeList = new ArrayList();
					for (int i = 0; i < productList.length(); i++) {
						String[] row = new String[] {
								productList.getJSONObject(i).getString("productId"),
								productList.getJSONObject(i).getString("productName"),
								productList.getJSONObject(i).getString("minBalance"),
								productList.getJSONObject(i).getString("price") };
						downgradeList.add(row);
					}
					// Unlike the upgrade adapter, this one gets allProducts across all cards
					// instead of the selected card's add-ons.
					DowngradePlanAdapter dpa = new DowngradePlanAdapter(PackageTabActivity.this,
							downgradeList,allProducts,channelRows,getSmartCardNumber());
					this.downgradeList.setAdapter(dpa);
					dpa.notifyDataSetChanged();
					
					downgradeContainer.setVisibility(View.GONE);
					this.downgradeList.setVisibility(View.VISIBLE);
				}
			} else {
				downgradeText.setText(response.getString("message"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.package_tab, menu);
		return true;
	}
	
	// Shows up to eight channel logos in one row of the current table.
	public void renderChannelLogos(ArrayList channelRows) {
		// Each icon is a square with a side of one tenth of size.y. For example, 1080 gives 108
		// px.
		Point size=CommonUtils.getDisplaySize();
		int i, columns=8, ratio=10;
		int width=size.y/ratio;
		TableRow channelRow = new TableRow(getApplicationContext());
		channelRow.setGravity(Gravity.LEFT);

		// Always builds eight cells. Channels past the eighth are not drawn, and with fewer
		// channels the spare cells show the default image.
		for (i = 0; i < columns; i++) {
			ImageView image = new ImageView(getApplicationContext());
			try {
				if (channelRows.size() > i) {
					// The logo URL uses column 0 of the channel row, the ServiceId. A failed load
					// falls back to the default image.
					String url = "https://media.tvportal.example/uploads/channel/"
							+ ((String[]) channelRows.get(i))[0] + ".png";
					Picasso.with(this).load(url).error(R.drawable.defult_channal_image).into(image);
				} else {
					Picasso.with(this).load(R.drawable.defult_channal_image).into(image);
				}
			} catch (Exception Ex) {
				Ex.printStackTrace();
				Picasso.with(this).load(R.drawable.defult_channal_image).into(image);
			}
			image.setBackgroundResource(R.drawable.border_channel_icon);
			TableRow.LayoutParams iconParams = new TableRow.LayoutParams();
			iconParams.height = width;
			iconParams.width = width;
			iconParams.setMargins(1, 1, 1, 1);
			// A 6 px white spacer is placed before each icon, so a row holds sixteen children.
			View v = new View(getApplicationContext());
			v.setLayoutParams(new TableRow.LayoutParams(6, LayoutParams.MATCH_PARENT));
			v.setBackgroundColor(Color.WHITE);
			channelRow.addView(v);
			image.setLayoutParams(iconParams);
			channelRow.addView(image);
		}
		// Each call appends another row to the table rather than replacing the previous one.
		currentTable.addView(channelRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
	}


}
