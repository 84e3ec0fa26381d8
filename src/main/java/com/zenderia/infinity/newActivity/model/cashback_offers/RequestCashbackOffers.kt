/*
 * Request body for fetching cashback offers, carrying only SMSID and Source.
 */
package com.zenderia.infinity.newActivity.model.cashback_offers

import androidx.annotation.Keep

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

@Keep
data class RequestCashbackOffers(
        @SerializedName("SMSID")
        var Smsid: String? = null,
        @SerializedName("Source")
        var source: String? = null
) {
    /**
     * Yields Gson JSON, which under default Gson settings leaves out fields that are null.
     */
    override fun toString(): String = GsonBuilder().create().toJson(this, RequestCashbackOffers::class.java)
}
