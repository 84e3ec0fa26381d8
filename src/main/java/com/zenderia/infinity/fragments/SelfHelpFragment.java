/*
 * Drives a self-help screen hosted in MainActivity2. It binds a set of text-view buttons and
 * routes each click to an FAQ search, a Remote Config web page, another fragment or a dialog
 * activity, then acts on those dialogs' results in onActivityResult. The troubleshooting path is a
 * chain of activity results: a room selector (101) supplies the smart card and SMS id, and
 * prepareComplaint builds the command and complaint bodies. A confirmation dialog (102) then
 * triggers sendDeviceCommand, and a follow-up dialog (1) whose result contains "not_solve" leads
 * to submitServiceComplaint. Fields such as smartCardNo, smsId, issueType, issueTitle and
 * requestBody carry state between these steps, so each step relies on the one before it having
 * run.
 */
package com.zenderia.infinity.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.DialogHelper;
import com.zenderia.infinity.Faq;
import com.zenderia.infinity.FeedbackLinkFragment;
import com.zenderia.infinity.R;
import com.zenderia.infinity.Relocation;
import com.zenderia.infinity.activities.AccountBalanceDetailDialogActivity;
import com.zenderia.infinity.activities.DealerLocatorActivity;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.activities.FRServiceRequestActivity;
import com.zenderia.infinity.activities.FeedbackActivity;
import com.zenderia.infinity.activities.InboxActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.RechargeOutletDialog;
import com.zenderia.infinity.api.DeviceCommandApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.SubmitServiceComplaintApi;
import com.zenderia.infinity.api.SubmitUserDetailApi;
import com.zenderia.infinity.api.models.DeviceCommandApiResponse;
import com.zenderia.infinity.api.models.DeviceCommandRequest;
import com.zenderia.infinity.api.models.DeviceCommandUser;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.TelephonyManagerUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenderia.db.EPGData;
import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.CustomAlert;
import zenderia.utilities.LocalDataStore;

/**
 * The OnItemSelectedListener methods are empty. Every button click arrives in onClick except the
 * search icon's, whose listener is later replaced by a lambda.
 */
