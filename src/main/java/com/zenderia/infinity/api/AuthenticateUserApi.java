/*
 * Checks a user id and password against the backend. The payload carries the SMS id as UserId, the
 * password, the user type and fixed source and address values, and it is sent encrypted. The reply
 * counts as success only when the top-level ErrorCode is 0, the result list is non-empty and the
 * first entry's ErrCode is 0. Any other reply is reported as "Incorrect Credentials", and
 * transport errors pass through unchanged.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.AuthenticateUserApiResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticateUserApi {
    public static void authenticateUser(String smsId, String password,
                                        String userType, ResponseCallback callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("Isd2h", "2");
            payload.put("Source", "MA");
            payload.put("UserId", smsId);
            payload.put("Password", password);
            // The IP address is always the fixed loopback value "::1", not the device's address.
            payload.put("IpAddress", "::1");
            payload.put("usertype", userType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(
                false,
                false,
                "https://gateway.example/api/InfinityApp/AuthenticateUser",
                payload,
                new HashMap<>(),
                new ResponseCallback<AuthenticateUserApiResponse>() {
                    @Override
                    public void onRestResponse(AuthenticateUserApiResponse response) {
                        this.handleResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }

                    public void handleResponse(AuthenticateUserApiResponse response) {
                        // The size check runs before get(0), so an empty result list is reported
                        // as a failure instead of throwing. Only the first entry's ErrCode is
                        // examined.
                        if (response.getErrorCode() == 0 && response.getResult().getResult().size() > 0
                                && response.getResult().getResult().get(0).getErrCode() == 0) {
                            callback.onRestResponse(response);
                        } else {
                            callback.onErrorResponse(new VolleyError("Incorrect Credentials"));
                        }
                    }
                },
                AuthenticateUserApiResponse.class
        );
    }
}
