/*
 * Runs the checkout step of a recharge. onCreate reads order, customer and gateway details from
 * intent extras, with fallback keys for some of them, fills the receipt views and then calls
 * startPaymentByMode right away; that method picks a UPI intent, Cashfree, PayU or Paytm from
 * paymentMode and vendorId. Gateway results come back through SDK listener callbacks or through
 * onActivityResult, keyed by request code. The UPI results go to handlePaymentStatus, while the
 * other gateways go to recordPayment, which posts the outcome to the backend and then shows the
 * receipt or opens the cancellation feedback screen. A successful payment starts coupon and
 * cashback eligibility lookups whose LiveData results, observed in observeViewModels, open reward
 * bottom sheets and then the optional rating screen.
 */
package com.zenderia.infinity.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.belbevel.android.payment.model.Checkout;
import com.paytm.pgsdk.TransactionManager;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.AddPaymentDetailApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.SubmitRegionalPackageChangedApi;
import com.zenderia.infinity.api.WhatsappConsentApi;
import com.zenderia.infinity.api.models.AddPaymentDetailApiResponse;
import com.zenderia.infinity.api.models.SubmitRegionalPackageChangedApiResponse;
import com.zenderia.infinity.enc.EncryptedPrefs;
import com.zenderia.infinity.events.AppEvents;
import com.zenderia.infinity.lib.Constants;
import com.zenderia.infinity.models.HDFC_Config;
import com.zenderia.infinity.models.PayUResponseModel;
import com.zenderia.infinity.models.PaytmResponse;
import com.zenderia.infinity.newActivity.CancellationFeedBackActivity;
import com.zenderia.infinity.newActivity.model.cashback_offers.CashbackOfferConsentRequest;
import com.zenderia.infinity.newActivity.model.request.GetWatchoCouponsLTRRequest;
import com.zenderia.infinity.newActivity.model.request.GetWatchoCouponsRequest;
import com.zenderia.infinity.newActivity.model.request.GetWatchoOTTAppsRequest;
import com.zenderia.infinity.newActivity.model.response.LTRSubsEligibilityResponse;
import com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel;
import com.zenderia.infinity.newActivity.network.Resource;
import com.zenderia.infinity.newActivity.network.client.ApiClient;
import com.zenderia.infinity.newActivity.prompt.CashbackOfferBottomSheet;
import com.zenderia.infinity.newActivity.prompt.RechargeRewardsBottomSheet;
import com.zenderia.infinity.newActivity.utils.ViewModelFactory;
import com.zenderia.infinity.newActivity.viewmodel.CashbackOffersViewModel;
import com.zenderia.infinity.newActivity.viewmodel.CouponViewModel;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.TelephonyManagerUtility;
import com.zenderia.infinity.watcho.VoucherDialog;
import com.zenderia.infinity.watcho.WatchoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zenderia.utilities.CustomAlert;

public class CheckoutPreLoginActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {
    TextView responseText;
    private CheckBox consentCheckBox;
    TextView responseLabelText;
    private TextView messageText;
    ScrollView checkoutScroll;
    Button checkoutButton;
    private Button cancelButton;
    private Button okButton;
    private String pgToken;
    private String deepLink;
    /**
     * Overwritten by trackPaymentEvent on a background thread: it becomes "Success" for a
     * "Committed" status and otherwise holds the status string exactly as passed.
     */
    String paymentStatus = "";
    private LinearLayout buttonsLayout;
    private LinearLayout successLayout;
    private String email;
    private String mobileNo;
    /**
     * Compared against fixed ids in startPaymentByMode to choose a gateway. When the extras exist
     * and the vendor extra is missing, onCreate resets it to "", so the equalsIgnoreCase calls on
     * it still run.
     */
    private String vendorId = "";
    /**
     * Matched in onActivityResult, where the result intent is read for a serialized Checkout under
     * "checkoutData".
     */
    private int belbevelRequestCode = 7281;
    private int upiRequestCode = 1001;
    private String merchantId; //App id
    private String vcNo;
    private String smsId;
    private String rechargerSmsId;
    private String saltId;
    private String offerId;
    private boolean isPackageChange;
    private boolean isLoggedIn;
    TextView helpLineText;
    TextView missCallText;
    /**
     * When non-empty, startCashfreePayment sends wallet parameters from buildWalletParams instead
     * of the plain Cashfree parameters.
     */
    private String walletType = "";

    /**
     * Kept as the string received from the intent. recordPayment and populateAmounts parse it as a
     * double, and other code sends it as text to the gateways, events and coupon requests.
     */
    private String amount;
    private String orderId;
    private String paymentMode;
    private String customerName;
    private String deviceId;
    String userName = "";
    String userPhone = "";
    String customerId = "";

    TextView successDetailText;
    LinearLayout customerIdLayout;
    TextView nameText;
    TextView mobileText;
    TextView customerIdText;
    TextView transactionIdText;
    TextView transactionModeText;
    TextView amountText;
    TextView subAmountText;
    TextView gstAmountText;
    TextView transactionDateText;
    private View primaryLayout;


    /**
     * Builds the hash that PayU asks for in generateHash: the SDK's "hashString" entry with the
     * salt appended, then SHA-512. For example, a hashString of "a|b" and a salt of "s" hash the
     * text "a|bs".
     */
    private String generateHashFromSDK(HashMap<String, String> params, String salt) {
        String hashString = params.get("hashString");
        hashString = hashString + salt;
        return hashSha512(hashString);
    }