public class SelfHelpFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * All are looked up in bindViews; versionBtn only displays the app version name and gets no
     * click listener.
     */
    private TextView troubleShootingTv, technicalProblemTv, helpUpBtn, errorE16Btn, errorE107Btn,
            multiroomBtn, upgradeHwBtn, acBalBtn, recFailureBtn, clickClBtn, emailBtn, compFeedBtn,
            relocationBtn, contactInfoBtn, nodelBtn, e100Error4Btn, versionBtn;
    private TextView e06Error4Btn, e04Error4Btn, e118Error4HwBtn, dealerLocatorBtn;
    /**
     * targetTab starts null, and openTargetTab returns at once while it is null. issueType holds
     * the title chosen in openRoomSelector for use when the picker returns; issueTitle holds the
     * title given to prepareComplaint and becomes the inbox record's type.
     */
    private String targetTab = null, issueType, issueTitle;
    /**
     * Filled by loadSmartCardNumbers and left null when no list is stored.
     */
    private String[] smartCardNumbers;
    private RecyclerView technicalProbRv;
    private EditText helpEditText;
    /**
     * Both are rebuilt on every prepareComplaint call. sendDeviceCommand reads requestBody's
     * CommandName, so a complaint must have been prepared before any command is sent.
     */
    private JSONObject complaintBody, requestBody;
    public EPGData epgData;
    /**
     * smartCardNo starts as the parent VC from preferences and is replaced by the card picked in
     * the room selector. smsId is only set from that selector's result, so it is null until a room
     * has been chosen.
     */
    private String smartCardNo, requestCode, smsId, customerId,
            accountId, deviceKey;
    /**
     * Request codes for the room picker and the command confirmation dialog; onActivityResult
     * compares against these alongside literal codes used elsewhere.
     */
    private final int roomRequestCode = 101, raiseRequestCode = 102;
    private TableRow bannerTableRow;
    private LocalDataStore localStore;
    private EpgDatabaseHelper epgDbHelper;
    /**
     * Created hidden in initState. It is shown while a device command or user-detail submission is
     * in flight and dismissed in each of their success and error callbacks.
     */
    private ProgressDialog progressDialog;
    private boolean isActive = true;
    private CustomAlert customAlert;
    private JsonObjectCache jsonCache;
    private ImageView searchIcon;
    /**
     * contactPhone stays empty unless loadContactPhone parses a value; it is inserted into the
     * contact-info message.
     */
    private String utmKeyword = "", contactPhone = "";

    public SelfHelpFragment() {
    }

    /**
     * Parses the stored smart card list, a JSON array whose items each hold a "SmartCard" object
     * with a "Number" string; two items give a two-element array of their numbers. The array is
     * sized before the loop, so a JSONException partway through leaves the remaining slots null.
     */
    private void loadSmartCardNumbers() {
        String rawJson = localStore.getSmartCardList();
        // With no stored list, smartCardNumbers keeps its current value, which is null on first
        // load.
        if (rawJson == null) {
            return;
        }
        try {
            JSONArray rawArr = new JSONArray(rawJson);
            int total = rawArr.length();
            this.smartCardNumbers = new String[total];
            for (int i = 0; i < total; i++) {
                JSONObject obj = rawArr.getJSONObject(i)
                        .getJSONObject("SmartCard");
                smartCardNumbers[i] = obj.getString("Number");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds requestBody for the device command and complaintBody for the service complaint, then
     * either asks the user to confirm a command or submits a complaint directly. For example,
     * "E107-4 Error" sets CommandName to Refresh and complaint_for to E107, then opens the
     * confirmation dialog. "Account Balance Issue" sets only complaint_for and calls
     * submitServiceComplaint with no dialog. Titles are matched with contains, so a title holding
     * two of these labels would run more than one branch.
     */
    private void prepareComplaint(String title) {
        issueTitle = title;
        requestBody = AppUtils.newJsonObject();
        complaintBody = AppUtils.newJsonObject();
        try {
            // Both bodies capture the customer and card values current at call time, so
            // smartCardNo must already hold the room selector's choice.
            requestBody.put("CustomerId", customerId);
            requestBody.put("SerialNo", smartCardNo);
            complaintBody.put("CustomerId", customerId);
            complaintBody.put("SCNumber", smartCardNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For Reauthorize
        if (title.contains("E118-4 Error")) {
            try {
                requestBody.put("CommandName", "Reauthorize");
                complaintBody.put("complaint_for", "E118");
            } catch (Exception e) {
                e.printStackTrace();
            }
            showRequestDialog(title);
        } if (title.contains("E04-4 Error")) {
            try {
                requestBody.put("CommandName", "Reauthorize");
                complaintBody.put("complaint_for", "E04");
            } catch (Exception e) {
                e.printStackTrace();
            }
            showRequestDialog(title);
        } if (title.contains("E06-4 Error")) {
            try {
                requestBody.put("CommandName", "Reauthorize");
                complaintBody.put("complaint_for", "E06");
            } catch (Exception e) {
                e.printStackTrace();
            }
            showRequestDialog(title);
        } if (title.contains("E100-4 Error")) {
            try {
                requestBody.put("CommandName", "Reauthorize");
                complaintBody.put("complaint_for", "E06");
            } catch (Exception e) {
                e.printStackTrace();
            }
            showRequestDialog(title);
        }
        // An else-if chain starts here; the branches below run only when the title does not
        // contain "E16-4 Error".
        if (title.contains("E16-4 Error")) {
            try {
                requestBody.put("CommandName", "Reauthorize");
                complaintBody.put("complaint_for", "E16");
            } catch (Exception e) {
                e.printStackTrace();
            }
            showRequestDialog(title);
        }
        // For Refresh
        else if (title.contains("E107-4 Error")) {
            try {
                requestBody.put("CommandName", "Refresh");
                complaintBody.put("complaint_for", "E107");
            } catch (Exception e) {
                e.printStackTrace();
            }
            showRequestDialog(title);
        }
        // Multiroom and hardware upgrade need no command
        else if (title.contains("Multiroom Request")
                || title.contains("Upgrade Hardware")) {
        }
        else if (title.contains("Account Balance Issue")) {
            // Balance complaints carry no CommandName and skip the confirmation dialog, going
            // straight to the complaint API.
            try {
                complaintBody.put("complaint_for", "BalanceMismatch");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            submitServiceComplaint();
        }

        else if (title.contains("Recharge Failure")) {
            try {
                // UpdateMyAccount is not Reauthorize, so sendDeviceCommand later routes this
                // request to submitRepairingRequest.
                requestBody.put("CommandName", "UpdateMyAccount");
                complaintBody.put("complaint_for", "BalanceMismatch");
            } catch (Exception e) {
                e.printStackTrace();
            }
            showRequestDialog(title);
        }
    }

    // Set Click listeners
    private void setClickListeners() {

        // Every button shares this fragment as its listener and is told apart by view id in
        // onClick. These calls need bindViews to have assigned every field first, or they throw
        // NullPointerException.
        troubleShootingTv.setOnClickListener(this);
        technicalProblemTv.setOnClickListener(this);
        helpUpBtn.setOnClickListener(this);
        errorE16Btn.setOnClickListener(this);
        errorE107Btn.setOnClickListener(this);
        e04Error4Btn.setOnClickListener(this);
        e06Error4Btn.setOnClickListener(this);
        e100Error4Btn.setOnClickListener(this);
        e118Error4HwBtn.setOnClickListener(this);
        multiroomBtn.setOnClickListener(this);
        upgradeHwBtn.setOnClickListener(this);
        acBalBtn.setOnClickListener(this);
        recFailureBtn.setOnClickListener(this);
        clickClBtn.setOnClickListener(this);
        emailBtn.setOnClickListener(this);
        compFeedBtn.setOnClickListener(this);
        relocationBtn.setOnClickListener(this);
        contactInfoBtn.setOnClickListener(this);
        nodelBtn.setOnClickListener(this);
        this.helpEditText.setOnClickListener(this);
        this.bannerTableRow.setOnClickListener(this);
        dealerLocatorBtn.setOnClickListener(this);
        searchIcon.setOnClickListener(this);

        // Editor actions go to onSearchAction, which opens the FAQ search only for action id 2
        // (EditorInfo.IME_ACTION_GO).
        helpEditText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        // This replaces the listener set on searchIcon above, so icon clicks open the FAQ search
        // directly and never reach onClick.
        searchIcon.setOnClickListener(v -> openFaqSearch(v));
    }

    // Sending request
    private void sendDeviceCommand() {

        // Builds the command for the currently selected card and SMS id; the user id is read again
        // from preferences rather than from the customerId field. requestBody's CommandName, set
        // by prepareComplaint, decides which endpoint receives it.
        DeviceCommandRequest deviceCommandRequest = new DeviceCommandRequest();
        deviceCommandRequest.setAppVersion("4.6.68");
        deviceCommandRequest.setIMEI(TelephonyManagerUtility
                .getImei(getContext()));
        deviceCommandRequest.setMethodName("");
        deviceCommandRequest.setPageORWebServiceName("");
        deviceCommandRequest.setProcessType(1);
        deviceCommandRequest.setSMSID(smsId);
        deviceCommandRequest.setSTBNo("");
        deviceCommandRequest.setSource("MA");
        DeviceCommandUser deviceCommandUser = new DeviceCommandUser();
        deviceCommandUser.setEntityUserType("");
        deviceCommandUser.setUserID(AppPrefs.getString(PrefKeys.customerId(),
                ""));
        deviceCommandRequest.setUser(deviceCommandUser);
        deviceCommandRequest.setVCNo(smartCardNo);
        progressDialog.show();
        // "RC" selects reconfirmation (the Reauthorize command); any other requestCode sends a
        // repairing request.
        requestCode = "Reauthorize".equals(requestBody.optString("CommandName")) ? "RC" : "";
        // For "E04-4 Error" the CommandName is Reauthorize, so requestCode becomes "RC" and
        // sendReconfirmation is called. For Refresh or UpdateMyAccount, requestCode is "" and the
        // else branch calls submitRepairingRequest instead.
        if (requestCode.equalsIgnoreCase("RC")) {
            DeviceCommandApi.sendReconfirmation(deviceCommandRequest,
                    new ResponseCallback() {
                        public void handleResponse(
                                DeviceCommandApiResponse response) {
                            progressDialog.dismiss();
                            // A result code of 0 counts as success and opens the follow-up dialog
                            // under request code 1, whose result is checked for "not_solve" in
                            // onActivityResult. Any other code shows the server's description and
                            // ends the flow there.
                            if (response.getResultCode() == 0) {
                                Intent nextIntent = new Intent(
                                        getActivity(),
                                        DialogCustomAlertMsg.class);
                                nextIntent.putExtra("type",
                                        "help");

                                nextIntent
                                        .putExtra("msg",
                                                "Please check whether issue is now resolved or not.");
                                startActivityForResult(nextIntent,
                                        1);
                            } else {
                                Toast.makeText(getContext(), response.getResultDesc(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onErrorResponse(
                                VolleyError error) {
                            // On a network error the progress dialog is dismissed and nothing else
                            // happens, so no complaint follows from this path.
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onRestResponse(Object response) {
                            // The API hands the response over as Object; the cast routes it into
                            // the typed handleResponse above.
                            handleResponse((DeviceCommandApiResponse) response);
                        }
                    });
        } else {
            DeviceCommandApi.submitRepairingRequest(deviceCommandRequest,
                    new ResponseCallback() {
                        // Like the reconfirmation path, this path dismisses progressDialog on
                        // success and on error.
                        public void handleResponse(
                                DeviceCommandApiResponse response) {
                            progressDialog.dismiss();
                            // This path never inspects a result code, so the follow-up dialog
                            // opens whatever the response holds.
                            Intent nextIntent = new Intent(
                                    getActivity(),
                                    DialogCustomAlertMsg.class);
                            nextIntent.putExtra("type",
                                    "help");
                            nextIntent
                                    .putExtra("msg",
                                            "Please check whether issue is now resolved or not.");
                            startActivityForResult(nextIntent,
                                    1);
                        }

                        @Override
                        public void onErrorResponse(
                                VolleyError error) {
                            progressDialog.dismiss();
                            // A network error opens the same follow-up dialog, so the user can
                            // still report the issue as unsolved and reach submitServiceComplaint.
                            Intent nextIntent = new Intent(
                                    getActivity(),
                                    DialogCustomAlertMsg.class);
                            nextIntent.putExtra("type",
                                    "help");
                            nextIntent
                                    .putExtra("msg",
                                            "Please check whether issue is now resolved or not.");
                            startActivityForResult(nextIntent,
                                    1);
                        }

                        @Override
                        public void onRestResponse(Object response) {
                            handleResponse((DeviceCommandApiResponse) response);
                        }
                    });
        }
    }

    /**
     * Files a service complaint for the current card, SMS id, stored account id and issueType. On
     * success, the server's response text is shown in a result dialog and saved to the local inbox
     * under issueTitle. On error only a toast appears and nothing is saved.
     */
    private void submitServiceComplaint() {
        String accountNumber = AppPrefs.getString(PrefKeys.accountId(), "");

        SubmitServiceComplaintApi.submitServiceComplaint(smartCardNo, smsId, accountNumber,
                "", issueType, new ResponseCallback() {
                    public void handleResponse(String response) {
                        // The same response string is both displayed and stored as the inbox
                        // record's message.
                        showResultDialog(response);
                        saveEpgRecord(response);
                    }

                    @Override
                    public void onRestResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * Maps a position to a fragment and swaps it into R.id.mainFrame. Position 8 and anything
     * above 11 match no case, and position 10 opens the troubleshooting URL from Remote Config
     * instead of a fragment. All of these leave newFragment null and end in the log call below.
     */
    private void navigateToTab(int tabPosition) {
        Fragment newFragment = null;
        switch (tabPosition) {
            case 0:
                newFragment = new HomeScreenPostLoginFragment();
                Bundle bundle = new Bundle();
                bundle.putString("UTMKeyword", utmKeyword);
                break;
            case 1:
                newFragment = new TvGuideFragment();
                break;
            case 2:
                newFragment = new AccountDetailFragment();
                break;
            case 3:
                newFragment = new RechargeOfferFragment();
                break;
            case 4:
                newFragment = new RechargeNowFragment();
                break;
            case 5:
                newFragment = new PreLoginRechargeCounterFragment();
                break;
            case 6:
                newFragment = new PackageFragment();
                break;
            case 7:
                newFragment = new AddonsFragment();
                break;
            case 9:
                newFragment = new FeedbackLinkFragment();
                break;
            case 10:
                // An analytics event is pushed first; any exception from that push or from reading
                // Remote Config skips opening the page.
                try {
                    HashMap<String, Object> selfTroubleMap = new HashMap<>();
                    selfTroubleMap.put("EventSource", "Left Menu Self Help");
                    DialogHelper.pushCleverTapEvent(selfTroubleMap, "Self Troubleshooting");
                    String troubleUrl = FirebaseRemoteConfig.getInstance().getString("TROUBLESHOOTING_PROD");
                    openInMainActivity(troubleUrl,"");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 11:
                newFragment = new FeedbackComplements();
                break;
        }
        // commit() is asynchronous, so the fragment manager performs the replacement after this
        // method returns.
        if (newFragment != null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.mainFrame, newFragment).commit();
        } else {
            AppUtils.doNothing("MainActivity", "Error in creating fragment");
        }
    }

    /**
     * Reads the CONTACT_DETAILS Remote Config value as JSON and takes its "phone" string. If the
     * value is not valid JSON or lacks that key, contactPhone keeps its previous value, which is
     * empty at first.
     */
    private void loadContactPhone() {
        try {
            JSONObject contactJson = new JSONObject(FirebaseRemoteConfig.getInstance()
                    .getString("CONTACT_DETAILS"));
            contactPhone = contactJson.getString("phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Show dialog for request
    private void showRequestDialog(String title) {
        // Opens the confirmation dialog under raiseRequestCode; only result code 1 carrying the
        // result "ok" continues to sendDeviceCommand.
        Intent alertIntent = new Intent(getActivity(),
                DialogCustomAlertMsg.class);
        alertIntent.putExtra("type", "Help_Request_Raise");
        alertIntent.putExtra("title", title);
        alertIntent.putExtra("msg", "Please keep your STB ON and click to fix button below.");
        startActivityForResult(alertIntent, raiseRequestCode);
    }

    // Show dialog for response
    private void showResultDialog(String responseText) {
        // Displays either a server response or a fixed thank-you text. Request code 103 has no
        // branch in onActivityResult, so whatever this dialog returns is ignored.
        Intent alertIntent = new Intent(getActivity(),
                DialogCustomAlertMsg.class);
        alertIntent.putExtra("type", "Help_Result");
        alertIntent.putExtra("msg", responseText);
        startActivityForResult(alertIntent, 103);
    }

    // Send feedback email
    private void sendFeedbackEmail() {
        try {
            // Sends an ACTION_SEND with a fixed recipient and subject through a chooser. Any
            // failure, such as no app being able to handle it, is caught and only printed.
            Intent feedbackEmailInten = new Intent(
                    android.content.Intent.ACTION_SEND);
            feedbackEmailInten
                    .putExtra(
                            android.content.Intent.EXTRA_EMAIL,
                            new String[]{"customercare@helpdesk.example"});
            feedbackEmailInten.putExtra(
                    android.content.Intent.EXTRA_SUBJECT, "Feedback Mail");
            feedbackEmailInten.putExtra(android.content.Intent.EXTRA_TEXT,
                    "");
            feedbackEmailInten.setType("text/plain");
            // The second setType replaces the first, so the intent's type ends up as
            // message/rfc822, which favors email apps in the chooser.
            feedbackEmailInten.setType("message/rfc822");
            startActivity(Intent.createChooser(feedbackEmailInten,
                    "Choose an Email client :"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Open target tab
    private void openTargetTab() {
        // Reached from a banner click; with targetTab null or a name outside the six listed below
        // (compared case-insensitively), the click does nothing.
        if (targetTab == null) {
            return;
        }
        if (targetTab.equalsIgnoreCase("EPG")) {
            navigateToTab(1);
        } else if (targetTab.equalsIgnoreCase("D2H Cinema")) {
            navigateToTab(2);
        } else if (targetTab.equalsIgnoreCase("Recharge")) {
            navigateToTab(4);
        } else if (targetTab.equalsIgnoreCase("Addon")) {
            navigateToTab(7);
        } else if (targetTab.equalsIgnoreCase("Product")) {
            navigateToTab(6);
        } else if (targetTab.equalsIgnoreCase("Help")) {
            navigateToTab(5);
        }
    }

    // Save raised complaint/request to local database
    private void saveEpgRecord(String id) {
        // Stores one inbox record per submitted complaint: issueTitle as its type, the server
        // response as its message and the current local time as its date. It replaces the public
        // epgData field on each call.
        epgData = new EPGData();
        epgData.setType(issueTitle);
        epgData.setMessage(id);
        epgData.setDate(currentTimestamp());
        epgDbHelper.insertInbox(epgData);
    }

    /**
     * Looks up every view in the inflated layout. It must run before setClickListeners and
     * initState, which dereference these fields.
     */
    private void bindViews(View rootView) {
        helpEditText = (EditText) rootView.findViewById(R.id.help_editText);
        searchIcon = rootView.findViewById(R.id.search);
        bannerTableRow = (TableRow) rootView.findViewById(R.id.banner_tableRow);
        technicalProblemTv = (TextView) rootView
                .findViewById(R.id.technical_problem_tv);
        troubleShootingTv = (TextView) rootView
                .findViewById(R.id.trouble_shooting_tv);
        helpUpBtn = (TextView) rootView.findViewById(R.id.help_up_btn);
        errorE16Btn = (TextView) rootView.findViewById(R.id.error_e16_btn);
        errorE107Btn = (TextView) rootView.findViewById(R.id.error_e107_btn);
        multiroomBtn = (TextView) rootView.findViewById(R.id.multiroom_btn);
        upgradeHwBtn = (TextView) rootView.findViewById(R.id.upgrade_hw_btn);
        acBalBtn = (TextView) rootView.findViewById(R.id.ac_bal_btn);
        recFailureBtn = (TextView) rootView.findViewById(R.id.rec_failure_btn);
        clickClBtn = (TextView) rootView.findViewById(R.id.click_cl_btn);
        emailBtn = (TextView) rootView.findViewById(R.id.email_btn);
        dealerLocatorBtn = (TextView) rootView.findViewById(R.id.dealer_locator_btn);
        compFeedBtn = (TextView) rootView.findViewById(R.id.comp_feed_btn);

        // Sets this label in code, replacing whatever text the layout gives the view.
        compFeedBtn.setText("Compliments,Feedback & Rating");
        relocationBtn = (TextView) rootView.findViewById(R.id.relocation_btn);
        contactInfoBtn = (TextView) rootView.findViewById(R.id.d2hinfo_btn);
        nodelBtn = (TextView) rootView.findViewById(R.id.nodel_btn);
        e100Error4Btn = (TextView) rootView
                .findViewById(R.id.E100_4_ERROR_btn);
        e06Error4Btn = (TextView) rootView.findViewById(R.id.E06_4_ERROR_btn);
        e04Error4Btn = (TextView) rootView.findViewById(R.id.E04_4_ERROR_btn);
        e118Error4HwBtn = (TextView) rootView
                .findViewById(R.id.E118_4_ERROR_hw_btn);
        versionBtn = (TextView) rootView.findViewById(R.id.version_btn);
        technicalProbRv = (RecyclerView) rootView
                .findViewById(R.id.technical_prob_rv);
    }

    /**
     * Opens the FAQ screen with the typed text as "Search_txt" when the action id is 2. It always
     * returns false, so the editor also performs its default handling for the action.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        AppUtils.doNothing("HelpFragment", "IME_ACTION: " + actionId);
        if (actionId == 2) {
            String keyword = helpEditText.getText().toString();
            Intent intent = new Intent(getActivity(), Faq.class);
            intent.putExtra("Search_txt", keyword);
            startActivity(intent);
            getActivity().overridePendingTransition(
                    R.anim.slide_in_right, R.anim.slide_out_left);
        }
        return false;
    }

    /**
     * Same FAQ search as onSearchAction, started from the search icon; an empty field sends an
     * empty keyword.
     */
    private void openFaqSearch(View v) {
        String keyword = helpEditText.getText().toString();
        Intent intent = new Intent(getActivity(), Faq.class);
        intent.putExtra("Search_txt", keyword);
        startActivity(intent);
        getActivity().overridePendingTransition(
                R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Opens the URL only when the host is MainActivity2; in any other host, or when detached, the
     * call does nothing because instanceof also rejects null.
     */
    private void openInMainActivity(String url, String title) {
        if (getActivity() != null && getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).openWebUrl(url, title);
        }
    }

    /**
     * Stores the title in issueType before opening the room picker, because onActivityResult
     * passes issueType to prepareComplaint when the picker returns under roomRequestCode.
     */
    private void openRoomSelector(String title) {
        issueType = title;
        Intent subIntent = new Intent(getActivity(),
                DialogRoomSelectorActivity.class);
        subIntent.putExtra("type", "Room_option");
        startActivityForResult(subIntent, roomRequestCode);
    }

    /**
     * Creates local helpers and loads account values from preferences. It needs bindViews first
     * because it writes versionBtn and may hide upgradeHwBtn.
     */
    private void initState() {
        customAlert = new CustomAlert();
        localStore = new LocalDataStore(getActivity());
        epgDbHelper = new EpgDatabaseHelper(getActivity());
        jsonCache = new JsonObjectCache();
        progressDialog = AppUtils.createProgressDialog(this.getActivity());
        // Dismissing at once leaves the dialog hidden until a request calls show().
        progressDialog.dismiss();
        // Everything below shares one try block. If the package lookup throws, the preference
        // reads are skipped and customerId, accountId, smartCardNo and deviceKey stay null.
        try {
            PackageInfo pInfo = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            versionBtn.setText(version);
            customerId = AppPrefs.getString(PrefKeys.customerId(),
                    "");
            accountId = AppPrefs.getString(PrefKeys.accountId(),
                    "");
            smartCardNo = AppPrefs.getParentVc();
            deviceKey = AppPrefs.getString(PrefKeys.deviceKey(), "");
            String isHWUpgradeDone = AppPrefs
                    .getString(PrefKeys.hardwareUpgraded(), "0");
            // A stored "1" marks the hardware as already upgraded and hides its menu entry; the
            // default "0" keeps the entry visible.
            if (isHWUpgradeDone.equalsIgnoreCase("1")) {
                upgradeHwBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the current time as day/month/four-digit year and 24-hour hours:minutes:seconds,
     * using the default locale and time zone; a new formatter is built on each call.
     */
    public String currentTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Calendar c = Calendar.getInstance();
        return sdf.format(c.getTime());

    }

    /**
     * Dispatches dialog results by request code. The resultCode values compared below (1, 2019,
     * 7568, -1) are whatever the launched activities return for their choices.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == roomRequestCode) {
            if (resultCode == 1) {
                // Overwrites the card used by the next request. data is read without a null check,
                // so a selector returning result 1 must supply an Intent.
                smartCardNo = data.getStringExtra("RoomScnNo");
                smsId = data.getStringExtra("smsId");
                prepareComplaint(issueType);
            }
        }
        else if (requestCode == raiseRequestCode) {
            if (resultCode == 1) {
                String res = data.getStringExtra("result");
                // Only "ok" sends the command; any other result ends the flow here.
                if (res.equals("ok")) {
                    sendDeviceCommand();
                }
            }
        }
        // Dialog Alert flow
        else if (requestCode == 1) {
            // Request code 1 is shared by the follow-up dialog, the contact-info dialog and the
            // pending-feature alert, so any of them returning a result containing "not_solve"
            // files a complaint.
            if (data != null) {
                String result = data.getStringExtra("result");
                if (result.contains("not_solve")) {
                    submitServiceComplaint();
                }
            }
        }

        else if (requestCode == 1947) {
            // Request 1947 comes from the balance detail dialog opened in onCreateView. Result
            // 2019 starts the room picker for a balance complaint, which prepareComplaint submits
            // without confirmation; result 7568 selects the home item in MainActivity2.
            if (resultCode == 2019) {
                openRoomSelector("Account Balance Issue");
            } else if (resultCode == 7568) {
                if (getActivity() != null && getActivity() instanceof MainActivity2) {
                    ((MainActivity2) getActivity()).selectHomeNavItem();
                }
            }
        }


        else if (requestCode == 8011) {
            // -1 is the value of Activity.RESULT_OK.
            if (resultCode == -1) {
                try {
                    Bundle extras = data.getExtras();
                    if (extras != null) {

                        ArrayList<String> dataList = extras.getStringArrayList("dataList");
                        if (dataList != null) {

                            progressDialog.show();
                            // With the list built in onClick, the API receives the name (index 0),
                            // then the mobile number (4), the parent VC (1) and the two account id
                            // entries (2 and 3).
                            SubmitUserDetailApi.submitUserDetail(dataList.get(0), dataList.get(4), dataList.get(1),
                                    dataList.get(2), dataList.get(3), new ResponseCallback() {
                                        public void handleResponse(String response) {
                                            progressDialog.dismiss();
                                            // String.format with no arguments returns the text
                                            // unchanged, here a fixed thank-you message.
                                            showResultDialog(String.format("Thank you.\nYour request has been registered successfully."));
                                        }

                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            progressDialog.dismiss();
                                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void onRestResponse(Object response) {
                                            handleResponse((String) response);
                                        }
                                    });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 8013) {
            if (resultCode == -1) {
                try {
                    // Only records the title; no request is sent for this code.
                    issueTitle = "Upgrade Hardware";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else if (requestCode == 1111) {
            if (resultCode == 1) {
                // Updates the card and SMS id just as roomRequestCode does, but opens the
                // confirmation dialog directly with issueType as its title. sendDeviceCommand then
                // reuses whatever requestBody the last prepareComplaint call built.
                smartCardNo = data.getStringExtra("RoomScnNo");
                smsId = data.getStringExtra("smsId");
                showRequestDialog(issueType);
            }

        }
    }

    /**
     * Compares the clicked view's id against each button in order, and the first match handles the
     * click. Every error-code button goes through openRoomSelector, which starts the
     * troubleshooting chain.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == this.helpUpBtn.getId()) {
            Intent faqIntent = new Intent(getActivity(), Faq.class);
            startActivity(faqIntent);
            getActivity().overridePendingTransition(
                    R.anim.slide_in_right, R.anim.slide_out_left);
        }

        else if (v.getId() == this.technicalProblemTv.getId()) {
            Intent technicalIntent = new Intent(getActivity(),
                    FRServiceRequestActivity.class);

            startActivity(technicalIntent);
            getActivity().overridePendingTransition(
                    R.anim.slide_in_right, R.anim.slide_out_left);
        }

        else if (v.getId() == this.troubleShootingTv.getId()) {
            navigateToTab(10);
        }

        else if (v.getId() == this.errorE16Btn.getId()) {
            openRoomSelector("E16-4 Error");
        } else if (v.getId() == this.errorE107Btn.getId()) {
            openRoomSelector("E107-4 Error");
        } else if (v.getId() == this.e100Error4Btn.getId()) {
            openRoomSelector("E100-4 Error");
        } else if (v.getId() == this.e06Error4Btn.getId()) {
            openRoomSelector("E06-4 Error");
        } else if (v.getId() == this.e04Error4Btn.getId()) {
            openRoomSelector("E04-4 Error");
        } else if (v.getId() == this.e118Error4HwBtn.getId()) {
            openRoomSelector("E118-4 Error");
        } else if (v.getId() == this.dealerLocatorBtn.getId()) {
            // Analytics events are pushed before navigation, each tagged with the same EventSource
            // value.
            HashMap<String, Object> prop = new HashMap<>();
            prop.put("EventSource", "Left Menu Self Help");
            DialogHelper.pushCleverTapEvent(prop, "Dealer Locator Self Help");
            Intent nextIntent = new Intent(getActivity(),
                    DealerLocatorActivity.class);
            nextIntent.putExtra("CustomerId", customerId);
            startActivity(nextIntent);
        }
        else if (v.getId() == this.multiroomBtn.getId()) {
            HashMap<String, Object> prop = new HashMap<>();
            prop.put("EventSource", "Left Menu Self Help");
            DialogHelper.pushCleverTapEvent(prop, "Add Another Connection");
            // Index order matters: the 8011 branch of onActivityResult reads positions 0 to 4 as
            // name, parent VC, account id, account id and mobile number.
            ArrayList<String> dataList = new ArrayList<>();
            dataList.add(0, AppPrefs.getString(PrefKeys.customerName(), ""));
            dataList.add(1, AppPrefs.getParentVc());
            dataList.add(2, AppPrefs.getString(PrefKeys.accountId(), ""));
            dataList.add(3, AppPrefs.getString(PrefKeys.accountId(), ""));
            dataList.add(4, AppPrefs.getString(PrefKeys.mobileNumber(), ""));
            Intent commitIntent = new Intent(getActivity(), RechargeOutletDialog.class);
            commitIntent.putExtra("isNewConnection", true);
            commitIntent.putExtra("message", "Are you sure to add another connection ?");
            commitIntent.putStringArrayListExtra("dataList", dataList);
            startActivityForResult(commitIntent, 8011);

        } else if (v.getId() == this.upgradeHwBtn.getId()) {
            HashMap<String, Object> prop = new HashMap<>();
            prop.put("EventSource", "Left Menu Self Help");
            DialogHelper.pushCleverTapEvent(prop, "Upgrade Hardware Self Help");
            // Position 11 swaps in FeedbackComplements.
            navigateToTab(11);

        } else if (v.getId() == this.acBalBtn.getId()) {
            HashMap<String, Object> prop = new HashMap<>();
            prop.put("EventSource", "Left Menu Self Help");
            DialogHelper.pushCleverTapEvent(prop, "Account Balance Issue");
            // The page URL comes from Remote Config and opens only in a MainActivity2 host.
            String rechargUrl = FirebaseRemoteConfig.getInstance().getString("AC_Balance_Issue_PROD");
            openInMainActivity(rechargUrl,"");
        }

        else if (v.getId() == this.recFailureBtn.getId()) {
            HashMap<String, Object> prop = new HashMap<>();
            prop.put("EventSource", "Left Menu Self Help");
            DialogHelper.pushCleverTapEvent(prop, "Account Balance Issues");

            String rechargUrl = FirebaseRemoteConfig.getInstance().getString("Recharge_Failure_PROD");
            openInMainActivity(rechargUrl,"");
        }

        else if (v.getId() == this.clickClBtn.getId()) {
            // No action for this button
        }

        else if (v.getId() == this.emailBtn.getId()) {
            sendFeedbackEmail();
        }

        else if (v.getId() == this.compFeedBtn.getId()) {
            Intent feedbackIntent = new Intent(getActivity(), FeedbackActivity.class);
            feedbackIntent.putExtra("CustomerId", customerId);
            startActivity(feedbackIntent);
        }

        else if (v.getId() == this.relocationBtn.getId()) {
            Intent relocationIntent = new Intent(getActivity(), Relocation.class);
            startActivity(relocationIntent);
            getActivity().overridePendingTransition(
                    R.anim.slide_in_right, R.anim.slide_out_left);
        }

        else if (v.getId() == this.contactInfoBtn.getId()) {
            // The message embeds contactPhone, which is empty if loadContactPhone failed. Request
            // code 1 sends this dialog's result through the "not_solve" check.
            Intent nextIntent = new Intent(getActivity(), DialogCustomAlertMsg.class);
            nextIntent.putExtra("type", "D2H");
            nextIntent.putExtra("msg",
                    "For details visit our website: www.helpdesk.example \nEmail your queries to customercare@helpdesk.example or Call us at " + contactPhone + " or SMS ICALL to 555000 to get a call back.");
            startActivityForResult(nextIntent, 1);
        }

        else if (v.getId() == this.nodelBtn.getId()) {
            Intent nextIntent = new Intent(getActivity(), DialogCustomAlertMsg.class);
            nextIntent.putExtra("type", "Alert");
            nextIntent.putExtra("msg", "This functionality will be implemented soon.");
            startActivityForResult(nextIntent, 1);
        }

        else if (v.getId() == this.helpEditText.getId()) {
            this.helpEditText.setCursorVisible(true);

        }

        else if (v.getId() == this.bannerTableRow.getId()) {
            openTargetTab();
        }
    }

    /**
     * Selection callbacks are empty; nothing in this fragment reacts to them.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

    }

    /**
     * Stores no state, so a recreated fragment starts again from the preferences read in
     * initState.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Setup order matters: views are bound, listeners attached, and initState writes preference
     * values into the bound views before the arguments are acted on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.activity_self_help_new,
                container, false);
        DialogHelper.logScreenView(getContext(), "SELF_HELP", SelfHelpFragment.class.getSimpleName());
        setHasOptionsMenu(true);
        bindViews(mainView);
        setClickListeners();
        initState();
        loadSmartCardNumbers();
        // An ARGS_FROM of "cameFromMenu", in any case, opens the balance detail dialog
        // immediately; its result comes back under request code 1947.
        if (getArguments() != null && (getArguments().containsKey("ARGS_FROM")
                && "cameFromMenu".equalsIgnoreCase(getArguments().getString("ARGS_FROM", "")))) {
            startActivityForResult(AccountBalanceDetailDialogActivity
                    .createIntent(getActivity(), true), 1947);
        }
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // UTMKeyword is kept for tracking and becomes empty when the argument is absent.
            utmKeyword = bundle.getString("UTMKeyword", "");
            CommonUtils.trackEvent("selfhelp", utmKeyword);
        }
        // Runs last; contactPhone is read only when the contact-info button is clicked.
        loadContactPhone();
        return mainView;
    }

    /**
     * onOptionsItemSelected is used to while options is selected from action
     * bar.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns true for every item, so all menu selections are reported as handled
        // even though only the notification item opens the inbox.
        if (item.getItemId() == R.id.notification) {
            Intent nextintent = new Intent(getActivity(), InboxActivity.class);
            startActivity(nextintent);

            getActivity().overridePendingTransition(
                    R.anim.slide_in_right, R.anim.slide_out_left);
        }
        return true;
    }


    @Override
    public void onResume() {
        // Marks bottom navigation item 3 on each resume. requireActivity throws
        // IllegalStateException when detached, and the cast requires a MainActivity2 host.
        super.onResume();
        ((MainActivity2) requireActivity()).selectBottomNavItem(3);
    }

}
