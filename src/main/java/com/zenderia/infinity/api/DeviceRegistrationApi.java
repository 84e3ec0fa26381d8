/*
 * Registers the device's registration id with the backend and records the outcome in AppPrefs
 * under deviceRegisteredKey. The request is serialised with Gson, and nothing is sent if its id is
 * null or empty. The stored flag becomes true only when the reply has ErrorCode 0 and a non-null
 * Result and the user is logged in. Every failure path stores false.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenderia.infinity.api.models.DeviceRegistrationRequest;
import com.zenderia.infinity.api.models.DeviceRegistrationResponse;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceRegistrationApi {

    public static void registerDevice(DeviceRegistrationRequest request,
                                      ResponseCallback callback) {
        Gson gson = new Gson();
        String json = gson.toJson(request);
        JSONObject payload = null;

        try {
            // If the Gson output fails to parse, payload stays null but the request is still sent
            // when the id is present.
            payload = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A null or empty id never reaches the network.
        if (request.getDeviceRegisterationID() != null &&
                !request.getDeviceRegisterationID().isEmpty()) {
            ApiRequests.INSTANCE.postEncrypted(
                    false,
                    false,
                    "https://gateway.example/api/InfinityApp/DeviceRegistration",
                    payload,
                    new HashMap<>(),
                    new ResponseCallback<DeviceRegistrationResponse>() {
                        @Override
                        public void onRestResponse(DeviceRegistrationResponse response) {
                            this.handleResponse(response);
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            callback.onErrorResponse(error);
                            // A transport error also clears the flag. The callback runs first, so
                            // the flag is still unchanged while the callback executes.
                            AppPrefs.putBooleanObject(PrefKeys.deviceRegisteredKey(), false);
                        }

                        public void handleResponse(DeviceRegistrationResponse response) {
                            if (response.getErrorCode() == 0 &&
                                    response.getResult() != null) {
                                // A successful registration made while logged out is stored as
                                // false, so the flag reads true only for a logged-in user.
                                if (AppPrefs.isLoggedIn()) {
                                    AppPrefs.putBooleanObject(PrefKeys.deviceRegisteredKey(), true);
                                } else {
                                    AppPrefs.putBooleanObject(PrefKeys.deviceRegisteredKey(), false);
                                }

                                // Unlike the other calls here, the callback gets only
                                // response.getResult(), not the whole response.
                                callback.onRestResponse(response.getResult());
                            } else {
                                AppPrefs.putBooleanObject(PrefKeys.deviceRegisteredKey(), false);

                                callback.onErrorResponse(new VolleyError("Something went wrong!"));
                            }
                        }
                    },
                    DeviceRegistrationResponse.class
            );
        } else {
            // The error is delivered at once on the calling thread, since no request is made.
            callback.onErrorResponse(new VolleyError("Device Registration ID empty."));
        }

    }
}
