// Stand-in for the Amazon Pay UPI SDK's argument checks (no registry serves it): a bad payment URL is
// reported as APayException, as the SDK reports bad requests. Called members only.
package com.amazon.android.apay.upi.utils;

import android.content.Context;
import android.net.Uri;

import com.amazon.android.apay.common.exception.APayException;

public final class Validator {
    public static final Validator INSTANCE = new Validator();

    private Validator() {
    }

    public void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public void validatePaymentUrl(String paymentUrl, Context context) {
        if (paymentUrl == null || paymentUrl.isEmpty() || Uri.parse(paymentUrl).getScheme() == null) {
            throw Validator.<RuntimeException>undeclared(new APayException(null, "Invalid payment url: " + paymentUrl));
        }
    }

    /** Throws the checked exception undeclared, as the SDK (Kotlin) does. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T undeclared(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
