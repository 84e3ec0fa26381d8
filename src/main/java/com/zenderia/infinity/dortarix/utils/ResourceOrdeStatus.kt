package com.zenderia.infinity.dortarix.utils

/**
 * The payload is readable, while the message is stored but has no getter here.
 */
sealed class ResourceOrdeStatus private constructor(
    val payload: Any? = null,
    private val message: String? = null
) {

    class Loading<T> : ResourceOrdeStatus(null,null)

    class ErrorStatus (message: String?,
                     payload: Any? = null) : ResourceOrdeStatus(payload,message)

    class SuccessStatus(payload: Any?) : ResourceOrdeStatus(payload,null)

    /**
     * Carries the parsed response when the server reports TXN_PENDING, so the caller can check
     * again.
     */
    class RetryTransactionStatusCheck<T>(payload: Any? = null) : ResourceOrdeStatus(payload,null)

    class TransactionFailed<T>(payload: Any? = null) : ResourceOrdeStatus(payload,null)

}
