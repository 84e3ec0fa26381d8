/*
 * Singleton that builds Volley POST requests and turns their outcomes into RestListener callbacks.
 * postJson sends plain JSON with the EPG token. A body reporting "success":false triggers a
 * sign-in and a resend, counted by the shared retryCount. postWithHeaders parses the reply into a
 * JSONObject. postEncrypted and postEncryptedWithUid wrap the request JSON as InputData after
 * passing it through the helper's desENC. Their replies go through desDC and Gson into the
 * requested class. On a 401 or 403 with a stored token, the encrypted paths regenerate the token
 * and resend once, tracked per listener in tokenRenewed. Most of their other failures call logout,
 * which wipes local session data and restarts MainActivity.
 */
package com.zenderia.infinity.api;

import android.content.Intent;

import androidx.room.Room;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.AY;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.api.RegenerateTokenApi;
import com.zenderia.infinity.api.models.RegenerateTokenApiResponse;
import com.zenderia.infinity.db.InfinityDatabase;
import com.zenderia.infinity.epg.SignInApi;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.PrefsUtils;
import com.zenderia.infinity.utils.SaveRecords;

import com.zenderia.infinity.utils.PrefKeys;
import app.network2.RestListener;
import zenderia.db.EpgDatabaseHelper;
import smartcard.SmartCardStore;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>This class is used for rest api calling</p>
 */
@SuppressWarnings({"unchecked"})
public final class ApiRequests {
    public static final ApiRequests INSTANCE = new ApiRequests();
    // Shared by every postJson call rather than kept per request. Failing calls running at the
    // same time draw on one budget of three sign-in retries.
    public int retryCount = 0;
    // Identity-based set, so listeners that happen to be equal() are still tracked separately. A
    // listener stays in it from its post-renewal resend until that resend's outcome is handled.
    private final Set<RestListener> tokenRenewed = Collections.newSetFromMap(new IdentityHashMap<>());
    // Used by postJson and postWithHeaders.
    public static final DefaultRetryPolicy defaultRetryPolicy;
    public static final Gson gson;
    // Single shared instance; getBody and the response handlers reach it through getCryptoHelper.
    public static final AY cryptoHelper;

