/*
 * Holds one saved payment card's details, mapped to JSON keys through Gson annotations and passed
 * between Android components as a Parcelable. The parcel constructor and writeToParcel must handle
 * the fields in the same order and with matching types, and CREATOR rebuilds instances through
 * that constructor. toString renders the whole object as JSON.
 */
package com.zenderia.infinity.addCard.helper.model.savedcards

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * Stops code shrinkers from removing or renaming the class and its fields, which Gson finds by
 * reflection.
 */
@Keep
data class Card(
    @SerializedName("card_bin") var cardBin: String? = "",
    @SerializedName("card_brand") var cardBrand: String? = "",
    @SerializedName("card_cvv") var cardCvv: String? = "",
    @SerializedName("card_mode") var cardMode: String? = "",
    @SerializedName("card_name") var cardName: String? = "",
    @SerializedName("card_no") var cardNo: String? = "",
    @SerializedName("card_token") var cardToken: String? = "",
    @SerializedName("card_type") var cardType: String? = "",
    @SerializedName("expiry_month") var expiryMonth: String? = "",
    @SerializedName("expiry_year") var expiryYear: String? = "",
    @SerializedName("isDomestic") var isDomestic: String? = "",
    @SerializedName("is_expired") var isExpired: Boolean? = false,
    @SerializedName("issuingBank") var issuingBank: String? = "",
    @SerializedName("card_par") var cardPar: String? = "",
    @SerializedName("name_on_card") var nameOnCard: String? = "",
    @SerializedName("cryptogram") var cryptogram: String? = "",
    var isCardSelected: Boolean = false,
    var saveCard: Boolean = false,
    var cardLabelName: String? = "",
    var networkToken: String? = ""

) : Parcelable {
    /**
     * Android looks up the static CREATOR field when rebuilding a Card from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Card> {
        override fun createFromParcel(parcel: Parcel): Card = Card(parcel)
        override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
    }

    override fun toString(): String {
        return GsonBuilder().create().toJson(this, Card::class.java)
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. For isExpired, a stored
     * null, or any value that is not a Boolean, becomes null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(cardBin)
            writeString(cardBrand)
            writeString(cardCvv)
            writeString(cardMode)
            writeString(cardName)
            writeString(cardNo)
            writeString(cardToken)
            writeString(cardType)
            writeString(expiryMonth)
            writeString(expiryYear)
            writeString(isDomestic)
            // writeValue keeps a null isExpired distinct from false, which a single byte could not
            // do.
            writeValue(isExpired)
            writeString(issuingBank)
            writeString(cardPar)
            writeString(nameOnCard)
            writeString(cryptogram)
            // Stores true as 1. The reader treats any nonzero byte as true.
            writeByte(if (isCardSelected) 1.toByte() else 0.toByte())
            writeByte(if (saveCard) 1.toByte() else 0.toByte())
            writeString(cardLabelName)
            writeString(networkToken)
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
