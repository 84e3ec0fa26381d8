/*
 * Checks an OTP for a VC number, posting it with both postEncrypted flags false. On success it
 * records an analytics event before passing the ValidateOtpApiResponse on. handleResponse needs
 * three things to agree: the outer error code, a non-empty result list, and the first entry's own
 * error code.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.DialogHelper;
import com.zenderia.infinity.api.models.ValidateOtpApiResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateOtpApi {

    public static void validateOtp(String vcNo, String number, final ResponseCallback responseCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("VCNo", vcNo);
            jsonObject.put("OTPNO", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.INSTANCE.postEncrypted(false, false, "https://api.example/api/InfinityApp/ValidateOTP",
                jsonObject, new HashMap<>(), new ResponseCallback<ValidateOtpApiResponse>() {
            @Override
            public void onRestResponse(ValidateOtpApiResponse validateOtpApiResponse) {
                handleResponse(validateOtpApiResponse);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                responseCallback.onErrorResponse(error);
            }

            public void handleResponse(ValidateOtpApiResponse validateOtpApiResponse) {
                // The order of the && tests matters: the size check runs before get(0), so an
                // empty result list falls to the error branch instead of throwing. For example,
                // errorCode 0 with an empty list yields "Invalid Code" unless an error message is
                // present.
                if(validateOtpApiResponse.getErrorCode() == 0 && validateOtpApiResponse.getResult().getResult().size() > 0 && validateOtpApiResponse.getResult().getResult().get(0).getErrCode() == 0) {
                    HashMap<String, Object> eventProperties = new HashMap<>();
                    eventProperties.put("VC Number", validateOtpApiResponse.getResult().getResult().get(0).getvCNo());
                    // The "Submit OTP" event carries the VC number from the first result entry and
                    // is recorded before the caller is notified.
                    DialogHelper.pushCleverTapEvent(eventProperties, "Submit OTP");
                    responseCallback.onRestResponse(validateOtpApiResponse);
                }
                else {
                    // Falls back to "Invalid Code" when the server's message is null or empty, so
                    // the caller always gets some text.
                    String errMessage = "Invalid Code";
                    if(validateOtpApiResponse.getErrorMsg() != null && !validateOtpApiResponse.getErrorMsg().isEmpty()){
                        errMessage = validateOtpApiResponse.getErrorMsg();
                    }
                    responseCallback.onErrorResponse(new VolleyError(errMessage));
                }
            }

        }, ValidateOtpApiResponse.class);
    }
}
