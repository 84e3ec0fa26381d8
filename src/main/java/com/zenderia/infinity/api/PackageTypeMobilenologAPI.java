/*
 * Sends a package-type log entry. The PacktypemobilenologRequest is serialized by Gson to a
 * string, reparsed into a JSONObject and posted with postEncrypted to the log endpoint with an
 * empty header map. The typed PacktypemobilenologResponse is unwrapped for the caller: result code
 * 0 yields only its inner result, and any other code yields a VolleyError holding the result
 * description. A VolleyError from the request layer is passed through unchanged.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenderia.infinity.api.models.packtype_mobileno.PacktypemobilenologRequest;
import com.zenderia.infinity.api.models.packtype_mobileno.PacktypemobilenologResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageTypeMobilenologAPI {

    /**
     * Send a package type log for a mobile number to the InfinityApp PackagetypeByMobileNoLog endpoint.
     *
     * @param request object containing the required parameters
     * @param callback callback invoked on success with the result or on failure
     */
    public static void getPackageTypeByMobileNoLog(PacktypemobilenologRequest request, ApiCallback callback) {

        Gson gson = new Gson();
        JSONObject requestBody = null;
        try {
            // The round trip from Gson string to JSONObject lets a typed request object feed
            // postEncrypted, which takes a JSONObject body.
            requestBody = new JSONObject(gson.toJson(request));
        }catch (JSONException e){
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true,true,
                "https://backend.example/api/InfinityApp/PackagetypeByMobileNoLog",
                requestBody,
                new HashMap<>(), // headers map
                new ApiCallback<PacktypemobilenologResponse>() {
                    @Override
                    public void onRestResponse(PacktypemobilenologResponse response) {
                        // Any non-zero code counts as failure, positive or negative.
                        if (response.getResultCode() == 0) {
                            // success
                            callback.onRestResponse(response.getResult());
                        } else {
                            // error
                            callback.onErrorResponse(new VolleyError(response.getResultDesc()));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }
                },
                PacktypemobilenologResponse.class
        );
    }
}
