/*
 * Submits customer feedback for a ticket by copying seven fields from a ResWOBFeedback into JSON
 * and posting them with both postEncrypted flags false. The reply is parsed as ResWOBFeedbackSub
 * and handed to the caller whenever it is non-null. Its contents are not inspected here, so
 * callers must check any status fields themselves. Transport errors are forwarded unchanged.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.models.wobfeedback.ResWOBFeedback;
import com.zenderia.infinity.models.wobfeedback.ResWOBFeedbackSub;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WOBSubmitFeedBack {
    public static void submitFeedback(ResWOBFeedback requestBody,
                                      final ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each value comes straight from a requestBody getter, so requestBody must be
            // non-null. A null requestBody throws NullPointerException, which the JSONException
            // catch does not cover.
            jsonObject.put("TicketNo", requestBody.getTicketNo());
            jsonObject.put("Org", requestBody.getOrg());
            jsonObject.put("SmsId", requestBody.getSmsId());
            jsonObject.put("Feedbackvalue", requestBody.getFeedbackvalue());
            jsonObject.put("FeedBackRemark", requestBody.getFeedBackRemark());
            jsonObject.put("CustomerId", requestBody.getCustomerId());
            jsonObject.put("AccessToken", requestBody.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(false, false, "https://api.example/api/InfinityApp/SaveCustomerFeedBackByCustApp",
                jsonObject, new HashMap<>(), new ResponseCallback<ResWOBFeedbackSub>() {

                    @Override
                    public void onRestResponse(ResWOBFeedbackSub resWOBFeedbackSub) {
                        handleResponse(resWOBFeedbackSub);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        responseCallback.onErrorResponse(error);
                    }

                    public void handleResponse(ResWOBFeedbackSub resWOBFeedbackSub) {
                        // Only a null parsed reply counts as failure, and it gets the fixed retry
                        // message.
                        if (resWOBFeedbackSub != null) {
                            responseCallback.onRestResponse(resWOBFeedbackSub);
                        } else {
                            responseCallback.onErrorResponse(new VolleyError("Some error occurred. Please try again."));
                        }
                    }

                }, ResWOBFeedbackSub.class);
    }
}
