// Stand-in for the Google Pay in-app client (a billing service, not rebuilt; no Maven Central artifact):
// hands out the payments client.
package com.google.android.apps.nbu.paisa.inapp.client.api;

public class Wallet {
    public static PaymentsClient getPaymentsClient() {
        return new PaymentsClient();
    }
}
