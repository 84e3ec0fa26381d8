/*
 * Shows one category of home-screen items. The JSON array passed in the launching intent is parsed
 * into HomeScreen objects and listed in a ListView. One of those items is shown in a header with
 * its details, description and image. onCreate binds the views, reads the intent extras and then
 * calls parseData, which fills screens and only then calls populateViews, so the header views must
 * be bound before parsing. The row click listener and ScreenAdapter share the same screens list,
 * so a tapped row index maps straight to an entry.
 */
package com.zenderia.infinity.activities;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.modals.HomeScreen.HomeScreen;
import com.zenderia.infinity.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeDetailMenuActivity extends AppCompatActivity {

    private ListView listView;
    private String tag = HomeDetailMenuActivity.class.getSimpleName();
    private TextView detailsView, descView;
    private ImageView imageView;
    /**
     * Index into screens of the item shown in the header at start; taken from the POS extra and 0
     * when that extra is absent.
     */
    private int position;
    /**
     * Raw list of HomeScreen entries, null until parseData runs; the adapter and the row click
     * listener read this same list.
     */
    private ArrayList screens = null;
    private Tracker tracker;

    /**
     * Each array element must have the string keys image_url, details, id, for and desc; getString
     * throws on a missing key, the catch swallows it and populateViews is skipped, leaving the
     * list and header empty. A null or malformed response also ends in the catch.
     */
    private void parseData(String response) {
        CommonUtils.trackEvent(tag, "parseData:" + response);
        try {
            JSONArray jsonArray = new JSONArray(response);
            screens = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.getJSONObject(i);
                HomeScreen screen = new HomeScreen();
                screen.setImage_url(jsonObject.getString("image_url"));
                screen.setDetails(jsonObject.getString("details"));
                screen.setId(jsonObject.getString("id"));
                screen.setFOR(jsonObject.getString("for"));
                screen.setDesc(jsonObject.getString("desc"));
                screens.add(screen);
            }
            populateViews();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Binds the adapter and then fills the header from screens[position], so position must lie
     * inside the list; for example, POS 3 with a two-item array throws IndexOutOfBoundsException
     * here, and parseData's catch absorbs it.
     */
    private void populateViews() {
        ScreenAdapter adapter = new ScreenAdapter(this, screens);
        listView.setAdapter(adapter);
        detailsView.setText(((HomeScreen) (screens.get(position))).getDetails());
        descView.setText(((HomeScreen) (screens.get(position))).getDesc());
        // Only spaces are turned into %20 before Picasso loads the URL; fit() scales the image to
        // the ImageView's bounds.
        String imageUrl = ((HomeScreen) (screens.get(position))).getImage_url().replace(" ", "%20");
        Picasso.with(Application.getAppContext()).load(imageUrl).fit().into(imageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_delight_detail);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setCustomView(R.layout.actionbar_view_home);
            actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.deep_purple)));
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.left_arrow);
        }
        Application application = (Application) getApplication();
        tracker = application.getAnalyticsTracker();
        listView = (ListView) findViewById(R.id.listMovies);
        TextView title = (TextView) findViewById(R.id.tvMovieName);
        detailsView = (TextView) findViewById(R.id.tvChannelNo);
        descView = (TextView) findViewById(R.id.tvDiscription);
        imageView = (ImageView) findViewById(R.id.ivItem);
        // POS picks the first item shown, CAT_NAME becomes the title text, and ITEAM carries the
        // JSON array string parsed below.
        position = getIntent().getIntExtra("POS", 0);
        String category = getIntent().getStringExtra("CAT_NAME");
        String json = getIntent().getStringExtra("ITEAM");
        title.setVisibility(View.VISIBLE);
        title.setText(category);


        CommonUtils.trackEvent(tag, "onCreate: " + json);
        parseData(json);

        // A tapped row's position indexes the same screens list the adapter shows, so the header
        // switches to that item using the same steps as populateViews.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long arg) {
                String imageUrl = ((HomeScreen) (screens.get(pos))).getImage_url().replace(" ", "%20");
                detailsView.setText(((HomeScreen) (screens.get(pos))).getDetails());
                descView.setText(((HomeScreen) (screens.get(pos))).getDesc());

                Picasso.with(Application.getAppContext()).load(imageUrl).fit().into(imageView);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like Back, and every menu item, handled or not, is reported as
        // consumed by returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Each row shows an item's image, its details as the title and its desc in the show-time
     * field; the play icon and channel number are hidden.
     */
    public class ScreenAdapter extends BaseAdapter {
        private Context context;
        private String imageUrl;
        ArrayList screens = new ArrayList();

        public ScreenAdapter(Context homeDetailActivity, ArrayList screens) {
            context = homeDetailActivity;
            this.screens = screens;
        }

        @Override
        public int getCount() {
            return screens.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index itself rather than the HomeScreen; the click listener reads the
            // entry from screens instead of calling getItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so scrolling
            // builds fresh views each time.
            final View rowView = LayoutInflater.from(context).inflate(R.layout.list_row_d2h_detail, null);
            ImageView imageView = (ImageView) rowView.findViewById(R.id.ivItem);
            final ImageView playView = (ImageView) rowView.findViewById(R.id.ivPlay);
            TextView title = (TextView) rowView.findViewById(R.id.tvMovieName);
            TextView channelNo = (TextView) rowView.findViewById(R.id.tvChannelNo);
            TextView showTime = (TextView) rowView.findViewById(R.id.tvShowTime);
            playView.setVisibility(View.GONE);
            imageUrl = ((HomeScreen) (screens.get(position))).getImage_url();
            String encodedUrl = imageUrl.replace(" ", "%20");
            title.setText(((HomeScreen) (screens.get(position))).getDetails());
            Picasso.with(Application.getAppContext()).load(encodedUrl).fit().into(imageView);
            showTime.setText(((HomeScreen) (screens.get(position))).getDesc());
            channelNo.setVisibility(View.GONE);
            return rowView;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen logs another screen view; tracker
        // must already have been set in onCreate.
        tracker.setScreenName("Home Detail Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
