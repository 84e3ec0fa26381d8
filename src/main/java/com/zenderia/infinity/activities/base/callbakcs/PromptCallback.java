package com.zenderia.infinity.activities.base.callbakcs;

/**
 * Receives the result of a two-choice prompt.
 */
public interface PromptCallback {
    void onConfirm();
    void onCancel();
}
