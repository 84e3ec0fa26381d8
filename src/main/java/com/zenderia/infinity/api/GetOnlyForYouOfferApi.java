/*
 * Requests the offers for one SMS id through postEncryptedWithUid. One random id is used both as
 * the UID body field and as the uid argument. The caller's success callback receives only the
 * result list, and only when errorCode is 0 and the list is non-empty.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.GetOnlyForYouOfferApiResponse;
import com.zenderia.infinity.utils.CommonKotlinMethods;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOnlyForYouOfferApi {

    public static void getOnlyForYouOffer(String smsId, final ResponseCallback callback) {
        JSONObject params = new JSONObject();
        String randomId = CommonKotlinMethods.Companion.randomId();
        try {
            // These keys use different casing from the other calls (smsID, sourceType, showType)
            // and must be kept exactly as written.
            params.put("smsID", smsId);
            params.put("sourceType", "InfinityApp");
            // showType is sent as the string "3", not as a number.
            params.put("showType", "3");
            params.put("Brand", "D2H");
            params.put("UID", randomId);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncryptedWithUid(false,false,randomId,"https://api.example/api/InfinityApp/GetOnlyForYouOfferV2", params, new HashMap(), new ResponseCallback() {

            public void handleOfferResponse(GetOnlyForYouOfferApiResponse onlyForYouOfferResponse) {
                // A null list is checked before size(), so a reply without results becomes "No
                // offers available." and does not throw.
                if (onlyForYouOfferResponse.getErrorCode() == 0 && onlyForYouOfferResponse.getResult() != null && onlyForYouOfferResponse.getResult().size() != 0) {
                    callback.onRestResponse(onlyForYouOfferResponse.getResult());
                } else {
                    callback.onErrorResponse(new VolleyError("No offers available."));
                }
            }

            @Override
            public void onRestResponse(Object response) {
                handleOfferResponse((GetOnlyForYouOfferApiResponse) response);
            }

            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(error);
            }
        }, GetOnlyForYouOfferApiResponse.class);
    }
}
