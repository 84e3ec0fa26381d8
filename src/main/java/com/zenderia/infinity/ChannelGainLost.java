/*
 * Shows the channels gained or lost when moving from one package to another. onCreate sets the
 * layout and toolbar, creates the progress dialog, and then loadComparison reads the type,
 * from_pkg and to_pkg extras, builds a JSON request body and starts ComparisonTask. The task posts
 * the body through WSMain off the main thread and stores the reply in a field. onPostExecute then
 * loads the NewChannel or LostChannel names into the list, or shows an error toast.
 */
package com.zenderia.infinity;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenderia.infinity.adapters.FilterAdapter;
import com.zenderia.infinity.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelGainLost extends AppCompatActivity {

    private String comparisonUrl, requestBody;
    private ProgressDialog progressDialog;
    private ListView listView;
    private JSONObject comparisonResponse;
    private JSONArray channelNames;
    private String comparisonType;

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_strip_bg));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    private void loadComparison() {
        // Picks the branch in onPostExecute: a value containing Upgrade reads NewChannel, and one
        // containing Downgrade reads LostChannel.
        comparisonType = getIntent().getStringExtra("type");
        final String from_pkg = getIntent().getStringExtra("from_pkg");
        final String to_pkg = getIntent().getStringExtra("to_pkg");

        comparisonUrl = "https://selfcare.tvprovider.example/api/v2/product/GetPackageComparisonDetails/";
        // Extras are inserted between quotes as given, so from_pkg P1 and to_pkg P2 give
        // "FromPackageId":"P1" and "ToPackageId":"P2"; a missing extra becomes the text null. All
        // add-on and a-la-carte lists are sent empty.
        requestBody = "{" +
                "\"FromPackageId\":" + "\"" + from_pkg + "\"" + ", " +
                "\"FromAddOnIds\":[]" + ", " +
                "\"FromAlacarteIds\":[]" + ", " +
                "\"ToPackageId\":" + "\"" + to_pkg + "\"" + ", " +
                "\"ToAddOnIds\":[]" + ", " +
                "\"ToAlacarteIds\":[]" +
                "}";

        ComparisonTask comparisonTask = new ComparisonTask();
        comparisonTask.execute();
    }

    private void initListView() {
        listView = findViewById(R.id.wish_listView);
    }

    /**
     * Creates progressDialog and dismisses it at once; this must run before loadComparison,
     * because onPreExecute calls show() on this field.
     */
    private void dismissLoadingDialog() {
        progressDialog = AppUtils.createProgressDialog(this);
        progressDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no item falls through to the default handling.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        // Runs after finish, so the slide animations replace the default exit transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    /**
     * Shares state with the activity through its fields: it reads requestBody and comparisonUrl
     * and writes comparisonResponse.
     */
    public class ComparisonTask extends AsyncTask<String, Void, Void> {


        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                // Any failure, network or parsing, is swallowed and leaves comparisonResponse
                // null, which onPostExecute turns into the error toast.
                comparisonResponse = wsMain.postForObject(requestBody, comparisonUrl);
            } catch (Exception e) {
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Skipped while the activity is finishing, so a late result does not touch the dialog
            // of a closing window.
            if (!ChannelGainLost.this.isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                if (comparisonResponse != null) {
                    ArrayList<String[]> channelList = new ArrayList<>();
                    // Throws if the "type" extra is missing. A type that is neither Upgrade nor
                    // Downgrade leaves channelNames null, and the resulting exception shows
                    // the error toast.
                    if (comparisonType.contains("Upgrade")) {
                        JSONObject newChannelObject = comparisonResponse.getJSONObject("NewChannel");
                        channelNames = newChannelObject.getJSONArray("ChannelName");
                    } else if (comparisonType.contains("Downgrade")) {
                        JSONObject lostChannelObject = comparisonResponse.getJSONObject("LostChannel");
                        channelNames = lostChannelObject.getJSONArray("ChannelName");

                    }
                    // Wraps each name in a one-element array for FilterAdapter, so ["A","B"]
                    // becomes two rows, {"A"} and {"B"}.
                    for (int i = 0; i < channelNames.length(); i++) {
                        String channelName = channelNames.getString(i);
                        channelList.add(new String[]{channelName});
                    }

                    FilterAdapter filterAdapter = new FilterAdapter(getApplicationContext(), channelList, "ChannelGainLost");
                    listView.setAdapter(filterAdapter);
                    filterAdapter.notifyDataSetChanged();

                } else {
                    final Toast toast = Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG);
                    toast.show();
                }

            } catch (Exception e) {
                e.getMessage();
                Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application's resume callback clears this flag each time the activity comes to the
        // front, and its pause callback sets it again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_wish_list);
        setupToolbar();
        initListView();
        dismissLoadingDialog();
        loadComparison();
    }
}
