/*
 * Requests the email-notification view status for the parent VC stored in AppPrefs and reports it
 * through ResponseCallback. The parsed EmailNotificationViewStatusResponse is delivered whole when
 * errorCode is 0. Otherwise its errorMsg becomes a VolleyError, and transport failures pass
 * straight through.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.EmailNotificationViewStatusResponse;
import com.zenderia.infinity.utils.AppPrefs;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEmailNotificationViewStatusApi {

    public static void getEmailNotificationViewStatus(final ResponseCallback callback) {
        JSONObject params = new JSONObject();
        try {
            // The VC number is read from AppPrefs at call time, so a change to the stored parent
            // VC takes effect on the next call.
            params.put("VCNo", AppPrefs.getParentVc());
            params.put("Source", "MA");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true,true,"https://api.example/api/InfinityApp/EmailNotificationViewStatus", params, new HashMap(), new ResponseCallback() {

            public void handleViewStatusResponse(EmailNotificationViewStatusResponse viewStatusResponse) {
                if (viewStatusResponse.getErrorCode() == 0) {
                    callback.onRestResponse(viewStatusResponse);
                } else {
                    // A null errorMsg yields a VolleyError with no message.
                    callback.onErrorResponse(new VolleyError(viewStatusResponse.getErrorMsg()));
                }
            }

            @Override
            public void onRestResponse(Object response) {
                handleViewStatusResponse((EmailNotificationViewStatusResponse) response);
            }

            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(error);
            }
        }, EmailNotificationViewStatusResponse.class);
    }
}
