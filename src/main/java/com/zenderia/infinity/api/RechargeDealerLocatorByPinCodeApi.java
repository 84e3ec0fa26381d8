/*
 * Looks up dealers for a pin code by posting a one-field JSON body through postEncrypted with both
 * flags false, then reduces the typed response to either the dealer list or an error. Success
 * needs response code 200 and a non-empty data list, and the caller then receives the list itself
 * rather than the wrapper.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.RechargeDealerLocatorByPinCodeApiResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeDealerLocatorByPinCodeApi {

    /**
     * Fetch dealers by pin-code from the InfinityApp GetDealerDetailsByPinNewConnection endpoint.
     *
     * @param pin ({@code String}) – Valid pin-code
     * @param callback ({@code ApiCallback&lt;Object&gt;}) – invoked with the dealer list, or with an error when none are found
     */
    public static void getDealersByPinCode(String pin, ApiCallback callback) {

        JSONObject params = new JSONObject();
        try {
            params.put("Pincode", pin);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(false,false,
                "https://backend.example/api/InfinityApp/GetDealerDetailsByPinNewConnection",
                params,
                new HashMap<>(),
                new ApiCallback<RechargeDealerLocatorByPinCodeApiResponse>() {
                    @Override
                    public void onRestResponse(RechargeDealerLocatorByPinCodeApiResponse response) {
                        // A 200 with a null or empty list is reported as the fixed "No dealers
                        // found." error rather than an empty success, so the success callback
                        // never receives an empty list.
                        if ( response.getResponseCode() == 200 && response.getData() != null && response.getData().size() != 0 ){
                            callback.onRestResponse(response.getData());
                        }else {
                            callback.onErrorResponse(new VolleyError("No dealers found."));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or parse failures arrive here with their own VolleyError and
                        // skip the response-code check.
                        callback.onErrorResponse(error);
                    }
                },
                RechargeDealerLocatorByPinCodeApiResponse.class
        );

    }

}
