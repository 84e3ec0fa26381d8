/*
 * Serialises a GetEmailValidateUpdateRequest with Gson and posts it encrypted to the URL that the
 * caller passes. The parsed GetEmailValidateUpdateResponse goes to the caller whole when
 * resultType is 0, and otherwise its resultDesc becomes a VolleyError.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenderia.infinity.api.models.validate_email.GetEmailValidateUpdateRequest;
import com.zenderia.infinity.api.models.validate_email.GetEmailValidateUpdateResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEmailValidateUpdateApi {

    // type is the endpoint URL the request is posted to
    public static void validateEmailUpdate(final String type, GetEmailValidateUpdateRequest request, final ResponseCallback callback) {
        Gson gson = new Gson();
        JSONObject params = null;
        try {
            // The request goes through a JSON string so that Gson's field names and annotations
            // decide the keys. If parsing throws, params stays null and the request is sent with
            // it null.
            params = new JSONObject(gson.toJson(request));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true,true,type, params, new HashMap(), new ResponseCallback() {
            public void handleValidateUpdateResponse(GetEmailValidateUpdateResponse validateUpdateResponse) {
                if (validateUpdateResponse.getResultType() == 0) {
                    // On success the caller gets the whole response, not just a result field.
                    callback.onRestResponse(validateUpdateResponse);
                } else {
                    callback.onErrorResponse(new VolleyError(validateUpdateResponse.getResultDesc()));
                }
            }

            @Override
            public void onRestResponse(Object response) {
                handleValidateUpdateResponse((GetEmailValidateUpdateResponse) response);
            }

            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(error);
            }
        }, GetEmailValidateUpdateResponse.class);
    }
}