    // Failure is detected by a plain substring match on the raw body, so a body written as
    // "success": false, with a space, counts as success. Retry trace: retryCount goes 0→1, 1→2 and
    // 2→3 on three sign-in resends. The fourth failure sees 3 > 2 and reports NETWORK_ERROR.
    private void handleResponse(String endPointUrl, JSONObject requestBody, RestListener listener, String response) {
        logRequest(endPointUrl, requestBody.toString(), response);
        if (response.contains("\"success\":false")) {
            if (retryCount <= 2) {
                retryCount++;

                SignInApi.signIn(new ResponseCallback<Boolean>() {
                    @Override
                    public void onRestResponse(Boolean data) {
                        if (data) {
                            // The resend uses the same listener, so its reply comes back through
                            // this method and draws on the same retryCount.
                            postJson(endPointUrl, requestBody, listener);
                        } else {
                            listener.onErrorResponse(new VolleyError(ErrorMessage.NETWORK_ERROR.getErrorMsg()));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onErrorResponse(error);
                    }
                });

            } else {
                retryCount = 0; // given up on this call: a later expired token may be renewed again
                listener.onErrorResponse(new VolleyError(ErrorMessage.NETWORK_ERROR.getErrorMsg()));
            }
        } else {
            retryCount = 0;
            listener.onRestResponse(response);
        }
    }

    // Any body that is not a JSON object, such as an array or HTML, is reported as
    // GSON_PARSING_ERROR.
    private void parseJsonResponse(String endPointUrl, JSONObject requestBody, RestListener listener, String response) {
        logRequest(endPointUrl, requestBody.toString(), response);
        try {
            listener.onRestResponse(new JSONObject(response));
        } catch (Exception ex) {
            ex.printStackTrace();
            listener.onErrorResponse(new VolleyError(ErrorMessage.GSON_PARSING_ERROR.getErrorMsg()));
        }
    }

    // Only a missing connection gets its own message. Timeouts, server errors and auth failures
    // all become NETWORK_ERROR.
    private void handleError(String endPointUrl, JSONObject requestBody, RestListener listener, VolleyError error) {
        logRequest(endPointUrl, requestBody.toString(), error.toString());
        if (error instanceof NoConnectionError) {
            error.printStackTrace();
            listener.onErrorResponse(new VolleyError(ErrorMessage.NO_INTERNET_CONNECTION.getErrorMsg()));
        } else {
            error.printStackTrace();
            listener.onErrorResponse(new VolleyError(ErrorMessage.NETWORK_ERROR.getErrorMsg()));
        }

    }

    private void decryptAndParseResponse(String endPointUrl, JSONObject requestBody, RestListener listener, Class responseClass, String response) {
        // Clears the renewal mark on success, so a later 401 on this listener may renew the token
        // again.
        tokenRenewed.remove(listener);
        // A result that is blank after trimming is reported below as DECRYPTION_ERROR, not as a
        // parse error.
        String decryptedResponse = new String(getCryptoHelper().desDC(response)).trim();
        logRequest(endPointUrl, requestBody.toString(), decryptedResponse);
        if (!decryptedResponse.isEmpty()) {
            try {
                Object result = gson.fromJson(decryptedResponse, responseClass);
                // Gson returns null for input such as the literal null. This is reported the same
                // way as malformed JSON.
                if (result != null) {
                    listener.onRestResponse(result);
                    return;
                }
                listener.onErrorResponse(new VolleyError(ErrorMessage.GSON_PARSING_ERROR.getErrorMsg()));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                listener.onErrorResponse(new VolleyError(ErrorMessage.GSON_PARSING_ERROR.getErrorMsg()));
            }
        } else {
            listener.onErrorResponse(new VolleyError(ErrorMessage.DECRYPTION_ERROR.getErrorMsg()));
        }
    }

    private void handleVolleyError(String endPointUrl, JSONObject requestBody, boolean useToken, boolean isSMSID, Map params, RestListener listener, Class responseClass, VolleyError error) {
        logRequest(endPointUrl, requestBody.toString(), error.toString());
        // remove() both reads and clears the mark. true means this call is already the resend
        // after a renewal.
        boolean renewed = tokenRenewed.remove(listener);
        // Example: a first 401 renews the token and resends. A second 401 finds renewed true and
        // falls through to logout. A 401 with no stored token also logs out.
        if (error.networkResponse != null && (error.networkResponse.statusCode == 403 || error.networkResponse.statusCode == 401) && !PrefsUtils.getToken().isEmpty() && !renewed) {
            RegenerateTokenApi.regenerateToken(new ApiCallback<RegenerateTokenApiResponse>() {
                @Override
                public void onRestResponse(RegenerateTokenApiResponse data) {
                    // Marked before the resend so the resend's own failure cannot start another
                    // renewal.
                    tokenRenewed.add(listener);
                    // A new request is built, and its getHeaders reads the token again, so the
                    // resend carries whatever token is stored at that point.
                    postEncrypted(useToken, isSMSID, endPointUrl, requestBody, params, listener, responseClass);

                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    listener.onErrorResponse(error);
                }
            });

        } else if (error instanceof NoConnectionError) {
            error.printStackTrace();
            listener.onErrorResponse(new VolleyError(ErrorMessage.NO_INTERNET_CONNECTION.getErrorMsg()));
        } else {
            //other errors
            logout();
            listener.onErrorResponse(new VolleyError(ErrorMessage.NETWORK_ERROR.getErrorMsg()));
        }

    }

    // Same as decryptAndParseResponse, except that it leaves tokenRenewed untouched.
    private void decryptAndParseResponseV2(String endPointUrl, JSONObject requestBody, RestListener listener, Class responseClass, String response) {
        String decryptedResponse = new String(getCryptoHelper().desDC(response)).trim();
        logRequest(endPointUrl, requestBody.toString(), decryptedResponse);
        if (!decryptedResponse.isEmpty()) {
            try {
                Object result = gson.fromJson(decryptedResponse, responseClass);
                if (result != null) {
                    listener.onRestResponse(result);
                    return;
                }
                listener.onErrorResponse(new VolleyError(ErrorMessage.GSON_PARSING_ERROR.getErrorMsg()));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                listener.onErrorResponse(new VolleyError(ErrorMessage.GSON_PARSING_ERROR.getErrorMsg()));
            }
        } else {
            listener.onErrorResponse(new VolleyError(ErrorMessage.DECRYPTION_ERROR.getErrorMsg()));
        }
    }

    // No per-listener renewal guard applies here. The resend goes through postEncrypted, so its
    // outcome is handled by decryptAndParseResponse and handleVolleyError. It reuses the same
    // headers map, which still holds the UID written by the first send.
    private void handleVolleyErrorWithUid(String endPointUrl, JSONObject requestBody, boolean useToken, boolean isSMSID, Map params, RestListener listener, Class responseClass, VolleyError error) {
        logRequest(endPointUrl, requestBody.toString(), error.toString());
        if (error.networkResponse != null && (error.networkResponse.statusCode == 403 || error.networkResponse.statusCode == 401) && !PrefsUtils.getToken().isEmpty()) {
            RegenerateTokenApi.regenerateToken(new ApiCallback<RegenerateTokenApiResponse>() {
                @Override
                public void onRestResponse(RegenerateTokenApiResponse data) {
                    postEncrypted(useToken, isSMSID, endPointUrl, requestBody, params, listener, responseClass);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    listener.onErrorResponse(error);
                }
            });
        } else if (error instanceof NoConnectionError) {
            error.printStackTrace();
            listener.onErrorResponse(new VolleyError(ErrorMessage.NO_INTERNET_CONNECTION.getErrorMsg()));
        } else {
            logout();
            listener.onErrorResponse(new VolleyError(ErrorMessage.NETWORK_ERROR.getErrorMsg()));
        }
    }

    // Every handler calls this first with the URL, the request JSON and the response, decoded or
    // error text, so anything added here runs on every outcome.
    public final void logRequest(String endPointUrl, String requestBody, String response) {
        // Logging is disabled
    }

    // Called from logout as part of wiping session data.
    public final void clearCache() {
        JsonObjectCache jsonObjectCache = new JsonObjectCache();
        jsonObjectCache.clearCache();
    }

    // The listener is passed directly as the Volley error listener. Transport failures therefore
    // reach it unchanged, while the other post methods map them to ErrorMessage texts.
    public void postJson(final String endPointUrl, final JSONObject requestBody, final RestListener<String> listener) {

        Request<String> stringRequest = new StringRequest(
                Request.Method.POST,
                endPointUrl,
                response -> handleResponse(endPointUrl, requestBody, listener, response),
                listener) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The EPG token is read when Volley asks for headers, not when the request is
                // queued.
                headers.put("Authorization", PrefsUtils.getEpgToken());
                return headers;
            }

            @Override
            public byte[] getBody() {
                // getBytes() uses the platform default charset.
                return requestBody.toString().getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public Priority getPriority() {
                return Priority.HIGH;
            }
        };

        stringRequest.setRetryPolicy(defaultRetryPolicy);
        // Caching is off, so every call reaches the server.
        stringRequest.setShouldCache(false);
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    // The caller's headers map is sent unchanged. A parsed JSONObject or an ErrorMessage text
    // reaches the listener.
    public void postWithHeaders(final String endPointUrl, final JSONObject requestBody, final Map<String, String> headers, final RestListener<JSONObject> listener) {

        Request<String> stringRequest = new StringRequest(
                Request.Method.POST,
                endPointUrl,
                response -> parseJsonResponse(endPointUrl, requestBody, listener, response),
                error -> handleError(endPointUrl, requestBody, listener, error)) {

            @Override
            public byte[] getBody() {
                return requestBody.toString().getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            public Priority getPriority() {
                return Priority.HIGH;
            }
        };

        stringRequest.setRetryPolicy(defaultRetryPolicy);
        stringRequest.setShouldCache(false);
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    // The caller's headers map is written into on every send, so it must be mutable and should not
    // be shared between unrelated requests.
    public <T> void postEncrypted(boolean useToken, boolean isSMSID, String endPointUrl, JSONObject requestBody, Map<String, String> headers, RestListener<T> listener, Class<T> responseClass) {

        Request<String> stringRequest = new StringRequest(
                Request.Method.POST,
                endPointUrl,
                response -> decryptAndParseResponse(endPointUrl, requestBody, listener, responseClass, response),
                error -> handleVolleyError(endPointUrl, requestBody, useToken, isSMSID, headers, listener, responseClass, error)) {


            @Override
            public byte[] getBody() {
                JSONObject body = new JSONObject();
                // The request JSON string passes through desENC, is trimmed, and is sent as the
                // single InputData field of a new JSON object.
                String encryptBs64 = getCryptoHelper().desENC(requestBody.toString()).trim();
                try {
                    body.put("InputData", encryptBs64);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return body.toString().getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public Map<String, String> getHeaders() {

                // The Bearer token is read each time headers are built, which is what lets a
                // resend after token regeneration pick up the new value.
                if (useToken) {
                    headers.put("Authorization", "Bearer " + PrefsUtils.getToken());
                }

                if (isSMSID) {
                    headers.put("SMSID", PrefsUtils.getSmsId());
                }

                headers.put("APP_TYPE_ID", "19");
                headers.put("APP_VERSION", "4.6.25");

                return headers;
            }

            @Override
            public Priority getPriority() {
                return Priority.HIGH;
            }
        };

        // Ten-minute initial timeout with one retry. With multiplier 1, Volley adds the current
        // timeout once for the retry: 600000 + 600000 × 1 = 1200000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(600000, 1, 1f));
        stringRequest.setShouldCache(false);
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    // Same as postEncrypted, plus a UID header. Its reply goes to the V2 decoder and the UID error
    // handler, neither of which touches tokenRenewed.
    public <T> void postEncryptedWithUid(boolean useToken, boolean isSMSID, String uid, String endPointUrl, JSONObject requestBody, Map<String, String> headers, RestListener<T> listener, Class<T> responseClass) {

        Request<String> stringRequest = new StringRequest(
                Request.Method.POST,
                endPointUrl,
                response -> decryptAndParseResponseV2(endPointUrl, requestBody, listener, responseClass, response),
                error -> handleVolleyErrorWithUid(endPointUrl, requestBody, useToken, isSMSID, headers, listener, responseClass, error)) {
            @Override
            public byte[] getBody() {
                JSONObject body = new JSONObject();
                String encryptBs64 = getCryptoHelper().desENC(requestBody.toString()).trim();
                try {
                    body.put("InputData", encryptBs64);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return body.toString().getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public Map<String, String> getHeaders() {

                if (useToken) {
                    headers.put("Authorization", "Bearer " + PrefsUtils.getToken());
                }

                if (isSMSID) {
                    headers.put("SMSID", PrefsUtils.getSmsId());
                }

                // The caller's uid; PaymentHelper also puts it in the body's UID field.
                headers.put("UID", uid);
                headers.put("APP_TYPE_ID", "19");
                headers.put("APP_VERSION", "4.6.25");

                return headers;
            }

            @Override
            public Priority getPriority() {
                return Priority.HIGH;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(600000, 1, 1f));
        stringRequest.setShouldCache(false);
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    // The user-facing texts are identical apart from the bracketed suffix, which shows which path
    // produced the error.
    public enum ErrorMessage {
        NO_INTERNET_CONNECTION("No Internet Connection. Please try again later."),
        DECRYPTION_ERROR("Something went wrong. Please try again later.(DE)"),
        GSON_PARSING_ERROR("Something went wrong. Please try again later.(GPE)"),
        NETWORK_ERROR("Something went wrong. Please try again later.(NE)");

        private String errorMsg;

        ErrorMessage(String message) {
            errorMsg = message;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }

    // Local state is cleared in this order: smart card store, JSON cache, logged-in flag, static
    // user ids, saved user records, EPG schedules, Room notifications and session prefs. After
    // that the re-login message is stored and MainActivity is started.
    public final void logout() {
        EpgDatabaseHelper epgDb = new EpgDatabaseHelper(Application.getAppContext());
        SmartCardStore smartCardStore = new SmartCardStore(Application.getAppContext());
        smartCardStore.clear(Application.getAppContext());
        clearCache();
        smartCardStore.setData(null);
        PrefsUtils.saveBoolean(PrefKeys.loggedInKey(), false);

        MainActivity2.userId = null;
        MainActivity.userId = null;
        SaveRecords.saveString(Application.getAppContext().getString(R.string.key_user_guide), null, Application.getAppContext());
        SaveRecords.saveString(Application.getAppContext().getString(R.string.key_user_id), null, Application.getAppContext());
        epgDb.clearGenreSchedules();

        // allowMainThreadQueries is needed because the delete below runs synchronously on
        // whichever thread calls logout. If no migration path applies,
        // fallbackToDestructiveMigration lets Room recreate the database.
        InfinityDatabase db = Room.databaseBuilder(Application.getAppContext(), InfinityDatabase.class, "d2hInfinityDB")
                .allowMainThreadQueries()
                .addMigrations(InfinityDatabase.migration1To2)
                .fallbackToDestructiveMigration()
                .build();

        db.notificationDao().deleteAll(InfinityDatabase.getAllNotifications());
        db.close();
        PrefsUtils.clearSession();
        Intent intent = new Intent(Application.getAppContext(), MainActivity.class);
        // NEW_TASK is required to start an activity from the application context. CLEAR_TASK
        // removes the existing back stack, so the user cannot navigate back into the old session.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Stored before the activity is started, so the message is already saved when MainActivity
        // opens.
        SaveRecords.saveString(Application.getAppContext().getString(R.string.key_loginmsg), "Your account info has been updated from your last login. Please login again.", Application.getAppContext());
        Application.getAppContext().startActivity(intent);

    }

    static {
        // Same values as the per-request policy in the encrypted posts: ten minutes, one retry,
        // multiplier 1.
        defaultRetryPolicy = new DefaultRetryPolicy(600000, 1, 1f);
        gson = new Gson();
        cryptoHelper = new AY();
    }

    static public AY getCryptoHelper() {
        return cryptoHelper;
    }
}
