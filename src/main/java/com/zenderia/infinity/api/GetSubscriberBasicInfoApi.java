/*
 * Fetches basic subscriber information through postEncryptedWithUid, using one random id for both
 * the UID body field and the uid argument. fetchSubscriberBasicInfo takes every identifier
 * explicitly. getSubscriberBasicInfo fills them from AppPrefs, with customer id "0" and an empty
 * mobile number. When resultType is 0, the caller gets the whole response. Otherwise resultDesc
 * decides the error text.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.GetSubscriberBasicInfoApiResponse;
import com.zenderia.infinity.utils.CommonKotlinMethods;
import com.zenderia.infinity.utils.AppPrefs;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSubscriberBasicInfoApi {
    public static void fetchSubscriberBasicInfo(final String smsId, String customerId, String vcNo, String mtbMobileNo, final ResponseCallback callback) {

        JSONObject params = new JSONObject();
        String randomId = CommonKotlinMethods.Companion.randomId();
        try {

            params.put("CustomerId", customerId);
            params.put("SmsId", smsId);
            params.put("VcNo", vcNo);
            params.put("MobileNo", mtbMobileNo);
            params.put("Source", "MA");
            // isd2h is sent here as the string "2", while GetStbDetailsApi sends the number 2.
            params.put("isd2h", "2");
            params.put("UID", randomId);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncryptedWithUid(false, false, randomId, "https://api.example/api/InfinityApp/GetSubscriberBasicInfoV2", params, new HashMap<>(), new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {
                handleBasicInfoResponse((GetSubscriberBasicInfoApiResponse) response);
            }

            public void handleBasicInfoResponse(GetSubscriberBasicInfoApiResponse basicInfoResponse) {
                if (basicInfoResponse.getResultType() == 0) {
                    // Success forwards the whole response rather than a result field, unlike
                    // GetSubscriberBasicDetailsApi.
                    callback.onRestResponse(basicInfoResponse);
                } else {
                    String resultDesc = basicInfoResponse.getResultDesc();
                    // For example, resultDesc "Invalid VC" is passed on verbatim. A null
                    // resultDesc, or one such as "SmsId does not exists in system", becomes "No
                    // user found.".
                    if (resultDesc != null && !resultDesc.contains("does not exists in system")) {
                        callback.onErrorResponse(new VolleyError(resultDesc));
                    } else {
                        callback.onErrorResponse(new VolleyError("No user found."));
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(error);
            }
        }, GetSubscriberBasicInfoApiResponse.class);
    }

    public static void getSubscriberBasicInfo(final ResponseCallback callback) {
        // The SMS id and parent VC are read from AppPrefs at call time, the customer id is fixed
        // to "0" and the mobile number is left empty.
        GetSubscriberBasicInfoApi.fetchSubscriberBasicInfo(AppPrefs.getSmsId(), "0", AppPrefs.getParentVc(), "", callback);
    }

}
