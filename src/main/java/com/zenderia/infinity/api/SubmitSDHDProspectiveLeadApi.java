/*
 * Submits an SD-to-HD upgrade lead. The VC number, mobile number, alternate number, name, SMS ID
 * (as UserId) and language ID are packed into a JSON body with fixed Source and Remarks values,
 * posted through postEncrypted, and the reply is read as an AuthenticateUserApiResponse. Error
 * code 0 passes the whole response to the caller, and other codes become a VolleyError with the
 * server's message.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.AuthenticateUserApiResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitSDHDProspectiveLeadApi {
    public static void submitSdHdProspectiveLead(String vcno, String smsId, String mobileNo, String referralNumber, String customerName, String upgradeAmount, int languageId, ApiCallback callback) {
        JSONObject params = new JSONObject();

        try {
            params.put("VCNO", vcno);
            params.put("MobileNo", mobileNo);
            // The referralNumber argument is sent under the AlternateNo key.
            params.put("AlternateNo", referralNumber);
            params.put("Name", customerName);
            params.put("Source", "MA");
            params.put("UserId", smsId);
            params.put("Remarks", "SD to HD Upgrade");
            // LanguageId goes in as a JSON number, unlike the string fields above.
            params.put("LanguageId", languageId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted( true,true,
                "https://backend.example/api/InfinityApp/SubmitSDHDProspectiveLead",
                params,
                new HashMap<>(),
                new ApiCallback<AuthenticateUserApiResponse>() {

                    @Override
                    public void onRestResponse(AuthenticateUserApiResponse response) {

                        if (response.getErrorCode() == 0){
                            callback.onRestResponse(response);
                        }else {
                            callback.onErrorResponse(new VolleyError(response.getErrorMsg()));
                        }

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }
                },
                AuthenticateUserApiResponse.class
        );

    }
}
