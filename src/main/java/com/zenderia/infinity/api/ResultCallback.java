package com.zenderia.infinity.api;

/**
 * Implemented by the post-login host: asks it to reload the subscriber details; the flag says
 * whether a success message is shown afterwards.
 */
public interface ResultCallback {
    void onResult(boolean flag);
}
