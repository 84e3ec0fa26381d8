/*
 * Lists cinema movies in a horizontal strip and acts as one screen in a row of menu buttons.
 * onCreate binds the views, sets listeners, and creates the helpers and customer id in
 * initServices. It then calls loadCinemas, which either renders the cached "d2hCinema_json" object
 * or starts CinemaFetchTask. The task posts the customer id, caches the returned array wrapped
 * under "cinema", and renders it, so later launches skip the network while that cache entry
 * exists. renderCinemas fills the movies list, which the subscribe link forwards to Subscribe.
 * Menu buttons open the matching screen and finish this one.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.devsmart.android.ui.HorizontalListView;
import com.zenderia.infinity.R;
import com.zenderia.infinity.Subscribe;
import com.zenderia.infinity.WSMain;
import app.adapters.CinemaAdapter;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zenderia.utilities.LocalDataStore;

public class CinemaTabActivity extends Activity implements View.OnClickListener {

    // Views
    private Button homeButton, tvGuideButton, cinemaButton, rechargeButton,
            helpButton, packageButton, addonsButton, logoutButton;
    private String cinemaFlag = "false";

    private HorizontalListView cinemaList;
    private TextView subscribeText;

    private LocalDataStore appHelper;

    private JsonObjectCache jsonCache;

    private String customerId;
    private JSONArray cinemaArray;
    private String url = "https://service.example/api/v2/product/GetD2HCinemaDetails/", requestBody;

    private ProgressDialog progressDialog;

    /**
     * Raw list of six-field String arrays built by renderCinemas. It is null until a render
     * starts, and the subscribe link forwards it as it stands.
     */
    private ArrayList movies;

    private void loadCinemas() {
        // A cache hit renders without any request, unwrapping the object that displayResult stored
        // under the same "cinema" key. A cached object lacking that key throws and is only logged,
        // which leaves the strip empty.
        if (jsonCache.readFromCache("d2hCinema_json") != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonCache.readFromCache("d2hCinema_json");
                JSONArray array = jsonObject.getJSONArray("cinema");

                renderCinemas(array);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // The body is built only on a cache miss and uses the customerId loaded by
            // initServices, so initServices must run first.
            requestBody = "{" + "\"customerId\":\"" + customerId + "\"}";
            new CinemaFetchTask().execute();
        }
    }

    public class CinemaFetchTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... args) {
            return fetchCinemas(args);
        }

        /**
         * Runs on the background thread. Exceptions are swallowed, so a failed call leaves
         * cinemaArray null and displayResult shows the error toast.
         */
        protected Void fetchCinemas(String... args) {
            try {
                WSMain ws = new WSMain();
                cinemaArray = ws.postForArray(requestBody, url);
            } catch (Exception ex) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            displayResult(result);
        }

        protected void displayResult(Void result) {
            super.onPostExecute(result);

            // The dialog is dismissed only while the activity is not finishing and only if it
            // exists and is showing.
            if (!isFinishing())
                if (progressDialog != null)
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

            try {
                if (cinemaArray != null) {
                    // The array is wrapped in an object because saveToCache takes a JSONObject.
                    // loadCinemas reads it back through the same "cinema" key.
                    JSONObject wrapper = new JSONObject();
                    wrapper.put("cinema", cinemaArray);
                    jsonCache.saveToCache("d2hCinema_json", wrapper);

                    renderCinemas(cinemaArray);
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Error in Service Response.", Toast.LENGTH_SHORT)
                            .show();
                }
            }catch (Exception ex){
                ex.getMessage();
            }
        }

        @Override
        protected void onPreExecute() {
            // progressDialog was created in initServices; the task relies on that step having run
            // before it.
            progressDialog.show();

            super.onPreExecute();
        }
    }

    private void setupListeners() {
        homeButton.setOnClickListener(this);
        tvGuideButton.setOnClickListener(this);
        cinemaButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        packageButton.setOnClickListener(this);
        addonsButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        // The hover background marks this screen's button as current. onClick has no branch for
        // it, so tapping it does nothing.
        cinemaButton.setBackgroundResource(R.drawable.cinema_hover);

        subscribeText.setOnClickListener(this);
    }

    private void bindViews() {
        this.cinemaList = (HorizontalListView) findViewById(R.id.cinema_list);
        this.subscribeText = (TextView) findViewById(R.id.subscribe_tv);

        // init menu views
        homeButton = (Button) findViewById(R.id.home_Button);
        tvGuideButton = (Button) findViewById(R.id.tvGuide_Button);
        cinemaButton = (Button) findViewById(R.id.cinema_Button);
        rechargeButton = (Button) findViewById(R.id.recharge_Button);
        helpButton = (Button) findViewById(R.id.help_Button);
        packageButton = (Button) findViewById(R.id.package_Button);
        addonsButton = (Button) findViewById(R.id.addons_Button);
        logoutButton = (Button) findViewById(R.id.logout_Button);
    }

    /**
     * Each movie becomes a String[6] in a fixed order: name, channel number, show dates, synopsis,
     * the youtube field, image. A movie missing any of these keys throws and stops the loop before
     * the adapter is set, and movies keeps only the entries built so far.
     */
    private void renderCinemas(JSONArray cinemas) {
        try {
            movies = new ArrayList();

            JSONObject movie;
            for (int x = 0; x < cinemas.length(); x++) {
                String movieData[] = new String[6];

                movie = cinemas.getJSONObject(x);
                movieData[0] = movie.getString("movieName");
                movieData[1] = movie.getString("channelNo");
                movieData[2] = movie.getString("ShowDates");
                movieData[3] = movie.getString("Synopsis");
                movieData[4] = movie.getString("youtube");
                movieData[5] = movie.getString("image");

                movies.add(movieData);
            }

            CinemaAdapter adapter = new CinemaAdapter(CinemaTabActivity.this,
                    movies);
            cinemaList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initServices() {
        this.appHelper = new LocalDataStore(getApplicationContext());
        this.jsonCache = new JsonObjectCache();
        // The dialog is created and then dismissed at once, so it exists hidden until
        // CinemaFetchTask shows it.
        this.progressDialog = AppUtils.createProgressDialog(this);
        progressDialog.dismiss();

        try {
            // A missing preference falls back to "". An exception here leaves customerId null.
            customerId = AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        // Home only finishes, returning to whatever screen lies beneath. Every other menu button
        // starts its own screen and then finishes this one; TV guide slides left, while the
        // screens after cinema slide right.
        if (view.getId() == homeButton.getId()) {
            finish();
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
        } else if (view.getId() == tvGuideButton.getId()) {
            startActivity(new Intent(getApplicationContext(),
                    TvGuideTabActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
        } else if (view.getId() == rechargeButton.getId()) {
            startActivity(new Intent(getApplicationContext(),
                    RechargeTabActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        } else if (view.getId() == helpButton.getId()) {
            startActivity(new Intent(getApplicationContext(),
                    HelpTabActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        } else if (view.getId() == packageButton.getId()) {
            startActivity(new Intent(getApplicationContext(),
                    PackageTabActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        } else if (view.getId() == addonsButton.getId()) {
            startActivity(new Intent(getApplicationContext(),
                    AddonsTabActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        } else if (view.getId() == logoutButton.getId()) {
            // Logout stores false for the logged-in flag before opening sign-in, then finishes
            // HomeTabActivity's instance and this screen.
            AppPrefs.putBooleanObject(PrefKeys.getLoggedInKey(), Boolean.FALSE);
            startActivity(new Intent(getApplicationContext(),
                    SignInActivity.class));
            HomeTabActivity.instance.finish();
            finish();
        } else if (view.getId() == subscribeText.getId()) {
            // Passes the rendered movie list, which is null if no render has run yet.
            Intent subscribeIntent = new Intent(this, Subscribe.class);
            subscribeIntent.putExtra("cinemaList",
                    movies);
            startActivity(subscribeIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cinema_tab);

        bindViews();
        setupListeners();
        initServices();
        loadCinemas();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-showing dialog so it is not left attached to the window being
        // destroyed.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

}
