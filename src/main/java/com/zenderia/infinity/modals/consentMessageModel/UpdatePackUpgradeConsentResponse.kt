/*
 * Models the reply to a pack-upgrade consent update, where Result is a plain string rather than an
 * object.
 */
package com.zenderia.infinity.modals.consentMessageModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdatePackUpgradeConsentResponse(
    @SerializedName("AccessToken")
    var accessToken: String? = null,
    @SerializedName("Result")
    var result: String? = null,
    @SerializedName("ResultCode")
    var resultCode: Int,
    @SerializedName("ResultDesc")
    var resultDesc: String? = null,
    @SerializedName("ResultType")
    var resultType: Int? = null,
    @SerializedName("TokenType")
    var tokenType: String? = null
)
