/*
 * Holds one feedback option, an id and its text read from the JSON keys id and feedback, behind
 * read-only getters, with value equality over both fields.
 */
package com.zenderia.infinity.newActivity.model

import com.google.gson.annotations.SerializedName

class OptionForRechargeCancellationResModel(
    @SerializedName("id")
    private var feedbackId: Int = 0,
    @SerializedName("feedback")
    private var feedback: String? = ""
) {
    fun getFeedback(): String? {
        return feedback
    }

    fun getFeedbackId(): Int {
        return feedbackId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionForRechargeCancellationResModel) return false

        if (feedbackId != other.feedbackId) return false
        if (feedback != other.feedback) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the id and the text together with multiplier 31: id 2 with null text gives 31*2+0
        // = 62.
        var result = feedbackId
        result = 31 * result + (feedback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OptionForRechargeCancellationResModel(feedbackid=$feedbackId, feedback=$feedback)"
    }
}
