/*
 * Fetches wishlist categories from the server, posts the user's comment for the chosen category,
 * and then offers the share links returned by the server. When the type extra contains wishlist,
 * fetchWishlistMetadata posts an empty body, and MetadataFetchTask fills the list from
 * wishlistTypes. Tapping a row opens DialogRechargeTypeActivity. A result of 1 with a comment runs
 * postComplaint, whose ComplaintSubmitTask passes message and social_links to startShareChooser,
 * and the chosen link is opened. Both tasks read the shared requestBody and wishlistUrl fields and
 * write response, so these fields must be set before each task starts.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.adapters.FilterAdapter;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import zenderia.utilities.LocalDataStore;

public class WishListTabActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {


    private ListView wishListView;
    private LinearLayout backLayout;
    private String customerId;
    /**
     * Created in loadCustomerId and shared by both tasks, which show it before a request and
     * dismiss it afterwards.
     */
    private ProgressDialog progressDialog;
    private String requestBody;
    private String wishlistFor;
    private String wishlistUrl;
    /**
     * Distinct from the request code 1 used for the comment dialog, so onActivityResult can tell
     * the two dialogs apart.
     */
    private static int socialShareRequestCode = 203;
    /**
     * Written on the task's worker thread and read in onPostExecute; both tasks use this single
     * field.
     */
    private JSONObject response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_list_tab);
        bindViews();
        loadCustomerId();
        setListeners();
        // The match is by substring, so any type containing wishlist also loads the categories; a
        // null or different type leaves the list empty.
        String type = getIntent().getStringExtra("type");
        //if ticket type is wishlist
        if (type != null && type.contains("wishlist")) {
            fetchWishlistMetadata();
        }
    }

    /**
     * List ItemClick Listener
     *
     * @param parent   List View
     * @param view     Items Object
     * @param position Position in List
     * @param rowId    Id for each Object
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {

        // Each row is the one-element array built by MetadataFetchTask, so index 0 is the category
        // name.
        String[] item = (String[]) parent.getItemAtPosition(position);
        wishlistFor = item[0];

        Intent i = new Intent(getApplicationContext(), DialogRechargeTypeActivity.class);
        i.putExtra("type", "wishlist");
        i.putExtra("msg", wishlistFor);

        startActivityForResult(i, 1);

    }


    /**
     * Handles the results of the comment dialog and the social share dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1 must come with an Intent carrying comment or social_link, because data is
        // read without a null check; code 2 means the user backed out and nothing happens.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    String comment = data.getStringExtra("comment");
                    postComplaint(comment);
                    break;
                case 2:
                    break;
            }
        } else if (requestCode == socialShareRequestCode) {
            switch (resultCode) {
                case 1:
                    String link = data.getStringExtra("social_link");
                    openLink(link);
                    break;
                case 2:
                    break;
            }
        }

    }


    @Override
    public void onBackPressed() {
        // The slide animation is set after finish so it applies to this screen closing.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Click Listener for back Layout.
     */
    @Override
    public void onClick(View v) {
        // Only the back layout is registered with this listener, so its id is the only one
        // checked.
        if (v.getId() == backLayout.getId()) {
            onBackPressed();
        }
    }


    /**
     * Posts the comment and then opens the share chooser with the server's message and links; any
     * response or parsing error ends in the same toast.
     */
    public class ComplaintSubmitTask extends AsyncTask<String, Void, Void> {

        ComplaintSubmitTask() {
        }

        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        protected Void doInBackground(String... arg0) {

            try {
                WSMain ws = new WSMain();
                response = ws.postForObject(requestBody, wishlistUrl);
            } catch (Exception ex) {
                // on failure the response is cleared
                response = null;
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            try {

                if (response != null) {
                    String message = response.getString("message");
                    JSONObject socialLinks = response.getJSONObject("social_links");
                    // Each key in social_links becomes a two-element row of name and link; for
                    // example, {"a":"u1","b":"u2"} yields ["a","u1"] and ["b","u2"].
                    Iterator<String> iter = socialLinks.keys();
                    ArrayList<String[]> shareOptions = new ArrayList<>();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        String[] data = new String[]{
                                key,
                                socialLinks.getString(key)
                        };
                        shareOptions.add(data);
                    }
                    startShareChooser(message, shareOptions);

                } else {
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
                }


            } catch (Exception ex) {

                ex.getMessage();
                Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
            }

        }


    }


    /**
     * Loads the category names and binds them to the list through a FilterAdapter in wishlist
     * mode.
     */
    public class MetadataFetchTask extends AsyncTask<String, Void, Void> {

        MetadataFetchTask() {
        }

        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        protected Void doInBackground(String... arg0) {

            try {
                WSMain ws = new WSMain();
                // On the first request a failure leaves response null, so onPostExecute shows the
                // error toast.
                response = ws.postForObject(requestBody, wishlistUrl);
            } catch (Exception ex) {
                // on failure the previous response is kept
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            try {
                if (response != null) {
                    ArrayList<String[]> categories = new ArrayList<>();
                    // wishlistTypes must be an array of strings. If it is missing, the exception
                    // goes to the catch below and no toast is shown.
                    JSONArray categoryList = response.getJSONArray("wishlistTypes");
                    for (int i = 0; i < categoryList.length(); i++) {
                        String[] catData = new String[1];
                        catData[0] = categoryList.getString(i);
                        categories.add(catData);
                    }
                    FilterAdapter filterAdapterFroWishList = new FilterAdapter(getApplicationContext(), categories, "wishlist");
                    wishListView.setAdapter(filterAdapterFroWishList);
                    filterAdapterFroWishList.notifyDataSetChanged();
                } else {
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.getMessage();
            }

        }


    }

    /**
     * To share on social media options
     */
    private void startShareChooser(String msg, ArrayList<String[]> shareOptions) {
        // The rows travel as a Serializable list extra, and the dialog's choice comes back under
        // socialShareRequestCode.
        Intent intent = new Intent(this.getApplicationContext(), DialogRoomSelectorActivity.class);
        intent.putExtra("type", "Social Share Via");
        intent.putExtra("msg", msg);
        intent.putExtra("share_option", shareOptions);
        startActivityForResult(intent, socialShareRequestCode);
    }

    /**
     * Open link through browser or Intent
     */

    private void openLink(String link) {
        // The system picks any app that handles the link's scheme; an empty or null link still
        // reaches startActivity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        startActivity(intent);
    }


    private void bindViews() {
        wishListView = findViewById(R.id.wish_listView);
        backLayout = findViewById(R.id.back_layout);
    }

    /**
     * Load Customer Id for the Ticket.
     */
    private void loadCustomerId() {
        new LocalDataStore(getApplicationContext());
        // The dialog is created here only so the tasks have one to show later; it is dismissed at
        // once.
        progressDialog = AppUtils.createProgressDialog(this);
        progressDialog.dismiss();
        try {
            // Defaults to an empty string when the key has no stored value; any exception leaves
            // customerId null, which the request body writes as "null".
            customerId = AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");
        } catch (Exception ignored) {
        }

    }


    private void setListeners() {
        wishListView.setOnItemClickListener(this);
        backLayout.setOnClickListener(this);
    }


    private void postComplaint(String comment) {

        wishlistUrl = "https://api.streambox.example/api/v2/complaint/wishlist/";
        // JSONObject.quote escapes each value and adds the surrounding quotes. For example,
        // customer C1, comment hi, and category Movies give {"customerId":"C1", "comment":"hi",
        // "wishlist_for": "Movies"}.
        requestBody = "{\"customerId\":" + JSONObject.quote(String.valueOf(customerId))
                + ", \"comment\":" + JSONObject.quote(String.valueOf(comment))
                + ", \"wishlist_for\": "
                + JSONObject.quote(String.valueOf(wishlistFor)) + "}";

        ComplaintSubmitTask submitTask = new ComplaintSubmitTask();
        submitTask.execute();
    }


    private void fetchWishlistMetadata() {
        wishlistUrl = "https://api.streambox.example/api/v2/complaint/wishlistMetadata/";
        // The metadata call sends an empty body to wishlistUrl; the task reads both fields when it
        // runs.
        requestBody = "";

        MetadataFetchTask task = new MetadataFetchTask();
        task.execute();
    }


}
