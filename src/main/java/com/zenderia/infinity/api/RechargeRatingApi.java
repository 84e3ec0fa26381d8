package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.RechargeRatingApiResponse;
import com.zenderia.infinity.newActivity.model.RevisedOptionForFeedbackResponse;
import com.zenderia.infinity.utils.AppPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrapper that submits one revised feedback entry.
 */
public class RechargeRatingApi {

    /**
     * Submit a revised recharge rating to the InfinityApp SubmitRevisedFeedback endpoint.
     *
     * @param uid        ({@code String}) – User ID
     * @param orderId    ({@code String}) – Recharge order ID
     * @param rating     ({@code int})    – Star rating
     * @param remarks    ({@code String}) – Remarks
     * @param selectedOption ({@code RevisedOptionForFeedbackResponse.Data}) – Selected feedback option, may be null
     * @param deviceId    ({@code String}) – Device ID
     * @param callback ({@code ApiCallback&lt;Object&gt;}) –
     *                   Custom callback invoked on success with rating data or on failure.
     * @apiNote Sends a request with {@code UID}, {@code smsid}, {@code Rating},
     * {@code Remarks}, {@code orderid}, {@code VCNumber}, {@code Source},
     * {@code OrgType}, {@code FeedbackID}, {@code FeedbackDesc} and
     * {@code DeviceID} in the JSON body.
     * The callback handles the response:
     * <ul>
     *   <li>On a non-null response: invokes {@code onRestResponse(data)}.</li>
     *   <li>Otherwise: invokes {@code onErrorResponse(new VolleyError(...))}.</li>
     * </ul>
     * Any VolleyError is forwarded to {@code callback.onErrorResponse(...)}.
     */
    public static void submitRechargeRating(String uid,
                                            String orderId,
                                            int rating,
                                            String remarks,
                                            RevisedOptionForFeedbackResponse.Data selectedOption,
                                            String deviceId,
                                            ApiCallback callback) {

        JSONObject params = new JSONObject();
        try {
            params.put("UID", uid);
            // The SMS id and parent VC come from stored preferences, not from the arguments.
            params.put("smsid", AppPrefs.getSmsId());
            // The rating is sent as a string, for example 4 becomes "4".
            params.put("Rating", rating + "");
            params.put("Remarks", remarks);
            params.put("orderid", orderId);
            params.put("VCNumber", AppPrefs.getParentVc());
            params.put("Source", "MA");
            params.put("OrgType", "2");
            // Without a selected option or id, FeedbackID is sent as 0; otherwise the id is
            // unboxed to an int.
            params.put("FeedbackID", selectedOption != null && selectedOption.getId() != null ? selectedOption.getId().intValue() : 0);
            // FeedbackDesc becomes "" only when selectedOption is null; a non-null option with a
            // null feedback stores no key.
            params.put("FeedbackDesc", selectedOption != null ? selectedOption.getFeedback() : "");
            params.put("DeviceID", deviceId != null ? deviceId : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> headers = new HashMap<>();
        // The UID goes in both a header and the body.
        headers.put("UID", uid);

        ApiRequests.INSTANCE.postEncrypted(true,true,
                "https://backend.example/api/InfinityApp/SubmitRevisedFeedback",
                params,
                headers,
                new ApiCallback<RechargeRatingApiResponse>() {
                    @Override
                    public void onRestResponse(RechargeRatingApiResponse response) {
                        // Any non-null response counts as success; rating outcome fields are left
                        // to the caller.
                        if (response != null) {
                            callback.onRestResponse(response);
                        } else {
                            callback.onErrorResponse(new VolleyError("Some error occurred. Please try again."));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }
                },
                RechargeRatingApiResponse.class
        );
    }

}
