/*
 * Shows a subscriber's current TV package with its add-ons and à la carte items, plus upgrade
 * offers, for a chosen smart card. onCreate reads cached smart-card JSON into roomEntries and
 * takes price, label and id from the category 1 product. It then requests add-ons for the first
 * card and the channel list for that product; upgrades are requested only when the upgrade section
 * is tapped. Each of the three AsyncTask subclasses posts a JSON body through WSMain into an
 * activity field, and its onPostExecute passes that field to the matching onXLoaded method.
 * Channel and upgrade results are read back from JsonObjectCache when present instead of being
 * requested again.
 */
package com.zenderia.infinity.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.devsmart.android.ui.HorizontalListView;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.PackageToChannelInfo;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.adapters.UpgradeAdapter;
import com.zenderia.infinity.adapters.AddOnsCheckListAdapter;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.views.CustomScrollViewPackage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zenderia.utilities.NetworkChecker;
import zenderia.utilities.LocalDataStore;

public class SubsciptionPackActivity extends AppCompatActivity implements View.OnClickListener, Spinner.OnItemSelectedListener {
    /**
     * One String[3] per smart card, indexed by the three constants below: card number, display
     * name and package id. It is filled by loadSmartCards and read by populateRoomSpinner and
     * selectRoom, so spinner position equals list position.
     */
    private ArrayList<String[]> roomEntries = new ArrayList<>();
    /**
     * One String[5] per channel of the current pack: ServiceId, channelName, ImageId, GenreId,
     * GenreName. onChannelsLoaded appends to it and never clears it.
     */
    private ArrayList<String[]> channelEntries = new ArrayList<>();
    private static int SC_NUMBER_INDEX = 0;
    private static int NAME_INDEX = 1;
    private static int PACKAGE_ID_INDEX = 2;

