/*
 * Fetches the remarks for one issue row, identified by rowId, and hands the caller only the result
 * list.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.GetIssueRemarksInfoApiResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class GetIssueRemarksInfoApi {

    public static void getIssueRemarksInfo(String rowId, final ResponseCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("RowId", rowId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true,true,"https://api.example/Api/InfinityApp/GetIssueRemarksInfo", params, new HashMap(), new ResponseCallback() {

            public void handleIssueRemarksResponse(GetIssueRemarksInfoApiResponse issueRemarksInfoResponse) {
                // A nonzero resultType, a null list or an empty list all become "No data found.",
                // so a success is always a non-empty list.
                if (issueRemarksInfoResponse.getResultType() == 0 && issueRemarksInfoResponse.getResult() != null && issueRemarksInfoResponse.getResult().size() != 0) {
                    callback.onRestResponse(issueRemarksInfoResponse.getResult());
                } else {
                    callback.onErrorResponse(new VolleyError("No data found."));
                }
            }

            @Override
            public void onRestResponse(Object response) {
                handleIssueRemarksResponse((GetIssueRemarksInfoApiResponse) response);
            }

            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(error);
            }
        }, GetIssueRemarksInfoApiResponse.class);
    }
}
