/*
 * Shows a countdown for a collect payment request and turns the server's encrypted reply into the
 * activity result. onCreate stores the launch extras in an AppLocalDataStore, and onNetworkChanged
 * starts a timer whose length comes from the stored expiryTime. submitCollect copies the stored
 * values into a PayDTO and runs CollectRequestTask, which calls TransactionApi.collectRequest in
 * the background. The task then decrypts the reply with the stored merchantKey and maps its
 * pipe-separated fields into result extras. An MC12 reply, any parse failure (reported as MC05)
 * and the back button each end the flow, and the timer is cancelled on every reply and in
 * onDestroy.
 */
package com.belretec.intent.modules.collect;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zenderia.infinity.R;
import com.belretec.intent.utils.CryptoHelper;
import com.belretec.intent.common.BaseActivity;
import com.belretec.intent.common.ErrorLogger;
import com.belretec.intent.common.data.api.TransactionApi;
import com.belretec.intent.common.data.models.AppLocalData;
import com.belretec.intent.common.data.models.PayDTO;
import com.belretec.intent.modules.collect.view.CollectView;

import java.util.concurrent.TimeUnit;

/**
 * Collect Request Activity
 */

public class CollectRequestActivity extends BaseActivity implements CollectView {

    /**
     * The four view fields are package-private so that CollectRequestActivity_ViewBinding can
     * assign and clear them directly.
     */
    @BindView(R.id.circularProgressBar)
    ProgressBar circularProgressBar;

    @BindView(R.id.timeTextView)
    TextView timeTextView;

    @BindView(R.id.payerVpaTextView)
    TextView payerVpaTextView;

    @BindView(R.id.payerNameTextView)
    TextView payerNameTextView;

    /**
     * Created and filled in onCreate. The countdown, the back press and the reply handler all read
     * from it afterwards.
     */
    private AppLocalDataStore dataStore;
    /**
     * Started in onNetworkChanged. It is cancelled when a reply arrives and again in onDestroy.
     */
    private CountDownTimer countDownTimer;
    String merchantTxnId;
    private CollectRequestTask payTask;

    /**
     * Clears the remaining-time text. It is called both when the countdown ends and when a reply
     * is handled.
     */
    private void isNetworkTypeChanged() {
        timeTextView.setText("");
    }

    /**
     * Each value goes through defaultIfEmpty before it is copied, and the transaction type is
     * always "Collect". Each call starts a new CollectRequestTask and replaces payTask.
     */
    @Override
    public void submitCollect(AppLocalData appLocalData) {
        PayDTO payDTO = new PayDTO();
        payDTO.setMid(defaultIfEmpty(appLocalData.mid));
        payDTO.setMerchantKey(defaultIfEmpty(appLocalData.merchantKey));
        payDTO.setMerchantTxnId(defaultIfEmpty(appLocalData.merchantTxnId));
        payDTO.setPayerVA(defaultIfEmpty(appLocalData.payerVA));
        payDTO.setAmount(defaultIfEmpty(appLocalData.amount));
        payDTO.setTxnNote(defaultIfEmpty(appLocalData.txnNote));
        payDTO.setExpiryType(defaultIfEmpty(appLocalData.expiryType));
        payDTO.setExpiryTime(defaultIfEmpty(appLocalData.expiryTime));
        payDTO.setMerchantCatCode(defaultIfEmpty(appLocalData.merchantCatCode));
        payDTO.setPayerAccntNo(defaultIfEmpty(appLocalData.payerAccntNo));
        payDTO.setPayerIFSC(defaultIfEmpty(appLocalData.payerIFSC));
        payDTO.setPayerMobileNo(defaultIfEmpty(appLocalData.payerMobileNo));
        payDTO.setPayerMMID(defaultIfEmpty(appLocalData.payerMMID));
        payDTO.setPayerAadhaarNo(defaultIfEmpty(appLocalData.payerAadhaarNo));
        payDTO.setPayeeVA(defaultIfEmpty(appLocalData.payeeVA));
        payDTO.setPayeeAccntNo(defaultIfEmpty(appLocalData.payeeAccntNo));
        payDTO.setPayeeIFSC(defaultIfEmpty(appLocalData.payeeIFSC));
        payDTO.setPayeeAadhaarNo(defaultIfEmpty(appLocalData.payeeAadhaarNo));
        payDTO.setPayeeMobileNo(defaultIfEmpty(appLocalData.payeeMobileNo));
        payDTO.setPayeeMMID(defaultIfEmpty(appLocalData.payeeMMID));
        payDTO.setTransactionType("Collect");
        payDTO.setAdd2(defaultIfEmpty(appLocalData.add2));
        payDTO.setAdd3(defaultIfEmpty(appLocalData.add3));
        payDTO.setAdd4(defaultIfEmpty(appLocalData.add4));
        payDTO.setAdd5(defaultIfEmpty(appLocalData.add5));
        payDTO.setAdd6(defaultIfEmpty(appLocalData.add6));
        payDTO.setAdd7(defaultIfEmpty(appLocalData.add7));
        payDTO.setAdd8(defaultIfEmpty(appLocalData.add8));
        payDTO.setAdd9(defaultIfEmpty(appLocalData.add9));
        payDTO.setAdd10(defaultIfEmpty(appLocalData.add10));
        payTask = new CollectRequestTask();
        payTask.execute(payDTO);
    }

    @Override
    public void setPayerVpa(String payerVpa) {
        payerVpaTextView.setText(payerVpa);
    }

    @Override
    public void setPayerName(String payerName) {
        payerNameTextView.setText(payerName);
    }

