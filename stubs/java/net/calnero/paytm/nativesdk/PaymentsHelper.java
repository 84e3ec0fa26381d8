/*
 * Stand-in for the Paytm native SDK (renamed vendor package; billing service, no registry serves it):
 * payment-method requests. The net-banking list is asked of the gateway host for the order and its
 * token, and its JSON answer handed to the app as it comes; a gateway that cannot be reached answers
 * through the app's error callback.
 */
package net.calnero.paytm.nativesdk;

import android.os.Handler;
import android.os.Looper;
import com.android.volley.VolleyError;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import net.calnero.paytm.nativesdk.paymethods.datasource.PaymentMethodDataSource;
import org.json.JSONObject;

public class PaymentsHelper {
    public void getNBList(String mid, String tokenType, String token, String orderId,
                          PaymentMethodDataSource.Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                JSONObject request = new JSONObject()
                        .put("head", new JSONObject().put("tokenType", tokenType).put("token", token))
                        .put("body", new JSONObject().put("mid", mid).put("orderId", orderId));
                HttpURLConnection http = (HttpURLConnection) new URL("https://securegw.paytm.example/theia/api/v2/fetchNBPaymentChannels?mid="
                        + URLEncoder.encode(mid, "UTF-8") + "&orderId=" + URLEncoder.encode(orderId, "UTF-8")).openConnection();
                http.setRequestMethod("POST");
                http.setRequestProperty("Content-Type", "application/json");
                http.setDoOutput(true);
                try (OutputStream out = http.getOutputStream()) {
                    out.write(request.toString().getBytes(StandardCharsets.UTF_8));
                }
                String reply;
                try (InputStream in = http.getInputStream()) {
                    reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JSONObject response = new JSONObject(reply);
                main.post(() -> callback.onResponse(response));
            } catch (Exception unreachable) {
                main.post(() -> callback.onErrorResponse(new VolleyError("Payment gateway not reachable"), null));
            }
        }).start();
    }
}
