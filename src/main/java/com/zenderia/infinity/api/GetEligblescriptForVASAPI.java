/*
 * Holds two separate encrypted POST calls that share no state. saveProfileLog sends a
 * profile-change log entry for the parent VC stored in AppPrefs and returns the parsed
 * SaveFreeVASResponse. getEligblescriptForVas asks for the eligibility scripts of one SMS id and
 * returns the parsed EligblescriptForVASResponse. Neither call checks a result or error code, so
 * every parsed reply reaches onRestResponse and the caller must inspect it. Only transport
 * failures arrive at onErrorResponse.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.utils.AppPrefs;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEligblescriptForVASAPI {

    /**
     * emailId and mobileNo are sent as the new values, and the old-value keys are left empty.
     * isWhatsApp and isPrimary are sent as numbers, while Duration goes as the string "7".
     */
    public static void saveProfileLog(final String smsId,
                                      final int vasId,
                                      final String activationType,
                                      final String emailId,
                                      final String mobileNo,
                                      final int isWhatsApp,
                                      final int isPrimary,
                                      final ResponseCallback callback) {

        JSONObject params = new JSONObject();

        try {

            params.put("Source", "MA");
            params.put("SMSID", smsId);
            params.put("CustomerId", "");
            params.put("VASID", vasId);
            params.put("IpAddress", "");
            // The VC number is read from AppPrefs when the call is made, not taken as a parameter,
            // so the log is recorded against whatever parent VC is stored at that moment.
            params.put("VCNo", AppPrefs.getParentVc());
            params.put("ActivationType", activationType);
            params.put("NewEmailId", emailId);
            params.put("oldEmailId", "");
            params.put("OldPhoneNumber", "");
            params.put("NewPhoneNumber", mobileNo);
            params.put("Remarks", "");
            params.put("State", "Initiate");
            params.put("Duration", "7");
            params.put("IsWhatsapp", isWhatsApp);
            params.put("IsPrimary", isPrimary);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true, true,"https://api.example/api/InfinityApp/SaveProfileLog", params, new HashMap(), new ResponseCallback() {
            public void handleSaveFreeVasResponse(SaveFreeVASResponse saveProfileLogResponse) {
                // The whole response object is forwarded as is, with no error-code check.
                callback.onRestResponse(saveProfileLogResponse);
            }

            @Override
            public void onRestResponse(Object response) {
                handleSaveFreeVasResponse((SaveFreeVASResponse) response);
            }

            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(error);
            }
        }, SaveFreeVASResponse.class);
    }

    public static void getEligblescriptForVas(String smsId, final ResponseCallback callback) {

        JSONObject params = new JSONObject();

        try {

            params.put("Brand", "D2H");
            params.put("SMSID", smsId);
            params.put("Source", "MA");
            // The same smsId is sent as both SMSID and UserID.
            params.put("UserID", smsId);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true, true,"https://api.example/api/InfinityApp/GetEligblescriptForVAS", params, new HashMap(), new ResponseCallback() {
            public void handleEligblescriptResponse(EligblescriptForVASResponse eligbliityResponse) {
                // Like saveProfileLog, this forwards any parsed reply as a success, whatever its
                // contents.
                callback.onRestResponse(eligbliityResponse);
            }

            @Override
            public void onRestResponse(Object response) {
                handleEligblescriptResponse((EligblescriptForVASResponse) response);
            }

            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(error);
            }
        }, EligblescriptForVASResponse.class);
    }

}
