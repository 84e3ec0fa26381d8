/*
 * Request body for coupon lookup, with eight string fields. Every field except Brand defaults to
 * empty, and @Keep stops shrinking from removing it.
 */
package com.zenderia.infinity.newActivity.model.request

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

@Keep
data class GetWatchoCouponsRequest(
	@SerializedName("SMSID") var sMSID: String="",
	@SerializedName("RechargeAmt") var rechargeAmt: String="",
	@SerializedName("FMR") var FMR: String="",
	@SerializedName("Brand") var brand: String = "2",
	@SerializedName("VCNO") var VCNO: String="",
	@SerializedName("DeviceID") var deviceID: String="",
	@SerializedName("ChequeNo") var chequeNo: String="",
	@SerializedName("Source") var source: String="") {
		/**
		 * Empty strings are not null, so every key appears in the JSON, for example "Source":""
		 * when source is left unset.
		 */
		override fun toString(): String =
			GsonBuilder().create().toJson(this, GetWatchoCouponsRequest::class.java)
}
