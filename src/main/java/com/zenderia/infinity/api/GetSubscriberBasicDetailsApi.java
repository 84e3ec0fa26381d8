/*
 * Fetches the basic details of a subscriber for one SMS id through postEncryptedWithUid, using one
 * random id for both the UID body field and the uid argument. When errorCode is 0, the caller gets
 * only the result. Otherwise the server's errorMsg is passed on, unless it is null or contains
 * "does not exists in system", in which case the generic "No user found." is used.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.GetSubscriberBasicDetailsApiResponse;
import com.zenderia.infinity.utils.CommonKotlinMethods;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSubscriberBasicDetailsApi {

    public static void getSubscriberBasicDetails(final String smsId, final ResponseCallback callback) {

        JSONObject params = new JSONObject();
        String randomId = CommonKotlinMethods.Companion.randomId();
        try {
            params.put("SmsId", smsId);
            params.put("Source", "MA");
            params.put("brand", "2");
            params.put("UID", randomId);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncryptedWithUid(true,true,randomId,"https://api.example/api/InfinityApp/Getbasicsubscriberdetails", params, new HashMap(), new ResponseCallback() {
            @Override

            public void onRestResponse(Object response) {
                // The cast and the handler assume a non-null parsed reply; unlike
                // GetSubscribeUnusedBalanceApi, this handler has no null check.
                handleBasicDetailsResponse((GetSubscriberBasicDetailsApiResponse) response);
            }

            public void handleBasicDetailsResponse(GetSubscriberBasicDetailsApiResponse basicDetailsResponse) {
                if (basicDetailsResponse.getErrorCode() == 0) {
                    callback.onRestResponse(basicDetailsResponse.getResult());
                } else if(basicDetailsResponse.getErrorMsg()!=null&&!basicDetailsResponse.getErrorMsg().contains("does not exists in system"))
                {
                    // This branch runs only when errorMsg is non-null and lacks the phrase, for
                    // example "Invalid SMSID", which the caller sees verbatim.
                    String errorMsg = basicDetailsResponse.getErrorMsg();
                    callback.onErrorResponse(new VolleyError(errorMsg));
                }
                else {
                    // This branch covers both a null errorMsg and a message containing the phrase,
                    // such as "SmsId does not exists in system".
                    callback.onErrorResponse(new VolleyError("No user found."));
                }
            }

            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(error);
            }
        }, GetSubscriberBasicDetailsApiResponse.class);
    }

}
