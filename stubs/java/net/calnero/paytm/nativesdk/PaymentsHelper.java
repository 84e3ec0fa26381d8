/*
 * Stand-in for the Paytm native SDK (renamed vendor package; billing service, no registry serves it):
 * payment-method requests. This stand-in reaches no gateway, so every request answers through the
 * app's error callback.
 */
package net.calnero.paytm.nativesdk;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;

import net.calnero.paytm.nativesdk.paymethods.datasource.PaymentMethodDataSource;

public class PaymentsHelper {
    public void getNBList(String mid, String tokenType, String token, String orderId,
                          PaymentMethodDataSource.Callback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onErrorResponse(new VolleyError("Payment gateway not reachable"), null));
    }
}
