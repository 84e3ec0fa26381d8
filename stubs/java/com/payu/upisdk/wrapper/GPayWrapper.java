/* Stand-in for GPayWrapper of the PayU UPI SDK (billing service, no public registry): the bridge to
   PayU's GPay module, loaded by name (PaymentOption.TEZ); no registry serves the module, so it reports
   GPay not available. */
package com.payu.upisdk.wrapper;

import android.app.Activity;
import android.content.Context;

import app.analytics2.PayUAnalytics;

import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.util.UpiUtils;

import core.UpiSession;

import java.lang.ref.WeakReference;

public class GPayWrapper extends UpiWrapperBase {
    public PayUUPICallback callback;
    public Object module;
    public WeakReference<Activity> activityRef;
    public UpiUtils utils;
    public UpiConfig config;
    public PayUAnalytics analytics;

    public void loadModule() {
        try {
            module = Class.forName(PaymentOption.TEZ.getClassName()).newInstance();
        } catch (Exception e) {
            module = null;
        }
    }

    @Override
    public void checkAvailability(Context context, String cbVersion, String merchantKey, String siUrl) {
        loadModule();
        PayUUPICallback cb = UpiSession.SINGLETON.callback;
        if (module == null && cb != null) cb.isPaymentOptionAvailable(false, PaymentOption.TEZ);
    }
}
