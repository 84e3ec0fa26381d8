/*
 * Shows a subscriber's account details passed in through the launching intent, then takes a
 * recharge amount and a payment method and hands off to checkout. onCreate reads the
 * CustomerDetail extra, binds the views, fills them and wires the click handlers. The amount
 * button checks the entered amount and opens a payment-method picker. onActivityResult turns the
 * picked index into a PaymentLogTask, which posts a payment log off the main thread and, when a
 * response arrives, starts CheckoutPreLoginActivity. The amount, customer detail and progress
 * dialog are activity fields shared by the click handler, the result callback and the task, so the
 * amount is set before the picker opens.
 */
package com.zenderia.infinity.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.Prelogin_Recharge_ltr;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.modals.customer.CustomerDetail;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.TelephonyManagerUtility;
import com.zenderia.infinity.utils.DeviceFriendStore;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Row clicks for the voucher and pack sections are routed through onClick, which tells the sources
 * apart by view id.
 */
public class CustomerDetailQrCodeActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Request code used when onClick opens the voucher dialog.
     */
    public static int voucherRequestCode = 10;
    private String TAG = CustomerDetailQrCodeActivity.class.getSimpleName();
    private TextView subscriberIdView, subscriberNameView, subscriberStatusView, balanceView, nextRechargeDateView;
    private TextView monthlyRechargeView, rtnView, addressView;
    private CustomerDetail customerDetail;

    private TableRow selectPackRow;
    private TableRow recVouRow;
    private TableRow ccardRow;

    private TextView recVouTextView, selectPackTextView;

    private RelativeLayout recVouLayout, selectPackLayout;
    private LinearLayout startSurveyLayout;
    private String customerId;
    private String offerId;
    private EditText amountEditText;
    private String amount;
    private ProgressDialog progressDialog;
    private String deviceId;
    /**
     * Request code for the payment-method picker; onActivityResult compares against it to pick out
     * that dialog's result.
     */
    private int paymentRequestCode = 100;

    /**
     * These static accessors give the anonymous click listener and PaymentLogTask access to the
     * activity's private state through an explicit activity reference.
     */
    static String getCustomerId(CustomerDetailQrCodeActivity activity) {
        return activity.customerId;
    }

    static String getDeviceId(CustomerDetailQrCodeActivity activity) {
        return activity.deviceId;
    }

    static EditText getAmountEditText(CustomerDetailQrCodeActivity activity) {
        return activity.amountEditText;
    }

    static CustomerDetail getCustomerDetail(CustomerDetailQrCodeActivity activity) {
        return activity.customerDetail;
    }

    static String getAmount(CustomerDetailQrCodeActivity activity) {
        return activity.amount;
    }

    static ProgressDialog getProgressDialog(CustomerDetailQrCodeActivity activity) {
        return activity.progressDialog;
    }

    static void setAmount(CustomerDetailQrCodeActivity activity, String amount) {
        activity.amount = amount;
    }

    static void openRechargeTypeDialog(CustomerDetailQrCodeActivity activity) {
        activity.showPaymentOptions();
    }

    /**
     * Runs after setContentView in onCreate and assumes the theme supplies a support action bar,
     * since getSupportActionBar is dereferenced on every line.
     */
    private void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setCustomView(R.layout.actionbar_view_home);
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.deep_purple)));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

    }

    /**
     * Must run after setContentView and before populateDetails and the listener setup in onCreate,
     * because both use these fields.
     */
    private void bindViews() {

        subscriberIdView = (TextView) findViewById(R.id.subscriber_id_val);
        subscriberNameView = (TextView) findViewById(R.id.subscriber_name_val);
        subscriberStatusView = (TextView) findViewById(R.id.subscriber_stat_val);
        balanceView = (TextView) findViewById(R.id.subscriber_bal_val);
        nextRechargeDateView = (TextView) findViewById(R.id.subscriber_nextrecdate_val);
        monthlyRechargeView = (TextView) findViewById(R.id.subscriber_monthrec_val);
        rtnView = (TextView) findViewById(R.id.subscriber_rtn_val);
        addressView = (TextView) findViewById(R.id.subscriber_address_val);
        recVouTextView = (TextView) findViewById(R.id.rec_vou_textView);
        selectPackTextView = (TextView) findViewById(R.id.select_pack_txtv);
        recVouLayout = (RelativeLayout) findViewById(R.id.rec_vou_rl);
        selectPackLayout = (RelativeLayout) findViewById(R.id.select_pack_rl);
        startSurveyLayout = (LinearLayout) findViewById(R.id.ll_start_survey_end);
        selectPackRow = (TableRow) findViewById(R.id.select_pack_tr);

        recVouRow = (TableRow) findViewById(R.id.rec_vou_tr);
        ccardRow = (TableRow) findViewById(R.id.ccard_tr);
        amountEditText = (EditText) findViewById(R.id.edAmountRecharge);
    }

    /**
     * Treats the literal string "null", in any letter case, as absent, the same as a Java null, so
     * such values show as empty text.
     */
    private boolean hasText(String text) {
        return text != null && !text.equalsIgnoreCase("null");
    }

    /**
     * Builds the picker's option list as one-element string arrays; the list position of each
     * entry is the index the picker returns.
     */
    private void showPaymentOptions() {
        ArrayList<String[]> options = new ArrayList<String[]>();

        // Only i == 0 and i == 1 add an entry, so the list holds two options: position 0 is Net
        // Banking and position 1 is the card option, matching the 0 and 1 branches in
        // onActivityResult.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                options.add(new String[]{"Net Banking"});
            } else if (i == 1) {
                options.add(new String[]{"Credit/Debit Card"});
            }
        }

        // The picker gets "type" as its title text and the option list, and reports back under
        // paymentRequestCode.
        Intent intent = new Intent(this, DialogRoomSelectorActivity.class);
        intent.putExtra("type", "Recharge Via");
        intent.putExtra("recharge_option", options);
        startActivityForResult(intent, paymentRequestCode);
    }


    private void populateDetails() {

        // Nothing is filled when the detail is missing or has a null or empty subscriber id, so
        // the views keep their layout defaults.
        if (customerDetail != null && customerDetail.getSubscribe_id() != null && !customerDetail.getSubscribe_id().equalsIgnoreCase("")) {
            subscriberIdView.setText(customerDetail.getSubscribe_id());

            if (hasText(customerDetail.getSubscribe_name()))
                subscriberNameView.setText(customerDetail.getSubscribe_name());
            else subscriberNameView.setText("");

            if (hasText(customerDetail.getSubscribe_status()))
                subscriberStatusView.setText(customerDetail.getSubscribe_status());
            else subscriberStatusView.setText("");

            if (hasText(customerDetail.getBalance()))
                balanceView.setText(customerDetail.getBalance());
            else balanceView.setText("");

            if (hasText(customerDetail.getNext_recharge_date()))
                nextRechargeDateView.setText(customerDetail.getNext_recharge_date());
            else nextRechargeDateView.setText("");

            if (hasText(customerDetail.getMonthly_recharge()))
                monthlyRechargeView.setText(customerDetail.getMonthly_recharge());
            else monthlyRechargeView.setText("");

            if (hasText(customerDetail.getRtn())) rtnView.setText(customerDetail.getRtn());
            else rtnView.setText("");

            // A scrolling movement method lets a long address scroll inside its view.
            if (hasText(customerDetail.getAddress())) {
                addressView.setText(customerDetail.getAddress());
                addressView.setMovementMethod(new ScrollingMovementMethod());
            } else addressView.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == paymentRequestCode) {

            // The picker reports a selection with result code 1, a custom value distinct from
            // RESULT_OK (-1); any other code is ignored.
            if (resultCode == 1) {
                // The "result" extra is the chosen list index as a string, e.g. "1" starts a
                // CardPay log for the stored amount and "0" a NetBanking one.
                int selectedRechargeType = Integer.parseInt(intent.getStringExtra("result"));
                if (selectedRechargeType == 0) {
                    new PaymentLogTask(amount, "NetBanking").execute();
                } else if (selectedRechargeType == 1) {
                    new PaymentLogTask(amount, "CardPay").execute();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The slide animation is applied after finishing so the exit slides out to the right.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void onClick(View view) {

        // Clicks on the voucher text, row or layout are treated alike and open the voucher dialog.
        if (view.getId() == recVouTextView.getId() || view.getId() == recVouRow.getId() || view.getId() == recVouLayout.getId()) {
            Intent i = new Intent(this, DialogRechargeTypeActivity.class);
            i.putExtra("type", "Voucher");
            startActivityForResult(i, voucherRequestCode);
        } else if (view.getId() == selectPackTextView.getId()
                || view.getId() == selectPackLayout.getId() || view.getId() == selectPackRow.getId()) {

            // The pack screen opens only when offerId is non-null, non-empty and not the string
            // "null"; otherwise a toast reports missing details.
            if (offerId != null && !offerId.equalsIgnoreCase("") && !offerId.equalsIgnoreCase("null")) {
                Intent i = new Intent(this, Prelogin_Recharge_ltr.class);
                i.putExtra("type", "NetBanking");
                i.putExtra("customerdetail", customerDetail);
                i.putExtra("CustomerId", customerId);
                i.putExtra("offer_id", offerId);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else
                Toast.makeText(this, "Some details are missing", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The soft keyboard is kept hidden when the screen opens, set before super.onCreate.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        AppUtils.hideKeyboard(CustomerDetailQrCodeActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail_qrcode);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The device id is stored for the payment log payload built in PaymentLogTask.
        deviceId = TelephonyManagerUtility.getDeviceId(this);

        // getExtras() is dereferenced directly, so this activity expects to be started with
        // extras; customerId and offerId are read once here from the passed detail.
        if (getIntent().getExtras().get("customerdetail") != null) {

            customerDetail = (CustomerDetail) getIntent().getExtras().get("customerdetail");
            customerId = customerDetail != null ? customerDetail.getSubscribe_id() : null;
            offerId = customerDetail != null ? customerDetail.getOffer_id() : null;
        }
        bindViews();
        setupActionBar();
        populateDetails();


        selectPackRow.setOnClickListener(this);

        recVouRow.setOnClickListener(this);

        ccardRow.setOnClickListener(this);

        startSurveyLayout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // An empty amount field only shows a toast; nothing else happens.
                if (getAmountEditText(CustomerDetailQrCodeActivity.this).getText().toString().length() != 0) {

                    setAmount(CustomerDetailQrCodeActivity.this, getAmountEditText(CustomerDetailQrCodeActivity.this).getText().toString());

                    // The text is parsed as an int and only the lower bound is compared: "150"
                    // opens the alert dialog under request code 1, while "500" opens the payment
                    // options.
                    if (Integer.parseInt(getAmount(CustomerDetailQrCodeActivity.this)) < 200) {
                        Intent i = new Intent(CustomerDetailQrCodeActivity.this, DialogCustomAlertMsg.class);
                        i.putExtra("type", "recharge_alert");
                        int minimumAmount = 200;
                        int maximumAmount = 25000;
                        i.putExtra("msg", String.format("Recharge amount should not be less than %s. and greater than %s.", minimumAmount, maximumAmount));
                        startActivityForResult(i, 1);
                    } else {
                        openRechargeTypeDialog(CustomerDetailQrCodeActivity.this);
                    }
                } else {
                    Toast.makeText(CustomerDetailQrCodeActivity.this, "Please fill Amount", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The dialog is created once here and dismissed so it starts hidden; PaymentLogTask shows
        // it before the request and dismisses it afterwards.
        progressDialog = AppUtils.createProgressDialog(CustomerDetailQrCodeActivity.this);
        progressDialog.dismiss();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed so the same finish and animation apply; true is returned
        // for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * An inner, non-static task, so it holds the activity and reads its fields through the static
     * accessors.
     */
    public class PaymentLogTask extends AsyncTask<String, Void, Void> {

        private JSONObject response;
        String amount;
        String paymentType;
        /**
         * These default to empty strings, so checkout receives "" for any id the response lacks.
         */
        private String rechargeId = "";
        private String wscTransactionId = "";
        private String bwsTransactionId = "";

        /**
         * The amount is captured when the task is built, from the field set by the amount click
         * handler.
         */
        PaymentLogTask(String amount, String paymentType) {
            this.amount = amount;
            this.paymentType = paymentType;

        }

        @Override
        protected void onPreExecute() {
            getProgressDialog(CustomerDetailQrCodeActivity.this).show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                JSONObject postData = new JSONObject();

                // The friend customer id from the device store decides who the payment is for.
                DeviceFriendStore deviceFriendStore = new DeviceFriendStore(CustomerDetailQrCodeActivity.this);
                String friendCustomerId = deviceFriendStore.getFriendCustomerId();

                // With a friend id such as "F1", customer_id is "F1" and from_customer_id is the
                // subscriber; with an empty id, customer_id is the subscriber and from_customer_id
                // is "".
                if (!friendCustomerId.equalsIgnoreCase("")) {
                    postData.put("customer_id", friendCustomerId);
                    postData.put("from_customer_id", getCustomerDetail(CustomerDetailQrCodeActivity.this).getSubscribe_id());
                } else {
                    postData.put("customer_id", getCustomerDetail(CustomerDetailQrCodeActivity.this).getSubscribe_id());
                    postData.put("from_customer_id", friendCustomerId);
                }

                postData.put("payment_mode", "BelbeVel");
                postData.put("payment_type", paymentType);

                postData.put("amount", amount);

                // initial_data nests the subscriber's details together with the amount, payment
                // type and device info alongside the top-level fields.
                JSONObject data = new JSONObject();
                data.put("name", getCustomerDetail(CustomerDetailQrCodeActivity.this).getSubscribe_name());
                data.put("status", getCustomerDetail(CustomerDetailQrCodeActivity.this).getSubscribe_status());
                data.put("balance", getCustomerDetail(CustomerDetailQrCodeActivity.this).getBalance());
                data.put("next_recharge_date", getCustomerDetail(CustomerDetailQrCodeActivity.this).getNext_recharge_date());
                data.put("financial_account_id", getCustomerDetail(CustomerDetailQrCodeActivity.this).getFinancialaccid());
                data.put("email", getCustomerDetail(CustomerDetailQrCodeActivity.this).getEmail());
                data.put("amount", amount);
                data.put("rechargeType", paymentType);
                data.put("payment_mode", "BelbeVel");
                data.put("DeviceType", "android");
                data.put("deviceId", getDeviceId(CustomerDetailQrCodeActivity.this));

                postData.put("initial_data", data);

                final String OFFER_LIST_API = "https://api.recharge.example/api/PostMobileIntLog_v2";

                WSMain ws = new WSMain();
                // WSMain posts the JSON string to the endpoint; any exception here is caught and
                // printed, leaving response null so onPostExecute shows the error toast.
                this.response = ws.postForObject(postData.toString(), OFFER_LIST_API);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // When Application reports that no activity is currently running, the method returns
            // before touching the dialog or starting checkout.
            if (!Application.isCurrentActivityRunning()) {
                return;
            }

            super.onPostExecute(result);
            // The dialog is dismissed only while the activity is not finishing and the dialog
            // exists and is showing.
            if (!CustomerDetailQrCodeActivity.this.isFinishing() && getProgressDialog(CustomerDetailQrCodeActivity.this) != null && getProgressDialog(CustomerDetailQrCodeActivity.this).isShowing()) {
                getProgressDialog(CustomerDetailQrCodeActivity.this).dismiss();
            }
            try {
                // Any non-null response counts as success; each id is copied only when its key is
                // present.
                if (this.response != null) {
                    if (response.has("rechargeId")) {
                        rechargeId = response.getString("rechargeId");
                    }
                    if (response.has("BWSTransactionID")) {
                        bwsTransactionId = response.getString("BWSTransactionID");
                    }
                    if (response.has("WSCTransactionID")) {
                        wscTransactionId = response.getString("WSCTransactionID");
                    }
                    // The checkout intent carries the payment type and the amount the user
                    // entered.
                    Intent i = new Intent(getApplicationContext(), CheckoutPreLoginActivity.class);
                    i.putExtra("type", paymentType);
                    i.putExtra("amount", getAmount(CustomerDetailQrCodeActivity.this));
                    // The subscriber id is reset to customerId captured in onCreate; each
                    // following setter writes a field back with its own current value, so those
                    // fields keep what they held.
                    getCustomerDetail(CustomerDetailQrCodeActivity.this).setSubscribe_id(getCustomerId(CustomerDetailQrCodeActivity.this));
                    getCustomerDetail(CustomerDetailQrCodeActivity.this).setSubscribe_name(getCustomerDetail(CustomerDetailQrCodeActivity.this).getSubscribe_name());
                    getCustomerDetail(CustomerDetailQrCodeActivity.this).setSubscribe_status(getCustomerDetail(CustomerDetailQrCodeActivity.this).getSubscribe_status());
                    getCustomerDetail(CustomerDetailQrCodeActivity.this).setBalance(getCustomerDetail(CustomerDetailQrCodeActivity.this).getBalance());
                    getCustomerDetail(CustomerDetailQrCodeActivity.this).setNext_recharge_date(getCustomerDetail(CustomerDetailQrCodeActivity.this).getNext_recharge_date());
                    getCustomerDetail(CustomerDetailQrCodeActivity.this).setMonthly_recharge(getCustomerDetail(CustomerDetailQrCodeActivity.this).getMonthly_recharge());
                    getCustomerDetail(CustomerDetailQrCodeActivity.this).setRtn(getCustomerDetail(CustomerDetailQrCodeActivity.this).getRtn());
                    getCustomerDetail(CustomerDetailQrCodeActivity.this).setAddress(getCustomerDetail(CustomerDetailQrCodeActivity.this).getAddress());
                    getCustomerDetail(CustomerDetailQrCodeActivity.this).setEmail(getCustomerDetail(CustomerDetailQrCodeActivity.this).getEmail());
                    getCustomerDetail(CustomerDetailQrCodeActivity.this).setOffer_id(getCustomerDetail(CustomerDetailQrCodeActivity.this).getOffer_id());
                    getCustomerDetail(CustomerDetailQrCodeActivity.this).setFinancialaccid(getCustomerDetail(CustomerDetailQrCodeActivity.this).getFinancialaccid());
                    getCustomerDetail(CustomerDetailQrCodeActivity.this).setCard(getCustomerDetail(CustomerDetailQrCodeActivity.this).getCard());
                    getCustomerDetail(CustomerDetailQrCodeActivity.this).setBox_no(getCustomerDetail(CustomerDetailQrCodeActivity.this).getBox_no());
                    getCustomerDetail(CustomerDetailQrCodeActivity.this).setBox_model(getCustomerDetail(CustomerDetailQrCodeActivity.this).getBox_model());
                    getCustomerDetail(CustomerDetailQrCodeActivity.this).setPrimary(getCustomerDetail(CustomerDetailQrCodeActivity.this).getPrimary());
                    // The shared detail object goes to checkout together with the three ids read
                    // from the response.
                    i.putExtra("customerdetail", getCustomerDetail(CustomerDetailQrCodeActivity.this));
                    i.putExtra("rechargeId", rechargeId);
                    i.putExtra("WSCTransactionID", wscTransactionId);
                    i.putExtra("BWSTransactionID", bwsTransactionId);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // A failure while reading the response or starting checkout is printed and the
                // user stays on this screen.
                e.printStackTrace();
            }
        }
    }

}
