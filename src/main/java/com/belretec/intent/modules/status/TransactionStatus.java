/*
 * Queries the status of a payment and returns it to the caller as an activity result. onCreate
 * normalises the launch extras into fields, copies them into a PayDTO and, when online, shows a
 * progress dialog and starts FetchStatusTask. The task arms a 60-second timeout on timeoutHandler
 * and calls TransactionApi on its worker thread. handleResponse then decrypts the reply with
 * merchantKey and maps its pipe-separated fields into the result. Every exit except an MC12 reply
 * sets RESULT_OK with the same 17 keys: decoded status, MC05 on failure, PENDING on timeout or
 * MC07 on back press.
 */
package com.belretec.intent.modules.status;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenderia.infinity.R;
import com.belretec.intent.utils.CommonUtils2;
import com.belretec.intent.utils.CryptoHelper;
import com.belretec.intent.common.BaseActivity;
import com.belretec.intent.common.data.api.TransactionApi;
import com.belretec.intent.common.data.models.PayDTO;
import com.belretec.intent.common.ErrorLogger;

public class TransactionStatus extends BaseActivity {

    /**
     * All ten values go into the PayDTO, but only the first five are copied into any result
     * bundle.
     */
    public String additionalInfo1,
            additionalInfo2,
            additionalInfo3,
            additionalInfo4,
            additionalInfo5,
            additionalInfo6,
            additionalInfo7,
            additionalInfo8,
            additionalInfo9,
            additionalInfo10;

    /**
     * These stay null when the activity starts without extras, in which case the PayDTO receives
     * nulls.
     */
    String merchantId, yblTxnId, merchantTxnId, referenceId, merchantKey ;
       /**
        * Not normalised like the others, so a missing amount stays null in the timeout, error and
        * back-press results. The decoded path falls back to it only when reply field 2 is empty.
        */
       String txnAmount;

    /**
     * Bound to the main looper so the timeout runnable runs on the UI thread, where setResult and
     * finish are called. The task arms it, and handleResponse and onDestroy both clear it.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());


   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extras bundle skips every read and normalisation below.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            merchantId = extras.getString("mid");
            merchantKey = extras.getString("merchantKey");
            merchantTxnId = extras.getString("merchantTxnID");
            yblTxnId = extras.getString("yblTxnId");
            referenceId = extras.getString("refranceId");
            txnAmount = extras.getString("txnAmount");

            additionalInfo1 = extras.getString("add1");
            additionalInfo2 = extras.getString("add2");
            additionalInfo3 = extras.getString("add3");
            additionalInfo4 = extras.getString("add4");
            additionalInfo5 = extras.getString("add5");
            additionalInfo6 = extras.getString("add6");
            additionalInfo7 = extras.getString("add7");
            additionalInfo8 = extras.getString("add8");
            additionalInfo9 = extras.getString("add9");
            additionalInfo10 = extras.getString("add10");

            // Each check re-reads the key whose value it already holds, so the only net effect is
            // that null or empty becomes the empty string. For example, a missing "mid" leaves
            // merchantId equal to "".
            if (merchantId != null && !merchantId.isEmpty()) {
                merchantId = extras.getString("mid");
            } else {
                merchantId = "";
            }
            if (merchantKey != null && !merchantKey.isEmpty()) {
                merchantKey = extras.getString("merchantKey");
            } else {
                merchantKey = "";
            }
            if (merchantTxnId != null && !merchantTxnId.isEmpty()) {
                merchantTxnId = extras.getString("merchantTxnID");
            } else {
                merchantTxnId = "";
            }
            if (yblTxnId != null && !yblTxnId.isEmpty()) {
                yblTxnId = extras.getString("yblTxnId");
            } else {
                yblTxnId = "";
            }
            if (referenceId != null && !referenceId.isEmpty()) {
                referenceId = extras.getString("refranceId");
            } else {
                referenceId = "";
            }

            if (additionalInfo1 != null && !additionalInfo1.isEmpty()) {
                additionalInfo1 = extras.getString("add1");
            } else {
                additionalInfo1 ="";
            }

            if (additionalInfo2 != null && !additionalInfo2.isEmpty()) {
                additionalInfo2 = extras.getString("add2");
            } else {
                additionalInfo2 = "";
            }

            if (additionalInfo3 != null && !additionalInfo3.isEmpty()) {
                additionalInfo3 = extras.getString("add3");
            } else {
                additionalInfo3 = "";
            }

            if (additionalInfo4 != null && !additionalInfo4.isEmpty()) {
                additionalInfo4 = extras.getString("add4");
            } else {
                additionalInfo4 = "";
            }

            if (additionalInfo5 != null && !additionalInfo5.isEmpty()) {
                additionalInfo5 = extras.getString("add5");
            } else {
                additionalInfo5 = "";
            }

            if (additionalInfo6 != null && !additionalInfo6.isEmpty()) {
                additionalInfo6 = extras.getString("add6");
            } else {
                additionalInfo6 = "";
            }

            if (additionalInfo7 != null && !additionalInfo7.isEmpty()) {
                additionalInfo7 = extras.getString("add7");
            } else {
                additionalInfo7 = "";
            }


            if (additionalInfo8 != null && !additionalInfo8.isEmpty()) {
                additionalInfo8 = extras.getString("add8");
            } else {
                additionalInfo8 = "";
            }

            // The last two values default to "NA" instead of the empty string used for the others.
            additionalInfo9 = additionalInfo9 != null && !additionalInfo9.isEmpty() ? extras.getString("add9") : "NA";
            additionalInfo10 = additionalInfo10 != null && !additionalInfo10.isEmpty() ? extras.getString("add10") : "NA";

        }


        // txnAmount is not put on the DTO. It is kept only for the result bundles built in this
        // activity.
        PayDTO payDTO = new PayDTO();


        payDTO.setMerchantId(merchantId);
        payDTO.setMerchantKey(merchantKey);
        payDTO.setMerchantTxnId(merchantTxnId);
        payDTO.setYblTxnId(yblTxnId);
        payDTO.setReferenceId(referenceId);

        payDTO.setAdd1(additionalInfo1);
        payDTO.setAdd2(additionalInfo2);
        payDTO.setAdd3(additionalInfo3);
        payDTO.setAdd4(additionalInfo4);
        payDTO.setAdd5(additionalInfo5);
        payDTO.setAdd6(additionalInfo6);
        payDTO.setAdd7(additionalInfo7);
        payDTO.setAdd8(additionalInfo8);
        payDTO.setAdd9(additionalInfo9);
        payDTO.setAdd10(additionalInfo10);


        // When offline, only an alert is shown: no request is sent, no timeout is armed and no
        // result is set. The activity stays open until the user backs out, which reports MC07.
        if (CommonUtils2.isNetworkConnected(TransactionStatus.this)) {
            // The dialog opened here is closed in handleResponse.
            showProgressDialog(R.string.intentsdk_fetching_application);
            new FetchStatusTask().execute(payDTO);
        } else {
            CommonUtils2.showAlert(TransactionStatus.this, "Network is not connected. Please try again", "");
        }
    }





    /**
     * The String result is the raw reply from TransactionApi, or the empty string after an
     * exception.
     */
    public class FetchStatusTask extends AsyncTask<PayDTO, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(PayDTO... bodyParameters) {

