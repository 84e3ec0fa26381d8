// Stand-in for the Google Pay in-app client (a billing service, not rebuilt; no Maven Central artifact):
// Google Pay is never ready to pay here; nothing is paid.
package com.google.android.apps.nbu.paisa.inapp.client.api;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.NoSuchAlgorithmException;

public class PaymentsClient {
    public Task<Boolean> isReadyToPay(Activity activity, String isReadyToPayJson) throws NoSuchAlgorithmException {
        return Tasks.forResult(false);
    }

    /** Not reached: isReadyToPay never answers ready. */
    public void loadPaymentData(Activity activity, String paymentDataJson, int requestCode) {
    }
}