    /**
     * Starts the countdown. It is called once, from onCreate, after the data store is filled.
     * Long.valueOf throws on expiryTime text that is neither empty, "null" nor a number.
     */
    public void onNetworkChanged() {
        // The default is 180000 ms, and the bar max is 180 seconds.
        Long milliseconds = 180000L;
        Long seconds = 180L;
        if (!TextUtils.isEmpty(dataStore.getData().expiryTime) && !"null".equals(dataStore.getData().expiryTime)) {
            milliseconds = TimeUnit.MINUTES.toMillis(Long.valueOf(dataStore.getData().expiryTime));
            seconds = TimeUnit.MINUTES.toSeconds(Long.valueOf(dataStore.getData().expiryTime));
        }
        // Converts the Long second count to an int for the bar. Because the bar max equals the
        // total seconds, each tick's progress falls from the max to 0.
        int maxValue = Integer.parseInt(seconds + "");
        circularProgressBar.setMax(maxValue);

        // Ticks every 1000 ms. Integer division shows whole seconds, so 179999 ms left displays as
        // 179.
        countDownTimer = new CountDownTimer(milliseconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeTextView.setText(getString(R.string.intentsdk_time_remaining, millisUntilFinished / 1000));
                int seconds = (int) (millisUntilFinished / 1000);
                circularProgressBar.setProgress(seconds);
            }

            @Override
            public void onFinish() {
                circularProgressBar.setProgress(0);
                isNetworkTypeChanged();
                showProgressDialog(R.string.intentsdk_fetching_application);
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        cancelTransaction(dataStore.getData());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intentsdk_activity_collect_request);
        // The store must be filled before onNetworkChanged, because the countdown reads expiryTime
        // from it.
        dataStore = new AppLocalDataStore(this);
        AppLocalData appLocalData = toLocalData(getIntent().getExtras());
        dataStore.setData(appLocalData);
        merchantTxnId = dataStore.getData().merchantTxnId;
        onNetworkChanged();
    }

    @Override
    protected void onDestroy() {
        // Guards against the activity being destroyed before onNetworkChanged created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    class CollectRequestTask extends AsyncTask<PayDTO, String, String> {

        @Override
        protected String doInBackground(PayDTO... params) {
            try {
                return TransactionApi.collectRequest(params[0], CollectRequestActivity.this);
            } catch (Exception e) {
                ErrorLogger.logError(e);
                return "";
            }
        }

        @Override
        protected void onPostExecute(String response) {
            handleResponse(response);
        }

        /**
         * The SSL check comes before the other cleanup steps. On MC12 the countdown is cancelled
         * before finishing.
         */
        protected void handleResponse(String response) {
            super.onPostExecute(response);

            // Unlike the path below, the cancel here is not wrapped in a try block.
            if(response != null && response.equalsIgnoreCase("MC12")) {
                countDownTimer.cancel();
                finishWithSslError();
                hideProgressDialog();
                return;
            }

            // Each cleanup step has its own try block, so a failure in one still lets the other
            // run and the result be set.
            try{
                countDownTimer.cancel();
            }catch(Exception e) {
                e.printStackTrace();
            }
            try{
                hideProgressDialog();

            }catch(Exception e) {
                e.printStackTrace();
            }
            isNetworkTypeChanged();
            try {
                CryptoHelper cryptoHelper = new CryptoHelper();
                // A null reply throws at trim, and the exception is caught below. The key is the
                // merchantKey stored from the launch extras.
                String res = cryptoHelper.decrypt(response.trim(), dataStore.getData().merchantKey);
                // The decrypted text needs at least 17 fields (order number through add5), and any
                // fields after index 16 are ignored. The -1 limit keeps trailing empty fields, so
                // an empty add5 still counts.
                String[] vars = res.split("\\|", -1);
                final Bundle bundle = new Bundle();
                bundle.putString("orderNo", vars[0]);
                bundle.putString("pgMeTrnRefNo", vars[1]);
                bundle.putString("txnAmount", vars[2]);
                bundle.putString("status", vars[3]);
                bundle.putString("statusDesc", vars[4]);
                bundle.putString("payerVA", vars[5]);
                bundle.putString("payeeVA", vars[6]);
                bundle.putString("responsecode", vars[7]);
                bundle.putString("approvalCode", vars[8]);
                bundle.putString("npciTxnId", vars[9]);
                bundle.putString("refId", vars[10]);
                bundle.putString("custRefNo", vars[11]);
                bundle.putString("add1", vars[12]);
                bundle.putString("add2", vars[13]);
                bundle.putString("add3", vars[14]);
                bundle.putString("add4", vars[15]);
                bundle.putString("add5", vars[16]);

                final Intent result = new Intent();
                result.putExtras(bundle);
                setResult(RESULT_OK, result);
                finish();
            } catch (Exception e) {
                // Echoes stored values in the error result: the merchant transaction id as
                // orderNo, the stored amount as txnAmount, and the stored add1 to add5.
                final Bundle bundle = new Bundle();
                bundle.putString("orderNo", dataStore.getData().merchantTxnId);
                bundle.putString("pgMeTrnRefNo", "");
                bundle.putString("txnAmount", dataStore.getData().amount);
                bundle.putString("status", "MC05");
                bundle.putString("statusDesc", "Technical Error Occurred");
                bundle.putString("payerVA", "");
                bundle.putString("payeeVA", "");
                bundle.putString("responsecode", "");
                bundle.putString("approvalCode", "");
                bundle.putString("npciTxnId", "");
                bundle.putString("refId", "");
                bundle.putString("custRefNo", "");
                bundle.putString("add1", dataStore.getData().add1);
                bundle.putString("add2", dataStore.getData().add2);
                bundle.putString("add3", dataStore.getData().add3);
                bundle.putString("add4", dataStore.getData().add4);
                bundle.putString("add5", dataStore.getData().add5);

                final Intent result = new Intent();
                result.putExtras(bundle);
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }


}
