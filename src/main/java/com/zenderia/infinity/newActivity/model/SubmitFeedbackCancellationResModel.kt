/*
 * Holds the outcome of a feedback submission parsed from JSON. Getters expose only the code and
 * the description, while equality, hashing and toString cover all four fields.
 */
package com.zenderia.infinity.newActivity.model

import com.google.gson.annotations.SerializedName

class SubmitFeedbackCancellationResModel {
    /**
     * Typed Any?, so Gson accepts any JSON shape here: a map for an object, a list for an array or
     * a Double for a number.
     */
    @SerializedName("Result")
    private var result: Any? = null

    @SerializedName("ResultDesc")
    private var resultDesc: String? = null

    @SerializedName("ResultType")
    private var resultType: String? = null

    @SerializedName("ResultCode")
    private var resultCode: Int? = null

    fun getResultCode(): Int? {
        return resultCode
    }

    fun getResultDesc(): String? {
        return resultDesc
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmitFeedbackCancellationResModel) return false

        if (result != other.result) return false
        if (resultDesc != other.resultDesc) return false
        if (resultType != other.resultType) return false
        if (resultCode != other.resultCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver returns 0 for null, so a missing Result does
        // not throw. Each later field is folded in with multiplier 31.
        var result1 = result.hashCode()
        result1 = 31 * result1 + (resultDesc?.hashCode() ?: 0)
        result1 = 31 * result1 + (resultType?.hashCode() ?: 0)
        result1 = 31 * result1 + (resultCode?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "SubmitFeedbackCancellationResmodel(result=$result, resultDesc=$resultDesc, resultType=$resultType, resultCode=$resultCode)"
    }
}
