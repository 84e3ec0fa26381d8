/*
 * Shows two grids for the selected smart card, one for applicable and one for subscribed items,
 * either add-ons or a-la-carte channels, with a tab switch between the two kinds. The user changes
 * card with arrows, swipes or a spinner. onCreate reads the card list from local storage and loads
 * the applicable list. Once that list is parsed, the subscribed list is loaded, so the two
 * requests for a kind run one after the other on that path. A load method reuses a cached reply
 * when the card matches the one last fetched for that kind, and otherwise starts a background
 * task. That task posts the shared requestBody and URL fields and caches a reply whose
 * ResponseCode is 0. Parsed rows are saved per kind so a tab switch can rebuild both grids without
 * a request, and the two panels trade weight, opacity and enabled state depending on which one was
 * tapped.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.GridViewScrollable;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import app.adapters.AddOnsAdapter;
import com.zenderia.infinity.SwipeTouchListener;
import com.zenderia.infinity.lib.event.EventBus;
import com.zenderia.infinity.runnables.ConcurrentExecutor;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenderia.utilities.LocalDataStore;

/**
 * Acts as its own click, grid-item and spinner listener. onClick tells sources apart by comparing
 * view ids, while onItemSelected uses only the position, whichever spinner sent it.
 */
public class AddonsTabActivity extends Activity implements OnClickListener, OnItemClickListener, OnItemSelectedListener {

