/*
 * Eligibility reply with ErrorCode and ErrorMsg beside an optional nested Data object that holds
 * IsEligible and the offer text.
 */
package com.zenderia.infinity.newActivity.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Data stays null when the JSON has no Data key, so callers must check it before reading
 * eligibility.
 */
@Keep
data class LTRSubsEligibilityResponse(@SerializedName("Data") val data: Data? = null,
                                 @SerializedName("ErrorCode") val errorCode: Int? = null,
                                 @SerializedName("ErrorMsg") val errorMsg: String? = null) {

    /**
     * IsEligible arrives as an Int, not a Boolean, and ChequeNo is kept as a string.
     */
    @Keep
    data class Data(@SerializedName("IsEligible") val isEligible: Int? = null,
                    @SerializedName("OfferDesc") val offerDesc: String? = null,
                    @SerializedName("OfferTnC") val offerTnC: String? = null,
                    @SerializedName("ChequeNo") val chequeNo: String? = null)
}
