/*
 * Holds one tokenization logging event as a request body. Gson writes it under the SerializedName
 * keys rather than the Kotlin property names, and @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.zenderia.infinity.addCard.helper.model

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * source defaults to "MA" and ipAddress to an empty string, so both always appear in the JSON.
 * Null fields are left out, because Gson's default setup skips nulls.
 */
@Keep
data class LoggingTokenizationRequest(

    @SerializedName("SMSID")
    var SMSID: String? = null,

    @SerializedName("VCNo")
    var VCNo: String? = null,

    @SerializedName("OrderID")
    var transactionId: String? = null,

    @SerializedName("TypeofTrans")
    var typeOfTran: String? = null,

    @SerializedName("EventType")
    var eventType: String? = null,

    @SerializedName("EventDateTime ")
    var eventDateTime: String? = null,

    @SerializedName("StatusCode")
    var statusCode: String? = null,

    @SerializedName("Statusvalue")
    var statusvalue: String? = null,

    @SerializedName("PGPartner")
    var PGPartner: String? = null,

    @SerializedName("Remarks")
    var remarks: String? = null,

    @SerializedName("Source")
    var source: String = "MA",

    @SerializedName("AppInstallID")
    var appInstallID: String? = null,

    @SerializedName("CreatedOn")
    var createdOn: String? = null,

    @SerializedName("IPAddress")
    var ipAddress: String = ""

) {
    /**
     * Logging or string interpolation therefore prints the JSON body. A new Gson instance is built
     * on every call.
     */
    override fun toString(): String {
        return GsonBuilder().create().toJson(this, LoggingTokenizationRequest::class.java)
    }
}
