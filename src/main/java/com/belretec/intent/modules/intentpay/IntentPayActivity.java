/*
 * Runs a payment screen. onCreate reads the launching extras into fields and into the presenter's
 * local data, shows the amount, payee name and logo, and starts the presenter only if validation
 * passes. FetchAppsTask, started from onNetworkChanged when a network is available, posts an
 * encrypted pipe-joined request and parses the decrypted pipe-separated reply. A success status
 * goes through onAppsFetched to buildUpiIntents and populateAppList, which fill the RecyclerView
 * with payment intents; otherwise the reply fields are returned to the caller. onActivityResult
 * routes each child screen's result by request code to the presenter, the collect flow or back to
 * the caller.
 */
package com.belretec.intent.modules.intentpay;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.R;
import com.belretec.intent.common.AppConstants;
import com.belretec.intent.common.BaseActivity;
import com.belretec.intent.common.ErrorLogger;
import com.belretec.intent.common.data.models.AppLocalData;
import com.belretec.intent.common.data.models.WhiteListAppDetails;
import com.belretec.intent.common.dialog.DialogHelper;
import com.belretec.intent.modules.checkvpa.CheckVirtualAddress;
import com.belretec.intent.modules.collect.CollectRequestActivity;
import com.belretec.intent.modules.receipt.IntentPayReceiptActivity;
import com.belretec.intent.modules.status.TransactionStatusActivity;
import com.belretec.intent.utils.CommonUtils2;
import com.belretec.intent.utils.CryptoHelper;
import com.belretec.intent.utils.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements IntentPayContract.View2 so the presenter can call back into this screen (receipt, VPA
 * check, messages and the has* input checks); the view fields below are assigned by
 * IntentPayActivity_ViewBinding.
 */
public class IntentPayActivity extends BaseActivity implements IntentPayContract.View2 {

    private static final String TAG = IntentPayActivity.class.getSimpleName();

    /**
     * View fields are package-private so the binding class in this package can assign and clear
     * them.
     */
    RecyclerView recyclerView;
    TextView amountTextView;
    TextView payeeNameTextView;
    TextView merchantTxnIdTextView;
    TextView payusinglabelTextView;
    ImageView merchantImageView;
    LinearLayout merchantImageLinearLayout;

    /**
     * Used as the key both to encrypt the fetch request and to decrypt its reply, and passed on to
     * the collect request.
     */
    private String merchantKey;
    private String payeeVirtualAddress;
    private String merchantId;
    /**
     * Not read from the extras: onCreate fills it from CommonUtils2.generateTxnId on every launch.
     */
    private String merchantTxnId;
    private String amount;
    /**
     * Sent as the fifth request field and forwarded as add2 of a collect request.
     */
    private String whitelistedAccounts;
    /**
     * Compared, ignoring case, with the intentsdk_collect string to choose the collect-only list
     * in onAppsFetched.
     */
    private String intentOrCollect;
    private String txnNote;
    private String refUrl;
    private String currency;
    private String expiryTime;
    private String payerVirtualAddress;
    /**
     * Set from reply field 10 after a successful fetch; launchCollectRequest reads it, so it stays
     * null until a fetch succeeds.
     */
    private String merchantCategoryCode;
    private String merchantPriSecKey;
    /**
     * Built from the extras in onCreate; the presenter keeps its own separate AppLocalData built
     * from the same extras.
     */
    AppLocalData localData;
    private String payeeName;
    private String add1;
    private String add2;
    private String add3;
    private String add4;
    private String add5;
    private String add6;
    private String add7;
    private String add8;
    private String add9;
    private String add10;
    /**
     * Comma-separated priorities read from the "seqeunceNo" extra key; sequenceNos stays null when
     * it is empty.
     */
    private String sequenceNo;
    private String orderNo;
    private String[] sequenceNos;

    private AppListAdapter appAdapter;

    private IntentPayContract.Presenter presenter;

