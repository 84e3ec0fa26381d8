/*
 * Schedules a recording of one service from a typed start time and length in minutes. onCreate
 * binds the views and listeners, opens the EPG database, reads the stored card, and resolves the
 * intent's "service_Id" to a triplet through the database. Save checks the input, adds the minutes
 * to the start to get the end, and builds the request JSON. ScheduleRecordingTask posts it and
 * shows the answer in an alert screen. Cancel or the close image just finishes, and onDestroy
 * closes the database.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.LocalDataStore;

public class RecordByTimeActivity extends Activity implements View.OnClickListener {

	private EditText startTimeEdit;
	private EditText durationEdit;
	private ImageView cancelImage;
	private TextView saveButton;
	private TextView cancelButton;
	private EpgDatabaseHelper database;
	private String storedValue;
	private String serviceName;
	private String serviceId;
	private LinearLayout headerProgress;
	private String requestBody;
	private JSONObject recordResponse;
	/** The form of the recording request's StartDateTime and EndDateTime (as the schedule rows hold them). */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_record_by_time);
		bindViews();
		bindListeners();
		initHelpers();
		readIntentExtras();
	}

	private void bindListeners() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		cancelImage.setOnClickListener(this);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		serviceId = intent.getStringExtra("service_Id");
		// serviceName holds the triplet the database returns for the id, and it is sent as
		// dvbTriplet.
		serviceName = database.getTripletForService(serviceId);
	}

	private void bindViews() {
		startTimeEdit = (EditText) findViewById(R.id.start_time_et);
		durationEdit = (EditText) findViewById(R.id.duration_et);
		saveButton = (TextView) findViewById(R.id.save_btn);
		cancelButton = (TextView) findViewById(R.id.cancel_btn);
		cancelImage = (ImageView) findViewById(R.id.cancel_imageView);
		headerProgress = (LinearLayout) findViewById(R.id.HeaderProgress);
	}

	private void initHelpers() {
		new LocalDataStore(this);

		this.database = new EpgDatabaseHelper(getApplicationContext());
		// The stored value is the signed-in room's smart card (the recording request's
		// sCNumberField). A failure reading it is ignored and leaves storedValue null.
		try {
			storedValue = AppPrefs.getString(PrefKeys.smartCardNumberKey(),
					"");
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == saveButton.getId()) {
			if (validateInput(getStartTime()))
				onSave();
			else
				Toast.makeText(getApplicationContext(),
						"Please enter correct values !", Toast.LENGTH_SHORT)
						.show();

		} else if (cancelImage.getId() == view.getId()) {
			finish();

		} else if (cancelButton.getId() == view.getId()) {
			finish();

		}
	}

	/** A start time in the request's form and a duration of a whole number of minutes, above 0. */
	private Boolean validateInput(String startTime) {
		// With strict parsing, out-of-range fields such as month 13 or hour 25 fail instead of
		// rolling over. Zero, negative or non-numeric minutes also return false.
		dateFormat.setLenient(false);
		try {
			dateFormat.parse(startTime);
			return Integer.parseInt(durationEdit.getText().toString().trim()) > 0;
		} catch (ParseException | NumberFormatException e) {
			return false;
		}
	}

	/** Sends the "Record by Time" request for the service on the stored room's card. */
	private void onSave() {
		Calendar end = Calendar.getInstance();
		try {
			// The input was already validated, so a parse failure here just returns without
			// sending anything.
			end.setTime(dateFormat.parse(getStartTime()));
		} catch (ParseException e) {
			return;
		}
		// The start is re-formatted from the parsed value, so the request carries it in the exact
		// pattern of dateFormat.
		String start = dateFormat.format(end.getTime());
		// Calendar carries overflow into the hour and day: a start of 23:30:00 with 90 minutes
		// ends at 01:00:00 on the following day.
		end.add(Calendar.MINUTE, Integer.parseInt(durationEdit.getText().toString().trim()));
		requestBody = "{\"sCNumberField\":\"" + storedValue
				+ "\", \"dvbTriplet\":\"" + serviceName
				+ "\",\"StartDateTime\":\"" + start
				+ "\",\"EndDateTime\":\"" + dateFormat.format(end.getTime()) + "\"}";
		new ScheduleRecordingTask().execute();
	}

	/** Posts the request and shows the answer ("1028" is the success code). */
	public class ScheduleRecordingTask extends AsyncTask<String, Integer, Void> {

		@Override
		protected void onPreExecute() {
			headerProgress.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			// A null result means no answer, which onPostExecute reports as "Error!".
			recordResponse = new WSMain().postForObject(requestBody,
					"https://service.example/api/v2/epg/scheduleRecording/");
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			super.onPostExecute(v);
			headerProgress.setVisibility(View.GONE);
			try {
				if (recordResponse != null) {
					// A missing "Message" makes getString throw, which is caught and shown as
					// "Error!". Any code other than "1028" is shown unchanged.
					String message = recordResponse.getString("Message");
					if (message.equals("1028")) {
						message = "Recording scheduled successfully!";
					}
					Intent alertIntent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
					alertIntent.putExtra("type", "dvr");
					alertIntent.putExtra("msg", message);
					startActivity(alertIntent);
					// The screen closes once the alert is opened, so the form is not shown again
					// behind it.
					finish();
				} else {
					Toast.makeText(getApplicationContext(), "Error!", Toast.LENGTH_LONG).show();
				}
			} catch (Exception ex) {
				ex.getMessage();
				Toast.makeText(getApplicationContext(), "Error!", Toast.LENGTH_LONG).show();
			}
		}
	}

	public String getStartTime() {
		return startTimeEdit.getText().toString();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The database is opened in initHelpers; the null check covers an activity that ends
		// before that runs.
		if (database != null) {
			database.close();
		}
	}

}
