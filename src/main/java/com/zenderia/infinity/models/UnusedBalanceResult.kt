/*
 * Describes one cashback entry that Gson reads from JSON and that can be passed between Android
 * components as a Parcelable; writeToParcel and the Parcel constructor handle the four nullable
 * fields in the same order.
 */
package com.zenderia.infinity.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UnusedBalanceResult(
    @SerializedName("EligibleCashbackAmount") var EligibleCashbackAmount: Double? = null,
    @SerializedName("AmtCredited") var AmtCredited: Double? = null,
    @SerializedName("Title") var Title: String? = null,
    @SerializedName("OfferTnC") var OfferTnC: String? = null
) : Parcelable {
    /**
     * readValue returns null for values written as null, and the safe casts keep them null, so
     * missing amounts and texts survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(String::class.java.classLoader) as? String,
        parcel.readValue(String::class.java.classLoader) as? String
    ) {
    }

    /**
     * writeValue tags each entry with its type, so null fields can be written, which writeDouble
     * could not do.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(EligibleCashbackAmount)
        parcel.writeValue(AmtCredited)
        parcel.writeValue(Title)
        parcel.writeValue(OfferTnC)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnusedBalanceResult> {
        override fun createFromParcel(parcel: Parcel): UnusedBalanceResult {
            return UnusedBalanceResult(parcel)
        }

        override fun newArray(size: Int): Array<UnusedBalanceResult?> {
            return arrayOfNulls(size)
        }
    }
}
