/*
 * Collects a six-digit one-time password, either typed into six single-character boxes or filled
 * from an SMS that the user agrees to share through the Google Play services SMS User Consent API.
 * It then checks the code with ValidateOtpApi, using the "RTN" value from the launching intent. On
 * success it stores login flags, the token, the SMS id and the parent VC in AppPrefs, asking the
 * user to pick a subscriber when the response lists more than one. After that it either opens
 * PasswordResetActivity when the "forgot" extra is set, or registers the device, fetches
 * force-migration details and opens MainActivity2 on a cleared task. The consent broadcast
 * receiver is registered in onStart and unregistered in onStop. The progress dialog is shown
 * before validation and dismissed on a validation error, after device registration, or in
 * onDestroy.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.gson.Gson;
import com.zenderia.infinity.DialogHelper;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.forgotPassword.PasswordResetActivity;
import com.zenderia.infinity.activities.viewmodels.SplashViewModel;
import app.adapters.ListDialog;
import app.adapters.AssociatedSubscriberAdapter;
import com.zenderia.infinity.api.DeviceRegistrationApi;
import com.zenderia.infinity.api.GetInfinityAppSubsForceMigrationDetailsApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.ValidateOtpApi;
import com.zenderia.infinity.api.models.AuthenticateUserApiResponse;
import com.zenderia.infinity.api.models.DeviceRegistrationRequest;
import com.zenderia.infinity.api.models.ValidateOtpApiResponse;
import com.zenderia.infinity.api.models.watcho_migration.GetInfinityAppSubsForceMigrationDetailsResponse;
import com.zenderia.infinity.models.SmsProviderListFromFirebase;
import com.zenderia.infinity.newActivity.network.Resource;
import com.zenderia.infinity.newActivity.network.client.ApiClient;
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService;
import com.zenderia.infinity.newActivity.utils.ViewModelFactory;
import com.zenderia.infinity.receiver.OTPReceiver;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.SmsReceiver;
import com.zenderia.infinity.utils.TelephonyManagerUtility;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zenderia.utilities.LocalDataStore;

/**
 * Listens for clicks itself; onClick reacts only to submitButton and ignores every other view.
 */
