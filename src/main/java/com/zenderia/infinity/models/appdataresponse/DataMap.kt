/*
 * Holds one ConfigKey and ConfigValue pair, both strings that default to empty; @Keep stops code
 * shrinking from removing the class.
 */
package com.zenderia.infinity.models.appdataresponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataMap(
	@SerializedName("ConfigKey")
	var ConfigKey: String = "",

	@SerializedName("ConfigValue")
	var ConfigValue: String = ""
)
