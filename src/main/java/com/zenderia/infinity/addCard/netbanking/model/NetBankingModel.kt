/*
 * Bank entry passed between screens as a Parcelable and shown by the net-banking list. The Parcel
 * constructor reads the fields in the exact order writeToParcel writes them: five strings, two
 * flag bytes, a string and a final flag byte. isBankDown and isBankSelected decide how the adapter
 * handles a tap.
 */
package com.zenderia.infinity.addCard.netbanking.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NetBankingModel(
    var bankName: String? = null,
    var bankCode: String? = null,
    var bankId: String? = null,
    var pgId: String? = null,
    var additionalCharge: String? = null,
    var isBankDown: Boolean = false,
    var isBankSelected: Boolean = false,
    var paytmIconUrl: String? = null,
    var isForPayuNetBanking: Boolean = true
) : Parcelable {
    /**
     * Any byte other than 0 reads as true, while writeToParcel only writes 1 or 0. A field added
     * to the class must go at the same position here and in writeToParcel, or later fields are
     * read from the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankName)
        parcel.writeString(bankCode)
        parcel.writeString(bankId)
        parcel.writeString(pgId)
        parcel.writeString(additionalCharge)
        parcel.writeByte(if (isBankDown) 1 else 0)
        parcel.writeByte(if (isBankSelected) 1 else 0)
        parcel.writeString(paytmIconUrl)
        parcel.writeByte(if (isForPayuNetBanking) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework finds the CREATOR field to rebuild models, for example when
     * getParcelableArrayList reads the fragment arguments.
     */
    companion object CREATOR : Parcelable.Creator<NetBankingModel> {
        override fun createFromParcel(parcel: Parcel): NetBankingModel {
            return NetBankingModel(parcel)
        }

        override fun newArray(size: Int): Array<NetBankingModel?> {
            return arrayOfNulls(size)
        }
    }


}
