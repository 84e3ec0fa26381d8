/*
 * Holds one cashback benefit record that Gson fills from JSON through the SerializedName keys, and
 * turns its raw strings into display text. Each format method returns "-" for a missing or
 * placeholder value, so callers can show a row without null checks. createNotAvailed builds a
 * placeholder whose status makes isNotAvailed true and whose amount, cashback and date all format
 * to "-". equals and hashCode use all seven fields, so records compare by value.
 */
package com.zenderia.infinity.newActivity.model.cashback_offers

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ResultCashbackOffers(
    @SerializedName("BenefitStatus")
    val benefitStatus: String? = null,
    @SerializedName("BenefitType")
    private val benefitType: String? = null,
    @SerializedName("RechargeDate")
    val rechargeDate: String? = null,
    @SerializedName("CashbackAmount")
    private val cashbackAmount: String? = null,
    @SerializedName("Amount")
    private val amount: Int? = null,
    @SerializedName("RefChequeNo")
    val refChequeNo: String? = null,
    @SerializedName("ChequeNo")
    private val chequeNo: String? = null
) {

    fun formatCashbackAmount(): String{

        // The match ignores case, so "na" also gives "-".
        if (cashbackAmount.equals("NA", ignoreCase = true)){
            return "-"
        }
        // Parsing through Double and then truncating drops any fraction, so "150.75" becomes "Rs.
        // 150".
        return "Rs. "+cashbackAmount?.toDouble()?.toInt()
    }
    @SuppressLint("SimpleDateFormat")
    fun formatRechargeDate(): String{
       // A null date skips this block and falls through to "-".
       rechargeDate?.apply {
           // Strings of five characters or fewer count as no date, so the empty date from
           // createNotAvailed gives "-".
           if (rechargeDate.length > 5){
               try {
                   val originalFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS",Locale.ENGLISH)
                   val targetFormat: SimpleDateFormat = SimpleDateFormat("dd MMMM, yyyy hh:mm aaa",Locale.ENGLISH)
                   // Text that does not fit the source pattern throws ParseException, which the
                   // catch below handles.
                   val date = originalFormat.parse(rechargeDate)
                   return targetFormat.format(date).toString()
               } catch (e: ParseException) {
                   // Unparseable dates are shown as received
                   return rechargeDate
               }
           }
       }
        return "-"
    }
    fun formatAmount():String{
        // Zero means no amount and shows as "-", and any other value prints as a plain number.
        return if (amount == 0) "-" else "$amount"
    }
    /**
     * The given cheque number fills both RefChequeNo and ChequeNo. The "NA" cashback, zero amount
     * and empty date make every formatter return "-".
     */
    fun createNotAvailed(chequeNo: String?) = ResultCashbackOffers("Not Availed", "Secondary", "", "NA", 0, chequeNo, chequeNo)
    /**
     * Compares the status, ignoring case, against a fixed list of credited or availed values. A
     * null status matches none of them and returns false.
     */
    fun isAvailed(): Boolean = benefitStatus.equals("Credited-LTR (3pe5)", ignoreCase = true) ||
            benefitStatus.equals("Credited", ignoreCase = true) ||
            benefitStatus.equals("LTR-Availed", ignoreCase = true) ||
            benefitStatus.equals("LTR Availed", ignoreCase = true) ||
            benefitStatus.equals("Availed", ignoreCase = true)

    /**
     * A status that is in neither list makes both isAvailed and isNotAvailed false.
     */
    fun isNotAvailed(): Boolean = benefitStatus.equals("Not Availed", ignoreCase = true)


    /**
     * All seven fields are compared, so two records parsed from identical JSON are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultCashbackOffers) return false

        if (benefitStatus != other.benefitStatus) return false
        if (benefitType != other.benefitType) return false
        if (rechargeDate != other.rechargeDate) return false
        if (cashbackAmount != other.cashbackAmount) return false
        if (amount != other.amount) return false
        if (refChequeNo != other.refChequeNo) return false
        if (chequeNo != other.chequeNo) return false

        return true
    }

    /**
     * Combines the same fields as equals with a multiplier of 31 and treats null as 0, so equal
     * records always have equal hashes.
     */
    override fun hashCode(): Int {
        var result = benefitStatus?.hashCode() ?: 0
        result = 31 * result + (benefitType?.hashCode() ?: 0)
        result = 31 * result + (rechargeDate?.hashCode() ?: 0)
        result = 31 * result + (cashbackAmount?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (refChequeNo?.hashCode() ?: 0)
        result = 31 * result + (chequeNo?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels use the JSON key names, not the property names.
     */
    override fun toString(): String {
        return "ResultCashbackOffers(BenefitStatus=$benefitStatus, BenefitType=$benefitType, RechargeDate=$rechargeDate, CashbackAmount=$cashbackAmount, Amount=$amount, RefChequeNo=$refChequeNo, chequeno=$chequeNo)"
    }


}
