/*
 * Lists recharge dealer locations fetched from a web service, either for the stored customer id or
 * for a pin code taken from the device's current position. onCreate binds the views, reads the
 * customer id and calls loadDealers. loadDealers writes a JSON request body into the shared data
 * field and starts one of two background tasks. Each task posts that body and leaves the reply in
 * the shared joHttpResponse field, then on the UI thread flattens the reply's array into 11-string
 * rows for the list. Tapping "near me" reverse-geocodes the GPS position into a pin and reloads,
 * and tapping a row opens Dealer_info with that row.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.Dealer_info;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.adapters.FilterAdapter;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zenderia.utilities.GPSTracker;
import zenderia.utilities.LocalDataStore;

public class RechargeLocatorTabActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * pin stays null until reverse geocoding finds a postal code, and its nullness picks both the
     * request body and the reply key that the load tasks read.
     */
    private String url, data, custid, pin = null;
    private JSONArray sub_arr;
    /**
     * Written by the background tasks in doInBackground and read in their onPostExecute, so only
     * one task at a time should own it.
     */
    private JSONObject joHttpResponse;
    private LinearLayout HeaderProgress;
    private ListView dealerListView;
    private TextView nearme;
    private LinearLayout backLayout;
    LocationManager locationManager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the slide-out pair after finish so the screen leaves in the opposite direction to
        // the usual entry.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_locator_tab);

        // Views are bound before listeners are registered on them, and custid is read before
        // loadDealers puts it in the request body.
        bindViews();
        initState();
        registerListeners();
        loadDealers();
    }


    private void loadDealers() {
        if (pin != null) {
            // A pin of 560001 gives the body {"pincode":"560001"}.
            data = "{\"pincode\":\"" + pin + "\"}";
            new getRecharge_loc_by_pin().execute();
        } else {
            // custid is "" when the preference key is absent, giving {"customerId":""}, and null
            // if the lookup threw, which concatenates to {"customerId":"null"}.
            data = "{\"customerId\":\"" + custid + "\"}";
            new getRecharge_loc_by_cust_id().execute();
        }
    }

    private void reverseGeocode(String lat, String lon) {
        new GetPinCodeFromLatLongTask().execute(lat, lon);
    }

    private void registerListeners() {
        dealerListView.setOnItemClickListener(this);
        backLayout.setOnClickListener(this);
        nearme.setOnClickListener(this);
    }

    private void bindViews() {
        dealerListView = (ListView) findViewById(R.id.dealer_listView);
        HeaderProgress = (LinearLayout) findViewById(R.id.HeaderProgress);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        nearme = (TextView) findViewById(R.id.near_me_txt);
    }
    private void initState() {
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        new LocalDataStore(getApplicationContext());

        try {
            // Any exception is swallowed and custid keeps its null value.
            custid = AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_recharge_locator_tab, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Posts the shared data body and fills the dealer list, showing the header progress bar while
     * the request runs.
     */
    public class getRecharge_loc_by_cust_id extends AsyncTask<String, Void, Void> {


        @Override
        protected void onPreExecute() {
            HeaderProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain ws = new WSMain();
                // On any failure joHttpResponse is cleared, so no earlier response is parsed as
                // this one.
                joHttpResponse = ws.postForObject(data, url);
            } catch (Exception e) {
                joHttpResponse = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Once the activity is destroyed its views are no longer used, so the result is
            // dropped instead of touching them.
            if (isCancelled() || isDestroyed()) {
                return;
            }
            HeaderProgress.setVisibility(View.GONE);
            try {
                if (joHttpResponse != null) {

                    ArrayList<String[]> strs_det = new ArrayList<String[]>();

                    // The reply key follows pin rather than the task type, so this task parses a
                    // pin-lookup reply correctly too.
                    if (pin != null) {
                        sub_arr = joHttpResponse.getJSONArray("RechargeLocations");

                    } else {
                        sub_arr = joHttpResponse.getJSONArray("GetRechargeLocatorByCustomerIDResult");
                    }

                    for (int i = 0; i < sub_arr.length(); i++) {
                        // The index order (0 contact person through 10 vendor name) is the row
                        // layout handed to FilterAdapter and, through onItemClick, to Dealer_info.
                        String[] sarr = new String[11];
                        JSONObject dealerJson = sub_arr.getJSONObject(i);

                        // getString throws when a key is missing, which aborts the whole loop, so
                        // one incomplete record leaves the list unchanged and shows the error
                        // toast.
                        sarr[0] = dealerJson.getString("ContactPerson");
                        sarr[1] = dealerJson.getString("Phone1");
                        sarr[2] = dealerJson.getString("Phone2");
                        sarr[3] = dealerJson.getString("Phone3");
                        sarr[4] = dealerJson.getString("PinCode");
                        sarr[5] = dealerJson.getString("ResponseID");
                        sarr[6] = dealerJson.getString("State");
                        sarr[7] = dealerJson.getString("StoreAddress");
                        sarr[8] = dealerJson.getString("StoreName");
                        sarr[9] = dealerJson.getString("Town");
                        sarr[10] = dealerJson.getString("VendorName");

                        strs_det.add(sarr);

                    }

                    // A new adapter replaces the previous list on every load.
                    FilterAdapter arrayAdapter = new FilterAdapter(getApplicationContext(), strs_det, "dealer");
                    dealerListView.setAdapter(arrayAdapter);
                    arrayAdapter.notifyDataSetChanged();
                } else {

                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {

                // Parse errors are reported to the user. The progress bar is already
                // hidden at this point.
                e.getMessage();
                Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();

            }

        }

    }

    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // The cast relies on FilterAdapter returning the String[] rows built by the load tasks.
        String[] arr = (String[]) parent.getItemAtPosition(position);

        Intent intent = new Intent(getApplicationContext(), Dealer_info.class);
        intent.putExtra("store_det", arr);
        startActivity(intent);


    }

    /**
     * Same request and parsing as the customer-id task; the pin branch applies here because
     * loadDealers starts this task only when pin is set.
     */
    public class getRecharge_loc_by_pin extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {

            try {
                WSMain ws = new WSMain();
                joHttpResponse = ws.postForObject(data, url);

            } catch (Exception e) {
                joHttpResponse = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (isCancelled() || isDestroyed()) {
                return;
            }
            HeaderProgress.setVisibility(View.GONE);
            try {
                if (joHttpResponse != null) {

                    ArrayList<String[]> strs_det = new ArrayList<String[]>();

                    if (pin != null) {
                        sub_arr = joHttpResponse.getJSONArray("RechargeLocations");

                    } else {
                        sub_arr = joHttpResponse.getJSONArray("GetRechargeLocatorByCustomerIDResult");
                    }

                    for (int i = 0; i < sub_arr.length(); i++) {
                        String[] sarr = new String[11];
                        JSONObject dealerJson = sub_arr.getJSONObject(i);

                        sarr[0] = dealerJson.getString("ContactPerson");
                        sarr[1] = dealerJson.getString("Phone1");
                        sarr[2] = dealerJson.getString("Phone2");
                        sarr[3] = dealerJson.getString("Phone3");
                        sarr[4] = dealerJson.getString("PinCode");
                        sarr[5] = dealerJson.getString("ResponseID");
                        sarr[6] = dealerJson.getString("State");
                        sarr[7] = dealerJson.getString("StoreAddress");
                        sarr[8] = dealerJson.getString("StoreName");
                        sarr[9] = dealerJson.getString("Town");
                        sarr[10] = dealerJson.getString("VendorName");

                        strs_det.add(sarr);

                    }

                    FilterAdapter arrayAdapter = new FilterAdapter(getApplicationContext(), strs_det, "dealer");
                    dealerListView.setAdapter(arrayAdapter);
                    arrayAdapter.notifyDataSetChanged();
                } else {

                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {

                e.getMessage();
                Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();

            }

        }

        @Override
        protected void onPreExecute() {
            HeaderProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }


    }

    public class GetPinCodeFromLatLongTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            HeaderProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain ws = new WSMain();
                // Latitude and longitude go into the Google geocoding latlng parameter as the
                // strings they arrived as, and an empty body is posted.
                String url = String.format("https://maps.googleapis.com/maps/api/geocode/json?latlng=%s,%s", params[0], params[1]);
                joHttpResponse = ws.postForObject("", url);
            } catch (Exception e) {
                // The exception is only logged, and joHttpResponse is left as it was.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (isCancelled() || isDestroyed()) {
                return;
            }
            HeaderProgress.setVisibility(View.GONE);
            try {
                if (joHttpResponse != null) {
                    // When the status is not OK, nothing is parsed, but the "near me" text is
                    // still recoloured below.
                    if (joHttpResponse.getString("status").equalsIgnoreCase("OK")) {
                        // Take the postal code from the first geocoding result and reload dealers for it
                        joHttpResponse = (JSONObject) joHttpResponse.getJSONArray("results").get(0);
                        sub_arr = joHttpResponse.getJSONArray("address_components");
                        for (int i = 0; i < sub_arr.length(); i++) {
                            // Only the first entry of each component's types array is compared.
                            if (sub_arr.getJSONObject(i).getJSONArray("types").get(0).equals("postal_code")) {
                                pin = sub_arr.getJSONObject(i).getString("long_name");
                                // loadDealers is called inside the loop, so every postal_code
                                // component found starts another pin task, each overwriting data
                                // and joHttpResponse.
                                loadDealers();
                            }
                        }
                    }
                    // Recolours the "near me" text to mark that a location lookup completed.
                    nearme.setTextColor(getResources().getColor(R.color.list_background_pressed));
                } else {
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id, since this activity is the click listener for both the back
        // layout and the "near me" text.
        if (view.getId() == backLayout.getId()) {
            onBackPressed();
        } else if (view.getId() == nearme.getId()) {
            useCurrentLocation();
        }
    }

    private void useCurrentLocation() {
        GPSTracker gpsTracker = new GPSTracker(RechargeLocatorTabActivity.this);
        // When no location is available, nothing happens and the user sees no message.
        if (gpsTracker.canGetLocation()) {
            reverseGeocode(String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()));
            // The coordinates have already been copied into strings for the task, so GPS can be
            // released before the lookup finishes.
            gpsTracker.stopUsingGps();
        }
    }
}