    /**
     * In collect mode the list gets one extra Intent whose package is the intentsdk_collect string
     * and whose "type" extra is 1, while UPI intents from buildUpiIntents carry type 0.
     */
    private void populateAppList(final List<Intent> appList, boolean isCollect) {
        if (isCollect) {
            payusinglabelTextView.setVisibility(View.GONE);
            Intent collect = new Intent();
            collect.setPackage(getResources().getString(R.string.intentsdk_collect));
            collect.putExtra("type", 1);
            appList.add(collect);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter reports two events: an app picked from the list, and a payer VPA typed in
        // for a collect request.
        appAdapter = new AppListAdapter(this, appList, new AppSelectionListener() {
            @Override
            public void onAppSelected(Intent intent) {
                try {
                    Intent statusIntent = new Intent(IntentPayActivity.this, TransactionStatusActivity.class);
                    statusIntent.putExtra(Intent.EXTRA_INTENT, intent);
                    // Order number and both spellings of the transaction id are written into the
                    // presenter's data before it is bundled, so the status screen receives them.
                    AppLocalData appLocalData = presenter.getLocalData();
                    appLocalData.orderNo = orderNo;
                    appLocalData.merchantTxnID = merchantTxnId;
                    appLocalData.merchantTxnId = merchantTxnId;
                    appLocalData.expiryTime = expiryTime;
                    statusIntent.putExtras(toBundle(appLocalData));
                    // Request code 2 comes back through onActivityResult to presenter.onResult.
                    startActivityForResult(statusIntent, 2);

                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }

            @Override
            public void onVpaEntered(String virtualAddress) {
                // Stored before verification because launchCollectRequest later reads this field
                // as the payer address.
                IntentPayActivity.this.payerVirtualAddress = virtualAddress;
                presenter.verifyVpa(virtualAddress);
            }
        });
        recyclerView.setAdapter(appAdapter);
    }

    @Override
    public void openReceiptScreen(Bundle bundle, int requestType) {
        // Updates the presenter's data the same way as an app selection; request code 3 later
        // finishes with the receipt's extras.
        AppLocalData appLocalData = presenter.getLocalData();
        appLocalData.orderNo = orderNo;
        appLocalData.merchantTxnId = appLocalData.merchantTxnID = merchantTxnId;
        // Overwrites any txnAmount already in the bundle with the amount from the launching
        // extras.
        bundle.putString("txnAmount", amount);
        bundle.putInt("requestType", requestType);
        Intent intent = new Intent(this, IntentPayReceiptActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3);
    }

    /**
     * Always returns RESULT_OK, so the outcome is carried only by the "status" and "statusDesc"
     * extras; fields this screen never learned are empty strings, and only add1 to add5 are passed
     * back.
     */
    public void finishWithStatus(String status, String message) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The generated merchant transaction id is reported under the "orderNo" key.
        bundle.putString("orderNo", presenter.getLocalData().merchantTxnId);
        bundle.putString("pgMeTrnRefNo", "");
        bundle.putString("txnAmount", presenter.getLocalData().amount);
        bundle.putString("status", status);
        bundle.putString("statusDesc", message);
        bundle.putString("payerVA", "");
        bundle.putString("payeeVA", "");
        bundle.putString("responsecode", "");
        bundle.putString("approvalCode", "");
        bundle.putString("npciTxnId", "");
        bundle.putString("refId", "");
        bundle.putString("custRefNo", "");
        bundle.putString("add1", presenter.getLocalData().add1);
        bundle.putString("add2", presenter.getLocalData().add2);
        bundle.putString("add3", presenter.getLocalData().add3);
        bundle.putString("add4", presenter.getLocalData().add4);
        bundle.putString("add5", presenter.getLocalData().add5);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The whitelist is ignored in collect mode; in any other mode buildUpiIntents is called with
     * isCollect true, so the collect entry is appended there as well.
     */
    public void onAppsFetched(ArrayList<WhiteListAppDetails> whiteListApps, String[] response) {
        if (intentOrCollect.equalsIgnoreCase(getResources().getString(R.string.intentsdk_collect))) {
            populateAppList(new ArrayList<Intent>(), true);
        } else {
            buildUpiIntents(whiteListApps, response, true);
        }
    }

    /**
     * Replaced with a new list at the start of each onPostExecute; parameters of the same name in
     * the methods below shadow it.
     */
    private ArrayList<WhiteListAppDetails> whiteListApps;

    /**
     * Runs the network call off the UI thread and handles the reply in onPostExecute on the UI
     * thread.
     */
    public class FetchAppsTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            StringBuilder reqMsg = new StringBuilder();
            // Sixteen fields joined with "|"; a null field is appended as the text "null" by
            // StringBuilder.
            reqMsg.append(merchantId)
                    .append("|")
                    .append(orderNo)
                    .append("|")
                    .append(merchantTxnId)
                    .append("|")
                    .append(amount)
                    .append("|")
                    .append(whitelistedAccounts)
                    .append("|")
                    .append(merchantPriSecKey)
                    .append("|")
                    .append(add1)
                    .append("|")
                    .append(add2)
                    .append("|")
                    .append(add3)
                    .append("|")
                    .append(add4)
                    .append("|")
                    .append(add5)
                    .append("|")
                    .append(add6)
                    .append("|")
                    .append(add7)
                    .append("|")
                    .append(add8)
                    .append("|")
                    .append(add9)
                    .append("|")
                    .append(add10);
            try {
                CryptoHelper cryptoHelper = new CryptoHelper();
                // Only the encrypted message and the plain merchant id are sent in the JSON body.
                String request = cryptoHelper.encrypt(reqMsg.toString(), merchantKey);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("requestMsg", request);
                jsonObject.put("pgMerchantId", merchantId);
                String response = new HttpRequest().execute(CommonUtils2.FETCH_APPS_URL, "POST", jsonObject.toString());
                // Any failure in encrypting, posting or decrypting is logged and yields an empty
                // string, which onPostExecute then treats as a malformed reply.
                return cryptoHelper.decrypt(response.trim(), merchantKey);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Reset on every run so a repeated fetch does not add to the previous list.
            whiteListApps = new ArrayList<>();
            // A reply equal to "MC12", ignoring case, ends the screen through finishWithSslError
            // before any parsing.
            if (s != null && s.equalsIgnoreCase("MC12")) {
                finishWithSslError();
                hideErrorDialog();
                return;
            }
            hideErrorDialog();
            try {
                // Response fields are pipe-separated; index 4 is the status, index 9 the whitelisted app list
                String[] response = s.split("\\|", -1);
                // The -1 limit keeps trailing empty fields; a reply with fewer fields than an
                // index read below throws and falls to the catch, e.g. an empty reply splits to
                // one element and response[4] fails.
                if (response[4].equalsIgnoreCase(getResources().getString(R.string.intentsdk_s))) {
                    // An empty field 9 or the literal "null" leaves whiteListApps empty, which
                    // makes buildUpiIntents offer every installed UPI handler.
                    if (!TextUtils.isEmpty(response[9])) {
                        if (!response[9].equalsIgnoreCase("null")) {
                            JSONArray appList = new JSONArray(response[9]);
                            // Orders apps by the caller's sequence: for each sequence number, the
                            // first app whose priority matches is taken. E.g. sequence "2,1" with
                            // priorities 1, 2, 3 gives [2, 1], and priority 3 is dropped; a
                            // repeated sequence number is skipped.
                            if (sequenceNos != null && sequenceNos.length != 0) {
                                List<String> priorties = new ArrayList<>();
                                for (int j = 0; j < sequenceNos.length; j++) {
                                    for (int i = 0; i < appList.length(); i++) {
                                        WhiteListAppDetails whiteListAppDetails = null;
                                        JSONObject object = appList.getJSONObject(i);
                                        if (String.valueOf(object.getInt("priority")).trim().equalsIgnoreCase(sequenceNos[j].trim())) {
                                            if (!priorties.contains(sequenceNos[j])) {
                                                priorties.add(sequenceNos[j]);
                                                whiteListAppDetails = new WhiteListAppDetails(object.getString("packageName"), object.getInt("priority"));
                                                whiteListApps.add(whiteListAppDetails);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // If no priority matched any sequence number, every app is kept in
                                // the order the server sent.
                                if (whiteListApps.isEmpty()) {
                                    for (int i = 0; i < appList.length(); i++) {
                                        WhiteListAppDetails whiteListAppDetails = null;
                                        JSONObject object = appList.getJSONObject(i);
                                        whiteListAppDetails = new WhiteListAppDetails(object.getString("packageName"), object.getInt("priority"));
                                        whiteListApps.add(whiteListAppDetails);
                                    }
                                }
                            } else {
                                for (int i = 0; i < appList.length(); i++) {
                                    WhiteListAppDetails whiteListAppDetails = null;
                                    JSONObject object = appList.getJSONObject(i);
                                    whiteListAppDetails = new WhiteListAppDetails(object.getString("packageName"), object.getInt("priority"));
                                    whiteListApps.add(whiteListAppDetails);
                                }
                            }
                        }
                    }
                    // Reply field 10 is stored after the list is built; buildUpiIntents reads the
                    // same field directly from the array.
                    IntentPayActivity.this.onAppsFetched(whiteListApps, response);
                    merchantCategoryCode = response[10];
                } else {
                    // Any non-success status ends the screen, passing all 21 reply fields back
                    // under fixed keys.
                    Intent mResultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("MeTrnRefNo", response[0]);
                    bundle.putString("orderNo", response[1]);
                    bundle.putString("amount", response[2]);
                    bundle.putString("date", response[3]);
                    bundle.putString("status", response[4]);
                    bundle.putString("statusdesc", response[5]);
                    bundle.putString("txnId", response[6]);
                    bundle.putString("payeevpa", response[7]);
                    bundle.putString("payeename", response[8]);
                    bundle.putString("intentPackageString", response[9]);
                    bundle.putString("merchantCategoryCode", response[10]);
                    bundle.putString("add1", response[11]);
                    bundle.putString("add2", response[12]);
                    bundle.putString("add3", response[13]);
                    bundle.putString("add4", response[14]);
                    bundle.putString("add5", response[15]);
                    bundle.putString("add6", response[16]);
                    bundle.putString("add7", response[17]);
                    bundle.putString("add8", response[18]);
                    bundle.putString("add9", response[19]);
                    bundle.putString("add10", response[20]);
                    mResultIntent.putExtras(bundle);
                    setResult(RESULT_OK, mResultIntent);
                    finish();
                }
            } catch (Exception e) {
                // Parsing, JSON and index errors all end with the mc05 status and the
                // technical-error message.
                finishWithStatus(getResources().getString(R.string.intentsdk_mc05), getResources().getString(R.string.intentsdk_technical_error));
            }
        }
    }

    /**
     * Builds the UPI pay URI from response fields: 7 is the payee VPA, 2 the amount, 1 the
     * transaction reference and 10 the merchant code. Only the payee name and the note are URL
     * encoded. The local amount variable hides the field of the same name.
     */
    public void buildUpiIntents(ArrayList<WhiteListAppDetails> whiteListApps, String[] responseFields, boolean isCollect) {
        String payeeVpa = responseFields[7];
        String amount = responseFields[2];
        String transactionId = responseFields[1];
        // An empty refUrl falls back to AppConstants.DEFAULT_REF_URL.
        String updateUrl = TextUtils.isEmpty(IntentPayActivity.this.refUrl) ? AppConstants.DEFAULT_REF_URL : IntentPayActivity.this.refUrl;
        String payeeName = presenter.getLocalData().payeeName;
        String upiUri = "upi://pay?pa=" + payeeVpa +
                "&pn=" + Uri.encode(payeeName) +
                "&mc=" + responseFields[10] +
                "&tr=" + transactionId +
                "&tn=" + Uri.encode(txnNote) +
                "&am=" + amount +
                "&mam=&cu=" + currency +
                "&url=" + updateUrl;
        List<Intent> appList = new ArrayList<>();
        Intent payIntent = new Intent(Intent.ACTION_VIEW);
        payIntent.setData(Uri.parse(upiUri));
        final List<ResolveInfo> appsList = getPackageManager().queryIntentActivities(payIntent, 0);
        // With no handler a toast is shown, but populateAppList still runs, so the collect entry
        // can still appear.
        if (appsList.isEmpty()) {
            showToast(R.string.intentsdk_no_app_listed);
        } else if (whiteListApps.isEmpty()) {
            for (int i = 0; i < appsList.size(); i++) {
                ResolveInfo pin = appsList.get(i);
                String packageName = pin.activityInfo.packageName;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(upiUri));
                intent.setPackage(packageName);
                intent.setFlags(0);
                intent.putExtra("type", 0);
                appList.add(intent);
            }
        } else {
            // The whitelist is the outer loop, so the list follows whitelist order; package names
            // match ignoring case after trimming, and a package listed twice appears twice.
            for (int j = 0; j < whiteListApps.size(); j++) {
                for (int i = 0; i < appsList.size(); i++) {
                    ResolveInfo pin = appsList.get(i);
                    String packageName = pin.activityInfo.packageName;
                    if (packageName.equalsIgnoreCase(whiteListApps.get(j).getPackageName().trim())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(upiUri));
                        intent.putExtra("type", 0);
                        intent.setPackage(packageName);
                        appList.add(intent);
                    }
                }
            }
        }

        populateAppList(appList, isCollect);
    }

    @Override
    public void openVpaCheck(AppLocalData appLocalData) {
        ErrorLogger.log(TAG,appLocalData.toString());
        Intent intent = new Intent(this, CheckVirtualAddress.class);
        intent.putExtras(toBundle(appLocalData));
        startActivityForResult(intent, 1);
    }

    /**
     * Expects Base64 image bytes. Invalid Base64 is caught and hides the logo, while bytes that
     * decode to no bitmap leave an empty image view visible.
     */
    public void showMerchantLogo(String logoBytes) {
        try {
            if (!TextUtils.isEmpty(logoBytes)) {
                setMerchantImageVisible(true);
                byte[] bytes = Base64.decode(logoBytes, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                merchantImageView.setImageBitmap(decodedByte);
            } else {
                setMerchantImageVisible(false);
            }
        } catch (Exception e) {
            setMerchantImageVisible(false);
            ErrorLogger.logException(e);
        }
    }

    /**
     * Text is left-aligned beside a visible logo and centred when the logo is hidden.
     */
    private void setMerchantImageVisible(boolean visible) {
        if (visible) {
            merchantImageLinearLayout.setVisibility(View.VISIBLE);
            payeeNameTextView.setGravity(Gravity.LEFT);
            merchantTxnIdTextView.setGravity(Gravity.LEFT);
        } else {
            merchantImageLinearLayout.setVisibility(View.GONE);
            payeeNameTextView.setGravity(Gravity.CENTER);
            merchantTxnIdTextView.setGravity(Gravity.CENTER);
        }
    }

    public void setPayeeName(String payeeName) {
        payeeNameTextView.setText(payeeName);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onNetworkChanged() {
        // The fetching dialog is opened before the task starts and closed in onPostExecute.
        if (CommonUtils2.isNetworkAvailable(this)) {
            showErrorDialog(R.string.intentsdk_fetching_application);
            new FetchAppsTask().execute();
        } else {
            showAlert(getString(R.string.intentsdk_please_check_network));
        }
    }

    @Override
    public boolean isNetworkTypeChanged() {
        // Returns true whenever a merchant id was supplied, whatever the network state.
        return !TextUtils.isEmpty(merchantId);
    }

    /**
     * These checks report whether each sanitized extra is non-empty.
     */
    @Override
    public boolean hasMerchantKey() {
        return !TextUtils.isEmpty(merchantKey);
    }

    @Override
    public boolean hasOrderNo() {
        return !TextUtils.isEmpty(orderNo);
    }

    @Override
    public boolean hasAmount() {
        return !TextUtils.isEmpty(amount);
    }

    @Override
    public boolean hasPayeeVpa() {
        return !TextUtils.isEmpty(payeeVirtualAddress);
    }

    @Override
    public boolean hasTxnNote() {
        return !TextUtils.isEmpty(txnNote);
    }

    // Starts a collect request for the verified payer VPA
    private void launchCollectRequest(String userName) {
        // Builds a fresh AppLocalData rather than the presenter's. add1 is fixed to "Collect" and
        // add2 carries the whitelisted accounts, so the caller's add1 and add2 are not passed, and
        // unknown account details are empty strings.
        AppLocalData localData1 = new AppLocalData();
        localData1.mid = localData1.merchantId = merchantId;
        localData1.merchantKey = merchantKey;
        localData1.merchantTxnId = merchantTxnId;
        localData1.payerVA = payerVirtualAddress;
        localData1.amount = amount;
        localData1.txnNote = txnNote;
        localData1.expiryType = "EXPAFT";
        // Uses "3" when the presenter's data has no expiry time.
        localData1.expiryTime = TextUtils.isEmpty(presenter.getLocalData().expiryTime) ? "3" : presenter.getLocalData().expiryTime;
        localData1.merchantCatCode = merchantCategoryCode;
        localData1.payerName = userName;
        localData1.payerAccntNo = "";
        localData1.payerIFSC = "";
        localData1.payerMobileNo = "";
        localData1.payerMMID = "";
        localData1.payerAadhaarNo = "";
        localData1.payeeVA = payeeVirtualAddress;
        localData1.payeeAccntNo = "";
        localData1.payeeIFSC = "";
        localData1.payeeAadhaarNo = "";
        localData1.payeeMobileNo = "";
        localData1.payeeMMID = "";
        localData1.add1 = "Collect";
        localData1.add2 = whitelistedAccounts;
        localData1.add3 = add3;
        localData1.add4 = add4;
        localData1.add5 = add5;
        localData1.add6 = add6;
        localData1.add7 = add7;
        localData1.add8 = add8;
        localData1.add9 = add9;
        localData1.add10 = add10;

        Intent collectIntent = new Intent(this, CollectRequestActivity.class);
        collectIntent.putExtras(toBundle(localData1));
        // Request code 111 is routed to presenter.onResult like the status screen's.
        startActivityForResult(collectIntent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any progress dialog is closed before the result is routed.
        hideProgressDialog();
        // 1: VPA check, 2: transaction status, 3: receipt, 111: collect request
        switch (requestCode) {
            case 2:
            case 111:
                presenter.onResult(data.getExtras(), requestCode);
                break;
            case 3:
                finishWithResult(data.getExtras());
                break;
            case 1:
                Bundle bundle = data.getExtras();
                ErrorLogger.log(TAG, "status : " + bundle.getString("status"));
                ErrorLogger.log(TAG, "statusDesc : " + bundle.getString("statusDesc"));
                // Continues to the collect request only when the status is "VE" or "S"; every
                // other status shows the VPA-not-available dialog.
                if (bundle.getString("status").equals("VE")
                        || !bundle.getString("status").equals("VN") && bundle.getString("status").equals("S")) {
                    // The masked name from the check becomes the payer name both in the
                    // presenter's data and in the collect request.
                    presenter.getLocalData().payerName=bundle.getString("maskName");
                    launchCollectRequest(bundle.getString("maskName"));
                } else {
                    DialogHelper.showDialog(this, getString(R.string.intentsdk_vpa_not_available), getString(R.string.intentsdk_okay));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is not a plain finish; the presenter's data is handed to cancelTransaction.
        cancelTransaction(presenter.getLocalData());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intentsdk_activity_intentpay);
        // The presenter is created before the extras are read, so setLocalData below has a target.
        presenter = new IntentPayPresenterImpl(this);
        whiteListApps = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            localData = toLocalData(bundle);
            // A second toLocalData call, so the presenter and the localData field hold separate
            // objects.
            presenter.setLocalData(toLocalData(getIntent().getExtras()));
            payeeVirtualAddress = CommonUtils2.sanitize(bundle.getString("virtualAddress"));
            txnNote = CommonUtils2.sanitize(bundle.getString("txnNote"));
            merchantId = CommonUtils2.sanitize(bundle.getString("mid"));
            merchantKey = CommonUtils2.sanitize(bundle.getString("merchantKey"));
            // A new id is generated on every onCreate rather than taken from the extras.
            merchantTxnId = CommonUtils2.generateTxnId();
            orderNo = CommonUtils2.sanitize(bundle.getString("orderNo"));
            merchantTxnIdTextView.setText(getResources().getString(R.string.intentsdk_Ref_id)+orderNo);
            // The extra key is spelled "seqeunceNo", and the value is split on commas without
            // trimming; the match in FetchAppsTask trims instead.
            sequenceNo = CommonUtils2.sanitize(bundle.getString("seqeunceNo"));
            if (!TextUtils.isEmpty(sequenceNo)) {
                sequenceNos = sequenceNo.split(",");
            }
            merchantPriSecKey = CommonUtils2.sanitize(bundle.getString("merchantPriSecKey"));
            amount = CommonUtils2.sanitize(bundle.getString("amount"));
            whitelistedAccounts = CommonUtils2.sanitize(bundle.getString("whitelistedAccnts"));
            intentOrCollect = CommonUtils2.sanitize(bundle.getString("intentorCollect"));
            refUrl = CommonUtils2.sanitize(bundle.getString("refurl"));
            currency = CommonUtils2.sanitize(bundle.getString("currency"));
            expiryTime = CommonUtils2.sanitize(bundle.getString("expiryTime"));
            payeeName = CommonUtils2.sanitize(bundle.getString("payeeName"));
            add1 = CommonUtils2.sanitize(bundle.getString("add1"));
            add2 = CommonUtils2.sanitize(bundle.getString("add2"));
            add3 = CommonUtils2.sanitize(bundle.getString("add3"));
            add4 = CommonUtils2.sanitize(bundle.getString("add4"));
            add5 = CommonUtils2.sanitize(bundle.getString("add5"));
            add6 = CommonUtils2.sanitize(bundle.getString("add6"));
            add7 = CommonUtils2.sanitize(bundle.getString("add7"));
            add8 = CommonUtils2.sanitize(bundle.getString("add8"));
            // add9 and add10 go through sanitizeExtra instead of sanitize.
            add9 = CommonUtils2.sanitizeExtra(bundle.getString("add9"));
            add10 = CommonUtils2.sanitizeExtra(bundle.getString("add10"));
            amountTextView.setText(formatCurrency(defaultIfEmpty(amount)));
            setPayeeName(payeeName);
            showMerchantLogo(bundle.getString("logoByteCode"));

            // Only validated input starts the presenter; a missing bundle or failed validation
            // falls through to the invalid-parameters result.
            if (presenter.validateInputs()) {
                presenter.start();
                return;
            }
        }
        finishWithStatus(getResources().getString(R.string.intentsdk_f), getResources().getString(R.string.intentsdk_invalid_parameters));
    }
}
