/*
 * Shows wishlist categories fetched from a web service and lets the user pick one and add a
 * comment in a dialog activity. It posts that comment and offers the returned social share links,
 * opening the chosen link in a browser. Control runs onItemClick, then the comment dialog (request
 * 1), onActivityResult, submitComplaint and SocialLinksTask, then the share dialog
 * (SHARE_REQUEST_CODE) and openLink. Both tasks share the url, body and response fields: the
 * caller sets url and body just before execute(), and the task writes response for its own
 * onPostExecute. loadCustomerId creates progressDialog, so it must run before any task, which
 * onCreate ensures.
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.Iterator;

import app.adapters.FilterListAdapter2;
import com.zenderia.infinity.utils.PrefKeys;
import storage.SmartCardStore;

import org.json.JSONArray;
import org.json.JSONObject;

public class WishListTabActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    public ListView wishListView;
    public LinearLayout backLayout;
    /**
     * Set in onItemClick from the first element of the tapped row, and later embedded in the
     * complaint body.
     */
    public String wishlistFor;
    public String customerId;
    public ProgressDialog progressDialog;
    /**
     * Request parameters passed through fields rather than task arguments, so they must be
     * assigned before each execute().
     */
    public String url;
    public String body;
    /**
     * Written by doInBackground on a worker thread and read by onPostExecute on the main thread.
     */
    public JSONObject response;

    /**
     * Keeps the share dialog's result apart from the comment dialog's result, which uses request
     * code 1.
     */
    public static int SHARE_REQUEST_CODE = 203;


    public final void submitComplaint(String cmnt) {
        url = "https://d2hinfinity.d2h.com/api/v2/complaint/wishlist/";
        // Only the comment goes through JSONObject.quote, so quotes in user text are escaped; for
        // example, a typed He said "hi" becomes "He said \"hi\"". customerId and wishlistFor are
        // inserted as they are.
        body = "{\"customerId\":\"" + customerId + "\", \"comment\":" + JSONObject.quote(cmnt) + ", \"wishlist_for\": \"" + wishlistFor + "\"}";

        // The same task posts the complaint, and its response carries the message and social_links
        // used for sharing.
        SocialLinksTask socialLinksTask = new SocialLinksTask();
        socialLinksTask.execute();
    }

    public final void loadWishlistMetadata() {
        url = "https://d2hinfinity.d2h.com/api/v2/complaint/wishlistMetadata/";
        body = "";

        WishlistMetadataTask wishlistMetadataTask = new WishlistMetadataTask();
        wishlistMetadataTask.execute();
    }

    public final void setListeners() {
        wishListView.setOnItemClickListener(this);
        backLayout.setOnClickListener(this);
    }

    public final void openLink(String resultLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(resultLink));
        startActivity(intent);
    }

    public final void bindViews() {
        wishListView = findViewById(R.id.wish_listView);
        backLayout = findViewById(R.id.back_layout);
    }

    public final void loadCustomerId() {
        new SmartCardStore(getApplicationContext());
        // Both tasks show and dismiss this dialog in onPreExecute and onPostExecute, so it has to
        // exist before either task starts.
        progressDialog = AppUtils.createProgressDialog(this);
        progressDialog.dismiss();

        try {
            // A missing preference yields the "" default; an exception leaves customerId null.
            customerId = PrefsUtils.getString(PrefKeys.getCustomerIdKey(), "");
        } catch (Exception e) {
            //Empty Try Catch Block
        }
    }


    public final void showShareDialog(String msg, ArrayList<String[]> shareOption) {
        Intent intent = new Intent(getApplicationContext(), DialogRoomSelectorActivity.class);
        intent.putExtra("type", "Social Share Via");
        intent.putExtra("msg", msg);
        // Each entry is a two-element array holding a link name and a link, built in
        // SocialLinksTask.
        intent.putExtra("share_option", shareOption);
        startActivityForResult(intent, SHARE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is the comment dialog started in onItemClick; only result code 1 submits, and
        // any other result does nothing.
        if (requestCode == 1) {
            if (resultCode == 1) {
                submitComplaint(data.getStringExtra("comment"));
            }
        } else if (requestCode == SHARE_REQUEST_CODE) {
            if (resultCode == 1) {
                // The selected link must be a string that Uri.parse can turn into a viewable URI.
                String resultLink = data.getStringExtra("social_link");
                openLink(resultLink);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Applies the slide animation to the transition that finish() starts.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == backLayout.getId()) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_list_tab);
        bindViews();
        loadCustomerId();
        setListeners();

        String type = getIntent().getStringExtra("type");
        // Categories are fetched only when the launching intent's type contains "wishlist";
        // otherwise the list stays empty.
        if (type != null && type.contains("wishlist")) {
            loadWishlistMetadata();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int pos, long arg3) {
        // Rows are one-element String arrays built in WishlistMetadataTask, so data[0] is the
        // category text.
        String[] data = (String[]) parent.getItemAtPosition(pos);
        wishlistFor = data[0];
        Intent intent = new Intent(getApplicationContext(), DialogRechargeTypeActivity.class);
        intent.putExtra("type", "wishlist");
        intent.putExtra("msg", wishlistFor);
        startActivityForResult(intent, 1);
    }

    public class WishlistMetadataTask extends AsyncTask<String, Void, Void> {
        @Override
        public Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                response = wsMain.fetchJsonObject(body, url);
            } catch (Exception e) {
                //Empty Try Catch Block
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The dialog is dismissed before parsing, so it closes on error paths too.
            progressDialog.dismiss();

            try {
                if (response != null) {
                    ArrayList<String[]> list = new ArrayList<String[]>();
                    // Expects a wishlistTypes array of strings and wraps each one in a one-element
                    // array; for example, ["A","B"] becomes the rows {"A"} and {"B"}.
                    JSONArray jArray = response.getJSONArray("wishlistTypes");
                    for (int i = 0; i < jArray.length(); i++) {
                        String value = jArray.getString(i);
                        list.add(new String[]{value});
                    }
                    BaseAdapter adapter = new FilterListAdapter2(getApplicationContext(), list, "wishlist");
                    wishListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A JSON error, such as a missing key, is caught here, and nothing is shown to the
                // user.
                String error = e.getMessage();
            }
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }
    }


    public class SocialLinksTask extends AsyncTask<String, Void, Void> {
        @Override
        public Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                response = wsMain.fetchJsonObject(body, url);
            } catch (Exception e) {
                // Clearing response on failure makes onPostExecute show the error toast instead of
                // parsing an earlier response.
                response = null;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            progressDialog.dismiss();

            try {
                if (response != null) {
                    String msg = response.getString("message");
                    JSONObject jObj_shareData = response.getJSONObject("social_links");

                    // Each key/value pair becomes [name, link]; for example, {"x":"y"} gives
                    // ["x","y"]. Order follows the JSONObject's key iteration.
                    Iterator<String> iterator = jObj_shareData.keys();
                    ArrayList<String[]> shareOption = new ArrayList<String[]>();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = jObj_shareData.getString(key);
                        String[] remarks = new String[2];
                        remarks[0] = key;
                        remarks[1] = value;
                        shareOption.add(remarks);
                    }
                    showShareDialog(msg, shareOption);
                } else {
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                String error = e.getMessage();
            }
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }
    }

}
