/*
 * Serializable response envelope holding an error code, an error message and a list of id/feedback
 * entries read from the Data key.
 */
package com.zenderia.infinity.newActivity.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class RevisedOptionForFeedbackResponse(
    @SerializedName("ErrorCode")
    var ErrorCode: Int?=null,
    @SerializedName("ErrorMsg")
    var ErrorMsg: String?=null,
    @SerializedName("Data")
    var mData: ArrayList<Data>? = ArrayList()
):Serializable {

    /**
     * One option entry; both fields stay null when missing from the JSON.
     */
    @Keep
    data class Data(
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("feedback")
        var feedback: String? = null,
    ) : Serializable
}
