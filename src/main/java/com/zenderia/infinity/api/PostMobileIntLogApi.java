package com.zenderia.infinity.api;

import android.util.Pair;

import com.android.volley.VolleyError;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PostMobileIntLogApi {

    /**
     * Post a pending UPI payment log to the PostMobileIntLog_v3 endpoint.
     *
     * @param vcNo          ({@link String}) – Valid VC no
     * @param customerID    ({@link String}) – Valid Customer ID
     * @param amount        ({@code double}) – amount of recharge
     * @param orgId        ({@link String}) – value sent as {@code utm}
     * @param callback  ({@code ApiCallback<Pair<String, String>>}) – Custom callback invoked on success with orderId and deeplink or on failure
     * @apiNote The callback handles the response accordingly:
     * <ul>
     *   <li>On success (ErrorCode == 0 with an order id and deeplink), invokes {@code onRestResponse} with the pair.</li>
     *   <li>Otherwise, invokes {@code onErrorResponse} with a parsed error message.</li>
     * </ul>
     * Any VolleyError is forwarded to {@code onErrorResponse}.
     */
    public static void postMobileIntLog(String vcNo, String customerID, double amount, String orgId,
                                        ApiCallback callback) {

        JSONObject params = new JSONObject();
        // A null or empty VC number never reaches the network; the caller gets the generic
        // payment-mode error straight away.
        if ( vcNo != null && !vcNo.isEmpty()) {

            try {
                params.put("VCNo", vcNo);
                params.put("from_customer_id", customerID);
                params.put("amount", amount);
                params.put("payment_mode", "UPI");
                params.put("payment_type", "Banking");
                params.put("status", "Pending");
                params.put("utm", orgId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This uses postWithHeaders rather than postEncrypted, so the raw JSONObject is parsed
            // here instead of a typed model.
            ApiRequests.INSTANCE.postWithHeaders(
                    "https://gateway.example/api/PostMobileIntLog_v3",
                    params,
                    new HashMap<>(),
                    new ApiCallback<JSONObject>() {
                        @Override
                        public void onRestResponse(JSONObject response) {
                            // optString returns "" when ErrorCode is absent, and that counts as
                            // failure below.
                            String errorCode = response.optString("ErrorCode");
                            String errorMessage = response.optString("message", "Something went wrong. Please try again later.");

                            // The comparison is on the string "0", so a numeric 0 in the JSON also
                            // matches after optString converts it.
                            if ("0".equalsIgnoreCase(errorCode)) {
                                JSONObject result = response.optJSONObject("result");

                                if (result != null) {
                                    String orderId = result.optString("OrderId");
                                    String deeplink = null;
                                    // The deeplink sits at
                                    // result.statusRes.body.deepLinkInfo.deepLink; a missing level
                                    // anywhere leaves it null.
                                    JSONObject statusRes = result.optJSONObject("statusRes");
                                    if (statusRes != null) {
                                        JSONObject body = statusRes.optJSONObject("body");
                                        if (body != null) {
                                            JSONObject deepLinkInfo = body.optJSONObject("deepLinkInfo");
                                            if (deepLinkInfo != null) {
                                                deeplink = deepLinkInfo.optString("deepLink");
                                            }
                                        }
                                    }

                                    // Both an order id and a deeplink are required; either one
                                    // empty gives the generic error instead of a half-filled Pair.
                                    if ((orderId != null && !orderId.isEmpty()) && (deeplink != null && !deeplink.isEmpty())) {
                                        callback.onRestResponse(new Pair<>(orderId, deeplink));
                                    } else {
                                        callback.onErrorResponse(new VolleyError("Something went wrong. Please try again later."));
                                    }
                                } else {
                                    callback.onErrorResponse(new VolleyError("Something went wrong. Please try again later."));
                                }

                            } else {
                                // For a message like "E1|Card declined", the caller sees "Card
                                // declined". A message ending in "|" has no second part; its first
                                // part is shown.
                                String[] parts = errorMessage.split("\\|");
                                String msg = parts.length > 1 ? parts[1] : parts.length > 0 ? parts[0] : errorMessage;
                                callback.onErrorResponse(new VolleyError(msg));
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            callback.onErrorResponse(error);
                        }
                    });

        } else {
            callback.onErrorResponse(new VolleyError("Unable to process this transaction. Please try again after some time or choose a different payment mode."));
        }
    }
}
