/*
 * Checks an OTP for a ticket by posting the ticket number, OTP and org with both postEncrypted
 * flags false. Any non-null ResWOBValidateOTP is forwarded as a success without reading its
 * fields, so the caller decides whether the OTP was accepted.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.models.wob.validate.ResWOBValidateOTP;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WOBValidateOTP {
    public static void validateWobOtp(String org, String ticketNo, String otp,
                                      final ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TicketNo", ticketNo);
            jsonObject.put("OTP", otp);
            // org is supplied by the caller here, unlike WOBTicketStatus, which always sends "2".
            jsonObject.put("Org", org);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(false, false, "https://api.example/api/InfinityApp/ValidateOTPAndSendDetails", jsonObject,
                new HashMap<>(), new ResponseCallback<ResWOBValidateOTP>() {
            @Override
            public void onRestResponse(ResWOBValidateOTP resWOBValidateOTP) {
                handleResponse(resWOBValidateOTP);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                responseCallback.onErrorResponse(error);
            }

            public void handleResponse(ResWOBValidateOTP resWOBValidateOTP) {
                // Only a null parsed reply is turned into the generic "Some error occurred"
                // VolleyError.
                if(resWOBValidateOTP != null) {
                    responseCallback.onRestResponse(resWOBValidateOTP);
                }
                else {
                    responseCallback.onErrorResponse(new VolleyError("Some error occurred. Please try again."));
                }
            }

        }, ResWOBValidateOTP.class);
    }
}
