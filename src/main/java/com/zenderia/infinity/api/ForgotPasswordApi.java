/*
 * Sends a forgot-password request for one user id through ApiRequests.postEncrypted and converts
 * the reply for the caller's ResponseCallback. When the parsed ForgotPasswordApiResponse has
 * resultType 0, the caller gets only its result. Any other resultType becomes a VolleyError
 * carrying resultDesc, and transport errors pass through unchanged.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.ForgotPasswordApiResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordApi {

    public static void forgotPassword(String userId, ResponseCallback callback) {

        JSONObject params = new JSONObject();
        try {

            params.put("UserID", userId);
            params.put("HostIPAddr", "");
            params.put("UserType", "2");
        } catch (JSONException ex) {
            // A failed put is only printed, and the request is still sent with whatever keys were
            // set before the failure.
            ex.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(false, false, "https://api.example/api/InfinityApp/FogotPasswordNew", params, new HashMap(), new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {

                ForgotPasswordApiResponse forgotPasswordResponse = (ForgotPasswordApiResponse) response;
                if (forgotPasswordResponse.getResultType() == 0) {
                    callback.onRestResponse(forgotPasswordResponse.getResult());
                } else {
                    callback.onErrorResponse(new VolleyError(forgotPasswordResponse.getResultDesc()));
                }
            }

            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(error);
            }
        }, ForgotPasswordApiResponse.class);
    }

}
