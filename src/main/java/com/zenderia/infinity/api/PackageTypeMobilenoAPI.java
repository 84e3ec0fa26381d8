/*
 * Builds the request body by serializing a PacktypemobilenoRequest with Gson and reparsing that
 * string as a JSONObject, then posts it through the shared ApiRequests.INSTANCE.postEncrypted
 * call. The typed PacktypemobilenoResponse is turned into calls on the caller's ApiCallback. A
 * result code of 0 hands only the inner result to the caller, and any other code becomes a
 * VolleyError carrying the server's description. Request-layer errors pass straight through.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenderia.infinity.api.models.packtype_mobileno.PacktypemobilenoRequest;
import com.zenderia.infinity.api.models.packtype_mobileno.PacktypemobilenoResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageTypeMobilenoAPI {

    /**
     * Fetch package type information for a mobile number from the InfinityApp PackagetypeByMobileNo endpoint.
     *
     * @param request object containing the required parameters
     * @param callback callback invoked on success with the result or on failure
     */
    public static void getPackageTypeByMobileNo(PacktypemobilenoRequest request, ApiCallback callback) {

        Gson gson = new Gson();
        JSONObject requestBody = null;
        try {
            // Gson writes the request as a JSON object string, so it reparses directly into a
            // JSONObject whose keys follow Gson's field naming for the request class.
            requestBody = new JSONObject(gson.toJson(request));
        }catch (JSONException e){
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true,true,
                "https://backend.example/api/InfinityApp/PackagetypeByMobileNo",
                requestBody,
                new HashMap<>(), // headers map
                new ApiCallback<PacktypemobilenoResponse>() {
                    @Override
                    public void onRestResponse(PacktypemobilenoResponse response) {
                        // Only the code is checked, so a zero code with a null result still
                        // reaches the success callback.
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
                PacktypemobilenoResponse.class
        );
    }
}
