/*
 * Runs the help tab: it lists support actions, sends support requests to a web service and records
 * each reply in a local inbox table. For the error and balance items, a click opens a room
 * selector, and the returned card number feeds handleIssue. handleIssue builds JSON bodies and
 * either asks the user to confirm a fix, which leads to IssueResolveTask and possibly
 * ComplaintRequestTask, or starts a request task directly. The tasks share the activity's
 * response, message, responseCode, issueName, request-body and URL fields, so each task reads what
 * the click or dialog result just before it set. Each reply is shown through DialogCustomAlertMsg,
 * whose results return through onActivityResult and keep the chain going.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import app.core.LoadingDialog;
import com.zenderia.infinity.utils.PrefKeys;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenderia.db.EPGData;
import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.CustomAlert;
import zenderia.utilities.LocalDataStore;

public class HelpTabActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private String rtn;
    /**
     * Card number used in request bodies built by handleIssue; onActivityResult overwrites it with
     * the room the user picked.
     */
    private String selectedScNumber;
    /**
     * Card number read once at start-up and used by the multiroom and upgrade clicks, which skip
     * the room selector.
     */
    private String defaultScNumber;
    /**
     * Endpoint that receives the fix command (Reauthorize, Refresh or UpdateMyAccount) sent by
     * IssueResolveTask.
     */
    private String resolveUrl = "https://service.example/api/v2/complaint/sendMobileCommandToSpecificDevice/";
    /**
     * Mutable endpoint for ComplaintRequestTask: the click-to-call click points it at another
     * endpoint, so every complaint path assigns it before starting that task.
     */
    private String clickToCallUrl = "https://service.example/api/v2/complaint/logComplaintWithResponseIDFor/";
    /**
     * JSON body for IssueResolveTask, set by handleIssue before the fix dialog opens.
     */
    private String resolveRequestBody;
    /**
     * JSON body that the multiroom, upgrade and complaint tasks post; whichever path starts a task
     * sets it first.
     */
    private String complaintRequestBody;
    private String multiroomUrl = "https://service.example/api/v2/complaint/RaiseMultiroomRequest/";
    private String upgradeUrl = "https://service.example/api/v2/complaint/RaiseUpgradeRequest/";
    private String message;
    private String responseCode;
    /**
     * Issue label waiting for the room selector's answer; saved in the instance state so it
     * survives recreation while the selector is open.
     */
    private String pendingIssue;
    /**
     * Label stored as the type of each inbox record written by saveComplaint.
     */
    private String issueName;
    /**
     * Last parsed reply, written on a background thread by doInBackground and read on the main
     * thread in onPostExecute; tasks unwrap it in place.
     */
    private JSONObject response;
    private CustomAlert alert;
    public EPGData epgRecord;
    private EpgDatabaseHelper epgDatabase;
    private ProgressDialog progressDialog;
    private Button homeButton;
    private Button tvGuideButton;
    private Button cinemaButton;
    private Button rechargeButton;
    private Button helpButton;
    private Button packageButton;
    private Button addonsButton;
    private Button logoutButton;
    private TextView helpUpButton;
    private TextView e16Button;
    private TextView e107Button;
    private TextView multiroomButton;
    private TextView upgradeHwButton;
    private TextView acBalanceButton;
    private TextView rechargeFailureButton;
    private TextView clickToCallButton;
    private TextView emailButton;
    private TextView complaintFeedbackButton;
    private TextView relocationButton;
    private TextView d2hInfoButton;
    private TextView noDelButton;
    private ImageView inboxImageView;
    private EditText searchField;
    private LocalDataStore smartCardManager;
    /**
     * Card numbers parsed from the stored list; stays null when no list is stored.
     */
    private String[] smartCardNumbers;
    private String customerId;
    /**
     * Request codes that tell onActivityResult whether a result came from the room selector or
     * from the fix-confirmation dialog.
     */
    private int roomRequestCode = 101;
    private int raiseRequestCode = 102;
    
    /**
     * Remembers the issue and opens the room selector; the selected card number comes back in
     * onActivityResult under roomRequestCode, which then calls handleIssue with this issue.
     */
    private void openRoomSelector(String issue) {
        pendingIssue = issue;
        Intent roomIntent = new Intent(getApplicationContext(), DialogRoomSelectorActivity.class);
        roomIntent.putExtra("type", "Room_option");
        startActivityForResult(roomIntent, roomRequestCode);
    }
    
    /**
     * Creates the helpers the request paths depend on and reads the customer identifiers from
     * preferences, defaulting each to an empty string.
     */
    private void initServices() {
        // Set Services
        alert = new CustomAlert();
        smartCardManager = new LocalDataStore(getApplicationContext());
        epgDatabase = new EpgDatabaseHelper(getApplicationContext());
        // The dialog is created and hidden at once so the request tasks can show and dismiss the
        // same instance in onPreExecute and onPostExecute.
        progressDialog = AppUtils.createProgressDialog(HelpTabActivity.this);
        progressDialog.dismiss();
        try {
            customerId = AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");
            rtn = AppPrefs.getString(PrefKeys.getRtnKey(), "");
            // Both card-number fields start from the same stored key; only selectedScNumber is
            // later replaced by a room choice.
            selectedScNumber = AppPrefs.getString(PrefKeys.getScNumberKey(), "");
            defaultScNumber = AppPrefs.getString(PrefKeys.getScNumberKey(), "");
        } catch (Exception e) {
        }
    }
    
    /**
     * Parses the stored card list, a JSON array whose entries hold a SmartCard object with a
     * Number field. For example, [{"SmartCard":{"Number":"A"}},{"SmartCard":{"Number":"B"}}] gives
     * {"A","B"}.
     */
    private void loadSmartCards() {
        smartCardManager = new LocalDataStore(getApplicationContext());
        String smartCards = smartCardManager.getSmartCardList();
        if (smartCards != null) {
            try {
                JSONArray jArr = new JSONArray(smartCards);
                int len = jArr.length();
                // The array is sized before parsing, so if a later entry is malformed the
                // exception is only printed and the remaining slots stay null.
                smartCardNumbers = new String[len];
                for (int i = 0; i < len; i++) {
                    smartCardNumbers[i] = jArr.getJSONObject(i).getJSONObject("SmartCard").getString("Number");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Chooses request bodies by substring match on the issue label, and then either opens the fix
     * dialog or starts a request task. For example, customerId "C1" and card "S9" with "E16-4
     * Error" give the resolve body {"customerId":"C1","sCNumber":"S9","commandName":"Reauthorize"}
     * and a complaint body with complaint_for E16. A label that matches no branch only sets
     * issueName.
     */
    private void handleIssue(String issueString) {
        issueName = issueString;
        if (issueString.contains("E16-4 Error")) {
            resolveRequestBody =
                    "{\"customerId\":\"" + customerId + "\",\"sCNumber\":\"" + selectedScNumber + "\",\"commandName\":\"Reauthorize\"}";
            complaintRequestBody =
                    "{\"customerId\":\"" + customerId + "\",\"sCNumber\":\"" + selectedScNumber + "\",\"complaint_for\":\"E16\"}";
            // Opening the fix dialog only prepares the request; IssueResolveTask starts when the
            // dialog returns "ok" under raiseRequestCode.
            showFixDialog(issueString);
        } else if (issueString.contains("E107-4 Error")) {
            resolveRequestBody =
                    "{\"customerId\":\"" + customerId + "\",\"sCNumber\":\"" + selectedScNumber + "\",\"commandName\":\"Refresh\"}";
            complaintRequestBody =
                    "{\"customerId\":\"" + customerId + "\",\"sCNumber\":\"" + selectedScNumber + "\",\"complaint_for\":\"E107\"}";
            showFixDialog(issueString);
        } else if (issueString.contains("Multiroom Request")) {
            complaintRequestBody = "{\"customerId\":\"" + customerId + "\",\"sCNumber\":\"" + selectedScNumber + "\"}";
            // These two branches send straight away with the selected room's card, unlike the
            // multiroom and upgrade clicks, which use defaultScNumber.
            new MultiroomRequestTask().execute();
        } else if (issueString.contains("Upgrade Hardware")) {
            complaintRequestBody = "{\"customerId\":\"" + customerId + "\",\"sCNumber\":\"" + selectedScNumber + "\"}";
            new UpgradeRequestTask().execute();
        } else if (issueString.contains("Account Balance Issue")) {
            complaintRequestBody =
                    "{\"customerId\":\"" + customerId + "\",\"sCNumber\":\"" + selectedScNumber + "\",\"complaint_for\":\"BalanceMismatch\"}";
            // Click To Call switches clickToCallUrl to the click-to-call URL, so the complaint URL
            // is set again here.
            clickToCallUrl = "https://service.example/api/v2/complaint/logComplaintWithResponseIDFor/";
            // The balance issue logs a complaint directly, with no fix attempt.
            new ComplaintRequestTask().execute();
        } else if (issueString.contains("Recharge Failure")) {
            // Recharge failure sends UpdateMyAccount as its fix command, but its complaint uses
            // the same complaint_for value as the balance issue.
            resolveRequestBody =
                    "{\"customerId\":\"" + customerId + "\",\"sCNumber\":\"" + selectedScNumber + "\",\"commandName\":\"UpdateMyAccount\"}";
            complaintRequestBody =
                    "{\"customerId\":\"" + customerId + "\",\"sCNumber\":\"" + selectedScNumber + "\",\"complaint_for\":\"BalanceMismatch\"}";
            showFixDialog(issueString);
        }
    }
    
    /**
     * Routes every clickable view to onClick and handles the search field's keyboard action;
     * bindViews must run first, because the fields it fills are read here.
     */
    private void bindListeners() {
        helpUpButton.setOnClickListener(this);
        e16Button.setOnClickListener(this);
        e107Button.setOnClickListener(this);
        multiroomButton.setOnClickListener(this);
        upgradeHwButton.setOnClickListener(this);
        acBalanceButton.setOnClickListener(this);
        rechargeFailureButton.setOnClickListener(this);
        clickToCallButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        complaintFeedbackButton.setOnClickListener(this);
        relocationButton.setOnClickListener(this);
        d2hInfoButton.setOnClickListener(this);
        noDelButton.setOnClickListener(this);
        inboxImageView.setOnClickListener(this);
        searchField.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        tvGuideButton.setOnClickListener(this);
        cinemaButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        packageButton.setOnClickListener(this);
        addonsButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        // The hover background marks the help tab as the current tab in the shared tab bar.
        helpButton.setBackgroundResource(R.drawable.help_hover);
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                AppUtils.doNothing("HelpTabActivity", "IME_ACTION: " + actionId);
                // Only the Go action opens the FAQ screen, with the typed text as its search term.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    String search = searchField.getText().toString();
                    Intent I = new Intent(getApplicationContext(), FaqTabActivity.class);
                    I.putExtra("Search_txt", search);
                    startActivity(I);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // handling still runs.
                return false;
            }
        });
    }
    
    /**
     * Asks the user to keep the set-top box on and confirm; the answer returns to onActivityResult
     * under raiseRequestCode.
     */
    private void showFixDialog(String issueString) {
        Intent alertIntent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
        alertIntent.putExtra("type", "Help_Request_Raise");
        alertIntent.putExtra("title", issueString);
        alertIntent.putExtra("msg", "Please keep your STB ON and click to fix button below.");
        startActivityForResult(alertIntent, raiseRequestCode);
    }
    
    /** open dialog box with result */
    private void showResult(String message) {
        // Request code 103 matches no branch in onActivityResult, so dismissing this result dialog
        // starts nothing.
        Intent alertIntent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
        alertIntent.putExtra("type", "Help_Result");
        alertIntent.putExtra("msg", message);
        startActivityForResult(alertIntent, 103);
    }
    
    /**
     * Opens a chooser of mail apps with a pre-addressed feedback message; any exception, for
     * example from building or starting the intent, is swallowed.
     */
    private void sendFeedbackEmail() {
        try {
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            final String[] to = { "customercare@support.example" };
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback Mail");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
            emailIntent.setType("text/plain");
            // The second setType replaces the first, so the chooser offers apps that handle
            // message/rfc822.
            emailIntent.setType("message/rfc822");
            startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
        } catch (Exception e) {
        }
    }
    
    /** async task to send request for multiroom */
    public class MultiroomRequestTask extends AsyncTask<String, Void, Void> {
        /**
         * Posts the shared complaint body to the multiroom endpoint; a failure leaves response
         * unchanged.
         */
        @SuppressWarnings("unused") protected Void requestInBackground(String... urls) {
            try {
                WSMain restMain = new WSMain();
                response = restMain.postForObject(complaintRequestBody, multiroomUrl);
            } catch (Exception e) {
            }
            return null;
        }
        
        /**
         * Runs on the main thread after the request, and its super call reaches AsyncTask's empty
         * default onPostExecute.
         */
        protected void applyResult(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            try {
                if (response != null) {
                    // The reply wraps its fields in a RaiseMultiroomRequestResult object, which
                    // replaces response here.
                    response = response.getJSONObject("RaiseMultiroomRequestResult");
                    message = response.getString("Message");
                    responseCode = response.getString("ResponseCode");
                    // The server message is saved to the inbox whether or not the request
                    // succeeded.
                    saveComplaint(message);
                    // Only an exact "0" counts as success, as in IssueResolveTask.
                    if (responseCode.equals("0"))
                        showResult("Thank you. Your request has been registered successfully.");
                    else
                        showResult("Try Again Your Request is not submitted!");
                } else {
                    // A missing reply and any parsing failure both show this same toast.
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.getMessage();
                Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Shows the shared progress dialog before the background step starts.
         */
        @Override protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }
        
        /**
         * The AsyncTask callbacks only forward to the named methods above, so the request logic
         * stays in requestInBackground and applyResult.
         */
        @Override protected Void doInBackground(String... params) {
            return requestInBackground(params);
        }
        
        @Override protected void onPostExecute(Void result) {
            applyResult(result);
        }
        
    }
    
    /** async task to send request for upgrade */
    public class UpgradeRequestTask extends AsyncTask<String, Void, Void> {
        /**
         * Posts the shared complaint body to the upgrade endpoint; a failure leaves response
         * unchanged.
         */
        @SuppressWarnings("unused") protected Void requestInBackground(String... urls) {
            try {
                WSMain restMain = new WSMain();
                response = restMain.postForObject(complaintRequestBody, upgradeUrl);
            } catch (Exception e) {
            }
            return null;
        }
        
        /**
         * Unwraps RaiseUpgradeRequestResult; code "0" saves the complaint description to the inbox
         * and shows a thank-you, and any other code shows the server message without saving it.
         */
        protected void applyResult(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            try {
                if (response != null) {
                    response = response.getJSONObject("RaiseUpgradeRequestResult");
                    responseCode = response.getString("ResponseCode");
                    if (responseCode.equals("0")) {
                        message = response.getJSONObject("Complaint").getString("Description");
                        saveComplaint(message);
                        showResult("Thank you. Your request has been registered successfully.");
                    } else {
                        message = response.getString("Message");
                        showResult(message);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A parsing failure here closes the progress dialog but shows no message.
                e.getMessage();
            }
        }

        @Override protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }
        
        @Override protected Void doInBackground(String... params) {
            return requestInBackground(params);
        }
        
        @Override protected void onPostExecute(Void result) {
            applyResult(result);
        }
        
    }
    
    /** async task to send request for click to call or balance account mismatch */
    public class ComplaintRequestTask extends AsyncTask<String, Void, Void> {
        /**
         * Posts the complaint body to whatever clickToCallUrl holds at that moment.
         */
        @SuppressWarnings("unused") protected Void requestInBackground(String... urls) {
            try {
                WSMain restMain = new WSMain();
                response = restMain.postForObject(complaintRequestBody, clickToCallUrl);

            } catch (Exception e) {
                // Clearing response makes a failed call show "No Response!" instead of reading an
                // earlier task's reply.
                response = null;
            }
            return null;
        }
        
        /**
         * This reply carries Message and ResponseCode at the top level, with no wrapper object;
         * the message is saved for every reply code.
         */
        protected void applyResult(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            try {
                if (response != null) {
                    message = response.getString("Message");
                    responseCode = response.getString("ResponseCode");
                    saveComplaint(message);
                    if (responseCode.equals("0")) {
                        showResult("Thank you. Your complaint has been registered.");
                    } else {
                        showResult(message);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Response!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        /**
         * The same progress dialog instance is reused by all three request tasks.
         */
        @Override protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }
        
        @Override protected Void doInBackground(String... params) {
            return requestInBackground(params);
        }
        
        @Override protected void onPostExecute(Void result) {
            applyResult(result);
        }
        
    }
    
    /**
     * Sends the fix command for the selected issue and shows the outcome after a delay.
     */
    private class IssueResolveTask extends AsyncTask<Void, Void, Void> {
        /**
         * A separate non-cancelable loader, not the shared progress dialog, covers the fix
         * attempt, including the wait after the reply.
         */
        LoadingDialog loader = new LoadingDialog(HelpTabActivity.this);

        protected Void requestInBackground(Void... unused) {
            try {
                WSMain restMain = new WSMain();
                // Sends the fix command body built by handleIssue.
                response = restMain.postForObject(resolveRequestBody, resolveUrl);
            } catch (Exception e) {
            }
            return null;
        }

        @Override protected void onPreExecute() {
            loader.setTitle("Please wait...We are fixing it.");
            loader.show();
            loader.setCancelable(false);
            super.onPreExecute();
        }
        
        @Override protected Void doInBackground(Void... params) {
            return requestInBackground(params);
        }
        
        @Override protected void onPostExecute(Void result) {
            applyResult(result);
            
        }
        
        protected void applyResult(Void result) {
            super.onPostExecute(result);
            // The Handler is created on the main thread in onPostExecute, so the runnable runs
            // there 10000 ms later; the loader stays up for that whole wait before the reply is
            // read.
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    loader.dismiss();
                    try {
                        if (response != null) {
                            // The fix reply nests Message and ResponseCode inside a message
                            // object.
                            message = response.getJSONObject("message").getString("Message");
                            responseCode = response.getJSONObject("message").getString("ResponseCode");
                            if (responseCode.equalsIgnoreCase("0")) {
                                Intent alertIntent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
                                alertIntent.putExtra("type", "help");
                                alertIntent.putExtra("msg", "Please check whether issue is now resolved or not.");
                                // Request code 1 sends the user's answer to onActivityResult,
                                // where an answer containing "not_solve" logs a complaint with
                                // complaintRequestBody.
                                startActivityForResult(alertIntent, 1);
                            } else {
                                alert.showAlert(message, HelpTabActivity.this);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, 10000L);
        }
    }
    
    /**
     * Writes one inbox row labelled with the current issueName, the given message and the current
     * local time; issueName must be set before the task that calls this finishes.
     */
    private void saveComplaint(String msg) {
        epgRecord = new EPGData();
        epgRecord.setType(issueName);
        epgRecord.setMessage(msg);
        epgRecord.setDate(currentTimestamp());
        epgDatabase.insertInbox(epgRecord);
    }

    /**
     * Looks up every view the listeners use and hides the soft keyboard when the screen opens.
     */
    private void bindViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        searchField = (EditText) findViewById(R.id.help_editText);
        inboxImageView = (ImageView) findViewById(R.id.inbox_imageView);
        helpUpButton = (TextView) findViewById(R.id.help_up_btn);
        e16Button = (TextView) findViewById(R.id.error_e16_btn);
        e107Button = (TextView) findViewById(R.id.error_e107_btn);
        multiroomButton = (TextView) findViewById(R.id.multiroom_btn);
        upgradeHwButton = (TextView) findViewById(R.id.upgrade_hw_btn);
        acBalanceButton = (TextView) findViewById(R.id.ac_bal_btn);
        rechargeFailureButton = (TextView) findViewById(R.id.rec_failure_btn);
        clickToCallButton = (TextView) findViewById(R.id.click_cl_btn);
        emailButton = (TextView) findViewById(R.id.email_btn);
        complaintFeedbackButton = (TextView) findViewById(R.id.comp_feed_btn);
        complaintFeedbackButton.setText("Compliments,Feedback & Rating");
        relocationButton = (TextView) findViewById(R.id.relocation_btn);
        d2hInfoButton = (TextView) findViewById(R.id.d2hinfo_btn);
        noDelButton = (TextView) findViewById(R.id.nodel_btn);
        homeButton = (Button) findViewById(R.id.home_Button);
        tvGuideButton = (Button) findViewById(R.id.tvGuide_Button);
        cinemaButton = (Button) findViewById(R.id.cinema_Button);
        rechargeButton = (Button) findViewById(R.id.recharge_Button);
        helpButton = (Button) findViewById(R.id.help_Button);
        packageButton = (Button) findViewById(R.id.package_Button);
        addonsButton = (Button) findViewById(R.id.addons_Button);
        logoutButton = (Button) findViewById(R.id.logout_Button);
    }

    /**
     * Continues the request flow from dialog results: code 1 can turn a failed fix into a
     * complaint, the room code runs the pending issue with the chosen card, and the raise code
     * starts the fix command.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is shared by the fix check, the info dialog and the alert dialog, so only results
        // whose "result" extra contains "not_solve" log a complaint.
        if (requestCode == 1) {
            if (data != null && data.getStringExtra("result").contains("not_solve")) {
                // Restores the complaint endpoint, since a click-to-call may have left another one
                // in clickToCallUrl.
                clickToCallUrl = "https://service.example/api/v2/complaint/logComplaintWithResponseIDFor/";
                new ComplaintRequestTask().execute();
            }
        } else if (requestCode == roomRequestCode) {
            // Only result code 1 carries a card choice; any other code, such as a back press,
            // leaves the pending issue unhandled.
            if (resultCode == 1) {
                selectedScNumber = data.getStringExtra("RoomScnNo");
                handleIssue(pendingIssue);
            }
        } else if (requestCode == raiseRequestCode && resultCode == 1 && data.getStringExtra("result").equals("ok")) {
            new IssueResolveTask().execute();
        }
    }
    
    /**
     * Matches the clicked view by id against each field in turn; the request items either open the
     * room selector or set issueName and a body before starting a task.
     */
    @Override public void onClick(View v) {
        if (v.getId() == helpUpButton.getId()) {
            Intent intent = new Intent(HelpTabActivity.this, FaqTabActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (v.getId() == searchField.getId()) {
            searchField.setCursorVisible(true);
        } else if (v.getId() == e16Button.getId()) {
            openRoomSelector("E16-4 Error");
        } else if (v.getId() == e107Button.getId()) {
            openRoomSelector("E107-4 Error");
        } else if (v.getId() == multiroomButton.getId()) {
            issueName = "Multiroom Request";
            // Multiroom and upgrade use the card read at start-up, not a room choice.
            complaintRequestBody = "{\"customerId\":\"" + customerId + "\",\"sCNumber\":\"" + defaultScNumber + "\"}";
            new MultiroomRequestTask().execute();
        } else if (v.getId() == upgradeHwButton.getId()) {
            issueName = "Upgrade Hardware";
            complaintRequestBody = "{\"customerId\":\"" + customerId + "\",\"sCNumber\":\"" + defaultScNumber + "\"}";
            new UpgradeRequestTask().execute();
        } else if (v.getId() == acBalanceButton.getId()) {
            openRoomSelector("Account Balance Issue");
        } else if (v.getId() == rechargeFailureButton.getId()) {
            openRoomSelector("Recharge Failure");
        } else if (v.getId() == inboxImageView.getId()) {
            Intent intent = new Intent(HelpTabActivity.this, InboxTabActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (v.getId() == clickToCallButton.getId()) {
            issueName = "Click To Call";
            // Click to call sends the customer id and rtn to its own endpoint, which is why
            // complaint paths assign the complaint URL again.
            clickToCallUrl = "https://service.example/api/v2/complaint/clickToCall/";
            complaintRequestBody = "{\"customerId\":\"" + customerId + "\",\"rtn\":\"" + rtn + "\"}";
            new ComplaintRequestTask().execute();
        } else if (v.getId() == emailButton.getId()) {
            sendFeedbackEmail();
        } else if (v.getId() == complaintFeedbackButton.getId()) {
            Intent intent = new Intent(HelpTabActivity.this, FeedbackActivity.class);
            intent.putExtra("CustomerId", customerId);
            startActivity(intent);
        } else if (v.getId() == relocationButton.getId()) {
            Intent intent = new Intent(HelpTabActivity.this, RelocationTabActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (v.getId() == d2hInfoButton.getId()) {
            Intent alertIntent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
            alertIntent.putExtra("type", "D2H");
            alertIntent.putExtra("msg",
                    "For details visit our website: www.provider.example \nEmail your queries to customercare@support.example or Call us at 01234 567890 or SMS ICALL to 555555 to get a call back.");
            startActivityForResult(alertIntent, 1);
        } else if (v.getId() == noDelButton.getId()) {
            Intent alertIntent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
            alertIntent.putExtra("type", "Alert");
            alertIntent.putExtra("msg", "This functionality will be implemented soon.");
            startActivityForResult(alertIntent, 1);
        } else if (v.getId() == homeButton.getId()) {
            // Home closes this tab and slides back, while the other tab buttons start their tab
            // and finish this one so it does not stay in the back stack.
            finish(); //to finish this activity
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (v.getId() == tvGuideButton.getId()) {
            Intent intent = new Intent(getApplicationContext(), TvGuideTabActivity.class);
            startActivity(intent);
            finish();
            // Tabs on one side slide in from the left (TV guide, cinema, recharge) and the others
            // from the right (package, add-ons).
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (v.getId() == cinemaButton.getId()) {
            Intent intent = new Intent(getApplicationContext(), CinemaTabActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (v.getId() == rechargeButton.getId()) {
            Intent intent = new Intent(getApplicationContext(), RechargeTabActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (v.getId() == helpButton.getId()) {
            //stay on the same tab
        } else if (v.getId() == packageButton.getId()) {
            Intent intent = new Intent(getApplicationContext(), PackageTabActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (v.getId() == addonsButton.getId()) {
            Intent intent = new Intent(getApplicationContext(), AddonsTabActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (v.getId() == logoutButton.getId()) {
            // Logout clears the logged-in flag, opens sign-in and finishes both the home tab,
            // through its static instance, and this screen.
            AppPrefs.putBooleanObject(PrefKeys.getLoggedInKey(), false);
            Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
            startActivity(intent);
            HomeTabActivity.instance.finish();
            finish();
        }
    }
    
    /**
     * Binds views before listeners, because bindListeners reads the view fields; initServices
     * creates the dialog and database helper that the request paths use.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_tab);
        bindViews();
        bindListeners();
        initServices();
        loadSmartCards();
        if (savedInstanceState != null) {
            // Restores the issue waiting for a room choice, so a result arriving after recreation
            // still reaches handleIssue.
            pendingIssue = savedInstanceState.getString("pendingIssue");
        }
    }

    /**
     * Keeps the pending issue across recreation; the card number needs no saving because it comes
     * back with the selector result.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pendingIssue", pendingIssue);
    }
    
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.help, menu);
        return true;
    }
    
    /**
     * Only the notification item opens the inbox, but every item is reported as handled.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.notification){
            startActivity(new Intent(this, InboxActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        return true;
    }
    
    /**
     * Formats the current local time as day/month/year and 24-hour time; saveComplaint stores this
     * as the inbox record's date.
     */
    public String currentTimestamp() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
    }

    /**
     * Required by the item-selection interface; both callbacks do nothing here.
     */
    @Override public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }

    @Override public void onNothingSelected(AdapterView<?> arg0) {
    }
    
}
