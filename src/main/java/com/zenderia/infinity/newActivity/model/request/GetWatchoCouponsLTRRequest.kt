/*
 * Request body that carries SMSID, VCNO, cheque number and TOC. @Keep stops shrinking from
 * stripping or renaming the class.
 */
package com.zenderia.infinity.newActivity.model.request

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

@Keep
data class GetWatchoCouponsLTRRequest(
	@SerializedName("SMSID") var Smsid: String? = null,
	@SerializedName("VCNO") var VCNo: String? = null,
	@SerializedName("ChequeNo") var ChequeNo: String? = null,
	@SerializedName("TOC") var TypeofCustomer: String? = "6"
) {
	/**
	 * Gson leaves out null fields by default, so an unset SMSID, VCNO or ChequeNo is omitted while
	 * TOC "6" stays.
	 */
	override fun toString(): String = GsonBuilder().create().toJson(this, GetWatchoCouponsLTRRequest::class.java)
}
