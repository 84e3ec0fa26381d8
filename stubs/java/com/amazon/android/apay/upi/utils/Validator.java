// Stand-in for the Amazon Pay UPI SDK's argument checks (no registry serves it). Called members only.
package com.amazon.android.apay.upi.utils;

import android.content.Context;
import android.net.Uri;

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
            throw new IllegalArgumentException("Invalid payment url: " + paymentUrl);
        }
    }
}
