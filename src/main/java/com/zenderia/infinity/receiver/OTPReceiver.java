/*
 * Receives SMS Retriever broadcasts and hands the outcome to the public listener field. On a
 * SUCCESS status it passes on the consent intent taken from the extras, and on TIMEOUT it calls
 * onTimeout. Any other status is ignored. The listener must be assigned before a matching
 * broadcast arrives.
 */
package com.zenderia.infinity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class OTPReceiver extends BroadcastReceiver {

    public SmsConsentListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.getAction()) {
            Bundle extras = intent.getExtras();
            Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            switch (smsRetrieverStatus.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Get consent intent
                    Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    // The consent intent is passed on unchanged, and starting it is left to the
                    // listener.
                    listener.onConsentIntent(consentIntent);
                    break;
                case CommonStatusCodes.TIMEOUT:
                    // Time out occurred, handle the error.
                    listener.onTimeout();
                    break;
            }
        }
    }

    public interface SmsConsentListener {
        void onConsentIntent(Intent consentIntent);

        void onTimeout();
    }
}