    private Button homeButton, tvGuideButton, cinemaButton, rechargeButton, helpButton, packageButton, addonsButton, logoutButton;
    private TextView addonsTextView, alacarteTextView, applicableTextView,
            subscribeTextView, roomNameTextView;
    private GridViewScrollable applicableGridView, subscribeGridView;
    private RelativeLayout applicableLayout, subscribeLayout;
    private TableRow addRemoveRow;
    private Spinner scnSpinner, roomNameSpinner;
    private ImageView applicableImageView, subscribeImageView, leftArrow,
            rightArrow;
    private LinearLayout applicableContainer, subscribeContainer, roomNameContainer;
    private View fadeView, whiteLine;
    private EditText searchEditText;
    private final String tag = "AddonsTabActivity";
    /**
     * Both dimensions are MATCH_PARENT, so inside a LinearLayout whose only weighted children are
     * these two containers, the weights share out negative space. The child holding the 0.2 params
     * then ends up larger than the one holding 0.8. Each params object is handed to one container
     * at a time, and the two swap in parseSubscribedList and in the panel clicks.
     */
    LinearLayout.LayoutParams largeWeightParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT, 0.8f);
    LinearLayout.LayoutParams smallWeightParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT, 0.2f);
    /**
     * The fetch methods fill requestBody, applicableUrl and subscribeUrl, and the background tasks
     * copy them when created. Each must be set before its task is created.
     */
    private String tabType, scNumber, alacarteScNumber, selectedScNumber, applicableUrl, subscribeUrl,
            requestBody, customerId, packageId, commercialProductId;
    /**
     * Not used by the background tasks, which each keep their own reply.
     */
    private JSONObject response;
    /**
     * Scratch list that each parse method rebuilds. After a parse it is also stored as one of the
     * four saved row lists, chosen by tabType and by which parse ran.
     */
    private ArrayList parsedRows;
    private JSONArray productArray;
    /**
     * Holds one String[2] per smart card, with the card number at [0] and a label at [1].
     * loadScnList fills only [0], and showScnAt and populateRoomSpinner skip the label when [1] is
     * null.
     */
    private ArrayList scnEntries = new ArrayList();
    /**
     * Saved rows per kind and panel. The tab branches of onClick reuse them when the applicable
     * list is non-empty. The arrows and swipes clear all four on every card change, so rows from
     * one card are not shown for another.
     */
    private ArrayList addonRows = new ArrayList();
    private ArrayList subscribedAddonRows = new ArrayList();
    private ArrayList alacarteRows = new ArrayList();
    private ArrayList subscribedAlacarteRows = new ArrayList();
    private JsonObjectCache cache;
    private LocalDataStore localStore;
    /**
     * Index into scnEntries that the arrows and swipes move. onItemSelected does not update it, so
     * after a spinner pick the arrows continue from the previous index.
     */
    private int scnIndex = 0;
    /**
     * Holds whichever adapter was created last. After a tab switch from saved rows, that is the
     * subscribed one.
     */
    private AddOnsAdapter adapter;
    private ImageView roomNameOptionView, searchOptionView;
    /**
     * Shared by both task kinds. Each task shows it before posting and dismisses it when done.
     */
    private ProgressDialog progressDialog;

    /**
     * The && stops before scNumber is dereferenced when the cache has no entry. That matters
     * because scNumber stays null until a fetch sets it. A cached reply is reused only for the
     * card the add-on fetch last used: for example, cached for card 111 with 222 now selected goes
     * to fetchAvailableAddons.
     */
    private void loadAvailableAddons() {
        if (cache.readFromCache("available_addon_list_jsonObj") != null
                && scNumber.equalsIgnoreCase(selectedScNumber)) {
            parseAvailableList(cache.readFromCache("available_addon_list_jsonObj"));
        } else {
            // fetch add-ons from webservice
            fetchAvailableAddons();
        }
    }

    /**
     * The cache check compares alacarteScNumber, where the a-la-carte fetch records its card.
     */
    private void loadAvailableAlacarte() {
        if (cache.readFromCache("available_alacarte_list_jsonObj") != null
                && alacarteScNumber.equalsIgnoreCase(selectedScNumber)) {
            parseAvailableList(cache.readFromCache("available_alacarte_list_jsonObj"));
        } else {
            // fetch alacarte from webservice
            fetchAvailableAlacarte();
        }
    }

    /**
     * Uses the same scNumber check as the applicable list, so after a card change a subscribed
     * reply cached for the old card is not reused. The fetch branch builds the same body as
     * fetchAvailableAddons but sets only subscribeUrl, not applicableUrl.
     */
    private void loadSubscribedAddons() {
        if (cache.readFromCache("subscribe_addon_list_jsonObj") != null
                && scNumber.equalsIgnoreCase(selectedScNumber)) {
            parseSubscribedList(cache.readFromCache("subscribe_addon_list_jsonObj"));
        } else {
            // fetch add-ons from webservice
            scNumber = getSelectedScNumber();
            packageId = commercialProductId;
            subscribeUrl = "https://tv-portal.example/api/v2/product/GetAddOnsByCustomerIdAndSCNoWithResponseId/";
            requestBody = "{\"customerId\":\"" + customerId + "\",\"sCNumberField\":" + "\"" + scNumber + "\","
                    + "\"packageId\":\"" + packageId + "\"" + "}";
            // Must come after the assignments above, because the task copies requestBody and
            // subscribeUrl when it is constructed. Changing those fields later does not affect a
            // task already created.
            new SubscribedListTask().executeOnExecutor(ConcurrentExecutor.getExecutor());
        }
    }

    /**
     * Mirrors loadSubscribedAddons but keys the cache check on alacarteScNumber. Its request body
     * carries only customerId and the card number, with no packageId.
     */
    private void loadSubscribedAlacarte() {
        if (cache.readFromCache("subscribe_alacarte_list_jsonObj") != null
                && alacarteScNumber.equalsIgnoreCase(selectedScNumber)) {
            parseSubscribedList(cache.readFromCache("subscribe_alacarte_list_jsonObj"));
        } else {
            // fetch alacarte from webservice
            alacarteScNumber = getSelectedScNumber();
            subscribeUrl = "https://tv-portal.example/api/v2/alacarte/GetChannelsByCustomerIdAndSCNoWithClientAuthentication/";
            requestBody = "{\"customerId\":\"" + customerId + "\",\"sCNumberField\":" + "\"" + alacarteScNumber + "\"}";
            new SubscribedListTask().executeOnExecutor(ConcurrentExecutor.getExecutor());
        }
    }

    /**
     * Registers the activity for every navigation button, both tab labels, both panels, the
     * add/remove row, the arrows and both spinners. It also gives the add-ons navigation button
     * its hover background to mark the current tab.
     */
    private void bindListeners() {
        // set on click listeners
        homeButton.setOnClickListener(this);
        tvGuideButton.setOnClickListener(this);
        cinemaButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        packageButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        addonsTextView.setOnClickListener(this);
        alacarteTextView.setOnClickListener(this);
        addRemoveRow.setOnClickListener(this);

        subscribeGridView.setOnItemClickListener(this);
        applicableGridView.setOnItemClickListener(this);
        scnSpinner.setOnItemSelectedListener(this);
        applicableLayout.setOnClickListener(this);
        subscribeLayout.setOnClickListener(this);
        addonsButton.setBackgroundResource(R.drawable.addons_hover);
        rightArrow.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        roomNameSpinner.setOnItemSelectedListener(this);
        roomNameOptionView.setOnClickListener(this);
        searchOptionView.setOnClickListener(this);
        searchEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // Losing focus hides the soft keyboard for the search box, so it does not stay
                // open once the user taps elsewhere.
                if (focus == false) {
                    CommonUtils.hideKeyboard(view);
                }
            }
        });
        // Swiping right moves to the next card and swiping left to the previous one, bounded by
        // scnEntries. Each move clears the saved rows and calls refreshTab for the new card.
        roomNameTextView.setOnTouchListener(new SwipeTouchListener(getApplication()) {
            @Override
            public void onSwipeRight() {
                // With 3 cards and scnIndex 2, the test 2 < 2 fails, so the last card is a hard
                // stop. With no cards, size() - 1 is -1 and nothing happens.
                if (scnIndex < scnEntries.size() - 1) {
                    scnIndex += 1;
                    showScnAt(scnIndex);

                    // clear Saved List Definations
                    addonRows.clear();
                    subscribedAddonRows.clear();
                    alacarteRows.clear();
                    subscribedAlacarteRows.clear();

                    refreshTab();
                }
            }

            @Override
            public void onSwipeLeft() {
                if (scnIndex > 0) {
                    scnIndex -= 1;
                    showScnAt(scnIndex);

                    // clear Saved List Definations
                    addonRows.clear();
                    subscribedAddonRows.clear();
                    alacarteRows.clear();
                    subscribedAlacarteRows.clear();
                    refreshTab();
                }
            }
        });
    }

    /**
     * Builds spinner labels in scnEntries order. When the label equals the number, only the number
     * is shown; otherwise the label comes first, so ["12345","Bedroom"] gives "Bedroom 12345".
     * Entries with a null label are left out, so the spinner can hold fewer items than scnEntries.
     */
    private void populateRoomSpinner() {
        ArrayList trackedEntries = new ArrayList();
        for (int i = 0; i < scnEntries.size(); i++) {
            if (((String[]) scnEntries.get(i))[1] != null) {
                if (((String[]) scnEntries.get(i))[1].equals(((String[]) scnEntries.get(i))[0])) {
                    trackedEntries.add(((String[]) scnEntries.get(i))[1]);
                } else {
                    trackedEntries.add(((String[]) scnEntries.get(i))[1] + " " + ((String[]) scnEntries.get(i))[0]);
                }
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, trackedEntries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        roomNameSpinner.setAdapter(adapter);
    }

    /**
     * Recurses through nested groups. Every group, including the top one, gets setEnabled, while
     * leaf views get clickable, focusable and activated instead of setEnabled. Only children that
     * exist at the moment of the call are touched, so views the grid creates later keep their
     * default state.
     */
    private static void setGroupEnabled(ViewGroup group, boolean enabled) {
        group.setEnabled(enabled);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                setGroupEnabled((ViewGroup) child, enabled);
            } else {
                child.setClickable(enabled);
                child.setFocusable(enabled);
                child.setActivated(enabled);
            }
        }
    }

    /**
     * Records the card in alacarteScNumber so the a-la-carte cache checks can compare against it.
     * The body has no packageId. Only applicableUrl is copied by AvailableListTask, and the
     * subscribeUrl set here is set again by loadSubscribedAlacarte before any subscribed fetch.
     */
    private void fetchAvailableAlacarte() {
        alacarteScNumber = getSelectedScNumber();
        applicableUrl = "alacarte/GetApplicableChannels/";
        subscribeUrl = "https://tv-portal.example/api/v2/alacarte/GetChannelsByCustomerIdAndSCNoWithClientAuthentication/";
        requestBody = "{\"customerId\":\"" + customerId + "\",\"sCNumberField\":" + "\"" + alacarteScNumber + "\"}";
        new AvailableListTask().executeOnExecutor(ConcurrentExecutor.getExecutor());
    }

    /**
     * Records the card in scNumber, which both add-on cache checks compare. Example: customerId
     * C1, card 111 and package 7 give {"customerId":"C1","sCNumberField":"111","packageId":"7"}.
     * If no category-1 product was found, commercialProductId is null and Java concatenation
     * writes the text null inside the quotes.
     */
    private void fetchAvailableAddons() {
        scNumber = getSelectedScNumber();
        packageId = commercialProductId;
        applicableUrl = "https://tv-portal.example/api/v2/product/GetApplicableAddOnsWithResponseId/";
        subscribeUrl = "https://tv-portal.example/api/v2/product/GetAddOnsByCustomerIdAndSCNoWithResponseId/";
        requestBody = "{\"customerId\":\"" + customerId + "\",\"sCNumberField\":" + "\"" + scNumber + "\","
                + "\"packageId\":\"" + packageId + "\"" + "}";
        new AvailableListTask().executeOnExecutor(ConcurrentExecutor.getExecutor());
    }

    /**
     * Opens DialogCustomAlertMsg with request code 1, the code onActivityResult checks. The
     * message travels in the msg extra and the type extra is fixed to NoAddOns.
     */
    private void showNoAddOnsDialog(String title) {
        Intent dialogIntent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
        dialogIntent.putExtra("type", "NoAddOns");
        dialogIntent.putExtra("msg", title);
        startActivityForResult(dialogIntent, 1);
    }

    /**
     * Must run before bindListeners and resetLayout, which dereference these fields. The head text
     * view is kept local because only its title is set. The search option icon starts hidden and
     * the room-name bar starts visible.
     */
    private void findViews() {
        // get the view controls ref
        homeButton = (Button) findViewById(R.id.home_Button);
        tvGuideButton = (Button) findViewById(R.id.tvGuide_Button);
        cinemaButton = (Button) findViewById(R.id.cinema_Button);
        rechargeButton = (Button) findViewById(R.id.recharge_Button);
        helpButton = (Button) findViewById(R.id.help_Button);
        packageButton = (Button) findViewById(R.id.package_Button);
        addonsButton = (Button) findViewById(R.id.addons_Button);
        logoutButton = (Button) findViewById(R.id.logout_Button);
        TextView headTextView = (TextView) findViewById(R.id.addons_head);
        addonsTextView = (TextView) findViewById(R.id.addons_textView);
        alacarteTextView = (TextView) findViewById(R.id.alacarte_textView);
        applicableTextView = (TextView) findViewById(R.id.applicable_textView);
        subscribeTextView = (TextView) findViewById(R.id.subscribe_textView);
        applicableGridView = (GridViewScrollable) findViewById(R.id.applicable_gridView);
        subscribeGridView = (GridViewScrollable) findViewById(R.id.subscribe_gridView);
        addRemoveRow = (TableRow) findViewById(R.id.addRemove_tableRow);
        searchEditText = (EditText) findViewById(R.id.search_editText);
        roomNameContainer = (LinearLayout) findViewById(R.id.room_name_ll);
        roomNameTextView = (TextView) findViewById(R.id.room_name_txtv);
        leftArrow = (ImageView) findViewById(R.id.left_imageView);
        rightArrow = (ImageView) findViewById(R.id.right_imageView);
        roomNameSpinner = (Spinner) findViewById(R.id.room_name_spinner);
        roomNameOptionView = (ImageView) findViewById(R.id.roomName_option);
        searchOptionView = (ImageView) findViewById(R.id.search_option);
        searchOptionView.setVisibility(View.GONE);

        applicableImageView = (ImageView) findViewById(R.id.applicable_imageView);
        subscribeImageView = (ImageView) findViewById(R.id.subscribe_imageView);
        fadeView = findViewById(R.id.fade_view2);
        whiteLine = findViewById(R.id.white_line);
        applicableLayout = (RelativeLayout) findViewById(R.id.applicable_rl);
        subscribeLayout = (RelativeLayout) findViewById(R.id.subscribe_rl);
        applicableContainer = (LinearLayout) findViewById(R.id.applicable_ll);
        subscribeContainer = (LinearLayout) findViewById(R.id.subscribe_ll);
        scnSpinner = (Spinner) findViewById(R.id.scnNo_spinner);
        headTextView.setText("Add-ons & A-la-carte");
        roomNameContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both panels and calls a fetch method directly, so every card change goes to the
     * network and never to the cache. tabType is tested with contains("addon"), and the shown code
     * sets it only to "addon" or "alacarte".
     */
    private void refreshTab() {
        applicableLayout.setVisibility(View.GONE);
        applicableGridView.setVisibility(View.GONE);
        subscribeLayout.setVisibility(View.GONE);
        subscribeGridView.setVisibility(View.GONE);
        if (tabType.contains("addon")) {
            fetchAvailableAddons();
        } else {
            fetchAvailableAlacarte();
        }
    }

    /**
     * Does nothing unless ResponseCode is "0". The current tabType decides whether AddOnList or
     * Channels is read. A missing key makes getString throw, and the catch then abandons the whole
     * parse: no grid is set and the subscribed list is not loaded.
     */
    private void parseAvailableList(JSONObject response) {
        try {

            if (response.getString("ResponseCode").equalsIgnoreCase("0")) {
                if (tabType.contains("addon")) {
                    productArray = response.getJSONArray("AddOnList");
                } else {
                    productArray = response.getJSONArray("Channels");
                }
                parsedRows = new ArrayList();
                if (productArray.length() > 0) {
                    for (int i = 0; i < productArray.length(); i++) {
                        // Rows from both parse methods use the same 23-slot order, Action at 0
                        // through Status at 22, and both are handed to AddOnsAdapter, so the two
                        // loops must stay in step.
                        String row[] = new String[23];
                        JSONObject product = productArray.getJSONObject(i);
                        row[0] = product.getString("Action");
                        row[1] = product.getString("AgreementDetailId");
                        row[2] = product.getString("CategoryId");
                        row[3] = product.getString("CategoryName");
                        row[4] = product.getString("CommercialProductId");
                        row[5] = product.getString("CommercialProductName");
                        row[6] = product.getString("CustomerId");
                        row[7] = product.getString("DBR");
                        row[8] = product.getString("DeviceStatus");
                        row[9] = product.getString("Exception");
                        row[10] = product.getString("ExceptionArea");
                        row[11] = product.getString("IsActivated");
                        row[12] = product.getString("IsChecked");
                        row[13] = product.getString("IsDeviceLinked");
                        row[14] = product.getString("IsException");
                        row[15] = product.getString("LinkedPadId");
                        row[16] = product.getString("LockInPeriod");
                        row[17] = product.getString("PackageId");
                        row[18] = product.getString("Price");
                        row[19] = product.getString("SCNumber");
                        row[20] = product.getString("STBName");
                        row[21] = product.getString("STBNumber");
                        row[22] = product.getString("Status");
                        // The Pending test ignores case. Three products with Status Active,
                        // pending and Active give two rows, and the pending one is dropped.
                        if (!product.getString("Status").equalsIgnoreCase("Pending")) {
                            parsedRows.add(row);
                        }
                    }
                    // An adapter is built only when the array has entries. For an empty array the
                    // grid keeps its previous adapter and the saved row list is not replaced.
                    adapter = new AddOnsAdapter(this, parsedRows,
                            getSelectedScNumber(), tabType, customerId,
                            addRemoveRow);
                    applicableGridView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    if (tabType.contains("addon")) {
                        addonRows = parsedRows;
                    } else {
                        alacarteRows = parsedRows;
                    }
                    // A list whose entries are all Pending gives 0 rows, so the panel stays hidden
                    // even though the reply succeeded.
                    if (adapter.getCount() > 0) {
                        applicableLayout.setVisibility(View.VISIBLE);
                        applicableGridView.setVisibility(View.VISIBLE);
                    }
                }
                // Runs even when the array was empty. This chains the subscribed load after the
                // applicable one on every successful parse.
                if (tabType.contains("addon")) {
                    loadSubscribedAddons();
                } else {
                    loadSubscribedAlacarte();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores positions past the end, including any position when there are no cards. The selected
     * card is set even when the label is null and the room-name text is left unchanged.
     */
    private void showScnAt(int position) {
        if (scnEntries.size() == 0 || scnEntries.size() <= position) return;
        if (((String[]) scnEntries.get(position))[1] != null) {
            if (((String[]) scnEntries.get(position))[1].equals(((String[]) scnEntries.get(position))[0])) {
                roomNameTextView.setText(((String[]) scnEntries.get(position))[1]);
            } else {
                roomNameTextView.setText(((String[]) scnEntries.get(position))[1] + " " + ((String[]) scnEntries.get(position))[0]);
            }
        }
        setSelectedScNumber(((String[]) scnEntries.get(position))[0]);
    }

    /**
     * Unlike parseAvailableList, this method does not check ResponseCode. Its callers pass either
     * a reply the task has checked or a cache entry, and the shown code saves only replies with
     * code 0.
     */
    private void parseSubscribedList(JSONObject response) {
        try {
            if (tabType.contains("addon")) {
                productArray = response.getJSONArray("AddOnList");
            } else {
                productArray = response.getJSONArray("Channels");
            }
            parsedRows = new ArrayList();
            if (productArray.length() > 0) {
                for (int i = 0; i < productArray.length(); i++) {
                    String row[] = new String[23];
                    JSONObject product = productArray.getJSONObject(i);
                    row[0] = product.getString("Action");
                    row[1] = product.getString("AgreementDetailId");
                    row[2] = product.getString("CategoryId");
                    row[3] = product.getString("CategoryName");
                    row[4] = product.getString("CommercialProductId");
                    row[5] = product.getString("CommercialProductName");
                    row[6] = product.getString("CustomerId");
                    row[7] = product.getString("DBR");
                    row[8] = product.getString("DeviceStatus");
                    row[9] = product.getString("Exception");
                    row[10] = product.getString("ExceptionArea");
                    row[11] = product.getString("IsActivated");
                    row[12] = product.getString("IsChecked");
                    row[13] = product.getString("IsDeviceLinked");
                    row[14] = product.getString("IsException");
                    row[15] = product.getString("LinkedPadId");
                    row[16] = product.getString("LockInPeriod");
                    row[17] = product.getString("PackageId");
                    row[18] = product.getString("Price");
                    row[19] = product.getString("SCNumber");
                    row[20] = product.getString("STBName");
                    row[21] = product.getString("STBNumber");
                    row[22] = product.getString("Status");
                    if (!product.getString("Status").equalsIgnoreCase("Pending")) {
                        parsedRows.add(row);
                    }
                }
                adapter = new AddOnsAdapter(this, parsedRows,
                        getSelectedScNumber(), tabType, customerId,
                        addRemoveRow);
                subscribeGridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                if (tabType.contains("addon")) {
                    subscribedAddonRows = parsedRows;
                } else {
                    subscribedAlacarteRows = parsedRows;
                }
                if (adapter.getCount() > 0) {
                    subscribeLayout.setVisibility(View.VISIBLE);
                    subscribeGridView.setVisibility(View.VISIBLE);
                }

                // Shows the divider and fade and gives the subscribed container the 0.8 params and
                // the applicable one the 0.2 params. The panel clicks in onClick assign the same
                // params the other way round.
                whiteLine.setVisibility(View.VISIBLE);
                fadeView.setVisibility(View.VISIBLE);
                whiteLine.setVisibility(View.VISIBLE);
                applicableContainer.setLayoutParams(smallWeightParams);
                subscribeContainer.setLayoutParams(largeWeightParams);

            } else {
                // Reached when the subscribed array is empty. The subscribed grid, its saved rows
                // and its visibility keep their previous state.
                showNoAddOnsDialog("No active product found on given Smart Card.");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Posts requestBody to applicableUrl, both copied when the task is created. A network or parse
     * exception is swallowed and leaves this task's response null.
     */
    public class AvailableListTask extends AsyncTask<String, Void, Void> {

        private final String body = requestBody, url = applicableUrl;
        /**
         * Written on the background thread and read in onPostExecute on the UI thread. AsyncTask
         * orders those two calls, so no extra synchronization is used.
         */
        private JSONObject response;

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain service = new WSMain();
                response = service.postForObject(body, url);
            } catch (Exception ex) {
            }
            return null;
        }



        @Override
        protected void onPreExecute() {
            // When two tasks overlap, both show the same dialog. The first one to finish dismisses
            // it while the other is still running.
            progressDialog.show();
            super.onPreExecute();
        }



        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // dismiss can throw IllegalArgumentException when the dialog's window is no longer
                // attached, for example after the activity has gone. Catching it lets the reply
                // still be handled.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
            }
            try {
                // Parse Response
                if (response != null) {
                    if (response.getString("ResponseCode").equalsIgnoreCase("0")) {
                        // tabType is read when the reply arrives, not when the request was made.
                        // The cache key and the parse therefore follow whichever tab is current at
                        // that moment.
                        if (tabType.contains("addon")) {
                            cache.saveToCache("available_addon_list_jsonObj", response);
                        } else {
                            cache.saveToCache("available_alacarte_list_jsonObj", response);
                        }
                        parseAvailableList(response);
                    } else {
                        // A non-zero code shows the reply's Message and hides the subscribed
                        // panel, then still loads the subscribed list. The subscribed items can
                        // therefore appear even when no applicable list came back.
                        showNoAddOnsDialog(response.getString("Message"));
                        subscribeLayout.setVisibility(View.GONE);
                        subscribeGridView.setVisibility(View.GONE);

                        if (tabType.contains("addon")) {
                            loadSubscribedAddons();
                        } else {
                            loadSubscribedAlacarte();
                        }

                    }
                } else {
                    // A null reply means the post threw or returned nothing. Only a toast follows,
                    // and the subscribed list is not loaded on this path.
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A missing ResponseCode or Message makes getString throw, and the handling stops
                // here without showing anything.
                e.getMessage();
            }
        }
    }

    /**
     * Posts requestBody to subscribeUrl. It follows the same copied-request and swallowed-exception
     * pattern as AvailableListTask.
     */
    public class SubscribedListTask extends AsyncTask<String, Void, Void> {

        private final String body = requestBody, url = subscribeUrl;
        private JSONObject response;

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain service = new WSMain();
                response = service.postForObject(body, url);
            } catch (Exception ex) {
            }
            return null;
        }



        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }



        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
            }

            try {
                // Parse Response
                if (response != null) {
                    // Only replies with code 0 reach the cache. A failed reply leaves any earlier
                    // entry in place, and the next load retries the network only if the card check
                    // fails.
                    if (response.getString("ResponseCode").equalsIgnoreCase("0")) {
                        if (tabType.contains("addon")) {
                            cache.saveToCache("subscribe_addon_list_jsonObj", response);
                        } else {
                            cache.saveToCache("subscribe_alacarte_list_jsonObj", response);
                        }
                        parseSubscribedList(response);
                    } else {
                        // The subscribed panel is hidden, but its grid adapter and saved rows stay
                        // as they were.
                        showNoAddOnsDialog(response.getString("Message"));
                        subscribeLayout.setVisibility(View.GONE);
                        subscribeGridView.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Must run before loadScnList, which needs localStore, and before any load method, which needs
     * cache and progressDialog. customerId is read with "" as the default and stays null if the
     * read throws. Either value is written into every request body as text.
     */
    private void initServices() {
        localStore = new LocalDataStore(getApplicationContext());
        cache = new JsonObjectCache();
        cache.clearCache();
        progressDialog = AppUtils.createProgressDialog(this);
        progressDialog.dismiss();
        try {
            customerId = AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");
        } catch (Exception e) {
        }
    }

    private void loadScnList() {
        // This local name shadows the cache field inside the method, so cache here is the stored
        // smart-card JSON string, not the reply cache.
        String cache = localStore.getSmartCardJson();
        if (cache != null) {
            try {
                JSONArray cacheJson = new JSONArray(cache);
                for (int i = 0, len = cacheJson.length(); i < len; i++) {
                    String scnEntry[] = new String[2];
                    JSONObject entry = cacheJson.getJSONObject(i);
                    // Each array element must hold a SmartCard object with a Number. A missing key
                    // throws JSONException, which skips populateRoomSpinner and showScnAt but
                    // keeps the entries already added.
                    JSONObject scn = entry.getJSONObject("SmartCard");
                    scnEntry[0] = scn.getString("Number");
                    scnEntries.add(scnEntry);

                    // get commercial package id
                    JSONArray commercialProductList = cacheJson.getJSONObject(i).getJSONArray("CommercialProductList");
                    for (int j = 0; j < commercialProductList.length(); j++) {
                        // A non-numeric CategoryId throws NumberFormatException, which the
                        // JSONException catch below does not handle.
                        int categoryId = Integer.parseInt(commercialProductList.getJSONObject(j).getString("CategoryId"));
                        if (categoryId == 1) {
                            // The loop keeps overwriting, so the last category-1 product across
                            // all cards wins. If card A lists P1 and card B lists P2, both in
                            // category 1, commercialProductId ends as P2 and every add-on request
                            // uses it.
                            commercialProductId = commercialProductList.getJSONObject(j).getString("CommercialProductId");
                        }
                    }
                }
                populateRoomSpinner();

                // Selects the first card before onCreate's first load, which compares and sends
                // selectedScNumber.
                showScnAt(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the applicable panel in front at full opacity and dims the subscribed panel to 0.4,
     * with the arrow image shown only on the subscribed side. It also hides the fade and divider
     * and makes the add/remove row INVISIBLE, so the row keeps its space.
     */
    private void resetLayout() {
        // set default layout properties
        applicableContainer.setAlpha(1f);
        subscribeContainer.setAlpha(0.4f);
        applicableImageView.setVisibility(View.GONE);
        subscribeImageView.setVisibility(View.VISIBLE);
        fadeView.setVisibility(View.GONE);
        whiteLine.setVisibility(View.GONE);
        addRemoveRow.setVisibility(View.INVISIBLE);
    }

    /**
     * The selected card feeds the cache checks, the fetch bodies and every AddOnsAdapter.
     */
    public String getSelectedScNumber() {
        return selectedScNumber;
    }

    public void setSelectedScNumber(String selectedScNumber) {
        this.selectedScNumber = selectedScNumber;
    }
    /**
     * Request code 1 is the one showNoAddOnsDialog uses. Only a result code of 1 leads to reading
     * the result extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            String result = data.getStringExtra("result");
            result.contains("ok");
        }
    }

    /**
     * Compares the clicked view's id with each known view in turn. The first match handles the
     * click and returns.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == homeButton.getId()) {
            // Home only closes this activity, while the other navigation buttons start their tab
            // and then close this one.
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return;
        }
        if (v.getId() == tvGuideButton.getId()) {
            // start TV guide tab
            startActivity(new Intent(getApplicationContext(), TvGuideTabActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return;
        }
        if (v.getId() == cinemaButton.getId()) {
            // start cinema tab
            startActivity(new Intent(getApplicationContext(), CinemaTabActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return;
        }
        if (v.getId() == rechargeButton.getId()) {
            // start recharge tab
            startActivity(new Intent(getApplicationContext(), RechargeTabActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return;
        }
        if (v.getId() == helpButton.getId()) {
            // start help tab
            startActivity(new Intent(getApplicationContext(), HelpTabActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return;
        }
        if (v.getId() == packageButton.getId()) {
            // start package tab
            startActivity(new Intent(getApplicationContext(), PackageTabActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return;
        }
        // Clears the logged-in flag, opens sign-in, and finishes both HomeTabActivity.instance and
        // this activity.
        if (v.getId() == logoutButton.getId()) {
            // start sign in activity
            AppPrefs.putBooleanObject(PrefKeys.getLoggedInKey(), Boolean.FALSE);
            startActivity(new Intent(getApplicationContext(), SignInActivity.class));
            HomeTabActivity.instance.finish();
            finish();
            return;
        }
        // Hides everything before choosing a source. With no saved add-on rows it goes through
        // loadAvailableAddons, which may use the cache or fetch. Otherwise it rebuilds both grids
        // from saved rows with no request and shows both panels, even if the subscribed list is
        // empty.
        if (v.getId() == addonsTextView.getId()) {
            addonsTextView.setTextColor(getResources().getColor(R.color.list_background));
            addonsTextView.setBackgroundResource(R.drawable.border_round_white);
            alacarteTextView.setTextColor(Color.WHITE);
            alacarteTextView.setBackgroundColor(Color.TRANSPARENT);

            applicableGridView.setVisibility(View.GONE);
            subscribeGridView.setVisibility(View.GONE);

            applicableLayout.setVisibility(View.GONE);
            subscribeLayout.setVisibility(View.GONE);

            fadeView.setVisibility(View.GONE);
            whiteLine.setVisibility(View.GONE);
            addRemoveRow.setVisibility(View.INVISIBLE);

            tabType = "addon";
            applicableTextView.setText(R.string.applicable_add_ons);
            subscribeTextView.setText(R.string.subscribe_add_ons);

            // Only the applicable list is checked. Saved applicable rows with an empty subscribed
            // list still take the no-request branch.
            if (addonRows.size() < 1) {
                loadAvailableAddons();
            } else {
                adapter = new AddOnsAdapter(this, addonRows,
                        getSelectedScNumber(), tabType, customerId,
                        addRemoveRow);
                applicableGridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                applicableLayout.setVisibility(View.VISIBLE);
                applicableGridView.setVisibility(View.VISIBLE);
                adapter = new AddOnsAdapter(this, subscribedAddonRows,
                        getSelectedScNumber(), tabType, customerId,
                        addRemoveRow);
                subscribeGridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                subscribeLayout.setVisibility(View.VISIBLE);
                subscribeGridView.setVisibility(View.VISIBLE);
                fadeView.setVisibility(View.VISIBLE);
            }

            return;
        }
        // Mirrors the add-ons branch, using the a-la-carte saved rows and loadAvailableAlacarte.
        if (v.getId() == alacarteTextView.getId()) {
            alacarteTextView.setTextColor(getResources().getColor(R.color.list_background));
            alacarteTextView.setBackgroundResource(R.drawable.border_round_white);
            addonsTextView.setTextColor(Color.WHITE);
            addonsTextView.setBackgroundColor(Color.TRANSPARENT);

            applicableGridView.setVisibility(View.GONE);
            subscribeGridView.setVisibility(View.GONE);

            applicableLayout.setVisibility(View.GONE);
            subscribeLayout.setVisibility(View.GONE);

            fadeView.setVisibility(View.GONE);
            whiteLine.setVisibility(View.GONE);
            addRemoveRow.setVisibility(View.INVISIBLE);

            tabType = "alacarte";
            applicableTextView.setText(R.string.applicable_alacarte);
            subscribeTextView.setText(R.string.subscribe_alacarte);
            if (alacarteRows.size() < 1) {
                loadAvailableAlacarte();
            } else {
                adapter = new AddOnsAdapter(this, alacarteRows,
                        getSelectedScNumber(), tabType, customerId,
                        addRemoveRow);
                applicableGridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                applicableLayout.setVisibility(View.VISIBLE);
                applicableGridView.setVisibility(View.VISIBLE);
                adapter = new AddOnsAdapter(this, subscribedAlacarteRows,
                        getSelectedScNumber(), tabType, customerId,
                        addRemoveRow);
                subscribeGridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                subscribeLayout.setVisibility(View.VISIBLE);
                subscribeGridView.setVisibility(View.VISIBLE);
                fadeView.setVisibility(View.VISIBLE);
            }

            return;
        }
        // Clicks on the add/remove row are taken here with no action, so they do not fall through
        // to the checks below.
        if (v.getId() == addRemoveRow.getId()) {
            return;
        }
        // performClick runs the tab branch above synchronously, which hides both panels and then
        // reloads or restores them. The subscribed grid is disabled afterwards, so only children
        // that exist at that moment are affected.
        if (v.getId() == applicableLayout.getId()) {
            applicableContainer.setLayoutParams(smallWeightParams);
            subscribeContainer.setLayoutParams(largeWeightParams);
            applicableContainer.setAlpha(1f);
            subscribeContainer.setAlpha(0.4f);
            applicableImageView.setVisibility(View.GONE);
            subscribeImageView.setVisibility(View.VISIBLE);
            setGroupEnabled(applicableGridView, true);
            if (tabType.equalsIgnoreCase("addon")) {
                addonsTextView.performClick();
            } else {
                alacarteTextView.performClick();
            }
            setGroupEnabled(subscribeGridView, false);
            return;
        }
        // When the subscribed load answers from the cache, parseSubscribedList runs now and the
        // weights set below replace its weights. When it fetches, parseSubscribedList runs later
        // and its weights replace these.
        if (v.getId() == subscribeLayout.getId()) {
            setGroupEnabled(subscribeGridView, true);
            if (tabType.contains("addon")) {
                loadSubscribedAddons();
            } else {
                loadSubscribedAlacarte();
            }
            setGroupEnabled(applicableGridView, false);
            subscribeContainer.setLayoutParams(smallWeightParams);
            applicableContainer.setLayoutParams(largeWeightParams);
            subscribeContainer.setAlpha(1f);
            applicableContainer.setAlpha(0.4f);
            applicableImageView.setVisibility(View.VISIBLE);
            subscribeImageView.setVisibility(View.GONE);
            return;
        }
        // The arrows move between cards like the swipe gestures, and also clear the saved row
        // lists.
        if (v.getId() == rightArrow.getId()) {
            if (scnIndex < scnEntries.size() - 1) {
                ++scnIndex;
                showScnAt(scnIndex);
                addonRows.clear();
                subscribedAddonRows.clear();
                alacarteRows.clear();
                subscribedAlacarteRows.clear();
                refreshTab();
            }
            return;
        }
        if (v.getId() == leftArrow.getId()) {
            if (scnIndex > 0) {
                --scnIndex;
                showScnAt(scnIndex);
                addonRows.clear();
                subscribedAddonRows.clear();
                alacarteRows.clear();
                subscribedAlacarteRows.clear();
                refreshTab();
            }
            return;
        }
        // The room-name bar and the search box are shown one at a time: opening either hides the
        // other, and closing search also empties its text.
        if (v.getId() == roomNameOptionView.getId()) {
            if (roomNameContainer.isShown()) {
                roomNameContainer.setVisibility(View.GONE);
            } else {
                searchEditText.setVisibility(View.GONE);
                roomNameContainer.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (v.getId() == searchOptionView.getId()) {
            if (searchEditText.isShown()) {
                searchEditText.setVisibility(View.GONE);
                searchEditText.getText().clear();
            } else {
                roomNameContainer.setVisibility(View.GONE);
                searchEditText.setVisibility(View.VISIBLE);

            }
            return;
        }
    }

    /**
     * Order matters: views first, then listeners, then cache, dialog and customer id, then the
     * card list that sets the selected card, then the default layout. tabType must be set before
     * the first load, because the parse and the tasks read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addons_tab);
        EventBus.getInstance().register(this, Boolean.TRUE);

        findViews();
        bindListeners();
        initServices();
        loadScnList();
        resetLayout();
        tabType = "addon"; // default
        loadAvailableAddons();

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.package_tab, menu);
        return true;
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }



    /**
     * Both spinners report here, and the position is used directly as an index into scnEntries.
     * Unlike the arrows, this neither updates scnIndex nor clears the saved rows, but it does
     * fetch again through refreshTab.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        showScnAt(position);
        refreshTab();
    }



    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    /**
     * Runs after onCreate and on every return to this activity, such as after the alert dialog
     * closes. It puts the panels back to the applicable-in-front look and hides the fade and
     * divider, even when the subscribed grid is showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetLayout();
    }
}
