/*
 * Holds one app entry decoded from JSON, each key mapped by SerializedName onto a nullable String,
 * price and sequence number included, so callers must parse numbers themselves.
 */
package com.zenderia.infinity.newActivity.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OttApp (
	@SerializedName("OTTAPPID") var OTTAPPID: String?=null,
	@SerializedName("ChannelName") var ChannelName: String?=null,
	@SerializedName("DisplayName") var DisplayName: String?=null,
	@SerializedName("AppCode") var AppCode: String?=null,
	@SerializedName("MonthlyPrice") var MonthlyPrice: String?=null,
	@SerializedName("OTTAppSeqNo") var OTTAppSeqNo: String?=null,
	@SerializedName("ImageURL") var ImageURL: String?=null
)