public class FillOtpActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Each box is meant to hold one digit, and submitOtp joins them in order from box 1 to box 6
     * to build the code.
     */
    private EditText otpBox1, otpBox2, otpBox3, otpBox4, otpBox5, otpBox6;
    /**
     * Last code pulled out by onSmsReceived; it becomes an empty string when the message had no
     * run of six digits.
     */
    private String smsOtp = "";
    private Button submitButton;
    /**
     * Created in initViews and shown by verifyOtp; dismissed through dismissProgressDialog or the
     * validation error callback.
     */
    private ProgressDialog progressDialog;
    private Activity activityContext;
    private ListDialog selectionDialog;

    private Activity context;
    private LocalDataStore utils;
    private InfinityApiService apiEndpoints;
    private SplashViewModel splashViewModel;
    /**
     * Sent to ValidateOtpApi with the entered code; it stays an empty string when the intent has
     * no "RTN" extra.
     */
    private String rtnValue = "";
    /**
     * A new instance is made on each onStart, and onStop unregisters that same instance, so the
     * two calls must stay paired.
     */
    OTPReceiver otpReceiver;

    private String pendingText = "";

    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Chooses between PasswordResetActivity and device registration after validation, and is
     * passed on to MainActivity2 as the "forgot" extra.
     */
    private boolean forgotPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fillotp);
        context = this;
        Intent intent = getIntent();
        // getBoolean returns false when a non-null bundle lacks the "forgot" key, so both branches
        // default to false.
        if (intent.getExtras() != null) {
            forgotPassword = intent.getExtras().getBoolean("forgot");
        } else {
            forgotPassword = false;
        }
        setupToolbar();
        requestSmsConsent();
        activityContext = this;
        initViewModel();
        try {
            if (getIntent().hasExtra("RTN")) {
                rtnValue = getIntent().getStringExtra("RTN");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        utils = new LocalDataStore(getApplicationContext());
        initViews();
        try {
            // Sends plain SMS text to onSmsReceived; onDestroy clears this static listener so it
            // stops pointing at a finished activity.
            SmsReceiver.setListener(smsText -> onSmsReceived(smsText));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads a list of sender strings on the io scheduler and delivers it on the main thread. It
     * then calls startSmsUserConsent once per sender, so Play services watches for a matching
     * message. An error is ignored, and an empty list starts no watch at all.
     */
    private void requestSmsConsent() {
        Disposable disposable = SmsProviderListFromFirebase.getInstance().getSmsProviderListFromFirebase(activityContext)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(new DisposableSingleObserver<ArrayList<String>>() {
                    @Override
                    public void onSuccess(ArrayList<String> sendSmsProviders) {
                        if (sendSmsProviders.size() > 0) {
                            for (int i = 0; i < sendSmsProviders.size(); i++) {
                                SmsRetriever.getClient(activityContext).startSmsUserConsent(sendSmsProviders.get(i).toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        // Kept in the composite so the Firebase subscription can be disposed together with any
        // others added later.
        disposables.add(disposable);
    }

    private void initViews() {
        // The dialog is created here but must not be visible yet, so any dialog that
        // createProgressDialog shows is dismissed at once.
        progressDialog = AppUtils.createProgressDialog(context);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        otpBox1 = findViewById(R.id.et_box_otp1);
        otpBox2 = findViewById(R.id.et_box_otp2);
        otpBox3 = findViewById(R.id.et_box_otp3);
        otpBox4 = findViewById(R.id.et_box_otp4);
        otpBox5 = findViewById(R.id.et_box_otp5);
        otpBox6 = findViewById(R.id.et_box_otp6);
        submitButton = findViewById(R.id.bt_request);
        submitButton.setOnClickListener(this);

        // Auto-advance focus as digits are typed
        otpBox1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpBox1.getText().toString().length() == 1)
                {
                    otpBox2.requestFocus();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        otpBox2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpBox2.getText().toString().length() == 1)
                {
                    otpBox3.requestFocus();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        otpBox3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpBox3.getText().toString().length() == 1)
                {
                    otpBox4.requestFocus();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        otpBox4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpBox4.getText().toString().length() == 1)
                {
                    otpBox5.requestFocus();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        otpBox5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpBox5.getText().toString().length() == 1)
                {
                    otpBox6.requestFocus();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * A null body makes Pattern.matcher throw; the catch absorbs this and leaves smsOtp unchanged.
     */
    private void onSmsReceived(String smsBody) {
        try {
            String otp = extractSixDigitOtp(smsBody);
            this.smsOtp = otp;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here rather than in onCreate because onStop unregisters it; registering only
        // once would break the next unregister after the activity is restarted.
        registerSmsReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(otpReceiver);
    }

    /**
     * The listener launches a consent intent only when it resolves to the Play services
     * UserConsentPromptActivity. It uses request code 200, which onActivityResult checks before
     * reading the SMS text.
     */
    private void registerSmsReceiver() {
        otpReceiver = new OTPReceiver();
        otpReceiver.listener = new OTPReceiver.SmsConsentListener() {
            @Override
            public void onConsentIntent(Intent intent) {
                try {
                    ComponentName componentName = intent.resolveActivity(getPackageManager());
                    if (componentName.getPackageName().equalsIgnoreCase("com.google.android.gms")
                            && componentName.getClassName().equalsIgnoreCase("com.google.android.gms.auth.api.phone.ui.UserConsentPromptActivity")) {
                        startActivityForResult(intent, 200);
                    }
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onTimeout() {
            }
        };

        // SMS_RETRIEVED_ACTION is the broadcast Play services sends when a consent-eligible
        // message arrives.
        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

        // The receiver is exported because the broadcast comes from the Play services process
        // rather than from this app.
        context.registerReceiver(otpReceiver, filter, android.content.Context.RECEIVER_EXPORTED);

    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar can leave no action bar, so the styling below is skipped in that
        // case.
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.actionbar_space_back_home);
    }

    /**
     * The view model is built with the same service instance that is later passed to
     * requestAppData after a successful validation.
     */
    private void initViewModel() {
        apiEndpoints = ApiClient.Companion.getApiService(false);
        splashViewModel = new ViewModelProvider(this, new ViewModelFactory(apiEndpoints)).get(SplashViewModel.class);
        // Load-state updates go to handleViewModelResource, which does nothing with them.
        splashViewModel.getLoadState().observe(this, resource -> handleViewModelResource(resource));
    }

    private void openMainActivity() {
        Intent intent = new Intent(context, MainActivity2.class);
        intent.putExtra("forgot", forgotPassword);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back in
        // MainActivity2 cannot return to this screen or to earlier login screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // Extract first 6-digit code from message
    public static String extractSixDigitOtp(String text) {
        Pattern pattern = Pattern.compile("(\\d{6})");
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    /**
     * Boxes are checked in order and a toast is shown for the first empty one. Only when all six
     * hold text is their concatenation sent to verifyOtp.
     */
    private void submitOtp() {
        if (otpBox1.getText().length() == 0){
            Toast.makeText(context,"Please Enter Some Input",Toast.LENGTH_LONG).show();
        }
        else if (otpBox2.getText().length() == 0){
            Toast.makeText(context,"Please Enter Some Input",Toast.LENGTH_LONG).show();
        }
        else if (otpBox3.getText().length() == 0){
            Toast.makeText(context,"Please Enter Some Input",Toast.LENGTH_LONG).show();
        }
        else if (otpBox4.getText().length() == 0){
            Toast.makeText(context,"Please Enter Some Input",Toast.LENGTH_LONG).show();
        }
        else if (otpBox5.getText().length() == 0){
            Toast.makeText(context,"Please Enter Some Input",Toast.LENGTH_LONG).show();
        }
        else if (otpBox6.getText().length() == 0){
            Toast.makeText(context,"Please Enter Some Input",Toast.LENGTH_LONG).show();
        }else {
            verifyOtp(otpBox1.getText().toString()+otpBox2.getText().toString()+otpBox3.getText().toString()+otpBox4.getText().toString()+otpBox5.getText().toString()+otpBox6.getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 matches the startActivityForResult call in the consent listener. RESULT_OK means the
        // user allowed the message to be shared, and the extra holds the full SMS text.
        if (requestCode == 200) {
            if ((resultCode == RESULT_OK) && (data != null)) {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                fillOtpFromMessage(message);
            }
        }
    }

    private void fillOtpFromMessage(String message) {
        // The group matches either nothing or the start of the text, so group(0) is always exactly
        // the six digits that follow.
        Pattern pattern = Pattern.compile("(|^)\\d{6}");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            String otp = matcher.group(0);
            if (otpBox1 != null && otpBox2 != null && otpBox3 != null && otpBox4 != null && otpBox5 != null && otpBox6 != null && otp != null && otp.length() == 6) {
                // Each setText call fires that box's watcher, so focus moves across the boxes as
                // they are filled.
                otpBox1.setText(otp.substring(0,1));
                otpBox2.setText(otp.substring(1,2));
                otpBox3.setText(otp.substring(2,3));
                otpBox4.setText(otp.substring(3,4));
                otpBox5.setText(otp.substring(4,5));
                otpBox6.setText(otp.substring(5,6));
                // The button is hidden while an automatic submit runs; onOtpValidated and
                // onErrorResponse make it visible again.
                submitButton.setVisibility(View.GONE);
                submitOtp();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called after finish so the closing transition uses the slide animations instead of the
        // default.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == submitButton.getId()){
            HashMap<String, Object> hashMap = new HashMap<>();
            DialogHelper.pushCleverTapEvent(hashMap, "Request OTP");
            submitOtp();
        }
    }

    private void verifyOtp(String enteredOtp) {

        // The dialog is shown only while the activity is not finishing, because a dialog attached
        // to a finishing window cannot be displayed.
        if (!this.isFinishing()) {
            progressDialog.show();
        }
        ValidateOtpApi.validateOtp(rtnValue, enteredOtp, new ResponseCallback() {

            // Called from onRestResponse after casting the raw response. The login flags are
            // written and app data requested before the subscriber choice, so they are set even
            // while the selection dialog is open.
            public void onOtpValidated(ValidateOtpApiResponse response) {
                AppPrefs.putBooleanObject(PrefKeys.getLoggedOutKey(), false);
                AppPrefs.putBooleanObject(PrefKeys.getLoggedInKey(), true);

                // HashMap to store event data
                HashMap<String, Object> wzrk_params = new HashMap<>();
                wzrk_params.put("EventSource", "Logged In");
                DialogHelper.pushCleverTapEvent(wzrk_params, "Logged In");
                submitButton.setVisibility(View.VISIBLE);
                splashViewModel.requestAppData(apiEndpoints);
                // With two or more linked subscribers, a dialog that cannot be dismissed forces a
                // choice; with exactly one, the first entry is stored directly.
                if (response.getResult().getResult().size() > 1) {
                    AssociatedSubscriberAdapter vcNumberAdapter = new AssociatedSubscriberAdapter(response.getResult().getResult(), (AuthenticateUserApiResponse.Result.Result_ result_) -> {
                        if (selectionDialog != null && selectionDialog.isShowing()) {
                            selectionDialog.dismiss();
                        }

                        // Token, SMS id and parent VC are saved only after a subscriber is picked,
                        // and registerDevice later reads that SMS id.
                        AppPrefs.setTokenV2(response.getAccessToken());
                        AppPrefs.setSmsId(String.valueOf(result_.getsMSID()));
                        AppPrefs.setParentVc(String.valueOf(result_.getvCNo()));

                        continueAfterValidation();
                    });
                    selectionDialog = new ListDialog(context, "Please select ", vcNumberAdapter);
                    selectionDialog.show();
                    selectionDialog.setCanceledOnTouchOutside(false);
                    selectionDialog.setCancelable(false);
                } else {
                    AppPrefs.setTokenV2(response.getAccessToken());
                    AppPrefs.setSmsId(String.valueOf(response.getResult().getResult().get(0).getsMSID()));
                    AppPrefs.setParentVc(String.valueOf(response.getResult().getResult().get(0).getvCNo()));

                    continueAfterValidation();

                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                submitButton.setVisibility(View.VISIBLE);
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Concatenating with an empty string turns a missing message into the text "null"
                // instead of failing.
                Toast.makeText(context,""+error.getMessage(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRestResponse(Object response) {
                onOtpValidated((ValidateOtpApiResponse) response);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing, for example on the forgot-password
        // path, from outliving its window.
        dismissProgressDialog();
        SmsReceiver.setListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no menu selection reaches other handlers; only home
        // triggers the back navigation.
        return true;
    }

    private static void handleViewModelResource(Resource resource) {
    }

    /**
     * Builds the registration request from device details and stored preferences. UserID is the
     * SMS id saved during validation, so this must run only after continueAfterValidation has
     * stored it.
     */
    private void registerDevice() {
        // Prepare device registration request
        DeviceRegistrationRequest request = new DeviceRegistrationRequest();

        request.setAppTypeID("19");
        request.setCellIMEINo(TelephonyManagerUtility.getDeviceId(activityContext));
        request.setCellMFRName(TelephonyManagerUtility.getManufacturer());
        request.setCellMODELNo(TelephonyManagerUtility.getDeviceName());
        // An empty string is sent when no registration id has been stored.
        request.setDeviceRegisterationID(AppPrefs.getString(PrefKeys.getDeviceRegistrationIdKey(), ""));
        request.setUserID(AppPrefs.getSmsId());
        CommonUtils.trackEvent("userid391", AppPrefs.getSmsId());
        request.setBrandName("D2H");
        request.setSubUserType("SR");


        // Success marks the device as registered and goes on to the migration fetch. Failure skips
        // the fetch and opens MainActivity2 directly.
        DeviceRegistrationApi.registerDevice(request, new ResponseCallback() {
            public void onDeviceRegistered(String response) {
                // Dismiss progress dialog
                dismissProgressDialog();
                // Mark device as registered locally
                AppPrefs.putBooleanObject(PrefKeys.getDeviceRegisteredKey(), true);
                // Fetch force migration details and continue
                fetchMigrationDetailsAfterRegistration();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Even if device registration fails, continue but hide progress dialog
                dismissProgressDialog();
                openMainActivity();
            }

            @Override
            public void onRestResponse(Object response) {
                onDeviceRegistered((String) response);
            }
        });
    }

    /**
     * The response is saved as JSON only when it is non-null with error code 0, and MainActivity2
     * is opened either way.
     */
    private void fetchMigrationDetailsAfterRegistration() {
        GetInfinityAppSubsForceMigrationDetailsApi.getForceMigrationDetails(AppPrefs.getSmsId(), new ResponseCallback() {
            public void onMigrationResponse(GetInfinityAppSubsForceMigrationDetailsResponse response) {
                // After migration details, navigate to main activity
                if (response != null && response.getErrorCode() == 0) {
                    AppPrefs.saveWatcho(new Gson().toJson(response));
                }
                openMainActivity();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Still navigate to main activity
                openMainActivity();
                // openMainActivity calls finish but does not end this method, so the failure event
                // is still recorded.
                CommonUtils.trackEvent("FillOTP","Failed");
            }

            @Override
            public void onRestResponse(Object o) {
                onMigrationResponse((GetInfinityAppSubsForceMigrationDetailsResponse) o);
            }
        });
    }

    /**
     * The forgot-password path opens PasswordResetActivity without clearing the task and skips
     * device registration; the return keeps registerDevice from also running.
     */
    private void continueAfterValidation() {
        if (forgotPassword) {
            Intent intent = new Intent(context, PasswordResetActivity.class);
            intent.putExtra("forgot", forgotPassword);
            startActivity(intent);
            finish();
            return;
        }
        // Register device in background and then navigate
        registerDevice();
    }

    /**
     * Checks for null and visibility so it can be called from onDestroy and the registration
     * callbacks in any state.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
