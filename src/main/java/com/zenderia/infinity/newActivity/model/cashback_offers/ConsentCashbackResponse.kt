/*
 * Gson target for the consent reply, whose Kotlin names read Result* while the JSON keys are
 * ErrorCode, ErrorMsg and Data.
 */
package com.zenderia.infinity.newActivity.model.cashback_offers

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ConsentCashbackResponse(
        @SerializedName("ErrorCode")
        var ResultCode: Int? = null,
        @SerializedName("ErrorMsg")
        var ResultDesc: String? = null,
        @SerializedName("Data")
        var Result: String? = null)
