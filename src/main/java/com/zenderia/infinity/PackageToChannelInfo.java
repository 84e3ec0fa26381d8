/*
 * Lists the channels for the product id passed in the intent, grouped by genre, with a pop-up
 * genre picker. onCreate checks connectivity and starts ChannelFetchTask. The task posts a JSON
 * body with the product id to the EPG service off the UI thread, then back on the UI thread turns
 * each Data entry into a six-string row kept in channelRows. showFirstGenre fills the picker with
 * one row per distinct genre, puts the first genre in filterText and shows only that genre's
 * channels. Picking another genre, or reopening the picker, works from the same channelRows.
 */
package com.zenderia.infinity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.adapters.ChannelListAdapter;
import com.zenderia.infinity.adapters.FilterAdapter;
import com.zenderia.infinity.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zenderia.utilities.NetworkChecker;

public class PackageToChannelInfo extends AppCompatActivity implements
        android.view.View.OnClickListener, AdapterView.OnItemClickListener {

    private LinearLayout filterLayout, headerProgress;
    private ImageView filterButton;
    private TextView filterText;
    private ListView channelList, filterList;
    private String productId, serviceUrl, requestBody;
    private JSONObject responseJson;
    private NetworkChecker networkChecker;
    /**
     * Raw list of String[6] rows in response order: genre id, genre name, service, dvbTriplet,
     * channel name, channel id. onCreate creates it before the fetch starts, and the task appends
     * to it.
     */
    private ArrayList channelRows;

    /**
     * setSelectionFromTop places the chosen genre at half the list height minus this many pixels,
     * e.g. 175 for a 400-pixel list.
     */
    private int filterPadding = 25;
    /**
     * Read from the list when the picker is filled; if the list has not been laid out yet its
     * height is 0, which gives an offset of -25.
     */
    private int listHeight;

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(
                new ColorDrawable(getResources().getColor(
                        android.R.color.transparent)));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_strip_bg));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    /**
     * Keeps the first row seen for each genre name (index 1) and skips rows whose name contains
     * "null" anywhere. For example, rows with genres News, Sports, News give two entries, News
     * then Sports.
     */
    private void showFirstGenre(ArrayList chLst) {
        int size = chLst.size();
        int pos = 0;
        ArrayList genreList = new ArrayList();
        for (int i = 0; i < size; i++) {
            if (!((String[]) chLst.get(i))[1].contains("null")) {
                boolean isDup = false;
                if (genreList.size() > 0) {
                    for (int j = 0; j < genreList.size(); j++) {
                        if (((String[]) genreList.get(j))[1].equals(((String[]) chLst
                                .get(i))[1])) {
                            isDup = true;
                        }
                    }
                }
                if (isDup == false) {
                    genreList.add((String[]) chLst.get(i));
                }
            }

        }
        // Throws if every row was skipped; handleChannelResponse catches that and shows an error.
        filterText.setText(((String[]) genreList.get(0))[1]);
        for (int i = 0; i < genreList.size(); i++) {
            // pos becomes the last distinct entry whose index-3 value contains the genre name just
            // set, and stays 0 if none does.
            if (((String[]) genreList.get(i))[3].contains(getFilterText())) {
                pos = i;
            }
        }
        FilterAdapter filterAdapter = new FilterAdapter(getApplicationContext(),
                genreList, getFilterText());
        filterList.setAdapter(filterAdapter);
        listHeight = filterList.getHeight();
        filterList.setSelectionFromTop(pos, listHeight / 2 - filterPadding);
        filterAdapter.notifyDataSetChanged();
        // Runs only after filterText holds the first genre, so the channel list opens on that
        // genre.
        filterChannels(getFilterText());
    }

    /**
     * Rebuilds the same distinct-genre list each time the picker opens. Here the current filter is
     * matched against the genre name (index 1) to choose the row to centre, and the channel list
     * is left unchanged.
     */
    private void populateFilterList(ArrayList chLst) {
        int size = chLst.size();
        int pos = 0;
        ArrayList genreList = new ArrayList();
        for (int i = 0; i < size; i++) {
            if (!((String[]) chLst.get(i))[1].contains("null")) {
                boolean isDup = false;
                if (genreList.size() > 0) {
                    for (int j = 0; j < genreList.size(); j++) {
                        if (((String[]) genreList.get(j))[1].equals(((String[]) chLst
                                .get(i))[1])) {
                            isDup = true;
                        }
                    }
                }
                if (isDup == false) {
                    genreList.add((String[]) chLst.get(i));
                }
            }

        }
        for (int i = 0; i < genreList.size(); i++) {
            if (((String[]) genreList.get(i))[1].contains(getFilterText())) {
                pos = i;
            }
        }
        FilterAdapter filterAdapter = new FilterAdapter(getApplicationContext(),
                genreList, getFilterText());
        filterList.setAdapter(filterAdapter);
        listHeight = filterList.getHeight();
        filterList.setSelectionFromTop(pos, listHeight / 2 - filterPadding);
        filterAdapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        filterButton.setOnClickListener(this);
        filterText.setOnClickListener(this);
        filterList.setOnItemClickListener(this);
    }

    private void fetchChannels() {
        // The body asks for genreId -1 with this product id. The body and serviceUrl are fields
        // because ChannelFetchTask reads them on its background thread.
        requestBody = "{\"genreId\":\"-1\", \"productId\":\"" + productId + "\"}";
        serviceUrl = "https://service.example/api/v2/epg/getAllEpgByGenre/";
        if (AppUtils.isNetworkConnected(getApplicationContext()))
            new ChannelFetchTask().execute();
        else
            Toast.makeText(PackageToChannelInfo.this,
                    "No internet connection", Toast.LENGTH_LONG).show();
    }

    private String getFilterText() {
        return filterText.getText().toString();
    }

    private void filterChannels(String filter) {
        int size = channelRows.size();
        // This local list shadows the filterList field, so the genre picker is untouched. A genre
        // with no matching rows leaves the channel list empty.
        ArrayList filterList = new ArrayList();
        for (int i = 0; i < size; i++) {
            // An exact match, so a filter of "News" does not pick "Regional News".
            if (((String[]) channelRows.get(i))[1].equals(filter)) {
                filterList.add((String[]) channelRows.get(i));
            }
        }
        ChannelListAdapter channelListAdapter = new ChannelListAdapter(
                getApplicationContext(), filterList);
        channelList.setAdapter(channelListAdapter);
        channelListAdapter.notifyDataSetChanged();
    }

    /**
     * doInBackground and onPostExecute only delegate to loadChannels and handleChannelResponse.
     * The post runs off the UI thread, while parsing and view updates run on it, and the result
     * passes through the responseJson field rather than the task result.
     */
    public class ChannelFetchTask extends AsyncTask<String, Void, Void> {
        protected Void loadChannels(String... params) {
            WSMain wsMain = new WSMain();
            responseJson = wsMain.postForObject(requestBody, serviceUrl);
            return null;
        }

        protected void handleChannelResponse(Void result) {
            super.onPostExecute(result);
            headerProgress.setVisibility(View.GONE);
            try {
                if (responseJson != null) {
                    // getJSONArray and each getString throw if a key is missing, and the catch
                    // below shows a single error toast; rows added before the failure stay in
                    // channelRows.
                    JSONArray data = responseJson.getJSONArray("Data");
                    for (int i = 0; i < data.length(); i++) {
                        String[] array = new String[6];
                        JSONObject jObj = data.getJSONObject(i);
                        array[0] = jObj.getString("GENREID");
                        array[1] = jObj.getString("GENRENAME");
                        array[2] = jObj.getString("SERVICE");
                        array[3] = jObj.getString("dvbTriplet");
                        array[4] = jObj.getString("channelName");
                        array[5] = jObj.getString("channelId");
                        channelRows.add(array);
                    }
                    showFirstGenre(channelRows);
                } else {
                    Toast.makeText(getApplicationContext(), "No Response!", Toast.LENGTH_LONG)
                            .show();
                }
            } catch (Exception exception) {
                Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG)
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            headerProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(String... params) {
            return loadChannels(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            handleChannelResponse(result);
        }
    }

    private void findViews() {
        filterButton = findViewById(R.id.filter_imageButton);
        filterText = findViewById(R.id.filter_textView);
        channelList = findViewById(android.R.id.list);
        headerProgress = findViewById(R.id.HeaderProgress);
        filterList = findViewById(R.id.filter_list);
        filterLayout = findViewById(R.id.filter_ly);

    }

    private void readIntentExtras() {
        // Created here, so readIntentExtras must run before onCreate calls isConnected.
        networkChecker = new NetworkChecker(getApplicationContext());
        Intent intent = getIntent();
        try {
            productId = intent.getStringExtra("productId");
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PackageToChannelInfo.this.finish();
        // Sets the slide-out-right animation used for leaving this screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View mView) {
        if (mView.getId() == filterButton.getId()) {
            // The icon toggles the picker. It opens only once at least one channel row has
            // arrived, and each opening rebuilds its list.
            if (filterLayout.isShown()) {
                filterLayout.setVisibility(View.GONE);
            } else {
                if (channelRows.size() > 0) {
                    filterLayout.setVisibility(View.VISIBLE);
                    populateFilterList(channelRows);
                }
            }
        } else if (mView.getId() == filterText.getId()) {
            // Tapping the genre label behaves the same as tapping the icon.
            if (filterLayout.isShown())
                filterLayout.setVisibility(View.GONE);
            else if (channelRows.size() > 0) {
                filterLayout.setVisibility(View.VISIBLE);
                populateFilterList(channelRows);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A secure window makes the platform block screenshots and hide the content in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_packg_to_chnlinfo);
        setupToolbar();
        readIntentExtras();
        findViews();
        bindListeners();
        // Created before fetchChannels, so the task and the picker always have a list to read.
        channelRows = new ArrayList();
        if (networkChecker.isConnected()) {
            fetchChannels();
        } else {
            Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
            headerProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Adapter items are the String[] rows, so index 1 is the genre name that is shown and used
        // as the exact-match filter. The picker is then hidden with INVISIBLE, which keeps its
        // space, unlike the GONE used in onClick.
        String[] array = (String[]) parent.getItemAtPosition(position);
        filterText.setText(array[1]);
        filterChannels(array[1]);
        filterLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Reports every item as handled, not only home.
        return true;
    }

}
