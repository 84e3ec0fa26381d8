/*
 * Receives results of the Watcho OTT apps request. A success stores its data, cast to
 * WatchoFlexiPackOttAppsResponse, in AccountDetailState, a failure only logs its message, and
 * loading or any other resource is ignored.
 */
package com.zenderia.infinity.fragments

import com.zenderia.infinity.models.WatchoFlexiPackOttAppsResponse
import com.zenderia.infinity.newActivity.network.Resource
import com.zenderia.infinity.utils.CommonUtils

internal object AccountDetailResourceHandler : (Resource) -> Unit {
    override fun invoke(resource: Resource) {
        when (resource) {
            is Resource.Success<*> -> AccountDetailState.setWatchoOttAppsResponse(resource.data as WatchoFlexiPackOttAppsResponse)
            is Resource.Failure -> CommonUtils.printLog("listWatchoOttApps error", " " + resource.message)
            is Resource.Loading -> Unit
            else -> Unit
        }
    }
}
