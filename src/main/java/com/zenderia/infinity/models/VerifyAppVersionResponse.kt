/*
 * Holds a JSON reply of an error code, a message and a nested payload, each nullable.
 */
package com.zenderia.infinity.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing "Data" key leaves an empty Data() rather than null.
 */
@Keep
data class VerifyAppVersionResponse(
    @SerializedName("ErrorCode") var ErrorCode: Int? = null,
    @SerializedName("ErrorMsg") var ErrorMsg: String? = null,
    @SerializedName("Data") var Data: Data? = Data()
)
