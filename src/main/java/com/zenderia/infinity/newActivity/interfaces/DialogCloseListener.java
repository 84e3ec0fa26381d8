/*
 * Single no-argument hook run when a dialog's close action fires.
 */
package com.zenderia.infinity.newActivity.interfaces;

public interface DialogCloseListener {
    void onClose();
}
