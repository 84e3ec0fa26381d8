// Stand-in for the PayU CheckoutPro SDK (billing service, no public registry): opens the
// checkout. It hands the SDK's UI the API layer of the tree (PayUbizApiLayer) and the app's
// listener, then starts the checkout screen (CheckoutActivity), whose own code runs from there.
// No payment is ever taken: the stand-in gateway behind the API layer never pays, so the
// checkout ends unpaid through the app's own listener.
package com.payu.checkoutpro;

import android.app.Activity;
import android.content.Intent;

import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.layers.PayUbizApiLayer;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.view.activities.CheckoutActivity;

public class PayUCheckoutPro {
    public static void open(Activity activity, PayUPaymentParams params, PayUCheckoutProConfig config,
                            PayUCheckoutProListener listener) {
        SdkUiInitializer.setApiLayer(new PayUbizApiLayer(activity, params, config));
        SdkUiInitializer.setCheckoutProListener(listener);
        activity.startActivity(new Intent(activity, CheckoutActivity.class));
    }
}
