/*
 * Fetches the unused cashback balance for an SMS id through postEncryptedWithUid. getUnusedBalance
 * is the same call with the SMS id stored in AppPrefs. A parsed GetUnusedbalancceResponse with
 * errorCode 0 is delivered whole. Other replies become errors, and the "does not exists in system"
 * wording is mapped to a generic message.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.models.GetUnusedbalancceResponse;
import com.zenderia.infinity.utils.CommonKotlinMethods;
import com.zenderia.infinity.utils.AppPrefs;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSubscribeUnusedBalanceApi {

    public static void getUnusedBalanceBySmsId(final String smsId, final ResponseCallback callback) {

        JSONObject params = new JSONObject();
        String randomId = CommonKotlinMethods.Companion.randomId();
        try {

            params.put("SMSID", smsId);
            params.put("Organization", "2");

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // randomId is passed only as the uid argument. Unlike the other WithUid calls in this
        // package, the body carries no UID key.
        ApiRequests.INSTANCE.postEncryptedWithUid(true,true,randomId, "https://api.example/api/InfinityApp/GetUnusedCashbackAmt_V1", params, new HashMap(), new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {

                GetUnusedbalancceResponse balanceResponse = (GetUnusedbalancceResponse) response;
                // A null response fails this check and the next one, and is reported
                // as an error by the last branch.
                if (balanceResponse != null && balanceResponse.getErrorCode() == 0) {
                    callback.onRestResponse(balanceResponse);
                }else if (balanceResponse != null && balanceResponse.getErrorMsg()!= null && !balanceResponse.getErrorMsg().contains("does not exists in system")) {
                    String errorMsg = balanceResponse.getErrorMsg();
                    callback.onErrorResponse(new VolleyError(errorMsg));
                }else {
                    callback.onErrorResponse(new VolleyError("No user found."));
                }
            }

            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(error);
            }
        }, GetUnusedbalancceResponse.class);
    }

    public static void getUnusedBalance(final ResponseCallback callback) {
        // The SMS id is read from AppPrefs each time this is called.
        getUnusedBalanceBySmsId(AppPrefs.getSmsId(), callback);
    }
}
