/*
 * Validates registered mobile number details by converting a ValidateRMNDetailsRequest to JSON
 * with Gson and posting it with both postEncrypted flags set. The error code arrives as a string,
 * and handleResponse treats "0" and "1" alike as success, passing the whole response on. Callers
 * must therefore read the code themselves to tell those two apart. Any other code becomes a
 * VolleyError whose message is the response's result text.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenderia.infinity.api.models.updatepassword.ValidateRMNDetailsRequest;
import com.zenderia.infinity.api.models.updatepassword.ValidateRMNDetailsResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateRMNDetailsApi {

    public static void validateRmnDetails(ValidateRMNDetailsRequest validateRMNDetailsRequest,
                                     final ResponseCallback responseCallback) {
        Gson gson = new Gson();
        JSONObject mainRequest = null;
        try {
            // If reparsing the Gson output throws, mainRequest remains null and is posted as null.
            mainRequest = new JSONObject(gson.toJson(validateRMNDetailsRequest));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true, true, "https://api.example/api/InboundCRM/ValidateRMNDetails",
                mainRequest, new HashMap<>(), new ResponseCallback<ValidateRMNDetailsResponse>() {

                    @Override
                    public void onRestResponse(ValidateRMNDetailsResponse validateRMNDetailsResponse) {
                        handleResponse(validateRMNDetailsResponse);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        responseCallback.onErrorResponse(error);
                    }

                    public void handleResponse(ValidateRMNDetailsResponse validateRMNDetailsResponse) {
                        // equalsIgnoreCase on "0" and "1" acts as plain equality here. A code such
                        // as "2" ends in the last branch, which uses getResult() rather than an
                        // error message.
                        if (validateRMNDetailsResponse.getErrorCode().equalsIgnoreCase("0")) {
                            responseCallback.onRestResponse(validateRMNDetailsResponse);
                        } else if (validateRMNDetailsResponse.getErrorCode().equalsIgnoreCase("1")) {
                            responseCallback.onRestResponse(validateRMNDetailsResponse);
                        } else {
                            responseCallback.onErrorResponse(new VolleyError(validateRMNDetailsResponse.getResult()));
                        }
                    }

                }, ValidateRMNDetailsResponse.class);
    }
}
