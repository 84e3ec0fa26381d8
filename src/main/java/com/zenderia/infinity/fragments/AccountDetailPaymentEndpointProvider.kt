/*
 * Singleton function object that returns ApiClient's payment endpoints on every invocation, for
 * callers that take a () -> ApiEndpoints supplier.
 */
package com.zenderia.infinity.fragments

import com.zenderia.infinity.newActivity.network.client.ApiClient
import com.zenderia.infinity.newActivity.network.endpoints.ApiEndpoints

internal object AccountDetailPaymentEndpointProvider : () -> ApiEndpoints {
    override fun invoke(): ApiEndpoints = ApiClient.getPaymentEndpoints()
}
