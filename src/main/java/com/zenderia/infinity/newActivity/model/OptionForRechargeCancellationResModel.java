/*
 * Holds an integer id and a feedback string as a value object. The two-argument constructor fills
 * both fields, and the no-argument one goes through the masked constructor with mask 3. equals,
 * hashCode and toString all read both fields, with equals checking id before feedback.
 */
package com.zenderia.infinity.newActivity.model;

import db.SerializedName;

import mj.ConstructorMarker;
import mj.StringUtils;

public final class OptionForRechargeCancellationResModel {
    @SerializedName("id")
    public int id;
    @SerializedName("feedback")
    public String feedback;

    public OptionForRechargeCancellationResModel(int id, String feedback) {
        this.id = id;
        this.feedback = feedback;
    }

    public OptionForRechargeCancellationResModel() {
        // Mask 3 sets bits 1 and 2, so both arguments are ignored: id becomes 0 and feedback the
        // empty string rather than null.
        this(0, null, 3, null);
    }

    // Bits set in mask select the default value for the matching parameter.
    public OptionForRechargeCancellationResModel(int id, String feedback, int mask, ConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : feedback);
    }

    public final int getId() {
        return id;
    }

    public final String getFeedback() {
        return feedback;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OptionForRechargeCancellationResModel)) {
            return false;
        } else {
            OptionForRechargeCancellationResModel model = (OptionForRechargeCancellationResModel) other;
            if (this.id != model.id) {
                return false;
            } else if (!StringUtils.areEqual(this.feedback, model.feedback)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: id 2 with null feedback gives 2 * 31 + 0 = 62; id 2 with feedback "a" gives 62
        // + 97 = 159.
        int result = this.id * 31;
        String value = this.feedback;
        return result + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "OptionForRechargeCancellationResModel(feedbackid=" + this.id + ", feedback=" + this.feedback + ")";
    }
}
