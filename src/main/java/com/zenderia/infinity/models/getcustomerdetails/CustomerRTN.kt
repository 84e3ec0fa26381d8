/*
 * Holds the two optional values read from the JSON keys RTN1 and RTN2 by Gson, each defaulting to
 * null.
 */
package com.zenderia.infinity.models.getcustomerdetails

import com.google.gson.annotations.SerializedName

data class CustomerRTN(
    @SerializedName("RTN1") val rTN1: String? = null,
    @SerializedName("RTN2") val rTN2: String? = null
) {
    override fun toString(): String {
        return "CustomerRTN(rTN1=$rTN1, rTN2=$rTN2)"
    }
}
