/*
 * Gson model for CleverTap account settings; @Keep and @SerializedName keep the fields matched to
 * their JSON keys.
 */
package com.zenderia.infinity.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CleverTapConfig(
    @SerializedName("accountId")
    var accountId: String? = "",

    @SerializedName("accountToken")
    var accountToken: String? = "",

    @SerializedName("region")
    var region: String? = ""
)
