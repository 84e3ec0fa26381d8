/*
 * Holds the Gson-mapped reply of the transaction request and its nested transaction. Result writes
 * its nine values in a fixed order and carries the gateway order as a JSON string, since that
 * nested class is not Parcelable; the Parcel constructor reads them back in the same order and the
 * CREATOR companion lets the platform rebuild it.
 */
package com.zenderia.infinity.dortarix.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Reply of GenerateRechargeTransactionRequestV2: ResultType 0 means Result holds the transaction
 * the payment screens need; otherwise ResultDesc tells why ("code|reason" or plain text).
 */
@Keep
data class GenerateTransactionRequestResponse(
    @SerializedName("ResultType") var resultType: Int? = null,
    @SerializedName("ResultDesc") var resultDesc: String? = null,
    @SerializedName("Result") var result: Result? = null
) {

    /** The created transaction; passed to the payment screens as a Parcelable extra. */
    @Keep
    data class Result(
        @SerializedName("SMSID") var SMSID: String? = null,
        @SerializedName("VCNo") var VCNo: String? = null,
        @SerializedName("Amount") var amount: Double? = null,
        @SerializedName("RechargeFormNo") var rechargeFormNo: String? = null,
        @SerializedName("VendorID") var vendorID: Long? = null,
        @SerializedName("MerchantID") var merchantID: String? = null,
        @SerializedName("PGToken") var PGToken: String? = null,
        @SerializedName("SaltKey") var saltKey: String? = null,
        @SerializedName("DortaRixPGResponse") var dortaRixPGResponse: DortaRixPGResponse? = null
    ) : Parcelable {

        /** Order created at the Dortarix gateway; sdkPayload is handed to the payment SDK as JSON. */
        @Keep
        data class DortaRixPGResponse(
            @SerializedName("ResultCode") var resultCode: Int = -1,
            @SerializedName("SdkPayload") var sdkPayload: Any? = null
        )

        /**
         * Must mirror writeToParcel call for call and in the same order; readValue returns the
         * boxed Double and Long, including null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as Long?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()?.let { Gson().fromJson(it, DortaRixPGResponse::class.java) }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(SMSID)
            parcel.writeString(VCNo)
            // writeValue keeps a null amount or vendor id distinct from 0.
            parcel.writeValue(amount)
            parcel.writeString(rechargeFormNo)
            parcel.writeValue(vendorID)
            parcel.writeString(merchantID)
            parcel.writeString(PGToken)
            parcel.writeString(saltKey)
            // A null order writes a null string, which the constructor's let turns back into null;
            // otherwise sdkPayload comes back as whatever Gson builds for Any, such as a map with
            // Double numbers, not its original type.
            parcel.writeString(dortaRixPGResponse?.let { Gson().toJson(it) })
        }

        override fun describeContents(): Int = 0

        /**
         * Named CREATOR so the platform finds the static CREATOR field every Parcelable needs.
         */
        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result = Result(parcel)
            override fun newArray(size: Int): Array<Result?> = arrayOfNulls(size)
        }
    }
}
