/*
 * Singleton function object that returns ApiClient's InfinityApiService each time it is invoked,
 * for callers that take a () -> InfinityApiService supplier.
 */
package com.zenderia.infinity.fragments

import com.zenderia.infinity.newActivity.network.client.ApiClient
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService

internal object AccountDetailEndpointProvider : () -> InfinityApiService {
    override fun invoke(): InfinityApiService = ApiClient.getApiService()
}
