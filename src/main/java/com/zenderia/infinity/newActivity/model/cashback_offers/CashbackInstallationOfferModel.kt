/*
 * Holds one cashback installation offer read by Gson and turns its amounts and date into display
 * text. A null, zero or too-short value shows as "-".
 */
package com.zenderia.infinity.newActivity.model.cashback_offers

import com.google.gson.annotations.SerializedName

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class CashbackInstallationOfferModel(
        @SerializedName("Recharge") private val recharge: String? = null,
        @SerializedName("BenifitStatus") private val benefitStatus: String? = null,
        @SerializedName("Date") private val date: String? = null,
        @SerializedName("Cashbackamount") private val cashbackAmount: Int? = null,
        @SerializedName("UnusedAmount") private val unusedAmount: Int? = null,
        @SerializedName("RechargeAmount") private val rechargeAmount: Int? = null,
        @SerializedName("Title") private val title: String? = null
) {

    fun getBenefitStatus(): String? = benefitStatus

    /**
     * Elvis binds tighter than !=, so null and 0 both give "-", while 150 gives "Rs. 150".
     */
    fun getCashbackAmountText(): String =
            if (cashbackAmount ?: 0 != 0) "Rs. $cashbackAmount" else "-"

    fun getFormattedDate(): String {
        // A null date, or one of five or fewer characters, gives "-" without any parsing.
        return if (date != null && date.length > 5) {
            val dbFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH)
            val mDate: Date?
            try {
                mDate = dbFormat.parse(date)
            } catch (e: ParseException) {
                // Text that does not fit the stored timestamp pattern is shown as it came, not
                // dropped.
                return date
            }
            // The output has the day, the full English month name, the year and 12-hour time with
            // an AM/PM marker.
            SimpleDateFormat("dd MMMM, yyyy hh:mm aaa", Locale.ENGLISH).format(mDate)
        } else "-"
    }

    /**
     * This follows the same null-or-zero rule as the cashback text but adds no prefix, so 200
     * gives "200".
     */
    fun getRechargeAmountText(): String = if (rechargeAmount ?: 0 != 0) "" +rechargeAmount else "-"

    fun getTitle(): String? = title

    override fun toString(): String =
            "CashbackInstallationOfferModel(Recharge=$recharge, BenefitStatus=$benefitStatus, Date=$date" +
                    ", CashbackAmount=$cashbackAmount, UnusedAmount=$unusedAmount, RechargeAmount=$rechargeAmount, Title=$title)"

}
