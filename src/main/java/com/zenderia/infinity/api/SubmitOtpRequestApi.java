/*
 * Requests an OTP for a VC number and mobile number by posting them with the user type and a fixed
 * UserId of 0 through postEncrypted with both flags false. An error code of 0 passes the whole
 * SubmitOtpRequestApiResponse to the caller. Any other code becomes a VolleyError built from the
 * server's error message, and transport errors are forwarded unchanged.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.SubmitOtpRequestApiResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOtpRequestApi {
    public static void submitOtpRequest(String vcNo, String mobileNo, String userType, ApiCallback callback) {

        JSONObject params = new JSONObject();
        try {
            params.put("UserId", 0);
            params.put("VCNo", vcNo);
            params.put("MobileNo", mobileNo);
            params.put("UserType", userType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(false,false,
                "https://backend.example/api/InfinityApp/SubmitOTPRequest",
                params,
                new HashMap<>(),
                new ApiCallback<SubmitOtpRequestApiResponse>() {
                    @Override
                    public void onRestResponse(SubmitOtpRequestApiResponse response) {
                        // Success is decided by the error code alone, and the wrapper is handed on
                        // without checking any other field.
                        if (response.getErrorCode() == 0) {
                            callback.onRestResponse(response);
                        } else {
                            callback.onErrorResponse(new VolleyError(response.getErrorMsg()));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }
                },
                SubmitOtpRequestApiResponse.class
        );

    }
}
