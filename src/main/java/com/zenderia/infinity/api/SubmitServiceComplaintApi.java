/*
 * Builds a complaint request from a VC number, SMS id, caller number, service type and remark, and
 * posts it through ApiRequests.INSTANCE.postEncrypted with both leading flags true. It then turns
 * the parsed reply into either a success string or a VolleyError for the caller's callback. The
 * inner anonymous callback is the only bridge between the two. Network errors are forwarded
 * unchanged, while parsed replies go through handleResponse, which checks the result type.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.SubmitServiceComplaintApiResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitServiceComplaintApi {

    public static void submitServiceComplaint(String vcno, String smsId, String callerNumber,
                                              String serviceType, String msg, final ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vcNo", vcno);
            // dealerID and Source are fixed values sent with every complaint; only the other five
            // fields come from the arguments.
            jsonObject.put("dealerID", 112237);
            jsonObject.put("mobileNo", callerNumber);
            jsonObject.put("smsID", smsId);
            jsonObject.put("remark", msg);
            jsonObject.put("Source", "MA");
            jsonObject.put("callCategory", serviceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true, true, "https://api.example/api/Complaint/SubmitServiceComplaint",
                jsonObject, new HashMap<>(), new ResponseCallback<SubmitServiceComplaintApiResponse>() {

                    @Override
                    public void onRestResponse(SubmitServiceComplaintApiResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        responseCallback.onErrorResponse(error);
                    }

                    public void handleResponse(SubmitServiceComplaintApiResponse ssca) {
                        // A result type of 0 counts as success. For example, a result of 12345
                        // becomes the string "Complaint Logged Successfully with Complaint ID:
                        // 12345.", and any other type hands the server's description to
                        // onErrorResponse.
                        if(ssca.getResultType() == 0L) {
                            String output = String.format("Complaint Logged Successfully with Complaint ID: %s.", ssca.getResult());
                            responseCallback.onRestResponse(output);
                        }
                        else {
                            responseCallback.onErrorResponse(new VolleyError(ssca.getResultDesc()));
                        }
                    }

                }, SubmitServiceComplaintApiResponse.class);
    }
}
