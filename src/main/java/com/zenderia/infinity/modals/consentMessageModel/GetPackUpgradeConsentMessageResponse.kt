/*
 * Models the server reply carrying a pack-upgrade consent message, which Gson fills by matching
 * each @SerializedName key to a property; every property defaults to null, so a key missing from
 * the JSON stays null.
 */
package com.zenderia.infinity.modals.consentMessageModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetPackUpgradeConsentMessageResponse(
    @SerializedName("AccessToken")
    var accessToken: String? = null,
    @SerializedName("Result")
    var result: Result? = null,
    @SerializedName("ResultCode")
    var resultCode: Int? = null,
    @SerializedName("ResultDesc")
    var resultDesc: String? = null,
    @SerializedName("ResultType")
    var resultType: Int? = null,
    @SerializedName("TokenType")
    var tokenType: String? = null
) {
    /**
     * Nested object read from the reply's Result key; if the reply omits it, result stays null.
     */
    @Keep
    data class Result(
        @SerializedName("ConsentFlag")
        var consentFlag: Int? = null,
        @SerializedName("ConsentMessage")
        var consentMessage: String? = null,
        @SerializedName("SMSId")
        var sMSId: String? = null,
        @SerializedName("VCNo")
        var vCNo: String? = null
    )
}
