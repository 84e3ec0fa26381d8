/*
 * Decodes ResultCode, ResultDesc and a Result list of WatchoVoucherModel entries, empty by
 * default. AccessToken, TokenType and ResultType are private: Gson fills them, but outside code
 * cannot read them.
 */
package com.zenderia.infinity.newActivity.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class WatchoCouponsListResponse(
    @SerializedName("AccessToken") private val AccessToken: String? = null,
    @SerializedName("TokenType") private val TokenType: String? = null,
    @SerializedName("ResultType") private val ResultType: Int? = null,
    @SerializedName("ResultCode") val ResultCode: Int? = null,
    @SerializedName("ResultDesc") val ResultDesc: String? = null,
    @SerializedName("Result") val Result: ArrayList<WatchoVoucherModel>? = arrayListOf()

)
