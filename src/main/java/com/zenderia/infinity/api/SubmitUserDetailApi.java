/*
 * Sends a subscriber's contact details to the user-detail endpoint via
 * ApiRequests.INSTANCE.postEncrypted and reduces the reply to a fixed success string or a
 * VolleyError. Transport errors pass straight to the caller's callback, while parsed replies are
 * judged by their error code in handleResponse.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.SubmitUserDetailApiResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitUserDetailApi {
    public static void submitUserDetail(String emailId, String callerNumber2,
                                        String vcno, String callerNumber, String callerNumber1,
                                        final ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Keys are filled by position, not by parameter name: emailId fills Name,
            // callerNumber2 fills EmailID, callerNumber1 fills AlternateNo and callerNumber fills
            // MobileNo, so callers must pass values in that positional sense.
            jsonObject.put("VCNO", vcno);
            jsonObject.put("MobileNo", callerNumber);
            jsonObject.put("Name", emailId);
            jsonObject.put("AlternateNo", callerNumber1);
            jsonObject.put("EmailID", callerNumber2);
            jsonObject.put("Source", "MA");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true, true, "https://api.example/Api/InfinityApp/SubmitUserDetail",
                jsonObject, new HashMap<>(), new ResponseCallback<SubmitUserDetailApiResponse>() {

                    @Override
                    public void onRestResponse(SubmitUserDetailApiResponse submitUserDetailApiResponse) {
                        handleResponse(submitUserDetailApiResponse);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        responseCallback.onErrorResponse(error);
                    }

                    public void handleResponse(SubmitUserDetailApiResponse submitUserDetailApiResponse) {
                        // Only error code 0 is success, and then the caller gets a plain string
                        // rather than the response object; any other code wraps getErrorMsg() in a
                        // VolleyError.
                        if (submitUserDetailApiResponse.getErrorCode() == 0) {
                            responseCallback.onRestResponse("Request Submitted Successfully");
                        } else {
                            responseCallback.onErrorResponse(new VolleyError(submitUserDetailApiResponse.getErrorMsg()));
                        }
                    }

                }, SubmitUserDetailApiResponse.class);
    }
}
