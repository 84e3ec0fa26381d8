/*
 * Nullable request fields mapped to JSON keys, with toString giving the JSON text.
 */
package com.zenderia.infinity.models

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class WatchoFlexiPackRequest(

	@field:SerializedName("PackageID")
	var packageID: String? = null,

	@field:SerializedName("Source")
	var source: String? = null,

	@field:SerializedName("IsFlexiAddOnDummyID")
	var isFlexiAddOnDummyID: Int? = null,

	@SerializedName("organization")
	var organization: String? = null,
){
	/**
	 * A default Gson omits null properties, so a request with nothing set prints as {}.
	 */
	override fun toString(): String {
		return GsonBuilder().create().toJson(this, WatchoFlexiPackRequest::class.java)
	}
}
