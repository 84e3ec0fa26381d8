/*
 * Request body for saved coupons, with only SMSID and Brand, both empty by default.
 */
package com.zenderia.infinity.newActivity.model.request

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

@Keep
data class GetWatchoSavedCouponRequest(
	@SerializedName("SMSID") var sMSID: String = "",
	@SerializedName("Brand") var brand: String = "") {
		/**
		 * Both keys always appear in the JSON, because empty strings are still serialized.
		 */
		override fun toString(): String =
			GsonBuilder().create().toJson(this, GetWatchoSavedCouponRequest::class.java)
}
