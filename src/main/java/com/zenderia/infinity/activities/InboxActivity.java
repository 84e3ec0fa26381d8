/*
 * Lists inbox messages held in the local EpgDatabaseHelper store, in reverse of the order getInbox
 * returns them, and lets the user delete entries one at a time. onCreate runs setup in a fixed
 * order: toolbar, then initViews, which creates the messages list, then the click listener, the
 * customer id, and finally showStoredMessages, which needs that list to exist. A row tap opens
 * DialogCustomAlertMsg for confirmation. onActivityResult then removes the remembered row from the
 * in-memory list only.
 */
package com.zenderia.infinity.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenderia.infinity.R;
import com.zenderia.infinity.adapters.SubscribeAdapter;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;
import java.util.Collections;

import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.LocalDataStore;

public class InboxActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener {

    private ProgressDialog progressDialog;
    private ListView listView;
    private SubscribeAdapter adapter;
    private ArrayList messages;
    /**
     * Request code that ties a delete dialog's result back to onActivityResult.
     */
    private int deleteRequestCode = 104;
    /**
     * Row tapped last; read when the delete confirmation returns.
     */
    private int selectedPosition;
    /**
     * Set true after a confirmed delete and reset to false by the clear_all menu item.
     */
    private Boolean hasChanges = false;
    private String customerId;
    private boolean deleteInProgress = false;

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable( R.drawable.top_strip_bg ));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.notify_listView);
        messages = new ArrayList();
    }

    /**
     * Creates the progress dialog and dismisses it at once, so it exists but stays hidden. The
     * customer id falls back to an empty string, and if reading it throws, the id stays null.
     */
    private void loadCustomerId() {
        new LocalDataStore(getApplicationContext());
        progressDialog = AppUtils.createProgressDialog(this);
        progressDialog.dismiss();

        try {
            customerId = AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");
        } catch (Exception e) {
        }
    }

    private void addListeners() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // check for the request code
        if (requestCode == deleteRequestCode) {
            // Only RESULT_FIRST_USER with a result extra of "ok" counts as a confirmed delete; any
            // other outcome still clears deleteInProgress below.
            if (resultCode == RESULT_FIRST_USER) {
                String result = data.getStringExtra("result");
                if (result.equals("ok")) {
                    // The size check avoids removing from an empty list. The adapter is then
                    // rebuilt over the shortened list so the row disappears.
                    if (messages != null) {
                        if (messages.size() > 0)
                            messages.remove(selectedPosition);
                    }
                    hasChanges = true;
                    adapter = new SubscribeAdapter(InboxActivity.this, messages, "inbox");
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            // Cleared for every result of the delete request, confirmed or not, so the next tap
            // can open a dialog again.
            deleteInProgress = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        setupToolbar();
        initViews();
        addListeners();
        loadCustomerId();
        showStoredMessages();
    }

    /** The locally stored complaint and request records, newest first, as the tablet inbox shows them. */
    private void showStoredMessages() {
        // getInbox is read once on the main thread, and reversing flips its order for display; for
        // example, [a, b, c] is shown as c, b, a.
        messages.addAll(new EpgDatabaseHelper(getApplicationContext()).getInbox());
        Collections.reverse(messages);
        adapter = new SubscribeAdapter(InboxActivity.this, messages, "inbox");
        listView.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.inbox, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            // Clear all only resets hasChanges and plays the slide animation; the list and the
            // stored inbox are left as they are.
            case R.id.clear_all:
                hasChanges = false;
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parentInlistView, View view,
                            int position, long id) {
        // Ignores taps while a delete dialog from this screen is still open.
        if (deleteInProgress)
            return;
        selectedPosition = position;
        Intent intent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
        intent.putExtra("type", "Delete_Inbox");
        intent.putExtra("msg", "Delete this notification message");
        startActivityForResult(intent, deleteRequestCode);
        deleteInProgress = true;

    }


}