    private String customerId;
    /**
     * Set on the background thread by ChannelListTask and read in its onPostExecute.
     * onAddOnsLoaded and onUpgradesLoaded use local variables of the same name, not this field.
     */
    private JSONArray responseArray;
    private ProgressDialog progressDialog;
    private LinearLayout currentLinearLayout;
    private LinearLayout upLinearLayout;
    /**
     * Weights used to resize the two sections. By default the upgrade strip gets 0.6 and the
     * current section 0.2; in upgrade mode both get 0.4.
     */
    LinearLayout.LayoutParams upLayoutParams, currentLayoutParams, equalLayoutParams;
    private CustomScrollViewPackage currentScrollView;
    private ListView addOnsListView, channelsListView;
    private TableLayout currentTable;
    private Spinner scnSpinner;
    private RelativeLayout currentSectionLayout, upRelativeLayout;
    private TextView addOnsTitle1, addOnsTitle2;
    /**
     * Rows of String[5] built by onAddOnsLoaded: CategoryId "2" goes to addOnCategoryList and "6"
     * to alaCarteList. addOnCategoryList is also handed to UpgradeAdapter.
     */
    private ArrayList addOnCategoryList, alaCarteList;
    private JsonObjectCache jsonCache;
    private Spinner roomSpinner;
    private HorizontalListView upgradeList;
    private View divider1, divider2;
    private LinearLayout headerProgress;
    private TextView currentProductName, currentChannelsText;
    /**
     * Price string of the category 1 product, which may be the text "null". onUpgradesLoaded
     * compares upgrade prices against it.
     */
    private String basePrice;
    private String productId;
    private TextView upProductName;
    private JSONObject addOnsResponse, upgradeResponse;
    /**
     * Request URL and body strings are built on the main thread and then read inside
     * doInBackground. Each field must therefore be set before its task is executed.
     */
    private String requestUrl, upgradeUrl, addOnsBody, upgradeBody;
    private String productLabel, channelListUrl, channelListBody;
    private String scNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews must run first, because every later step dereferences the view fields it
        // assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package);
        bindViews();
        setupToolbar();
        addListeners();
        // addListeners hides both sections and the dividers, and this call shows them again with
        // the default weights and alphas.
        showSectionsVisible();
        if (new NetworkChecker(SubsciptionPackActivity.this).isConnected()) {
            // Room entries are read synchronously here, so populateRoomSpinner below already sees
            // them. When offline, no cards are loaded, jsonCache and progressDialog stay null, and
            // the spinner stays empty.
            loadSmartCards();
        } else {
            Toast.makeText(SubsciptionPackActivity.this, "Please Connect with Internet!", Toast.LENGTH_SHORT).show();
            headerProgress.setVisibility(View.INVISIBLE);
        }
        populateRoomSpinner();
        scrollToTop();
    }

    /**
     * Registers this activity as click and selection listener and hides the two sections and
     * dividers. Visibility is restored by showSectionsVisible.
     */
    private void addListeners() {
        upLinearLayout.setOnClickListener(this);
        currentLinearLayout.setOnClickListener(this);
        currentTable.setOnClickListener(this);
        scnSpinner.setOnItemSelectedListener(this);
        roomSpinner.setOnItemSelectedListener(this);
        upLinearLayout.setVisibility(View.GONE);
        currentLinearLayout.setVisibility(View.GONE);
        divider1.setVisibility(View.GONE);
        divider2.setVisibility(View.GONE);
    }

    /**
     * Looks up every view used later and builds the three weight-based layout params. The current
     * section starts INVISIBLE until onAddOnsLoaded succeeds, and scrolling of the current pane
     * starts enabled.
     */
    private void bindViews() {
        currentProductName = findViewById(R.id.current_productName_textView);
        currentChannelsText = findViewById(R.id.current_chnls_txextView);
        upProductName = findViewById(R.id.up_producteName_textView);
        addOnsListView = findViewById(R.id.add_ons_listView);
        channelsListView = findViewById(R.id.chnls_listView2);
        currentTable = findViewById(R.id.current_table);
        addOnsTitle1 = findViewById(R.id.add_ons_textView1);
        addOnsTitle2 = findViewById(R.id.add_ons_textView2);
        divider1 = findViewById(R.id.view1);
        divider2 = findViewById(R.id.view2);
        headerProgress = findViewById(R.id.HeaderProgress);
        upLinearLayout = findViewById(R.id.up_linearLayout);
        currentLinearLayout = findViewById(R.id.current_linearLayout);
        scnSpinner = findViewById(R.id.scnNo_spinner);
        currentScrollView = findViewById(R.id.current_scroll);
        currentScrollView.setEnableScrolling(true);
        roomSpinner = findViewById(R.id.room_spinner);
        upRelativeLayout = findViewById(R.id.up_rl);
        currentSectionLayout = findViewById(R.id.current_section_rl);
        currentSectionLayout.setVisibility(View.INVISIBLE);
        upgradeList = findViewById(R.id.upgrade_list);
        upLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.6f);
        currentLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.2f);
        equalLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.4f);
    }

    private void setupToolbar() {
        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_strip_bg));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    /**
     * Builds spinner labels from roomEntries in order, so label i matches entry i. A name that is
     * empty or the text "null" is replaced by slot 0, the card number; for example an entry
     * {"123", "", "P1"} is shown as "123".
     */
    private void populateRoomSpinner() {
        ArrayList<String> roomNames = new ArrayList<>();
        for (int i = 0; i < roomEntries.size(); i++) {
            if (roomEntries.get(i)[NAME_INDEX].equalsIgnoreCase("null") ||
              roomEntries.get(i)[NAME_INDEX].equalsIgnoreCase("")) {
                roomNames.add(roomEntries.get(i)[0]);
            } else {
                roomNames.add(roomEntries.get(i)[NAME_INDEX]);
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, roomNames);
        dataAdapter.setDropDownViewResource(R.layout.room_spinner_dropdown_item);
        roomSpinner.setAdapter(dataAdapter);
    }

    /**
     * Every menu item is reported as handled by returning true, but only the home/up button acts,
     * by going back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Selections from scnSpinner also arrive here but are ignored; only the room spinner triggers
     * selectRoom.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == roomSpinner.getId()) {
            selectRoom(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Dispatches on view id. Tapping the upgrade strip or the current section swaps which one is
     * emphasised. Tapping the channel table opens PackageToChannelInfo for the current productId
     * with a slide animation.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == upLinearLayout.getId()) {
            showUpgradeSection();
            scrollToTop();
        } else if (v.getId() == currentLinearLayout.getId()) {
            showCurrentSection();
            scrollToTop();
        } else if (v.getId() == currentTable.getId()) {
            Intent in = new Intent(SubsciptionPackActivity.this, PackageToChannelInfo.class);
            in.putExtra("productId", productId);
            startActivity(in);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Initial layout: the upgrade strip is dimmed to 0.4 alpha with weight 0.6, and the current
     * section is fully opaque with weight 0.2.
     */
    private void showSectionsVisible() {
        upLinearLayout.setLayoutParams(upLayoutParams);
        currentLinearLayout.setLayoutParams(currentLayoutParams);
        upLinearLayout.setAlpha(0.4f);
        currentLinearLayout.setAlpha(1.0f);
        upLinearLayout.setVisibility(View.VISIBLE);
        currentLinearLayout.setVisibility(View.VISIBLE);
        divider1.setVisibility(View.VISIBLE);
        divider2.setVisibility(View.VISIBLE);
    }

    /**
     * Upgrade mode gives both sections equal weight and makes the upgrade list interactive while
     * disabling the current channel table. It then starts loadUpgrades, which may be served from
     * cache or require a request.
     */
    private void showUpgradeSection() {
        upLinearLayout.setAlpha(1.0f);
        currentLinearLayout.setAlpha(0.4f);
        upLinearLayout.setLayoutParams(equalLayoutParams);
        currentLinearLayout.setLayoutParams(equalLayoutParams);
        setGroupEnabled(upgradeList, true);
        upgradeList.setScrollContainer(true);
        upgradeList.setClickable(true);
        setGroupEnabled(currentTable, false);
        upRelativeLayout.setVisibility(View.VISIBLE);
        loadUpgrades();
        // Scrolling of the current pane is switched off, so drags go to the horizontal upgrade
        // list.
        currentScrollView.setEnableScrolling(false);
        currentScrollView.setEnabled(false);
    }

    /**
     * Reverses showUpgradeSection, apart from upRelativeLayout, whose visibility onUpgradesLoaded
     * controls. The click listener on currentTable is registered again.
     */
    private void showCurrentSection() {
        upLinearLayout.setLayoutParams(upLayoutParams);
        currentLinearLayout.setLayoutParams(currentLayoutParams);
        upLinearLayout.setAlpha(0.4f);
        currentLinearLayout.setAlpha(1.0f);
        setGroupEnabled(upgradeList, false);
        upgradeList.setScrollContainer(false);
        upgradeList.setClickable(false);
        setGroupEnabled(currentTable, true);
        currentScrollView.setEnableScrolling(true);
        currentScrollView.setEnabled(true);
        currentTable.setOnClickListener(this);
    }

    // method to make all views enable or disable
    private static void setGroupEnabled(ViewGroup viewGroup, boolean enable) {
        viewGroup.setEnabled(enable);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                setGroupEnabled((ViewGroup) view, enable);
            } else {
                view.setClickable(enable);
                view.setFocusable(enable);
                view.setHorizontalScrollBarEnabled(enable);
                view.setVerticalScrollBarEnabled(enable);
            }
        }
    }

    /**
     * The request body combines customerId, the selected card number and the package id from slot
     * 2 of the room entry at roomPosition. selectRoom must already have set scNumber, because
     * getScNumber is read here.
     */
    private void loadAddOns(int roomPosition) {
        requestUrl = "https://d2hinfinity.d2h.com/api/v2/product/GetAddOnsByCustomerIdAndSCNoWithResponseId/";
        addOnsBody = "{\"customerId\":\"" + customerId + "\",\"sCNumberField\":\"" + getScNumber() + "\"," +
          "\"packageId\":\"" + roomEntries.get(roomPosition)[PACKAGE_ID_INDEX] + "\"}";
        AppUtils.log("PackageFragment", addOnsBody);
        if (AppUtils.isNetworkConnected(this)) {
            new AddOnListTask().execute();
        } else {
            Toast.makeText(SubsciptionPackActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts addOnsBody to requestUrl. It caches a non-null result under "product_addon_list" and
     * passes it to onAddOnsLoaded.
     */
    public class AddOnListTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // progressDialog is null if loadSmartCards never ran, so each show and dismiss call is
            // guarded.
            if (progressDialog != null) {
                progressDialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                // Any exception is swallowed, so a failed call leaves addOnsResponse unchanged.
                // Without an earlier result it stays null, and onPostExecute then shows the error
                // toast.
                addOnsResponse = wsMain.postForObject(addOnsBody, requestUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // UI work is done only when Application.isCurrentActivityRunning() returns true, so a
            // late result for a closed screen is dropped.
            if (Application.isCurrentActivityRunning()) {
                super.onPostExecute(aVoid);
                try {
                    if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (addOnsResponse != null) {
                        jsonCache.saveToCache("product_addon_list", addOnsResponse);
                        onAddOnsLoaded (addOnsResponse);
                    } else {
                        Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * A cached channel list wins and no request is made. On a cache miss the list is fetched for
     * productId, which is null when no smart-card data was cached.
     */
    private void loadChannels(String productId) {
        if (jsonCache.readFromCache("product_channel_list") != null){
            try {
                // The cache stores JSONObjects, so the channel array is wrapped under the key
                // "Channel" on save and unwrapped here.
                onChannelsLoaded(jsonCache.readFromCache("product_channel_list").getJSONArray("Channel"));
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            channelListUrl = "https://d2hinfinity.d2h.com/api/v2/product/ProductToChannelInfo/";
            channelListBody = "{\"productId\":\"" + productId + "\"}";
            if (AppUtils.isNetworkConnected(this)) {
                new ChannelListTask().execute();
            } else {
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the channel array for the product, caches it wrapped as {"Channel": [...]} and
     * passes it to onChannelsLoaded. A null array leaves the screen unchanged with no toast.
     */
    public class ChannelListTask extends AsyncTask<String, Void, Void> {
        protected void onPreExecute() {
            if (progressDialog != null) {
                progressDialog.show();
            }
            super.onPreExecute();
        }

        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                responseArray = wsMain.postForArray(channelListBody, channelListUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (Application.isCurrentActivityRunning()) {
                super.onPostExecute(aVoid);
                if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    if (responseArray != null) {
                        JSONObject responseObject = new JSONObject();
                        responseObject.put("Channel",responseArray);
                        jsonCache.saveToCache("product_channel_list",responseObject);
                        onChannelsLoaded (responseArray);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Converts each channel object into a String[5] and sets the count label, so 12 parsed
     * channels show "12 Channels". A missing key stops parsing and sets " 0 Channel", even if
     * earlier entries were already appended.
     */
    private void onChannelsLoaded(JSONArray response) {
        try {
            for (int i = 0; i < response.length(); i++) {
                String[] entry = new String[5];
                JSONObject jsonObject = response.getJSONObject(i);
                entry[0] = jsonObject.getString("ServiceId");
                entry[1] = jsonObject.getString("channelName");
                entry[2] = jsonObject.getString("ImageId");
                entry[3] = jsonObject.getString("GenreId");
                entry[4] = jsonObject.getString("GenreName");
                channelEntries.add(entry);
            }
            currentChannelsText.setText(String.valueOf(channelEntries.size()) + " Channels");
            // Only the first eight entries become icons; see renderChannelIcons.
            renderChannelIcons(channelEntries);
        } catch (Exception e) {
            currentChannelsText.setText(" 0 Channel");
            e.printStackTrace();
        }

    }

    /**
     * Returns silently without "AddOnList". Otherwise the two category lists are rebuilt from
     * scratch, so switching rooms replaces rather than appends their contents.
     */
    private void onAddOnsLoaded(JSONObject addOnsResponse) {
        try {
            if(!addOnsResponse.has("AddOnList")) {
                return;
            }
            JSONArray responseArray = addOnsResponse.getJSONArray("AddOnList");
            addOnCategoryList = new ArrayList();
            alaCarteList = new ArrayList();
            for (int i = 0; i < responseArray.length(); i++) {
                String[] addOnRow = new String[5];
                JSONObject responseObject = responseArray.getJSONObject(i);
                addOnRow[0] = responseObject.getString("CommercialProductId");
                addOnRow[1] = responseObject.getString("CommercialProductName");
                addOnRow[2] = responseObject.getString("Price");
                addOnRow[3] = responseObject.getString("CategoryId");
                addOnRow[4] = responseObject.getString("SCNumber");
                // Rows with any other CategoryId are dropped from both lists.
                if (addOnRow[3].equalsIgnoreCase("2")) {
                    addOnCategoryList.add(addOnRow);
                }
                if (addOnRow[3].equalsIgnoreCase("6")) {
                    alaCarteList.add(addOnRow);
                }
            }
            AddOnsCheckListAdapter addOnsAdapter = new AddOnsCheckListAdapter(SubsciptionPackActivity.this, addOnCategoryList, false);
            addOnsListView.setAdapter(addOnsAdapter);
            addOnsAdapter.notifyDataSetChanged();
            // Both lists sit inside a scroll view, so each is given a fixed height covering all
            // its rows.
            setListViewHeight(addOnsListView);
            AddOnsCheckListAdapter alaCarteAdapter = new AddOnsCheckListAdapter(SubsciptionPackActivity.this, alaCarteList, false);
            channelsListView.setAdapter(alaCarteAdapter);
            addOnsAdapter.notifyDataSetChanged();
            addOnsTitle1.setText("Addons");
            addOnsTitle2.setText("Ala Carte");
            setListViewHeight(channelsListView);
            // The current section becomes visible only after add-ons parse successfully.
            currentSectionLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Measures each row unconstrained and adds the dividers between rows. For example, three 40 px
     * rows with a 2 px divider give 120 + 2 × 2 = 124 px; an empty adapter gives height 0. Returns
     * false only when no adapter is set.
     */
    public static boolean setListViewHeight(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return false;
        int itemCount = listAdapter.getCount();
        int totalHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            View view = listAdapter.getView(i, null, listView);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        int dividerHeight = listView.getDividerHeight();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (dividerHeight * Math.max(0, itemCount - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
        return true;
    }

    /**
     * Positions past the end of roomEntries are ignored, which also covers an empty list.
     * Otherwise the card number is stored before loadAddOns, because that method reads it back
     * through getScNumber.
     */
    private void selectRoom(int position) {
        if (roomEntries.size() <= position) {
            return;
        }
        String[] room = roomEntries.get(position);
        setScNumber(room[SC_NUMBER_INDEX]);
        loadAddOns(position);
    }

    /**
     * A cached upgrade response is reused without a network call. The jsonCache null check covers
     * the offline start, where loadSmartCards never created it.
     */
    private void loadUpgrades() {
        if (jsonCache != null && jsonCache.readFromCache("product_upgrade_list") != null) {
            onUpgradesLoaded (jsonCache.readFromCache("product_upgrade_list"));
        } else {
            upgradeUrl = "https://d2hinfinity.d2h.com/api/v2/product/GetUpgradeDowngradeProductByCustomer/";
            // Only customerId and the fixed flow "UPGRADE" are sent; the selected card is not part
            // of this request.
            upgradeBody = "{\"customerId\":\"" + customerId + "\",\"ProcessFlow\":\"UPGRADE\"}";
            if (AppUtils.isNetworkConnected(this)) {
                new UpgradeListTask().execute();
            } else {
                Toast.makeText(SubsciptionPackActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Posts upgradeBody to upgradeUrl, caches a non-null result under "product_upgrade_list" and
     * passes it to onUpgradesLoaded. A null result shows an error toast.
     */
    public class UpgradeListTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            if (progressDialog != null) {
                progressDialog.show();
            }
            super.onPreExecute();
        }

        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                upgradeResponse = wsMain.postForObject(upgradeBody, upgradeUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (Application.isCurrentActivityRunning()) {
                super.onPostExecute(aVoid);
                if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    if (upgradeResponse != null) {
                        jsonCache.saveToCache("product_upgrade_list",upgradeResponse);
                        onUpgradesLoaded (upgradeResponse);
                    } else {
                        Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only when "exceptionStatus" contains "false" is the "UpgradeDowngradeProduct" array read.
     * Otherwise the response's "message" is shown in place of a product name. An empty array shows
     * "Upgrade Not Available!".
     */
    private void onUpgradesLoaded(JSONObject upgradeResponse) {
        try {
            String exceptionStatus = upgradeResponse.getString("exceptionStatus");
            if (exceptionStatus.contains("false")) {
                JSONArray responseArray = upgradeResponse.getJSONArray("UpgradeDowngradeProduct");
                if (responseArray.length() == 0) {
                    upProductName.setText("Upgrade Not Available!");
                } else {
                    ArrayList upgradeProducts = new ArrayList();
                    for (int i = 0; i < responseArray.length(); i++) {
                        String[] upgradeRow = new String[4];
                        JSONObject jsonObject = responseArray.getJSONObject(i);
                        upgradeRow[0] = jsonObject.getString("productId");
                        upgradeRow[1] = jsonObject.getString("productName");
                        upgradeRow[2] = jsonObject.getString("minBalance");
                        upgradeRow[3] = jsonObject.getString("price");
                        // Only products priced strictly above the current pack are offered. With
                        // base 350, a 350 product is dropped and a 399 one is kept. With a null or
                        // "null" basePrice there is nothing to compare, so every product is
                        // offered.
                        if (basePrice == null || basePrice.equals("null") || Float.parseFloat(upgradeRow[3]) > Float.parseFloat(basePrice)) {
                            upgradeProducts.add(upgradeRow);
                        }
                    }
                    // The adapter also receives the current add-ons, the current channels and the
                    // selected card number.
                    UpgradeAdapter upgradeAdapter = new UpgradeAdapter(SubsciptionPackActivity.this, upgradeProducts, addOnCategoryList, channelEntries, getScNumber());
                    upgradeList.setAdapter(upgradeAdapter);
                    upgradeAdapter.notifyDataSetChanged();
                    // The placeholder layout is hidden and the list shown only when at least one
                    // product was parsed, even if the price filter removed them all.
                    upRelativeLayout.setVisibility(View.GONE);
                    upgradeList.setVisibility(View.VISIBLE);
                }
            } else {
                upProductName.setText(upgradeResponse.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the JSON cache and the progress dialog, then dismisses the dialog at once, leaving
     * it ready for the tasks to show. Reads customerId from preferences, with "" as the default.
     */
    private void loadSmartCards() {
        LocalDataStore localDataStore = new LocalDataStore(this);
        jsonCache = new JsonObjectCache();
        progressDialog = AppUtils.createProgressDialog(SubsciptionPackActivity.this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        try {
            customerId = AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");
            String cachedScData = localDataStore.getCachedJson();
            if (cachedScData != null) {
                JSONArray cachedScDataArray = new JSONArray(cachedScData);
                for (int i = 0; i < cachedScDataArray.length(); i++) {
                    // Slot 1, the name, starts null here. The null branch below therefore fills it
                    // with the card number.
                    String[] entry = new String[3];
                    entry[SC_NUMBER_INDEX] = cachedScDataArray.getJSONObject(i).getJSONObject("SmartCard").getString("Number");

                    if (entry[NAME_INDEX] != null && entry[NAME_INDEX].toLowerCase().equals("room")) {
                        entry[NAME_INDEX] = entry[NAME_INDEX] + " " + entry[SC_NUMBER_INDEX];
                    } else if (entry[NAME_INDEX] == null || entry[NAME_INDEX].equalsIgnoreCase("")) {
                        entry[NAME_INDEX] = entry[SC_NUMBER_INDEX];
                    }

                    // For each card the category 1 product supplies the package id and also sets
                    // the shared basePrice, productLabel and productId, so the last card processed
                    // wins. Another category supplies the id only while none is set. For example,
                    // [cat 3 "A", cat 1 "B"] yields "B", and [cat 1 "B", cat 3 "A"] also yields
                    // "B".
                    JSONArray ProductListarray = cachedScDataArray.getJSONObject(i).getJSONArray("CommercialProductList");
                    for (int j = 0; j < ProductListarray.length(); j++) {
                        int categoryId = Integer.parseInt(ProductListarray.getJSONObject(j).getString("CategoryId"));
                        if (categoryId == 1) {
                            basePrice = ProductListarray.getJSONObject(j).getString("Price");
                            if (!ProductListarray.getJSONObject(j).getString("Price").equals("null")) {
                                // A name "Gold" with price "350" gives the label "Gold ( ₹
                                // 350pm)"; a price of "null" leaves just the name.
                                productLabel = ProductListarray.getJSONObject(j).getString("CommercialProductName") + " ( ₹ " + basePrice + "pm)";
                            } else {
                                productLabel = ProductListarray.getJSONObject(j).getString("CommercialProductName");
                            }
                            productId = ProductListarray.getJSONObject(j).getString("CommercialProductId");
                            entry[PACKAGE_ID_INDEX] = productId;
                        } else if (entry[PACKAGE_ID_INDEX] == null) {
                            entry[PACKAGE_ID_INDEX] = ProductListarray.getJSONObject(j).getString("CommercialProductId");
                        }
                    }
                    roomEntries.add(entry);
                }
                // Starts the add-on request for the first card, whose entry sits at position 0 of
                // both roomEntries and the spinner.
                selectRoom(0);
            }
            currentProductName.setText(productLabel);
            System.gc();
            // Channels are requested for the base product taken from the cards' category 1
            // product.
            loadChannels (productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one TableRow of eight slots, each a 4 px white separator followed by a square icon
     * one sixth of the display width wide. On a 1080 px wide display each icon is 180 px. Slots
     * beyond the channel count, or whose load throws, get the default image.
     */
    public void renderChannelIcons(ArrayList channalList) {
        int width = CommonUtils.getDisplaySize().x / 6;
        int height = width;
        try {
            TableRow row = new TableRow(this);
            row.setGravity(Gravity.LEFT);
            for (int i = 0; i < 8; i++) {
                ImageView icon = new ImageView(this);
                try {
                    if (channalList.size() > i) {
                        // The icon image is looked up by ServiceId, slot 0 of the channel entry,
                        // and Picasso falls back to the default drawable on error.
                        String iconUrl = "https://infinitymedia.d2h.com/uploads/channel/" + ((String[]) channalList.get(i))[0] + ".jpg";
                        Picasso.with(Application.getAppContext()).load(iconUrl).error(R.drawable.defult_channal_image).into(icon);
                    } else {
                        Picasso.with(Application.getAppContext()).load(R.drawable.defult_channal_image).into(icon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Picasso.with(Application.getAppContext()).load(R.drawable.defult_channal_image).into(icon);
                }
                icon.setBackgroundResource(R.drawable.border_channel_icon);
                TableRow.MarginLayoutParams iconParams = new TableRow.LayoutParams(width, height);
                iconParams.setMargins(1, 1, 1, 1);

                View sep = new View(this);
                sep.setLayoutParams(new TableRow.LayoutParams(4, ViewGroup.LayoutParams.MATCH_PARENT));
                sep.setBackgroundColor(Color.WHITE);
                row.addView(sep);

                icon.setLayoutParams(iconParams);
                row.addView(icon);
            }
            // Adds a new row on every call; earlier rows in currentTable are not removed.
            currentTable.addView(row, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
            e.getMessage();

        }
        scrollToTop();
    }

    /**
     * Posted rather than run directly, so it scrolls only after pending layout passes. Views added
     * just before are then measured and the pane really lands at the top.
     */
    private void scrollToTop() {
        currentScrollView.post(new Runnable() {
            @Override
            public void run() {
                currentScrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * Card number of the selected room, set only by selectRoom. It is null until the first
     * selection.
     */
    public String getScNumber() {
        return scNumber;
    }

    public void setScNumber(String scNumber) {
        this.scNumber = scNumber;
    }
}
