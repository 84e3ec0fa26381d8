/*
 * Callback pair a host implements for show and hide signals.
 */
package net.calnero.paytm.nativesdk.common.listeners;

public interface ProgressListener {

    void onShow();

    void onHide();
}
