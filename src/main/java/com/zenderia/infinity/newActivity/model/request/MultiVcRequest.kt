/*
 * Request body with customer type, organization and VCNO, all nullable.
 */
package com.zenderia.infinity.newActivity.model.request

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

@Keep
data class MultiVcRequest(
	@SerializedName("CustType") var getCustType: Int? = null,
	@SerializedName("Organization") var getOrganization: Int? = null,
	@SerializedName("VCNO") var getVCNO: String? = null) {

	/**
	 * Gson omits null fields, so a default instance becomes "{}" and a partly filled one lists
	 * only the set keys.
	 */
	override fun toString(): String {
		return GsonBuilder().create().toJson(this, MultiVcRequest::class.java)
	}
}
