/*
 * Shows the channels gained or lost when moving from one package to another. onCreate binds the
 * views, wires the back control, then initData builds a JSON request from the intent's two package
 * ids and starts ComparisonTask. The task shows the progress header and posts the request off the
 * main thread into the shared comparisonDetails field. Back on the main thread it picks the
 * NewChannel or LostChannel list according to the type extra and hands it to FilterAdapter. Every
 * failure ends in the same short error toast.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.adapters.FilterAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelGainLostTab extends Activity implements View.OnClickListener {

    private LinearLayout backLayout;
    private ListView listView;

    private LinearLayout progressLayout;
    private String type;
    private String url, requestBody;

    private JSONObject comparisonDetails;
    private JSONArray channelArray;

    private void setupListeners() {
        backLayout.setOnClickListener(this);
    }

    private void initData() {
        type = getIntent().getStringExtra("type");
        String fromPackageId = getIntent().getStringExtra("from_pkg");
        String toPackageId = getIntent().getStringExtra("to_pkg");
        url = "https://service.example/api/v2/product/GetPackageComparisonDetails/";
        // Only the two base package ids are filled in; the add-on and a-la-carte id arrays are
        // always sent empty.
        requestBody = "{"
                + "\"FromPackageId\":\"" + fromPackageId + "\","
                + " \"FromAddOnIds\":[], \"FromAlacarteIds\":[], "
                + "\"ToPackageId\":\"" + toPackageId + "\","
                + " \"ToAddOnIds\":[], \"ToAlacarteIds\":[]}";

        // Must run after bindViews, since onPreExecute and displayResult use progressLayout and
        // listView.
        new ComparisonTask().execute();
    }

    private void bindViews() {
        listView = (ListView) findViewById(R.id.chnl_lost_listView);

        progressLayout = (LinearLayout) findViewById(R.id.HeaderProgress);

        backLayout = (LinearLayout) findViewById(R.id.back_layout);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        // The left-in, right-out slide makes the exit animate back toward the previous screen.
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == backLayout.getId()) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_gain_lost_tab);

        bindViews();
        setupListeners();
        initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // Returns true for every item, so no menu event falls through to default handling.
        return true;
    }

    public class ComparisonTask extends AsyncTask<String, Void, Void> {

        /**
         * Runs on the background thread. Any exception, including a network failure, is swallowed
         * and leaves comparisonDetails null, which displayResult reports as an error.
         */
        protected Void fetchDetails(String... args) {
            try {
                WSMain ws = new WSMain();
                comparisonDetails = ws.postForObject(requestBody,
                        url);
            } catch (Exception ex) {
            }

            return null;
        }

        protected void displayResult(Void result) {
            super.onPostExecute(result);

            // The header is hidden before parsing, so it disappears on success and on every error
            // path alike.
            progressLayout.setVisibility(View.GONE);

            try {
                if (comparisonDetails != null) {
                    ArrayList<String[]> channelList = new ArrayList<String[]>();
                    // type is matched by substring, so for example "Upgrade Plan" picks
                    // NewChannel. A type containing neither word leaves channelArray null; the
                    // loop below then throws into the catch, which shows the error toast.
                    if (type.contains("Upgrade")) {
                        channelArray = comparisonDetails.getJSONObject("NewChannel").getJSONArray("ChannelName");
                    } else if (type.contains("Downgrade")) {
                        channelArray = comparisonDetails.getJSONObject("LostChannel").getJSONArray("ChannelName");
                    }
                    for (int i = 0; i < channelArray.length(); i++) {
                        // Each name is wrapped in a one-element String array to fit the
                        // ArrayList<String[]> that FilterAdapter is given.
                        String[] tempChannel = new String[1];
                        tempChannel[0] = channelArray.getString(i);
                        channelList.add(tempChannel);
                    }
                    FilterAdapter channelAdapter = new FilterAdapter(
                            getApplicationContext(),
                            channelList, "ChannelGainLost");
                    listView.setAdapter(channelAdapter);
                    channelAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Error in Service Response.", Toast.LENGTH_SHORT)
                            .show();
                }
            }catch (Exception ex){
                Toast.makeText(getApplicationContext(),
                        "Error in Service Response.", Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            // The header becomes visible on the main thread before doInBackground starts the
            // request.
            progressLayout.setVisibility(View.VISIBLE);

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            return fetchDetails(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            displayResult(result);
        }

    }
}
