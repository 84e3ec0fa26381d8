/*
 * Fetches issue information by posting an empty JSON body and hands the caller only the result
 * list.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.GetIssueInfoApiResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class GetIssueInfoApi {

    public static void getIssueInfo(final ResponseCallback callback) {

        ApiRequests.INSTANCE.postEncrypted(true,true,"https://api.example/Api/InfinityApp/GetIssueInfo", new JSONObject(), new HashMap(), new ResponseCallback() {

            public void handleIssueInfoResponse(GetIssueInfoApiResponse issueInfoResponse) {
                // A nonzero resultType, a null list or an empty list all give "No data found.", so
                // the success callback always receives a list with at least one element.
                if (issueInfoResponse.getResultType() == 0 && issueInfoResponse.getResult() != null && issueInfoResponse.getResult().size() != 0) {
                    callback.onRestResponse(issueInfoResponse.getResult());
                } else {
                    callback.onErrorResponse(new VolleyError("No data found."));
                }
            }

            @Override
            public void onRestResponse(Object response) {
                handleIssueInfoResponse((GetIssueInfoApiResponse) response);
            }

            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(error);
            }
        }, GetIssueInfoApiResponse.class);
    }
}
