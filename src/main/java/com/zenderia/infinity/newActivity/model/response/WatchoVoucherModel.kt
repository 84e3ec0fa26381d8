/*
 * Holds one voucher offer parsed by Gson, with every field a nullable string that stays null when
 * its JSON key is absent. Several properties map to a differently named JSON key through
 * SerializedName, for example DiscountAmount reads "CouponValue".
 */
package com.zenderia.infinity.newActivity.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WatchoVoucherModel(
    @SerializedName("CouponCode") var CouponCode : String? = null,
    @SerializedName("OfferDescription") var CouponDescription : String? = null,
    @SerializedName("CouponValue") var DiscountAmount : String? = null,
    @SerializedName("CounponValidityDays") var CounponValidityDays : String? = null,
    @SerializedName("PacksApplicable") var PacksApplicable : String? = null,
    @SerializedName("OfferTypeFlag") var OfferType : String? = null,
    @SerializedName("SchemeId") var SchemeId : String? = null,
    @SerializedName("OfferFlag") var OfferFlag : String? = null,
    @SerializedName("DiscountDays") var DiscountDays : String? = null
)
