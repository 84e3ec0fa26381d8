/*
 * Fetches à-la-carte details for a subscriber, keyed by SMS id. The encrypted reply counts as
 * success only when ResultCode and ResultType are both 0 and Result is non-null. Any other reply
 * is reported with its ResultDesc, and transport errors pass through unchanged.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.changehdbase.ChangeHDBase;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeHDBaseAPI {
    public static void getHdBase(String smsId,
                                 ResponseCallback callback) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("SMSID", smsId);
            // Source here is "MT", while the other calls in this package send "MA".
            jsonObject.put("Source", "MT");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Both leading flags are true here, as in the change-password and device-command calls.
        ApiRequests.INSTANCE.postEncrypted(
                true, true,
                "https://gateway.example/api/TradeApps/GetAlacarteDetails",
                jsonObject,
                new HashMap<>(),
                new ResponseCallback<ChangeHDBase>() {
                    @Override
                    public void onRestResponse(ChangeHDBase response) {
                        this.handleResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError e) {
                        callback.onErrorResponse(e);
                    }
                    public void handleResponse(ChangeHDBase changeHDBase) {
                        // All three conditions must hold, so a zero ResultCode with a non-zero
                        // ResultType is still a failure.
                        if (changeHDBase.getResultCode() == 0 && changeHDBase.getResultType() == 0 &&
                                changeHDBase.getResult() != null) {
                            callback.onRestResponse(changeHDBase);
                        } else {
                            callback.onErrorResponse(new VolleyError(changeHDBase.getResultDesc()));
                        }
                    }
                },
                ChangeHDBase.class

        );
    }
}
