/*
 * Lists the customer's DVR recordings and keeps them in step with the server. onCreate fills the
 * list from recordings stored in the local EpgDatabaseHelper, then FetchDvrListTask posts a PULL
 * request and appends each returned recording to the same dvrEvents list before rebuilding the
 * adapter. Deleting a row goes from item click to a confirmation dialog (code 104) to
 * onActivityResult, which removes the row and calls syncToServer to PUSH the whole remaining list;
 * the sync button triggers the same PUSH directly. Both tasks share the requestBody, apiUrl and
 * response fields, and each dvrEvents entry is a four-string array: event id, name, synopsis and
 * start time.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.adapters.SubscribeAdapter;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.AppPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.LocalDataStore;

public class MyDvrListTabActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView dvrListView;
    private LinearLayout backLayout;

    /**
     * Raw list of String[4] rows (event id, name, synopsis, start time); local rows come first and
     * server rows are appended after them.
     */
    private ArrayList dvrEvents;
    private SubscribeAdapter dvrAdapter;
    private ProgressDialog progressDialog;

    private String customerId;
    /**
     * Both the PULL and the PUSH requests go to this one endpoint; the method field in the body
     * tells them apart.
     */
    private String apiUrl = "https://service.example/api/v2/epg/dvrListing/";
    private String requestBody;
    private JSONObject response;

    private EpgDatabaseHelper database;

    /**
     * Set by onItemClick and read in onActivityResult to remove the confirmed row, so it must not
     * change while the confirmation dialog is open.
     */
    private int selectedPosition;
    /**
     * Chooses the text shown after a successful PUSH: true after a confirmed delete, false after a
     * manual sync.
     */
    private Boolean deleteSucceeded = false;
    private int DELETE_REQUEST_CODE = 104;
    private ImageButton syncButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dvr_list_tab);

        bindViews();
        setClickListeners();
        initUser();
        // Local rows are loaded before the fetch starts, so server rows are appended after them.
        loadLocalDvrs();
        fetchDvrList();
    }

    private void initUser() {
        new LocalDataStore(getApplicationContext());
        progressDialog = AppUtils.createProgressDialog(this);
        try {
            customerId = AppPrefs.getString(PrefKeys.customerIdKey(), "");
        } catch (Exception e) {}
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == backLayout.getId()) {
            onBackPressed();
            // Applies the reverse slide once back handling has closed the screen.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (v.getId() == syncButton.getId()) {
            // A manual sync shows the server's own message instead of the delete wording.
            deleteSucceeded = false;
            syncToServer();
        }
    }

    private void bindViews() {
        dvrListView = (ListView) findViewById(R.id.notify_listView);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        syncButton = (ImageButton) findViewById(R.id.data_sync_btn);
    }

    private void setClickListeners() {
        backLayout.setOnClickListener(this);
        syncButton.setOnClickListener(this);
        dvrListView.setOnItemClickListener(this);
    }

    private void loadLocalDvrs() {
        database = new EpgDatabaseHelper(getApplicationContext());
        dvrEvents = database.getRecordings();
        dvrAdapter = new SubscribeAdapter(MyDvrListTabActivity.this, dvrEvents, "My_dvr");
        dvrListView.setAdapter(dvrAdapter);
        dvrAdapter.notifyDataSetChanged();
    }

    private void fetchDvrList() {
        // Example body for customer C1: {"customerId":"C1","method":"PULL"}.
        requestBody = "{\"customerId\":" + "\"" + customerId + "\",\"method\":\"PULL\"}";
        new FetchDvrListTask().execute();
    }

    /**
     * Async task to fetch DVR recordings list
     */
    public class FetchDvrListTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain service = new WSMain();
                response = service.postForObject(requestBody, apiUrl);
            } catch (Exception e) {}
            return null;
        }

        protected void onPostExecute(Void feed) {
            super.onPostExecute(feed);

            // Dismissed before parsing, so parsing errors still leave the dialog closed.
            progressDialog.dismiss();

            try {
                if (response != null) {
                    String str_status = response.getString("status_code");
                    if (str_status.equals("0")) {
                        // Each dvrList item becomes a four-string row in the field order the
                        // adapter and buildDvrJson expect; a missing key throws and the catch
                        // skips the rest of the items.
                        JSONArray dvrArray = response.getJSONArray("dvrList");
                        for (int i = 0; i < dvrArray.length(); i++) {
                            response = dvrArray.getJSONObject(i);
                            String[] dvrData = { response.getString("EventId"), response.getString("Name"),
                                    response.getString("Synopsis"), response.getString("startDateTime") };
                            dvrEvents.add(dvrData);
                        }
                    } else {
                        String str_resp = response.getString("message");
                        Toast.makeText(getApplicationContext(), str_resp, Toast.LENGTH_SHORT).show();
                    }
                    // refresh the list with all the records
                    dvrAdapter = new SubscribeAdapter(MyDvrListTabActivity.this, dvrEvents, "My_dvr");
                    // The adapter is rebuilt for both success and error status codes, so the list
                    // shows at least the local rows.
                    dvrListView.setAdapter(dvrAdapter);
                    dvrAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Serialises every row as a JSON object with escaped values, separated by commas; two rows
     * give "{...},{...}" and an empty list gives "".
     */
    private String buildDvrJson() {
        String dvrData = "";
        int iCount = 0;
        for (int i = 0; i < dvrEvents.size(); i++) {
            String[] values = (String[]) dvrEvents.get(i);
            String recording = "{\"EventId\":" + JSONObject.quote(values[0]) + ",\"Name\":" + JSONObject.quote(values[1])
                    + ",\"Synopsis\":" + JSONObject.quote(values[2]) + ",\"startDateTime\":" + JSONObject.quote(values[3]) + "}";
            // iCount only tells the first row apart, so a comma goes before each later row and
            // never before the first.
            if (iCount == 0) {
                iCount++;
                dvrData = recording;
            } else {
                dvrData += "," + recording;
            }
        }
        return dvrData;
    }

    private void syncToServer() {
        String dvrData = buildDvrJson();
        // Wraps the rows in the PUSH envelope; with no rows the list goes out as "dvrList":[].
        requestBody = "{\"customerId\":" + "\"" + customerId + "\"" + "," + "\"method\":\"PUSH\"" + "," + "\"dvrList\":" + "["
                + dvrData + "]" + "}";
        new SyncDvrTask().execute();
    }

    /**
     * Async task to synchronise DVR data with server
     */
    public class SyncDvrTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Reset so a failed post is reported as a service error instead of reusing the
            // previous reply.
            response = null;
            try {
                WSMain service = new WSMain();
                response = service.postForObject(requestBody, apiUrl);
            } catch (Exception e) {}
            return null;
        }

        protected void onPostExecute(Void feed) {
            super.onPostExecute(feed);
            progressDialog.dismiss();

            try {
                if (response != null) {
                    String str_status = response.getString("status_code");
                    if (str_status.equals("0")) {
                        String str_message = response.getString("message");
                        showDeleteMessage(str_message);
                        // After a successful PUSH the local MYDVR table is cleared; on reopen the
                        // rows come back from the PULL.
                        database.clearTable("MYDVR");
                    } else {
                        String str_resp = response.getString("message");
                        Toast.makeText(getApplicationContext(), str_resp, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Show confirmation dialog after delete/sync operation
     * @param message message to display in dialog
     */
    private void showDeleteMessage(String message) {
        String deleteMessage;

        // After a confirmed delete the fixed delete text replaces the server's message; otherwise
        // the server's message is shown.
        if (deleteSucceeded) {
            deleteMessage = "Recording details deleted successfully.";
        } else {
            deleteMessage = message;
        }

        Intent dialogIntent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
        dialogIntent.putExtra("type", "Delete_Success");
        dialogIntent.putExtra("msg", deleteMessage);
        // Request code 105 has no branch in onActivityResult, so closing this dialog triggers
        // nothing.
        startActivityForResult(dialogIntent, 105);
    }

    /**
     * Handle results returned from dialogs/activities
     * @param requestCode request code used when starting the activity
     * @param resultCode result code returned from dialog
     * @param data extra payload returned from activity/dialog
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 with result "ok" confirms the delete; any other reply leaves the list
        // unchanged.
        if (requestCode == DELETE_REQUEST_CODE && resultCode == 1) {
            String result = data.getStringExtra("result");
            if (result.equals("ok")) {
                // Removes the row tapped in onItemClick, then pushes the shortened list so the
                // server matches the screen.
                dvrEvents.remove(selectedPosition);
                dvrAdapter = new SubscribeAdapter(MyDvrListTabActivity.this, dvrEvents, "My_dvr");
                dvrListView.setAdapter(dvrAdapter);
                dvrAdapter.notifyDataSetChanged();
                deleteSucceeded = true;
                syncToServer();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored now because the confirmation result arrives later in onActivityResult, which
        // needs to know which row to remove.
        selectedPosition = position;
        Intent dialogIntent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
        dialogIntent.putExtra("type", "Delete_Mydvr");
        dialogIntent.putExtra("msg", "Delete This Recording Details !");
        startActivityForResult(dialogIntent, DELETE_REQUEST_CODE);
    }
}
