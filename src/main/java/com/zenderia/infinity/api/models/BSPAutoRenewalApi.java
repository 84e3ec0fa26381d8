/*
 * Sends an auto-renewal request and reports a non-zero error code in the reply as a failure. run
 * builds a JSON body and posts it through ApiRequests, expecting a BSPAutoRenewalResponse. It then
 * passes the parsed reply, or an error, to the caller's callback.
 */
package com.zenderia.infinity.api.models;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.ApiConfig;
import com.zenderia.infinity.api.ApiRequests;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.modals.BSPAutoRenewal.BSPAutoRenewalResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BSPAutoRenewalApi {


    static public void run(String smsId, String currentBalance, final ResponseCallback callback) {

        JSONObject requestLog = new JSONObject();
        try {
            requestLog.put("SMSID", smsId);
            requestLog.put("Organization", "D2H");
            requestLog.put("currentBalance", currentBalance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.INSTANCE.postEncrypted(true,true,ApiConfig.bspRenewalUrl, requestLog, new HashMap<>(), new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {
                // The cast expects the class passed last to postEncrypted; any other type throws
                // ClassCastException.
                BSPAutoRenewalResponse bspAutoRenewalResponse = (BSPAutoRenewalResponse) response;
                if (bspAutoRenewalResponse.getErrorCode() == 0) {
                    callback.onRestResponse(response);
                } else {
                    callback.onErrorResponse(new VolleyError(bspAutoRenewalResponse.getErrorMsg()));
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(error);
            }
        }, BSPAutoRenewalResponse.class);


    }
}
