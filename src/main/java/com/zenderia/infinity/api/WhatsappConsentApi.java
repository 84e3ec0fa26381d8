/*
 * Updates WhatsApp consent for a subscriber through one endpoint, in three ways that share the
 * same seven-field request. updateWhatsappConsent always sends Flag "3" and turns the server's
 * message into a Boolean. updateWhatsappConsentSilently sends a caller-chosen flag and ignores
 * both outcomes. updateWhatsappConsentWithCallback sends a caller-chosen flag and passes the raw
 * response on; all three post with both postEncrypted flags true, and smsId fills both SMSID and
 * UserID.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.WhatsappConsentApiResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WhatsappConsentApi {
    /**
     * Because responseCallback is a raw ResponseCallback, onRestResponse receives a Boolean here,
     * so callers must cast to Boolean rather than to the response type.
     */
    public static void updateWhatsappConsent(String smsId, String vcNo, String rmnNum,
                                             final ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Brand and Source are constants, and the same key set is built in all three methods,
            // so adding a field means editing each copy.
            jsonObject.put("Brand", "BRAND");
            jsonObject.put("Flag", "3");
            jsonObject.put("RMNNo", rmnNum);
            jsonObject.put("SMSID", smsId);
            jsonObject.put("Source", "MA");
            jsonObject.put("UserID", smsId);
            jsonObject.put("VCNo", vcNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true, true, "https://api.example/api/InfinityApp/UpdateWhatsAppConsent",
                jsonObject, new HashMap<>(), new ResponseCallback<WhatsappConsentApiResponse>() {

                    @Override
                    public void onRestResponse(WhatsappConsentApiResponse whatsappConsentApiResponse) {
                        handleResponse(whatsappConsentApiResponse);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        responseCallback.onErrorResponse(error);
                    }

                    public void handleResponse(WhatsappConsentApiResponse whatsappConsentApiResponse) {
                        // The comparison is case-insensitive and tolerates null because the
                        // literal is the receiver. "registered" gives TRUE, "NOT REGISTERED" gives
                        // FALSE, and a null or other message becomes a VolleyError carrying that
                        // message.
                        if ("Registered".equalsIgnoreCase(whatsappConsentApiResponse.getErrorMsg())) {
                            responseCallback.onRestResponse(Boolean.TRUE);
                        } else if ("Not Registered".equalsIgnoreCase(whatsappConsentApiResponse.getErrorMsg())) {
                            responseCallback.onRestResponse(Boolean.FALSE);
                        } else {
                            responseCallback.onErrorResponse(new VolleyError(whatsappConsentApiResponse.getErrorMsg()));
                        }
                    }

                }, WhatsappConsentApiResponse.class);
    }

    /**
     * Takes no callback parameter, and the consentCode string is sent unchanged as Flag.
     */
    public static void updateWhatsappConsentSilently(String smsId, String vcNo, String rmnNum,
                                                     String consentCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Brand", "BRAND");
            jsonObject.put("Flag", consentCode);
            jsonObject.put("RMNNo", rmnNum);
            jsonObject.put("SMSID", smsId);
            jsonObject.put("Source", "MA");
            jsonObject.put("UserID", smsId);
            jsonObject.put("VCNo", vcNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true, true, "https://api.example/api/InfinityApp/UpdateWhatsAppConsent",
                jsonObject, new HashMap<>(), new ResponseCallback<WhatsappConsentApiResponse>() {

                    @Override
                    public void onRestResponse(WhatsappConsentApiResponse whatsappConsentApiResponse) {
                        handleResponse(whatsappConsentApiResponse);
                    }

                    // Both this handler and handleResponse are empty, so failures and server
                    // messages are dropped and the caller learns nothing of the outcome.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }

                    public void handleResponse(WhatsappConsentApiResponse whatsappConsentApiResponse) {
                    }
                }, WhatsappConsentApiResponse.class);
    }

    /**
     * Sends the same request as updateWhatsappConsentSilently, but the caller sees results: errors
     * pass through unchanged, and any parsed reply, whatever its message, goes to onRestResponse.
     */
    public static void updateWhatsappConsentWithCallback(String smsId, String vcNo, String rmnNum,
                                                     String consentCode, final ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Brand", "BRAND");
            jsonObject.put("Flag", consentCode);
            jsonObject.put("RMNNo", rmnNum);
            jsonObject.put("SMSID", smsId);
            jsonObject.put("Source", "MA");
            jsonObject.put("UserID", smsId);
            jsonObject.put("VCNo", vcNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(true, true, "https://api.example/api/InfinityApp/UpdateWhatsAppConsent",
                jsonObject, new HashMap<>(), new ResponseCallback<WhatsappConsentApiResponse>() {

                    @Override
                    public void onRestResponse(WhatsappConsentApiResponse whatsappConsentApiResponse) {
                        handleResponse(whatsappConsentApiResponse);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        responseCallback.onErrorResponse(error);
                    }

                    public void handleResponse(WhatsappConsentApiResponse whatsappConsentApiResponse) {
                        // Unlike updateWhatsappConsent, this does not check getErrorMsg(), so the
                        // caller must interpret the message itself.
                        responseCallback.onRestResponse(whatsappConsentApiResponse);
                    }
                }, WhatsappConsentApiResponse.class);
    }
}
