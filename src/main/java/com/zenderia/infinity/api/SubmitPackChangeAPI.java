package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenderia.infinity.models.submitRequest.RequestSubmitPackChange;
import com.zenderia.infinity.models.submitRequest.ResultSubmitPackChange;

import java.util.HashMap;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Static wrapper for submitting a package change.
 */
public class SubmitPackChangeAPI {

    /**
     * Submits a new package change request through the InfinityApp SubmitPackgeChangeRequest endpoint.
     *
     * @param requestSubmitPackChange request object containing the required parameters
     * @param callback callback invoked on success with the response or on failure.
     */
    @SneakyThrows
    public static void submitPackChange(RequestSubmitPackChange requestSubmitPackChange,
            ApiCallback callback) {

        Gson gson = new Gson();
        // Serialize the request to a JSONObject
        String gsonString = gson.toJson(requestSubmitPackChange);
        JSONObject gsonJsonObject = new JSONObject(gsonString);

        ApiRequests.INSTANCE.postEncrypted(true,true,
                "https://backend.example/api/InfinityApp/SubmitPackgeChangeRequest",
                gsonJsonObject,
                new HashMap<>(),
                new ApiCallback<ResultSubmitPackChange>() {
                    @Override
                    public void onRestResponse(ResultSubmitPackChange response) {
                        // A zero ResultCode alone is not enough; a null result is also treated as
                        // failure.
                        if ( response.getResultCode() == 0 && response.getResult() != null ) {
                            callback.onRestResponse(response);
                        } else {
                            callback.onErrorResponse(new VolleyError(response.getResultDesc()));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }
                },
                ResultSubmitPackChange.class
        );
    }
}
