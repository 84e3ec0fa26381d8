package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.RegenerateTokenApiResponse;
import com.zenderia.infinity.utils.AppPrefs;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrapper that regenerates and stores the V2 token.
 */
public class RegenerateTokenApi {

    /**
     * Regenerate the security token through the InfinityApp ReGenerateTokenV1 endpoint.
     *
     * @param callback ({@code ApiCallback&lt;Object&gt;}) –
     *                        Custom callback invoked with the response or on failure.
     * @apiNote Sends a request with {@code ExpiredToken} in the JSON body.
     * The callback handles the response:
     * <ul>
     *   <li>Stores the new token, or clears it when none is returned, then invokes {@code onRestResponse(response)}.</li>
     * </ul>
     * Any VolleyError is forwarded to {@code callback.onErrorResponse(...)}.
     */
    public static void regenerateToken(ApiCallback callback) {

        JSONObject params = new JSONObject();
        try {
            // The expired token is taken from preferences, so this call depends on a token having
            // been stored.
            params.put("ExpiredToken", AppPrefs.getTokenV2());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The first flag is false here, unlike the true, true calls elsewhere in this package.
        ApiRequests.INSTANCE.postEncrypted( false,true,
                "https://backend.example/api/InfinityApp/ReGenerateTokenV1",
                params,
                new HashMap<>(),
                new ApiCallback<RegenerateTokenApiResponse>() {
                    @Override
                    public void onRestResponse(RegenerateTokenApiResponse response) {
                        // The stored token is replaced before the callback runs, so callers read
                        // the new value; with no result it is emptied.
                        if (response != null && response.getResult()!=null) {
                            AppPrefs.setTokenV2(response.getResult());
                        } else {
                            AppPrefs.setTokenV2(""); // remove old token
                        }
                        // The callback always gets onRestResponse, even when no token came back
                        // and even when response is null.
                        callback.onRestResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }
                },
                RegenerateTokenApiResponse.class
        );

    }

}
