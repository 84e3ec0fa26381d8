/*
 * Response that Gson fills from the keys AccessToken, TokenType, ResultType, ResultCode,
 * ResultDesc and Result, each held as a nullable string.
 */
package com.zenderia.infinity.newActivity.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves null; ResultCode stays a
 * string.
 */
data class ClevertapUpdatesResponse(@SerializedName("AccessToken") var accessToken: String? = null,
                                    @SerializedName("TokenType") var tokenType: String? = null,
                                    @SerializedName("ResultType") var resultType: String? = null,
                                    @SerializedName("ResultCode") var resultCode: String? = null,
                                    @SerializedName("ResultDesc") var resultDesc: String? = null,
                                    @SerializedName("Result") var result: String? = null)
