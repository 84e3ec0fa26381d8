/*
 * Shows one add-on or a-la-carte product passed in by Intent extras, loads its channel list from a
 * web service and lets the user subscribe or unsubscribe. onCreate binds views and listeners,
 * prepares the progress dialog and customer id, fills the labels from the extras, then starts the
 * channel fetch. fetchChannels and updateAddOns each set the shared url and requestBody fields
 * just before starting their AsyncTask, which posts that pair in the background and leaves its
 * reply in a field for onPostExecute. The status text decides the button label, the request mode
 * and the reply key alike. After a subscription reply, an alert screen opened with request code 1
 * can close this screen through onActivityResult.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.adapters.AddOnsCheckListAdapter;
import com.zenderia.infinity.lib.event.AddOnsUpdateEvent;
import com.zenderia.infinity.lib.event.EventBus;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.PrefKeys;
import zenderia.utilities.LocalDataStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Add_AddonsTabActivity extends Activity implements View.OnClickListener {
    private final String TAG = Add_AddonsTabActivity.class.getSimpleName();
    private TextView addonTypeText, roomText, roomScnText, productNameText, lockInText;
    private TableLayout iconsTable;
    private ListView channelList;

    private LinearLayout backLayout;
    private TextView addRemoveText;
    private TableRow addRemoveRow;

    /**
     * Filled by populateViews from the Intent extras; status is tested for "Active" in three
     * places and must be set before any click.
     */
    private String productName, productId, price, status, customerId, lockInPeriod, smartCardNumber;
    /**
     * Shared between the request builders and the tasks: each builder writes both right before
     * execute, so the task posts the matching pair.
     */
    private String requestBody, url;

    private ProgressDialog progressDialog;
    private LocalDataStore utility;
    /**
     * Written by the background tasks and read in their onPostExecute.
     */
    private JSONArray channelsJson;
    private JSONObject responseJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_addons_tab);
        EventBus eventBus = EventBus.getInstance();
        eventBus.register(this, true);
        // Views are bound before listeners are set, since setClickListeners calls methods on them.
        bindViews();
        setClickListeners();
        initDialogAndUtility();
        populateViews();
        // Runs after populateViews because the request body needs productId from the extras.
        fetchChannels();
    }


    /**
     * Without a network a toast is shown and no task starts, so the channel list and icon row stay
     * empty.
     */
    private void fetchChannels() {

        url = "https://service.example/api/v2/product/ProductToChannelInfo/";

        requestBody = "{\"productId\":\"" + productId + "\"}";

        if (!AppUtils.isNetworkConnected(getApplicationContext())) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        new FetchChannelsTask().execute();
    }

    private void setClickListeners() {
        addRemoveRow.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        iconsTable.setOnClickListener(this);
    }

    /**
     * mode is "ADD" or "REMOVE" as chosen in onClick; the body holds one product id inside the
     * AddOnsIds array.
     */
    private void updateAddOns(String mode) {
        // The add/remove call of the phone's add-on screen (Add_AddOnsActivity) takes this body.
        url = "https://api.service.example/api/v2/product/AddRemoveAddons/";

        requestBody = "{\"customerId\":\"" + customerId + "\",\"sCNumberField\":\"" + smartCardNumber +
                "\",\"AddOnsIds\":[\"" + productId + "\"],\"mode\":\"" + mode + "\"}";

        new UpdateAddOnsTask().execute();
    }

    private void bindViews() {
        addonTypeText = (TextView) findViewById(R.id.addonType_textView);
        roomText = (TextView) findViewById(R.id.room_textView);
        roomScnText = (TextView) findViewById(R.id.roomScn_textView);
        productNameText = (TextView) findViewById(R.id.productName_textView);
        lockInText = (TextView) findViewById(R.id.lockin_textView);
        addRemoveText = (TextView) findViewById(R.id.addRemove_txtV);
        addRemoveRow = (TableRow) findViewById(R.id.addRemove_tableRow);
        iconsTable = (TableLayout) findViewById(R.id.icons_table);
        channelList = (ListView) findViewById(R.id.chnls_listView);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
    }

    private void populateViews() {
        Intent intent = getIntent();

        // The long row gives id, name, lock-in, price and status at 4, 5, 16, 18 and 22; if both
        // extras arrive, the short row below overrides it.
        String[] details = intent.getStringArrayExtra("details");
        smartCardNumber = intent.getStringExtra("scn");
        String type = intent.getStringExtra("type");
        if (details != null) {
            productId = details[4];
            productName = details[5];
            lockInPeriod = details[16];
            price = details[18];
            status = details[22];
        }
        // The list adapters send the short row as "details_new": id, name, price, lock-in, status at 0, 1, 2, 5, 6.
        String[] detailsNew = intent.getStringArrayExtra("details_new");
        if (detailsNew != null) {
            productId = detailsNew[0];
            productName = detailsNew[1];
            lockInPeriod = detailsNew[5];
            price = detailsNew[2];
            status = detailsNew[6];
        }

        // A type containing "addon" gets the add-ons label; any other type, or none, gets the
        // a-la-carte label.
        if (type != null && type.contains("addon")) {
            addonTypeText.setText(R.string.add_ons);
        } else {
            addonTypeText.setText(R.string.alacarte);
        }

        roomScnText.setText("Smart Card No." + " " + smartCardNumber);

        // An empty stored room name falls back to the plain "Room" label.
        if (AppPrefs.getString(PrefKeys.getRoomKey(), "").isEmpty()) {
            roomText.setText("Room");
        } else {
            roomText.setText(AppPrefs.getString(PrefKeys.getRoomKey(), ""));
        }

        // The name is cut before its first "(": "Sports Pack (HD)" at price 50 shows "Sports Pack
        // (INR 50pm)". With no bracket, indexOf gives -1, substring throws, and the catch shows
        // the full name, as "Sports Pack (INR 50pm)".
        try {
            int bracketIndex = productName.indexOf("(");
            productNameText.setText(productName.substring(0, bracketIndex) + " (INR " + price + "pm)");
        } catch (Exception e) {
            productNameText.setText(productName + " (INR " + price + "pm)");
        }

        // A missing lock-in and the literal text "null" both show as 0 months.
        if (lockInPeriod != null) {
            if (!lockInPeriod.equalsIgnoreCase("null")) {
                lockInText.setText("LockInPeriod" + " " + lockInPeriod + " " + "Month");
            } else {
                lockInText.setText("LockInPeriod" + " " + "0" + " " + "Month");
            }
        } else {
            lockInText.setText("LockInPeriod" + " " + "0" + " " + "Month");
        }

        // An "Active" status offers unsubscribe, matching the REMOVE mode chosen in onClick.
        if (status.contains("Active")) {
            addRemoveText.setText(R.string.unsubscribe);
        } else {
            addRemoveText.setText(R.string.subscribe);
        }
    }

    // Sizes the list to the summed height of all rows so it does not scroll on its own.
    public static boolean setListViewHeight(ListView myListView) {
        boolean resultFlag = false;

        Adapter myListAdapter = myListView.getAdapter();

        // Without an adapter the layout is left as it is and false is returned.
        if (myListAdapter != null) {
            int numOfRows = myListAdapter.getCount();
            int totalHeight = 0;

            for (int i = 0; i < numOfRows; i++) {
                // Each row is inflated afresh (no convertView) and measured with unspecified
                // specs, so it reports its natural height.
                View listItem = myListAdapter.getView(i, null, myListView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();

            }

            // For n rows there are n-1 dividers: 3 rows of 40px with a 2px divider give a height
            // of 124. With zero rows there are no dividers and the height is 0.
            int totalDividersHeight = myListView.getDividerHeight() * Math.max(0, numOfRows - 1);

            ViewGroup.LayoutParams params = myListView.getLayoutParams();
            params.height = totalHeight + totalDividersHeight;
            myListView.setLayoutParams(params);
            myListView.requestLayout();

            resultFlag = true;
        }

        return resultFlag;
    }

    /**
     * The dialog is dismissed right after creation so it stays hidden until UpdateAddOnsTask shows
     * it.
     */
    private void initDialogAndUtility() {
        utility = new LocalDataStore(getApplicationContext());
        progressDialog = AppUtils.createProgressDialog(this);
        progressDialog.dismiss();

        try {
            // Falls back to an empty customer id when the preference is missing.
            customerId = AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");
        } catch (Exception e) {

        }
    }


    /**
     * Ignores its params and reads the url and requestBody fields set by fetchChannels.
     */
    public class FetchChannelsTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain myWSMain = new WSMain();
                // On an exception channelsJson keeps its old value, null on a first run, which
                // onPostExecute reports as a load failure.
                channelsJson = myWSMain.postForArray(requestBody, url);
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                if (channelsJson != null) {

                    ArrayList<String[]> chnlList = new ArrayList<>();
                    String[] channel;
                    // Each channel becomes five strings: service id, name, image id, genre id,
                    // genre name. A missing key throws, and the catch drops the whole list with a
                    // toast.
                    for (int i = 0; i < channelsJson.length(); i++) {
                        channel = new String[5];

                        JSONObject channelObject = channelsJson.getJSONObject(i);

                        channel[0] = channelObject.getString("ServiceId");
                        channel[1] = channelObject.getString("channelName");
                        channel[2] = channelObject.getString("ImageId");
                        channel[3] = channelObject.getString("GenreId");
                        channel[4] = channelObject.getString("GenreName");

                        // Rows whose name contains "null", such as a JSON null read as text, are
                        // skipped.
                        if (channel[1] == null || channel[1].contains("null")) {

                        } else {
                            chnlList.add(channel);
                        }
                    }

                    AddOnsCheckListAdapter myChannelListAdapter = new AddOnsCheckListAdapter(getApplicationContext(), chnlList, false);
                    channelList.setAdapter(myChannelListAdapter);
                    myChannelListAdapter.notifyDataSetChanged();
                    // The height is computed after the adapter is set, since setListViewHeight
                    // measures the adapter's rows.
                    setListViewHeight(channelList);
                    addChannelIcons(chnlList);
                } else {
                    Toast.makeText(Add_AddonsTabActivity.this, "Could not load channels", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.getMessage();
                Toast.makeText(Add_AddonsTabActivity.this, "Could not load channels", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void addChannelIcons(ArrayList<String[]> chnlList) {
        // Icons are square at one tenth of the display height: a 1920-pixel-tall display gives
        // 192-pixel icons.
        int proportionSize = CommonUtils.getDisplaySize().y / 10;

        // Every icon goes into this one row, so a long list runs past the edge rather than
        // wrapping.
        TableRow myTableRow = new TableRow(this);
        myTableRow.setGravity(Gravity.LEFT);

        for (int i = 0; i < chnlList.size(); i++) {

            ImageView myImageView = new ImageView(this);
            Resources myResources;
            int resId = 0;

            try {
                // The drawable name is "android_" plus the lower-cased service id; getIdentifier
                // returns 0 when no such drawable exists, and the blank icon is used instead.
                String drawableResourceName = "android_" + chnlList.get(i)[0].toLowerCase();
                myResources = getResources();
                int myDrawableResourceId = myResources.getIdentifier(drawableResourceName,
                        "drawable", getApplicationContext().getPackageName());
                if (myDrawableResourceId == 0) {
                    resId = R.drawable.android_000blank;
                    myImageView.setImageResource(resId);
                } else {
                    resId = myDrawableResourceId;
                    myImageView.setImageResource(resId);
                }

            } catch (Exception e) {
                e.getMessage();
                resId = R.drawable.android_000blank;
                myImageView.setImageResource(resId);
            }
            myImageView.setBackgroundResource(R.drawable.border_channel_icon);
            TableRow.LayoutParams myLayoutParams = new TableRow.LayoutParams(proportionSize, proportionSize);
            myLayoutParams.setMargins(1, 1, 1, 1);

            // A 6-pixel white spacer, as tall as the row, goes before each icon.
            View myColumnView = new View(this);
            TableRow.LayoutParams myViewParams = new
                    TableRow.LayoutParams(6, TableRow.LayoutParams.MATCH_PARENT);
            myColumnView.setLayoutParams(myViewParams);
            myColumnView.setBackgroundColor(Color.WHITE);

            myTableRow.addView(myColumnView);
            myImageView.setLayoutParams(myLayoutParams);
            myTableRow.addView(myImageView);
        }

        iconsTable.addView(myTableRow, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the alert opened with request code 1 that returns result code 1 is handled; a
        // result containing "ok" closes this screen.
        if (requestCode == 1 && resultCode == 1) {
            String result = intent.getStringExtra("result");
            if (result.contains("ok")) {
                onBackPressed();
            }
        }
    }

    /**
     * Used by the back key, the back layout and the alert result, so every exit plays the
     * slide-right transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id among the three views given this listener in
        // setClickListeners.
        if (v.getId() == addRemoveRow.getId()) {
            if (status.contains("Active")) {
                updateAddOns("REMOVE");
            } else {
                updateAddOns("ADD");
            }
        } else if (v.getId() == backLayout.getId()) {
            onBackPressed();
        } else if (v.getId() == iconsTable.getId()) {
            // Tapping the icon table opens the channel info screen for the same product id.
            Intent myIntent = new Intent(getApplicationContext(), PackgToChnlinfoTabActivity.class);
            myIntent.putExtra("productId", productId);
            startActivity(myIntent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Ignores its params and posts the url and requestBody set by updateAddOns, with the progress
     * dialog shown meanwhile.
     */
    public class UpdateAddOnsTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain myWSMain = new WSMain();
                responseJson = myWSMain.postForObject(requestBody, url);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed only while it is still showing and the activity is not
            // finishing.
            if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                if (responseJson != null) {
                    // Uses the same status test as onClick; status is not changed after the
                    // request, so the reply key matches the mode that was sent.
                    if (status.contains("Active")) {
                        responseJson = responseJson.getJSONObject("RemoveAddOnsWithResponseIDAndClientAuthenticationResult");
                    } else {
                        responseJson = responseJson.getJSONObject("AddAddOnsWithResponseIDAndClientAuthenticationResult");
                    }

                    String message = responseJson.getString("Message");

                    Intent myIntent = new Intent(Add_AddonsTabActivity.this, DialogCustomAlertMsg.class);
                    myIntent.putExtra("type", "add_addons");
                    myIntent.putExtra("msg", message);
                    // Request code 1 ties this alert to the check in onActivityResult.
                    startActivityForResult(myIntent, 1);

                    EventBus eventBus = EventBus.getInstance();
                    // Lets screens registered with the event bus refresh their add-on data.
                    eventBus.post(new AddOnsUpdateEvent());
                    // Hidden only after a reply, so a second request cannot be sent from this screen.
                    addRemoveRow.setVisibility(View.GONE);
                } else {
                    Toast.makeText(Add_AddonsTabActivity.this, "Request failed. Please try again", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.getMessage();
                Toast.makeText(Add_AddonsTabActivity.this, "Request failed. Please try again", Toast.LENGTH_LONG).show();
            }
        }
    }
}
