package com.zenderia.infinity.activities.base.callbakcs;

/**
 * Notified when a prompt is closed by its user.
 */
public interface CloseCallback {
    void onClose();
}
