/*
 * Loads the channels of a product and lets the user filter them by genre. onCreate reads
 * productId, binds views and listeners, then fetchChannelInfo builds a JSON body and starts
 * ChannelInfoLoadTask. That task posts through WSMain off the main thread, stores the reply in the
 * response field, and parses its "Data" array into String[] entries in channelList.
 * updateGenreFilter then builds the de-duplicated genre list and sets the first genre as the
 * active filter. filterText's content is the current filter, read by the list builders and
 * filterChannels. Tapping the filter icon or text toggles the genre list, and picking a genre
 * re-filters the channels.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import app.adapters.ChannelListAdapter;
import com.zenderia.infinity.adapters.FilterAdapter;
import com.zenderia.infinity.utils.AppUtils;
import zenderia.utilities.NetworkChecker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PackgToChnlinfoTabActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{
	
	/**
	 * Endpoint that ChannelInfoLoadTask posts requestBody to.
	 */
	private String apiName = "https://service.example/api/v2/epg/getAllEpgByGenre/";
	private String requestBody;

    private ImageView filterButton;
    private TextView filterText;
    private ListView channelListView;
    private LinearLayout headerProgress;
    private ListView filterList;
    private LinearLayout filterLayout;
    private int listHeight;
    /**
     * Pixels subtracted from half the filter list height when scrolling the chosen genre into
     * view; a 400-pixel list gives a top offset of 175.
     */
    private int scrollOffset = 25;
    private LinearLayout backLayout;

    private NetworkChecker networkChecker;

    private String productId;

    // array list to store parsed data
    private ArrayList channelList;

    /**
     * Written by doInBackground and read in onPostExecute, which AsyncTask runs on the main thread
     * after doInBackground returns.
     */
    private JSONObject response;  //.....from WS

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_packg_to_chnlinfo_tab);
		// readIntentExtras also creates networkChecker, so it must run before the isConnected
		// check below. bindViews must run before setListeners, or the listeners would be set on
		// null views.
		readIntentExtras();
		bindViews();
		setListeners();

		channelList=new ArrayList();
		if(networkChecker.isConnected()){

			fetchChannelInfo();

		}else{
			Toast.makeText(getApplicationContext(),
					"Error in Service Response.", Toast.LENGTH_SHORT).show();
			headerProgress.setVisibility(View.INVISIBLE);
		}

	}

    private void setListeners(){

        filterButton.setOnClickListener(this);
        filterText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        filterList.setOnItemClickListener(this);

    }

	public class ChannelInfoLoadTask extends AsyncTask<String, String, Void> {

		/** Before starting background thread show the progress layout **/
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			headerProgress.setVisibility(View.VISIBLE);

		}

		/** getting GENRE info from Web service **/
		@Override
		protected Void doInBackground(String... args) {

			WSMain serviceHandler = new WSMain();
			// Runs off the main thread; the result is left in the activity's response field rather
			// than returned.
			response = serviceHandler.postForObject(requestBody, apiName);

			return null;
		}

		/**
		 * After completing background task show the data in UI
		 * **/
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Stops without touching views when the activity is gone or the task was cancelled.
			if ((isDestroyed()) || (isCancelled()))
				return;

			headerProgress.setVisibility(View.GONE);
			try {

				if (response!=null) {

					JSONArray serverResponse = response
							.getJSONArray("Data");

					for ( int i = 0; i < serverResponse.length(); i++ ) {

						// Each channel entry holds six strings: 0 genre id, 1 genre name, 2
						// service, 3 dvbTriplet, 4 channel name, 5 channel id. The genre filters
						// match on index 1.
						String[] channel = new String[6];

						JSONObject childJSONObject = serverResponse
								.getJSONObject(i);

						// getString throws on a missing key, which lands in the catch below;
						// entries parsed before that point stay in channelList.
						String GENREID = childJSONObject.getString("GENREID");

						String GENRENAME = childJSONObject
								.getString("GENRENAME");

						String SERVICE = childJSONObject.getString("SERVICE");

						String dvbTriplet = childJSONObject.getString("dvbTriplet");

						String channelName = childJSONObject.getString("channelName");

						String channelId = childJSONObject.getString("channelId");

						channel[0] = GENREID;
						channel[1] = GENRENAME;
						channel[2] = SERVICE;
						channel[3] = dvbTriplet;
						channel[4] = channelName;
						channel[5] = channelId;

						channelList.add(channel);

					}
					updateGenreFilter(channelList);
				}else{
					Toast.makeText(getApplicationContext(),
							"Error in Service Response.", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Parse errors, and the empty-list case in updateGenreFilter, end up here and
				// show the service error message.
				AppUtils.doNothing("log_tag", "Error parsing data " + e.toString());
				Toast.makeText(getApplicationContext(),
						"Error in Service Response.", Toast.LENGTH_SHORT).show();

			}
		}

	}

    /**
     * generate the Filter List with genre name
     */
    private void updateGenreFilter(final ArrayList genreList) {

        // Keeps the first entry for each genre name and skips names containing the text "null";
        // genres [News, Movies, News] give [News, Movies]. The first kept genre becomes the filter
        // text, so the channel list opens filtered to it.
        int list_size = genreList.size();
        ArrayList unique_list = new ArrayList();

        for (int i = 0; i < list_size; i++) {

            boolean status = false;
            String[] ch_enyties = (String[]) genreList.get(i);

            if (!ch_enyties[1].contains("null")) {

                if (unique_list.size() > 0) {
                    for (int k = 0; k < unique_list.size(); k++) {

                        String[] unique_enyties = (String[]) unique_list.get(k);

                        String genName = unique_enyties[1];

                        if (genName.equals(ch_enyties[1])) {
                            status = true;

                        }

                    }

                }

                if (!status) {

                    unique_list.add((String[]) genreList.get(i));

                }
            }

        }

        String[] first = (String[]) unique_list.get(0);
        filterText.setText(first[1]);

        int set_index = 0;

        for (int i = 0; i < unique_list.size(); i++) {

            String[] ele = (String[]) unique_list.get(i);

            String channelName = ele[3];
            String filter = getFilterText();
            if (channelName.contains(filter)) set_index = i;

        }


        BaseAdapter filterAdapter = new FilterAdapter(getApplicationContext()
                ,  unique_list, getFilterText());
        filterList.setAdapter(filterAdapter);

        listHeight = filterList.getHeight();

        filterList.setSelectionFromTop(set_index, (listHeight / 2) - scrollOffset);
        filterAdapter.notifyDataSetChanged();

        // Shows only the channels of the genre just placed in filterText.
        filterChannels(getFilterText());

    }

    /**
     * Rebuilds the same de-duplicated genre list as updateGenreFilter but leaves filterText
     * unchanged, and scrolls the list to the current genre.
     */
    private void buildChannelFilter(final ArrayList genreList) {

        final int list_size = genreList.size();
        ArrayList unique_list = new ArrayList();

        for (int i = 0; i < list_size; i++) {

            boolean status = false;
            String[] ch_enyties = (String[]) genreList.get(i);

            if (!ch_enyties[1].contains("null")) {

                if (unique_list.size() > 0) {
                    for (int k = 0; k < unique_list.size(); k++) {

                        String[] unique_enyties = (String[]) unique_list.get(k);

                        String genName = unique_enyties[1];

                        if (genName.equals(ch_enyties[1])) {
                            status = true;

                        }

                    }

                }

                if (!status) {

                    unique_list.add((String[]) genreList.get(i));

                }
            }

        }


        int index = 0;

        for (int i = 0; i < unique_list.size(); i++) {

            String[] ele = (String[]) unique_list.get(i);

            String channelName = ele[1];
            String filter = getFilterText();
            // The loop does not stop at a match, so the last matching genre wins; with filter
            // "Movies" and genres [Movies, Hindi Movies] the index is 1.
            if (channelName.contains(filter)) index = i;

        }

        BaseAdapter filterAdapter = new FilterAdapter(
                getApplicationContext(), unique_list, getFilterText());
        filterList.setAdapter(filterAdapter);
        listHeight = filterList.getHeight();
        filterList.setSelectionFromTop(index, (listHeight / 2) - scrollOffset);

        filterAdapter.notifyDataSetChanged();
    }
	
	private void fetchChannelInfo(){
		
		// Genre id -1 is sent with the product id; a missing productId extra is written into the
		// body as the text null.
		requestBody="{\"genreId\":\"" + "-1"
				 + "\", \"productId\":\"" + this.productId + "\"}";
				
		if(AppUtils.isNetworkConnected(getApplicationContext())){
			// Checks connectivity again through AppUtils, separately from networkChecker's check
			// in onCreate.
			new ChannelInfoLoadTask().execute();
		}else{
			Toast.makeText(this, "No internet connection", Toast.LENGTH_LONG).show();
		}
	 	
	}


    private String getFilterText() {

        return this.filterText.getText().toString();

    }

    /**
     * Matches by substring of the genre name, so "Movies" also keeps channels of "Hindi Movies". A
     * new ChannelListAdapter is built on each call.
     */
    private void filterChannels(String auFilter) {
        int channelCount = this.channelList.size();
        ArrayList fList = new ArrayList();
        for (int j = 0; j < channelCount; j++) {
            String genreName = ((String[]) this.channelList.get(j))[1];
            if (genreName.contains(auFilter)) fList
                    .add((String[]) this.channelList.get(j));

        }

        ChannelListAdapter cAdapter = new ChannelListAdapter(
                getApplicationContext(), fList);

        this.channelListView.setAdapter(cAdapter);
        cAdapter.notifyDataSetChanged();
    }
	
	private void bindViews(){
		filterButton=(ImageView)findViewById(R.id.filter_imageButton);

        filterText = (TextView) findViewById(R.id.filter_textView);

        channelListView=(ListView)findViewById(android.R.id.list);

        headerProgress = (LinearLayout) findViewById(R.id.HeaderProgress);

        filterList = (ListView) findViewById(R.id.filter_list);

        filterLayout = (LinearLayout) findViewById(R.id.filter_ly);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
	}
	
	private void readIntentExtras(){
		
		networkChecker = new NetworkChecker(getApplicationContext());
		Intent intent=getIntent();
		// Any exception here is swallowed and leaves productId null.
		try {

            this.productId = intent.getStringExtra("productId");

        } catch (Exception ex) {


        }
		
	}


    @Override
    public void onBackPressed() {
        // After the default Back handling, the exit uses a left/right slide animation.
        super.onBackPressed();

        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {

        // The filter icon and the filter text act the same: each toggles filterLayout, and the
        // layout only opens once channels have loaded.
        if (v.getId() == filterButton.getId()) {
            if (filterLayout.isShown()) {
                filterLayout.setVisibility(View.GONE);
            } else {
                if (this.channelList.size() > 0) {
                    filterLayout.setVisibility(View.VISIBLE);
                    buildChannelFilter(this.channelList);
                }
            }
        } else if (v.getId() == filterText.getId()) {
            if (filterLayout.isShown()) {
                filterLayout.setVisibility(View.GONE);
            } else {
                if (this.channelList.size() > 0) {
                    filterLayout.setVisibility(View.VISIBLE);
                    buildChannelFilter(this.channelList);
                }
            }
        } else if (v.getId() == backLayout.getId()) {
            onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Relies on the filter adapter returning the entry arrays it was given; index 1 is the
        // genre name.
        String[] item = (String[]) parent.getItemAtPosition(position);

        filterText.setText(item[1]);
        filterChannels(item[1]);
        // INVISIBLE here, unlike GONE in onClick, keeps the layout's space; isShown is false
        // either way, so the next tap reopens it.
        filterLayout.setVisibility(View.INVISIBLE);
    }
}
