/*
 * Handles a broadcast by stopping RechargeReminderService through the application context and then
 * constructing a RechargeNotifier with that same context. The Context and Intent passed to
 * onReceive are not read.
 */
package com.zenderia.infinity.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenderia.infinity.Application;

import in.zaldelio.notification.RechargeReminderService;

import app.notification.RechargeNotifier;

public final class RechargeNotificationDismissReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(Application.getAppContext(), RechargeReminderService.class);
        Application.getAppContext().stopService(serviceIntent);
        new RechargeNotifier(Application.getAppContext());
    }
}