    /**
     * Returns the digest as lowercase hex, 128 characters for SHA-512's 64 bytes. If anything
     * throws, the catch leaves the result as the initial empty string.
     */
    private String hashSha512(String hashString) {
        String hash = "";
        try {
            MessageDigest sha512HashInstance = MessageDigest.getInstance("SHA-512");
            // getBytes() uses the platform default charset, so the hash matches the server's only
            // as long as both encode the input the same way.
            sha512HashInstance.update(hashString.getBytes());

            byte[] digest = sha512HashInstance.digest();
            hash = bytesToHex(digest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hash;
    }

    private String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes 255 and gives
            // "ff" rather than a sign-extended value.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            // Pads single-digit values so each byte takes exactly two characters; for example,
            // 0x0A gives "a", which is written as "0a".
            if (hex.length() == 1) {
                hexString.append(0);
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finish() and the slide animation give the screen a
        // left-to-right exit transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }



    /**
     * Method to create Cashfree payment parameters
     *
     * @return Map
     */
    private Map buildCashfreeParams() {
        // Keys follow the names that Cashfree's doPayment reads. orderNote carries offerId rather
        // than a free-text note, and the amount goes through unchanged as text.
        Map<String, String> params = new HashMap<>();
        params.put("appId", merchantId);
        params.put("orderId", orderId);
        params.put("orderAmount", String.valueOf(amount));
        params.put("orderNote", offerId);
        params.put("customerName", customerName);
        params.put("customerPhone", mobileNo);
        // An empty email is replaced by a fixed address for the request only; the email field
        // itself is left as it is.
        String payuEmail = email.equalsIgnoreCase("") ? "cashfree@shop.example" : email;
        params.put("customerEmail", payuEmail);
        params.put("orderCurrency", "INR");
        return params;
    }


    /**
     * Returns the same base map as buildCashfreeParams plus paymentOption "wallet" and a
     * paymentCode chosen from the wallet name, compared in lowercase. For example, "PhonePe"
     * becomes "phonepe" and selects "4009". Any name outside the six cases throws
     * IllegalStateException, which propagates out of startCashfreePayment.
     */
    private Map buildWalletParams() {
        String id = null;
        switch (walletType.toLowerCase()) {
            case "mobikwik":
                id = "4002";
                break;
            case "ola money":
                id = "4003";
                break;
            case "freecharge":
                id = "4001";
                break;
            case "airtel money":
                id = "4006";
                break;
            case "phonepe":
                id = "4009";
                break;
            case "reliance jio money":
                id = "4004";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + walletType.toLowerCase());
        }
        Map<String, String> params = new HashMap<>();
        params.put("appId", merchantId);
        params.put("orderId", orderId);
        params.put("orderAmount", String.valueOf(amount));
        params.put("orderNote", offerId);
        params.put("customerName", customerName);
        params.put("customerPhone", mobileNo);
        String payuEmail = email.equalsIgnoreCase("") ? "cashfree@shop.example" : email;
        params.put("customerEmail", payuEmail);
        params.put("orderCurrency", "INR");
        params.put("paymentOption", "wallet");
        params.put("paymentCode", id);

        return params;
    }


    /* Function to create PayU Payment Params*/
    private PayUPaymentParams buildPayUParams() {
        // This assignment overwrites the email field itself, so any later read of email after PayU
        // params are built sees the fallback address.
        email = email.equalsIgnoreCase("") ? "payu@shop.example" : email;
        String payuMobileNo = mobileNo;
        String payuAmount = String.valueOf(amount);
        // smsId is used both as the product info and as the user credential passed to the builder.
        String payuProductInfo = smsId;
        String payuMerchantKey = merchantId;
        String payuFirstName = customerName;
        String payuEmail = email;
        String payuTransactionId = orderId;
        String payuSurl = "https://cbjs.payu.in/sdk/success";
        String payuFurl = "https://cbjs.payu.in/sdk/failure";
        String payuUserCredentials = smsId;
        PayUPaymentParams.Builder builder = new PayUPaymentParams.Builder();
        // Production mode is fixed to true here, so these params always target PayU's live
        // environment.
        builder.setAmount(payuAmount)
                .setIsProduction(true)
                .setProductInfo(payuProductInfo)
                .setKey(payuMerchantKey)
                .setPhone(payuMobileNo)
                .setTransactionId(payuTransactionId)
                .setFirstName(payuFirstName)
                .setSurl(payuSurl)
                .setFurl(payuFurl)
                .setEmail(payuEmail)
                .setUserCredential(payuUserCredentials);
        return builder.build();
    }
    private int ratingRequestCode = 105;



    private void showProgress() {
        // Showing a dialog on an activity that is finishing can throw a window token error, so
        // both helpers skip the call in that state.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    private void dismissProgress() {
        if (!isFinishing()) {
            progressDialog.dismiss();
        }
    }

    private void openRatingIfEnabled() {
        // The banner is made visible whatever the flag says; only a remote value equal to "1",
        // ignoring case, opens RechargeRatingActivity with the order id and amount. Callers reach
        // this after the eligibility lookup or after the cashback sheet is dismissed.
        String RATING_VISIBILITY = FirebaseRemoteConfig.getInstance().getString("PROD_RATING_VISIBILITY");
        bannerImage.setVisibility(View.VISIBLE);
        if (RATING_VISIBILITY.equalsIgnoreCase("1")) {
            Intent intent = new Intent(CheckoutPreLoginActivity.this, RechargeRatingActivity.class);
            intent.putExtra("OrderID", orderId);
            intent.putExtra("Amount", amount);
            startActivity(intent);
        }
    }

    private void hideTransactionDetails() {
        CommonUtils.trackEvent("checkout", "hideTransactionDetails called");
        // Swaps the check icon for the cancel drawable and hides the success texts and the
        // transaction rows, leaving the amount and date rows as they were.
        Glide.with(CheckoutPreLoginActivity.this).load(R.drawable.cancel_48dp).into(successImage);
        successImage.setVisibility(View.VISIBLE);
        paidSuccessText.setVisibility(View.GONE);
        successDetailText.setVisibility(View.GONE);
        modeOfTransactionLayout.setVisibility(View.GONE);
        transactionIdLayout.setVisibility(View.GONE);
        subAmountLayout.setVisibility(View.GONE);
        gstLayout.setVisibility(View.GONE);


    }

    private void showSuccessDetails() {
        CommonUtils.trackEvent("checkout", "showTransactionDetails called");
        // Unlike hideTransactionDetails, this leaves the sub-amount and GST rows alone; each
        // caller shows or hides them according to whether it has a transaction id.
        Glide.with(CheckoutPreLoginActivity.this).load(R.drawable.img_check).into(successImage);
        successImage.setVisibility(View.VISIBLE);
        paidSuccessText.setVisibility(View.VISIBLE);
        successDetailText.setVisibility(View.VISIBLE);
        modeOfTransactionLayout.setVisibility(View.VISIBLE);
        transactionIdLayout.setVisibility(View.VISIBLE);
    }

    /**Method to start Cashfree checkout UI*/
    private void startCashfreePayment() {
        // The result of either call comes back in onActivityResult under
        // CFPaymentService.REQ_CODE, where txStatus decides the recorded outcome.
        if (walletType.length() > 0) {
            com.cashfree.pg.CFPaymentService.getCFService().doPayment(CheckoutPreLoginActivity.this, buildWalletParams(), pgToken, "PROD");
        }else {
            com.cashfree.pg.CFPaymentService.getCFService().doPayment(CheckoutPreLoginActivity.this, buildCashfreeParams(), pgToken, "PROD");
        }
    }

    /***
     * Create configuration to control SDK UI
     */
    private PayUCheckoutProConfig buildPayUConfig() {
        // The merchant name comes from the app's string resource and the logo from a drawable, so
        // changing either resource changes what the PayU screen shows.
        PayUCheckoutProConfig config = new PayUCheckoutProConfig();

        /**
         * To modify Merchant Name
         */
        String payuMerchantName = getString(R.string.app_name);
        config.setMerchantName(payuMerchantName);

        /**
         * To modify logo on top right corner
         */
        config.setMerchantLogo(R.drawable.d2h_icon);

        /**
         * To modify waiting time
         */
        int paymentWaitingTime = 30000;
        // Both the waiting time and the merchant response timeout are set to 30000 in the units
        // the PayU config expects.
        config.setWaitingTime(paymentWaitingTime);
        config.setMerchantResponseTimeout(30000);

        return config;
    }

    /** Builds the intent that opens this checkout screen. */
    public static Intent newIntent(
            Context packageContext,
            String vcNo,
            String smsId,
            String rechargerSmsId,
            String amount,
            String orderId,
            String paymentMode,
            String deepLink,
            String mobileNo,
            String email,
            String vendorId,
            String offerId,
            boolean isPackageChange,
            boolean isLoggedIn, String merchantId,
            String pgToken,
            String saltId,
            String walletType
    ) {
        // Each key written here must match the key read in onCreate; the wallet, merchant and
        // token keys use the "EXTRAS_" prefix, while the rest use "EXTRA_". String.valueOf on a
        // null amount stores the text "null", so onCreate's fallback to the legacy "amount" key is
        // not reached in that case.
        Intent intent = new Intent(packageContext, CheckoutPreLoginActivity.class);

        intent.putExtra("EXTRA_VC_NO", vcNo);

        intent.putExtra("EXTRA_SMS_ID", smsId);

        intent.putExtra("EXTRA_RECHARGER_SMS_ID", rechargerSmsId);

        intent.putExtra("EXTRA_AMOUNT", String.valueOf(amount));

        intent.putExtra("EXTRA_ORDER_ID", orderId);

        intent.putExtra("EXTRA_PAYMENT_MODE", paymentMode);

        intent.putExtra("EXTRA_DEEP_LINK", deepLink);

        intent.putExtra("EXTRA_MOBILE_NO", mobileNo);

        intent.putExtra("EXTRA_EMAIL", email);

        intent.putExtra("EXTRA_VENDOR_ID", vendorId);

        intent.putExtra("EXTRA_OFFER_ID", offerId);

        intent.putExtra("EXTRA_IS_PACKAGE_CHANGE", isPackageChange);

        intent.putExtra("EXTRA_IS_LOGGED_IN", isLoggedIn);

        intent.putExtra("EXTRAS_WALLET_TYPE", walletType);

        intent.putExtra("EXTRAS_MERCHANT_ID_OR_APP_ID", merchantId);

        intent.putExtra("EXTRAS_PG_TOKEN_OR_HASH", pgToken);

        intent.putExtra("EXTRA_SALT_ID", saltId);

        return intent;
    }

    ImageView successImage;
    TextView paidSuccessText;
    private TextView customerIdLabel;

    TextView downloadReceiptText;

    File downloadDir;
    File receiptDir;


    private File getReceiptDirectory(int fileType) {

        // The folder "payment_receipts" sits under the app-specific external Downloads directory.
        // A failed mkdirs is only tracked as an event, not reported to the caller.
        downloadDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "payment_receipts");

        if (!downloadDir.exists()) {

            boolean wasSuccessful = downloadDir.mkdirs();
            if (wasSuccessful) {

                CommonUtils.trackEvent("checkout", "Directory created");

            } else {

                CommonUtils.trackEvent("checkout", "Directory not created");
            }
        }

        // Only fileType 6 returns the directory; every other value returns null. captureAndSavePdf
        // passes 6.
        switch (fileType) {
            case 6:
                receiptDir = new File(downloadDir.getPath());
                return receiptDir;
            default:
                break;
        }
        return null;
    }

    LinearLayout subAmountLayout;
    LinearLayout gstLayout;
    LinearLayout amountLayout;
    LinearLayout transactionDateLayout;
    LinearLayout transactionIdLayout;
    LinearLayout modeOfTransactionLayout;
    AppCompatImageView bannerImage;

    private LinearLayout referenceIdLayout;
    private TextView referenceIdText;

    private String rechargeAmount;
    private String rechargeType;
    private String rechargeId;
    private String wscTransactionId;
    private String bwsTransactionId;
    String receiptFileName = "";
    private String intentOrderId;
    private String paymentOrderId;
    String paymentModeName = "";
    private String selectedOfferId;
    String transactionDateTime = "";

    private void handlePaymentStatus(String status, String transactionId, String txnRef) {
        // Handles results from the UPI intents. Only "S" or "Success", ignoring case, counts as
        // success, and every other status, null excepted, takes the failure branch. Callers pass
        // orderId as transactionId and the result's "txnId" extra as txnRef. This path does not
        // call recordPayment; it only updates the UI, starts the reward lookups on success, opens
        // feedback on failure and sends analytics with "Successful" or "Failed".
        String amountStatus;
        if (status.equalsIgnoreCase("S") || status.equalsIgnoreCase("Success")) {
            amountStatus = "Successful";
            fetchCoupons();
            Toast.makeText(getApplicationContext(), "Transaction Status - Success", Toast.LENGTH_SHORT).show();
            successLayout.setVisibility(View.VISIBLE);
            // With an order id, the rows for transaction id, sub-amount, GST, reference id and the
            // receipt link become visible, and the mode label is fixed to "UPI".
            if (transactionId.isEmpty()) {
                transactionIdLayout.setVisibility(View.GONE);
                subAmountLayout.setVisibility(View.GONE);
                gstLayout.setVisibility(View.GONE);
            } else {
                paymentModeName = "UPI";
                transactionIdText.setText(transactionId);
                transactionIdLayout.setVisibility(View.VISIBLE);
                transactionModeText.setText(paymentModeName);
                subAmountLayout.setVisibility(View.VISIBLE);
                gstLayout.setVisibility(View.VISIBLE);
                downloadReceiptText.setVisibility(View.VISIBLE);
                referenceIdLayout.setVisibility(View.VISIBLE);
                referenceIdText.setText(txnRef);
            }
            messageText.setText("Your transaction is successful.");
            messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Green));
            showSuccessDetails();
        } else {
            amountStatus = "Failed";
            hideTransactionDetails();
            Intent cancellationFeedBackActivityIntent = new Intent(this, CancellationFeedBackActivity.class);
            cancellationFeedBackActivityIntent.putExtra("SMS_ID", smsId);
            cancellationFeedBackActivityIntent.putExtra("OrderID", orderId);
            startActivity(cancellationFeedBackActivityIntent);
            Toast.makeText(getApplicationContext(), "Transaction Status - Failure", Toast.LENGTH_SHORT).show();
            messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
            messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
        }
        // Runs on both branches, after the UI has been updated.
        sendPaymentStatusAsync(amountStatus);
    }

    private void updatePaymentStatusUi(boolean paymentStatus, String txnId) {
        // On success the action buttons are hidden and the transaction rows follow the txnId. A
        // null or empty txnId hides the id, sub-amount and GST rows.
        if (paymentStatus) {
            buttonsLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);

            if (txnId == null || txnId.isEmpty()) {
                transactionIdLayout.setVisibility(View.GONE);
                subAmountLayout.setVisibility(View.GONE);
                gstLayout.setVisibility(View.GONE);
            } else {
                transactionIdText.setText(txnId);
                transactionIdLayout.setVisibility(View.VISIBLE);
                subAmountLayout.setVisibility(View.VISIBLE);
                gstLayout.setVisibility(View.VISIBLE);
            }
            messageText.setText("Your transaction is successful.");
            messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Green));
            showSuccessDetails();
        } else {
            hideTransactionDetails();
            messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
            messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
        }

    }

    private void populateAmounts(String amount) {

        try {
            // Reads extras under the legacy keys into fields. Any exception here is swallowed, so
            // the fields that were not yet read stay null.
            Intent intent = getIntent();
            rechargeAmount = intent.getStringExtra("amount");
            rechargeType = intent.getStringExtra("type");
            rechargeId = intent.getStringExtra("rechargeId");

            if (intent.hasExtra("selRechargeOfferId")) {
                selectedOfferId = intent.getStringExtra("selRechargeOfferId");
            } else {
                selectedOfferId = "";
            }

            // A selected offer id sent as the literal text "null" is treated the same as a missing
            // one.
            if (selectedOfferId.equalsIgnoreCase("null")) {
                selectedOfferId = "";
            }
            wscTransactionId = intent.getStringExtra("WSCTransactionID");
            bwsTransactionId = intent.getStringExtra("BWSTransactionID");
        } catch (Exception e) {

        }


        if (amount != null && !amount.equalsIgnoreCase("")) {
            try {
                // The total is split by dividing by 1.18. For example, "118" gives a base of
                // 100.00 and a tax of 18.00, and each is formatted to two decimals. Text that is
                // not numeric clears all three labels instead.
                double baseAmount = Double.parseDouble(amount) / 1.18;
                double taxAmount = Double.parseDouble(amount) - baseAmount;
                subAmountText.setText(getResources().getString(R.string.Rs) + " " + String.format("%.2f", baseAmount));
                gstAmountText.setText(getResources().getString(R.string.Rs) + " " + String.format("%.2f", taxAmount));
                this.amountText.setText(getResources().getString(R.string.Rs) + " " + amount);
            } catch (Exception e1) {
                e1.printStackTrace();
                subAmountText.setText("");
                gstAmountText.setText("");
                this.amountText.setText("");
            }
        }

        String maskedMobile = "";
        try {
            // The parameter amount shadows the field, while this block uses the field mobileNo. If
            // masking throws, the raw number is shown instead.
            if (mobileNo != null && !mobileNo.equalsIgnoreCase("")) {
                maskedMobile = CommonUtils.maskString(mobileNo, 2, mobileNo.length() - 2, '*');
            }
        } catch (Exception e) {
            e.printStackTrace();
            maskedMobile = mobileNo;
        }
        mobileText.setText(maskedMobile);


    }

    private RechargeRewardsBottomSheet rechargeRewardsSheet;

    private void showRechargeRewards(WatchoVoucherModel data) {
        // The sheet's onProceed asks for LTR coupons for this order; that result arrives in
        // handleRewardsResource. onAccept only logs an event.
        rechargeRewardsSheet = RechargeRewardsBottomSheet.Companion.newInstance(this, new RechargeRewardsBottomSheet.RechargeListener() {
            @Override
            public void onAccept() {
                CommonUtils.trackEvent("onIgnore()", "callback");
            }

            @Override
            public void onProceed() {
                CommonUtils.trackEvent("onConfirmationToWatcho()", "callback");
                GetWatchoCouponsLTRRequest request = new GetWatchoCouponsLTRRequest();
                request.setSmsid(smsId + "");
                request.setChequeNo(orderId);
                request.setVCNo(vcNo);
                rechargeViewModel.fetchLtrCoupons(request);
            }
        }, data);
        rechargeRewardsSheet.show(getSupportFragmentManager(), "rewards");

        // The OTT app list is requested for the offer's scheme as soon as the sheet opens;
        // handleListResource fills it in once the sheet is added.
        GetWatchoOTTAppsRequest ottAppsRequest = new GetWatchoOTTAppsRequest();
        ottAppsRequest.setSchemeid(data.getSchemeId() + "");
        rechargeViewModel.fetchOttApps(ottAppsRequest);
    }




    private void sendPaymentStatusAsync(String paymentStatus) {
        // Moves the analytics push off the main thread. trackPaymentEvent catches its own
        // exceptions, so a failure there does not reach this thread.
        new Thread(() -> trackPaymentEvent(paymentStatus)).start();
    }
    CouponViewModel rechargeViewModel;
    CashbackOffersViewModel rewardsViewModel;
    private ViewModelFactory viewModelFactory;

    private void initViewModels() {
        // Both view models come from one factory built on the bearer endpoint client, and
        // ViewModelProvider keeps them across configuration changes. This must run before
        // observeViewModels and before any fetch call, which is why onCreate calls it first.
        viewModelFactory = new ViewModelFactory(ApiClient.Companion.getBearerEndpointsBForced());
        rechargeViewModel = new ViewModelProvider(this, viewModelFactory).get(CouponViewModel.class);
        rewardsViewModel = new ViewModelProvider(this, viewModelFactory).get(CashbackOffersViewModel.class);

    }

    private void fetchCoupons() {
        SharedPreferences details = new WatchoUtil().getPreferences();
        // FMR and the recharge-for-friend flag are read from WatchoUtil's shared preferences, with
        // an empty string and false as defaults.
        String fmrForYourRecharge = details.getString("temp_fmr_for_recharge_only", "");

        boolean isRechargeForFriend = details.getBoolean("isRechargeForFriend", false);

        // A recharge for a friend returns here, which skips both the eligibility check and the
        // coupon request.
        if (isRechargeForFriend) {
            return;
        } else {
            rewardsViewModel.checkLtrEligibility(smsId, orderId, amount);
        }
        // The coupon request is sent with source "MA" and an empty device id; its result reaches
        // handleCouponResource through the coupons LiveData.
        GetWatchoCouponsRequest request = new GetWatchoCouponsRequest();
        request.setSMSID(smsId);
        request.setSource("MA");
        request.setRechargeAmt(amount + "");
        request.setFMR(fmrForYourRecharge);
        request.setVCNO(vcNo);
        request.setDeviceID("");
        request.setChequeNo(orderId);
        rechargeViewModel.fetchCoupons(request);
    }

    private void observeViewModels() {
        // Links each LiveData to its handler, tied to this activity's lifecycle. Because LiveData
        // hands the latest value to a new active observer, results posted before this registration
        // in onCreate are not lost.
        rechargeViewModel.getCoupons().observe(this, this::handleCouponResource);
        rewardsViewModel.getConsentResult().observe(this, this::handleBannerResource);
        rechargeViewModel.getLtrCoupons().observe(this, this::handleRewardsResource);
        rechargeViewModel.getOttApps().observe(this, this::handleListResource);
        rewardsViewModel.getLtrEligibility().observe(this, this::handleEligibilityResource);
    }

    private void handleEligibilityResource(Resource<?> resource) {
        // Each handler treats Resource as a three-state result: Loading shows the shared progress
        // dialog, and Success and Error dismiss it.
        if (resource instanceof Resource.Success) {
            dismissProgress();
            LTRSubsEligibilityResponse.Data data = (LTRSubsEligibilityResponse.Data) resource.getData();
            // isEligible() gives a boxed value, so it is checked for null before the == 1
            // comparison unboxes it. A null, 0 or any other value skips the cashback sheet and
            // goes straight to the rating check.
            if (data != null && data.isEligible() != null && data.isEligible() == 1) {
                showCashbackOffer((LTRSubsEligibilityResponse.Data) resource.getData());
            } else {
                openRatingIfEnabled();
            }

        } else if (resource instanceof Resource.Error) {
            // An error also continues to the rating check, so the flow after payment does not stop
            // on a failed eligibility call.
            Toast.makeText(getApplicationContext(), " " + resource.getMessage(), Toast.LENGTH_SHORT).show();
            dismissProgress();
            openRatingIfEnabled();
        } else if (resource instanceof Resource.Loading) {
            showProgress();
        }
    }


    private CashbackOfferBottomSheet cashbackOfferSheet;

    private void showCashbackOffer(LTRSubsEligibilityResponse.Data data) {
        // onAccept and onClose both continue to the rating check. onProceed sends a consent
        // request, and its answer comes back in handleBannerResource.
        cashbackOfferSheet = CashbackOfferBottomSheet.Companion.newInstance(this, new CashbackOfferBottomSheet.CashbackListener() {
            @Override
            public void onAccept() {
                CommonUtils.trackEvent("onIgnore()", "callback");
                openRatingIfEnabled();
            }

            @Override
            public void onProceed() {
                CashbackOfferConsentRequest request = new CashbackOfferConsentRequest();
                request.setSmsid(smsId + "");
                request.setChequeNo(orderId);
                request.setVCNo(vcNo);
                rewardsViewModel.requestConsent(request);
            }

            @Override
            public void onClose() {
                openRatingIfEnabled();
                CommonUtils.trackEvent("onClose()", "callback");
            }
        }, data);
        cashbackOfferSheet.show(getSupportFragmentManager(), "rewards");
    }


    private void handleBannerResource(Resource<?> resource) {
        // The success data is treated as a String message and is shown only if the cashback sheet
        // still exists and is visible; otherwise it is dropped.
        if (resource instanceof Resource.Success) {
            dismissProgress();
            if (cashbackOfferSheet != null && cashbackOfferSheet.isVisible()) {
                cashbackOfferSheet.showOfferApplied((String) resource.getData());
            }
        } else if (resource instanceof Resource.Error) {
            Toast.makeText(getApplicationContext(), " " + resource.getMessage(), Toast.LENGTH_SHORT).show();
            dismissProgress();
        } else if (resource instanceof Resource.Loading) {
            showProgress();
        }
    }

    private void handleRewardsResource(Resource<?> resource) {
        // On success, the recharge view is shown only while the rewards sheet is visible.
        if (resource instanceof Resource.Success) {
            dismissProgress();
            if (rechargeRewardsSheet != null && rechargeRewardsSheet.isVisible()) {
                rechargeRewardsSheet.showRechargeView();
            }
        } else if (resource instanceof Resource.Error) {
            Toast.makeText(getApplicationContext(), " " + resource.getMessage(), Toast.LENGTH_SHORT).show();
            dismissProgress();
        } else if (resource instanceof Resource.Loading) {
            showProgress();
        }
    }

    private void handleListResource(Resource<?> resource) {
        // Unlike the other handlers, this one checks isAdded rather than isVisible, and an empty
        // or null list does nothing. Errors only dismiss the progress dialog, with no toast.
        if (resource instanceof Resource.Success) {
            dismissProgress();
            ArrayList data = (ArrayList) resource.getData();
            if (data != null && data.size() > 0) {

                if (rechargeRewardsSheet != null && rechargeRewardsSheet.isAdded()) {
                    rechargeRewardsSheet.showOttApps(data);
                }
            }
        } else if (resource instanceof Resource.Error) {
            dismissProgress();
        } else if (resource instanceof Resource.Loading) {
            showProgress();
        }
    }

    private void handleCouponResource(Resource<?> resource) {
        if (resource instanceof Resource.Success) {
            dismissProgress();
            CommonUtils.trackEvent("getWatchoCouponRespone()", "callback");
            WatchoVoucherModel response = (WatchoVoucherModel) resource.getData();

            // The offer type decides the UI: "0" shows nothing, "1" opens the rewards bottom
            // sheet, and "2" opens a voucher dialog only when a coupon code is present. A null
            // response or offer type, and any other value, are ignored.
            if (response == null || response.getOfferType() == null) return;

            if (response.getOfferType().equals("0")) {
                // no coupons
            } else if (response.getOfferType().equals("1")) {
                showRechargeRewards(response);

            } else if (response.getOfferType().equals("2")) {
                if (response.getCouponCode() == null || response.getCouponCode().isEmpty()) return;
                new VoucherDialog(CheckoutPreLoginActivity.this).showVoucherDialog(response);
            }
        } else if (resource instanceof Resource.Error) {
            dismissProgress();
        } else if (resource instanceof Resource.Loading) {
            showProgress();
        }
    }

    private void captureScreen(View v) {
        // The clicked view is not used; the snapshot is always taken of container at its current
        // laid-out size and stored in screenBitmap for captureAndSavePdf.
        screenBitmap = createBitmapFromView(container, container.getWidth(), container.getHeight());
        captureAndSavePdf();
    }

    public static Bitmap createBitmapFromView(View v, int width, int height) {
        // Bitmap.createBitmap throws for zero width or height, so container must already be
        // measured and laid out when this runs.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);

        return bitmap;
    }

    private void captureAndSavePdf() {
        WindowManager window = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The PDF page takes the display's pixel size, not the snapshot's size, and the snapshot
        // is scaled to fill it. For example, a 1080x2600 container on a 1080x2340 display is
        // squeezed vertically.
        float totalHeight = displaymetrics.heightPixels;
        float totalWidth = displaymetrics.widthPixels;

        int convertHeight = (int) totalHeight, convertWidth = (int) totalWidth;

        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHeight, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        canvas.drawPaint(paint);

        screenBitmap = Bitmap.createScaledBitmap(screenBitmap, convertWidth, convertHeight, true);

        paint.setColor(Color.BLUE);
        canvas.drawBitmap(screenBitmap, 0, 0, null);

        document.finishPage(page);

        // The path joins the receipts directory with receiptFileName, which showReceiptDetails
        // sets to "Receipt_<orderId>.pdf".
        File myFilePath = new File(getReceiptDirectory(6), receiptFileName);
        CommonUtils.trackEvent("checkout", "Target pdf path is : " + myFilePath);
        // try-with-resources closes the stream. On an IOException the document is closed and the
        // method returns before the success toast and before the viewer opens.
        try (FileOutputStream outputStream = new FileOutputStream(myFilePath)) {
            document.writeTo(outputStream);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong: " + e.toString(), Toast.LENGTH_LONG).show();
            document.close();
            return;
        }

        document.close();
        Toast.makeText(this, "Your receipt is downloaded successfully.", Toast.LENGTH_SHORT).show();

        openReceiptPdf();
    }

    private void openReceiptPdf() {
        // Builds the same path that getReceiptDirectory and captureAndSavePdf use, so a change to
        // the folder name must be made in both places.
        String reciptPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/payment_receipts/" + receiptFileName;
        File pdfFile = new File(reciptPath);
        // The FileProvider authority is the package name plus ".provider", and the manifest's
        // provider must declare that exact authority, or getUriForFile throws.
        Uri pdfPath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", pdfFile);

        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);

        pdfIntent.setDataAndType(pdfPath, "application/pdf");
        // The read grant lets the chosen PDF viewer open the content URI; without a matching app,
        // the toast replaces the crash from startActivity.
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pdfIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No application installed to view this file.", Toast.LENGTH_SHORT).show();
        }
    }

    private void onContinueClicked(View view) {
        // The checkbox is made visible only when the server reports no WhatsApp consent, so
        // consent "1" is sent only if it was offered and left checked.
        if (consentCheckBox.getVisibility() == View.VISIBLE && consentCheckBox.isChecked()) {
            WhatsappConsentApi.updateWhatsappConsentSilently(smsId, vcNo, mobileNo, "1");
        }
        finish();
    }

    private void setHelpText() {
        try {
            // Uses the remote config values active at that moment; onCreate calls this before
            // fetchRemoteConfig completes, so the values come from an earlier activation or the
            // defaults. A JSON error leaves the texts from the layout.
            JSONObject contactDetails = new JSONObject(FirebaseRemoteConfig.getInstance().getString("CONTACT_DETAILS"));
            helpLineText.setText("\u2022 For help, call " + contactDetails.getString("phone"));
            missCallText.setText("\u2022 If services do not resume within 15 minutes of recharge, give a missed call on " + contactDetails.getString("tollFree") + " from your registered mobile number.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void recordPayment(String status, String transactionDateTime, String txnId, String paymentCode, String type, String message) {
        // The gateway letter becomes the backend status, ignoring case: for example "s" becomes
        // "Committed", "F" becomes "Failed", "E" becomes "Error" and "C" becomes "Cancelled"; any
        // other letter gives null.
        if ("S".equalsIgnoreCase(status)) {
            status = "Committed";
            showSuccessDetails();
        } else if ("F".equalsIgnoreCase(status)) {
            status = "Failed";
        } else if ("E".equalsIgnoreCase(status)) {
            status = "Error";
        } else if ("C".equalsIgnoreCase(status)) {
            status = "Cancelled";
        } else {
            status = null;
        }
        // Analytics are sent before the backend call, so the event goes out even if the payment
        // detail API fails.
        sendPaymentStatusAsync(status);
        if (!isFinishing())
            progressDialog.show();
        String finalStatus = status;
        // Posts the payment outcome to the backend with the amount parsed as a double, the vendor
        // id, gateway time, order id, mapped status, transaction id, gateway code, type and
        // message. The UI for the final outcome is decided in the response callback.
        AddPaymentDetailApi.addPaymentDetail(smsId, vcNo, Double.parseDouble(amount), vendorId, transactionDateTime, orderId, status, 0, txnId, paymentCode, type, message, new ResponseCallback<AddPaymentDetailApiResponse>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (!isFinishing())
                    progressDialog.dismiss();
            }

            @Override
            public void onRestResponse(AddPaymentDetailApiResponse response) {
                // Callbacks can arrive after the activity is destroyed; returning early avoids
                // touching its views and dialogs.
                if (isDestroyed()) {
                    return;
                }
                if (!isFinishing() && (progressDialog != null && progressDialog.isShowing())) {
                    progressDialog.dismiss();
                }
                // finalStatus exists because status is reassigned above and the anonymous callback
                // can only capture an effectively final copy.
                if (finalStatus.equals("Committed")) {
                    downloadReceiptText.setVisibility(View.VISIBLE);
                    CheckoutPreLoginActivity.this.transactionDateTime = transactionDateTime;
                    // Only "PY", "PT" and "CF" set a mode name; any other code, such as "TP",
                    // keeps the previous paymentModeName, which starts as "".
                    switch (paymentCode) {
                        case "PY":
                            paymentModeName = "PayU";
                            break;
                        case "PT":
                            paymentModeName = "Paytm";
                            break;
                        case "CF":
                            paymentModeName = "CashFree";
                            break;
                    }

                    showReceiptDetails();
                    // The receipt fields are filled before coupons are requested, so the success
                    // screen is complete while the reward lookups run.
                    fetchCoupons();
                } else {
                    // The layout is hidden before the feedback screen opens; onResume makes it
                    // visible again when the user returns.
                    primaryLayout.setVisibility(View.INVISIBLE);
                    Intent cancellationFeedBackActivityIntent = new Intent(CheckoutPreLoginActivity.this, CancellationFeedBackActivity.class);
                    cancellationFeedBackActivityIntent.putExtra("SMS_ID", smsId);
                    cancellationFeedBackActivityIntent.putExtra("OrderID", orderId);
                    startActivity(cancellationFeedBackActivityIntent);
                    downloadReceiptText.setVisibility(View.GONE);
                    updatePaymentStatusUi(false, "");
                }
                // Called for every outcome that reaches the response; submitRegionalPackage
                // decides for itself whether to send anything.
                submitRegionalPackage(finalStatus);
            }
        });
    }

    private void showReceiptDetails() {
        transactionIdLayout.setVisibility(View.VISIBLE);
        subAmountLayout.setVisibility(View.VISIBLE);
        gstLayout.setVisibility(View.VISIBLE);
        modeOfTransactionLayout.setVisibility(View.VISIBLE);
        // For example, orderId "A1" gives "Receipt_A1.pdf"; captureAndSavePdf and openReceiptPdf
        // both use this name.
        receiptFileName = "Receipt_" + orderId + ".pdf";

        // The transaction id row shows the order id, not the gateway's transaction id.
        transactionIdText.setText(orderId);
        transactionModeText.setText(paymentModeName);


        // The input pattern matches the "yyyy-MM-dd HH:mm:ss" times that the Paytm and PayU paths
        // pass in. Text in any other form fails to parse and is shown unchanged.
        DateFormat inputDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date date = inputDF.parse(transactionDateTime);
            transactionDateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        transactionDateText.setText(transactionDateTime);
    }

    private void submitRegionalPackage(String status) {
        // The package change is submitted only for a package-change order that has a non-empty
        // offerId; otherwise the method does nothing.
        if (isPackageChange) {
            if (offerId != null && !offerId.isEmpty()) {
                progressDialog.show();
                SubmitRegionalPackageChangedApi.submitRegionalPackageChange(smsId, vcNo, offerId,
                        new ResponseCallback<SubmitRegionalPackageChangedApiResponse>() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (!isFinishing())
                            progressDialog.dismiss();
                    }

                    @Override
                    public void onRestResponse(SubmitRegionalPackageChangedApiResponse response) {
                        if (!isFinishing())
                            progressDialog.dismiss();
                    }
                });
            }
        }
    }

    private void trackPaymentEvent(String status) {
        try {
            // The backend status "Committed" is reported to analytics as "Success"; other statuses
            // pass through as they are.
            if (status.equalsIgnoreCase("Committed"))
                paymentStatus = "Success";
            else
                paymentStatus = status;

            HashMap event = new HashMap<>();
            event.put("Payment Status", paymentStatus);
            event.put("Payment Amount", amount);
            // The payment mode is added to the event only when it is non-empty.
            if (paymentMode != null && !TextUtils.isEmpty(paymentMode))
                event.put("Payment Mode", paymentMode);
            AppEvents.Companion.pushEvent(event, "Recharge completed");

        } catch (Exception ignored) {
        }
    }

    private void openSmartPlusGuide(String redirectionUrl, View v) {
        // Records which banner was tapped, then opens ActivityWebView with the remote URL and the
        // link and auto-login type extras.
        HashMap event = new HashMap<>();
        event.put("Banner name", "Smart plus guide");
        event.put("Banner position", "Successful recharge");
        AppEvents.Companion.pushEvent(event, "Smart plus guide");
        Intent intent = new Intent(CheckoutPreLoginActivity.this, ActivityWebView.class);
        intent.putExtra("web_url", redirectionUrl);
        intent.putExtra("fromWhereLinkType", "SMART_PLUS_CLAIM_NOW");
        intent.putExtra("autoLoginType", "UID");
        startActivity(intent);
    }

    /**
     * Loads the banner from remote config and sets the click listener based on the redirection url
     **/
    private void loadBannerFromRemoteConfig(FirebaseRemoteConfig remoteConfigManager, Task<Boolean> task) {
        // Nothing is loaded when the fetch failed. Glide.with throws for a destroyed activity, so
        // the load is also skipped once the activity is finishing or destroyed.
        if (task.isSuccessful()) {
            String bannerUrl = remoteConfigManager.getString("THANK_YOU_PAGE_BANNER_PROD");
            String redirectionUrl = remoteConfigManager.getString("OBTB_WATCHO_REDIRECT_URL_PROD");

            if (!isFinishing() && !isDestroyed()) {
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> bannerRequest = Glide.with(CheckoutPreLoginActivity.this)
                        .load(bannerUrl)
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_not_available);
                // The listener makes the banner visible on load and gone on failure; the error
                // drawable is still set by Glide.
                bannerRequest.listener(new BannerLoadListener(this)).into(bannerImage);
                // A click handler is attached only when a redirection URL is configured.
                if (!redirectionUrl.isEmpty())
                    bannerImage.setOnClickListener(view -> openSmartPlusGuide(redirectionUrl, view));
            }
        }
    }

    private void fetchRemoteConfig() {
        FirebaseRemoteConfig remoteConfigManager = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 makes every fetchAndActivate call go to the server instead
        // of reusing a cached fetch.
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build();
        remoteConfigManager.setConfigSettingsAsync(configSettings);
        remoteConfigManager.fetchAndActivate().addOnCompleteListener(task -> loadBannerFromRemoteConfig(remoteConfigManager, task));
    }

    private void startPaytmPayment(String orderId, String merchantId, String pgToken, String amount, String vcNo, final String smsId) {
        // The callback URL carries the same orderId as the order. Results may come through the
        // callback below or through onActivityResult under request code 55566, and both map to
        // recordPayment with code "PT".
        String callBackUrl = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + orderId;

        // Without a token the order is not started and an alert asks the user to choose another
        // payment option; startPaymentByMode already checks this before calling.
        if (pgToken != null && pgToken.length() > 0) {

            com.paytm.pgsdk.PaytmOrder Order = new com.paytm.pgsdk.PaytmOrder(orderId, merchantId, pgToken, amount, callBackUrl);

            TransactionManager transactionManager = new TransactionManager(Order, new com.paytm.pgsdk.PaytmPaymentTransactionCallback() {
                @Override
                public void clientAuthenticationFailed(String message) {
                    // Failures without a gateway time use the device clock in "yyyy-MM-dd
                    // HH:mm:ss", the pattern showReceiptDetails parses.
                    recordPayment("F", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()), "", "PT", "", message);
                }

                @Override
                public void someUIErrorOccurred(String message) {

                    // UI errors and web page load errors are only logged; no status is recorded,
                    // so the payment stays open on the gateway side.
                    CommonUtils.trackEvent("PAYTMOnTrRe", message);
                }

                @Override
                public void networkNotAvailable() {
                    CommonUtils.trackEvent("PAYTMOnTrRe", "NoNet");

                    recordPayment("F", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()), "", "PT", "", "No internet connection.");
                }

                @Override
                public void onErrorLoadingWebPage(int errorCode, String description, String failingUrl) {
                    CommonUtils.trackEvent("PAYTMOnTrRe", description + " " + failingUrl);
                }

                @Override
                public void onTransactionCancel(String message, Bundle bundle) {
                    recordPayment("C", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()), "", "PT", "", message);
                }

                @Override
                public void onTransactionResponse(Bundle bundle) {
                    if (bundle != null) {
                        String Status = "";
                        // A missing STATUS is left as "", which the chain below records as a
                        // cancellation.
                        if (bundle.getString("STATUS") != null) {
                            Status = bundle.getString("STATUS");
                        }
                        String dateAndTime = bundle.getString("TXNDATE");
                        String transactionNo = bundle.getString("TXNID");
                        String type = bundle.getString("GATEWAYNAME");
                        String message = bundle.getString("RESPMSG");
                        CommonUtils.trackEvent("checkout", "responeMesg is : " + message);
                        // The mapping is: TXN_SUCCESS is recorded as "S" with the gateway's
                        // TXNDATE; an empty status as "C"; TXN_FAILURE as "F"; anything else as
                        // "E". All of them except success use the device time.
                        if (Status.equalsIgnoreCase("TXN_SUCCESS")) {
                            recordPayment("S", dateAndTime, transactionNo, "PT", type, message);
                        } else if (Status.equalsIgnoreCase("")) {
                            recordPayment("C", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()), transactionNo, "PT", type, message);
                        } else if (Status.equalsIgnoreCase("TXN_FAILURE")) {
                            recordPayment("F", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()), transactionNo, "PT", type, message);
                        } else {
                            recordPayment("E", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()), transactionNo, "PT", type, message);
                        }

                        // Logs each string entry of the response bundle for tracking; entries that
                        // are not strings return null and are skipped.
                        for (String key : bundle.keySet()) {
                            if (bundle.getString(key) != null) {
                                CommonUtils.trackEvent("PAYTMOnTrRe", "" + key + " : " + bundle.getString(key));
                            }
                        }
                    }
                }
            });
            // This request code must match the Paytm branch in onActivityResult, which parses the
            // "response" extra.
            transactionManager.startTransaction(CheckoutPreLoginActivity.this, 55566);
        } else {
            CustomAlert alert = new CustomAlert();
            alert.showAlert(getResources().getString(R.string.use_other_payment_option), this);
        }
    }


    private void startPaymentByMode() {

        // Clears any earlier message before a new attempt, since onClick can start payment again.
        messageText.setText("");
        // paymentMode is checked before vendorId, so an "HDFCUPI" or "UPI" mode takes the UPI path
        // whatever the vendor is. A mode or vendor that matches nothing shows a toast and finishes
        // the activity.
        if (paymentMode.equalsIgnoreCase("HDFCUPI")) {
            try {
                // The UPI config is stored as JSON in encrypted prefs. If it is missing, Gson
                // returns null and the field access throws; that exception, like any other in this
                // block, ends in the "Invalid UPI configuration" toast.
                String hdfc_upi_config = EncryptedPrefs.INSTANCE.readValue(Constants.hdfcUpiConfigKey);
                HDFC_Config config = new Gson().fromJson(hdfc_upi_config, HDFC_Config.class);
                // Only the merchant name is URI-encoded; the VPA, terminal id, order id, mode,
                // amount and VC number are inserted into the URI as they are.
                String upiData = "upi://pay?pa=" + config.hdfcMerchantVpa + "&pn=" + Uri.encode(config.hdfcMerchantName) + "&mc=" + config.hdfcTerminalId +
                        "&tr=" + orderId + "&mode=" + config.payment_mode + "&am=" + amount + "&cu=INR&tn=" + vcNo;

                CommonUtils.trackEvent("UPI URL", " : " + upiData);
                Intent upi = new Intent();
                upi.setAction(Intent.ACTION_VIEW);
                upi.setData(Uri.parse(upiData));
                // Request code 1234 routes the result to the UPI branch of onActivityResult; the
                // chooser lets the user pick which UPI app handles the link.
                int UPI_PAYMENT = 1234;
                Intent chooser = Intent.createChooser(upi, "Pay with...");
                startActivityForResult(chooser, UPI_PAYMENT, null);
            } catch (Exception es) {
                Toast.makeText(getApplicationContext(), "Invalid UPI configuration.", Toast.LENGTH_SHORT).show();
            }

        } else if ("UPI".equalsIgnoreCase(paymentMode)) {
            Intent upi = new Intent();
            upi.setAction(Intent.ACTION_VIEW);
            // Plain UPI mode uses the deep link passed in by the caller as it is, with no
            // parameters added here.
            upi.setData(Uri.parse(deepLink));
            int UPI_PAYMENT = 1234;
            Intent chooser = Intent.createChooser(upi, "Pay with...");
            startActivityForResult(chooser, UPI_PAYMENT, null);
        } else if (vendorId.equalsIgnoreCase("10784970")) {
            // Cash Free Payment
            startCashfreePayment();
        } else if (vendorId.equalsIgnoreCase("10784972")) {
            // PayU reports back through the listener built in startPayUPayment, not through
            // onActivityResult.
            startPayUPayment();
        } else if (vendorId.equalsIgnoreCase("10792980")) {
            //paytm
            if (pgToken != null && pgToken.length() > 0) {
                startPaytmPayment(orderId, merchantId, pgToken, amount, vcNo, smsId);
            } else {
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        } else if (vendorId.equalsIgnoreCase("10808556")) {
            // This vendor id takes the same Paytm path as the one above.
            if (pgToken != null && pgToken.length() > 0) {
                startPaytmPayment(orderId, merchantId, pgToken, amount, vcNo, smsId);
            } else {
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Something Went Wrong. Please Try Again!", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    private void startPayUPayment() {
        // Opens PayU Checkout Pro with the params and config built above. Every outcome callback
        // ends in recordPayment, and generateHash supplies the hashes the SDK asks for during the
        // flow.
        PayUCheckoutPro.open(
                this,
                buildPayUParams(),
                buildPayUConfig(),
                new PayUCheckoutProListener() {

                    @Override
                    public void onPaymentSuccess(Object response) {
                        //Cast response object to HashMap
                        HashMap<String, Object> result = (HashMap<String, Object>) response;
                        String payuResponse = (String) result.get("payuResponse");
                        CommonUtils.trackEvent("checkout", "payuResponse is : " + payuResponse);

                        // payuResponse is a JSON string parsed into PayUResponseModel. Its addedon
                        // time and txnid are recorded with code "PY", and the success UI is shown
                        // right away, before the backend answers.
                        PayUResponseModel responseModel = new Gson().fromJson(payuResponse, PayUResponseModel.class);
                        recordPayment("S", responseModel.getAddedon(), responseModel.getTxnid(), "PY", responseModel.getMode(), "Transaction successful.");
                        buttonsLayout.setVisibility(View.GONE);
                        successLayout.setVisibility(View.VISIBLE);
                        if (responseModel.getTxnid() == null || responseModel.getTxnid().isEmpty()) {
                            transactionIdLayout.setVisibility(View.GONE);
                            subAmountLayout.setVisibility(View.GONE);
                            gstLayout.setVisibility(View.GONE);
                        } else {
                            transactionIdText.setText(responseModel.getTxnid());
                            transactionIdLayout.setVisibility(View.VISIBLE);
                            subAmountLayout.setVisibility(View.VISIBLE);
                            gstLayout.setVisibility(View.VISIBLE);
                        }
                        messageText.setText("Your transaction is successful.");
                        messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Green));
                        showSuccessDetails();
                    }

                    @Override
                    public void onPaymentFailure(Object response) {
                        HashMap<String, Object> result = (HashMap<String, Object>) response;
                        // A null response is treated as a cancellation with the order id and code
                        // "TP". For a non-null response, a failure is recorded only when both
                        // txnid and mode are present.
                        if (result != null) {
                            String payuResponse = (String) result.get("payuResponse");
                            CommonUtils.trackEvent("checkout", "payuResponse is : " + payuResponse);

                            PayUResponseModel responseModel = new Gson().fromJson(payuResponse, PayUResponseModel.class);
                            if (responseModel.getTxnid() != null && responseModel.getMode() != null) {
                                recordPayment("F", responseModel.getAddedon(), responseModel.getTxnid(), "PY", responseModel.getMode(), "Transaction failed due to other reason.");
                            }
                            // Without a transaction id, the action buttons come back and the
                            // success panel is hidden, so the checkout button can start payment
                            // again.
                            if (responseModel.getTxnid() == null || responseModel.getTxnid().isEmpty()) {
                                transactionIdLayout.setVisibility(View.GONE);
                                subAmountLayout.setVisibility(View.GONE);
                                gstLayout.setVisibility(View.GONE);
                                buttonsLayout.setVisibility(View.VISIBLE);
                                successLayout.setVisibility(View.GONE);
                            } else {
                                transactionIdText.setText(responseModel.getTxnid());
                                transactionIdLayout.setVisibility(View.VISIBLE);
                                subAmountLayout.setVisibility(View.VISIBLE);
                                gstLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            hideTransactionDetails();
                            recordPayment("C", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()), orderId, "TP", "CANCEL", "Transaction failed due to other reason.");
                            messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
                            messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
                        }
                    }

                    @Override
                    public void onPaymentCancel(boolean isTxnInitiated) {
                        hideTransactionDetails();
                        // A user cancel and an SDK error record the order id as the transaction
                        // id, with code "TP" and type "CANCEL" or "ERROR".
                        recordPayment("C", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()), orderId, "TP", "CANCEL", "Manually cancelled the transaction.");
                        messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
                        messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        hideTransactionDetails();
                        recordPayment("E", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()), orderId, "TP", "ERROR", errorResponse.getErrorMessage());
                        messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
                        messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
                    }

                    @Override
                    public void setWebViewProperties(WebView webView, Object o) {
                    }

                    @Override
                    public void generateHash(
                            HashMap<String, String> valueMap, PayUHashGenerationListener hashGenerationListener) {
                        String hashName = valueMap.get("hashName");
                        String hashData = valueMap.get("hashString");
                        // Both hashName and hashString must be non-empty; in that case the hash is
                        // returned in a map keyed by hashName. Otherwise the listener is not
                        // called at all.
                        if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {
                            String hash = generateHashFromSDK(valueMap, saltId);
                            HashMap<String, String> dataMap = new HashMap<>();
                            dataMap.put(hashName, hash);
                            hashGenerationListener.onHashGenerated(dataMap);
                        }
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        // The checkout button clears the response text and runs the whole mode and vendor dispatch
        // again; the cancel button only finishes the activity.
        if (v.getId() == R.id.checkout_btn) {
            responseText.setText("");
            startPaymentByMode();
        }
        if (v.getId() == R.id.checkout_Cancel) {
            finish();
        }
    }

    /**
     * The view whose drawing becomes the PDF receipt in captureScreen.
     */
    private LinearLayout container;


    private ProgressDialog progressDialog;

    /**
     * Holds the container snapshot between captureScreen and captureAndSavePdf, which replaces it
     * with a copy scaled to the display size.
     */
    private Bitmap screenBitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_activity_checkout);

        // View models are created before anything else, because startPaymentByMode and the
        // callbacks that follow may call fetchCoupons, which uses them.
        initViewModels();

        // Extras are read only when the intent has any; otherwise the fields keep their defaults,
        // with vendorId and walletType starting as "".
        if (getIntent().getExtras() != null) {
            vcNo = getIntent().getStringExtra("EXTRA_VC_NO");

            smsId = getIntent().getStringExtra("EXTRA_SMS_ID");

            rechargerSmsId = getIntent().getStringExtra("EXTRA_RECHARGER_SMS_ID");

            amount = getIntent().getStringExtra("EXTRA_AMOUNT");

            orderId = getIntent().getStringExtra("EXTRA_ORDER_ID");

            paymentMode = getIntent().getStringExtra("EXTRA_PAYMENT_MODE");

            deepLink = getIntent().getStringExtra("EXTRA_DEEP_LINK");

            mobileNo = getIntent().getStringExtra("EXTRA_MOBILE_NO");

            email = getIntent().getStringExtra("EXTRA_EMAIL");

            vendorId = getIntent().getStringExtra("EXTRA_VENDOR_ID");

            saltId = getIntent().getStringExtra("EXTRA_SALT_ID");

            offerId = getIntent().getStringExtra("EXTRA_OFFER_ID");

            isPackageChange = getIntent().getBooleanExtra("EXTRA_IS_PACKAGE_CHANGE", false);

            isLoggedIn = getIntent().getBooleanExtra("EXTRA_IS_LOGGED_IN", false);

            merchantId = getIntent().getStringExtra("EXTRAS_MERCHANT_ID_OR_APP_ID");

            pgToken = getIntent().getStringExtra("EXTRAS_PG_TOKEN_OR_HASH");

            walletType = getIntent().getStringExtra("EXTRAS_WALLET_TYPE");

            // legacy callers send type, amount and rechargeId instead of the EXTRA_* keys
            if (amount == null) amount = getIntent().getStringExtra("amount");
            if (orderId == null) orderId = getIntent().getStringExtra("rechargeId");
            if (paymentMode == null) paymentMode = getIntent().getStringExtra("type");
            // Keeps vendorId non-null for the equalsIgnoreCase chain in startPaymentByMode.
            if (vendorId == null) vendorId = "";
        }

        successImage = findViewById(R.id.ivSuccess);
        paidSuccessText = findViewById(R.id.tvPaidSuccessfully);
        successDetailText = findViewById(R.id.tvSuccessDetail);
        customerIdLayout = findViewById(R.id.llCustomerId);
        transactionIdLayout = findViewById(R.id.llTransactionId);

        modeOfTransactionLayout = findViewById(R.id.llModeOfTransaction);
        subAmountLayout = findViewById(R.id.llsubAmt);
        gstLayout = findViewById(R.id.llGst);
        amountLayout = findViewById(R.id.llAmount);
        transactionDateLayout = findViewById(R.id.llTransactionDate);
        bannerImage = findViewById(R.id.ivBannerImage);
        referenceIdLayout = findViewById(R.id.llTransactionReferenceId);
        referenceIdText = findViewById(R.id.tvTransactionReferenceId);

        container = findViewById(R.id.container);

        nameText = findViewById(R.id.tvName);
        mobileText = findViewById(R.id.tvMobile);
        customerIdLabel = findViewById(R.id.tvCustomerIdLabel);
        customerIdText = findViewById(R.id.tvCustomerId);

        transactionIdText = findViewById(R.id.tvTransactionId);
        transactionModeText = findViewById(R.id.tvTransactionMode);
        amountText = findViewById(R.id.tvTransactionAmount);
        subAmountText = findViewById(R.id.tvSubcriAmount);
        gstAmountText = findViewById(R.id.tvGstAmount);
        transactionDateText = findViewById(R.id.tvTransactionDate);
        helpLineText = findViewById(R.id.tvHelpLine);
        missCallText = findViewById(R.id.tvMissCallNo);

        // Name, phone and customer id come from app prefs, not from the intent; the phone number
        // is shown masked in the same way as in populateAmounts.
        userName = AppPrefs.getString(PrefKeys.userNameKey(), "");
        userPhone = AppPrefs.getString(PrefKeys.mobileNoKey(), "");
        customerId = AppPrefs.getString(PrefKeys.customerIdKey(), "");

        primaryLayout = findViewById(R.id.primary_layout);

        String maskedMobile = "";
        try {
            if (userPhone != null && !userPhone.equalsIgnoreCase("")) {
                maskedMobile = userPhone;
                maskedMobile = CommonUtils.maskString(maskedMobile, 2, maskedMobile.length() - 2, '*');
            }
        } catch (Exception e) {
            e.printStackTrace();
            maskedMobile = userPhone;
        }

        nameText.setText("Hi " + userName);
        mobileText.setText(maskedMobile);
        customerIdText.setText(customerId);
        // A missing customer id relabels the row as "VC No" and shows the VC number followed by "
        // (guest)".
        if (customerId == null || customerId.equals("")) {
            customerIdLabel.setText("VC No");
            customerIdText.setText(vcNo + " (guest)");
        }
        customerName = AppPrefs.getString(PrefKeys.userNameKey(), "");
        // The device id is read only when READ_PHONE_STATE is already granted; otherwise it stays
        // null.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            deviceId = TelephonyManagerUtility.getDeviceId(CheckoutPreLoginActivity.this);
        }
        // Tablets are fixed to landscape, and other devices take the orientation that ignores the
        // sensor.
        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }
        intentOrderId = getIntent().getStringExtra("OrderId");

        progressDialog = AppUtils.createProgressDialog(this);
        // Dismissing right after creation makes sure the dialog starts hidden, whatever
        // createProgressDialog does.
        progressDialog.dismiss();
        responseText = findViewById(R.id.response_tv);
        responseLabelText = findViewById(R.id.response_label_tv);
        messageText = findViewById(R.id.text_msg);
        checkoutButton = findViewById(R.id.checkout_btn);
        cancelButton = findViewById(R.id.checkout_Cancel);
        buttonsLayout = findViewById(R.id.linearLayout_buttons);
        successLayout = findViewById(R.id.linearLayout_success);
        okButton = findViewById(R.id.button_ok);
        consentCheckBox = findViewById(R.id.consent_checkbox);
        checkoutScroll = findViewById(R.id.checkout_container);
        downloadReceiptText = findViewById(R.id.tvDownloadReceipt);

        String paymentType[] = {"All", "Cards", "Netbanking", "IMPS", "Wallet"};

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(CheckoutPreLoginActivity.this,
                android.R.layout.simple_spinner_item, paymentType);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        checkoutButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // This date is only a first value; the UPI result and showReceiptDetails replace it with
        // the transaction time.
        DateFormat dateFormat = new SimpleDateFormat("dd-M-yyyy");
        Date date = new Date();
        String formattedDate = dateFormat.format(date);
        transactionDateText.setText(formattedDate);
        // Runs after the views are found, because it writes to the amount, sub-amount, GST and
        // mobile text views.
        populateAmounts(amount);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Payment starts as soon as the screen is created, without waiting for the user to press
        // the checkout button.
        startPaymentByMode();

        okButton.setOnClickListener((view) -> onContinueClicked(view));

        // Consent is checked only for a logged-in user whose smsId equals rechargerSmsId, ignoring
        // case. A false answer shows the checkbox already checked, and onContinueClicked then
        // sends the consent.
        if (isLoggedIn && smsId.equalsIgnoreCase(rechargerSmsId)) {
            WhatsappConsentApi.updateWhatsappConsent(smsId, vcNo, mobileNo, new ResponseCallback<Boolean>() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                }

                @Override
                public void onRestResponse(Boolean consent) {
                    if (!consent) {
                        consentCheckBox.setVisibility(View.VISIBLE);
                        consentCheckBox.setChecked(true);
                    }
                }
            });
        }
        // Observers and remote config are set up after payment has started; LiveData still
        // delivers any result posted before observeViewModels.
        setupClickListeners();
        observeViewModels();
        setHelpText();
        fetchRemoteConfig();
    }

    private void setupClickListeners() {
        // Saving the receipt snapshots the current screen; it is meant for after a successful
        // payment, when showReceiptDetails has set the file name.
        downloadReceiptText.setOnClickListener(v -> {
            captureScreen(v);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1234 covers both UPI modes. The HDFC branch and the plain UPI branch differ
        // only in how a cancelled result without a clear status is handled.
        if (requestCode == 1234) {
            if (paymentMode.equalsIgnoreCase("HDFCUPI")) {
                if (resultCode == RESULT_OK) {
                    try {
                        // Any exception here, including a null result intent, falls to the failure
                        // UI without a backend record.
                        String status = data.getStringExtra("Status");
                        String txnId = data.getStringExtra("txnId");
                        // UPI results take the device time in "dd-MM-yyyy HH:mm" rather than a
                        // gateway time.
                        String date = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH).format(new Date());
                        transactionDateText.setText(date);
                        handlePaymentStatus(status, orderId, txnId);
                    } catch (Exception e) {
                        hideTransactionDetails();
                        Toast.makeText(getApplicationContext(), "Transaction Status - Failure", Toast.LENGTH_SHORT).show();
                        messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
                        messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    if (data != null) {

                        try {
                            String status = "";
                            // In the HDFC flow a cancelled result with no Status extra counts as
                            // "F". Only the listed failure words, ignoring case, update the UI;
                            // any other status leaves the screen unchanged.
                            if (data.hasExtra("Status")) {
                                status = data.getStringExtra("Status");
                            } else {
                                status = "F";
                            }
                            if (status != null && (status.equalsIgnoreCase("F") || status.equalsIgnoreCase("Failure") || status.equalsIgnoreCase("Failed") || status.equalsIgnoreCase("Fail"))) {
                                hideTransactionDetails();
                                primaryLayout.setVisibility(View.INVISIBLE);
                                Intent cancellationFeedBackActivityIntent = new Intent(CheckoutPreLoginActivity.this, CancellationFeedBackActivity.class);
                                cancellationFeedBackActivityIntent.putExtra("SMS_ID", smsId);
                                cancellationFeedBackActivityIntent.putExtra("OrderID", orderId);
                                startActivity(cancellationFeedBackActivityIntent);
                                Toast.makeText(getApplicationContext(), "Transaction Status - Failure", Toast.LENGTH_SHORT).show();

                                messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
                                messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
                            }
                        } catch (Exception e) {
                            hideTransactionDetails();
                            Toast.makeText(getApplicationContext(), "Transaction Status - Failure", Toast.LENGTH_SHORT).show();
                            messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
                            messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
                        }

                    } else {
                        messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
                        messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
                        Intent cancellationFeedBackActivityIntent = new Intent(this, CancellationFeedBackActivity.class);
                        cancellationFeedBackActivityIntent.putExtra("SMS_ID", smsId);
                        cancellationFeedBackActivityIntent.putExtra("OrderID", orderId);
                        startActivity(cancellationFeedBackActivityIntent);
                    }
                }
            } else {

                if (resultCode == RESULT_OK) {
                    try {
                        String status = data.getStringExtra("Status");
                        String txnId = data.getStringExtra("txnId");
                        String date = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH).format(new Date());
                        transactionDateText.setText(date);
                        handlePaymentStatus(status, orderId, txnId);
                    } catch (Exception e) {
                        hideTransactionDetails();
                        Toast.makeText(getApplicationContext(), "Transaction Status - Failure", Toast.LENGTH_SHORT).show();
                        messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
                        messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    if (data != null) {
                        String status = null;
                        if (data.hasExtra("Status"))
                            status = data.getStringExtra("Status");

                        String msg = "";
                        if (data.hasExtra("ApprovalRefNo"))
                            msg = data.getStringExtra("ApprovalRefNo");
                        else if (data.hasExtra("txnRef"))
                            msg = data.getStringExtra("txnRef");

                        // Unlike the HDFC branch, a missing Status stays null and "F" is not in
                        // the list, so a cancelled result carrying either one leaves the screen
                        // unchanged.
                        if (status != null && (status.equalsIgnoreCase("Failure") || status.equalsIgnoreCase("Failed") || status.equalsIgnoreCase("Fail"))) {
                            hideTransactionDetails();
                            primaryLayout.setVisibility(View.INVISIBLE);
                            Intent cancellationFeedBackActivityIntent = new Intent(CheckoutPreLoginActivity.this, CancellationFeedBackActivity.class);
                            cancellationFeedBackActivityIntent.putExtra("SMS_ID", smsId);
                            cancellationFeedBackActivityIntent.putExtra("OrderID", orderId);
                            startActivity(cancellationFeedBackActivityIntent);
                            Toast.makeText(getApplicationContext(), "Transaction Status - Failure", Toast.LENGTH_SHORT).show();

                            messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
                            messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
                        }
                    } else {
                        messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
                        messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
                        Intent cancellationFeedBackActivityIntent = new Intent(this, CancellationFeedBackActivity.class);
                        cancellationFeedBackActivityIntent.putExtra("SMS_ID", smsId);
                        cancellationFeedBackActivityIntent.putExtra("OrderID", orderId);
                        startActivity(cancellationFeedBackActivityIntent);
                    }
                }
                // Set after both the OK and the cancelled cases of the plain UPI flow, including
                // when the result code is neither.
                paymentOrderId = orderId;
            }
        } else if (requestCode == belbevelRequestCode) {
            // The time and identifier are extracted once, before the result code is checked, so
            // the error and cancel records reuse them; they stay "" when the extra or the Checkout
            // object is missing.
            String checksum = "";
            String date_time = "";
            if (data != null && data.hasExtra("checkoutData")) {
                Checkout checkoutData = (Checkout) data.getSerializableExtra("checkoutData");
                if (checkoutData != null) {
                    date_time = checkoutData.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getDateTime();
                    checksum = checkoutData.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getIdentifier();
                }
            }
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        Checkout checkout = (Checkout) data.getSerializableExtra("checkoutData");
                        String statusCode = checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getStatusCode();
                        String statusMessage = checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getStatusMessage();
                        paymentOrderId = checkout.getMerchantResponsePayload().getMerchantTransactionIdentifier();
                        // Success requires a status code containing "0300" and a status message
                        // containing lowercase "success", since contains is case-sensitive;
                        // anything else is recorded as "F".
                        if (statusCode.contains("0300") && statusMessage.contains("success")) {
                            recordPayment("S", date_time, checksum, "TP", "Card", statusMessage);
                            String txnId = checkout.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getIdentifier();
                            buttonsLayout.setVisibility(View.GONE);
                            successLayout.setVisibility(View.VISIBLE);
                            if (txnId == null || txnId.isEmpty()) {
                                transactionIdLayout.setVisibility(View.GONE);
                                subAmountLayout.setVisibility(View.GONE);
                                gstLayout.setVisibility(View.GONE);
                            } else {
                                transactionIdText.setText(txnId);
                                transactionIdLayout.setVisibility(View.VISIBLE);
                                subAmountLayout.setVisibility(View.VISIBLE);
                                gstLayout.setVisibility(View.VISIBLE);
                            }
                            messageText.setText("Your transaction is successful.");
                            messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Green));
                            showSuccessDetails();
                        } else {
                            hideTransactionDetails();
                            recordPayment("F", date_time, checksum, "TP", "FAILED", statusMessage);
                            messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
                            messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
                        }
                    } catch (Exception e) {
                        // Any exception, such as a missing payload part, is only printed, leaving
                        // the screen as it was.
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == -2) {
                hideTransactionDetails();
                messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
                messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
                // Result code -2 is handled as an error. With both error extras present, the
                // description is recorded and shown in a toast; otherwise a generic message is
                // recorded.
                if (data.hasExtra("error_code") && data.hasExtra("error_description")) {
                    String errorCode = data.getStringExtra("error_code");
                    String errorDesc = data.getStringExtra("error_description");
                    recordPayment("E", date_time, checksum, "TP", "ERROR", errorDesc);
                    Toast.makeText(getApplicationContext(), "Error: " + errorCode + " - " + errorDesc, Toast.LENGTH_SHORT).show();
                } else {
                    recordPayment("E", date_time, checksum, "TP", "ERROR", "Transaction failed due to other reason.");
                }
            } else if (resultCode == RESULT_CANCELED) {
                hideTransactionDetails();
                recordPayment("C", date_time, checksum, "TP", "CANCEL", "Manually cancelled the transaction.");
                messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
                messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
            }
        } else if (requestCode == com.cashfree.pg.CFPaymentService.REQ_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                CommonUtils.trackEvent("checkout", "cash free bundle is : " + bundle.toString());


                // This local orderId shadows the field, so the transaction row shows the id that
                // Cashfree returned; referenceId is what gets recorded as the transaction id.
                String orderId = bundle.getString("orderId");
                String txTime = bundle.getString("txTime");
                String referenceId = bundle.getString("referenceId");
                String txType = bundle.getString("type");
                // A missing payment type is recorded as "FAILED", whatever txStatus says.
                if (txType == null)
                    txType = "FAILED";
                String txMsg = bundle.getString("txMsg");
                String signature = bundle.getString("signature");
                String orderAmount = bundle.getString("orderAmount");
                String txStatus = bundle.getString("txStatus");

                // SUCCESS, FAILED and CANCELLED, ignoring case, map to "S", "F" and "C"; any other
                // txStatus is recorded as "E".
                if (txStatus.equalsIgnoreCase("SUCCESS")) {
                    recordPayment("S", txTime, referenceId, "CF", txType, txStatus);

                    buttonsLayout.setVisibility(View.GONE);
                    successLayout.setVisibility(View.VISIBLE);
                    if (orderId == null || orderId.isEmpty()) {
                        transactionIdLayout.setVisibility(View.GONE);
                        subAmountLayout.setVisibility(View.GONE);
                        gstLayout.setVisibility(View.GONE);
                    } else {
                        transactionIdText.setText(orderId);
                        transactionIdLayout.setVisibility(View.VISIBLE);
                        subAmountLayout.setVisibility(View.VISIBLE);
                        gstLayout.setVisibility(View.VISIBLE);
                    }

                    messageText.setText("Your transaction is successful.");
                    messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Green));

                    showSuccessDetails();
                } else if (txStatus.equalsIgnoreCase("FAILED")) {
                    hideTransactionDetails();
                    recordPayment("F", txTime, referenceId, "CF", txType, txStatus);

                    messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
                    messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
                } else if (txStatus.equalsIgnoreCase("CANCELLED")) {
                    hideTransactionDetails();
                    recordPayment("C", txTime, referenceId, "CF", txType, "Manually cancelled the transaction.");
                    messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
                    messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
                } else {
                    hideTransactionDetails();
                    recordPayment("E", txTime, referenceId, "CF", txType, txStatus);

                    messageText.setText("Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status.");
                    messageText.setTextColor(ContextCompat.getColor(CheckoutPreLoginActivity.this, R.color.Red));
                }
            }
        } else if (requestCode == 55566) {
            // Starts from an empty PaytmResponse, so the status chain below reads that default
            // when the "response" extra is missing or empty.
            PaytmResponse paytmResponse = new PaytmResponse();
            if (data != null) {
                Bundle bundle = data.getExtras();
                String responseString = bundle.getString("response");
                if (responseString != null && responseString.length() != 0)
                    paytmResponse = new Gson().fromJson(responseString, PaytmResponse.class);

                for (String key : bundle.keySet()) {
                    if (bundle.getString(key) != null) {
                        CommonUtils.trackEvent("PAYTMOnActRes", "" + key + " : " + bundle.getString(key));
                    }
                }
                // Statuses map as in the Paytm callback; only TXN_SUCCESS keeps the gateway's
                // TXNDATE, and the others use the device time.
                if (paytmResponse.getSTATUS().equalsIgnoreCase("TXN_SUCCESS")) {
                    recordPayment("S", paytmResponse.getTXNDATE(), paytmResponse.getTXNID(), "PT", paytmResponse.getGATEWAYNAME(), paytmResponse.getSTATUS());
                } else if (paytmResponse.getSTATUS().equalsIgnoreCase("")) {
                    recordPayment("C", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()), paytmResponse.getTXNID(), "PT", paytmResponse.getGATEWAYNAME(), "Manually cancelled the transaction.");
                } else if (paytmResponse.getSTATUS().equalsIgnoreCase("TXN_FAILURE")) {
                    recordPayment("F", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()), paytmResponse.getTXNID(), "PT", paytmResponse.getGATEWAYNAME(), paytmResponse.getSTATUS());
                } else {
                    recordPayment("E", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()), paytmResponse.getTXNID(), "PT", paytmResponse.getGATEWAYNAME(), paytmResponse.getSTATUS());
                }
            }
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home navigation is ignored while messageText is visible. The method returns true in
        // every case, so no menu item falls through to the default handling.
        if (messageText.getVisibility() != View.VISIBLE)
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the window goes away avoids a leaked
        // window error.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtils.trackEvent("checkout", "On resume called");
        // Reverses onStop and the failure paths that set the layout to INVISIBLE before opening
        // the feedback screen.
        primaryLayout.setVisibility(View.VISIBLE);
    }

    // Hide the screen content while the activity is not visible
    @Override
    protected void onStop() {
        // Pairs with onResume: the content stays hidden until the activity is visible again.
        super.onStop();
        primaryLayout.setVisibility(View.INVISIBLE);
    }

}
