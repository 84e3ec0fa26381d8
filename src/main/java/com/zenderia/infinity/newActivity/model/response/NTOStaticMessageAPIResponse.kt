/*
 * Wraps an NtoData payload with ErrorMsg and ErrorCode.
 */
package com.zenderia.infinity.newActivity.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property result maps to the JSON key Data, and errorMsg starts empty rather than
 * null.
 */
@Keep
data class NTOStaticMessageAPIResponse(@SerializedName("Data") var result: NtoData? = null,
                                       @SerializedName("ErrorMsg") var errorMsg: String? = "",
                                       @SerializedName("ErrorCode") var errorCode: Int? = null,
)
