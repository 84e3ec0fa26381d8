/*
 * Sends two device commands, reconfirmation and repairing requests. Each one serialises a
 * DeviceCommandRequest with Gson, converts it to a JSONObject and posts it encrypted to its own
 * endpoint. Neither inspects the reply: every parsed response goes to the callback's success path,
 * and only transport errors reach onErrorResponse. Callers must check the response's own fields to
 * tell whether the command succeeded.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenderia.infinity.api.models.DeviceCommandApiResponse;
import com.zenderia.infinity.api.models.DeviceCommandRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCommandApi {
    public static void sendReconfirmation(
            DeviceCommandRequest request,
            ResponseCallback callback
    ) {
        Gson gson = new Gson();
        JSONObject payload = null;

        try {
            // The object goes to a JSON string with Gson and is parsed back because postEncrypted
            // takes a JSONObject. If parsing throws, payload stays null and null is posted.
            payload = new JSONObject(gson.toJson(request));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(
                true,
                true,
                "https://gateway.example/api/InfinityApp/ReconfirmationRequest",
                payload,
                new HashMap<>(),
                new ResponseCallback<DeviceCommandApiResponse>() {
                    @Override
                    public void onRestResponse(DeviceCommandApiResponse response) {
                        this.handleResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }

                    public void handleResponse(DeviceCommandApiResponse response) {
                        // No result code is checked here. Any reply that parses into
                        // DeviceCommandApiResponse counts as success.
                        callback.onRestResponse(response);
                    }
                },
                DeviceCommandApiResponse.class
        );

    }

    /**
     * Builds the same Gson-to-JSONObject payload as sendReconfirmation and posts it to the
     * repairing endpoint.
     */
    public static void submitRepairingRequest(
            DeviceCommandRequest request,
            ResponseCallback callback
    ) {
        Gson gson = new Gson();
        JSONObject payload = null;

        try {
            payload = new JSONObject(gson.toJson(request));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(
                true,
                true,
                "https://gateway.example/api/InfinityApp/SubmitRepairingRequest",
                payload,
                new HashMap<>(),
                new ResponseCallback<DeviceCommandApiResponse>() {
                    @Override
                    public void onRestResponse(DeviceCommandApiResponse response) {
                        this.handleResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }

                    public void handleResponse(DeviceCommandApiResponse response) {
                        // As in sendReconfirmation, the response is passed on without any status
                        // check.
                        callback.onRestResponse(response);
                    }
                },
                DeviceCommandApiResponse.class
        );
    }
}
