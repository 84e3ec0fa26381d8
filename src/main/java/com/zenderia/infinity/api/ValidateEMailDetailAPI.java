/*
 * Validates e-mail details by serialising a ValidateEmailDetailsRequest with Gson, reparsing that
 * JSON text into a JSONObject and posting it to a caller-supplied URL. The caller's callback
 * receives the response object when its error code is 0, or a VolleyError otherwise. Transport
 * failures are forwarded unchanged.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenderia.infinity.api.models.validate_email.ValidateEmailDetailsRequest;
import com.zenderia.infinity.api.models.validate_email.ValidateEmailDetailsResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateEMailDetailAPI {

    public static void validateEmailDetails(String url, ValidateEmailDetailsRequest request,
                                     final ResponseCallback responseCallback) {
        Gson gson = new Gson();
        JSONObject mainRequest = null;
        try {
            // Gson writes the request's fields as a JSON string, which JSONObject then parses. If
            // that parse throws, mainRequest stays null and null is what postEncrypted receives.
            mainRequest = new JSONObject(gson.toJson(request));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.INSTANCE.postEncrypted(true, true, url,
                mainRequest, new HashMap<>(), new ResponseCallback<ValidateEmailDetailsResponse>() {

                    @Override
                    public void onRestResponse(ValidateEmailDetailsResponse validateEmailDetailsResponse) {
                        handleResponse(validateEmailDetailsResponse);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        responseCallback.onErrorResponse(error);
                    }

                    public void handleResponse(ValidateEmailDetailsResponse validateEmailDetailsResponse) {
                        // On any non-zero code, the server's getErrorMsg() becomes the VolleyError
                        // message.
                        if (validateEmailDetailsResponse.getErrorCode() == 0) {
                            responseCallback.onRestResponse(validateEmailDetailsResponse);
                        } else {
                            responseCallback.onErrorResponse(new VolleyError(validateEmailDetailsResponse.getErrorMsg()));
                        }
                    }

                }, ValidateEmailDetailsResponse.class);
    }
}
