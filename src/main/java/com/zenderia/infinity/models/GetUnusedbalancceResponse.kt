/*
 * A Gson reply with an error code, a message and a list of UnusedBalanceResult entries; the list
 * defaults to empty.
 */
package com.zenderia.infinity.models

import com.google.gson.annotations.SerializedName

data class GetUnusedbalancceResponse(
    @SerializedName("ErrorCode") var ErrorCode: Int? = null,
    @SerializedName("ErrorMsg") var ErrorMsg: String? = null,
    @SerializedName("Data") var Data: List<UnusedBalanceResult> = listOf()
)
