package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.models.megametrix.ResponseMegaMatrix;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrapper for the Mega Matrix offer lookup; sourceType is passed through unchanged.
 */
public class MegaMatrixApi {

    /**
     * Fetch Mega Matrix data from the TradeApps GetOfferMegaMatrixBySMSID endpoint.
     *
     * @param smsId     ({@code String}) – SMS ID
     * @param sourceType({@code String}) – Source type identifier
     * @param callback ({@code ApiCallback&lt;Object&gt;}) –
     *                callback invoked on success with the ResponseMegaMatrix or on failure.
     * @apiNote Sends a request with the given parameters in the JSON body.
     * The callback handles the response:
     * <ul>
     *   <li>On success (resultCode==0 && resultType==0 and a result is present): invokes {@code onRestResponse(response)}.</li>
     *   <li>Otherwise: invokes {@code onErrorResponse} with resultDesc as the message.</li>
     * </ul>
     * Any VolleyError is forwarded to {@code callback.onErrorResponse(...)}.
     */
    public static void getMegaMatrix(String smsId, String sourceType, ApiCallback callback) {

        JSONObject params = new JSONObject();
        try {
            params.put("SMSID", smsId);
            params.put("SourceType", sourceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted( true,true,
                "https://backend.example/api/TradeApps/GetOfferMegaMatrixBySMSID",
                params,
                new HashMap<>(),
                new ApiCallback<ResponseMegaMatrix>() {
                    @Override
                    public void onRestResponse(ResponseMegaMatrix response) {

                        // Success needs resultCode 0, resultType 0 and a non-null result; the full
                        // response, not just result, reaches the caller.
                        if (response.resultCode == 0 && response.resultType == 0 && response.result != null) {
                            callback.onRestResponse(response);
                        } else {
                            // resultDesc is read directly as a field and may be null if the server
                            // omits it.
                            callback.onErrorResponse(new VolleyError(response.resultDesc));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }
                },
                ResponseMegaMatrix.class);
    }
}
