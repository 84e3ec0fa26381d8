/*
 * Takes a customer through a payment checkout for a recharge with add-ons, then logs and posts the
 * result. onCreate loads the customer details from an intent extra or the stored sign-in state,
 * copies them into a form of EditText fields, and launches the payment library's
 * PaymentModesActivity with a Checkout built from those fields. onActivityResult sorts the outcome
 * by result code into success, error or cancel, and each case posts a JSON record to the
 * merchant-log endpoint through its own AsyncTask. When the success log reports status 0300 with
 * "success", an FT post request follows; its response code 0 leads to the add-on request, which
 * posts an AddOnsUpdateEvent and finishes the activity. The tasks share the progress dialog and
 * the json, postUrlForResponse and postValueForResponse fields, so each request starts from the
 * previous task's onPostExecute rather than running alongside it.
 */
package com.zenderia.infinity.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.PermissionChecker;

import com.belbevel.android.payment.PaymentModesActivity;
import com.belbevel.android.payment.model.Checkout;
import com.zenderia.infinity.modals.customer.CustomerDetail;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.lib.event.AddOnsUpdateEvent;
import com.zenderia.infinity.lib.event.EventBus;
import com.zenderia.infinity.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import zenderia.utilities.SignInStatus;

/**
 * Listens for its own button clicks and spinner selections, so onClick and onItemSelected receive
 * events from views registered in onCreate.
 */
