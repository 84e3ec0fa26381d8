/*
 * Request body for a channel-list call; its six optional properties are written as JSON under the
 * @SerializedName keys.
 */
package com.zenderia.infinity.newActivity.model

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

@Keep
data class ChannelListRequest(
    @SerializedName("AreaID")
    var areaID: Int? = null,
    @SerializedName("organization")
    var organization: String? = null,
    @SerializedName("PackageId")
    var packageId: Int? = null,
    @SerializedName("SMSID")
    var sMSID: String? = null,
    @SerializedName("SchemeID")
    var schemeID: Int? = null,
    @SerializedName("zoneID")
    var zoneID: String? = null
) {
    override fun toString(): String {
        // Builds a new default Gson on every call, and properties left null are left out of the
        // output string.
        return GsonBuilder().create().toJson(this, ChannelListRequest::class.java)
    }
}
