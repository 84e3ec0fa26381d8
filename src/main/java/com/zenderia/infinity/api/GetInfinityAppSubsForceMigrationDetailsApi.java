/*
 * Fetches force-migration details for one SMS id, with Source fixed to MA and Brand fixed to D2H.
 * The parsed GetInfinityAppSubsForceMigrationDetailsResponse reaches the caller whole when
 * errorCode is 0. Otherwise errorMsg becomes a VolleyError, and transport errors are passed
 * through unchanged.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.watcho_migration.GetInfinityAppSubsForceMigrationDetailsResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetInfinityAppSubsForceMigrationDetailsApi {

    public static void getForceMigrationDetails(String smsId, final ResponseCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("SMSID", smsId);
            params.put("Source", "MA");
            params.put("Brand", "D2H");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true,true,"https://api.example/api/InfinityApp/GetInfinityAppSubsForceMigrationDetails", params, new HashMap(), new ResponseCallback() {

            public void handleForceMigrationResponse(GetInfinityAppSubsForceMigrationDetailsResponse forceMigrationDetailsResponse) {
                // Only errorCode is tested, so a success may still carry empty or null detail
                // fields that the caller must handle.
                if (forceMigrationDetailsResponse.getErrorCode() == 0) {
                    callback.onRestResponse(forceMigrationDetailsResponse);
                } else {
                    callback.onErrorResponse(new VolleyError(forceMigrationDetailsResponse.getErrorMsg()));
                }
            }

            @Override
            public void onRestResponse(Object response) {
                handleForceMigrationResponse((GetInfinityAppSubsForceMigrationDetailsResponse) response);
            }

            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(error);
            }
        }, GetInfinityAppSubsForceMigrationDetailsResponse.class);
    }
}
