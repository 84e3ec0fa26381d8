package com.payu.upisdk.wrapper;

import android.app.Activity;
import android.content.Context;

import com.payu.upisdk.PaymentOption;
import core.UpiSession;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.util.UpiLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Bridges a reflectively loaded Samsung Pay client to the UPI SDK: the client is built with
 * callbackHandler and reports back by calling named methods on it.
 */
public class SamsungPayWrapper extends UpiWrapperBase {
    /**
     * Dispatches on method name, ignoring case; any other name is ignored and the call returns
     * null. args[0] is assumed present for every handled name.
     */
    public final InvocationHandler callbackHandler = new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getName().equalsIgnoreCase("onSamsungPaySuccess")) {
                UpiLogger.log("Class Name: "+getClass().getCanonicalName()+"Sampay PAYMENT_OPTION_SUCCESS");

                if (paymentCallback != null) {
                    paymentCallback.onPaymentSuccess("" + args[0], null);
                }
            } else if (method.getName().equalsIgnoreCase("onSamsungPayFailure")) {
                if (paymentCallback != null) {
                    paymentCallback.onPaymentFailure("" + args[0], null);
                }
            }else if (method.getName().equalsIgnoreCase("onSamsungPayInitialisationSuccess")) {
                UpiLogger.log("Class Name: "+getClass().getCanonicalName()+"Sampay ispaymentoption available init sucess upidk samsung");
                if (paymentCallback != null) {
                    // The option is added to availableOptions only when a callback exists, but the
                    // wrapper is still registered below either way.
                    UpiSession.SINGLETON.paymentTypes.add(PaymentOption.SAMSUNGPAY.getPaymentName());
                }
                UpiSession.SINGLETON.samsungWrapper = SamsungPayWrapper.this;
                // As in the other branches, the callback is notified only if one was set before
                // initialisation succeeds.
                if (paymentCallback != null) {
                    paymentCallback.isPaymentOptionAvailable(true, PaymentOption.SAMSUNGPAY);
                }
            }
            else if (method.getName().equalsIgnoreCase("onSamsungPayInitialisationFailure")) {
                // Reads args[1] as well, so this callback must carry at least two arguments.
                UpiLogger.log("Class Name: "+getClass().getCanonicalName()+"Sampay ispaymentoption available init failure upidk sam wrapper 0: "+args[0]+"  1:"+args[1]);
                if (paymentCallback != null) {
                    paymentCallback.isPaymentOptionAvailable(false, PaymentOption.SAMSUNGPAY);
                }
                // Runs whether or not a callback exists, so a failed initialisation always drops
                // the option from availableOptions.
                UpiSession.SINGLETON.paymentTypes.remove(PaymentOption.SAMSUNGPAY.getPaymentName());

            }
            return null;
        }
    };

    public Object sdkInstance; //contains UPI App class instance
    public UpiConfig upiConfig;

    @Override
    public void checkAvailability(Context context, String merchantId, String merchantServiceId, String redirectUri) {
        // A callback held by the manager replaces any one already set, so the most recent pending
        // callback receives the results.
        if ( UpiSession.SINGLETON.callback != null){
            paymentCallback = UpiSession.SINGLETON.callback;
        }

        try {
            // The client class is looked up by name, so this wrapper compiles without it; if it is
            // absent, the exception is logged and the option is reported as unavailable.
            Class<?> clientClass = SamsungPayWrapper.class.
                    getClassLoader().loadClass("com.payu.samsungpay.SamsungWrapper");
            Constructor<?> constructor = clientClass.getDeclaredConstructor(InvocationHandler.class);
            constructor.setAccessible(true);

            sdkInstance = constructor.newInstance(callbackHandler);

            // Use our SDK Instance to make use of UPI App Class functions
            Method checkAvailabilityMethod = sdkInstance.getClass().getMethod("checkSamsungPayAvailability",
                    String.class, String.class, String.class, Context.class);

            // The argument order must match the client's method signature: three strings first,
            // then the context.
            checkAvailabilityMethod.invoke(sdkInstance, merchantId, merchantServiceId, redirectUri, context);

        } catch (Exception e) {
            UpiLogger.log("Class Name: "+SamsungPayWrapper.class.getCanonicalName()+"Sampay ca exception "+e.getMessage());
            e.printStackTrace();
            if (paymentCallback != null) {
                paymentCallback.isPaymentOptionAvailable(false, PaymentOption.SAMSUNGPAY);
            }
        }

    }

    /**
     * Requires checkAvailability to have run first, since sdkInstance is set only there; otherwise
     * the null dereference is caught, printed and reported as a payment failure.
     */
    public void startSamsungPayment(Activity activity, String postData) {
        try {
            if ( UpiSession.SINGLETON.callback != null){
                paymentCallback = UpiSession.SINGLETON.callback;

            }
             upiConfig = new UpiConfig();
            upiConfig.setPayuPostData(postData);

            // Use our SDK Instance to make use of UPI App Class functions
            Method makePaymentMethod = sdkInstance.getClass().getMethod("makePayment",
                    Activity.class, String.class);
            UpiLogger.log("Class Name: "+getClass().getCanonicalName()+"Sampay Methods"+Arrays.toString(sdkInstance.getClass().getMethods()));
            UpiLogger.log("Class Name: "+getClass().getCanonicalName()+"Sampay Methods Length"+sdkInstance.getClass().getMethods().length);
            // The outcome arrives later through callbackHandler, not from this call.
            makePaymentMethod.invoke(sdkInstance, activity, postData);

        } catch (Exception e) {
            e.printStackTrace();
            if (paymentCallback != null) {
                paymentCallback.onPaymentFailure("" + e.getMessage(), null);
            }
        }
    }
}