            // Report the transaction as pending if no status arrives within a minute
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The callback is posted inside runOnUiThread because doInBackground runs on a
                    // worker thread. The delay is 60 * 1000 = 60000 ms. The posted callback is
                    // removed when a response arrives first or the activity is destroyed.
                    timeoutHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            // cancel(true) interrupts the worker thread. A cancelled AsyncTask
                            // calls onCancelled instead of onPostExecute, so a late reply cannot
                            // replace the PENDING result set below.
                            cancel(true);
                            // The pending result has the same shape as the back-press result:
                            // empty gateway fields, the caller's order number and amount, and add1
                            // to add5 echoed back.
                            Intent returnIntent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo", merchantTxnId);
                            bundle.putString("pgMeTrnRefNo", "");
                            bundle.putString("txnAmount", txnAmount);
                            bundle.putString("status", "PENDING");
                            bundle.putString("statusDesc", getResourceString(R.string.intentsdk_transaction_pending));
                            bundle.putString("payerVA", "");
                            bundle.putString("payeeVA", "");
                            bundle.putString("responsecode", "");
                            bundle.putString("approvalCode", "");
                            bundle.putString("npciTxnId", "");
                            bundle.putString("refId", "");
                            bundle.putString("custRefNo", "");
                            bundle.putString("add1", additionalInfo1);
                            bundle.putString("add2", additionalInfo2);
                            bundle.putString("add3", additionalInfo3);
                            bundle.putString("add4", additionalInfo4);
                            bundle.putString("add5", additionalInfo5);
                            returnIntent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();

                        }
                    }, 60*1000);

                }
            });


            try {

                // This is a blocking call on the worker thread. Only the first DTO passed to
                // execute is used.
                String res = TransactionApi.getTransactionStatus(bodyParameters[0], TransactionStatus.this);

                return res;

            } catch (Exception e) {
                // After logging, the empty string returned below still reaches handleResponse,
                // which tries to decrypt it.
                ErrorLogger.logException(e);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String response) {
            // Runs on the UI thread, and only when the timeout has not cancelled the task.
            handleResponse(response);
        }

        protected void handleResponse(String response) {
            super.onPostExecute(response);
            // Clearing the timeout first stops a PENDING result from following the real one. The
            // null token removes every pending callback and message on this handler.
            timeoutHandler.removeCallbacksAndMessages(null);
            hideProgressDialog();
            // MC12 is compared against the raw reply before any decryption and routed to
            // finishWithSslError. A null reply skips this test, then throws at trim() and lands in
            // the MC05 branch.
            if (response!=null && response.equalsIgnoreCase("MC12")){
                finishWithSslError();
            }else{
                try {
                    CryptoHelper cryptoHelper = new CryptoHelper();
                    // merchantKey is the key from the launch extras, or the empty string when it
                    // was missing. trim() strips surrounding whitespace from the reply first.
                    String cardsJSONBase = cryptoHelper.decrypt(response.trim(), merchantKey);

                    // The decrypted status response is pipe-separated
                    String[] mGetStatusResponse = cardsJSONBase.split("\\|", -1);

                    Bundle bundle = new Bundle();
                    // Splitting with limit -1 keeps trailing empty fields so the indexes stay
                    // fixed: "a|b||" gives four elements. The reply needs at least 25 fields
                    // because add5 reads index 24. A shorter one throws
                    // ArrayIndexOutOfBoundsException and yields MC05.
                    bundle.putString("orderNo", mGetStatusResponse[1]);
                    bundle.putString("pgMeTrnRefNo", mGetStatusResponse[0]);
                    // Field 2 replaces the caller's amount unless it is empty. For example, an
                    // empty field 2 returns the txnAmount extra instead.
                    bundle.putString("txnAmount", TextUtils.isEmpty(mGetStatusResponse[2])?txnAmount:mGetStatusResponse[2]);
                    bundle.putString("status", mGetStatusResponse[4]);
                    bundle.putString("statusDesc", mGetStatusResponse[5]);
                    // The indexes do not follow key order: 8 feeds payerVA, 15 feeds payeeVA, 6
                    // feeds responsecode and 7 feeds approvalCode. Fields 3, 12 to 14 and 16 to 19
                    // are not read.
                    bundle.putString("payerVA", mGetStatusResponse[8]);
                    bundle.putString("payeeVA", mGetStatusResponse[15]);
                    bundle.putString("responsecode", mGetStatusResponse[6]);
                    bundle.putString("approvalCode", mGetStatusResponse[7]);
                    bundle.putString("npciTxnId", mGetStatusResponse[9]);
                    bundle.putString("refId", mGetStatusResponse[10]);
                    bundle.putString("custRefNo", mGetStatusResponse[11]);
                    // Fields 20 to 24 replace the caller's add1 to add5 with the values from the
                    // reply.
                    bundle.putString("add1", mGetStatusResponse[20]);
                    bundle.putString("add2", mGetStatusResponse[21]);
                    bundle.putString("add3", mGetStatusResponse[22]);
                    bundle.putString("add4", mGetStatusResponse[23]);
                    bundle.putString("add5", mGetStatusResponse[24]);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } catch (Exception e) {

                    // Reached on any failure in decryption or parsing, including a null reply or
                    // one with too few fields. It reports MC05 with the technical-error text, a
                    // code IntentPayReceiptActivity also shows as a failure.
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", merchantTxnId);
                    bundle.putString("pgMeTrnRefNo", "");
                    bundle.putString("txnAmount", txnAmount);
                    bundle.putString("status", "MC05");
                    bundle.putString("statusDesc", getResourceString(R.string.intentsdk_technical_error));
                    bundle.putString("payerVA", "");
                    bundle.putString("payeeVA", "");
                    bundle.putString("responsecode", "");
                    bundle.putString("approvalCode", "");
                    bundle.putString("npciTxnId", "");
                    bundle.putString("refId", "");
                    bundle.putString("custRefNo", "");
                    bundle.putString("add1", additionalInfo1);
                    bundle.putString("add2", additionalInfo2);
                    bundle.putString("add3", additionalInfo3);
                    bundle.putString("add4", additionalInfo4);
                    bundle.putString("add5", additionalInfo5);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back press reports MC07 (cancelled by user). The result is set before
        // super.onBackPressed(), just before finish().
        Bundle bundle = new Bundle();
        // Echoes the caller's order number and amount, which may be empty as normalised in
        // onCreate, or null when extras were missing.
        bundle.putString("orderNo", merchantTxnId);
        bundle.putString("pgMeTrnRefNo", "");
        bundle.putString("txnAmount", txnAmount);
        bundle.putString("status", "MC07");
        bundle.putString("statusDesc", getResourceString(R.string.intentsdk_cancelled_by_user));
        bundle.putString("payerVA", "");
        bundle.putString("payeeVA", "");
        bundle.putString("responsecode", "");
        bundle.putString("approvalCode", "");
        bundle.putString("npciTxnId", "");
        bundle.putString("refId", "");
        bundle.putString("custRefNo", "");
        bundle.putString("add1", additionalInfo1);
        bundle.putString("add2", additionalInfo2);
        bundle.putString("add3", additionalInfo3);
        bundle.putString("add4", additionalInfo4);
        bundle.putString("add5", additionalInfo5);
        Intent returnIntent = new Intent();
        returnIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, returnIntent);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the timeout here stops its runnable from calling setResult and finish on a
        // destroyed activity.
        timeoutHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
