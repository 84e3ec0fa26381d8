/*
 * Single callback that hands over a response as an untyped Object.
 */
package com.zenderia.infinity.network;

public interface ResponseCallback {
    void onResponse(Object response);
}
