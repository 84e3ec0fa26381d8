/*
 * Wraps a result as Success with data, Error with a message and optional data, or Loading with
 * neither.
 */
package com.zenderia.infinity.newActivity.network

sealed class Resource<out T>(val data: T? = null, val message: String? = null) {
    class Success<out T>(data: T) : Resource<T>(data)

    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)

    class Loading<out T> : Resource<T>()
}
