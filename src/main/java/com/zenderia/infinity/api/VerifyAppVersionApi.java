/*
 * Asks the server whether this app build is acceptable by posting fixed appType and appVersion
 * values to ApiConfig.verifyAppVersionUrl. handleResponse forwards the VerifyAppVersionResponse
 * only when the response, its error code and its data are all present and the code is 0. Every
 * other outcome becomes one generic VolleyError.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.models.VerifyAppVersionResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyAppVersionApi {
    public static void verifyAppVersion(final ResponseCallback responseCallback) {
        JSONObject mainRequest = new JSONObject();
        try {
            // Both values are hard-coded strings, so what is sent changes only when these literals
            // are edited.
            mainRequest.put("appType", "19");
            mainRequest.put("appVersion", "4.6.68");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(false, false, ApiConfig.verifyAppVersionUrl,
                mainRequest, new HashMap<>(), new ResponseCallback<VerifyAppVersionResponse>() {

                    @Override
                    public void onRestResponse(VerifyAppVersionResponse verifyAppVersionResponse) {
                        handleResponse(verifyAppVersionResponse);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        responseCallback.onErrorResponse(error);
                    }

                    public void handleResponse(VerifyAppVersionResponse verifyAppVersionResponse) {
                        // The null test on getErrorCode() comes first because the code is compared
                        // with 0 next. A reply with a null code or null data reports "Something
                        // went wrong!" rather than failing.
                        if (verifyAppVersionResponse != null && verifyAppVersionResponse.getErrorCode() != null &&
                                verifyAppVersionResponse.getErrorCode() == 0 && verifyAppVersionResponse.getData() != null) {
                            responseCallback.onRestResponse(verifyAppVersionResponse);
                        } else {
                            responseCallback.onErrorResponse(new VolleyError("Something went wrong!"));
                        }
                    }

                }, VerifyAppVersionResponse.class);
    }
}
