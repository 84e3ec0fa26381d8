package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenderia.infinity.api.models.UpdateMobileResponse;
import com.zenderia.infinity.api.models.UpdateRmnRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrapper for setting or updating the customer RMN with OTP.
 */
public class RMNPolicyChangeApi {

    /**
     * Submits a request to set or update a customer's RMN through the
     * InfinityApp InsertUpdateCustomerRMNWithOtp endpoint.
     *
     * @param req request object containing the required parameters
     * @param callback callback invoked on success with the result or on failure
     */
    public static void submitRmnPolicyChange(UpdateRmnRequest req, ApiCallback callback) {

        Gson gson = new Gson();
        JSONObject params = null;
        try {
            // A Gson-to-JSONObject parse failure leaves params null, and it is still posted.
            params = new JSONObject(gson.toJson(req));
        }catch (JSONException e){
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true,true,
                "https://backend.example/api/InfinityApp/InsertUpdateCustomerRMNWithOtp",
                params,
                new HashMap<>(),
                new ApiCallback<UpdateMobileResponse>(){
                    @Override
                    public void onRestResponse(UpdateMobileResponse response) {
                        // getErrorCode() is dereferenced directly, so a response without ErrorCode
                        // throws instead of reaching either callback.
                        if (response.getErrorCode().equalsIgnoreCase("0")) {
                            callback.onRestResponse(response.getResult());
                        } else {
                            callback.onErrorResponse(new VolleyError(response.getErrorMsg()));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }
                },
                UpdateMobileResponse.class);
    }
}