public class CheckOutVasActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    /**
     * Tag passed to AppUtils.log when the cancelled-payment task finishes.
     */
    private final String TAG = "checkoutPreLoginActivity.class";

    //UAT 
    public static final String MERCHANT_IDENTIFIER_TEST = "YOUR_TEST_MERCHANT_ID";
    public static final String TEST_TRANSACTION_AMOUNT = "1";
    public static final String TEST_MERCHANT_TRANSACTION_IDENTIFIER = "TXN001";
    public static final String TEST_MERCHANT_REFERENCE_INFORMATION = "ORD001";
    public static final String TEST_CONSUMER_IDENTIFIER = "30962194";

    //PROD
    public static final String MERCHANT_IDENTIFIER = "YOUR_MERCHANT_ID";
    /**
     * Sent to PaymentModesActivity as the "belbevel.payment.publicKey" extra next to the Checkout
     * object.
     */
    public static final String MERCHANT_PUBLIC_KEY = "YOUR_MERCHANT_PUBLIC_KEY";
    /**
     * Filled from the payment response in onActivityResult and read later by
     * RechargeLog2Task.onPostExecute to choose between the FT post and the failure dialog, so they
     * must be set before that task is started.
     */
    private String statusCode, statusResult;
    /**
     * Sent as the sCNumberField value in the add-on request body; it comes from the customer
     * detail's box number or the sign-in state.
     */
    private String sCNumberField;

    /**
     * One dialog shared by every AsyncTask here: each task shows it in onPreExecute and dismisses
     * it in onPostExecute.
     */
    private ProgressDialog progress;
    /**
     * Request code for the dialog started after the FT post; onActivityResult acts on it only when
     * the result code is 1 and the "result" extra equals "ok".
     */
    private int REQUEST_FOR_REFRESH = 105;
    /**
     * Request code for the PaymentModesActivity launch; onActivityResult uses it to tell the
     * payment result apart from the dialog results.
     */
    private int REQUEST_FOR_WRONG_CVV = 7281;
    /**
     * Written by the background step of getFTResponse and addRemove and read in their
     * onPostExecute, where it is replaced by the nested result object it contains.
     */
    private JSONObject json = null;
    /**
     * URL and body for the next getFTResponse or addRemove request, set by GetFTPostResponse or
     * addRemoveAddon just before the task is executed.
     */
    String postUrlForResponse;
    String postValueForResponse;
    /**
     * Both come from the subscribe id or the signed-in user id, so they normally hold the same
     * value, but user_id is the one used to build transaction and reference identifiers.
     */
    private String user_id, customerId;
    /**
     * The two transaction ids come from intent extras and are copied into the FT post body.
     */
    private String BWSTransactionID, WSCTransactionID, deviceId;
    /**
     * Starts as an empty list and is replaced only when the "selectedVasCommercialIDList" extra is
     * present and non-null; its entries become the AddOnsIds array of the add-on request.
     */
    ArrayList<String> selectedVasIds = new ArrayList<String>();
    List<String> addOnIdList = new ArrayList<String>();

    /**
     * The form fields that callPaymentActivity reads, so whatever they hold when the checkout
     * starts is what the payment library receives.
     */
    Spinner paymentModeSpinner;
    Button checkoutButton;
    EditText merchantIdentifierField,
            transactionIdentifierField,
            merchantReferenceField,
            consumerIdentifierField,
            consumerEmailField,
            consumerMobileField,
            currencyCodeField,
            amountField,
            dateTimeField,
            vasCodeField, rechargeAmountField, customField3;

    /**
     * Hidden response views that RechargeLog2ErrorTask makes visible to show a gateway error code
     * and description.
     */
    TextView responseTextView, responseLabelTextView;
    ScrollView checkoutScrollContainer;
    /**
     * merchantTransactionIdentifier and merchantReferenceInformation are rebuilt from user_id on
     * each checkout button press; the transaction identifier is also overwritten with the value
     * the payment response returns.
     */
    private String userPass,
            merchantIdentifier,
            merchantTransactionIdentifier,
            merchantReferenceInformation,
            recharge_amount, rechargeId;
    /**
     * The "type" extra; it picks the spinner entry in setValues and the invoice text and GLCode of
     * the FT post body.
     */
    private String payment_mode;
    private String financial_acc_id, customerMobile, customerEmail;

    /**
     * The steps must run in this order: setUserInformation fills the customer fields, setValues
     * copies them into the form, and callPaymentActivity reads the form to build the Checkout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_activity_checkout);

        PermissionChecker
                .checkSelfPermission(CheckOutVasActivity.this,
                        Manifest.permission.READ_PHONE_STATE);
        // The isTablet boolean resource picks the orientation: landscape on tablets, and on other
        // devices NOSENSOR, which ignores the rotation sensor.
        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }

        setUserInformation();

        responseTextView = (TextView) findViewById(R.id.response_tv);
        responseLabelTextView = (TextView) findViewById(R.id.response_label_tv);
        checkoutButton = (Button) findViewById(R.id.checkout_btn);
        checkoutScrollContainer = (ScrollView) findViewById(R.id.checkout_container);


        paymentModeSpinner = (Spinner) findViewById(R.id.spinner1);
        // Index 1 is "Cards" and index 2 is "Netbanking"; setValues selects these indexes from the
        // payment type passed in the intent.
        String[] paymentModes = {"All", "Cards", "Netbanking", "IMPS", "Wallet"};

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, paymentModes);
        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentModeSpinner.setAdapter(spinnerArrayAdapter);
        paymentModeSpinner.setOnItemSelectedListener(this);
        checkoutButton.setOnClickListener(this);

        merchantIdentifierField = (EditText) findViewById(R.id.merchantIdentifier);
        transactionIdentifierField = (EditText) findViewById(R.id.merchantTransactionIdentifier);
        merchantReferenceField = (EditText) findViewById(R.id.merchantReferenceInformation);
        consumerIdentifierField = (EditText) findViewById(R.id.consumerIdentifier);
        consumerEmailField = (EditText) findViewById(R.id.consumerEmailID);
        consumerMobileField = (EditText) findViewById(R.id.consumerMobileNumber);
        currencyCodeField = (EditText) findViewById(R.id.transactionCurrencyCode);
        amountField = (EditText) findViewById(R.id.transactionAmount);
        dateTimeField = (EditText) findViewById(R.id.transactionDateTime);
        vasCodeField = (EditText) findViewById(R.id.c1);
        rechargeAmountField = (EditText) findViewById(R.id.c2);
        customField3 = (EditText) findViewById(R.id.c3);

        // Pattern gives a two-digit day, an unpadded month number and a four-digit year; the text
        // becomes the Checkout's transaction date time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-M-yyyy");
        Date date = new Date();
        String firstTIme = dateFormat.format(date);
        dateTimeField.setText(firstTIme);

        setValues();

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // setUserInformation calls finish when required details are missing; this check stops the
        // payment screen from opening in that case.
        if (!isFinishing()) callPaymentActivity();
    }

    private void SetActionBarHome() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setCustomView(R.layout.actionbar_view_home);
        getSupportActionBar().setIcon(
                new ColorDrawable(getResources().getColor(
                        android.R.color.transparent)));
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(
                        R.color.deep_purple)));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    /**
     * Loads the customer details from the "customerdetail" extra when present, otherwise from
     * SignInStatus, then checks that the required fields are present and builds the merchant
     * identifiers.
     */
    private void setUserInformation() {

        new SignInStatus(getApplicationContext());

        // The dialog is created and dismissed right away so that it exists before any AsyncTask
        // calls progress.show().
        progress = AppUtils.createProgressDialog(CheckOutVasActivity.this);
        progress.dismiss();

        try {
            // getExtras() returning null makes this call throw, and the catch below swallows it;
            // the fields stay null and the missing-details check then closes the activity.
            if (getIntent().getExtras().get("customerdetail") != null) {
                CustomerDetail customerDetail = (CustomerDetail) getIntent()
                        .getExtras().get("customerdetail");
                customerId = customerDetail != null ? customerDetail
                        .getSubscribe_id() : null;
                sCNumberField = customerDetail != null ? customerDetail.getBox_no() : null;
                customerMobile = customerDetail != null ? customerDetail.getRtn() : null;
                // Unlike the three lines above, these read customerDetail without a null check, so
                // a null detail throws here and goes to the catch below.
                financial_acc_id = customerDetail.getFinancialaccid();
                customerEmail = customerDetail.getEmail();
                user_id = customerDetail.getSubscribe_id();
            } else {
                SignInStatus signInStatus = new SignInStatus(getApplicationContext());

                sCNumberField = signInStatus.getUsersCNumberField();
                customerId = signInStatus.getUserId();
                customerMobile = signInStatus.getUserRTN1();
                financial_acc_id = signInStatus.getFinancialAccountId();
                customerEmail = signInStatus.getUserEmail();
                user_id = signInStatus.getUserId();
            }

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    return;
                }
            }
        }

        try {
            // All four values are required; a null value or one that is empty after trimming
            // counts as missing, and any one of them missing shows the toast and finishes.
            if ((customerId == null || customerId.trim().equalsIgnoreCase("")) ||
                    (financial_acc_id == null || financial_acc_id.trim().equalsIgnoreCase("")) ||
                    (customerEmail == null || customerEmail.trim().equalsIgnoreCase("")) ||
                    (customerMobile == null || customerMobile.trim().equalsIgnoreCase(""))) {
                Toast.makeText(getApplicationContext(), "Some details are missing, please re-login to continue"
                        , Toast.LENGTH_LONG).show();
                finish();
            } else {

                merchantIdentifier = MERCHANT_IDENTIFIER;

                // Reference is the user id and financial account id joined by "$", for example
                // "U1" and "FA9" give "U1$FA9".
                merchantReferenceInformation = user_id + "$" + financial_acc_id;
                // Appends the six-digit time to the user id, so user "U1" at 14:05:09 gets
                // "U1140509".
                merchantTransactionIdentifier = user_id + getCurrentTime();

            }
        } catch (Exception e) {
        }

    }

    /**
     * Reads the recharge details from the intent and writes every form field, including the values
     * set by setUserInformation.
     */
    private void setValues() {

        try {
            Intent intent = getIntent();

            // The list is replaced only when the extra exists and is non-null, so selectedVasIds
            // keeps its empty default otherwise.
            if (getIntent().hasExtra("selectedVasCommercialIDList")) {
                if (getIntent().getExtras().get("selectedVasCommercialIDList") != null)
                    selectedVasIds = (ArrayList<String>) getIntent().getExtras().get("selectedVasCommercialIDList");
            }

            recharge_amount = intent.getStringExtra("amount");
            payment_mode = intent.getStringExtra("type");
            rechargeId = intent.getStringExtra("rechargeId");
            WSCTransactionID = intent.getStringExtra("WSCTransactionID");
            BWSTransactionID = intent.getStringExtra("BWSTransactionID");

            // A switch on a null String throws NullPointerException; the catch below absorbs it,
            // and the field setup after the try still runs. "Voucher" selects the same index as
            // "CardPay".
            switch (payment_mode) {
                case "CardPay":
                    paymentModeSpinner.setSelection(1);
                    break;
                case "NetBanking":
                    paymentModeSpinner.setSelection(2);
                    break;
                case "Voucher":
                    paymentModeSpinner.setSelection(1);
                    break;
            }

        } catch (Exception e) {
            e.getMessage();
        }

        // These calls sit outside the try so the form is filled even when reading the extras
        // failed partway.
        amountField.setText(recharge_amount);
        merchantIdentifierField.setText(merchantIdentifier);
        transactionIdentifierField.setText(merchantTransactionIdentifier);
        merchantReferenceField.setText(merchantReferenceInformation);
        consumerIdentifierField.setText(customerId);
        consumerEmailField.setText(customerEmail);

        // A comma-separated list of numbers is cut to its first entry, so "111,222" puts "111" in
        // the field.
        if (customerMobile != null && customerMobile.contains(",")) {
            String firstMobile = customerMobile.split(",")[0];
            consumerMobileField.setText(firstMobile);
        } else {
            consumerMobileField.setText(customerMobile);
        }

        // The same fixed code is used as the cart item id in callPaymentActivity.
        vasCodeField.setText("VD2H");
        rechargeAmountField.setText(recharge_amount);
    }

    /**
     * Returns the local time as HHmmss on the 24-hour clock, always six digits, used as the suffix
     * of the transaction identifier.
     */
    private String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
        return sdf.format(new Date());
    }

    /**
     * Builds a SALE/DEBIT Checkout in INR from the current form contents and starts
     * PaymentModesActivity; the result comes back to onActivityResult under REQUEST_FOR_WRONG_CVV.
     */
    private void callPaymentActivity() {
        Checkout checkout = new Checkout();
        // The merchant identifier comes from the constant rather than the merchantIdentifierField
        // text.
        checkout.setMerchantIdentifier(MERCHANT_IDENTIFIER);
        checkout.setTransactionIdentifier(transactionIdentifierField.getText()
                .toString());
        checkout.setTransactionReference(merchantReferenceField.getText()
                .toString());
        checkout.setTransactionType("SALE");
        checkout.setTransactionSubType("DEBIT");
        checkout.setTransactionCurrency("INR");
        checkout.setTransactionAmount(getTransactionAmount());
        checkout.setTransactionDateTime(dateTimeField.getText().toString());
        checkout.setConsumerIdentifier(getConsumerIdentifier());
        checkout.setConsumerEmailID(getConsumerEmailID());
        checkout.setConsumerMobileNumber(consumerMobileField.getText()
                .toString());
        checkout.setConsumerAccountNo("");

        // The cart holds one item whose amount is the same form amount as the transaction total.
        checkout.addCartItem("VD2H", getTransactionAmount(), "0.0", "0.0",

                        "", "", "", "");

        Intent paymentModesActivityIntent = new Intent(this,
                PaymentModesActivity.class);

        // The request payload is logged at debug level before the Checkout is attached to the
        // intent.
        Log.d("Checkout Request Object", checkout.getMerchantRequestPayload().toString());

        paymentModesActivityIntent.putExtra("checkoutData", checkout);
        paymentModesActivityIntent.putExtra("belbevel.payment.publicKey", MERCHANT_PUBLIC_KEY);

        // The requested payment mode is passed as "All", independent of the spinner selection.
        paymentModesActivityIntent.putExtra("belbevel.payment.requestedPaymentMode", "All");
        startActivityForResult(paymentModesActivityIntent, REQUEST_FOR_WRONG_CVV);
    }

    private String getConsumerIdentifier() {
        return consumerIdentifierField.getText().toString();
    }

    private String getConsumerEmailID() {
        return consumerEmailField.getText().toString();
    }

    private String getTransactionAmount() {
        return amountField.getText().toString();
    }

    /**
     * Handles the payment result and the two dialog results: payment outcomes start a logging
     * task, and the dialog results decide whether this activity finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_FOR_WRONG_CVV) {

            // On success, the Checkout returned in the "checkoutData" extra carries both the
            // request and the response payloads read below.
            if (resultCode == PaymentModesActivity.RESULT_OK) {
                String summaryString = "";
                if (data != null) {

                    try {
                        Checkout checkout = (Checkout) data
                                .getSerializableExtra("checkoutData");

                        String transactionType = checkout.getMerchantRequestPayload()
                                .getTransaction().getType();
                        String transactionSubType = checkout.getMerchantRequestPayload()
                                .getTransaction().getSubType();

                        // Kept in fields because RechargeLog2Task, started just below, reads them
                        // after its network call to choose the next step.
                        statusCode =
                                checkout.getMerchantResponsePayload().getPaymentMethod()
                                        .getPaymentTransaction().getStatusCode();

                        statusResult =
                                checkout.getMerchantResponsePayload().getPaymentMethod()
                                        .getPaymentTransaction().getStatusMessage();

                        // The identifier echoed in the response replaces the one generated here,
                        // so the FT post body sent later uses the response's value.
                        merchantTransactionIdentifier =
                                checkout.getMerchantResponsePayload()
                                        .getMerchantTransactionIdentifier();

                        // The success log is sent on either outcome;
                        // RechargeLog2Task.onPostExecute makes the success-or-failure choice from
                        // statusCode and statusResult.
                        if (statusCode.contains("0300") && statusResult.contains("success")) {
                            SendRechargeLog2(data);
                        } else {
                            SendRechargeLog2(data);
                        }

                        // PREAUTH with subtype RESERVE is treated as an authorisation whose
                        // success code is 0200; every other pair takes the sale branch, where the
                        // success code is 0300.
                        if (transactionType != null
                                && transactionType.equalsIgnoreCase("PREAUTH")
                                && transactionSubType != null
                                && transactionSubType.equalsIgnoreCase("RESERVE")) {
                            // AUTHORISATION

                            if (checkout.getMerchantResponsePayload().getPaymentMethod()
                                    .getPaymentTransaction().getStatusCode()
                                    .equalsIgnoreCase("0200")) {
                                Toast.makeText(getApplicationContext(),
                                        "Transaction Status - Success", Toast.LENGTH_SHORT)
                                        .show();
                                // An empty instruction status code means no SI instruction was
                                // started, and it is only logged.
                                if (checkout.getMerchantResponsePayload()
                                        .getPaymentMethod()
                                        .getPaymentTransaction().getInstruction()
                                        .getStatusCode().equalsIgnoreCase("")) {
                                    Log.v("TRANSACTION SI STATUS=>",
                                            "SI Transaction Not Initiated");
                                }

                            } else {
                                Log.v("TRANSACTION STATUS=>", "FAILURE");
                                Toast.makeText(getApplicationContext(),
                                        "Transaction Status - Failure",
                                        Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // SALE
                            if (checkout.getMerchantResponsePayload().getPaymentMethod()
                                    .getPaymentTransaction().getStatusCode()
                                    .equalsIgnoreCase("0300")) {
                                // Both status branches only toast and log; what happens to the
                                // recharge afterwards is decided by RechargeLog2Task.
                                Toast.makeText(getApplicationContext(),
                                        "Transaction Status - Success", Toast.LENGTH_SHORT)
                                        .show();
                                Log.v("TRANSACTION STATUS=>", "SUCCESS");
                                if (checkout.getMerchantResponsePayload()
                                        .getPaymentMethod()
                                        .getPaymentTransaction().getInstruction()
                                        .getStatusCode().equalsIgnoreCase("")) {
                                    Log.v("TRANSACTION SI STATUS=>",
                                            "SI Transaction Not Initiated");
                                } else if (checkout.getMerchantResponsePayload()
                                        .getPaymentMethod()
                                        .getPaymentTransaction().getInstruction()
                                        .getStatusCode().equalsIgnoreCase("0300")) {
                                    Log.v("TRANSACTION SI STATUS=>", "SUCCESS");
                                } else {
                                    Log.v("TRANSACTION SI STATUS=>", "FAILURE");
                                }

                            } else {
                                Log.v("TRANSACTION STATUS=>", "FAILURE");
                                Toast.makeText(getApplicationContext(),
                                        "Transaction Status - Failure",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Puts every response field into one newline-separated text; a null part
                        // of the payload throws here and lands in the catch below.
                        summaryString = "StatusCode : "
                                + checkout.getMerchantResponsePayload().getPaymentMethod()
                                .getPaymentTransaction().getStatusCode()
                                + "\nStatusMessage : "
                                + checkout.getMerchantResponsePayload().getPaymentMethod()
                                .getPaymentTransaction().getStatusMessage()
                                + "\nErrorMessage : "
                                + checkout.getMerchantResponsePayload().getPaymentMethod()
                                .getPaymentTransaction().getErrorMessage()
                                + "\nAmount : "
                                + checkout.getMerchantResponsePayload().getPaymentMethod()
                                .getPaymentTransaction().getAmount()
                                + "\nDateTime : "
                                + checkout.getMerchantResponsePayload().getPaymentMethod()
                                .getPaymentTransaction().getDateTime()
                                + "\nMerchantTransactionIdentifier : "
                                + checkout.getMerchantResponsePayload()
                                .getMerchantTransactionIdentifier()
                                + "\nIdentifier : "
                                + checkout.getMerchantResponsePayload().getPaymentMethod()
                                .getPaymentTransaction().getIdentifier()
                                + "\nBankSelectionCode : "
                                + checkout.getMerchantResponsePayload().getPaymentMethod()
                                .getBankSelectionCode()
                                + "\nBankReferenceIdentifier : "
                                + checkout.getMerchantResponsePayload().getPaymentMethod()
                                .getPaymentTransaction()
                                .getBankReferenceIdentifier()
                                + "\nRefundIdentifier : "
                                + checkout.getMerchantResponsePayload().getPaymentMethod()
                                .getPaymentTransaction().getRefundIdentifier()
                                + "\nBalanceAmount : "
                                + checkout.getMerchantResponsePayload().getPaymentMethod()
                                .getPaymentTransaction().getBalanceAmount()
                                + "\nInstrumentAliasName : "
                                + checkout.getMerchantResponsePayload().getPaymentMethod()
                                .getInstrumentAliasName()
                                + "\nSI Mandate Id : "
                                + checkout.getMerchantResponsePayload().getPaymentMethod()
                                .getPaymentTransaction().getInstruction().getId()
                                + "\nSI Mandate Status : "
                                + checkout.getMerchantResponsePayload().getPaymentMethod()
                                .getPaymentTransaction().getInstruction().getStatusCode()
                                + "\nSI Mandate Error Code : "
                                + checkout.getMerchantResponsePayload().getPaymentMethod()
                                .getPaymentTransaction().getInstruction().getErrorcode()
                        ;

                    } catch (Exception e) {
                        // A failure while reading the payload is printed; if it comes before
                        // SendRechargeLog2, no success log is posted and no follow-up request
                        // starts.
                        e.printStackTrace();
                    }
                }

            } else if (resultCode == -2) {
                // payment gateway reported an error
                SendRechargeLog2Error(data);
                // The toast appears only when both extras are present; SendRechargeLog2Error has
                // already queued the error log by this point.
                if (data.hasExtra("error_code")
                        && data.hasExtra("error_description")) {
                    String errorCode = data.getStringExtra("error_code");
                    String errorDescription = data.getStringExtra("error_description");

                    Toast.makeText(
                            getApplicationContext(),
                            " Got error :" + errorCode + "--- "
                                    + errorDescription, Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == PaymentModesActivity.RESULT_CANCELED) {
                // Logs the cancellation; its task then shows its own toast and finishes the
                // activity after the post.
                SendRechargeLog2Cancelled(data);
                Toast.makeText(getApplicationContext(), "Transaction Aborted by User", Toast.LENGTH_SHORT).show();
            }
        }

        // When the refresh dialog returns result code 1 with "result" equal to "ok", this activity
        // passes "refreshLogin" back to its caller under result code 110 and closes.
        if (requestCode == REQUEST_FOR_REFRESH && resultCode == 1) {
            if (data.getStringExtra("result").equals("ok")) {
                Intent intent = new Intent();
                intent.putExtra("result", "refreshLogin");
                setResult(110, intent);
                finish();
            }

        } else if (requestCode == 1) {
            finish();
        }
    }

    /**
     * Builds the log record for a cancelled payment, which has no response payload, and posts it
     * with RechargeLog2CancelledTask.
     */
    private void SendRechargeLog2Cancelled(Intent data) {

        try {
            org.json.JSONObject jsonObj = new org.json.JSONObject();
            jsonObj.put("rechargeid", rechargeId);
            org.json.JSONObject jsonMerchant = new org.json.JSONObject();
            jsonMerchant.put("deviceId", deviceId);
            // Each of these conditionals yields the four-letter string "null", so the record
            // carries that text rather than a JSON null for every payload field.
            jsonMerchant.put("StatusCode", null == null ? "null" : null);
            jsonMerchant.put("StatusMessage", "Transaction Aborted by User");
            jsonMerchant.put("ErrorMessage", null == null ? "null" : null);
            jsonMerchant.put("BankSelectionCode", null == null ? "null" : null);
            jsonMerchant.put("InstrumentAliasName", null == null ? "null" : null);
            jsonMerchant.put("Amount", null == null ? "null" : null);
            jsonMerchant.put("DateTime", null == null ? "null" : null);
            jsonMerchant.put("Token", null == null ? "null" : null);
            jsonMerchant.put("MerchantIdentifier", null == null ? "null" : null);
            jsonMerchant.put("MerchantTransactionIdentifier", null == null ? "null" : null);
            jsonMerchant.put("Identifier", null == null ? "null" : null);
            jsonMerchant.put("BankReferenceIdentifier", null == null ? "null" : null);
            jsonMerchant.put("RefundIdentifier", null == null ? "null" : null);
            jsonMerchant.put("BalanceAmount", null == null ? "null" : null);
            jsonMerchant.put("DeviceType", "android");

            // The payload fields are nested under "merReponse", the same key used by the success
            // and error records.
            jsonObj.put("merReponse", jsonMerchant);
            new RechargeLog2CancelledTask(data, jsonObj.toString()).execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the log record for a gateway error from the Checkout in the result intent and posts
     * it with RechargeLog2ErrorTask.
     */
    private void SendRechargeLog2Error(Intent data) {
        Checkout checkout = null;

        try {
            // A null data intent throws here and is caught below, so no error log is posted and
            // the error task never runs.
            checkout = (Checkout) data.getSerializableExtra("checkoutData");

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("rechargeid", rechargeId);
            // Without a Checkout only "rechargeid" is sent, but the task still runs and shows the
            // error extras afterwards.
            if (checkout != null) {
                JSONObject jsonMerchant = new JSONObject();
                jsonMerchant.put("deviceId", deviceId);
                jsonMerchant.put("StatusCode", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getStatusCode());
                jsonMerchant.put("StatusMessage", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getStatusMessage());
                jsonMerchant.put("ErrorMessage", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getErrorMessage());
                jsonMerchant.put("BankSelectionCode", checkout.getMerchantResponsePayload().getPaymentMethod().getBankSelectionCode());
                jsonMerchant.put("InstrumentAliasName", checkout.getMerchantResponsePayload().getPaymentMethod().getInstrumentAliasName());
                jsonMerchant.put("Amount", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getAmount());
                jsonMerchant.put("DateTime", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getDateTime());
                jsonMerchant.put("Token", checkout.getMerchantResponsePayload().getPaymentMethod().getToken());
                jsonMerchant.put("MerchantTransactionIdentifier", checkout.getMerchantResponsePayload().getMerchantTransactionIdentifier());
                jsonMerchant.put("Identifier", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getIdentifier());
                jsonMerchant.put("BankReferenceIdentifier", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getBankReferenceIdentifier());
                jsonMerchant.put("RefundIdentifier", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getRefundIdentifier());
                jsonMerchant.put("BalanceAmount", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getBalanceAmount());
                jsonMerchant.put("DeviceType", "android");

                jsonObj.put("merReponse", jsonMerchant);
            }
            new RechargeLog2ErrorTask(data, jsonObj.toString()).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the payment log record from the result intent and posts it with RechargeLog2Task,
     * whose completion decides between the FT post and the failure dialog.
     */
    private void SendRechargeLog2(Intent data) {

        Checkout checkout = null;

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("rechargeid", rechargeId);
            // A missing intent or Checkout still posts a body holding just "rechargeid", so
            // RechargeLog2Task always gets the chance to make its decision.
            if (data != null) {
                checkout = (Checkout) data.getSerializableExtra("checkoutData");

                if (checkout != null) {
                    JSONObject jsonMerchant = new JSONObject();
                    jsonMerchant.put("deviceId", deviceId);
                    jsonMerchant.put("StatusCode", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getStatusCode());
                    jsonMerchant.put("StatusMessage", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getStatusMessage());
                    jsonMerchant.put("ErrorMessage", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getErrorMessage());
                    jsonMerchant.put("BankSelectionCode", checkout.getMerchantResponsePayload().getPaymentMethod().getBankSelectionCode());
                    jsonMerchant.put("InstrumentAliasName", checkout.getMerchantResponsePayload().getPaymentMethod().getInstrumentAliasName());
                    jsonMerchant.put("Amount", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getAmount());
                    jsonMerchant.put("DateTime", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getDateTime());
                    jsonMerchant.put("Token", checkout.getMerchantResponsePayload().getPaymentMethod().getToken());
                    jsonMerchant.put("MerchantTransactionIdentifier", checkout.getMerchantResponsePayload().getMerchantTransactionIdentifier());
                    jsonMerchant.put("Identifier", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getIdentifier());
                    jsonMerchant.put("BankReferenceIdentifier", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getBankReferenceIdentifier());
                    jsonMerchant.put("RefundIdentifier", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getRefundIdentifier());
                    jsonMerchant.put("BalanceAmount", checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getBalanceAmount());
                    jsonMerchant.put("DeviceType", "android");

                    jsonObj.put("merReponse", jsonMerchant);
                }
            }
            new RechargeLog2Task(jsonObj.toString()).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Handler binds to the calling thread's looper, so this must be called on the main thread;
     * the worker waits 100 ms and then posts the scroll back to that thread.
     */
    private void sendScroll() {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        // Make scroll down
                        checkoutScrollContainer.fullScroll(View.FOCUS_DOWN);
                        responseTextView.requestFocus();
                    }
                });
            }
        }).start();
    }

    /**
     * A checkout press makes a fresh transaction identifier from the current time, so a retry
     * sends a different identifier from the last attempt.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.checkout_btn) {
            responseTextView.setText("");
            merchantTransactionIdentifier = user_id + getCurrentTime();
            merchantReferenceInformation = user_id + "$" + financial_acc_id;
            transactionIdentifierField.setText(merchantTransactionIdentifier);

            // Only user_id and financial_acc_id are checked here, which is less than
            // setUserInformation requires before the first launch.
            if (user_id == null || user_id.trim().length() == 0
                    || financial_acc_id == null || financial_acc_id.trim().length() == 0) {
                Toast.makeText(getApplicationContext(), "Some details are missing, please relogin to continue", Toast.LENGTH_LONG).show();
            } else {
                callPaymentActivity();
            }
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                               int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
    }

    /**
     * Up/home acts like the back button; the method returns true for every item, so no menu
     * selection reaches the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();

        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition after finish replaces the default exit animation with a slide
        // from the left.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    /**
     * Builds the FT post body for a completed payment and starts getFTResponse; only the
     * "NetBanking" and "CardPay" types set a new body.
     */
    private void GetFTPostResponse() {

        postUrlForResponse = "https://api.provider.example/api/PostMobileFT_V1/";

        // A null payment_mode throws here; the exception goes to the try in
        // RechargeLog2Task.onPostExecute, so no FT post is sent.
        if (payment_mode.equals("NetBanking")) {
            // The body is built by concatenation: Amount and GLCode go in unquoted as numbers, so
            // the amount field text must be a plain number for the JSON to parse; net banking uses
            // GLCode 25.
            postValueForResponse = "{\"customerId\":" + "\"" + getConsumerIdentifier()
                    + "\", \"rechargeid\":\"" + rechargeId + "\", \"WSCTransactionID\":\"" + WSCTransactionID + "\", "
                    + "\"BWSTransactionID\":\"" + BWSTransactionID + "\", "
                    + "\"deviceId\":\"" + deviceId + "\", "
                    + "\"Amount\":" + getTransactionAmount() + ", "
                    + "\"InvoiceLineText\":\"Bank E Recharge\", "
                    + "\"GLCode\":" + 25 + ", "
                    + "\"PaymentReferenceNumber\":\"" + merchantTransactionIdentifier
                    + "\",\"Comment\":\"    \"}";

        } else if (payment_mode.equals("CardPay")) {
            // Card payments use the same shape with a different invoice line text and GLCode 3.
            postValueForResponse = "{\"customerId\":" + "\"" + getConsumerIdentifier()
                    + "\", \"rechargeid\":\"" + rechargeId + "\", "
                    + "\"WSCTransactionID\":\"" + WSCTransactionID + "\", "
                    + "\"BWSTransactionID\":\"" + BWSTransactionID + "\", "
                    + "\"deviceId\":\"" + deviceId + "\", "
                    + "\"Amount\":" + getTransactionAmount() + ", "
                    + "\"InvoiceLineText\":\"Credit Card Payment - Thank you!\", "
                    + "\"GLCode\":" + 3 + ", "
                    + "\"PaymentReferenceNumber\":\"" + merchantTransactionIdentifier
                    + "\",\"Comment\":\"    \"}";
        }
        new getFTResponse().execute();

    }

    /**
     * Sends the FT post and, on response code 0, chains to the add-on request; any other code
     * opens the refresh dialog under REQUEST_FOR_REFRESH.
     */
    public class getFTResponse extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain ws = new WSMain();
                // A failed post is only printed, leaving json as it was; onPostExecute then reads
                // that value.
                json = ws.postForObject(postValueForResponse,
                        postUrlForResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            progress.dismiss();

            try {
                Intent intentDialog = new Intent(CheckOutVasActivity.this, DialogLoginRefresh.class);
                Intent intentDialog_New = new Intent(CheckOutVasActivity.this, DialogCustomAlertMsg.class);

                if (json != null) {

                    // The response wraps its fields in "PostMobileFTResult"; json now holds only
                    // that inner object until addRemove replaces it.
                    json = json.getJSONObject("PostMobileFTResult");

                    String ResponseCode = json.getString("ResponseCode");
                    String msg = json.getString("Message");

                    if (ResponseCode.equalsIgnoreCase("0")) {
                        intentDialog.putExtra("msg", msg);

                        // selectedVasIds starts as an empty list and is only replaced by a
                        // non-null value, so a successful FT post leads to the add-on request even
                        // when there are no ids.
                        if (selectedVasIds != null) {
                            addRemoveAddon();
                        } else {
                            intentDialog_New.putExtra("type", "Login_Refresh");
                            intentDialog_New.putExtra("msg", msg);
                            startActivityForResult(intentDialog_New, REQUEST_FOR_REFRESH);
                        }
                    } else {
                        // A non-zero code shows the server message in the refresh dialog; its
                        // result comes back to onActivityResult under REQUEST_FOR_REFRESH.
                        intentDialog.putExtra("type", "FTpost");
                        intentDialog.putExtra("msg", msg);
                        intentDialog_New.putExtra("type", "Login_Refresh");
                        intentDialog_New.putExtra("msg", msg);
                        startActivityForResult(intentDialog_New, REQUEST_FOR_REFRESH);
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // JSON read errors, such as a missing "ResponseCode" key, are swallowed and
                // nothing is shown.
                e.getMessage();
            }
        }
    }

    /**
     * Asks the server to add the selected add-ons to the customer's box, using the shared URL and
     * body fields read by addRemove.
     */
    private void addRemoveAddon() {

        postUrlForResponse = "https://app.provider.example/api/v2/product/AddRemoveAddons/";

        // Ids are quoted, so a list of A and B gives "AddOnsIds":["A", "B"]; an empty list gives
        // "AddOnsIds":[].
        String addOnIds = getListAddons(selectedVasIds, true);

        postValueForResponse = "{\"customerId\":" + "\"" + customerId + "\","
                + "\"sCNumberField\":\"" + sCNumberField + "\","
                + "\"AddOnsIds\":[" + addOnIds + "],"
                + "\"mode\":\"ADD\"}";
        new addRemove().execute();

    }

    private String getUUID() {
        return UUID.randomUUID().toString();
    }

    // Joins the ids with ", ", optionally wrapping each one in double quotes
    private String getListAddons(List<String> list, boolean quoted) {
        // An empty list returns "", because the loop never runs.
        String joined = "";
        int count = 0;
        for (int index = 0; index < list.size(); index++) {
            String item = (quoted ? "\"" : "") + list.get(index) + (quoted ? "\"" : "");
            // count only marks the first item, which is taken as is; each later item is added
            // after ", ".
            if (count == 0) {
                count++;
                joined = item;
            } else {
                joined = joined + ", " + item;
            }
        }
        return joined;
    }

    /**
     * Sends the add-on request, shows the server message in a popup, notifies listeners through
     * the EventBus and closes the checkout screen.
     */
    public class addRemove extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain ws = new WSMain();
                json = ws.postForObject(postValueForResponse,
                        postUrlForResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            progress.dismiss();

            try {
                if (json != null) {
                    AppUtils.log("DialogCustomAlertMsg", "jsonObj: " + json);


                    // The result object is unwrapped from
                    // "AddAddOnsWithResponseIDAndClientAuthenticationResult"; a missing key throws
                    // into the catch below before any popup or event.
                    json = json.getJSONObject("AddAddOnsWithResponseIDAndClientAuthenticationResult");
                    String msg = json.getString("Message");

                    // Both response codes open the same popup with the server message, so the user
                    // sees the text whether the add-on change worked or not.
                    if (json.getString("ResponseCode").equalsIgnoreCase("0")) {
                        Intent intent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
                        intent.putExtra("type", "popup");
                        intent.putExtra("msg", msg);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
                        intent.putExtra("type", "popup");
                        intent.putExtra("msg", msg);
                        startActivity(intent);
                    }

                    AppUtils.log("DialogCustomAlertMsg", "*** addRemove about to send AddOnsUpdateEvent ***");
                    // The event is posted whatever ResponseCode was, so listeners refresh their
                    // add-on data after every parsed response.
                    EventBus.getInstance().post(new AddOnsUpdateEvent());

                    // The activity finishes while the popup activity it just started stays on
                    // screen.
                    finish();

                } else {
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Posts the success log record and then, in onPostExecute, starts the FT post or shows the
     * failure dialog.
     */
    public class RechargeLog2Task extends AsyncTask<String, Void, Void> {

        private JSONObject jsonObjUpgrade = null;
        private String requestArgs;
        private String rechargeId = "";

        RechargeLog2Task(String jsonObject) {
            this.requestArgs = jsonObject;
        }

        @Override
        protected void onPreExecute() {
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain ws = new WSMain();
                // A failed log post is only printed; the decision in onPostExecute does not depend
                // on the server's reply.
                jsonObjUpgrade = ws.postForObject(requestArgs,
                        "https://api.provider.example/api/PostMobileMerLog/");

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            progress.dismiss();

            try {

                // Both checks are substring matches: statusCode must contain "0300" and
                // statusResult must contain lowercase "success", so "Success" with a capital
                // letter fails this test.
                if (statusCode.contains("0300") && statusResult.contains("success")) {

                    GetFTPostResponse();
                    JSONObject jsonValue = new JSONObject();
                    Time curTime = new Time();
                    curTime.setToNow();
                    jsonValue.put("$time", curTime.format3339(false));


                } else {
                    // Request code 1 makes onActivityResult finish this activity once the failure
                    // dialog closes.
                    Intent intentDialog = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
                    intentDialog.putExtra("type", "FTpost");
                    intentDialog.putExtra("msg", statusResult);
                    startActivityForResult(intentDialog, 1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Posts the cancellation log record and then closes the activity, whatever the server replied.
     */
    public class RechargeLog2CancelledTask extends AsyncTask<String, Void, Void> {

        private JSONObject jsonObjUpgrade = null;
        private String requestArgs;
        private String rechargeId = "";
        private Intent data;

        RechargeLog2CancelledTask(Intent data, String jsonObject) {
            this.data = data;
            this.requestArgs = jsonObject;
        }

        @Override
        protected void onPreExecute() {
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain ws = new WSMain();
                jsonObjUpgrade = ws.postForObject(requestArgs,
                        "https://api.provider.example/api/PostMobileMerLog/");

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            progress.dismiss();

            try {

                // This toast repeats the one shown in onActivityResult, now once the log post has
                // finished.
                Toast.makeText(getApplicationContext(), "Transaction Aborted by User",
                        Toast.LENGTH_SHORT).show();

                AppUtils.log(TAG, "User pressed back button");
                finish();


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Posts the gateway error log record, then shows the error code and description from the
     * result intent and closes the activity.
     */
    public class RechargeLog2ErrorTask extends AsyncTask<String, Void, Void> {

        private JSONObject jsonObjUpgrade = null;
        private String requestArgs;
        private String rechargeId = "";
        private Intent data;

        RechargeLog2ErrorTask(Intent data, String jsonObject) {
            this.data = data;
            this.requestArgs = jsonObject;
        }

        @Override
        protected void onPreExecute() {
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain ws = new WSMain();
                jsonObjUpgrade = ws.postForObject(requestArgs,
                        "https://api.provider.example/api/PostMobileMerLog/");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            progress.dismiss();

            try {
                // The message and the response views are filled only when both error extras exist;
                // the activity finishes either way.
                if (data != null && data.hasExtra("error_code") &&
                        data.hasExtra("error_description")) {
                    String errorCode = data.getStringExtra(
                            "error_code");
                    String errorDescription = data.getStringExtra(
                            "error_description");

                    Toast.makeText(
                            getApplicationContext(),
                            " Got error :" + errorCode + "--- "
                                    + errorDescription, Toast.LENGTH_SHORT).show();

                    // The response views become visible only here, just before finish closes the
                    // screen.
                    responseLabelTextView.setVisibility(View.VISIBLE);
                    responseTextView.setVisibility(View.VISIBLE);
                    responseTextView.setText("Error code :  " + errorCode + "\n"
                            + " Error Desc :" + errorDescription);

                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
