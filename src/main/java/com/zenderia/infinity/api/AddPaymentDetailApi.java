/*
 * Reports a payment attempt to the backend. addPaymentDetail builds a JSON payload from its
 * arguments plus fixed fields and sends it through ApiRequests.postEncrypted. It then turns the
 * reply into success or failure on the caller's callback: ResultType 0 is success, and any other
 * value becomes a VolleyError carrying ResultDesc. Transport errors go to the callback unchanged.
 */
package com.zenderia.infinity.api;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.models.AddPaymentDetailApiResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPaymentDetailApi {
    public static void addPaymentDetail(String smsId, String vcNo,
                                        double amount, String vendorId,
                                        String dateTime, String txnId,
                                        String status, int IsServiceRecharge,
                                        String pgTranId, String paymentMode,
                                        String bankName, String addedRemarks,
                                        ResponseCallback callback) {

        // If any put throws, the exception is only printed and the partly filled payload is still
        // posted. For example, a NaN amount makes put throw at Amount, so the keys after it are
        // never added.
        JSONObject payload = new JSONObject();

        try {
            // The remarks get a fixed app-version prefix followed by a pipe, so addedRemarks "OK"
            // is sent as that prefix followed by "|OK".
            String tranRemarks = "AppVer :4.6.68|" + addedRemarks;

            payload.put("SMSID", smsId);
            payload.put("VCNO", vcNo);
            payload.put("Amount", amount);
            payload.put("Vendorid", vendorId);
            payload.put("Processtranid", txnId);
            payload.put("Status", status);
            payload.put("TranDate_Time", dateTime);
            payload.put("PgTranId", pgTranId);
            // Card details, caller id and language are always sent as empty strings from this
            // call.
            payload.put("CardNumber", "");
            payload.put("CardType", "");
            payload.put("CallerId", "");
            payload.put("LanguageId", "");
            payload.put("PaymentMode", paymentMode);
            payload.put("BankName", bankName);
            payload.put("Source", "MA");
            payload.put("IsServiceRecharge", IsServiceRecharge);
            // Isd2h is sent here as the integer 2, while the authentication calls send the string
            // "2".
            payload.put("Isd2h", 2);
            payload.put("oranazation", "Northwind");
            payload.put("TranRemarks", tranRemarks);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both leading flags are false here, as in the authentication and device-registration
        // calls.
        ApiRequests.INSTANCE.postEncrypted(
                false,
                false,
                "https://gateway.example/api/InfinityApp/AddPaymentDetailWithBankNameForEmailId",
                payload,
                new HashMap<>(),
                new ResponseCallback<AddPaymentDetailApiResponse>() {
                    @Override
                    public void onRestResponse(AddPaymentDetailApiResponse response) {
                        this.handleResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onErrorResponse(error);
                    }

                    public void handleResponse(AddPaymentDetailApiResponse response) {
                        // Only ResultType is checked, so a reply with ResultType 0 counts as
                        // success whatever its other fields hold.
                        if (response.getResultType() == 0) {
                            callback.onRestResponse(response);
                        } else {
                            callback.onErrorResponse(new VolleyError(response.getResultDesc()));
                        }
                    }
                },
                AddPaymentDetailApiResponse.class
        );
    }
}
