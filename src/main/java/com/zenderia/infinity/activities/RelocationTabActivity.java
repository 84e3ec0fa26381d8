/*
 * Runs a relocation complaint flow. When the screen is created it loads relocation metadata rows
 * from a web service. Each tapped option sets premisesType, installType and serviceId, then opens
 * a room selector, either directly or after a change-address dialog. The picked room supplies the
 * smart card number, and the three keys are matched against the metadata rows. A match opens a
 * confirmation, and confirming posts the complaint and shows the outcome. Request codes link the
 * steps: 2 for the address dialog, roomRequestCode for rooms, 1 for confirmation and 103 for
 * results. Fields written by one step are read by the next, so the steps must run in that order.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.PrefKeys;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import zenderia.db.EPGData;
import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.LocalDataStore;

public class RelocationTabActivity extends Activity implements View.OnClickListener {

	/**
	 * Rebuilt for each successful complaint and handed to dbHelper as an inbox record.
	 */
	public EPGData epgData;
	private EpgDatabaseHelper dbHelper;

	/**
	 * Raw metadata response; it stays null if the request threw, and onPostExecute then reports
	 * that with a toast.
	 */
	private JSONArray metadataArray;
	private String customerId, smartCardNumber;
	private LinearLayout backLayout;
	private ProgressDialog progressDialog;
	/**
	 * Holds one String[12] per metadata record in the order Process, SubProcess, Category,
	 * CategoryID, Type, TypeID, SubType, SubTypeID, SubSubType, SubSubTypeID, Service, ServiceID;
	 * findMatchingMetadata reads indexes 0, 9, 10 and 11.
	 */
	private ArrayList metadataRows;
	private ImageView withinOpt1Image, withinOpt2Image, withinOpt3Image, withinOpt4Image;
	private ImageView outsideOpt1Image, outsideOpt2Image, outsideOpt3Image, outsideOpt4Image;
	private RelativeLayout withinRow1, withinRow2, withinRow3, withinRow4;
	private RelativeLayout outsideRow1, outsideRow2, outsideRow3, outsideRow4;
	private String metadataUrl, metadataRequestBody, complaintUrl, complaintBody;
	/**
	 * onClick sets the first three as match keys for the tapped option; serviceId and subSubTypeId
	 * are then overwritten from the matched row and sent in the complaint body.
	 */
	private String premisesType, installType, serviceId, subSubTypeId;
	private JSONObject complaintResponse;
	/**
	 * Request code for the room selector, compared in onActivityResult.
	 */
	private int roomRequestCode = 101;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relocation_tab);

		// Views must be bound before listeners are attached, and initialize must create
		// progressDialog before loadMetadata, whose task shows it.
		bindViews();
		bindClickListeners();
		initialize();
		loadMetadata();
	}

	private void submitComplaint() {
		complaintUrl = "https://api.example/api/v2/complaint/CreateRelocationFR/";
		// Built by concatenation from values gathered earlier: smartCardNumber comes from the room
		// selector, and subSubTypeId and serviceId come from the matched metadata row.
		complaintBody = "{\"customerId\":\""
				+ customerId + "\",\"sCNumber\":\""
				+ smartCardNumber + "\",\"subSubTypeID\":\""
				+ subSubTypeId + "\",\"serviceID\":\""
				+ serviceId + "\"}";
		new ComplaintTask().execute();
	}

	public class ComplaintTask extends AsyncTask<String, Integer, Void> {
		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				WSMain wsMain = new WSMain();
				// Any exception clears complaintResponse, so the failure toast is shown.
				complaintResponse = wsMain.postForObject(complaintBody,complaintUrl);
			} catch (Exception e) {
				complaintResponse = null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void resultPrams) {
			super.onPostExecute(resultPrams);

			if (!isFinishing()) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			try{
				if(null != complaintResponse){

					// Read the result object; fall back to the top-level message when it is absent
					JSONObject responseJsonObj = complaintResponse.optJSONObject("CreateRelocationFRResult");
					if (responseJsonObj == null) {
						String result = complaintResponse.optString("message");
						showResultDialog(result);
						return;
					}

					// getString throws if "Message" or "ResponseCode" is missing; the catch below
					// turns that into the same error toast as a null response.
					String result = responseJsonObj.getString("Message");

					// Check responseCode and show dialog according to complaint result
					String resultCode = responseJsonObj.getString("ResponseCode");
					// Only an exact "0" counts as success.
					if (resultCode.equals("0")) {
						// The inbox record stores the server's message, while the user sees the
						// fixed thank-you text.
						saveEpgRecord(result);
						String successMessage = "Thank you. Your complaint has been registered.";
						showResultDialog(successMessage);
					} else {
						showResultDialog(result);
					}
				}else{
					Toast.makeText(getApplicationContext(),"Error in Service Response.",Toast.LENGTH_LONG).show();
				}
			}catch (Exception e){
				String errorMsg=e.getMessage();
				Toast.makeText(getApplicationContext(),"Error in Service Response.",Toast.LENGTH_LONG).show();
			}
		}
	}

	public class MetadataTask extends AsyncTask<String, Integer, Void> {
		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				WSMain wsMain = new WSMain();
				metadataArray = wsMain.postForArray(metadataRequestBody,metadataUrl);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void resultPrams) {
			super.onPostExecute(resultPrams);

			if (!isFinishing()) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			try{
				if(null != metadataArray){

					// Populate metadata array with list of records
					metadataRows = new ArrayList();
					for (int i = 0; i < metadataArray.length(); i++) {
						String[] rows = new String[12];
						// A record missing any of the twelve keys makes getString throw, which
						// ends the loop with no toast; rows parsed before it stay in metadataRows.
						JSONObject jsonObj = metadataArray.getJSONObject(i);
						rows[0] = jsonObj.getString("Process");
						rows[1] = jsonObj.getString("SubProcess");
						rows[2] = jsonObj.getString("Category");
						rows[3] = jsonObj.getString("CategoryID");
						rows[4] = jsonObj.getString("Type");
						rows[5] = jsonObj.getString("TypeID");
						rows[6] = jsonObj.getString("SubType");
						rows[7] = jsonObj.getString("SubTypeID");
						rows[8] = jsonObj.getString("SubSubType");
						rows[9] = jsonObj.getString("SubSubTypeID");
						rows[10] = jsonObj.getString("Service");
						rows[11] = jsonObj.getString("ServiceID");
						metadataRows.add(rows);
					}

				}else{
					Toast.makeText(getApplicationContext(),"Error in Service Response.",Toast.LENGTH_LONG).show();
				}
			}catch (Exception e){
				String errorMsg=e.getMessage();
			}
		}
	}

	private void loadMetadata() {
		metadataUrl = "https://api.example/api/v2/complaint/relocationMetadataData/";
		metadataRequestBody = "{\"for\":\"0\"}";
		new MetadataTask().execute();
	}

	private void findMatchingMetadata() {
		boolean matchFound = false;
		// metadataRows is null until MetadataTask finishes successfully; a room picked before then
		// finds no match.
		for (int i = 0; metadataRows != null && i < metadataRows.size(); i++) {
			// Each test is a substring match. A row passes when its Process contains premisesType,
			// its Service contains installType and its ServiceID contains serviceId; for example,
			// the second within-premises option looks for "Within Premises", "Wall Mount" and
			// "260".
			if (((String[]) metadataRows.get(i))[0].contains(premisesType)
					&& ((String[]) metadataRows.get(i))[10].contains(installType)
					&& ((String[]) metadataRows.get(i))[11].contains(serviceId)) {

				// The loop does not stop at a match. Every matching row overwrites serviceId and
				// subSubTypeId and starts its own confirmation with request code 1, and later rows
				// are compared against the replaced serviceId.
				String matchedMetadataInfo = ((String[]) metadataRows.get(i))[10];
				serviceId = ((String[]) metadataRows.get(i))[11];
				subSubTypeId = ((String[]) metadataRows.get(i))[9];
				final Intent alertIntent = new Intent(getApplicationContext(),
						DialogCustomAlertMsg.class);
				alertIntent.putExtra("type", "Relocation");
				// The matched row's Service text becomes the confirmation message.
				alertIntent.putExtra("msg", matchedMetadataInfo);
				matchFound = true;
				RelocationTabActivity.this.startActivityForResult(alertIntent, 1);
			}
		}

		// With no matching row, or no rows loaded, the user gets the no-hardware-match result
		// dialog instead.
		if (!matchFound) {
			showResultDialog(getString(R.string.no_hardware_match));
		}
	}

	private void bindClickListeners() {
		withinRow1.setOnClickListener(this);
		withinRow2.setOnClickListener(this);
		withinRow3.setOnClickListener(this);
		withinRow4.setOnClickListener(this);
		outsideRow1.setOnClickListener(this);
		outsideRow2.setOnClickListener(this);
		outsideRow3.setOnClickListener(this);
		outsideRow4.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	private void openChangeAddressDialog() {
		Intent addressIntent = new Intent(getApplicationContext(),
				DialogChangeAddress.class);
		// Its result arrives under request code 2 and reopens the room selector when the returned
		// text contains "update".
		startActivityForResult(addressIntent, 2);
	}

	private void showResultDialog(String message) {
		Intent alertIntent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
		alertIntent.putExtra("type", "Relocation_Result");
		alertIntent.putExtra("msg", message);
		// onActivityResult has no branch for 103, so closing this dialog starts no further step.
		startActivityForResult(alertIntent, 103);
	}

	private void saveEpgRecord(String msg) {
		epgData = new EPGData();
		epgData.setMessage(msg);
		epgData.setDate(currentTimestamp());
		// dbHelper is created in initialize, which onCreate runs before any complaint can be sent.
		dbHelper.insertInbox(epgData);
	}

	private void bindViews() {
		withinOpt1Image = (ImageView) findViewById(R.id.within_opt1_imageView);
		withinOpt2Image = (ImageView) findViewById(R.id.within_opt2_imageView);
		withinOpt3Image = (ImageView) findViewById(R.id.within_opt3_imageView);
		withinOpt4Image = (ImageView) findViewById(R.id.within_opt4_imageView);
		withinRow1 = (RelativeLayout) findViewById(R.id.within_rl1);
		withinRow2 = (RelativeLayout) findViewById(R.id.within_rl2);
		withinRow3 = (RelativeLayout) findViewById(R.id.within_rl3);
		withinRow4 = (RelativeLayout) findViewById(R.id.within_rl4);
		outsideOpt1Image = (ImageView) findViewById(R.id.outSide_opt1_imageView);
		outsideOpt2Image = (ImageView) findViewById(R.id.outSide_opt2_imageView);
		outsideOpt3Image = (ImageView) findViewById(R.id.outSide_opt3_imageView);
		outsideOpt4Image = (ImageView) findViewById(R.id.outSide_opt4_imageView);
		outsideRow1 = (RelativeLayout) findViewById(R.id.outSide_rl1);
		outsideRow2 = (RelativeLayout) findViewById(R.id.outSide_rl2);
		outsideRow3 = (RelativeLayout) findViewById(R.id.outSide_rl3);
		outsideRow4 = (RelativeLayout) findViewById(R.id.outSide_rl4);
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
	}

	private void resetRadioButtons() {
		// Clears all eight indicators so that only the one onClick sets afterwards shows as
		// selected.
		withinOpt1Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_rediobutton));
		withinOpt2Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_rediobutton));
		withinOpt3Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_rediobutton));
		withinOpt4Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_rediobutton));
		outsideOpt1Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_rediobutton));
		outsideOpt2Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_rediobutton));
		outsideOpt3Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_rediobutton));
		outsideOpt4Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_rediobutton));
	}

	private void openRoomSelector() {
		Intent roomIntent = new Intent(getApplicationContext(),
				DialogRoomSelectorActivity.class);
		roomIntent.putExtra("type", "Room_option");
		RelocationTabActivity.this.startActivityForResult(roomIntent, roomRequestCode);
	}

	private void initialize() {
		dbHelper = new EpgDatabaseHelper(getApplicationContext());
		LocalDataStore localDataStore = new LocalDataStore(
				getApplicationContext());
		// Falls back to an empty customerId when the preference is unset; it is still sent in the
		// complaint body.
		customerId = AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");
		progressDialog = AppUtils.createProgressDialog(RelocationTabActivity.this);
		// Dismissed at once so the dialog starts hidden until a task's onPreExecute shows it.
		progressDialog.dismiss();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onClick(View v) {
		// Within-premises rows and the first outside row go straight to the room selector; outside
		// rows 2 to 4 first open the change-address dialog. Rows can share a serviceId, for
		// example within row 2 and outside row 2 both use "260".
		if (v.getId() == withinRow1.getId()) {
			resetRadioButtons();
			withinOpt1Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
			premisesType = "Within Premises";
			installType = "De-Install";
			serviceId = "255";
			openRoomSelector();

		} else if (v.getId() == withinRow2.getId()) {
			resetRadioButtons();
			withinOpt2Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
			premisesType = "Within Premises";
			installType = "Wall Mount";
			serviceId = "260";
			openRoomSelector();

		} else if (v.getId() == withinRow3.getId()) {
			resetRadioButtons();
			withinOpt3Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
			premisesType = "Within Premises";
			installType = "Satellite";
			serviceId = "259";
			openRoomSelector();

		} else if (v.getId() == withinRow4.getId()) {
			resetRadioButtons();
			withinOpt4Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
			premisesType = "Within Premises";
			installType = "De-Install";
			serviceId = "258";
			openRoomSelector();

		} else if (v.getId() == outsideRow1.getId()) {
			resetRadioButtons();
			outsideOpt1Image.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.selected_rediobutton));
			premisesType = "Outside Premises";
			installType = "De-Install";
			serviceId = "243";
			openRoomSelector();

		} else if (v.getId() == outsideRow2.getId()) {
			resetRadioButtons();
			outsideOpt2Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
			premisesType = "Outside Premises";
			installType = "Wall Mount";
			serviceId = "260";
			openChangeAddressDialog();

		} else if (v.getId() == outsideRow3.getId()) {
			resetRadioButtons();
			outsideOpt3Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
			premisesType = "Outside Premises";
			installType = "Satellite";
			serviceId = "259";
			openChangeAddressDialog();

		} else if (v.getId() == outsideRow4.getId()) {
			resetRadioButtons();
			outsideOpt4Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
			premisesType = "Outside Premises";
			installType = "De-Install";
			serviceId = "255";
			openChangeAddressDialog();

		} else if (v.getId() == backLayout.getId()) {
			onBackPressed();
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_relocation_tab, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Accepts Activity.RESULT_OK (-1) or a result code of 1. The branches read extras from
		// data directly, so each dialog must return an intent carrying the named extra.
		if (resultCode == Activity.RESULT_OK || resultCode == 1) {
			if (requestCode == 1) {
				String result = data.getStringExtra("result");
				// A substring test, so any returned text containing "ok" submits the complaint.
				if (result.contains("ok")) {
					submitComplaint();
				}
			} else if (requestCode == 2) {
				String result = data.getStringExtra("result");
				if (result.contains("update")) {
					openRoomSelector();
				}

			} else if (requestCode == roomRequestCode) {
				// Must be set before findMatchingMetadata, because a confirmed match sends it as
				// sCNumber.
				smartCardNumber = data.getStringExtra("RoomScnNo");
				findMatchingMetadata();
			}
		}
	}

	/*
	 * Get Current timestamp
	 */
	public String currentTimestamp() {
		// Gives day/month/four-digit year followed by 24-hour hours, minutes and seconds in the
		// default time zone.
		String date_ = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
				.format(Calendar.getInstance().getTime());
		return date_;
	}
}
