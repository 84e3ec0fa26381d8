/*
 * Fetches LTR offers as a JSON array and lets the user page through packages and, within each
 * package, its plans, with arrow taps or swipes. packageIndex picks an offer from offers and
 * planIndex picks an entry from that offer's offerContent array. Changing package resets planIndex
 * to 0 and redraws through updatePackage, showPackage and showPlan, while changing plan calls only
 * showPlan. The array is loaded on a background task, and the scroll view is shown only once a
 * non-null array arrives.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.SwipeTouchListener;
import com.zenderia.infinity.WSMain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeOfferTabActivity extends Activity implements View.OnClickListener {

    private TextView packageText;
    private TextView packageNameText;
    private TextView priceText;
    private ImageView packageForwardButton;
    private ImageView packageBackButton;
    private TextView regionText;
    private TextView planText;
    private TextView daysText;
    private ImageView planForwardButton;
    private ImageView planBackButton;
    private TableRow packageRow;
    private TableRow planRow;
    private ScrollView scrollView;
    private LinearLayout headerProgress,backLayout;
    private String packageName;
    private String basePrice;
    private String region;
    /**
     * offerContent of the package on screen, replaced by each successful showPackage; planIndex
     * indexes into it.
     */
    private JSONArray offerContentArray;
    /**
     * Kept within 0 to offers.length() - 1 by the bounds checks in the swipe and click handlers.
     */
    private int packageIndex = 0;
    private int planIndex = 0;
    private String offersUrl,requestBody;
    /**
     * Written on the worker thread in doInBackground and read on the main thread from
     * onPostExecute on.
     */
    private JSONArray offers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_offer_tab);
        findViews();
        bindListeners();
        fetchOffers();
    }

    private void fetchOffers() {
        offersUrl = "https://offers.example/api/v2/offer/GetALLOfferbyType/";
        String offerType = "LTR";
        // The body comes out as {"offerType":"LTR"}.
        requestBody = "{\"offerType\":"+"\""+offerType+"\"}";
        new LoadOffersTask().execute();
    }

    public class LoadOffersTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... arg) {
            try {
                WSMain main = new WSMain();
                // Any exception skips this assignment, leaving offers null, which onPostExecute
                // reports with a toast.
                offers = main.postForArray(requestBody,offersUrl);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Skips all view work when the activity has already been destroyed or the task was
            // cancelled before the reply came back.
            if(!isDestroyed()&&!isCancelled()) {
                headerProgress.setVisibility(View.GONE);
                try {
                    if (offers != null) {
                        scrollView.setVisibility(View.VISIBLE);
                        // packageIndex starts at 0, so the first offer is shown; an empty array
                        // makes getJSONObject throw inside updatePackage, where it is caught and
                        // printed.
                        updatePackage();
                    } else {
                        Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            headerProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    /**
     * Each getString throws on a missing key, which stops the method there: labels set earlier
     * keep their new text, offerContentArray keeps the previous package's plans, and showPlan is
     * not called.
     */
    private void showPackage(JSONObject offerJson) {
        try {
            packageName = offerJson.getString("offerPackageName");
            basePrice = offerJson.getString("basePrice");
            region = offerJson.getString("offerRegion");
            regionText.setText("Recharge Offers - " + region);
            packageText.setText("Package : " + packageName);
            // A basePrice of 499 shows as INR499.
            priceText.setText("INR" + basePrice);
            offerContentArray = offerJson.getJSONArray("offerContent");
            showPlan();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Duration "30 days", price "199" and extra "5 days" show as "30 days   INR 199" and "+5 days
     * extra". An out-of-range planIndex or missing key throws, and the previous texts stay.
     */
    private void showPlan() {
        try {
            String days="";
            String amount = "";
            JSONObject offerContent = offerContentArray.getJSONObject(planIndex);
            days = offerContent.getString("duration");
            amount = offerContent.getString("price");
            String offer = offerContent.getString("extra");
            planText.setText(days + "   INR " + amount);
            daysText.setText("+" + offer + " extra");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Swiping right goes back and swiping left goes forward, with the same bounds and resets as
     * the arrow taps in onClick.
     */
    private void bindListeners() {
        backLayout.setOnClickListener(this);
        packageForwardButton.setOnClickListener(this);
        packageBackButton.setOnClickListener(this);
        planForwardButton.setOnClickListener(this);
        planBackButton.setOnClickListener(this);
        packageRow.setOnTouchListener(new SwipeTouchListener(getApplicationContext()) {
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                // A backward move needs only the lower bound, since packageIndex can rise above 0
                // only after offers has loaded.
                if (packageIndex > 0) {
                    packageIndex -= 1;
                    planIndex = 0;
                    updatePackage();
                }
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                // offers is null until the fetch succeeds, so a swipe before then is ignored.
                if (offers != null && packageIndex < offers.length() - 1) {
                    packageIndex += 1;
                    planIndex = 0;
                    updatePackage();
                }

            }
        });
        planRow.setOnTouchListener(new SwipeTouchListener(getApplicationContext()) {
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                if (planIndex > 0) {
                    planIndex -= 1;
                    showPlan();
                }
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                // offerContentArray is set only by showPackage, so a swipe before the first
                // package is shown is ignored.
                if (offerContentArray != null && planIndex < offerContentArray.length() - 1) {
                    planIndex += 1;
                    showPlan();
                }
            }
        });
    }

    private void findViews() {


        scrollView = (ScrollView) findViewById(R.id.scrollView);
        regionText= (TextView) findViewById(R.id.region_textView);
        packageText = (TextView) findViewById(R.id.package_textView);
        packageNameText = (TextView) findViewById(R.id.pckg_txtv);
        priceText = (TextView) findViewById(R.id.pckg_price_txtv);
        planText = (TextView) findViewById(R.id.pkg_plan_textView);
        daysText = (TextView) findViewById(R.id.days_txtv);
        packageForwardButton = (ImageView) findViewById(R.id.pkg_frwrd_imageView);
        packageBackButton = (ImageView) findViewById(R.id.pkg_bcwrd_imageView);
        planForwardButton = (ImageView) findViewById(R.id.pkg_plan_frwrd_imageView);
        planBackButton = (ImageView) findViewById(R.id.pkg_plan_bcwrd_imageView);
        packageRow= (TableRow) findViewById(R.id.package_tr);
        planRow= (TableRow) findViewById(R.id.pkg_plan_tr);
        headerProgress= (LinearLayout) findViewById(R.id.HeaderProgress);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
    }

    /**
     * Only reached with offers set: onPostExecute checks it, forward moves check it, and backward
     * moves need packageIndex above 0, which only a loaded list allows.
     */
    private void updatePackage() {
        try {
            JSONObject offerJson = offers.getJSONObject(packageIndex);
            showPackage(offerJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_recharge_offer_tab, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        // Package arrows reset planIndex to 0 so the new package starts at its first plan; plan
        // arrows move only within offerContentArray.
        int id = v.getId();
        if (id == packageForwardButton.getId()) {
            // Here too, offers is null until loading succeeds, so a tap before then is ignored.
            if (offers != null && packageIndex < offers.length() - 1) {
                packageIndex++;
                planIndex = 0;
                updatePackage();
            }
        } else if (id == packageBackButton.getId()) {
            if (packageIndex > 0) {
                packageIndex--;
                planIndex = 0;
                updatePackage();
            }
        } else if (id == planForwardButton.getId()) {
            // offerContentArray is null until the first package is shown, so a tap before then
            // is ignored.
            if (offerContentArray != null && planIndex < offerContentArray.length() - 1) {
                planIndex++;
                showPlan();
            }
        } else if (id == planBackButton.getId()) {
            if (planIndex > 0) {
                planIndex--;
                showPlan();
            }
        } else if (id == backLayout.getId()) {
            onBackPressed();
        }

    }


}
