/*
 * A Gson-mapped reply with an error code, an error message and a result string; each stays null
 * when its key is missing.
 */
package com.zenderia.infinity.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OSVersionUpdateResponse(
    @SerializedName("ErrorCode") var ErrorCode: Int? = null,
    @SerializedName("ErrorMsg") var ErrorMsg: String? = null,
    @SerializedName("Result") var Result: String? = null
)
