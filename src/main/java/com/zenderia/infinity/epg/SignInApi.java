/*
 * Signs in to the guide service: it builds a JSON body with a client id and password read from
 * Firebase Remote Config and posts it with ApiRequests. A response whose JSON holds a non-empty
 * "token" stores that token through AppPrefs and reports true to the caller's callback. Every
 * other response reports false, and transport errors are passed on unchanged through
 * onErrorResponse.
 */
package com.zenderia.infinity.epg;

import com.android.volley.VolleyError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.api.ApiRequests;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.utils.AppPrefs;

import org.json.JSONObject;

public class SignInApi {

    public static void signIn(final ResponseCallback callback){
        JSONObject request = new JSONObject();
        try {
            // If either put throws, the request is still posted with whatever fields were set.
            request.put("clientid", FirebaseRemoteConfig.getInstance().getString("epg_clientid"));
            request.put("password", FirebaseRemoteConfig.getInstance().getString("epg_password"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String apiString = "https://epg.example/provider/api/v1/epg/client/auth/signin";

        // The caller's onRestResponse receives a Boolean, not the response body.
        ApiRequests.INSTANCE.postJson(apiString, request, new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {
                // The response is treated as a String; null or empty text reports false without
                // parsing.
                if (response != null && !((String) response).isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) response);
                        if (jsonObject.has("token")){
                            // A "token" key whose value is null or empty yields "", which also
                            // reports false.
                            String token = jsonObject.optString("token", "");
                            if (!token.isEmpty()){
                                // The token is stored before true is reported, so the caller can
                                // read it from preferences straight away.
                                AppPrefs.setEpgToken(token);
                                callback.onRestResponse(true);
                            } else {
                                callback.onRestResponse(false);
                            }
                        } else {
                            callback.onRestResponse(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onRestResponse(false);
                    }
                } else {
                    callback.onRestResponse(false);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(error);
            }
        });
    }
}
