/*
 * An activity that files a relocation complaint in steps, each step handing its result to the next
 * through fields and onActivityResult. Picking one of eight option rows sets category, subType and
 * a starting serviceId. Within-premises rows and the first outside row go straight to a room
 * picker; the other three outside rows open an address dialog first. The chosen room's smart card
 * number is then matched against the metadata list loaded on creation, and a confirmation dialog
 * is shown. A confirmed request is posted by CreateComplaintTask, and a success is stored with a
 * timestamp through EpgDatabaseHelper.
 */
package com.zenderia.infinity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenderia.infinity.activities.DialogChangeAddress;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.PrefKeys;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenderia.db.EPGData;
import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.LocalDataStore;

/**
 * One listener serves all eight option rows; onClick tells them apart by view id.
 */
public class Relocation extends AppCompatActivity implements View.OnClickListener {

	private RelativeLayout withinRl1, withinRl2, withinRl3, withinRl4, outsideRl1, outsideRl2, outsideRl3, outsideRl4;
	private ImageView withinOpt1Image, withinOpt2Image, withinOpt3Image, withinOpt4Image, outsideOpt1Image, outsideOpt2Image, outsideOpt3Image,
    outsideOpt4Image;
	/**
	 * Raw list of String[12] arrays filled by LoadMetadataTask, with index meanings set in its
	 * onPostExecute (0 Process, 9 SubSubTypeID, 10 Service, 11 ServiceID); it stays null until
	 * that task succeeds.
	 */
	private ArrayList serviceList;

    // Complaint APIs
    private String createUrl;
    private String createBody;
    /**
     * Written on the background thread in doInBackground and read on the UI thread in
     * onPostExecute.
     */
    private JSONObject complaintResponse;

    // Metadata request
    private String metadataUrl, metadataBody;
    /**
     * Left at its earlier value, null on first load, when the post throws before assignment.
     */
    private JSONArray metadataArray;

