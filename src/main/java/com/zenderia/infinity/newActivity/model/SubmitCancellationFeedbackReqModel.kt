/*
 * Request body for submitting cancellation feedback, turned into JSON by toString.
 */
package com.zenderia.infinity.newActivity.model

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

@Keep
data class SubmitCancellationFeedbackReqModel(
    @SerializedName("orderid")
    var orderid: String? = "",
    @SerializedName("smsid")
    var smsid: String? = "",
    @SerializedName("feedback")
    var feedback: String? = "",
    @SerializedName("feedbackid")
    var feedbackid: Int? = 0,
    @SerializedName("Source")
    var Source: String? = "",
    @SerializedName("UID")
    var uid: String = "",
) {
    override fun toString(): String {
        // Defaults are empty strings and 0, so unset fields are still sent. Only fields set to
        // null are dropped, and uid can never be null.
        return GsonBuilder().create().toJson(this, SubmitCancellationFeedbackReqModel::class.java)
    }
}
