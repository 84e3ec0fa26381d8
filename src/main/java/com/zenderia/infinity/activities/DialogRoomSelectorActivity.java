/*
 * Shows a dialog list whose rows and tap behaviour depend on the "type" extra. Rows come from
 * intent extras, from stored customer connections, or from cached room JSON. A row tap returns a
 * result to the caller, opens another activity, or starts a favourites request. onCreate binds the
 * views and reads the customer id and smart card number; handleIntentType then fills the list, and
 * onItemClick switches on the same selectedType. Rows are String[] pairs of label then value,
 * shown through FilterAdapter. The two AsyncTasks post requestBody, which onItemClick sets just
 * before starting them, and report the outcome through a popup activity that replaces this one.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.adapters.FilterAdapter;
import com.zenderia.infinity.lib.event.EventBus;
import com.zenderia.infinity.lib.event.FavoriteDeletedEvent;
import com.zenderia.infinity.models.CustomerConnectionInfo;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;

import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.LocalDataStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogRoomSelectorActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Shown only while AddFavoriteTask is running.
     */
    private LinearLayout progressLayout;
    /**
     * Parsed connections for the Room_option type, kept in the same order as roomEntries so that a
     * tapped position maps to the same connection.
     */
    private List customerConnections;
    private ListView roomListView;
    private TextView cancelTextView;
    private TextView headerTextView;
    /**
     * Rows built by loadRoomsFromPrefs or loadRecordingRooms, each holding {label, smart card
     * number}; entries are only appended, never cleared.
     */
    private ArrayList<String[]> roomEntries = new ArrayList();
    private String selectedType;
    /**
     * JSON body that onItemClick writes just before a favourites task starts and that the task
     * reads on its worker thread.
     */
    private String requestBody;
    /**
     * Status text written by AddFavoriteTask on its worker thread and read in its onPostExecute.
     */
    private String responseStatus;
    private EpgDatabaseHelper favoritesDb;
    /**
     * Set only for the Recording Option type; used in the favourites body, in the local favourites
     * delete and when opening the record-by-time screen.
     */
    private String serviceId;
    private String customerId;
    private String smartCardNumber;
    private LocalDataStore localCache;

    /*****************************************************************
     * @function: loadRoomsFromPrefs
     * @parameters: none
     * Description: this fuction load all rooms details from preferences and add
     * to its respective rooms to array list.And also populate this to
     * screen
     * *****************************************************************
     */
    private void loadRoomsFromPrefs() {
        // If no value is stored, no rows are added and the list stays empty.
        final String customerConnInfoStr = AppPrefs.getString(PrefKeys.customerConnectionInfoKey(), null);
        if (customerConnInfoStr != null) {
            try {
                Gson gson = new Gson();
                // Gson turns the stored JSON array into CustomerConnectionInfo objects; any parse
                // failure is caught below and leaves the list empty.
                customerConnections = Arrays.asList(gson.fromJson(customerConnInfoStr,
                        CustomerConnectionInfo[].class));

                if (customerConnections != null) {
                    for (int i = 0; i < customerConnections.size(); i++) {
                        // Each row is {pack name, smart card number} at the same index as its
                        // connection, which onItemClick relies on for Room_option.
                        String[] roomsDet = new String[2];
                        roomsDet[0] = (((CustomerConnectionInfo) customerConnections.get(i))
                                .getPackName());
                        roomsDet[1] = (((CustomerConnectionInfo) customerConnections.get(i))
                                .getSmartCardNumber());
                        roomEntries.add(roomsDet);
                    }
                    // Listing the element in the room list view.
                    populateList(roomEntries);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*****************************************************************
     * @function: bindListeners
     * @parameters: none
     * Description: this function bind click listener for all views
     * *****************************************************************
     */
    private void bindListeners() {
        roomListView.setOnItemClickListener(this);
        cancelTextView.setOnClickListener(this);
    }


    /*****************************************************************
     * @function: populateList
     * @parameters: ArrayList<String[]> entries
     * Description: this function populate passes rooms
     * *****************************************************************
     */
    private void populateList(ArrayList<String[]> entries) {
        // A new FilterAdapter is attached on each call, so the list passed last replaces the rows
        // shown.
        BaseAdapter adapter = new FilterAdapter(getApplicationContext(), entries, "RoomName");
        roomListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /*****************************************************************
     * @function: showAlertDialog
     * @parameters: String msg
     * Description: this function shows the message in a popup activity
     * and closes this one
     * *****************************************************************
     */
    private void showAlertDialog(String msg) {
        // Hands the message to DialogCustomAlertMsg as a PopUp and closes this dialog, so this
        // activity does not stay open after any result message.
        Intent alertIntent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
        alertIntent.putExtra("type", "PopUp");
        alertIntent.putExtra("msg", msg);
        startActivity(alertIntent);
        finish();
    }

    /*****************************************************************
     * @function: handleIntentType
     * @parameters: none
     * Description: this function handle different intent type
     * *****************************************************************
     */
    private void handleIntentType() {
        Intent intent = getIntent();
        selectedType = intent.getStringExtra("type");

        // A null or unrecognised type leaves the list empty and the header unchanged.
        if (selectedType != null) {
            switch (selectedType) {
                case "Recharge Via":
                    headerTextView.setText(selectedType);
                    // Several types receive their rows ready-made as a serialized
                    // ArrayList<String[]> under a type-specific extra key.
                    ArrayList<String[]> wallet = (ArrayList<String[]>) intent.getSerializableExtra("recharge_option");
                    populateList(wallet);
                    break;
                case "Social Share Via":
                    // For social sharing, the header comes from the msg extra rather than from the
                    // type.
                    headerTextView.setText(intent.getStringExtra("msg"));
                    ArrayList<String[]> sShare = (ArrayList<String[]>) intent.getSerializableExtra("share_option");
                    populateList(sShare);
                    break;
                case "Room_recording":
                    loadRecordingRooms();
                    break;
                case "Invite Friends Via":
                    headerTextView.setText(selectedType);
                    ArrayList<String[]> inviteFriends = (ArrayList<String[]>) intent.getSerializableExtra("invite_option");
                    populateList(inviteFriends);
                    break;
                case "Please Select Recording Type":
                    headerTextView.setText(selectedType);
                    ArrayList<String[]> recordingRequest = (ArrayList<String[]>) intent.getSerializableExtra("Recording_Request");
                    populateList(recordingRequest);
                    break;
                case "Recording Option":
                    headerTextView.setText("Select an Option");
                    ArrayList<String[]> recordingOption = (ArrayList<String[]>) intent.getSerializableExtra("Epg_Request_option");
                    // service_id is kept for onItemClick, which uses it for the favourites calls
                    // and for recording.
                    serviceId = intent.getStringExtra("service_id");
                    populateList(recordingOption);
                    break;
                case "Upload Photo":
                    headerTextView.setText(selectedType);
                    ArrayList<String[]> uploadImage = (ArrayList<String[]>) intent.getSerializableExtra("image_up_option");
                    populateList(uploadImage);
                    break;
                case "Room_option":
                    // Loading the rooms which are binded to this customer Id.
                    loadRoomsFromPrefs();
                    break;
                default:
                    break;
            }
        }
    }

    /*****************************************************************
     * @function: hasRecordingRoom
     * @parameters: none
     * Description: this fucntion load all recording room and find
     * weather any room is found or not
     * *****************************************************************
     */
    private boolean hasRecordingRoom() {
        // Returns true at the first cached room whose IsRecordingEnabled is true. A missing cache,
        // no enabled room, or a JSON error before a match all give false.
        localCache = new LocalDataStore(getApplicationContext());
        String roomInfo = localCache.getRoomInfo();
        if (roomInfo != null) {
            try {
                JSONArray roomInfoArray = new JSONArray(roomInfo);
                for (int i = 0, len = roomInfoArray.length(); i < len; i++) {
                    JSONObject roomObj = roomInfoArray.getJSONObject(i);
                    if (roomObj.getBoolean("IsRecordingEnabled")) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void initViews() {
        roomListView = (ListView) findViewById(R.id.room_listView);
        cancelTextView = (TextView) findViewById(R.id.cancel_txt);
        headerTextView = (TextView) findViewById(R.id.head_textView);
        progressLayout = (LinearLayout) findViewById(R.id.HeaderProgress);
    }

    /*****************************************************************
     * @function: loadPreferences
     * @parameters: none
     * Description: this function load customer id and smart card number
     * from preferences
     * *****************************************************************
     */
    private void loadPreferences() {
        localCache = new LocalDataStore(getApplicationContext());
        try {

            // Both values feed the favourites request body and the recording alert; if nothing is
            // stored they fall back to empty defaults.
            customerId = AppPrefs.getString(PrefKeys.customerIdKey(), "");
            smartCardNumber = AppPrefs.getString(PrefKeys.smartCardNumberKey(), "");
        } catch (Exception ignored) {

        }

    }

    /*****************************************************************
     * @function: loadRecordingRooms
     * @parameters: none
     * Description: this function carry all recording rooms and add to a array
     * list and populate in screen
     * *****************************************************************
     */
    private void loadRecordingRooms() {
        localCache = new LocalDataStore(getApplicationContext());
        String roomInfo = localCache.getRoomInfo();
        if (roomInfo != null) {
            try {
                JSONArray roomInfoArray = new JSONArray(roomInfo);
                for (int i = 0, len = roomInfoArray.length(); i < len; i++) {
                    JSONObject roomObj = roomInfoArray.getJSONObject(i);
                    // Only rooms with recording enabled become rows, so row positions count
                    // enabled rooms only and match roomEntries, which onItemClick reads for
                    // Room_recording.
                    if (roomObj.getBoolean("IsRecordingEnabled")) {
                        String[] roomsDet = new String[2];
                        // Label rule: a null RoomName gives "Room " plus the card number. A name
                        // equal to "room" in any case keeps its own spelling plus the number, so
                        // "ROOM" with number 1234 gives "ROOM 1234". Any other name is used as it
                        // is.
                        if (roomObj.isNull("RoomName")) {
                            JSONObject smartCardObj = roomObj.getJSONObject("SmartCard");
                            roomsDet[0] = "Room " + smartCardObj.getString("Number");
                        } else if (roomObj.getString("RoomName").toLowerCase().equals("room")) {
                            JSONObject smartCardObj = roomObj.getJSONObject("SmartCard");
                            roomsDet[0] = roomObj.getString("RoomName") + " " + smartCardObj.getString("Number");
                        } else {
                            roomsDet[0] = roomObj.getString("RoomName");
                        }

                        JSONObject smartCardObj = roomObj.getJSONObject("SmartCard");
                        roomsDet[1] = smartCardObj.getString("Number");
                        // The second element is always the smart card number, whichever label was
                        // chosen.
                        roomEntries.add(roomsDet);
                    }
                }
                // Runs only if every entry parsed; a JSON error skips it, leaving the rooms added
                // so far in roomEntries but nothing shown.
                populateList(roomEntries);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*****************************************************************
     * @function: onBackPressed
     * Description: this function closes the dialog.
     * *****************************************************************
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /*****************************************************************
     * @function: Oncilick
     * @parameters: View v
     * Description: this function Oncilick operation to cancel.
     * *****************************************************************
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == cancelTextView.getId()) {
            // The cancel text goes through onBackPressed, so it closes the dialog the same way the
            // back key does.
            onBackPressed();
        }
    }

    /*****************************************************************
     * @function: onCreate
     * @parameters: Bundle savedInstanceState
     * Description: this function sets up the dialog, its views and its list
     *****************************************************************
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NewDialogCancelable);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_room_selector);
        // Opened here and used by RemoveFavoriteTask to drop local favourite schedules after the
        // server reports success.
        favoritesDb = new EpgDatabaseHelper(this);
        initViews();
        // Must run before handleIntentType and before any tap, since the request bodies and the
        // recording alert read customerId and smartCardNumber.
        loadPreferences();
        bindListeners();
        handleIntentType();
    }

    /*****************************************************************
     * @function: onItemClick
     * @parameters: AdapterView<?> parent, View view, int position, long id
     * Description: this function take care of all operation on item click
     * *****************************************************************
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Each row is the String[] given to the adapter: item[0] is the label and item[1], when
        // present, is the value.
        String[] item = (String[]) parent.getItemAtPosition(position);
        switch (selectedType) {
            case "Recording Option":
                // Row 0 is the favourites toggle, identified by comparing its label with the add
                // and remove strings; any other row leads to recording.
                if (position == 0) {
                    if (item[0].equals(getString(R.string.add_to_favorites))) {
                        // Body shape, for example with customer C1, service S9 and card 123:
                        // {"customerId":"C1","serviceId":"S9","sCNumberField":"123"}.
                        requestBody = "{" + "\"customerId\":\"" + customerId + "\"," +
                                "\"serviceId\":\"" + serviceId + "\"," +
                                "\"sCNumberField\":\"" + smartCardNumber + "\"" + "}";
                        new AddFavoriteTask().execute();
                    } else if (item[0].equals(getString(R.string.remove_from_favorites))) {
                        requestBody = "{" + "\"customerId\":\"" + customerId + "\"," +
                                "\"serviceId\":\"" + serviceId + "\"," +
                                "\"sCNumberField\":\"" + smartCardNumber + "\"" + "}";
                        new RemoveFavoriteTask().execute();
                    }
                } else {
                    // Without a recording-enabled room, the dialog closes and an alert of type
                    // "Upgrade for Recording" opens with the smart card number.
                    if (hasRecordingRoom()) {
                        Intent intent = new Intent(getApplicationContext(), RecordByTimeActivity.class);
                        intent.putExtra("service_Id", serviceId);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                        Intent intent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
                        intent.putExtra("type", "Upgrade for Recording");
                        intent.putExtra("msg", "No rooms available for recording");
                        intent.putExtra("scnForRecording", smartCardNumber);
                        startActivity(intent);
                    }
                }
                break;
            case "Room_option":
                // The position indexes customerConnections directly, relying on loadRoomsFromPrefs
                // building one row per connection in the same order.
                CustomerConnectionInfo conn = (CustomerConnectionInfo) customerConnections.get(position);
                Intent roomResult = new Intent();
                roomResult.putExtra("RoomScnNo", conn.getSmartCardNumber());
                roomResult.putExtra("smsId", conn.getPackageSmsId());
                setResult(1, roomResult);
                finish();
                break;
            case "Social Share Via":
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // item[1] holds the share link. An installed app that can view it is
                    // preferred; otherwise the in-app browser activity receives the parsed Uri.
                    intent.setData(Uri.parse(item[1]));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        this.startActivity(intent);
                        finish();
                    } else {
                        Intent browserIntent = new Intent(this, BrowserForSocialMediaActivity.class);
                        browserIntent.putExtra("browseUrl", Uri.parse(item[1]));
                        startActivity(browserIntent);
                        finish();
                    }
                } catch (Exception e) {
                    // Any failure is only printed, and the dialog stays open.
                    e.printStackTrace();
                }

                break;
            case "Room_recording":
                // Room_recording rows come from roomEntries, so the position maps straight to the
                // entry and its card number.
                String[] currentElement = roomEntries.get(position);
                Intent recordingRoomResult = new Intent();
                recordingRoomResult.putExtra("RoomScnNo", currentElement[1]);
                setResult(RESULT_OK, recordingRoomResult);
                finish();
                break;
            case "Recharge Via":
                Intent walletResult = new Intent();
                // Returns the tapped position as a string, plus the row label, or an empty name
                // for a row with no elements.
                walletResult.putExtra("result", String.valueOf(position));
                if (item.length > 0) {
                    walletResult.putExtra("walletName", item[0].toString());
                } else {
                    walletResult.putExtra("walletName", "");
                }
                setResult(1, walletResult);
                finish();
                break;
            case "Invite Friends Via":
            case "Upload Photo":
            case "Please Select Recording Type":
                // These types need only the position, returned as a string with result code 1.
                Intent choiceResult = new Intent();
                choiceResult.putExtra("result", String.valueOf(position));
                setResult(1, choiceResult);
                finish();
                break;
            default:
                String roomNo = "";
                // Fallback for other types: return the second element, or the first when the
                // second is empty.
                if (item[1].equalsIgnoreCase("") || item[1] == null) {
                    roomNo = item[0];
                } else {
                    roomNo = item[1];
                }
                Intent intentX = new Intent();
                intentX.putExtra("RoomScnNo", roomNo);
                setResult(1, intentX);
                finish();
                break;
        }

    }

    /**
     * Posts requestBody to the add-to-favourites endpoint on a worker thread while the progress
     * layout is shown, then reports success or retry through showAlertDialog.
     */
    public class AddFavoriteTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain customerTelEpgWS = new WSMain();
                String url = "https://tv-service.example/api/v2/epg/AddToUserFavouriteList/";
                // The returned status is compared with "200" afterwards. If this call throws,
                // responseStatus keeps its earlier value, which is null on a first run and leads
                // to the retry message.
                responseStatus = customerTelEpgWS.postForStatusCode(requestBody, url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Returns early if the activity is destroyed or the task is cancelled, so no popup is
            // started for a closed dialog.
            if (isDestroyed() || isCancelled()) {
                return;
            }
            progressLayout.setVisibility(View.GONE);
            try {

                if (responseStatus != null) {
                    // Only the text 200, compared without regard to case, counts as success; any
                    // other status gives the retry message.
                    if (responseStatus.equalsIgnoreCase("200")) {
                        showAlertDialog("Program add to Favorite Successfully!");
                    } else {
                        showAlertDialog("Please Try Again!");
                    }
                } else {
                    showAlertDialog("Please Try Again!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showAlertDialog("Please Try Again!");
            }
        }
    }


    /**
     * Posts requestBody to the delete-from-favourites endpoint; unlike AddFavoriteTask, it leaves
     * the progress layout untouched.
     */
    public class RemoveFavoriteTask extends AsyncTask<String, Void, Void> {
        /**
         * Holds the status text from postForStatusCode; it is set on the worker thread and read in
         * onPostExecute.
         */
        String responseBody;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {

            try {
                WSMain customerTelEpgWs = new WSMain();
                String url = "https://tv-service.example/api/v2/epg/deleteChannelFromFavouriteList/";
                responseBody = customerTelEpgWs.postForStatusCode(requestBody, url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {

                if (responseBody != null) {

                    if (responseBody.equalsIgnoreCase("200")) {
                        // After a 200, the local favourite schedules for serviceId are deleted
                        // first, then the popup opens and a FavoriteDeletedEvent is posted on the
                        // shared EventBus instance.
                        favoritesDb.deleteFavoriteSchedules(serviceId);
                        showAlertDialog("Program Delete from Favorite Successfully!");
                        EventBus.getInstance().post(new FavoriteDeletedEvent());
                    } else {
                        showAlertDialog("Please Try Again!");
                    }
                } else {
                    showAlertDialog("Please Try Again!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showAlertDialog("Please Try Again!");
            }
        }
    }

}
