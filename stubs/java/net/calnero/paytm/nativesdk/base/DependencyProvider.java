// Stand-in for DependencyProvider of the Paytm native SDK (renamed vendor package; no registry serves
// it): the SDK's registry of its helpers. The app context comes from PaytmSDK.init; the merchant
// helper is the tree's MerchantHelperImpl, the event logger the tree's SdkEventLogger once set.
// Called members only.
package net.calnero.paytm.nativesdk.base;

import android.content.Context;

import net.calnero.paytm.nativesdk.BasePaytmSDK;
import net.calnero.paytm.nativesdk.MerchantHelperImpl;

public class DependencyProvider {
    private static final UtilitiesHelper utilitiesHelper = new UtilitiesHelper();
    private static final MerchantHelper merchantHelper = new MerchantHelperImpl();
    private static EventLogger eventLogger;
    private static EasyPayProvider easyPayProvider;

    public static Context getAppContext() {
        return BasePaytmSDK.getAppContext();
    }

    public static UtilitiesHelper getUtilitiesHelper() {
        return utilitiesHelper;
    }

    public static MerchantHelper getMerchantHelper() {
        return merchantHelper;
    }

    public static EventLogger getEventLogger() {
        return eventLogger;
    }

    public static void setEventLogger(EventLogger logger) {
        eventLogger = logger;
    }

    public static EasyPayProvider getEasyPayProvider() {
        return easyPayProvider;
    }
}
