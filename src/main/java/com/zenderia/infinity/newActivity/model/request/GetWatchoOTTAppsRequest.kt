/*
 * Request body for the OTT app list, with defaults for every field. @Keep stops shrinking from
 * removing it.
 */
package com.zenderia.infinity.newActivity.model.request

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

@Keep
data class GetWatchoOTTAppsRequest(
	@SerializedName("OTTSchemeId") var OTTSchemeId: String="0",
	@SerializedName("Brand") var brand: String = "D2H",
	@SerializedName("Source") var source: String="MA",
	@SerializedName("SchemeId") var schemeid: String="") {
		/**
		 * A default instance serializes as
		 * {"OTTSchemeId":"0","Brand":"D2H","Source":"MA","SchemeId":""}.
		 */
		override fun toString(): String =
			GsonBuilder().create().toJson(this, GetWatchoOTTAppsRequest::class.java)
}
