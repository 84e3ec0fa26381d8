package com.zenderia.infinity.api;

import app.network2.RestListener;

/**
 * Listener for ApiRequests calls: onRestResponse with the parsed reply, onErrorResponse on failure.
 */
public interface ApiCallback<T> extends RestListener<T> {
}
