/*
 * Wraps OttApp entries under Data with ErrorCode and ErrorMsg; Data defaults to an empty list when
 * the key is absent.
 */
package com.zenderia.infinity.newActivity.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class ResponseOttApps (
    @SerializedName("ErrorCode") var ErrorCode: Int?=null,
    @SerializedName("ErrorMsg") var ErrorMsg: String ?=null,
    @SerializedName("Data") var Data: ArrayList<OttApp> = arrayListOf()
)
