// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// receiver registered while the OTP panel waits for the SMS; the OTP itself comes through the consent screen.
package com.cashfree.pg.framework.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sms.SmsDetectorContract;

public class SMSDetector implements SmsDetectorContract {
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
}
