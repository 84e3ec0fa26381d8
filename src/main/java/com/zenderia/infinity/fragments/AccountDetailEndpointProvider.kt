package com.zenderia.infinity.fragments

import com.zenderia.infinity.newActivity.network.client.ApiClient
import com.zenderia.infinity.newActivity.network.endpoints.ApiEndpoints

/**
 * Supplies the default API endpoints from ApiClient each time it is invoked.
 */
internal object AccountDetailEndpointProvider : () -> ApiEndpoints {
    override fun invoke(): ApiEndpoints = ApiClient.getDefaultEndpoints()
}
