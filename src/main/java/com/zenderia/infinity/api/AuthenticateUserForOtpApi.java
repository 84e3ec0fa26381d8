/*
 * Asks the backend to start OTP authentication for an SMS id and mobile number. A fixed source,
 * request type and loopback address go with them in an encrypted post. The reply counts as success
 * only when ResultType is 0 and Result is non-null. Otherwise the server's ResultDesc becomes the
 * error message, and transport errors pass through.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.AuthenticateUserForOtpApiResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticateUserForOtpApi {
    public static void authenticateUserForOtp(String smsId, String mobile, ResponseCallback callback) {

        JSONObject payload = new JSONObject();
        try {
            payload.put("Isd2h", "2");
            payload.put("source", "MA");
            payload.put("UserId", smsId);
            payload.put("IpAddress", "::1");
            // Request type is always "1" from this method.
            payload.put("type", "1");
            payload.put("Mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(
                false,
                false,
                "https://gateway.example/api/InfinityApp/AuthenticateUserForOTP_V2",
                payload,
                new HashMap<>(),
                new ResponseCallback<AuthenticateUserForOtpApiResponse>() {
                    @Override
                    public void onRestResponse(AuthenticateUserForOtpApiResponse response) {
                        this.handleResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }

                    public void handleResponse(AuthenticateUserForOtpApiResponse response) {
                        // A reply with ResultType 0 but a null Result still goes to
                        // onErrorResponse, using whatever ResultDesc holds.
                        if (response.getResultType() == 0 && response.getResult() != null) {
                            callback.onRestResponse(response);
                        } else {
                            callback.onErrorResponse(new VolleyError(response.getResultDesc()));
                        }
                    }
                },
                AuthenticateUserForOtpApiResponse.class
        );
    }
}
