/* Stand-in for the PayU UPI SDK's payment-flow listener (package listeners, which the UPI SDK code
   names; no public registry): what the UPI intent screen is told by the app list and the payment helper. */
package listeners;

import com.payu.upisdk.upiintent.PaymentResponse;

public interface PaymentFlowListener {
    void onCancelled(boolean showWarning, String data);

    void onPaymentAppSelected(String packageName, String appVersion);

    void handlePaymentResponse(PaymentResponse paymentResponse);
}
