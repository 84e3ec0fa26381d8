/*
 * Request body that pairs an SMS id with a source, and whose toString renders it as JSON through
 * Gson under the SMSID and Source keys.
 */
package com.zenderia.infinity.newActivity.model.request

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

@Keep
data class NTORequestModel(@SerializedName("SMSID")
                            var sMSID: String? = null,
                           @SerializedName("Source")
                            var source: String? = null) {
    /**
     * A new Gson is built on each call; default Gson omits null fields, so an unset source leaves
     * its key out.
     */
    override fun toString(): String {
        val gson = GsonBuilder().create()
        return gson.toJson(this, NTORequestModel::class.java)
    }
}
