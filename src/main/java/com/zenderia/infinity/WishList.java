/*
 * Lets a customer pick a wishlist type, add a comment, and then share through links returned by
 * the server. When started with a type containing "wishlist", it fetches the types and lists them.
 * A tap opens a comment dialog, the returned comment is posted, and the reply's social links feed
 * a share chooser whose choice is opened in a viewer. Both background tasks read the url and
 * requestBody fields and write response, so each request's fields must be set just before its task
 * starts. A second task started before the first finishes would overwrite them.
 */
package com.zenderia.infinity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenderia.infinity.activities.DialogRechargeTypeActivity;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.adapters.FilterAdapter;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import zenderia.utilities.LocalDataStore;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class WishList extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Request code for the share chooser; the comment dialog uses request code 1.
     */
    private static int SHARE_REQUEST_CODE = 203;
    private ListView wishListView;
    private ProgressDialog progressDialog;
    /**
     * url and requestBody are set by submitComplaint or loadWishlistMetadata and read by the task
     * that runs next.
     */
    private String customerId, wishlistFor, url, requestBody;
    /**
     * Written on the background thread in doInBackground and read on the main thread in
     * onPostExecute.
     */
    private JSONObject response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The theme is set before setContentView, so the inflated layout uses it.
        setTheme(R.style.NewDialog);
        setContentView(R.layout.activity_wish_list);
        setupActionBar();
        bindViews();
        // Must run before any task starts, because it creates the progress dialog that both tasks
        // show.
        initCustomerId();
        addListeners();
        String intentType = getIntent().getStringExtra("type");
        if (intentType != null && intentType.contains("wishlist")) {
            loadWishlistMetadata();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Every menu item is reported as handled, though only home does anything.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the slide animation for the finish just called.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Each list item is a String[] whose first element is the type text, as built in
        // WishlistTypesTask. It is kept in wishlistFor for the complaint body.
        String message=((String[]) adapterView.getItemAtPosition(position))[0];
        wishlistFor =message; // chosen wishlist type
        Intent complaintIntent=new Intent(getApplicationContext(), DialogRechargeTypeActivity.class);
        complaintIntent.putExtra("type","wishlist");
        complaintIntent.putExtra("msg",message);
        startActivityForResult(complaintIntent,1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        // Only result code 1 counts as a confirmed choice; any other code, including a cancel, is
        // ignored.
        if (requestCode == 1) { // Complaint Activity Result
            if (resultCode == 1) {
                String comment=returnIntent.getStringExtra("comment");
                submitComplaint(comment);
            }
        } else if (requestCode == SHARE_REQUEST_CODE) {
            if (resultCode == 1) {
                String socialLink = returnIntent.getStringExtra("social_link");
                openLink(socialLink);
            }
        }
    }

    private void submitComplaint(String comment) {
          url = "https://api.example/api/v2/complaint/wishlist/";
          // JSONObject.quote escapes the comment, so He said "hi" is sent as "He said \"hi\"".
          // customerId and wishlistFor go between quotes unchanged, giving for example
          // {"customerId":"42", "comment":"ok", "wishlist_for": "Books"}.
          requestBody = "{\"customerId\":\"" + this.customerId + "\", \"comment\":" + JSONObject.quote(comment) +
                ", \"wishlist_for\": \"" + this.wishlistFor + "\"}";
        // The reply to the complaint is read by SocialLinksTask, which expects the share message
        // and links in it.
        SocialLinksTask linksTask = new SocialLinksTask();
        linksTask.execute();
    }

    private void loadWishlistMetadata() {
        url = "https://api.example/api/v2/complaint/wishlistMetadata/";
        // The metadata request posts an empty body.
        requestBody = "";
        WishlistTypesTask metadataTask = new WishlistTypesTask();
        metadataTask.execute();
    }

    private void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setCustomView(R.layout.actionbar_view_home);
            getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            getSupportActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.top_strip_bg));
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
    }

    /**
     * Hands the chosen link to whatever app handles ACTION_VIEW for it.
     */
    private void openLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void bindViews() {
        this.wishListView = findViewById(R.id.wish_listView);
    }

    private void addListeners() {
        this.wishListView.setOnItemClickListener(this);
    }

    private void initCustomerId() {
        LocalDataStore ldm = new LocalDataStore(getApplicationContext());
        // Created here and dismissed at once, so the dialog exists but stays hidden until a task
        // shows it.
        progressDialog = AppUtils.createProgressDialog(this);
        progressDialog.dismiss();
        try{
            // Falls back to an empty id when no value is stored; exceptions from the read are
            // ignored.
            customerId =  AppPrefs.getString(PrefKeys.customerIdKey(), "");
        }catch (Exception e){}
    }

    /**
     * Fetches the wishlist types and fills the list view with them.
     */
    public class WishlistTypesTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            WishList.this.progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(final String... args) {
            try {
                WSMain service = new WSMain();
                // postForObject already returns null on failure; this catch only covers anything
                // else thrown.
                response = service.postForObject(requestBody, url);
            } catch (Exception exception) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {
            super.onPostExecute(unused);
            WishList.this.progressDialog.dismiss();
            try {
                if (response != null) {
                    ArrayList<String[]> listValues = new ArrayList<>();
                    // Expects a "wishlistTypes" array of strings. A reply without it throws
                    // JSONException, which is swallowed, leaving the list unchanged and showing no
                    // toast.
                    JSONArray array = response.getJSONArray("wishlistTypes");
                    for (int x = 0; x < array.length(); x++) {
                        listValues.add(new String[]{array.getString(x)});
                    }
                    // Each row holds a one-element array, matching what onItemClick reads at index
                    // 0.
                    FilterAdapter spaAdapter = new FilterAdapter(getApplicationContext(), listValues, "wishlist");
                    wishListView.setAdapter(spaAdapter);
                    spaAdapter.notifyDataSetChanged();
                } else {
                    // A null response means the request or the JSON parse failed.
                    Toast.makeText(WishList.this.getApplicationContext(), "No Response!", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }

    /**
     * Posts the complaint and turns the reply's social links into share options.
     */
    public class SocialLinksTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            WishList.this.progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(final String... args) {
            try {
                WSMain service = new WSMain();
                response = service.postForObject(requestBody, url);
            } catch (Exception exception) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {
            super.onPostExecute(unused);
            WishList.this.progressDialog.dismiss();
            try {
                if (response != null) {
                    // Needs both a "message" string and a "social_links" object. If either is
                    // missing, the exception is swallowed and nothing is shown.
                    String message = response.getString("message");
                    JSONObject socialLinks = response.getJSONObject("social_links");
                    Iterator iterator = socialLinks.keys();
                    ArrayList<String[]> entries = new ArrayList<>();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        // Each entry is a {name, link} pair, in the order JSONObject.keys returns
                        // them.
                        entries.add(new String[]{key, socialLinks.getString(key)});
                    }
                    startShareDialog(message, entries);
                } else {
                    Toast.makeText(WishList.this.getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }

    private void startShareDialog(String msg, ArrayList<String[]> options) {
        Intent filterActivityIntent = new Intent(this.getApplicationContext(), DialogRoomSelectorActivity.class);
        filterActivityIntent.putExtra("type", "Social Share Via");
        filterActivityIntent.putExtra("msg", msg);
        // An ArrayList of String[] is Serializable, so it travels as a serializable extra. The
        // chooser's answer comes back under SHARE_REQUEST_CODE as social_link.
        filterActivityIntent.putExtra("share_option", options);
        startActivityForResult(filterActivityIntent, SHARE_REQUEST_CODE);
    }
}
