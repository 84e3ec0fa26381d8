/*
 * Verifies a virtual address as a screen that works without input. It builds a RequestParams from
 * the sanitized launch extras plus device and app constants, then sends it through
 * TransactionApi.checkVpa on a background task. The pipe-separated reply becomes the result
 * extras, and the activity finishes. Every exit, whether success, back press (MC07) or parse
 * failure (MC05), sets RESULT_OK, so the caller must read the "status" extra to tell them apart.
 * An MC12 reply ends through finishWithSslError instead, and with no network it ends through
 * showAlertAndFinish.
 */
package com.belretec.intent.modules.checkvpa;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.zenderia.infinity.R;
import com.belretec.intent.utils.CommonUtils2;
import com.belretec.intent.common.AppConstants;
import com.belretec.intent.common.BaseActivity;
import com.belretec.intent.common.RequestParams;
import com.belretec.intent.common.data.api.TransactionApi;

/**
 * Check the virtual Address.
 */

public class CheckVirtualAddress extends BaseActivity {

    /**
     * Sanitized id from the launch extras, kept so it can be echoed into the success result. The
     * cancel and error results do not carry it.
     */
    String merchantTxnId;

    @Override
    public void onBackPressed() {
        // The result is set before the base call runs, and finish() follows right after it.
        Intent result = new Intent();
        // The cancel result carries only the reference, status, description and add fields, with
        // no virtualAddress or maskName.
        Bundle bundle = new Bundle();
        bundle.putString("yblRefNo", "");
        bundle.putString("status", "MC07");
        bundle.putString("statusDesc", "Cancelled by user");
        bundle.putString("add1", "");
        bundle.putString("add2", "");
        bundle.putString("add3", "");
        bundle.putString("add4", "");
        bundle.putString("add5", "");
        bundle.putString("add6", "");
        bundle.putString("add7", "");
        bundle.putString("add8", "");
        bundle.putString("add9", "");
        bundle.putString("add10", "");

        result.putExtras(bundle);
        setResult(RESULT_OK, result);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the launching intent to carry extras. Without them, bundle is null and the
        // first getString call throws.
        Bundle bundle = getIntent().getExtras();
        RequestParams params = new RequestParams();
        params.setMerchantId(CommonUtils2.sanitize(bundle.getString("merchantId")));
        params.setEncKey(CommonUtils2.sanitize(bundle.getString("enckey")));

        params.setMerchantTxnId(CommonUtils2.sanitize(bundle.getString("merchantTxnId")));
        // Read and sanitized a second time so the activity keeps its own value for the success
        // result after params is handed to the task.
        merchantTxnId = CommonUtils2.sanitize(bundle.getString("merchantTxnId"));
        params.setVirtualAddress(CommonUtils2.sanitize(bundle.getString("virtualAddress")));
        params.setVaReqType(CommonUtils2.sanitize(bundle.getString("vaReqtype")));

        // Device, mobile number and GCM id come from CommonUtils2 helpers. Client id, key, SDK
        // version, platform and source come from AppConstants, not from the caller.
        params.setDeviceId(CommonUtils2.getDeviceId(CheckVirtualAddress.this));
        params.setClientId(AppConstants.CLIENT_ID);
        params.setAppKey(AppConstants.KEY);
        params.setSdkVersion(AppConstants.SDK_VERSION);
        params.setMobileNo(CommonUtils2.getMobileNumber(this));
        params.setPlatform(AppConstants.PLATFORM);
        params.setPackageName(this.getPackageName());
        params.setSource(AppConstants.SOURCE);
        params.setGcmId(CommonUtils2.getGcmId(CheckVirtualAddress.this));

        // add1 and add2 are always sent empty, whatever the extras hold. add3 to add8 go through
        // sanitize, while add9 and add10 go through resolve instead.
        params.setAdd1("");
        params.setAdd2("");
        params.setAdd3(CommonUtils2.sanitize(bundle.getString("add3")));
        params.setAdd4(CommonUtils2.sanitize(bundle.getString("add4")));
        params.setAdd5(CommonUtils2.sanitize(bundle.getString("add5")));
        params.setAdd6(CommonUtils2.sanitize(bundle.getString("add6")));
        params.setAdd7(CommonUtils2.sanitize(bundle.getString("add7")));
        params.setAdd8(CommonUtils2.sanitize(bundle.getString("add8")));
        params.setAdd9(CommonUtils2.resolve(bundle.getString("add9")));
        params.setAdd10(CommonUtils2.resolve(bundle.getString("add10")));
        // The network check comes first, so with no connection neither the progress dialog nor the
        // request is started.
        if(CommonUtils2.isNetworkAvailable(this)){
            showProgressDialog(R.string.intentsdk_loading);
            new VirtualAddressCheckTask().execute(params);

        } else {
            showAlertAndFinish(getString(R.string.intentsdk_networkIssue));
        }

    }

