// Stand-in for the PayU UPI SDK's payment-app module base (billing service, no public registry): a
// module checks whether its app can pay and tells the merchant's callback.
package com.payu.upisdk.wrapper;

import android.content.Context;

import com.payu.upisdk.callbacks.PayUUPICallback;

public abstract class UpiWrapperBase {
    public PayUUPICallback paymentCallback;

    public abstract void checkAvailability(Context context, String merchantId, String merchantServiceId, String redirectUri);
}
