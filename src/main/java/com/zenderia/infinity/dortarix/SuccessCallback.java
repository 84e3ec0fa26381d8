package com.zenderia.infinity.dortarix;

/**
 * define call back interface
 */
public interface SuccessCallback {

    /**
     * Called when an operation finishes successfully; it carries no result data.
     */
    void onSuccess();
}