	private ProgressDialog progressDialog;
	/**
	 * These fields carry the choice through the flow: onClick sets category, subType and
	 * serviceId, the room picker sets roomScnNumber, matchService rewrites serviceId and sets
	 * subSubTypeId, and sendComplaint reads them all.
	 */
	private String serviceId, category, subType, subSubTypeId, roomScnNumber, smartCardNumbers[], customerId;
	/**
	 * Request code for the room picker; onActivityResult compares against this field rather than a
	 * literal.
	 */
	private int roomRequestCode = 101;
	public EPGData epgData;
	private EpgDatabaseHelper epgStore;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.activity_relocation);

		setupToolbar();
		bindViews();
		addListeners();
        // initData must run before requestMetadata, because the task's onPreExecute calls show()
        // on the progressDialog that initData creates.
        initData();
        // Metadata loads once per screen creation; until it arrives serviceList is null, and
        // matchService shows an error if a room is picked first.
        requestMetadata();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		}
		// Returns true for every item, so no menu item goes on to default handling.
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// The slide animation is applied after finish so it replaces the default exit transition.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	private void sendComplaint() {
        createUrl = "https://portal.example/api/v2/complaint/CreateRelocationFR/";
        // The body holds the four values gathered along the flow, inserted into the JSON text
        // exactly as they stand.
        createBody = "{\"customerId\":\"" + customerId + "\",\"sCNumber\":\"" + roomScnNumber + "\",\"subSubTypeID\":\"" + subSubTypeId
                + "\",\"serviceID\":\"" + serviceId + "\"}";
        // The task reads createUrl and createBody from the fields, so both are set before execute.
        new CreateComplaintTask().execute();
	}

	private void setupToolbar() {
		Toolbar toolbar = findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		// setSupportActionBar on the line above is what gives getSupportActionBar a value for
		// these calls.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_strip_bg));
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
	}

	private void bindViews() {
		withinOpt1Image = findViewById(R.id.within_opt1_imageView);
		withinOpt2Image = findViewById(R.id.within_opt2_imageView);
		withinOpt3Image = findViewById(R.id.within_opt3_imageView);
		withinOpt4Image = findViewById(R.id.within_opt4_imageView);

		withinRl1 = findViewById(R.id.within_rl1);
		withinRl2 = findViewById(R.id.within_rl2);
		withinRl3 = findViewById(R.id.within_rl3);
		withinRl4 = findViewById(R.id.within_rl4);

		outsideOpt1Image = findViewById(R.id.outSide_opt1_imageView);
		outsideOpt2Image = findViewById(R.id.outSide_opt2_imageView);
		outsideOpt3Image = findViewById(R.id.outSide_opt3_imageView);
		outsideOpt4Image = findViewById(R.id.outSide_opt4_imageView);

		outsideRl1 = findViewById(R.id.outSide_rl1);
		outsideRl2 = findViewById(R.id.outSide_rl2);
		outsideRl3 = findViewById(R.id.outSide_rl3);
		outsideRl4 = findViewById(R.id.outSide_rl4);
	}

	private void addListeners() {
		withinRl1.setOnClickListener(this);
		withinRl2.setOnClickListener(this);
		withinRl3.setOnClickListener(this);
		withinRl4.setOnClickListener(this);

		outsideRl1.setOnClickListener(this);
		outsideRl2.setOnClickListener(this);
		outsideRl3.setOnClickListener(this);
		outsideRl4.setOnClickListener(this);
	}

	private void resetOptionSelection() {
		// A single Drawable instance is set as the background of all eight images.
		Drawable wDrawable = getResources().getDrawable(R.drawable.unselect_rediobutton);
		withinOpt1Image.setBackgroundDrawable(wDrawable);
		withinOpt2Image.setBackgroundDrawable(wDrawable);
		withinOpt3Image.setBackgroundDrawable(wDrawable);
		withinOpt4Image.setBackgroundDrawable(wDrawable);

		outsideOpt1Image.setBackgroundDrawable(wDrawable);
		outsideOpt2Image.setBackgroundDrawable(wDrawable);
		outsideOpt3Image.setBackgroundDrawable(wDrawable);
		outsideOpt4Image.setBackgroundDrawable(wDrawable);
	}

	private void openRoomSelector() {
		Intent i = new Intent(getApplicationContext(), DialogRoomSelectorActivity.class);
		i.putExtra("type", "Room_option");
		// The reply comes back in onActivityResult under roomRequestCode (101) with the card
		// number in the "RoomScnNo" extra.
		startActivityForResult(i, roomRequestCode);
	}

	private void openChangeAddress() {
		Intent i = new Intent(getApplicationContext(), DialogChangeAddress.class);
		// Request code 2 is handled in onActivityResult; a result containing "update" then opens
		// the room picker.
		startActivityForResult(i, 2);
	}

	private void matchService() {
		if (serviceList == null) {
			Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
			return;
		}
		boolean serviceFound = false;
		// Matching uses substring tests, not equality: a chosen serviceId of "260" also matches a
		// ServiceID of "1260", and every matching entry launches its own dialog.
		for (int i = 0; i < serviceList.size(); i++) {
			if (((String[]) serviceList.get(i))[0].contains(category) && ((String[]) serviceList.get(i))[10].contains(subType)
					&& ((String[]) serviceList.get(i))[11].contains(serviceId)) {
				serviceFound = true;
				String serviceName = ((String[]) serviceList.get(i))[10];
				// serviceId is replaced by the entry's own full ServiceID, and subSubTypeId is
				// taken from index 9; sendComplaint sends both.
				serviceId = ((String[]) serviceList.get(i))[11];
				subSubTypeId = ((String[]) serviceList.get(i))[9];

				// Launch Dialog with Service Name
				Intent alertIntent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
				alertIntent.putExtra("type", "Relocation");
				alertIntent.putExtra("msg", serviceName);
				AppUtils.doNothing("Relocation.java", "serviceID: " + serviceId);
				// Request code 1 marks the confirmation; a result containing "ok" leads to
				// sendComplaint.
				startActivityForResult(alertIntent, 1);
			}
		}

		// This covers both a list with no entry that fits and a list that is empty.
		if (!serviceFound)
			showResultDialog(getString(R.string.no_hardware_match));
	}

	private void showResultDialog(String msg) {
		Intent i = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
		i.putExtra("type", "Relocation_Result");
		i.putExtra("msg", msg);
		// onActivityResult has no branch for 103, so closing this dialog triggers nothing further
		// here.
		startActivityForResult(i, 103);
	}

	private void initData() {
		 epgStore = new EpgDatabaseHelper(getApplicationContext());
		 LocalDataStore localStore = new LocalDataStore(getApplicationContext());
         // Falls back to an empty string, which is then sent as the customerId in the complaint
         // body.
         customerId = AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");

		// Init Progressbar
		progressDialog = AppUtils.createProgressDialog(this);
		// Dismissed at once so the dialog stays hidden until a task's onPreExecute shows it.
		progressDialog.dismiss();

		String response = localStore.getSmartCardsJson();
		JSONObject jobjResponse;
		if (response != null) {
			try {
				JSONArray jsonArray = new JSONArray(response);
				// Sized to the array, so a JSONException part way through leaves the later slots
				// null.
				smartCardNumbers = new String[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++) {
					jobjResponse = jsonArray.getJSONObject(i);
					// Each entry must hold a SmartCard object with a Number; a missing key throws
					// and ends the loop.
					smartCardNumbers[i] = jobjResponse.getJSONObject("SmartCard").getString("Number");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * Returns current device time
     *
     * @return current timestamp<br>
     *         <b>Date Formate: dd/MM/yyyy HH:mm:ss</b>
     */
    public String getCurrentTimestamp() {
        // Uses the device's default time zone and a 24-hour clock (HH), so 2 p.m. is written as
        // 14.
        DateFormat dateFormate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        Date currentDate = cal.getTime();
        String currentTimeStamp = dateFormate.format(currentDate);
        return currentTimeStamp;
    }

    @Override
    public void onClick(View v) {
        // Every branch clears all eight radio images, marks its own, and records the choice before
        // moving to the next dialog.
        if (v.getId() == withinRl1.getId()) {
            resetOptionSelection();
            withinOpt1Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
            category = "Within Premises";
            subType = "De-Install";
            // This is only a starting value for matchService's substring test, which replaces it
            // with the matched entry's full ServiceID.
            serviceId = "255";
            openRoomSelector();

        } else if (v.getId() == withinRl2.getId()) {
            resetOptionSelection();
            withinOpt2Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
            category = "Within Premises";
            subType = "Wall Mount";
            serviceId = "260";
            openRoomSelector();

        } else if (v.getId() == withinRl3.getId()) {
            resetOptionSelection();
            withinOpt3Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
            category = "Within Premises";
            subType = "Satellite";
            serviceId = "259";
            openRoomSelector();

        } else if (v.getId() == withinRl4.getId()) {
            resetOptionSelection();
            withinOpt4Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
            category = "Within Premises";
            subType = "De-Install";
            serviceId = "258";
            openRoomSelector();

        } else if (v.getId() == outsideRl1.getId()) {
            resetOptionSelection();
            outsideOpt1Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
            category = "Outside Premises";
            subType = "De-Install";
            serviceId = "281";
            openRoomSelector();

        } else if (v.getId() == outsideRl2.getId()) {
            resetOptionSelection();
            outsideOpt2Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
            category = "Outside Premises";
            subType = "Wall Mount";
            serviceId = "260";
            openChangeAddress(); // To edit the customer's address

        } else if (v.getId() == outsideRl3.getId()) {
            resetOptionSelection();
            outsideOpt3Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
            category = "Outside Premises";
            subType = "Satellite";
            serviceId = "259";
            openChangeAddress(); // To edit the customer's address

        } else if (v.getId() == outsideRl4.getId()) {
            resetOptionSelection();
            outsideOpt4Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
            category = "Outside Premises";
            subType = "De-Install";
            serviceId = "281";
            openChangeAddress(); // To edit the customer's address

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_FIRST_USER is accepted along with RESULT_OK, so either code from a dialog moves
        // the flow forward.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_FIRST_USER) {
            if (requestCode == 1 && data != null) { // called from
                // DialogCustomAlertMsg.

                String result = data.getStringExtra("result");
                // Any other result, such as a cancel, just ends the flow with no request sent.
                if (result.contains("ok")) {
                    // Call Service to Submit Complaint
                    sendComplaint();
                }

            } else if (requestCode == 2 && data != null) { // called from DialogChangeAddress.

                String result = data.getStringExtra("result");
                // Only after the address update succeeds does the outside flow reach the room
                // picker, which joins the within-premises path.
                if (result.contains("update")) // Success from updating address
                    openRoomSelector();

			} else if (requestCode == roomRequestCode && data != null) {
				try {
					// The picked card number must be stored before matchService, because the
					// complaint body reads it from this field.
					roomScnNumber = data.getStringExtra("RoomScnNo");
					matchService();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

    }

    private void requestMetadata() {
        metadataUrl = "https://portal.example/api/v2/complaint/relocationMetadataData/";
        // A fixed request body; every call asks the same endpoint for the full relocation list.
        metadataBody = "{\"for\":\"0\"}";
        new LoadMetadataTask().execute();
    }

    public class LoadMetadataTask extends AsyncTask<String, String, Void> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                // WSMain's postForArray does the network work here, off the UI thread.
                metadataArray = wsMain.postForArray(metadataBody, metadataUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The checks avoid dismissing a dialog that is already closed or attached to a
            // finishing activity.
            if (!isFinishing() && progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            try {
                if (metadataArray != null) {
                    // A new list replaces any earlier one, so a reload never adds duplicate
                    // entries.
                    serviceList = new ArrayList();
                    for (int i = 0; i < metadataArray.length(); i++) {
                        // All twelve keys are read with getString, so an entry missing any of them
                        // throws a JSONException.
                        String[] service = new String[12];
                        JSONObject metadataEntry = metadataArray.getJSONObject(i);
                        service[0] = metadataEntry.getString("Process");
                        service[1] = metadataEntry.getString("SubProcess");
                        service[2] = metadataEntry.getString("Category");
                        service[3] = metadataEntry.getString("CategoryID");
                        service[4] = metadataEntry.getString("Type");
                        service[5] = metadataEntry.getString("TypeID");
                        service[6] = metadataEntry.getString("SubType");
                        service[7] = metadataEntry.getString("SubTypeID");
                        service[8] = metadataEntry.getString("SubSubType");
                        service[9] = metadataEntry.getString("SubSubTypeID");
                        service[10] = metadataEntry.getString("Service");
                        service[11] = metadataEntry.getString("ServiceID");
                        serviceList.add(service);
                    }

                } else
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                // A failure stops the loop, but entries added before it stay in serviceList and
                // can still be matched.
                e.getMessage();
            }
        }
    }

    public class CreateComplaintTask extends AsyncTask<String, String, Void> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Cleared before each post so an earlier submission's response is never shown again.
            complaintResponse = null;
            try {
                WSMain wsMain = new WSMain();
                // Exceptions are swallowed, so a failed call leaves complaintResponse null.
                complaintResponse = wsMain.postForObject(createBody, createUrl);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (!isFinishing() && progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            try {
                if (complaintResponse != null) {

                    // Either { "message": ... }
                    // OR
                    // { "CreateRelocationFRResult": { "Message": ..., "ResponseCode": ... } }
                    JSONObject resultResponse = complaintResponse.optJSONObject("CreateRelocationFRResult");
                    // With no wrapper object, the top-level message is shown; optString gives an
                    // empty string when that key is absent.
                    if (resultResponse == null) {
                        String message = complaintResponse.optString("message");
                        showResultDialog(message);
                        return;
					}

                    String resultMessage = resultResponse.optString("Message");
                    // optString gives an empty string when ResponseCode is missing, which takes
                    // the else branch and shows resultMessage.
                    String responseCode = resultResponse.optString("ResponseCode");

                    // A response code of "0" means the complaint was registered
					if (responseCode.equals("0")) {
						// The record is written before the thank-you dialog, and only when the
						// code is exactly "0".
						saveComplaintRecord(resultMessage);
                        showResultDialog("Thank you. Your complaint has been registered.");
					} else {
						showResultDialog(resultMessage);
					}

                } else
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    private void saveComplaintRecord(String complaintId) {
        epgData = new EPGData();
        // The message returned by the service is stored as-is, together with the local timestamp
        // from getCurrentTimestamp.
        epgData.setMessage(complaintId);
        epgData.setDate(getCurrentTimestamp());
        // Uses the helper built in initData, so it relies on initData having run in onCreate.
        epgStore.insertInbox(epgData);
    }
}
