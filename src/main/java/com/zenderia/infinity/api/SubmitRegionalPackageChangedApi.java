package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.SubmitRegionalPackageChangedApiResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrapper that submits one regional package change.
 */
public class SubmitRegionalPackageChangedApi {

    /**
     * Submit a regional package change through the InfinityApp SubmitRegionalPackageChange endpoint.
     *
     * @param smsID   ({@code String}) – Valid SMS ID
     * @param vcno     ({@code String}) – Valid VC No
     * @param offerId ({@code String}) – Valid offer ID
     * @param callback ({@code ApiCallback<Object>}) –
     *                Custom callback invoked with the response or on failure.
     * @apiNote Sends a request with {@code organization}, {@code OfferID},
     * {@code SMSID}, {@code VCNO}, {@code Source}, {@code UserID},
     * {@code UserType} and {@code IPAddress} in the JSON body.
     * Any response is passed to {@code onRestResponse(response)}.
     * Any VolleyError is forwarded to {@code callback.onErrorResponse(...)}.
     */
    public static void submitRegionalPackageChange(String smsID, String vcno, String offerId, ApiCallback callback) {

        JSONObject params = new JSONObject();
        try {
            params.put("organization", "ACME");
            params.put("OfferID", offerId);
            params.put("SMSID", smsID);
            params.put("VCNO", vcno);
            params.put("Source", "MA");
            // The SMS ID is sent both as SMSID and as UserID.
            params.put("UserID", smsID);
            params.put("UserType", "CS");
            // IPAddress is a fixed literal and is not the device's address.
            params.put("IPAddress", "::1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both flags are false, as in the dealer and OTP calls.
        ApiRequests.INSTANCE.postEncrypted(false,false,
                "https://backend.example/api/InfinityApp/SubmitRegionalPackageChange",
                params,
                new HashMap<>(),
                new ApiCallback<SubmitRegionalPackageChangedApiResponse>() {
                    @Override
                    public void onRestResponse(SubmitRegionalPackageChangedApiResponse response) {
                        // Every parsed response is passed on unchecked, so callers must inspect
                        // its result fields themselves.
                        callback.onRestResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }
                },
                SubmitRegionalPackageChangedApiResponse.class
        );

    }

}
