/*
 * Keeps one process-wide holder of payment state, reached through the lazily built instance from
 * getInstance: listeners, a callback URL, a session id and a few flags. Callers set the listeners
 * and URL through the setters, load a session id, and read these back later. clearInstance drops
 * the shared reference, so the next getInstance starts from defaults.
 */
package net.calnero.paytm.nativesdk;

import java.util.HashMap;

import net.calnero.paytm.nativesdk.app.CardProcessTransactionListener;
import net.calnero.paytm.nativesdk.app.PaytmSDKCallbackListener;
import net.calnero.paytm.nativesdk.base.OneClickTransactionInfo;
import net.calnero.paytm.nativesdk.common.utils.CommonUtility;

public class DirectPaymentBL {

    private String sessionId;

    public String getDefaultType() {
        return "NONE";
    }

    public boolean isCardListenerNull() {
        // True while no card listener has been set, or after it has been set to null;
        // MerchantHelperImpl exposes this result.
        return (cardProcessListener == null) ? true : false;
    }

    private CardProcessTransactionListener cardProcessListener;
    private HashMap requestParams;
    private HashMap extraInfo;
    private OneClickTransactionInfo oneClickInfo;
    private boolean enabled = true;
    private String callbackUrl;
    private PaytmSDKCallbackListener callbackListener;
    private boolean pending = false;
    private boolean debugEnabled;
    private static DirectPaymentBL instance;

    /**
     * Synchronized, so threads calling at the same time get the same object; the first call
     * creates it.
     */
    public static synchronized DirectPaymentBL getInstance() {

        if (instance == null) {
            instance = new DirectPaymentBL();
        }
        return instance;
    }

    /**
     * Only the static reference is cleared. An object a caller already holds keeps its values, and
     * the next getInstance builds a new one with enabled true and every other field at its
     * default.
     */
    public void clearInstance() {
        instance = null;
    }

    /**
     * sessionId stays null until this runs; each call overwrites it with whatever
     * CommonUtility.b() returns.
     */
    public void loadSessionId() {
        sessionId = CommonUtility.b();
    }

    public PaytmSDKCallbackListener getCallbackListener() {
        return callbackListener;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public CardProcessTransactionListener getCardProcessListener() {
        return cardProcessListener;
    }

    public HashMap getRequestParams() {
        return requestParams;
    }

    public HashMap getExtraInfo() {
        return extraInfo;
    }

    public OneClickTransactionInfo getOneClickInfo() {
        return oneClickInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isSupported() {
        return true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCallbackListener(PaytmSDKCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setCardProcessListener(CardProcessTransactionListener cardProcessListener) {
        this.cardProcessListener = cardProcessListener;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

}
