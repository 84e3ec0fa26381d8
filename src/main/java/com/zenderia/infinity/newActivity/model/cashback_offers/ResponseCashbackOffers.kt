/*
 * Gson envelope for the cashback offer list, pairing an error code and message with
 * ResultCashbackOffers entries.
 */
package com.zenderia.infinity.newActivity.model.cashback_offers

import com.google.gson.annotations.SerializedName

data class ResponseCashbackOffers(
        @SerializedName("ErrorCode") private val errorCode: Int? = null,
        @SerializedName("ErrorMsg") private val errorMsg: String? = null,
        @SerializedName("Data") private val data: ArrayList<ResultCashbackOffers> = ArrayList()
) {

    /**
     * Hands back the held list itself rather than a copy.
     */
    fun getData(): ArrayList<ResultCashbackOffers> = data

    fun getErrorCode(): Int? = errorCode

    fun getErrorMsg(): String? = errorMsg

    override fun toString(): String =
            "ResponseCashbackOffers(ErrorCode=$errorCode, ErrorMsg=$errorMsg, Data=$data)"
}
