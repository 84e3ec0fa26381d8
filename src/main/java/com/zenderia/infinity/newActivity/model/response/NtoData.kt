/*
 * Payload of the static-message reply: SMSID, the current, discount and actual MRP amounts, static
 * text, and strings for account balance, switch-off date and monthly recharge amount.
 */
package com.zenderia.infinity.newActivity.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only the first five fields carry SerializedName keys, so Gson matches the last three by their
 * Kotlin names. Those three have no defaults and must be given when the object is built in code.
 */
@Keep
data class NtoData(@SerializedName("SMSID")
                   var smsId: String? = "",
                   @SerializedName("CurrentMRP")
                   var currentMRP: Double? = 0.0,
                   @SerializedName("DiscountMRP")
                   var discountMRP: Double? = null,
                   @SerializedName("ActualMRP")
                   var actualMRP: Double? = 0.0,
                   @SerializedName("StaticText")
                   var staticText: String? = "",
                   var accountBalance: String,
                   var switchOffDate: String,
                   var monthlyRechargeAmount: String)
