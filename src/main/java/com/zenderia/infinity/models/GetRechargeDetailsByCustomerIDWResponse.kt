/*
 * Wraps the single result object that Gson reads from the
 * GetRechargeDetailsByCustomerIDWithResponseIDResult key of the reply.
 */
package com.zenderia.infinity.models

import com.google.gson.annotations.SerializedName

data class GetRechargeDetailsByCustomerIDWResponse(
    @SerializedName("GetRechargeDetailsByCustomerIDWithResponseIDResult")
    val getRechargeDetailsByCustomerIDWithResponseIDResult: GetRechargeDetailsByCustomerIDResult
)
