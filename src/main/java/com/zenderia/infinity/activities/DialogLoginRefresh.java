/*
 * Re-fetches the signed-in customer's account details when opened and writes them into
 * LocalDataStore. It uses the stored user id and password, or the stored mobile number when no
 * password is stored. onCreate binds the cancel button, reads session state and intent extras,
 * checks connectivity, fires one of two POST requests and clears the JSON object cache. Each
 * response path parses the payload into typed models, picks the category-1 product from the room
 * list, saves customer fields plus a last-updated stamp, then opens DialogCustomAlertMsg for a
 * result. An "ok" result restarts MainActivity2 in a fresh task, while the cancel button finishes
 * with result code 100.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenderia.infinity.R;
import com.zenderia.infinity.lib.gcm.GCMUtils;
import com.zenderia.infinity.models.getcustomerdetails.CommercialProductList;
import com.zenderia.infinity.models.logininfinityresult.LoginInfinityRequest;
import com.zenderia.infinity.models.logininfinityresult.LoginInfinityResponse;
import com.zenderia.infinity.models.logininfinityresult.LoginInfinityResult;
import com.zenderia.infinity.models.logininfinityresult.RoomList;
import com.zenderia.infinity.models.logininfinityresult.SetTopBox;
import com.zenderia.infinity.models.otpinfo.MobileLoginOtpResponse;
import com.zenderia.infinity.models.otpinfo.MobileLoginOtpResult;
import com.zenderia.infinity.models.otpinfo.MobileOtpRequest;
import com.zenderia.infinity.network.APIClients;
import com.zenderia.infinity.network.ApiMethod;
import com.zenderia.infinity.network.ApiResponse;
import com.zenderia.infinity.network.HttpMethod;
import com.zenderia.infinity.network.ResponseCallback;
import com.zenderia.infinity.network.ServiceDomain;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.SaveRecords;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

import zenderia.utilities.LocalDataStore;

/**
 * Dialog-themed activity that runs the refresh on creation and reports back through activity
 * results, both to its caller and from the alert it opens.
 */
public class DialogLoginRefresh extends Activity implements View.OnClickListener {

    /**
     * Single button in the layout; its current text decides which result onClick returns.
     */
    private TextView cancelButton;
    /**
     * Store that both supplies the saved credentials and receives every refreshed field; created
     * in initState, so nothing may use it before that runs.
     */
    private LocalDataStore session;
    private Activity activity;
    private String userId;
    private String password;
    /**
     * Text handed to the success alert; initState sets a default and then replaces it with the
     * caller's "msg" extra.
     */
    private String message;
    /**
     * Copied from the caller's "refresh_flag" extra and passed unchanged to the alert dialog.
     */
    private boolean refreshFlag = false;

    /**
     * The next three fields hold the last category-1 product found while walking the room list;
     * each response handler saves them after its loop.
     */
    private String commercialProductId;
    private String commercialProductName;
    private String smartCardNumber;
    private ProgressDialog progressDialog;
    /**
     * Shared by showCustomAlert and onActivityResult so that only the alert's result triggers the
     * restart.
     */
    private int requestCode = 105;
    /**
     * True when the stored password is empty, which routes refreshAccount to the mobile-number
     * request instead of the password login.
     */
    private boolean loginViaOtp = false;
    private String statusText = "";
    /**
     * Caches the last encoded mobile number built by getRtn.
     */
    private String rtn = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or Android throws; the theme is
        // also set before the layout inflates so the dialog style applies.
        super.onCreate(savedInstanceState);
        setTheme(R.style.NewDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login_refresh);
        activity = this;


