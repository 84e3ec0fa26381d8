// Stand-in for the Google Pay in-app client (a billing service, not rebuilt; no Maven Central artifact):
// the payment data of a result intent.
package com.google.android.apps.nbu.paisa.inapp.client.api;

import android.content.Intent;

public class WalletUtils {
    public static String getPaymentDataFromIntent(Intent data) {
        return data == null ? null : data.getStringExtra("paymentData");
    }
}
