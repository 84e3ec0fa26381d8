/*
 * Fetches the status and details of one ticket by posting its number with a fixed Org of "2", then
 * passes any non-null ResWOBStatusNew to the caller. No field of the reply is checked here, so a
 * server-side failure that still parses reaches onRestResponse.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.models.wobStatus.ResWOBStatusNew;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WOBTicketStatus {
    public static void getTicketStatus(String ticketNo,
                                       final ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TicketNo", ticketNo);
            // Org is fixed in this call, whereas WOBValidateOTP and WobGenerateOTPApi take it as
            // an argument.
            jsonObject.put("Org", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(false, false, "https://api.example/api/InfinityApp/GetTicketStatusAndDetail",
                jsonObject, new HashMap<>(), new ResponseCallback<ResWOBStatusNew>() {

                    @Override
                    public void onRestResponse(ResWOBStatusNew resWOBStatusNew) {
                        handleResponse(resWOBStatusNew);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        responseCallback.onErrorResponse(error);
                    }

                    public void handleResponse(ResWOBStatusNew resWOBStatusNew) {
                        // A null reply yields the generic retry message; transport errors never
                        // reach this method.
                        if (resWOBStatusNew != null) {
                            responseCallback.onRestResponse(resWOBStatusNew);
                        } else {
                            responseCallback.onErrorResponse(new VolleyError("Some error occurred. Please try again."));
                        }
                    }

                }, ResWOBStatusNew.class);
    }
}