        // Order matters: views must exist before listeners attach, and initState must fill
        // session, progressDialog and loginViaOtp before startRefresh reads them.
        bindViews();
        setClickListeners();
        initState();
        startRefresh();
        // Runs right after the request is sent, not after its response, and clears the cache
        // whether or not the refresh later succeeds.
        clearCacheAndStamp();
    }

    private void setClickListeners() {
        cancelButton.setOnClickListener(this);
    }

    /**
     * Clears the cached JSON objects. The session is stamped only when a refresh succeeds.
     */
    private void clearCacheAndStamp() {
        JsonObjectCache cache = new JsonObjectCache();
        cache.clearCache();
    }

    /**
     * Password login path. Shows the progress dialog, sends the Base64 user id, password and push
     * device token, and on a successful, non-blank customer id copies the customer, room and URL
     * data into the session.
     */
    private void requestLoginInfinity() {
        progressDialog.show();

        LoginInfinityRequest request = new LoginInfinityRequest();
        // NO_WRAP keeps the encoded value on one line, so no newline ends up inside the request
        // field.
        request.setUserId(Base64.encodeToString(this.userId.getBytes(), Base64.NO_WRAP));
        request.setPassword(Base64.encodeToString(this.password.getBytes(), Base64.NO_WRAP));

        request.setDeviceToken(new GCMUtils().getDeviceToken(activity));

        new APIClients().sendRequest(request, ServiceDomain.BASE2, ApiMethod.LoginInfinity, HttpMethod.POST, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {

                // The dialog is only dismissed while the activity is alive, because the callback
                // may arrive after the user has left.
                if (!isFinishing() && progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();


                ApiResponse apiResponse = (ApiResponse) response;

                if (apiResponse != null && (Integer) apiResponse.getResponseCode() == APIClients.getSuccessCode()) {
                    // The generic payload is serialised back to JSON and parsed again so Gson can
                    // map it onto the typed LoginInfinityResponse model.
                    String responseString = new Gson().toJson(apiResponse.getResponse());
                    LoginInfinityResponse loginResponse = new Gson().fromJson(responseString, LoginInfinityResponse.class);
                    // Any exception in this block goes to the catch below and ends in the "sign in
                    // again" alert. That includes a null inside the nested getters and a
                    // JSONException from building the JSONArray.
                    try {
                        if (loginResponse != null && loginResponse.getLoginInfinityResult() != null) {

                            LoginInfinityResult loginInfinityResult = loginResponse.getLoginInfinityResult();
                            String customerId = loginInfinityResult.getLoginServiceResult().getCustomerDetails().getCustomerId();
                            String nextRechargeDate = loginInfinityResult.getLoginServiceResult().getCustomerDetails().getNextRechargeDate();
                            // A null or whitespace-only customer id counts as a failed sign-in;
                            // only a toast is shown and the session is left untouched.
                            if (
                                    customerId != null
                                    && !customerId.trim().equalsIgnoreCase(""))
                            {
                                List<RoomList> roomList = loginInfinityResult.getLoginServiceResult().getCustomerDetails().getRoomList();
                                // The whole room list is stored as JSON before the loop picks
                                // values out of it.
                                session.setRoomList(new JSONArray(new Gson().toJson(roomList)));

                                for (int j = 0; j < roomList.size(); j++) {

                                    SetTopBox setTopBox = roomList.get(j).getSetTopBox();
                                    // The HD flag is only ever written as true here. If no box is
                                    // HD, any earlier stored value is left as it was.
                                    if (setTopBox.isHD()) {
                                        session.setHdBox("" + setTopBox.isHD());
                                    }

                                    List<CommercialProductList> commercialProductList = roomList.get(j).getCommercialProductList();
                                    // Every room and product is scanned without breaking, so with
                                    // several category-1 products the last one wins. For two rooms
                                    // each holding one, the second room's product id, name and
                                    // smart card number are kept.
                                    for (int i = 0; i < commercialProductList.size(); i++) {
                                        if (commercialProductList.get(i).getCategoryId() == 1) {
                                            commercialProductId = "" + commercialProductList.get(i).getCommercialProductId();
                                            commercialProductName = commercialProductList.get(i).getCommercialProductName();
                                            smartCardNumber = roomList.get(j).getSmartCard().getNumber();
                                        }
                                    }
                                }

                                // Marks the user signed in before the fields are saved; the stored
                                // credentials are written back so later refreshes can reuse them.
                                AppPrefs.putBooleanObject(PrefKeys.signedInKey(), true);

                                session.saveCredentials(userId, password);
                                session.setCustomerId(customerId);
                                session.setNextRechargeDate(nextRechargeDate);
                                session.setFirstName(loginInfinityResult.getLoginServiceResult().getCustomerDetails().getFirstName());
                                session.setBalance("" + loginInfinityResult.getLoginServiceResult().getCustomerDetails().getBalance());
                                session.setDisconnectionDate(loginInfinityResult.getLoginServiceResult().getCustomerDetails().getDisconnectionDate());
                                session.setPostalCode(loginInfinityResult.getLoginServiceResult().getCustomerDetails().getPostalCode());
                                session.setFinancialAccountId("" + loginInfinityResult.getLoginServiceResult().getCustomerDetails().getFinancialAccountId());
                                session.setDateOfBirth(loginInfinityResult.getLoginServiceResult().getCustomerDetails().getDateofBirth());
                                session.setInternetUserId(loginInfinityResult.getLoginServiceResult().getCustomerDetails().getInternetUserIs());
                                session.setEmailAddress(loginInfinityResult.getLoginServiceResult().getCustomerDetails().getEmailAddress());

                                session.setStreet(loginInfinityResult.getLoginServiceResult().getCustomerDetails().getStreet());
                                session.setSmallCity(loginInfinityResult.getLoginServiceResult().getCustomerDetails().getSmallCity());
                                session.setBigCity(loginInfinityResult.getLoginServiceResult().getCustomerDetails().getBigCity());
                                session.setState(loginInfinityResult.getLoginServiceResult().getCustomerDetails().getState());
                                session.setRtn1(loginInfinityResult.getLoginServiceResult().getCustomerDetails().getRTN1());
                                session.setRtn2(loginInfinityResult.getLoginServiceResult().getCustomerDetails().getRTN2());
                                session.setRechargeDueDate(loginInfinityResult.getLoginServiceResult().getCustomerDetails().getNextRechargeDate());
                                session.setStatus(loginInfinityResult.getLoginServiceResult().getCustomerDetails().getStatus());
                                session.setForgotPasswordUrl(loginInfinityResult.getFORGOTPWURL());
                                session.setMultiRoomConnectionUrl(loginInfinityResult.getMULTIROOMCONNECTIONURL());
                                session.setVpcLoadingUrl(loginInfinityResult.getVPCLOADINGURL());
                                session.setDvrLandingUrl(loginInfinityResult.getDVRLANDINGURL());

                                session.setCommercialProductId(commercialProductId);
                                session.setCommercialProductName(commercialProductName);
                                session.setSmartCardNumber(smartCardNumber);

                                // Stamps the refresh time in the format from getCurrentDateTime.
                                session.setLastUpdated(getCurrentDateTime());


                                // Success hands off to the alert; the outcome is then decided in
                                // onActivityResult.
                                showCustomAlert(message);
                            } else {
                                Toast.makeText(getApplicationContext(), "Sign In Issue!", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        showCustomAlert("Unable to update account details, Please sign in again to get Updated Details!");
                    }
                } else {
                    showCustomAlert("Unable to update account details, Please sign in again to get Updated Details!");
                }
            }
        });
    }

    /**
     * Opens the alert as a "Login_Refresh" dialog carrying the refresh flag and text, and waits
     * for its result under requestCode.
     */
    private void showCustomAlert(String message){

            Intent intent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
            intent.putExtra("type", "Login_Refresh");
            intent.putExtra("refresh_flag", refreshFlag);
            intent.putExtra("msg", message);
            startActivityForResult(intent, requestCode);

    }

    /**
     * Reads the stored RTN (the RMN the sign-in keeps) and Base64-encodes it. Newlines are then stripped because
     * the encoder may wrap its output. An unset RTN is encoded from "".
     */
    private String getRtn() {
        this.rtn = AppPrefs.getString(PrefKeys.rmnMobileNo(), "");
        this.rtn = CommonUtils.encodeBase64(rtn);
        this.rtn = rtn.replaceAll("\\n", "");
        return rtn;
    }

    /**
     * Picks the refresh path. With loginViaOtp it sends only the encoded mobile number; otherwise
     * it delegates to requestLoginInfinity.
     */
    private void refreshAccount() {

        if (loginViaOtp){
            progressDialog.show();

            MobileOtpRequest request = new MobileOtpRequest();
            // The mobile number comes from getRtn, so an unset number is sent encoded from an
            // empty string.
            request.setRTN(getRtn());

            new APIClients().sendRequest(request, ServiceDomain.BASE2, ApiMethod.MobileLoginOtp, HttpMethod.POST, new ResponseCallback() {
                @Override
                public void onResponse(Object response) {
                    if (!isFinishing() && progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    ApiResponse apiResponse = (ApiResponse) response;
                    // Failures on this path only show toasts and never open the alert, so the
                    // activity stays on screen until the user presses the button.
                    if (apiResponse != null && (Integer) apiResponse.getResponseCode() == APIClients.getSuccessCode()) {
                        String responseString = new Gson().toJson(apiResponse.getResponse());
                        MobileLoginOtpResponse otpResponse = new Gson().fromJson(responseString, MobileLoginOtpResponse.class);
                        try {
                            if (otpResponse != null && otpResponse.getMobileLoginOtpResult() != null) {

                                MobileLoginOtpResult mobileLoginOtpResult = otpResponse.getMobileLoginOtpResult();
                                // The id is converted with toString, so a missing id throws here
                                // and is caught below as "Error in Service Response.".
                                String customerId = mobileLoginOtpResult.getCustomerLoginOtpResult().getId().toString();
                                mobileLoginOtpResult.getCustomerLoginOtpResult().getId().toString();
                                String nextRechargeDate = mobileLoginOtpResult.getCustomerLoginOtpResult().getNextRechargeDate();


                                if (
                                        customerId != null
                                                && !customerId.trim().equalsIgnoreCase(""))
                                {

                                    List<RoomList> roomList = mobileLoginOtpResult.getCustomerLoginOtpResult().getRoomList();
                                    session.setRoomList(new JSONArray(new Gson().toJson(roomList)));

                                    // Records "1" under the user-id key for this mobile sign-in.
                                    SaveRecords.saveRecord(getString(R.string.key_user_id), "1", activity);

                                    for (int j = 0; j < roomList.size(); j++) {
                                        SetTopBox setTopBox = roomList.get(j).getSetTopBox();
                                        if (setTopBox.isHD()) {
                                            session.setHdBox("" + setTopBox.isHD());
                                        }

                                        List<CommercialProductList> commercialProductList = roomList.get(j).getCommercialProductList();
                                        for (int i = 0; i < commercialProductList.size(); i++) {
                                            if (commercialProductList.get(i).getCategoryId() == 1) {
                                                commercialProductId = "" + commercialProductList.get(i).getCommercialProductId();
                                                commercialProductName = commercialProductList.get(i).getCommercialProductName();
                                                smartCardNumber = roomList.get(j).getSmartCard().getNumber();

                                                // Only this path also saves the package name and the
                                                // room's add-on, total and package prices. They are
                                                // overwritten the same way as the product fields, so
                                                // the last category-1 match decides them.
                                                session.setPackageName(commercialProductList.get(i).getCommercialProductName());
                                                session.setAddonPrice(roomList.get(j).getAddonPrice());
                                                session.setTotalPrice(roomList.get(j).getTotalPrice());
                                                session.setPackagePrice(roomList.get(j).getPackagePrice());
                                            }
                                        }
                                    }

                                    // Clears the OTP sign-in flag and marks the user signed in.
                                    AppPrefs.putBooleanObject(PrefKeys.otpSignInKey(), false);
                                    AppPrefs.putBooleanObject(PrefKeys.signedInKey(), true);



                                    session.setCustomerId(customerId);
                                    session.setNextRechargeDate(nextRechargeDate);
                                    session.setFirstName(mobileLoginOtpResult.getCustomerLoginOtpResult().getFirstName());
                                    session.setBalance("" + mobileLoginOtpResult.getCustomerLoginOtpResult().getBalance());
                                    session.setDisconnectionDate(mobileLoginOtpResult.getCustomerLoginOtpResult().getDisconnectionDate());
                                    session.setPostalCode(mobileLoginOtpResult.getCustomerLoginOtpResult().getPostalCode());
                                    session.setFinancialAccountId("" + mobileLoginOtpResult.getCustomerLoginOtpResult().getFinancialAccountId());
                                    session.setDateOfBirth(mobileLoginOtpResult.getCustomerLoginOtpResult().getDateofBirth());
                                    session.setInternetUserId(mobileLoginOtpResult.getCustomerLoginOtpResult().getInternetUserIs());
                                    // The email is reset to empty on this path. The
                                    // forgot-password, multi-room, VPC and DVR URLs are not
                                    // updated here, unlike the password path.
                                    session.setEmailAddress("");

                                    session.setStreet(mobileLoginOtpResult.getCustomerLoginOtpResult().getStreet());
                                    session.setSmallCity(mobileLoginOtpResult.getCustomerLoginOtpResult().getSmallCity());
                                    session.setBigCity(mobileLoginOtpResult.getCustomerLoginOtpResult().getBigCity());
                                    session.setState(mobileLoginOtpResult.getCustomerLoginOtpResult().getState());
                                    session.setRtn1(mobileLoginOtpResult.getCustomerLoginOtpResult().getRTN1());
                                    session.setRtn2(mobileLoginOtpResult.getCustomerLoginOtpResult().getRTN2());
                                    session.setRechargeDueDate(mobileLoginOtpResult.getCustomerLoginOtpResult().getNextRechargeDate());
                                    session.setStatus(mobileLoginOtpResult.getCustomerLoginOtpResult().getStatus());



                                    session.setCommercialProductId(commercialProductId);
                                    session.setCommercialProductName(commercialProductName);

                                    session.setSmartCardNumber(smartCardNumber);

                                    session.setLastUpdated(getCurrentDateTime());

                                    showCustomAlert(message);

                                } else {
                                    Toast.makeText(getApplicationContext(), "Sign In Issue!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Unable to update account details ,Please sign in again to get Updated Details!", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(activity, "Something went wrong. Please try again...", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
        else { requestLoginInfinity(); }
    }

    /**
     * Must run before setClickListeners, which dereferences cancelButton.
     */
    private void bindViews() {
        cancelButton = (TextView) findViewById(R.id.cancel_btn);
    }

    /**
     * Returns true as soon as Wi-Fi, then mobile data, then the active network reports connected
     * or connecting. False only when all three are null or down.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }


    /**
     * Loads the session and decides the login mode. An empty stored password selects the mobile
     * path; otherwise the password is kept for the login request.
     */
    private void initState() {
        this.session = new LocalDataStore(getApplicationContext());
        this.message = "Account details updated successfully.";
        try {
            // The progress dialog is created hidden and shown only once a request starts.
            progressDialog = AppUtils.createProgressDialog(this);
            progressDialog.dismiss();
            // Any exception while reading credentials is swallowed, leaving loginViaOtp at false
            // and userId and password as they were.
            try
            {
                if (session.getPassword().equalsIgnoreCase("")) {
                    loginViaOtp = true;
                }
                else {
                    loginViaOtp = false;
                    this.password = session.getPassword();
                }

                this.userId = session.getUserId();
            } catch (Exception ex) {
            }

            // Replaces the default success text with the caller's "msg" extra.
            this.message = getIntent().getStringExtra("msg");
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        try {
            // refreshFlag stays false unless the caller sent the extra.
            if (getIntent().hasExtra("refresh_flag")) {
                refreshFlag = getIntent().getBooleanExtra("refresh_flag", false);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Without connectivity the user only gets a toast; no request is sent and the dialog stays
     * open.
     */
    private void startRefresh() {
        if (isNetworkAvailable(getApplicationContext())) {
            refreshAccount();
        } else {
            Toast.makeText(getApplicationContext(), "Please Connect with Internet!", Toast.LENGTH_LONG).show();
        }
    }



    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this activity's own alert, when it returns code 1 and result "ok". Any
        // other result leaves the dialog open.
        if (requestCode == this.requestCode && resultCode == 1 && data.getStringExtra("result").equals("ok")) {
            Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
            // NEW_TASK with CLEAR_TASK drops the existing back stack, so the main screen starts
            // fresh with the refreshed session.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches finish with result code 100; only the "result" extra differs, so callers
        // must check that extra.
        if (v.getId() == cancelButton.getId()) {
            // The match is on the button's visible text: any label containing "Ok" reports
            // refreshLogin, and any other label reports refreshFail.
            if (cancelButton.getText().toString().contains("Ok")) {
                Intent data = new Intent();
                data.putExtra("result", "refreshLogin");
                setResult(100, data);
                finish();
            } else {
                Intent data = new Intent();
                data.putExtra("result", "refreshFail");
                setResult(100, data);
                finish();
            }
        }
    }

    /**
     * Formats the current time with the device's default time zone and locale. HH is 24-hour time,
     * so 3 pm is written as 15.
     */
    public String getCurrentDateTime() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        return dateFormat.format(cal.getTime());
    }
}
