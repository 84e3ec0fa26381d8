/*
 * Sends a pack-upgrade consent-message request for one SMS id and relays the outcome to the
 * caller's callback. run builds a JSON body with the id and a fixed organization value, then
 * passes it to ApiRequests.INSTANCE.postEncrypted together with the response class to parse into.
 * An inner callback wraps the caller's one: errors pass straight through, and a success is
 * forwarded only when its result is present.
 */
package com.zenderia.infinity.api.models;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.ApiRequests;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.modals.consentMessageModel.GetPackUpgradeConsentMessageResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPackUpgradeConsentMessageApi {


    public static void run(String smsId, final ResponseCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SMSId", smsId);
            jsonObject.put("Organization", "ExampleOrg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://mobileapi.example/api/InfinityApp/GetPackUpgradeConsentMessage";
        ApiRequests.INSTANCE.postEncrypted(true, true, url, jsonObject, new HashMap<>(), new ResponseCallback() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error object is passed on unchanged, so the caller sees the same
                // VolleyError.
                callback.onErrorResponse(volleyError);
            }

            // When the result is null, neither method of the caller's callback is invoked, so the
            // caller gets no signal for that reply.
            @Override
            public void onRestResponse(Object response) {
                // The cast relies on postEncrypted parsing into the class passed as the last
                // argument.
                GetPackUpgradeConsentMessageResponse packUpgradeConsentMessageResponse = (GetPackUpgradeConsentMessageResponse) response;
                // Only forward responses that carry a result
                if (packUpgradeConsentMessageResponse.getResult() != null) {
                    callback.onRestResponse(packUpgradeConsentMessageResponse);
                }
            }
        }, GetPackUpgradeConsentMessageResponse.class);
    }

}
