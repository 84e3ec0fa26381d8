/*
 * Gson maps a reply's CurrentVersion, StatusCode and Message here; any field absent from the JSON
 * stays null.
 */
package com.zenderia.infinity.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("CurrentVersion") var CurrentVersion: String? = null,
    @SerializedName("StatusCode") var StatusCode: Int? = null,
    @SerializedName("Message") var Message: String? = null
)
