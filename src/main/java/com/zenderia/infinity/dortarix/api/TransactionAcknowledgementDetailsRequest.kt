package com.zenderia.infinity.dortarix.api

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.c_2

@Keep
data class TransactionAcknowledgementDetailsRequest(

    @field:c_2("SMSID")
    var sMSID: String = "",

    @field:c_2("VCNO")
    var vCNO: String = "",

    @field:c_2("Amount")
    var amount: Double? = null,

    @field:c_2("Vendorid")
    var vendorid: String = "",

    @field:c_2("Processtranid")
    var processtranid: String = "",

    @field:c_2("Status")
    var status: String = "",

    @field:c_2("TranDate_Time")
    var tranDateTime: String = "",

    @field:c_2("PgTranId")
    var pgTranId: String = "",

    @field:c_2("CardNumber")
    var cardNumber: String = "",

    @field:c_2("CardType")
    var cardType: String = "",

    @field:c_2("CallerId")
    var callerId: String = "",

    @field:c_2("LanguageId")
    var languageId: String = "",

    @field:c_2("PaymentMode")
    var paymentMode: String = "",

    @field:c_2("BankName")
    var bankName: String = "",

    @field:c_2("Source")
    val source: String = "MA",

    @field:c_2("IsServiceRecharge")
    var isServiceRecharge: Int = 0,

    @field:c_2("Isd2h")
    val isd2h: Int = 2,

    @field:c_2("oranazation")
    val oranazation: String = "D2H",

    @field:c_2("TranRemarks")
    var tranRemarks: String? = null,

    @field:c_2("UID")
    var uid: String = ""

) {
    /**
     * Every call builds a new GsonBuilder, and the class itself is passed as the type.
     */
    override fun toString(): String = GsonBuilder().b().v(this, TransactionAcknowledgementDetailsRequest::class.java)
}
