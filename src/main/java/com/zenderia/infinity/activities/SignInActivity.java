/*
 * Runs the sign-in screen, where the user picks an identifier type (RMN, VC No or Customer ID) in
 * a chip group and either signs in with a password or asks for an OTP. On the password path,
 * authenticateByType turns the checked chip into a user type; for RMN it first fetches the VC
 * numbers tied to that number and signs in with one of them. A successful sign-in saves the token,
 * ids and credentials through PrefsUtils and then calls registerDevice, which restarts the app at
 * SplashActivity. On the OTP path, lookupVcByRmn or requestOtp opens FillOtpActivity, passing the
 * forgot flag. The binding, progressDialog and forgot flag are shared across these steps, and
 * initHelpers must run before any request because it creates the progress dialog.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.chip.ChipGroup;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.AuthenticateUserApi;
import com.zenderia.infinity.api.AuthenticateUserForOtpApi;
import com.zenderia.infinity.api.DeviceRegistrationApi;
import com.zenderia.infinity.api.GetAllVcListOnSingleRmnApi;
import com.zenderia.infinity.api.models.AuthenticateUserApiResponse;
import com.zenderia.infinity.api.models.AuthenticateUserForOtpApiResponse;
import com.zenderia.infinity.api.models.DeviceRegistrationRequest;
import com.zenderia.infinity.api.models.GetAllVcListOnSingleRmnApiResponse;
import com.zenderia.infinity.gcm.D2HInstanceIDService;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.InputValidator;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.PrefsUtils;
import com.zenderia.infinity.utils.SaveRecords;
import com.zenderia.infinity.utils.TelephonyManagerUtility;

import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.LocalDataStore;
import app.analytics.AnalyticsTracker;
import app.core.AppPreferences;
import com.zenderia.infinity.utils.PrefKeys;
import app.databinding.ActivitySigninNewBinding;
import com.zenderia.infinity.api.ResponseCallback;
import app.adapters.AssociatedSubscriberAdapter;
import app.adapters.ListDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignInActivity extends AppCompatActivity {

    /**
     * Stays null on tablets, because onCreate redirects and returns before inflating it. Every
     * listener and helper that reads it therefore assumes the phone path.
     */
    public ActivitySigninNewBinding binding;
    /**
     * Saved as the remember-password flag on each successful login. It starts true and is flipped
     * by every change of checkBoxRememberPassword.
     */
    public Boolean showPassword = true;

    // setOnClickListener of binding.actionRegistration
    private void openRegistration(View v) {
        Intent intent = new Intent(getApplicationContext(), OtpForRegistrationActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Taken from the Application in onCreate and used by onResume to send the screen-view hit.
     */
    public Tracker tracker;
    public EpgDatabaseHelper helper;
    /**
     * Set to this in onCreate; the requestOtp callbacks act only while it is non-null.
     */
    public Activity activity;
    /**
     * Holds the last cache-clear time read by clearStaleCacheIfNeeded and the saved email and
     * password read by restoreSavedLogin.
     */
    public LocalDataStore preferences;
    /**
     * Created only in initHelpers. authenticateUser, authenticateByType and requestOtp show it,
     * and it stays up through device registration until registerDevice's callback dismisses it.
     */
    public ProgressDialog progressDialog;
    /**
     * Shown only when authentication returns more than one associated account.
     */
    public ListDialog selectionDialog;
    /**
     * Shows the error messages in requestOtp's callbacks.
     */
    public AnalyticsTracker errorDialog;

    /** Set by the forgot-password link: the OTP then leads to PasswordResetActivity instead of the home. */
    private boolean forgot;

    // setOnClickListener of binding.txtForgetPassword
    private void submitOtpRequest(View v) {
        // requestOtp reads this flag when it builds the FillOtpActivity intent, so the OTP screen
        // is told this is a password reset. validateAndSendOtp sets it back to false.
        forgot = true;

        // Only the RMN format is checked here, with no empty-input check. With Customer ID
        // checked, neither inner branch runs, so no request is made.
        if (binding.chipGroup.getCheckedChipId() == R.id.chipRmn && !InputValidator.Companion.isValidPhoneNumber(getInputText())){
            binding.etInputField.setError("Invalid mobile no");
            binding.etInputField.requestFocus();
        }else {
            if (isNetworkAvailable(getApplicationContext())) {
                if (binding.chipGroup.getCheckedChipId() == R.id.chipRmn) {
                    lookupVcByRmn(); // RMN flow: check the VC list first
                } else if (binding.chipGroup.getCheckedChipId() == R.id.chipVcNo) {
                    requestOtp(getInputText(), ""); // VC No flow
                }
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect with Internet!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // CompoundButton OnCheckedChangeListener
    private void toggleFieldVisibility(CompoundButton compoundButton, boolean checked) {
        // The password container becomes INVISIBLE rather than GONE, so it keeps its layout space
        // while the OTP button is shown. Unchecking restores the password entry and removes the
        // OTP button.
        if (checked) {
            binding.actionRequestOtp.setVisibility(View.VISIBLE);
            binding.passwordContainer.setVisibility(View.INVISIBLE);
        } else {
            binding.actionRequestOtp.setVisibility(View.GONE);
            binding.passwordContainer.setVisibility(View.VISIBLE);
        }
    }

    // setOnClickListener of binding.actionRequestOtp
    private void validateAndSendOtp(View view) {
        forgot = false;

        // Checks run in order: empty input, then the RMN format, and only then the network.
        if (getInputText().isEmpty()) {
            binding.etInputField.setError("Please enter your credentials");
            binding.etInputField.requestFocus();
        } else if (binding.chipGroup.getCheckedChipId() == R.id.chipRmn && !InputValidator.Companion.isValidPhoneNumber(getInputText())){
            binding.etInputField.setError("Invalid mobile no");
            binding.etInputField.requestFocus();
        }else{
            if (isNetworkAvailable(getApplicationContext())) {
                if (binding.chipGroup.getCheckedChipId() == R.id.chipRmn) {
                    lookupVcByRmn(); // RMN flow: check the VC list first
                } else if (binding.chipGroup.getCheckedChipId() == R.id.chipVcNo) {
                    requestOtp(getInputText(), ""); // VC No flow
                }
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect with Internet!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // setOnClickListener of binding.actionLogin
    private void signIn(View view) {
        // Checks stop at the first failure: empty input, then the RMN format, then an empty
        // password. Each failure puts the error and focus on the matching field.
        if (getInputText().isEmpty()) {
            binding.etInputField.setError("Please enter your credentials");
            binding.etInputField.requestFocus();
        } else if (binding.chipGroup.getCheckedChipId() == R.id.chipRmn && !InputValidator.Companion.isValidPhoneNumber(getInputText())){
            binding.etInputField.setError("Invalid mobile no");
            binding.etInputField.requestFocus();
        }else if (getPasswordText().isEmpty()) {
            binding.etInputFieldPassword.setError("Invalid password");
            binding.etInputFieldPassword.requestFocus();
        } else {

            if (isNetworkAvailable(getApplicationContext())) {
                // Cached JSON responses are dropped before a new account authenticates.
                clearJsonCache();
                authenticateByType();
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect with Internet!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // setOnClickListener of binding.actionNewConnection
    private void openWebView(View view) {
        Intent intent = new Intent(this, WOBWebViewActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Reads the checked id from the group itself, not from checkedIds.
     */
    private void updateHintForChip(ChipGroup chipGroup, List<Integer> checkedIds) {

        if (chipGroup.getCheckedChipId() == R.id.chipRmn) {
            binding.checkBoxRequestOtp.setVisibility(View.VISIBLE);
            binding.etInputField.setHint("RMN");
            binding.tilRmn.setHint("RMN");
        } else if (chipGroup.getCheckedChipId() == R.id.chipVcNo) {
            binding.checkBoxRequestOtp.setVisibility(View.VISIBLE);
            binding.etInputField.setHint("VC No");
            binding.tilRmn.setHint("VC No");
        } else if (chipGroup.getCheckedChipId() == R.id.chipCustomerId) {
            // Unchecking fires toggleFieldVisibility, which shows the password container again
            // before the checkbox is hidden. Customer ID sign-in can therefore only use a
            // password.
            binding.checkBoxRequestOtp.setChecked(false);
            binding.etInputField.setHint("Customer ID");
            binding.tilRmn.setHint("Customer ID");
            binding.checkBoxRequestOtp.setVisibility(View.GONE);
        }
    }

    // setOnClickListener of binding.actionLoginWithTicket
    private void openWobOtp(View view) {
        try {
            Intent intent = new Intent(this, WOBOtpActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When checkPlayServices returns false, it has already shown a resolution dialog or finished
     * the activity, and the service is not started.
     */
    public final void startInstanceIdService() {
        if (checkPlayServices()) {
            Intent instanceIDService = new Intent(this, D2HInstanceIDService.class);
            startService(instanceIDService);
        }
    }

    public final void restartToSplash() {
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        // Clearing the task means Back from the splash screen cannot return to this sign-in
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the request from device details plus the stored device token and SMS id. It must run
     * after the sign-in success path has saved the SMS id.
     */
    public final void registerDevice() {
        DeviceRegistrationRequest request = new DeviceRegistrationRequest();
        request.setAppTypeID("19");
        request.setCellIMEINo(TelephonyManagerUtility.getImei(activity));
        request.setCellMFRName(TelephonyManagerUtility.getManufacturer());
        request.setCellMODELNo(TelephonyManagerUtility.getModel());
        request.setDeviceRegisterationID(PrefsUtils.getString(PrefKeys.getDeviceTokenKey(), ""));
        request.setUserID(PrefsUtils.getSmsId());
        request.setBrandName("D2H");
        request.setSubUserType("SR");

        // Both outcomes dismiss the progress dialog and restart at the splash screen. Only success
        // marks the device as registered.
        DeviceRegistrationApi.registerDevice(request, new ResponseCallback<String>() {
            @Override
            public void onRestResponse(String responseData) {
                progressDialog.dismiss();
                PrefsUtils.setBoolean(PrefKeys.getDeviceRegisteredKey(), true);
                restartToSplash();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                restartToSplash();
            }
        });
    }

    public final void authenticateUser(String username, String userType) {
        // Shown only when it is not already up, so a dialog left open by authenticateByType is
        // reused, not shown twice.
        if (!isFinishing() && progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        AuthenticateUserApi.authenticateUser(username, getPasswordText(), userType, new ResponseCallback<AuthenticateUserApiResponse>() {
            @Override
            public void onRestResponse(AuthenticateUserApiResponse responseData) {
                // More than one account opens a list the user cannot cancel, so one must be
                // picked. Otherwise the first result supplies the SMS id and parent VC.
                if (responseData.getResult().getResult().size() > 1) {
                    AssociatedSubscriberAdapter associatedSubscriberAdapter = new AssociatedSubscriberAdapter(responseData.getResult().getResult(), ll -> onAccountSelected(responseData, ll));

                    selectionDialog = new ListDialog(SignInActivity.this, "Please select ", associatedSubscriberAdapter);
                    selectionDialog.show();
                    selectionDialog.setCanceledOnTouchOutside(false);
                    selectionDialog.setCancelable(false);
                } else {
                    SaveRecords.save(getString(R.string.key_user_id), "1", SignInActivity.this);
                    PrefsUtils.setBoolean(PrefKeys.getLoggedInKey(), true);
                    PrefsUtils.setBoolean(PrefKeys.getRememberPasswordKey(), showPassword);
                    // Saves the typed input, not the username passed in. On the RMN path the RMN
                    // is stored even though authentication used a VC number.
                    PrefsUtils.putString(PrefKeys.getUserNameKey(), getInputText());
                    PrefsUtils.putString(PrefKeys.getPasswordKey(), getPasswordText());
                    PrefsUtils.saveToken(responseData.getAccessToken());
                    PrefsUtils.saveSmsId(String.valueOf(responseData.getResult().getResult().get(0).getsMSID()));
                    PrefsUtils.saveParentVc(String.valueOf(responseData.getResult().getResult().get(0).getvCNo()));
                    registerDevice();
                }
            }

            // Makes the same saves as the single-result branch but takes the SMS id and VC from
            // the chosen account, then closes the list before registering the device.
            private void onAccountSelected(AuthenticateUserApiResponse responseData, AuthenticateUserApiResponse.Result.Result_ account) {
                if (selectionDialog != null && selectionDialog.isShowing()) {
                    selectionDialog.dismiss();
                }
                SaveRecords.save(getString(R.string.key_user_id), "1", SignInActivity.this);
                PrefsUtils.setBoolean(PrefKeys.getLoggedInKey(), true);
                PrefsUtils.setBoolean(PrefKeys.getRememberPasswordKey(), showPassword);
                PrefsUtils.putString(PrefKeys.getUserNameKey(), getInputText());
                PrefsUtils.putString(PrefKeys.getPasswordKey(), getPasswordText());
                PrefsUtils.saveToken(responseData.getAccessToken());
                PrefsUtils.saveSmsId(String.valueOf(account.getsMSID()));
                PrefsUtils.saveParentVc(account.getvCNo());
                registerDevice();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(SignInActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears the cache only when a previous clear time is stored and at least one whole day has
     * passed. For example, 30 hours since the last clear gives daysBetween 1 and clears, while 23
     * hours gives 0 and does nothing. With no stored time, nothing happens and no time is recorded
     * here.
     */
    public final void clearStaleCacheIfNeeded() {
        try {
            if (preferences.getLastCacheClearTime() != null && daysBetween(preferences.getLastCacheClearTime(), getCurrentTimestamp()) > 0) {
                new JsonObjectCache().clearCache();
                preferences.setLastCacheClearTime(getCurrentTimestamp());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    public final boolean checkPlayServices() {
        int GOOGLE_PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // Any result other than SUCCESS returns false. A resolvable error shows Google's dialog;
        // otherwise the activity finishes.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, GOOGLE_PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    public final void clearJsonCache() {
        new JsonObjectCache().clearCache();
    }

    /**
     * Called from callbacks and from onStop and onDestroy. The guards avoid dismissing on a
     * finishing activity or a null dialog, and any exception is swallowed.
     */
    public final void dismissProgress() {
        try {
            if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        tracker = ((Application) getApplication()).getAnalyticsTracker();
        errorDialog = new AnalyticsTracker(activity);
        preferences = new LocalDataStore(getApplicationContext());
        // Must follow the line above, since it reads preferences.
        clearStaleCacheIfNeeded();
        /* Start the Intent Service to register the push token. */
        startInstanceIdService();

        /* Clear the previous cache. */
        clearJsonCache();

        /* Save the Boolean login to false. */
        PrefsUtils.setBoolean(PrefKeys.getLoggedInKey(), false);

        /* Reset the static user ids of MainActivity2 and MainActivity. */
        MainActivity2.userId = null;
        // Resets the static user ids so no earlier user's id is kept.
        MainActivity.userId = null;

        /* Clear the saved user guide and user id. */
        SaveRecords.save(getString(R.string.key_user_guide), null, this);
        SaveRecords.save(getString(R.string.key_user_id), null, this);

        /* Create the EpgDatabaseHelper Instance. */
        helper = new EpgDatabaseHelper(this);
        helper.clearGenreSchedules();

        // Tablets go to LoginTabActivity before the binding is inflated. The return also skips the
        // logo setup below.
        if (getResources().getBoolean(R.bool.isTablet)) {
            startActivity(new Intent(getApplicationContext(), LoginTabActivity.class));
            finish();
            AppUtils.log("SignInActivity.class", "tablet");
            return;
        } else {
            // Inflate and set activity view
            binding = ActivitySigninNewBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            // Listeners are bound before initHelpers creates the progress dialog. This works
            // because any click comes only after onCreate finishes.
            bindListeners();
            initHelpers();
            restoreSavedLogin();
        }
        ImageView imageView = findViewById(R.id.imageView1);

        AppPreferences appPreferences = AppPreferences.obtain(this);
        // The logo changes only when the flag is true. A non-empty URL is loaded by Picasso with
        // the local logo as placeholder and fallback; an empty URL shows the local logo tinted
        // white with MULTIPLY.
        if (appPreferences.getLogoShow() != null && appPreferences.getLogoShow()) {
            if (!appPreferences.getLogoUrl().isEmpty()) {
                com.squareup.picasso.Picasso.with(this)
                        .load(appPreferences.getLogoUrl())
                        .placeholder(ContextCompat.getDrawable(this, R.drawable.d2h_logo))
                        .error(ContextCompat.getDrawable(this, R.drawable.d2h_logo))
                        .into(imageView);
            } else {
                imageView.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                imageView.setImageResource(R.drawable.d2h_logo);
            }
        }
    }

    @Override
    public void onResume() {
        // Sends one screen-view hit on every resume, not only on the first display.
        tracker.setScreenName("SignIn Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        super.onResume();
    }

    @Override
    public void onStop() {
        AppUtils.log("SignInActivity.class", "onStop");
        super.onStop();
        // Dismissed after super.onStop, so a request still in flight does not leave the dialog
        // showing.
        dismissProgress();
    }

    @Override
    public void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sign_in, menu);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Uses the same pattern that daysBetween parses. Stored clear times and the current time must
     * share this format, or parsing fails.
     */
    public String getCurrentTimestamp() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
    }

    public int daysBetween(String dateStart, String dateStop) {
        int daysBetween = 0;
        // 1 day = 1000 * 60 * 60 * 24 ms
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date startDate = myFormat.parse(dateStart);
            Date stopDate = myFormat.parse(dateStop);
            // Integer division drops partial days, so 47 hours gives 1. A stop time before the
            // start time gives a negative result. A parse failure leaves 0, so
            // clearStaleCacheIfNeeded does not clear.
            daysBetween = (int) ((stopDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return daysBetween;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns the trimmed text, or "" when the field is empty or reading it throws, so callers can
     * always call isEmpty.
     */
    public final String getInputText() {
        if (binding.etInputField.length() > 0) {
            try {
                return binding.etInputField.getText().toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Trims the password, so leading and trailing spaces are never sent or saved. Returns "" if
     * reading the field throws.
     */
    public final String getPasswordText() {
        String password;
        try {
            password = binding.etInputFieldPassword.getText().toString().trim();
        } catch (Exception e) {
            password = "";
            e.printStackTrace();
        }
        return password;
    }

    @Nullable
    @Override
    public View getCurrentFocus() {
        return super.getCurrentFocus();
    }

    /**
     * number carries the RMN on the RMN path and "" on the VC path. The dialog is shown without a
     * null check, so initHelpers must already have run.
     */
    public final void requestOtp(final String vcno, final String number) {
        progressDialog.show();
        AuthenticateUserForOtpApi.authenticateUserForOtp(vcno, number, new ResponseCallback<AuthenticateUserForOtpApiResponse>() {
            @Override
            public void onRestResponse(AuthenticateUserForOtpApiResponse responseData) {
                if (activity != null) {
                    dismissProgress();
                    // A toc value from 52 through 57 inclusive keeps the user here with an error
                    // message. Any other value moves on to OTP entry.
                    if (responseData.getResult().getToc() >= 52 && responseData.getResult().getToc() <= 57) {
                        errorDialog.showMessage(getResources().getString(R.string.sorryUnableToProcessRequest));
                    } else {
                        Toast.makeText(activity, "Code sent to your Registered Mobile Number", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(activity, FillOtpActivity.class);
                        // The RMN returned by the server, not the typed input, is passed on, along
                        // with the VC number and the forgot flag. This screen then finishes.
                        intent.putExtra("RTN", responseData.getResult().getrMN());
                        intent.putExtra("VCN", vcno);
                        intent.putExtra("forgot", forgot);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (activity != null) {
                    dismissProgress();
                    errorDialog.showMessage(error.getMessage());
                }
            }
        });
    }

    /**
     * Checks WiFi, then mobile, then the active network. A connecting network already counts as
     * available.
     */
    public final boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public final void authenticateByType() {
        String type;
        // Customer ID maps to "0" and VC No to "1". Any other state, including RMN, maps to "2".
        if (binding.chipGroup.getCheckedChipId() == R.id.chipCustomerId) {
            type = "0";
        } else if (binding.chipGroup.getCheckedChipId() == R.id.chipVcNo) {
            type = "1";
        } else {
            type = "2";
        }

        if (type.equalsIgnoreCase("2")) {
            // IF RMN IS USE THEN
            if (!isFinishing() && progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            // The RMN is first resolved to its VC numbers, and authentication then uses a VC
            // number with type "1", not "2".
            GetAllVcListOnSingleRmnApi.getAllVcListOnSingleRmn(getInputText(), new ResponseCallback<List<GetAllVcListOnSingleRmnApiResponse.Result>>() {
                @Override
                public void onRestResponse(final List<GetAllVcListOnSingleRmnApiResponse.Result> list) {

                    if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // A single VC skips the choice. Otherwise a list is shown, and the tapped
                    // position picks the VC to authenticate.
                    if (list.size() == 1) {
                        authenticateUser(list.get(0).getvCNo(), "1");
                    } else {
                        // Show alert dialog
                        AppUtils.showMultiChoiceDialog(SignInActivity.this, list, (adapterView, view, i, l) -> {
                            // Authenticate with the selected vc number
                            authenticateUser(list.get(i).getvCNo(), "1");
                        });
                    }
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(SignInActivity.this, volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            authenticateUser(getInputText(), type);
        }
    }

    /**
     * Three cases: a set login flag opens MainActivity2, a remembered pair fills both fields, and
     * anything else clears them. The remembered pair needs a name of more than 5 characters, for
     * example "abcdef" but not "abcde", a password of more than 1 character, and the remember flag
     * set.
     */
    public final void restoreSavedLogin() {
        try {
            String name = preferences.getSavedEmail();
            String pwd = preferences.getSavedPassword();

            if (PrefsUtils.getBoolean(PrefKeys.getLoggedInKey(), false)) {
                try {
                    startActivity(new Intent(getApplicationContext(), MainActivity2.class));
                    finish();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            } else if (name != null && pwd != null && name.length() > 5 && pwd.length() > 1
                    && PrefsUtils.getBoolean(PrefKeys.getRememberPasswordKey(), false)) {
                binding.etInputField.setText(name);
                binding.etInputFieldPassword.setText(pwd);

            } else {
                binding.etInputField.setText("");
                binding.etInputFieldPassword.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recreates preferences and the database helper, this time using the application context. The
     * progress dialog is dismissed right after creation so it starts hidden.
     */
    public final void initHelpers() {
        preferences = new LocalDataStore(getApplicationContext());
        helper = new EpgDatabaseHelper(getApplicationContext());
        progressDialog = AppUtils.createProgressDialog(this);
        progressDialog.dismiss();
    }

    public final void bindListeners() {
        // Wraps the single checked id in a list to match updateHintForChip's signature.
        binding.chipGroup.setOnCheckedChangeListener((chipGroup, checkedId) -> updateHintForChip(chipGroup, java.util.Collections.singletonList(checkedId)));
        binding.etInputFieldPassword.setOnFocusChangeListener((v, hasFocus) -> onPasswordFocusChanged(v, hasFocus));
        binding.checkBoxRememberPassword.setOnCheckedChangeListener((buttonView, isChecked) -> onShowPasswordToggled(buttonView, isChecked));
        binding.actionLoginWithTicket.setOnClickListener(v -> openWobOtp(v));
        binding.actionRegistration.setOnClickListener(v -> openRegistration(v));
        binding.txtForgetPassword.setOnClickListener(v -> submitOtpRequest(v));
        binding.checkBoxRequestOtp.setOnCheckedChangeListener((buttonView, isChecked) -> toggleFieldVisibility(buttonView, isChecked));
        binding.actionRequestOtp.setOnClickListener(v -> validateAndSendOtp(v));
        binding.actionLogin.setOnClickListener(v -> signIn(v));
        binding.actionNewConnection.setOnClickListener(v -> openWebView(v));
    }

    private void onShowPasswordToggled(CompoundButton compoundButton, boolean checked) {
        // Flips the flag instead of copying checked, so it tracks the checkbox only while both
        // start in step.
        showPassword = !showPassword;
    }

    public static void onPasswordFocusChanged(View view, boolean hasFocus) {
    }

    /**
     * Looks up the VC numbers registered on the entered RMN and requests an OTP.
     */
    public final void lookupVcByRmn() {
        String rmn = binding.etInputField.getText().toString().trim();

        GetAllVcListOnSingleRmnApi.getAllVcListOnSingleRmn(rmn, new ResponseCallback<List<GetAllVcListOnSingleRmnApiResponse.Result>>() {
            @Override
            public void onRestResponse(final List<GetAllVcListOnSingleRmnApiResponse.Result> list) {

                // Dismiss progress
                SignInActivity.this.dismissProgress();

                // Check is activity finishing/finished or not
                if (isFinishing() || isDestroyed()) {
                    CommonUtils.showAlert("getOtpFromRMN()", "isFinishing() || isDestroyed()");

                    // Stop further instructions
                    return;
                }

                // A single VC gets the OTP request straight away; otherwise the user picks one
                // from a list. Both paths send the RMN along with the chosen VC.
                if (list.size() == 1) {
                    // Skip user selection, send otp to the single vc number
                    requestOtp(list.get(0).getvCNo(), binding.etInputField.getText().toString().trim());
                } else {
                    // Show alert dialog
                    AppUtils.showMultiChoiceDialog(SignInActivity.this, list, (adapterView, view, i, l) -> {
                        // Send otp to selected vc number
                        requestOtp(list.get(i).getvCNo(), binding.etInputField.getText().toString().trim());
                    });
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                SignInActivity.this.dismissProgress();

                // Failures only show the error message, and the user stays on this screen to
                // retry.
                Toast.makeText(SignInActivity.this, volleyError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
