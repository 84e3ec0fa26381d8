/*
 * Looks up the VC records registered to one mobile number and hands the caller a list of
 * GetAllVcListOnSingleRmnApiResponse.Result. One random id is generated and used both as the UID
 * body field and as the uid argument of postEncryptedWithUid, so the two values match. The reply
 * handler rejects a nonzero errorCode or a null or empty result. A single entry is passed on
 * unchanged, while two or more entries are filtered first.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.GetAllVcListOnSingleRmnApiResponse;
import com.zenderia.infinity.utils.CommonKotlinMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAllVcListOnSingleRmnApi {

    public static void getAllVcListOnSingleRmn(final String mobileNo, ResponseCallback callback) {

        JSONObject params = new JSONObject();
        String randomId = CommonKotlinMethods.Companion.randomId();
        try {
            params.put("RegisterMobileNo", mobileNo);
            params.put("UID", randomId);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncryptedWithUid(false,false, randomId, "https://api.example/api/InfinityApp/GetAllVCListOnSingleRMNV2", params, new HashMap(), new ResponseCallback() {
            @Override

            public void onRestResponse(Object response) {
                handleVcListResponse((GetAllVcListOnSingleRmnApiResponse) response);
            }
            public void handleVcListResponse(GetAllVcListOnSingleRmnApiResponse allVcListOnSingleRmnResponse) {
                // The null check comes before size(), so a reply with no result list reaches the
                // error branch and does not throw.
                if (allVcListOnSingleRmnResponse.getErrorCode() == 0 && allVcListOnSingleRmnResponse.getResult() != null && allVcListOnSingleRmnResponse.getResult().size() != 0) {
                    // Filtering runs only for several entries, so a lone entry is delivered even
                    // if its connection type is neither Parent nor Individual or its VC number is
                    // blank.
                    if (allVcListOnSingleRmnResponse.getResult().size() > 1) {

                        List<GetAllVcListOnSingleRmnApiResponse.Result> finalAllVcListOnSingleRmnResultList = new ArrayList<>();
                        for (GetAllVcListOnSingleRmnApiResponse.Result allVcListOnSingleRmnResultItem : allVcListOnSingleRmnResponse.getResult()) {
                            // For example, the entries [Parent "123", Child "456", Individual " "]
                            // leave only the first: Child fails the type test, and the Individual
                            // entry has a blank VC number once trimmed.
                            if ("Parent".equalsIgnoreCase(allVcListOnSingleRmnResultItem.getConnectionType()) || "Individual".equalsIgnoreCase(allVcListOnSingleRmnResultItem.getConnectionType())) {
                                String vcNo = allVcListOnSingleRmnResultItem.getvCNo();
                                if (vcNo != null && !vcNo.trim().equalsIgnoreCase("")) {
                                    finalAllVcListOnSingleRmnResultList.add(allVcListOnSingleRmnResultItem);
                                }
                            }
                        }
                        // The filtered list may be empty, and it is still delivered as a success,
                        // not as "No customer found.".
                        callback.onRestResponse(finalAllVcListOnSingleRmnResultList);
                    } else {
                        callback.onRestResponse(allVcListOnSingleRmnResponse.getResult());
                    }
                } else {
                    callback.onErrorResponse(new VolleyError("No customer found."));
                }
            }

            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(error);
            }
        }, GetAllVcListOnSingleRmnApiResponse.class);
    }

}
