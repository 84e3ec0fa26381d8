/*
 * Shows the user's inbox by merging messages pulled from a remote inbox service with those stored
 * locally. It pushes the whole list back to the same service after a row delete or when the sync
 * button is pressed. The work is chained through AsyncTasks: LoadDatabaseTask reads the local
 * inbox off the main thread and then calls requestPull. PullMessagesTask appends server messages,
 * and displayMessages adds the local ones and shows both. PushMessagesTask sends whatever
 * requestBody holds when it starts and, on status_code 0, shows the result dialog and clears the
 * local INBOX table.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.adapters.SubscribeAdapter;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.PrefKeys;
import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.LocalDataStore;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class InboxTabActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ListView listView;
	private ImageButton syncButton;
	private String customerId;
	private ProgressDialog progressDialog;
	private EpgDatabaseHelper database;
	private SubscribeAdapter adapter;
	/**
	 * Each entry is a String[] of type, message and date; messages is the displayed list, and
	 * pulledMessages holds the rows read from the local database.
	 */
	private ArrayList messages, pulledMessages;
	private JSONObject response;
	/**
	 * True when a push follows a row delete; it makes showDeleteResult show a fixed success text
	 * instead of the server's message.
	 */
	private Boolean deletedFlag = false;
	private int deleteRequestCode = 104;
	private int selectedPosition;
	private String serviceUrl = "https://service.example/api/v2/user/inboxListing/";
	/**
	 * Body of the next request, set by requestPull or pushMessages just before the task that sends
	 * it starts.
	 */
	private String requestBody;
	private LinearLayout backLayout;
	private boolean deleteInProgress = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inbox_tab);
		initViews();
		setListeners();
		loadCustomerId();
		new LoadDatabaseTask().execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_inbox_tab, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// check for the request code
		if (requestCode == deleteRequestCode) {
			if (resultCode == RESULT_FIRST_USER) {
				String result = data.getStringExtra("result");
				if (result.equals("ok")) {
					// buildMessagesJson reverses messages in place during the push, so the list is
					// reversed again here to restore display order before the adapter is rebuilt.
					messages.remove(selectedPosition);
					pushMessages();
					deletedFlag = true;
					Collections.reverse(messages);
					adapter = new SubscribeAdapter(InboxTabActivity.this,
							messages, "inbox");
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			}

			deleteInProgress = false;
		}
	}

	private void setListeners() {
		backLayout.setOnClickListener(this);
		syncButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	private void requestPull() {
		// For example, customerId 42 yields {"customerId":"42","method":"PULL"}.
		requestBody = "{\"customerId\":\"" + customerId
				+ "\",\"method\":\"PULL\"}";
		new PullMessagesTask().execute();
	}

	private void pushMessages() {
		String msgList = buildMessagesJson();
		requestBody = "{\"customerId\":\"" + customerId
				+ "\",\"method\":\"PUSH\",\"messageList\":[" + msgList + "]}";

		new PushMessagesTask().execute();
	}

	/**
	 * Reverses messages in place first, so the JSON lists entries opposite to the screen order,
	 * and every caller must reverse again afterwards. Fields are quoted with JSONObject.quote and
	 * entries joined with commas. An empty list gives an empty string, which pushMessages wraps as
	 * "messageList":[].
	 */
	private String buildMessagesJson() {
		String msgList = "";
		Collections.reverse(messages);

		int i = 0;
		for (int j = 0; j < messages.size(); j++) {
			String[] arr = (String[]) messages.get(j);
			String msgItem = "{\"type\":" + JSONObject.quote(arr[0]) + ",\"message\":"
					+ JSONObject.quote(arr[1]) + ",\"date\":" + JSONObject.quote(arr[2])
					+ "}";

			// i only records whether the first item has been written, so no leading comma is
			// added.
			if (i == 0) {
				msgList = msgItem;
				i++;
			} else {
				msgList += "," + msgItem;
			}
		}
		return msgList;
	}

	public class PullMessagesTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			try {
				WSMain ws = new WSMain();
				response = ws.postForObject(requestBody, serviceUrl);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void object) {
			super.onPostExecute(object);

			if (!isFinishing() && progressDialog != null
					&& progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			try {
				if (response != null) {
					// A status_code of "0" means success with a messageList; pulled entries are
					// appended after any already in messages.
					String sCode = response.getString("status_code");
					if (sCode.equals("0")) {
						JSONArray arr = response.getJSONArray("messageList");
						for (int i = 0; i < arr.length(); i++) {
							response = arr.getJSONObject(i);

							String[] item = new String[]{
									response.getString("type"),
									response.getString("message"),
									response.getString("date")};

							messages.add(item);
						}
					} else {
						// A non-zero status shows the server's message, except that a reply
						// containing "no message" stays silent when local messages exist. For
						// example, "No messages found" with two stored rows shows nothing.
						String msg = response.getString("message");

						if (!msg.toLowerCase().contains("no message") ||
								pulledMessages.size() == 0) {
							Toast.makeText(getApplicationContext(), msg,
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Error in Service Response.", Toast.LENGTH_SHORT)
							.show();
				}

			} catch (Exception e) {
				e.getMessage();
			}

			// displayMessages runs even after a failed or non-zero pull, so local messages are
			// shown either way.
			try {
				displayMessages();
			} catch (Exception e) {
				e.getMessage();
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}
	}

	public class PushMessagesTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			// Cleared first so a failed post leaves null and onPostExecute reports an error,
			// rather than reading the previous pull's response.
			response = null;
			try {
				WSMain ws = new WSMain();
				response = ws.postForObject(requestBody, serviceUrl);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void object) {
			super.onPostExecute(object);
			progressDialog.dismiss();

			try {
				if (response != null) {
					String sCode = response.getString("status_code");
					if (sCode.equals("0")) {

						String msg = response.getString("message");
						showDeleteResult(msg);

						// After a successful push, the local INBOX table is emptied.
						database.clearTable("INBOX");
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Error in Service Response.", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				e.getMessage();
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}
	}

	/**
	 * Uses the server's message after a sync press and a fixed success text after a row delete;
	 * request code 105 has no branch in onActivityResult.
	 */
	private void showDeleteResult(String message) {
		String msg = message;
		if (deletedFlag) {
			msg = "Notification deleted successfully.";
		}

		Intent intent = new Intent(getApplicationContext(),
				DialogCustomAlertMsg.class);
		intent.putExtra("type", "Delete_Success");
		intent.putExtra("msg", msg);
		startActivityForResult(intent, 105);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.notify_listView);
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		syncButton = (ImageButton) findViewById(R.id.data_sync_btn);
		messages = new ArrayList();
	}

	private void loadCustomerId() {
		new LocalDataStore(getApplicationContext());
		// The dialog is created and dismissed at once so each task's onPreExecute can show it;
		// customerId falls back to an empty string.
		progressDialog = AppUtils.createProgressDialog(this);
		progressDialog.dismiss();

		try {
			customerId = AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");
		} catch (Exception e) {
		}
	}

	public class LoadDatabaseTask extends
			AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			try {
				database = new EpgDatabaseHelper(getApplicationContext());
				pulledMessages = database.getInbox();
			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void object) {
			super.onPostExecute(object);

			if (!isFinishing() && progressDialog != null
					&& progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// The pull starts only while the activity still exists, so no request begins after it
			// is destroyed.
			if (!isDestroyed() && !isCancelled()) {
				requestPull();
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}
	}

	/**
	 * Local rows go after the ones already in messages, then the whole list is reversed; server
	 * [s1, s2] and local [l1, l2] are shown as l2, l1, s2, s1.
	 */
	private void displayMessages() {
		messages.addAll(pulledMessages);
		Collections.reverse(messages);

		adapter = new SubscribeAdapter(InboxTabActivity.this, messages, "inbox");
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == backLayout.getId()) {
			onBackPressed();
		} else if (v.getId() == syncButton.getId()) {
			// A sync push keeps the server's own result message, and the reversal afterwards
			// undoes the in-place reversal done by buildMessagesJson.
			deletedFlag = false;
			pushMessages();
			Collections.reverse(messages);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onItemClick(AdapterView<?> parentInlistView, View view,
							int position, long id) {

		// Blocks further taps until the delete dialog for request 104 returns.
		if (deleteInProgress)
			return;

		selectedPosition = position;
		Intent intent = new Intent(getApplicationContext(),
				DialogCustomAlertMsg.class);
		intent.putExtra("type", "Delete_Inbox");
		intent.putExtra("msg", "Delete this notification message");
		startActivityForResult(intent, deleteRequestCode);

		deleteInProgress = true;
	}

}
