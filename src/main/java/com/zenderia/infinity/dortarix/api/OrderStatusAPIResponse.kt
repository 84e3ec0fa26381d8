/*
 * Models an order status response that Gson fills through the SerializedName keys. A nested Result
 * holds the payment gateway's transaction details. Both classes implement Parcelable by hand so
 * they can travel in intents and bundles. Each writeToParcel must write fields in exactly the
 * order its Parcel constructor reads them; a swapped pair would silently put one value in
 * another's field. Nullable Ints use writeValue/readValue so that null survives the round trip.
 */
package com.zenderia.infinity.dortarix.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderStatusAPIResponse(

    @SerializedName("AccessToken") val accessToken: String? = null,

    @SerializedName("TokenType") val tokenType: String? = null,

    @SerializedName("ResultType") val resultType: Int? = null,

    @SerializedName("ResultCode") val resultCode: Int? = null,

    @SerializedName("ResultDesc") val resultDesc: String? = null,

    @SerializedName("Result") val result: Result? = null
): Parcelable {
    @Keep
    data class Result(

        @SerializedName("PGTransactionID") val pGTransactionID: String? = null,

        @SerializedName("ResponseCode") val responseCode: String? = null,

        @SerializedName("ResponseMessage") val responseMessage: String? = null,

        @SerializedName("PGTransactionDate") val pGTransactionDate: String? = null,

        @SerializedName("PGTransactionStatus") val pGTransactionStatus: Int? = null,

        @SerializedName("PGJsonResponse") val pGJsonResponse: String? = null,

        @SerializedName("gateway_id") val gatewayId: Int? = null,

        @SerializedName("gateway_Name") val gatewayName: String? = null
    ): Parcelable {
        /**
         * Reads the eight fields in the same order writeToParcel wrote them. The "as? Int" cast
         * turns a null, or any non-Int value, into null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(pGTransactionID)
            parcel.writeString(responseCode)
            parcel.writeString(responseMessage)
            parcel.writeString(pGTransactionDate)
            parcel.writeValue(pGTransactionStatus)
            parcel.writeString(pGJsonResponse)
            parcel.writeValue(gatewayId)
            parcel.writeString(gatewayName)
        }

        /**
         * Zero declares that no file descriptors are carried.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable requires a CREATOR; naming the companion CREATOR makes Kotlin emit it as the
         * static field the framework looks up.
         */
        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                return Result(parcel)
            }

            /**
             * The framework fills the array of nulls itself.
             */
            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * The nested Result is read with its own class loader so that its CREATOR can be found. A null
     * written for result reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readParcelable(Result::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(tokenType)
        parcel.writeValue(resultType)
        parcel.writeValue(resultCode)
        parcel.writeString(resultDesc)
        // writeParcelable records Result's class name before its fields, and the Parcel
        // constructor uses that name to rebuild the nested object.
        parcel.writeParcelable(result, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderStatusAPIResponse> {
        override fun createFromParcel(parcel: Parcel): OrderStatusAPIResponse {
            return OrderStatusAPIResponse(parcel)
        }

        override fun newArray(size: Int): Array<OrderStatusAPIResponse?> {
            return arrayOfNulls(size)
        }
    }
}
