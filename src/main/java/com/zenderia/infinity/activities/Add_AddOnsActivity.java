/*
 * Shows one add-on or à la carte product passed in through intent extras, fetches its channels
 * from a web service, and lets the user subscribe after a check against the stored balance.
 * loadChannels and addOrRemoveAddOn each write the shared url and requestBody fields, then start
 * an AsyncTask. That task posts through WSMain in the background and stores the reply in a field
 * that onPostExecute reads on the main thread. Subscribing runs in three steps: a confirmation
 * dialog (request 112), then the add/remove call, then a result dialog (request 1) whose ok closes
 * the screen.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.PackageToChannelInfo;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.adapters.AddOnsCheckListAdapter;
import com.zenderia.infinity.lib.event.AddOnsUpdateEvent;
import com.zenderia.infinity.lib.event.EventBus;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.PrefKeys;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import zenderia.utilities.LocalDataStore;

public class Add_AddOnsActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView addonTypeText, roomText, roomScnText, productNameText, lockinText, addRemoveText;
    private TableLayout iconsTable;
    private ListView channelList;
    private TableRow addRemoveRow;
    /**
     * The product fields come from one of two string-array extras in readIntentExtras. status
     * chooses between the subscribe and remove paths.
     */
    private String customerId, productId, productName, lockInPeriod, price, status, smartCardNumber, type;
    /**
     * Both tasks share these fields, so whichever of loadChannels or addOrRemoveAddOn ran last
     * decides what the next task posts.
     */
    private String url, requestBody;
    /**
     * Written by a task's background step and read in its onPostExecute; null there means the call
     * threw or returned nothing.
     */
    private JSONArray channelsResponse;
    private JSONObject addRemoveResponse;
    private LocalDataStore dbHelper;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_add_ons);

        EventBus.getInstance().register(this, Boolean.TRUE);

        // The order matters. Views are bound before listeners are attached and before
        // readIntentExtras fills them. readIntentExtras also sets productId, which loadChannels
        // puts into its request.
        setupToolbar();
        bindViews();
        addListeners();
        initState();
        readIntentExtras();

        loadChannels();
    }

    private void setupToolbar() {
        final Toolbar my_toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(my_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));//for removing toolbar icon
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_strip_bg));
        getSupportActionBar().setDisplayShowTitleEnabled(false); // for hiding the title
        getSupportActionBar().setDisplayUseLogoEnabled(false); // for hiding the logo
        getSupportActionBar().setDisplayShowCustomEnabled(true); //for showing a custom layout
    }

    private void addListeners() {
        addRemoveRow.setOnClickListener(this);
        iconsTable.setOnClickListener(this);
    }

    private void bindViews() {
        // text views
        addonTypeText = (TextView) findViewById(R.id.addonType_textView);
        roomText = (TextView) findViewById(R.id.room_textView);
        roomScnText = (TextView) findViewById(R.id.roomScn_textView);
        productNameText = (TextView) findViewById(R.id.productName_textView);
        lockinText = (TextView) findViewById(R.id.lockin_textView);
        addRemoveText = (TextView) findViewById(R.id.addRemove_txtV);

        // table rows
        addRemoveRow = (TableRow) findViewById(R.id.addRemove_tableRow);

        // table layout
        iconsTable = (TableLayout) findViewById(R.id.icons_table);

        // list view
        channelList = (ListView) findViewById(R.id.chnls_listView);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Two array layouts are accepted. details_new holds id, name, price, lock-in and status at
        // indices 0, 1, 2, 5 and 6. The other details array holds them at 4, 5, 18, 16 and 22. A
        // null array leaves all five fields null.
        if (intent.hasExtra("details_new")) {
            String[] details = intent.getStringArrayExtra("details_new");
            if (details != null) {
                productId = details[0];
                productName = details[1];
                lockInPeriod = details[5];
                price = details[2];
                status = details[6];
            }
        } else {
            String[] details = intent.getStringArrayExtra("details");
            if (details != null) {
                productId = details[4];
                productName = details[5];
                lockInPeriod = details[16];
                price = details[18];
                status = details[22];
            }
        }

        smartCardNumber = intent.getStringExtra("scn");
        type = intent.getStringExtra("type");


        // Any type containing addon labels the screen as add-ons; every other type, including
        // none, labels it as à la carte.
        if (type != null && type.contains("addon")) {
            addonTypeText.setText(R.string.add_ons);
        } else {
            addonTypeText.setText(R.string.alacarte);
        }

        if (AppPrefs.getString(PrefKeys.roomName(), "").isEmpty()) {
            roomText.setText("Room");
        } else {
            roomText.setText(AppPrefs.getString(PrefKeys.roomName(), ""));
        }

        roomScnText.setText("Smart Card No. " + smartCardNumber);

        // Keeps the name up to the first "(". For example, "Sports Pack (HD)" with price "50"
        // becomes "Sports Pack " plus " (INR 50pm)". A name without "(" makes indexOf return -1
        // and substring throw, so the catch prints the whole name.
        try {
            productNameText.setText(productName.substring(0, productName.indexOf("(")) + " (INR " + price + "pm)");
        } catch (Exception e) {
            productNameText.setText(productName + " (INR " + price + "pm)");
        }

        // The literal text null is filtered along with a real null, so no lock-in line is shown
        // for either.
        if (lockInPeriod != null && !lockInPeriod.equalsIgnoreCase("null")) {
            lockinText.setText("LockInPeriod " + lockInPeriod + " Month");
        }
        // A status containing Active hides the subscribe row; any other status shows it. A null or
        // "null" status leaves the layout default.
        if (status != null && !status.equalsIgnoreCase("null")) {
            if (status.contains("Active")) {
                addRemoveText.setText("");
                addRemoveRow.setVisibility(View.GONE);
            } else {
                addRemoveText.setText(R.string.subscribe);
                addRemoveRow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the list's height to the sum of its measured rows plus the dividers between them. For
     * example, three 50 px rows with a 2 px divider give 150 + 2 × 2 = 154 px. Returns false and
     * changes nothing when no adapter is set.
     */
    public static boolean setListViewHeightBasedOnChildren(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) return false;

        int count = listAdapter.getCount();
        int totalHeight = 0;
        for (int i = 0; i < count; i++) {
            View view = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        int dividerHeight = listView.getDividerHeight();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (dividerHeight * (count - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
        return true;
    }

    private void initState() {
        dbHelper = new LocalDataStore(getApplicationContext());
        // Dismissed right after creation, so it stays hidden until AddRemoveTask's onPreExecute
        // shows it.
        progressDialog = AppUtils.createProgressDialog(this);
        progressDialog.dismiss();
        try {
            customerId = AppPrefs.getString(PrefKeys.customerId(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts every channel icon into one table row. Each cell is a square one sixth of the display
     * width (1080 px gives 180 px) and is preceded by a 4 px white spacer. An empty or literal
     * null image id, or an exception while starting the load, falls back to the blank drawable.
     */
    public void addChannelIcons(ArrayList<String[]> channels) {
        int i;
        int width = CommonUtils.getDisplaySize().x;
        int itemWidth = width / 6;

        TableRow trPro = new TableRow(this);
        trPro.setGravity(Gravity.LEFT);

        for (i = 0; i < channels.size(); i++) {
            ImageView imgv = new ImageView(this);
            String[] details = channels.get(i);
            try {
                String url = details[2];
                if (!url.equalsIgnoreCase("") && !url.equalsIgnoreCase("null")) {
                    Picasso.with(Application.getAppContext()).load(url).into(imgv);
                } else {
                    imgv.setImageResource(R.drawable.android_000blank);
                }
            } catch (Exception e) {
                e.getMessage();
                imgv.setImageResource(R.drawable.android_000blank);
            }

            imgv.setBackgroundResource(R.drawable.border_channel_icon);
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(itemWidth, itemWidth);
            layoutParams.setMargins(1, 1, 1, 1);

            View spacer = new View(this);
            spacer.setLayoutParams(new TableRow.LayoutParams(4, ViewGroup.LayoutParams.MATCH_PARENT));
            spacer.setBackgroundColor(Color.WHITE);

            trPro.addView(spacer);
            imgv.setLayoutParams(layoutParams);
            trPro.addView(imgv);
        }
        iconsTable.addView(trPro, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is the result dialog after an add/remove call, and an ok result closes this
        // screen. Request 112 is the charge confirmation: ok sends REMOVE when status contains
        // Active, and ADD otherwise.
        if (requestCode == 1) {
            if (resultCode == 1) {
                String result = data.getStringExtra("result");
                if (result.contains("ok")) {
                    onBackPressed();
                }
            }
        } else if (requestCode == 112) {
            if (resultCode == 1) {
                String result = data.getStringExtra("result");
                if (result.contains("ok")) {
                    if(status.contains("Active")) {
                        addOrRemoveAddOn("REMOVE");
                    } else {
                        addOrRemoveAddOn("ADD");
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The transition is overridden after finish, so the screen leaves with a slide to the
        // right.
        super.onBackPressed();
        finish();
        overridePendingTransition (R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == addRemoveRow.getId()) {
            try {
                // Only a product whose status lacks Active can be subscribed here. The stored
                // balance is taken as its absolute value. For example, a balance of -120 with
                // price 150 shows a toast asking for 30.0 more, while a balance of 200 opens the
                // confirmation with request code 112. Exceptions, such as a failed parse, are
                // caught and nothing else happens.
                if (status != null && !status.contains("Active")) {
                    // Kindly recharge your connection with Rs <remaining_amount>to Activate this Add-on/Service.
                    String customerBalance = String.valueOf(Math.abs(Double.parseDouble(AppPrefs.getString(PrefKeys.accountBalance(), "0"))));
                    if (Double.parseDouble(customerBalance) < Double.parseDouble(price)) {
                        Double remaining = Double.parseDouble(price) - Double.parseDouble(customerBalance);
                        Toast.makeText(Add_AddOnsActivity.this, "Kindly recharge your connection with Rs " + remaining + " to Activate this Add-on/Service.", Toast.LENGTH_LONG).show();
                    } else {
                        String message = "\u20B9 " + price + " will be deducted from your account for this service.";
                        Intent intent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
                        intent.putExtra("type", addonTypeText.getText().toString());
                        intent.putExtra("msg", message);
                        startActivityForResult(intent, 112);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == iconsTable.getId()) {
            // Tapping the icon table opens the channel info screen for this product id.
            Intent intent = new Intent(getApplicationContext(), PackageToChannelInfo.class);
            intent.putExtra("productId", productId);
            startActivity(intent);
            overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * mode is ADD or REMOVE, chosen in onActivityResult. Sets the shared url and requestBody
     * before starting the task; with no network, it only shows a toast.
     */
    private void addOrRemoveAddOn(String mode) {
        url = "https://api.service.example/api/v2/product/AddRemoveAddons/";
        requestBody = "{\"customerId\":\"" + customerId + "\",\"sCNumberField\":\"" + smartCardNumber + "\",\"AddOnsIds\":[\"" + productId + "\"],\"mode\":\"" + mode + "\"}";
        if (AppUtils.isNetworkConnected(getApplicationContext())) {
            new AddRemoveTask().execute();
        } else {
            Toast.makeText(Add_AddOnsActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts productId to fetch the channels as a JSON array, which LoadChannelsTask turns into the
     * list and the icon row.
     */
    private void loadChannels() {
        url = "https://api.service.example/api/v2/product/ProductToChannelInfo/";
        requestBody = "{\"productId\":\"" + productId + "\"}";
        if (AppUtils.isNetworkConnected(getApplicationContext())) {
            new LoadChannelsTask().execute();
        } else {
            Toast.makeText(Add_AddOnsActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returns true for every item, so every menu item counts as handled, but only home acts.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Runs the add/remove request off the main thread, with the progress dialog shown from
     * onPreExecute until onPostExecute.
     */
    public class AddRemoveTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                AppUtils.doNothing("Add_AddOnsActivity", "WSMain url " + url);
                WSMain wsMain = new WSMain();
                // Any exception leaves addRemoveResponse null; onPostExecute then reports the
                // failure instead of acting on it.
                addRemoveResponse = null;
                addRemoveResponse = wsMain.postForObject(requestBody, url);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            String message = "";
            try {
                if (addRemoveResponse != null) {
                    Boolean isRemoval = false;
                    // The wrapper key depends on status: active means a remove result, otherwise
                    // an add result. isRemoval is true for the remove case, so only
                    // successful adds (ResponseCode 0) replace the server message with the local
                    // one.
                    if (status.contains("Active")) {
                        addRemoveResponse = addRemoveResponse.getJSONObject("RemoveAddOnsWithResponseIDAndClientAuthenticationResult");
                        isRemoval = true;
                    } else {
                        addRemoveResponse = addRemoveResponse.getJSONObject("AddAddOnsWithResponseIDAndClientAuthenticationResult");
                    }
                    message = addRemoveResponse.getString("Message");
                    int ResponseCode = addRemoveResponse.getInt("ResponseCode");
                    if (ResponseCode == 0 && !isRemoval) {
                        message = type != null && type.contains("addon") ? getString(R.string.addon_added_message) : getString(R.string.channel_added_message);
                    }

                    // The result dialog uses request code 1, so its ok answer closes this screen
                    // through onActivityResult. The update event is posted whatever ResponseCode
                    // was.
                    Intent intent = new Intent(Add_AddOnsActivity.this, DialogCustomAlertMsg.class);
                    intent.putExtra("type", "add_addons");
                    intent.putExtra("msg", message);
                    startActivityForResult(intent, 1);

                    EventBus.getInstance().post(new AddOnsUpdateEvent());
                } else {
                    Toast.makeText(Add_AddOnsActivity.this, "Unable to complete the request. Please try again.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // A missing key here is swallowed, which skips both the dialog and the update
                // event.
                e.getMessage();
            }
        }
    }

    /**
     * Unlike AddRemoveTask, this task shows no progress dialog.
     */
    public class LoadChannelsTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                channelsResponse = wsMain.postForArray(requestBody, url);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (channelsResponse != null) {
                    ArrayList<String[]> channels = new ArrayList<String[]>();
                    for (int i = 0; i < channelsResponse.length(); i++) {
                        // Each channel becomes a five-element array: service id, name, image id,
                        // genre id and genre name. addChannelIcons reads the image id at index 2.
                        // A missing key throws JSONException, which skips the rest of the loop and
                        // every display step below.
                        String[] details = new String[5];
                        JSONObject channel = channelsResponse.getJSONObject(i);
                        details[0] = channel.getString("ServiceId");
                        details[1] = channel.getString("channelName");
                        details[2] = channel.getString("ImageId");
                        details[3] = channel.getString("GenreId");
                        details[4] = channel.getString("GenreName");

                        // Channels whose name contains null are dropped from both the list and the
                        // icon row.
                        if (details[1] != null && !details[1].contains("null")) {
                            channels.add(details);
                        }
                    }

                    // The height is set after the adapter, because
                    // setListViewHeightBasedOnChildren measures that adapter's rows.
                    BaseAdapter adapter = new AddOnsCheckListAdapter(getApplicationContext(), channels, false);
                    channelList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(channelList);

                    addChannelIcons(channels);
                } else {
                    Toast.makeText(Add_AddOnsActivity.this, "Unable to load channels. Please try again.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
