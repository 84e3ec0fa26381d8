/*
 * Each SMS broadcast is split into its message parts, and every part's body goes to the one static
 * listener; while no listener is set, broadcasts are ignored.
 */
package com.zenderia.infinity.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/** Hands the text of each incoming SMS to the listener set by the OTP screen. */
public class SmsReceiver extends BroadcastReceiver {

    public interface SmsListener {
        void messageReceived(String messageText);
    }

    /**
     * Static and shared by every receiver instance; the last setListener call wins, and null stops
     * delivery.
     */
    private static SmsListener listener;

    public static void setListener(SmsListener smsListener) {
        listener = smsListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            listener.messageReceived(message.getMessageBody());
        }
    }
}
