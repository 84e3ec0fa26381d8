/*
 * Sends a customer's rating and comment to a feedback service. This uses
 * ApiRequests.postWithHeaders, a plain post unlike the encrypted calls elsewhere, and the reply
 * arrives as a raw JSONObject. On success the callback receives only the reply's message string. A
 * null reply becomes a generic error, and transport errors pass through.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerFeedbackApi {
    public static void submitFeedback(
            String name,
            String number,
            String ratings,
            String feedback,
            ResponseCallback callback
    ) {
        JSONObject payload = new JSONObject();
        try {
            // The name argument is sent under customer_id and the number under RTN.
            payload.put("customer_id", name);
            payload.put("RTN", number);
            payload.put("rating", ratings);
            payload.put("Comment", feedback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postWithHeaders(
                "https://feedback.example/api/CustomerFeedback",
                payload,
                new HashMap<>(),
                new ResponseCallback<JSONObject>() {
                    @Override
                    public void onRestResponse(JSONObject response) {
                        this.handleResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }

                    public void handleResponse(JSONObject response) {
                        if (response != null) {
                            // optString returns an empty string when message is absent, so the
                            // callback then gets "" rather than null.
                            String message = response.optString("message");
                            callback.onRestResponse(message);
                        } else {
                            callback.onErrorResponse(new VolleyError("Some error occurred. Please try again."));
                        }
                    }
                });
    }
}
