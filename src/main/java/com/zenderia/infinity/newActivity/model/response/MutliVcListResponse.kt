/*
 * Holds a parsed JSON response: a status (code, description, type), two token values and a list of
 * Result entries, each nesting one IDU. Gson matches JSON keys to the @SerializedName strings, not
 * the property names. Since every parameter has a default, Kotlin also emits a no-argument
 * constructor, so any absent key leaves its field null.
 */
package com.zenderia.infinity.newActivity.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MutliVcListResponse (@SerializedName("AccessToken")
                                var getAccessToken: Any? = null,
                                @SerializedName("Result")
                                var getResult: List<Result>? = null,
                                @SerializedName("ResultCode")
                                var getResultCode: Int? = null,
                                @SerializedName("ResultDesc")
                                var getResultDesc: String? = null,
                                @SerializedName("ResultType")
                                var getResultType: Int? = null,
                                @SerializedName("TokenType")
                                var getTokenType: Any? = null
){
    /**
     * Integer keys such as AreaID must hold whole numbers, since Gson cannot read a fraction into
     * Int?; the two price keys accept fractions as Double?.
     */
    @Keep
    data class Result (@SerializedName("AreaID")
                       var getAreaID: Int? = null,
                       @SerializedName("AssociatedLocation")
                       var getAssociatedLocation: Any? = null,
                       @SerializedName("AssociatedType")
                       var getAssociatedType: String? = null,
                       @SerializedName("IDU")
                       var getIDU: IDU? = null,
                       @SerializedName("IsEligibleZingFTA")
                       var getIsEligibleZingFTA: Int? = null,
                       @SerializedName("IsNewRegime")
                       var getIsNewRegime: Int? = null,
                       @SerializedName("NCFPrice")
                       var getNCFPrice: Double? = null,
                       @SerializedName("SMSID")
                       var getSMSID: Int? = null,
                       @SerializedName("SchemeCode")
                       var getSchemeCode: Int? = null,
                       @SerializedName("StatusName")
                       var getStatusName: Any? = null,
                       @SerializedName("SubscriberAccount")
                       var getSubscriberAccount: Any? = null,
                       @SerializedName("SubscriberName")
                       var getSubscriberName: Any? = null,
                       @SerializedName("SubscriberPackageDetails")
                       var getSubscriberPackageDetails: Any? = null,
                       @SerializedName("TotalChannelCount")
                       var getTotalChannelCount: Int? = null,
                       @SerializedName("TotalPackagePrice")
                       var getTotalPackagePrice: Double? = null){
        // STBNo and VCNo are read as String, and Gson also accepts a JSON number there, storing
        // its digits as text.
        @Keep
        data class IDU (@SerializedName("BoxType")
                        var getBoxType: Any? = null,
                        @SerializedName("STBModelName")
                        var getSTBModelName: Any? = null,
                        @SerializedName("STBNo")
                        var getSTBNo: String? = null,
                        @SerializedName("VCNo")
                        var getVCNo: String? = null){

        }
    }

}
