package com.zenderia.infinity.api;

/**
 * Listener for ApiRequests calls; also accepted where an ApiCallback is asked for.
 */
public interface ResponseCallback<T> extends ApiCallback<T> {
}
