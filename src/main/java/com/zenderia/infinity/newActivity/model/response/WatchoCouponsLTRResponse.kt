/*
 * Maps the ErrorCode, ErrorMsg and Data keys onto properties named ResultCode, ResultDesc and
 * Result; Data holds one string.
 */
package com.zenderia.infinity.newActivity.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class WatchoCouponsLTRResponse(
    @SerializedName("ErrorCode")
    var ResultCode: Int?=null,
    @SerializedName("ErrorMsg")
    var ResultDesc: String?=null,
    @SerializedName("Data")
    var Result: String?=null
)
