/*
 * Registers a subscriber by posting five caller-supplied values along with several fixed fields,
 * then forwards the parsed SubscriberRegistrationApiResponse itself on success. Unlike the
 * complaint and user-detail calls, it passes false for both leading postEncrypted flags. The
 * anonymous callback forwards network errors unchanged and routes parsed replies through
 * handleResponse, which decides success by result type.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.SubscriberRegistrationApiResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriberRegistrationApi {
    public static void registerSubscriber(String emailID, String phoneNumber, String vcNo,
                                          String otp, String mobileNum, final ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The mapping is positional: emailID is sent as Password, phoneNumber as SMSID, vcNo
            // as VC, otp as OTP and mobileNum as Mobile.
            jsonObject.put("Password", emailID);
            jsonObject.put("SMSID", phoneNumber);
            jsonObject.put("VC", vcNo);
            // Isd2h, source, UserId, UserType and the three SequrityAnswer keys are constants, and
            // the three answers are always empty strings.
            jsonObject.put("Isd2h", "2");
            jsonObject.put("source", "MA");
            jsonObject.put("OTP", otp);
            jsonObject.put("Mobile", mobileNum);
            jsonObject.put("UserId", 0);
            jsonObject.put("UserType", "2");
            jsonObject.put("SequrityAnswer1", "");
            jsonObject.put("SequrityAnswer2", "");
            jsonObject.put("SequrityAnswer3", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(false, false, "https://api.example/api/InfinityApp/SubscriberRegistration",
                jsonObject, new HashMap<>(), new ResponseCallback<SubscriberRegistrationApiResponse>() {
                    @Override
                    public void onRestResponse(SubscriberRegistrationApiResponse subscriberRegistrationApiResponse) {
                        handleResponse(subscriberRegistrationApiResponse);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        responseCallback.onErrorResponse(error);
                    }

                    public void handleResponse(SubscriberRegistrationApiResponse subscriberRegistrationApiResponse) {
                        // Result type 0 delivers the whole response object; anything else becomes
                        // a VolleyError carrying getResultDesc().
                        if(subscriberRegistrationApiResponse.getResultType() == 0) {
                            responseCallback.onRestResponse(subscriberRegistrationApiResponse);
                        }
                        else {
                            responseCallback.onErrorResponse(new VolleyError(subscriberRegistrationApiResponse.getResultDesc()));
                        }
                    }
                }, SubscriberRegistrationApiResponse.class);
    }
}
