/*
 * Response callback, built with a HomeScreenPostLoginFragment, that logs failed requests under the
 * tag LoggingApiCallback. Successful responses are cast to String and produce no output.
 */
package com.zenderia.infinity.fragments;

import android.util.Log;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.ResponseCallback;

class LoggingApiCallback implements ResponseCallback {
    private final HomeScreenPostLoginFragment fragment;

    LoggingApiCallback(HomeScreenPostLoginFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(String response) {
        String message = "DONE : " + response;
    }

    @Override
    public void onRestResponse(Object data) {
        // Throws ClassCastException if the response is not a String.
        onSuccess((String) data);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message = "Error : " + error.getMessage();
        Log.e("LoggingApiCallback", message, error);
    }
}
