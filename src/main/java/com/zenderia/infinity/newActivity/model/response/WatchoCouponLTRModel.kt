/*
 * Holds one CouponCode decoded from JSON, null when the key is absent.
 */
package com.zenderia.infinity.newActivity.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class WatchoCouponLTRModel(
    @SerializedName("CouponCode")
    var CouponCode: String?=null,
)
