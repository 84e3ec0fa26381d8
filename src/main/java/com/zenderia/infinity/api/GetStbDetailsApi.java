/*
 * Fetches the set-top-box details for one SMS id and gives the caller only the result list.
 * Success requires resultType 0 and a non-null, non-empty list, and anything else becomes "No data
 * found.".
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.GetStbDetailsApiResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetStbDetailsApi {

    public static void getStbDetails(String smsId, final ResponseCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("SMSID", smsId);
            // isd2h is sent here as the number 2, while GetSubscriberBasicInfoApi sends the string
            // "2".
            params.put("isd2h", 2);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true,true,"https://api.example/api/InfinityApp/GetSTBDetailsSMSIDWise",params, new HashMap(), new ResponseCallback() {

            public void handleStbDetailsResponse(GetStbDetailsApiResponse stbDetailsResponse) {
                // A null list is tested before size(), so a missing result is reported as "No data
                // found." and does not throw.
                if (stbDetailsResponse.getResultType() == 0 && stbDetailsResponse.getResult() != null && stbDetailsResponse.getResult().size() != 0) {
                    callback.onRestResponse(stbDetailsResponse.getResult());
                } else {
                    callback.onErrorResponse(new VolleyError("No data found."));
                }
            }

            @Override
            public void onRestResponse(Object response) {
                handleStbDetailsResponse((GetStbDetailsApiResponse) response);
            }

            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(error);
            }
        }, GetStbDetailsApiResponse.class);
    }
}
