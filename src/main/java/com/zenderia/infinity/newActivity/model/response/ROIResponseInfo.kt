/*
 * Wraps a reply of Data text plus ErrorCode and ErrorMsg; with no defaults, code that builds it
 * must pass all three.
 */
package com.zenderia.infinity.newActivity.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ROIResponseInfo(
    @SerializedName("Data")
    val data: String?,
    @SerializedName("ErrorCode")
    val errorCode: Int?,
    @SerializedName("ErrorMsg")
    val errorMsg: String?
)
