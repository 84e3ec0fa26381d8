package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.models.segmentation.RsponseSegmentationupgrade;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrapper for the upgrade segmentation call; callers get the full
 * RsponseSegmentationupgrade on success.
 */
public class GetUpgradeBenefitsApi {

    /**
     * Fetch upgrade benefit information from the InfinityApp UpgradeOfferSegmentation endpoint.
     *
     * @param smsID             ({@code String}) – Valid SMS ID
     * @param selectedPriceRate ({@code String}) – Selected price rate, sent as {@code DebitAmt}
     * @param callback    ({@code ApiCallback&lt;Object&gt;}) –
     *                        Custom callback invoked on success with segmentation data or on failure.
     * @apiNote Sends a request with the given parameters in the JSON body.
     * The callback handles the response:
     * <ul>
     *   <li>On success (ResultCode==200): invokes {@code onRestResponse(data)}.</li>
     *   <li>Otherwise: invokes {@code onErrorResponse(new VolleyError(...))}.</li>
     * </ul>
     * Any VolleyError is forwarded to {@code callback.onErrorResponse(...)}.
     */
    public static void getUpgradeBenefits(String smsID, String selectedPriceRate, ApiCallback callback) {

        JSONObject params = new JSONObject();
        try {
            params.put("SMSID", smsID);
            // The price rate goes out as a string exactly as given; no parsing or validation
            // happens here.
            params.put("DebitAmt", selectedPriceRate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true,true,
                "https://backend.example/api/InfinityApp/UpgradeOfferSegmentation",
                params,
                new HashMap<>(),
                new ApiCallback<RsponseSegmentationupgrade>() {
                    @Override
                    public void onRestResponse(RsponseSegmentationupgrade response) {
                        // Only ResultCode 200 counts as success here, unlike the sibling endpoints
                        // that expect 0; the whole response object is passed on, not an inner
                        // result.
                        if (response.getResultCode() == 200) {
                            callback.onRestResponse(response);
                        } else {
                            callback.onErrorResponse(new VolleyError(response.getResultDesc()));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }
                },
                RsponseSegmentationupgrade.class
        );
    }

}
