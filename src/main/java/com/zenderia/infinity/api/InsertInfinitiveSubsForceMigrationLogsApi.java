package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.watcho_migration.InsertInfinitiveSubsForceMigrationLogsResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrapper that posts one force-migration log event per call.
 */
public class InsertInfinitiveSubsForceMigrationLogsApi {

    /**
     * Log a force-migration event through the InfinityApp InsertInfinitiveSubsForceMigrationLogs endpoint.
     *
     * @apiNote Sends a request with {@code SMSID}, {@code EventName}, {@code Source},
     * {@code AppVersion} and {@code Brand} in the JSON body.
     * The callback handles the response:
     * <ul>
     *   <li>On a non-null response: invokes {@code onRestResponse(response)}.</li>
     *   <li>Otherwise: invokes {@code onErrorResponse(new VolleyError(...))}.</li>
     * </ul>
     * Any VolleyError is forwarded to {@code callback.onErrorResponse(...)}.
     */
    public static void insertForceMigrationLogs(String smsId, String eventName, ApiCallback callback) {

        JSONObject params = new JSONObject();
        try {
            params.put("SMSID", smsId);
            params.put("Source", "MA");
            params.put("EventName", eventName);
            // The app version is a fixed literal and is not read from the build, so it has to be
            // kept in step by hand.
            params.put("AppVersion", "4.6.68");
            params.put("Brand", "ACME");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true,true,
                "https://backend.example/api/InfinityApp/InsertInfinitiveSubsForceMigrationLogs",
                params,
                new HashMap<>(),
                new ApiCallback<InsertInfinitiveSubsForceMigrationLogsResponse>() {
                    @Override
                    public void onRestResponse(InsertInfinitiveSubsForceMigrationLogsResponse response) {
                        // Success means only that the response is non-null; the body's own result
                        // fields are not inspected, so callers must check them.
                        if (response != null) {
                            callback.onRestResponse(response);
                        } else {
                            callback.onErrorResponse(new VolleyError("Some error occurred. Please try again."));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }
                },
                InsertInfinitiveSubsForceMigrationLogsResponse.class
        );

    }

}
