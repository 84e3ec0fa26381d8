/*
 * Callback carrying an untyped response on success, or a bare error signal.
 */
package net.calnero.paytm.nativesdk.common.listeners;

public interface ResultListener {
    void onSuccess(Object response);

    void onError();
}
