/*
 * Sends a password change for the user whose SMS id is stored in AppPrefs. changePassword also
 * sends the current password, while changePasswordNew sends only the new one to a separate
 * endpoint. Both build the payload the same way, post it encrypted with both leading flags true,
 * and check the nested result's ErrorCode. Zero goes to onRestResponse. Any other code becomes a
 * VolleyError carrying the server's ErrorMsg, and transport errors pass through.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.ChangePasswordApiResponse;
import com.zenderia.infinity.utils.AppPrefs;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to invoke ChangePassword,
 * ChangePasswordNew api.
 */
public class ChangePasswordApi {
    /**
     * The current password goes under oldpassword and the new one under Password.
     */
    public static void changePassword(
            String currentPassword,
            String newPassword,
            ResponseCallback callback
    ) {
        JSONObject payload = new JSONObject();

        try {
            // The user id is read from AppPrefs when the call is made, so the SMS id must already
            // be saved, for example after login.
            payload.put("UserID", AppPrefs.getSmsId());
            payload.put("oldpassword", currentPassword);
            payload.put("Password", newPassword);
            // HostIPAddr is the fixed loopback value "::1" in both methods.
            payload.put("HostIPAddr", "::1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(
                true,
                true,
                "https://gateway.example/api/InfinityApp/ChangePassword",
                payload,
                new HashMap<>(),
                new ResponseCallback<ChangePasswordApiResponse>() {
                    @Override
                    public void onRestResponse(ChangePasswordApiResponse response) {
                        this.handleResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }

                    public void handleResponse(ChangePasswordApiResponse response) {
                        // Success is judged by the ErrorCode inside getResult(), not by any
                        // top-level field.
                        if (response.getResult().getErrorCode() == 0) {
                            callback.onRestResponse(response);
                        } else {
                            callback.onErrorResponse(new VolleyError(response.getResult().getErrorMsg()));
                        }
                    }
                },
                ChangePasswordApiResponse.class
        );
    }

    /**
     * Sends the same request as changePassword but without oldpassword, to the ChangePasswordNew
     * endpoint.
     */
    public static void changePasswordNew(
            String newPassword,
            ResponseCallback callback
    ) {
        JSONObject payload = new JSONObject();

        try {
            payload.put("UserID", AppPrefs.getSmsId());
            payload.put("Password", newPassword);
            payload.put("HostIPAddr", "::1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(
                true,
                true,
                "https://gateway.example/api/InfinityApp/ChangePasswordNew",
                payload,
                new HashMap<>(),
                new ResponseCallback<ChangePasswordApiResponse>() {
                    @Override
                    public void onRestResponse(ChangePasswordApiResponse response) {
                        this.handleResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }

                    public void handleResponse(ChangePasswordApiResponse response) {
                        // The decision is the same as in changePassword: ErrorCode 0 means
                        // success, and anything else forwards ErrorMsg.
                        if (response.getResult().getErrorCode() == 0) {
                            callback.onRestResponse(response);
                        } else {
                            callback.onErrorResponse(new VolleyError(response.getResult().getErrorMsg()));
                        }
                    }
                },
                ChangePasswordApiResponse.class
        );
    }
}
