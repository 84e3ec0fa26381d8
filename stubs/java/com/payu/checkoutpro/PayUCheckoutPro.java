// Stand-in for the PayU CheckoutPro SDK (billing service, no public registry): opens the
// checkout. No payment is ever taken: the checkout ends at once as cancelled before any
// transaction started, through the app's own listener on the main thread.
package com.payu.checkoutpro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

public class PayUCheckoutPro {
    public static void open(Activity activity, PayUPaymentParams params, PayUCheckoutProConfig config,
                            PayUCheckoutProListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing()) {
                listener.onPaymentCancel(false);
            }
        });
    }
}