    /**
     * doInBackground runs the network call off the main thread. onPostExecute then runs
     * handleResult on the main thread, where it can touch the dialog and finish the activity.
     */
    public class VirtualAddressCheckTask extends AsyncTask<RequestParams, String, String> {
        @Override
        protected String doInBackground(RequestParams... params) {
            return verifyAddress(params);
        }

        @Override
        protected void onPostExecute(String responseString) {
            handleResult(responseString);

        }

        /**
         * Only params[0] is used, which matches the single RequestParams passed to execute in
         * onCreate.
         */
        protected String verifyAddress(RequestParams... params) {
            return TransactionApi.checkVpa(params[0], CheckVirtualAddress.this);
        }

        protected void handleResult(String s) {
            super.onPostExecute(s);
            // The comparison ignores case and runs before parsing. Without it, "MC12" would split
            // into one field, and parts[1] would throw, so it would be reported as MC05.
            if(s != null && s.equalsIgnoreCase("MC12")) {
                finishWithSslError();
                hideProgressDialog();
                return;
            }
            // Hidden before parsing, so both the success and the error branch end with the dialog
            // closed.
            hideProgressDialog();
            try {
                // The reply must hold at least 15 '|'-separated fields: ref, VPA, mask name,
                // status, description, then add1 to add10. A null reply or fewer fields throws and
                // falls into the MC05 branch below. split keeps trailing empty fields, so a reply
                // ending in empty add values still has all its fields.
                String[] parts = s.split("\\|", -1);
                Intent result = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("yblRefNo", parts[0]);
                bundle.putString("virtualAddress", parts[1]);
                bundle.putString("maskName", parts[2]);
                bundle.putString("status", parts[3]);
                bundle.putString("statusDesc", parts[4]);
                bundle.putString("add1", parts[5]);
                bundle.putString("add2", parts[6]);
                bundle.putString("add3", parts[7]);
                bundle.putString("add4", parts[8]);
                bundle.putString("add5", parts[9]);
                bundle.putString("add6", parts[10]);
                bundle.putString("add7", parts[11]);
                bundle.putString("add8", parts[12]);
                bundle.putString("add9", parts[13]);
                bundle.putString("add10", parts[14]);

                // Taken from the launch extras, not from the server reply.
                bundle.putString("merchantTxnId", merchantTxnId);
                result.putExtras(bundle);
                setResult(RESULT_OK, result);
                finish();
            } catch (Exception e) {
                Intent result = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("yblRefNo", "");
                bundle.putString("status", "MC05");
                bundle.putString("statusDesc", "Technical Error");
                bundle.putString("add1", "");
                bundle.putString("add2", "");
                bundle.putString("add3", "");
                bundle.putString("add4", "");
                bundle.putString("add5", "");
                bundle.putString("add6", "");
                bundle.putString("add7", "");
                bundle.putString("add8", "");
                bundle.putString("add9", "");
                bundle.putString("add10", "");

                result.putExtras(bundle);
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }
}
