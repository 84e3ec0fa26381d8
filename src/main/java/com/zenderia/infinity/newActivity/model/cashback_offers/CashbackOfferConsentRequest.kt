/*
 * Request body for recording consent to a cashback offer, sent under upper-case JSON keys. TOC and
 * Source keep their preset values unless callers overwrite them.
 */
package com.zenderia.infinity.newActivity.model.cashback_offers

import androidx.annotation.Keep

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

@Keep
data class CashbackOfferConsentRequest(
        @SerializedName("SMSID")
        var Smsid: String? = null,
        @SerializedName("VCNO")
        var VCNo: String? = null,
        @SerializedName("CHEQUENO")
        var ChequeNo: String? = null,
        @SerializedName("TOC")
        var TypeofCustomer: String? = "6",
        @SerializedName("Source")
        var Source: String? = "MA"

) {
    /**
     * Returns the Gson JSON body rather than a field dump, so logging it prints the whole request.
     */
    override fun toString(): String = GsonBuilder().create().toJson(this, CashbackOfferConsentRequest::class.java)
}
