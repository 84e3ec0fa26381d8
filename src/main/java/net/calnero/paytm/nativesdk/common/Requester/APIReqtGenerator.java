/*
 * Builds JSON request payloads through static helpers that share no state. One helper builds a
 * flat consent object, and three build head/body envelopes for the EMI details and net banking
 * calls. Each envelope method fills a head (timestamp, version 1.0, channel WAP and an SSO or
 * transaction token) and a body, nests them under SDKConstants.HEAD and SDKConstants.BODY, and
 * returns the serialized string. Token and merchant ID values are read from DependencyProvider
 * helpers at call time. A JSONException is caught, not thrown, so callers get whatever was built
 * before the failure.
 */
package net.calnero.paytm.nativesdk.common.Requester;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

import net.calnero.paytm.nativesdk.base.DependencyProvider;
import net.calnero.paytm.nativesdk.common.Constants.SDKConstants;
import net.calnero.paytm.nativesdk.common.utils.LogUtility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body creation for EMI details, Net Banking, and customer consent APIs.
 */
public class APIReqtGenerator {

    /**
     * Returns the JSONObject itself, not a string. userConsent is encoded as 1 or 0, and createdAt
     * is the current epoch time in milliseconds as a decimal string. org.json drops a key whose
     * value is null, so a null locale, app version or device ID leaves that key out.
     */
    public static JSONObject createConsentJson(Context context, boolean isChecked){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userConsent", isChecked? 1: 0);
            jsonObject.put("createdAt", System.currentTimeMillis() + "");
            jsonObject.put("locale", DependencyProvider.getUtilitiesHelper().getLocale());
            jsonObject.put("platform", "APP");
            jsonObject.put("os", "Android");
            jsonObject.put("appVersion", DependencyProvider.getUtilitiesHelper().getAppVersion());
            // Taken from the JVM default Locale, independently of the helper's locale value above.
            jsonObject.put("language", Locale.getDefault().getLanguage());
            jsonObject.put("deviceId", DependencyProvider.getUtilitiesHelper().getDeviceId(context));
            jsonObject.put("deviceName", Build.MANUFACTURER);

        } catch (JSONException e) {
            LogUtility.logException(e);
        }
        return jsonObject;
    }

    /**
     * When isCustConsent is true, the head carries tokenType SSO plus the SSO token and the body
     * gets mid. When it is false, only the transaction token goes in the head and mid is left out.
     * transactionToken and billToken are written into body fields channelCode and emiType exactly
     * as passed.
     */
    public static String createJsonForEmiDetailsAPI(String transactionToken, String billToken, boolean isCustConsent) {
        HashMap<String, String> headerList = new HashMap<>();
        headerList.put("Content-Type", "application/json");
        JSONObject mainBody = new JSONObject();
        JSONObject headBody = new JSONObject();
        JSONObject bodyData = new JSONObject();
        try {

            if(isCustConsent){
                bodyData.put("mid", DependencyProvider.getMerchantHelper().getMid());
            }
            bodyData.put("channelCode", transactionToken);
            bodyData.put("emiType", billToken);
            if (isCustConsent) {
                headBody.put("tokenType","SSO");
                headBody.put("token", DependencyProvider.getMerchantHelper().getSsoToken());
            } else{
                headBody.put("txnToken", DependencyProvider.getMerchantHelper().getToken());
            }
            headBody.put("requestTimestamp", "" + System.currentTimeMillis());
            headBody.put(SDKConstants.VERSION, "1.0");
            headBody.put("channelId", "WAP");

            mainBody.put(SDKConstants.HEAD, headBody);
            mainBody.put(SDKConstants.BODY, bodyData);
        } catch (JSONException e) {
            // The event logger may be absent, so the report is skipped when it is null; the partly
            // filled mainBody is still serialized and returned.
            if(DependencyProvider.getEventLogger() != null) {
                DependencyProvider.getEventLogger().sendCrashLogs("net.calnero.paytm.nativesdk.data", "createJsonForEmiDetailsAPI", e);
            }
        }
        return mainBody.toString();
    }


    /**
     * isEncrypted picks the auth form. With false, callbackUrl goes under tokenType, requestBody
     * under token, and mid into the body. With true, requestBody goes under txnToken and mid is
     * left out. The body always carries type MERCHANT.
     */
    public static String createJsonForNBAPI(String callbackUrl, boolean isEncrypted, String requestBody) {
        HashMap<String, String> headerList = new HashMap<>();
        headerList.put("Content-Type", "application/json");
        JSONObject mainBody = new JSONObject();
        JSONObject headBody = new JSONObject();
        JSONObject bodyData = new JSONObject();
        try {
            headBody.put("requestTimestamp", "" + System.currentTimeMillis());
            if (!isEncrypted) {
                headBody.put("tokenType", callbackUrl);
                headBody.put("token", requestBody);
            }else{
                headBody.put("txnToken", requestBody);
            }
            headBody.put(SDKConstants.VERSION, "1.0");
            headBody.put("channelId", "WAP");
            if (!isEncrypted) {
                bodyData.put("mid", DependencyProvider.getMerchantHelper().getMid());
            }
            bodyData.put("type", "MERCHANT");


            mainBody.put(SDKConstants.HEAD, headBody);
            mainBody.put(SDKConstants.BODY, bodyData);
        } catch (JSONException e) {
            if(DependencyProvider.getEventLogger() != null) {
                DependencyProvider.getEventLogger().sendCrashLogs("net.calnero.paytm.nativesdk.data", "createJsonForNBAPI", e);
            }
        }
        return mainBody.toString();
    }

    /**
     * Same head and mid rules as createJsonForNBAPI, but the body carries exactly one of numericId
     * or vpa. TextUtils.isEmpty treats null and "" as empty, so a numericIdEntered of null or ""
     * sends vpaCode, while "123" sends numericId and drops vpaCode.
     */
    public static String createJsonForNBAPIVpa(String callbackUrl, boolean isEncrytped, String requestBody, String vpaCode, String numericIdEntered) {
        HashMap<String, String> headerList = new HashMap<>();
        headerList.put("Content-Type", "application/json");
        JSONObject mainBody = new JSONObject();
        JSONObject headBody = new JSONObject();
        JSONObject bodyData = new JSONObject();
        try {

            headBody.put("requestTimestamp", "" + System.currentTimeMillis());
            if (!isEncrytped) {
                headBody.put("tokenType", callbackUrl);
                headBody.put("token", requestBody);
            }else{
                headBody.put("txnToken", requestBody);
            }
            headBody.put(SDKConstants.VERSION, "1.0");
            headBody.put("channelId", "WAP");
            if (!isEncrytped) {
                bodyData.put("mid", DependencyProvider.getMerchantHelper().getMid());
            }
            if (TextUtils.isEmpty(numericIdEntered)) {
                bodyData.put("vpa", vpaCode);
            }else{
                bodyData.put("numericId", numericIdEntered);
            }

            mainBody.put(SDKConstants.HEAD, headBody);
            mainBody.put(SDKConstants.BODY, bodyData);
        } catch (JSONException e) {
            if(DependencyProvider.getEventLogger() != null) {
                DependencyProvider.getEventLogger().sendCrashLogs("net.calnero.paytm.nativesdk.data", "createJsonForNBAPI", e);
            }
        }
        return mainBody.toString();
    }
}
