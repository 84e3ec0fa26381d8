/*
 * Gson envelope for the installation offer list: an error code and message plus Data entries, each
 * read only through getters.
 */
package com.zenderia.infinity.newActivity.model.cashback_offers

import com.google.gson.annotations.SerializedName

data class ResponseCashbackInstallationOffers(
        @SerializedName("ErrorCode") private val errorCode: Int? = null,
        @SerializedName("ErrorMsg") private val errorMsg: String? = null,
        @SerializedName("Data") private val data: ArrayList<CashbackInstallationOfferModel> = ArrayList()
) {

    /**
     * Hands back the held list itself, so changes a caller makes show up here.
     */
    fun getData(): ArrayList<CashbackInstallationOfferModel> = data

    fun getErrorCode(): Int? = errorCode

    fun getErrorMsg(): String? = errorMsg

    override fun toString(): String =
            "ResponseCashbackInstallationOffers(ErrorCode=$errorCode, ErrorMsg=$errorMsg, Data=$data)"
}
