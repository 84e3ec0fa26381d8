package com.zenderia.infinity.activities;

import android.app.Activity;
import android.content.Intent;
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
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;

import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.LocalDataStore;

/**
 * Dialog-style screen for entering a recording by start time and duration for the service given in
 * the intent.
 */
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_record_by_time);
		bindViews();
		bindListeners();
		// Helpers must be created before readIntentExtras, which uses the database to look up the
		// service.
		initHelpers();
		readIntentExtras();
	}

	private void bindListeners() {
		// Keeps the soft keyboard hidden when the screen opens, even though the fields are
		// editable.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		cancelImage.setOnClickListener(this);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		serviceId = intent.getStringExtra("service_Id");
		// A missing "service_Id" extra passes null to the database lookup.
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
		// A failure reading the stored value is ignored and leaves storedValue null.
		try {
			storedValue = AppPrefs.getString(PrefKeys.storedValue(),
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

	// Input is not validated yet; every value is rejected.
	private Boolean validateInput(String pin) {
		return false;

	}

	private void onSave() {

	}

	public String getStartTime() {
		return startTimeEdit.getText().toString();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The database is opened in onCreate and closed here; the null check covers a failure
		// before it was created.
		if (database != null) {
			database.close();
		}
	}

}
