/*
 * Sends a pack-upgrade consent choice for an SMSID through ApiRequests and turns the reply into
 * success or failure for the caller. run builds the JSON body and posts it with
 * UpdatePackUpgradeConsentResponse as the response class. Its inner callback passes errors from
 * ApiRequests straight through, and casts any other reply to that class before checking its result
 * code.
 */
package com.zenderia.infinity.api.models;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.ApiRequests;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.modals.consentMessageModel.UpdatePackUpgradeConsentResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePackUpgradeConsentApi {


    public static void run(String smsId, String consent, final ResponseCallback callback) {

        JSONObject jsonObject = new JSONObject();
        // A JSONException only prints its trace; the request still goes out with whatever keys
        // were set before the failure.
        try {
            jsonObject.put("SMSID", smsId);
            jsonObject.put("ConsentFlag", consent);
            jsonObject.put("Organization","ACME");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true, true, "https://mobileapi.example/api/InfinityApp/UpdatePackUpgradeConsent", jsonObject, new HashMap<>(), new ResponseCallback() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(error);
            }

            @Override
            public void onRestResponse(Object responseData) {

                UpdatePackUpgradeConsentResponse response = (UpdatePackUpgradeConsentResponse) responseData;
                // Only a ResultCode of 0 counts as success; any other code reaches onErrorResponse
                // as a VolleyError whose message is the reply's ResultDesc.
                if (response.getResultCode() == 0) {
                    callback.onRestResponse(response);
                } else {
                    callback.onErrorResponse(new VolleyError(response.getResultDesc()));
                }
            }
        }, UpdatePackUpgradeConsentResponse.class);

    }

}
