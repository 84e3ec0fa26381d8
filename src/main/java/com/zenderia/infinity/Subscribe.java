/*
 * An activity that lets the user pick one of up to four rooms and posts that room's smart card
 * number to an add-cinema endpoint. loadSmartCards reads the stored smart-card JSON into roomList
 * as [number, room name] pairs, and showRoomLabels reveals one row for each of the first four.
 * Tapping a row stores its card number in selectedSmartCard. The pay button requires a selection,
 * then AddCinemaTask posts in the background. On a response it opens an alert with the returned
 * text and closes this screen.
 */
package com.zenderia.infinity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zenderia.utilities.LocalDataStore;

public class Subscribe extends Activity implements View.OnClickListener {

	/**
	 * Each element is a String[2]: index 0 the smart card number, index 1 the label shown on the
	 * row.
	 */
	private ArrayList roomList = new ArrayList();
	private RelativeLayout room1Layout, room2Layout, room3Layout, room4Layout;
	private TextView room1Label, room2Label, room3Label, room4Label;
	private ImageView room1Image, room2Image, room3Image, room4Image;
	private Button payButton;
	private EditText passwordField;
	private LocalDataStore smartCardStore;

	// Cinema subscription
	private ProgressDialog progressDialog;
	/**
	 * smartCardNumber is first read from prefs in initData and then replaced by the selected card
	 * in submitAddCinema; selectedSmartCard stays null until a room row is tapped.
	 */
	private String selectedSmartCard, customerId, smartCardNumber, addCinemaUrl;
	private String addCinemaBody;
	private JSONObject addCinemaResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_subscribe);

		bindViews();
		setClickListeners();
		initData();
		// Runs after bindViews because showRoomLabels writes into the bound row views.
		loadSmartCards();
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

	private void loadSmartCards() {
		smartCardStore = new LocalDataStore(getApplicationContext());
		// When the stored JSON is null, no rows are made visible and no room can be picked.
		String smartCards = smartCardStore.getSmartCardsJson();
		if (smartCards != null) {
			try {
				JSONArray jsonArray = new JSONArray(smartCards);
				int numCardNos = jsonArray.length();
				for (int j = 0; j < numCardNos; j++) {
					String roomDetail[] = new String[2];
					// Every entry must hold a SmartCard object with a Number; a missing key throws
					// and skips all remaining work.
					roomDetail[0] = jsonArray.getJSONObject(j).getJSONObject("SmartCard").getString("Number");
					JSONObject card = jsonArray.getJSONObject(j);
					// When RoomName is absent the card number becomes the label; when it is JSON
					// null, optString yields the text "null", which is mapped to "Room". So an
					// entry without RoomName and with card number "A1" is labelled "A1".
					String roomName = roomNameOrDefault(card.optString("RoomName", roomDetail[0]));
					roomDetail[1] = roomName;
					roomList.add(roomDetail);

					// CommercialProductList is required. If it is missing, the exception skips
					// showRoomLabels, so no rows appear, even though this card is already in
					// roomList.
					JSONArray commProductsListArray = jsonArray.getJSONObject(j).getJSONArray("CommercialProductList");
					for (int i = 0; i < commProductsListArray.length(); i++) {
						JSONObject product = commProductsListArray.getJSONObject(i);
						// Result unused; a non-numeric id is skipped and loading goes on
						try {
							Integer.parseInt(product.getString("CategoryId"));
						} catch (NumberFormatException e) {
						}
					}
				}

				// Called once, after every card has been read, so the labels reflect the whole
				// list.
				showRoomLabels();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the room name, or a default 'Room' when the name is the string "null"
	 */
	private String roomNameOrDefault(String roomName) {
		// Compares against the literal text "null", which is what optString returns for a JSON
		// null value.
		return roomName.equals("null") ? "Room" : roomName;
	}

	private void setClickListeners() {
		payButton.setOnClickListener(this);
		room1Layout.setOnClickListener(this);
		room2Layout.setOnClickListener(this);
		room3Layout.setOnClickListener(this);
		room4Layout.setOnClickListener(this);
	}

	private void bindViews() {
		ListView listView = findViewById(R.id.d2h_listView);
		// The list view from the layout is hidden; rooms are shown only through the four fixed
		// rows.
		listView.setVisibility(View.GONE);

		payButton = findViewById(R.id.pay_button);
		passwordField = findViewById(R.id.pass_editText);

		room1Label = findViewById(R.id.room1_textView);
		room2Label = findViewById(R.id.room2_textView);
		room3Label = findViewById(R.id.room3_textView);
		room4Label = findViewById(R.id.room4_textView);

		room1Image = findViewById(R.id.room1_imageView);
		room2Image = findViewById(R.id.room2_imageView);
		room3Image = findViewById(R.id.room3_imageView);
		room4Image = findViewById(R.id.room4_imageView);

		room1Layout = findViewById(R.id.room1_rl);
		room2Layout = findViewById(R.id.room2_rl);
		room3Layout = findViewById(R.id.room3_rl);
		room4Layout = findViewById(R.id.room4_rl);

	}

	private void resetRoomSelection() {
		room1Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_rediobutton));
		room2Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_rediobutton));
		room3Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_rediobutton));
		room4Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect_rediobutton));
	}

	/**
	 * Row k becomes visible only when roomList has an entry at index k, so a click on row k always
	 * finds that entry.
	 */
	private void showRoomLabels() {
		if (roomList != null) {
			for (int i = 0; i < roomList.size(); i++) {
				switch (i) {
				case 0:
					room1Layout.setVisibility(View.VISIBLE);
					room1Label.setText(((String[]) roomList.get(i))[1]);
					break;

				case 1:
					room2Layout.setVisibility(View.VISIBLE);
					room2Label.setText(((String[]) roomList.get(i))[1]);
					break;

				case 2:
					room3Layout.setVisibility(View.VISIBLE);
					room3Label.setText(((String[]) roomList.get(i))[1]);
					break;

				case 3:
					room4Layout.setVisibility(View.VISIBLE);
					room4Label.setText(((String[]) roomList.get(i))[1]);
					break;

				default: // If more than 4 TVs.
					break;
				}
			}
		}
	}

	private void initData() {
		smartCardStore = new LocalDataStore(getApplicationContext());

		// Init Progressbar
		progressDialog = AppUtils.createProgressDialog(this);
		// Dismissed at once so the dialog stays hidden until AddCinemaTask shows it.
		progressDialog.dismiss();

		try {
			customerId = AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");
			// Both fall back to an empty string; a failure here leaves the fields null.
			smartCardNumber = AppPrefs.getString(PrefKeys.getSmartCardKey(), "");
		} catch (Exception e) {

		}
	}

	private void submitAddCinema() {
		// The selected card replaces the prefs value, so the request always uses the room tapped
		// last.
		smartCardNumber = getSelectedSmartCard();
        addCinemaUrl = "https://portal.example/api/v2/product/AddD2HCinema/";
        // Values are inserted into the JSON text exactly as they stand; the task reads url and
        // body from these fields.
        addCinemaBody = "{\"customerId\":\"" + customerId + "\",\"sCNumberField\":\"" + smartCardNumber + "\"}";
        new AddCinemaTask().execute();
	}

	public String getSelectedSmartCard() {
		return selectedSmartCard;
	}

	public void setSelectedSmartCard(String selectedSmartCard) {
		this.selectedSmartCard = selectedSmartCard;
	}

	@Override
	public void onClick(View v) {
		// Without a selection only a toast is shown and nothing is posted.
		if (v.getId() == payButton.getId()) {
			if (getSelectedSmartCard() != null) {
				submitAddCinema();
			} else {
				Toast.makeText(getApplicationContext(), "Please select a room !", Toast.LENGTH_SHORT).show();
			}

		} else if (v.getId() == room1Layout.getId()) {
			resetRoomSelection();
			room1Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
			// Takes the card number (index 0), not the label, as the value to send.
			setSelectedSmartCard(((String[]) roomList.get(0))[0]);

		} else if (v.getId() == room2Layout.getId()) {
			resetRoomSelection();
			room2Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
			setSelectedSmartCard(((String[]) roomList.get(1))[0]);

		} else if (v.getId() == room3Layout.getId()) {
			resetRoomSelection();
			room3Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
			setSelectedSmartCard(((String[]) roomList.get(2))[0]);

		} else if (v.getId() == room4Layout.getId()) {
			resetRoomSelection();
			room4Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_rediobutton));
			setSelectedSmartCard(((String[]) roomList.get(3))[0]);
		}
	}

    public class AddCinemaTask extends AsyncTask<String, String, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shown after the superclass call; onPostExecute dismisses it before handling the
            // result.
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                // An exception leaves addCinemaResponse at its earlier value, null on the first
                // try, which onPostExecute reports as an error.
                addCinemaResponse = wsMain.postForObject(addCinemaBody, addCinemaUrl);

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
                if (addCinemaResponse != null) {

					// The reply must hold AddD2HCinemaResult as a string; if it is missing,
					// getString throws and the catch shows the error toast.
					String message = addCinemaResponse.getString("AddD2HCinemaResult");

                    Intent intent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
                    intent.putExtra("type", "AddCinema");
                    intent.putExtra("msg", message);
					startActivity(intent);
					// This screen closes once the alert is started, so the user returns to the
					// screen before it.
					finish();
                } else
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                // Any failure while reading the reply gets the same toast as a null response.
                Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
                e.getMessage();
            }
        }
    }
}
