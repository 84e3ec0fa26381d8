/*
 * Gson-mapped response envelope whose fields are read by their serialized JSON names.
 */
package com.zenderia.infinity.activities.base.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseResponse(
  @SerializedName("AccessToken") val accessToken: Int? = null,
  @SerializedName("TokenType") val tokenType: Int? = null,
  @SerializedName("ResultType") val resultType: Int? = null,
  @SerializedName("ResultCode") val resultCode: Int? = null,
  @SerializedName("ResultDesc") val resultDesc: String? = null,
  @SerializedName("Result") val result: Int? = null
)
