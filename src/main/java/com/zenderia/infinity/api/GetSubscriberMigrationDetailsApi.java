package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.GetSubscriberMigrationDetailsApiResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrapper around one encrypted POST; it holds no state, so concurrent calls do not
 * interfere.
 */
public class GetSubscriberMigrationDetailsApi {

    /**
     * Fetch subscriber migration details from the InfinityApp GetSubscriberMigrationDetails endpoint.
     *
     * @param smsId           ({@code String}) – Valid SMS ID, sent as {@code Token}
     * @param callback ({@code ApiCallback&lt;Object&gt;}) –
     *                        Custom callback invoked on success with migration details or on failure.
     * @apiNote Sends a request with {@code Token}, {@code SearchType ("SMSID")},
     * {@code Source ("MA")} and {@code BrandName} in the JSON body.
     * The callback handles the response:
     * <ul>
     *   <li>On success (ResultCode==0 && ResultType==0 and a result is present): invokes {@code onRestResponse(result)}.</li>
     *   <li>Otherwise: invokes {@code onErrorResponse(new VolleyError(...))}.</li>
     * </ul>
     * Any VolleyError is forwarded to {@code callback.onErrorResponse(...)}.
     */
    public static void getSubscriberMigrationDetails(String smsId, ApiCallback callback) {

        JSONObject params = new JSONObject();
        try {
            params.put("Token",smsId);
            params.put("SearchType",  "SMSID");
            params.put("Source", "MA");
            params.put("BrandName", "ACME");

        } catch (JSONException e) {
            // A failed put is only logged, and the request is still sent with whatever keys were
            // added before it.
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true,true,
                "https://backend.example/api/InfinityApp/GetSubscriberMigrationDetails",
                params,
                new HashMap<>(),
                new ApiCallback<GetSubscriberMigrationDetailsApiResponse>() {
                    @Override
                    public void onRestResponse(GetSubscriberMigrationDetailsApiResponse response) {

                        // All three checks are needed: a zero code and type with a null result
                        // still goes to onErrorResponse, so success callers never receive null.
                        if ( response.getResultCode() == 0 && response.getResultType() == 0 && response.getResult() != null){
                            callback.onRestResponse(response.getResult());
                        }else {
                            // The message is the server's ResultDesc, which may be null when the
                            // body omits it.
                            callback.onErrorResponse(new VolleyError(response.getResultDesc()));
                        }

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }
                },
                GetSubscriberMigrationDetailsApiResponse.class
        );

    }
}
