/*
 * Carries one customer's details between Android components as a Parcelable: writeToParcel and the
 * Parcel constructor move the eight constructor fields in one shared order, and rechargeAmount
 * derives a rounded-up amount from the two amounts.
 */
package com.zenderia.infinity.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CustomerInfoModel(
    var Name: String?,
    var VCNo: String?,
    var CustomerId: String?,
    var TypeOfCustomer: Int,
    var smsId: String?,
    var RMN: String?,
    var FMR: Double,
    var LastRechargeFailedAmount: Double
) : Parcelable {

    /**
     * Reads must follow writeToParcel's order exactly; swapping two reads shifts every later value
     * into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    /**
     * The getter returns the ceiling of the larger of FMR and LastRechargeFailedAmount, e.g. 199.2
     * and 250.5 give 251.0; on a tie it uses FMR.
     */
    var rechargeAmount: Double? = null
        get() {
            if (FMR < LastRechargeFailedAmount)
                return Math.ceil(LastRechargeFailedAmount)
            return Math.ceil(FMR)
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Name)
        parcel.writeString(VCNo)
        parcel.writeString(CustomerId)
        parcel.writeInt(TypeOfCustomer)
        parcel.writeString(smsId)
        parcel.writeString(RMN)
        parcel.writeDouble(FMR)
        parcel.writeDouble(LastRechargeFailedAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this creator by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CustomerInfoModel> {
        override fun createFromParcel(parcel: Parcel): CustomerInfoModel {
            return CustomerInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<CustomerInfoModel?> {
            return arrayOfNulls(size)
        }
    }

}
