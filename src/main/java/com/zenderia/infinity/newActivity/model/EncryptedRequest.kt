/*
 * Wraps one string as a request body under the JSON key InputData, with equality and hashing based
 * on that string alone.
 */
package com.zenderia.infinity.newActivity.model

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EncryptedRequest(
    @SerializedName("InputData")
    @Expose
    private var inputData: String? = ""
) {
    override fun toString(): String {
        // Only @Expose fields are written, so the output holds just InputData; a null value is
        // dropped, which gives {}.
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this, EncryptedRequest::class.java)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EncryptedRequest) return false

        if (inputData != other.inputData) return false

        return true
    }

    override fun hashCode(): Int {
        return inputData?.hashCode() ?: 0
    }


}
