/*
 * Holds a transaction acknowledgement as a request body that Gson turns into JSON, with each
 * property written under the key in its SerializedName annotation. Most fields default to empty
 * strings. Amount and TranRemarks default to null. Source, Isd2h and the oranazation key are
 * read-only and default to "MA", 2 and "D2H" unless passed to the constructor. toString returns
 * the same JSON.
 */
package com.zenderia.infinity.dortarix.api

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * Keep guards the class from being removed by code shrinking, and the JSON keys come from
 * SerializedName rather than from the property names.
 */
@Keep
data class TransactionAcknowledgementDetailsRequest(

    @field:SerializedName("SMSID")
    var sMSID: String = "",

    @field:SerializedName("VCNO")
    var vCNO: String = "",

    @field:SerializedName("Amount")
    var amount: Double? = null,

    @field:SerializedName("Vendorid")
    var vendorid: String = "",

    @field:SerializedName("Processtranid")
    var processtranid: String = "",

    @field:SerializedName("Status")
    var status: String = "",

    @field:SerializedName("TranDate_Time")
    var tranDateTime: String = "",

    @field:SerializedName("PgTranId")
    var pgTranId: String = "",

    @field:SerializedName("CardNumber")
    var cardNumber: String = "",

    @field:SerializedName("CardType")
    var cardType: String = "",

    @field:SerializedName("CallerId")
    var callerId: String = "",

    @field:SerializedName("LanguageId")
    var languageId: String = "",

    @field:SerializedName("PaymentMode")
    var paymentMode: String = "",

    @field:SerializedName("BankName")
    var bankName: String = "",

    @field:SerializedName("Source")
    val source: String = "MA",

    @field:SerializedName("IsServiceRecharge")
    var isServiceRecharge: Int = 0,

    @field:SerializedName("Isd2h")
    val isd2h: Int = 2,

    @field:SerializedName("oranazation")
    val oranazation: String = "D2H",

    @field:SerializedName("TranRemarks")
    var tranRemarks: String? = null,

    @field:SerializedName("UID")
    var uid: String = ""

) {
    /**
     * Builds a Gson with default settings on every call. These defaults leave out null fields, so
     * a null amount or tranRemarks drops its key from the output, while an empty string is written
     * as "".
     */
    override fun toString(): String = GsonBuilder().create().toJson(this, TransactionAcknowledgementDetailsRequest::class.java)
}
