/*
 * Requests an OTP for a ticket by posting the ticket number, customer id and org with both
 * postEncrypted flags false. It forwards any non-null ResWOBOtp to the caller without reading its
 * fields. Transport errors reach the caller unchanged.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.models.wob.ResWOBOtp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WobGenerateOTPApi {
    public static void generateWobOtp(String org, long customerId, long ticketNo,
                                             final ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // ticketNo and customerId are long parameters, so they go out as JSON numbers, whereas
            // WOBValidateOTP sends TicketNo as a String.
            jsonObject.put("TicketNo", ticketNo);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Org", org);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(false, false, "https://api.example/api/InfinityApp/GenerateAndGetOTP",
                jsonObject, new HashMap<>(), new ResponseCallback<ResWOBOtp>() {
            @Override
            public void onRestResponse(ResWOBOtp resWOBOtp) {
                handleResponse(resWOBOtp);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                responseCallback.onErrorResponse(error);
            }

            public void handleResponse(final ResWOBOtp resWOBOtp) {
                // A null parsed reply is the only case mapped to the generic retry error.
                if(resWOBOtp != null) {
                    responseCallback.onRestResponse(resWOBOtp);
                }
                else {
                    responseCallback.onErrorResponse(new VolleyError("Some error occurred. Please try again."));
                }
            }

        }, ResWOBOtp.class);
    }
}
